package unnamed;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

public final class LongTypeAdapter extends BaseTypeAdapter {

    @Override
    public final void write(JsonWriter writer, Object object) throws IOException {
        Number number = (Number) object;
        if (number == null) {
            writer.j();
        } else {
            String stringValue = number.toString();
            writer.p(stringValue);
        }
    }

    @Override
    public final Object read(JsonReader reader) {
        JsonToken token = reader.w();
        Long result;
        if (token == JsonToken.NULL) {
            reader.s();
            result = null;
        } else {
            result = reader.p();
        }
        return result;
    }
}
