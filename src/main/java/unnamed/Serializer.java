/*
 * Writes objects to streams and reads them back as a caller-chosen type.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressWarnings("all")
public interface Serializer {

    void serialize(Object obj, OutputStream outputStream) throws IOException;

    <T> T deserialize(InputStream inputStream) throws IOException, ClassNotFoundException;
    
}
