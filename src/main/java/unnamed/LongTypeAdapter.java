/*
 * Gson adapter that writes numbers as JSON strings and reads them back as Long values, passing
 * JSON null through in both directions.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LongTypeAdapter extends TypeAdapter<Object> {

    @Override
    public final void write(JsonWriter writer, Object object) throws IOException {
        Number number = (Number) object;
        if (number == null) {
            writer.nullValue();
        } else {
            // A long 42 is written as the string "42", not as the number 42.
            writer.value(number.toString());
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        Long result;
        if (token == JsonToken.NULL) {
            reader.nextNull();
            result = null;
        } else {
            // nextLong accepts both numeric and quoted tokens, so the string form written above
            // reads back as 42L.
            result = reader.nextLong();
        }
        return result;
    }
}
