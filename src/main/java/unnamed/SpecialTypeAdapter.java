/*
 * One adapter serves both directions for three kinds of value, chosen by the mode fixed at
 * construction. Gson calls serialize and deserialize, and each of them switches on that mode.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

import lombok.SneakyThrows;

/**
 * JSON form of what Gson cannot write by reflection. Mode 0: a Throwable, as its message (SRMI's "@"
 * member names the class); mode 1: a Class, as its name; mode 2: a Date, as its milliseconds.
 */
public final class SpecialTypeAdapter implements JsonSerializer<Object>, JsonDeserializer<Object> {

    public final int mode;

    public SpecialTypeAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        switch (mode) {
            case 0:
                // Only the message is written; the stack trace and cause are dropped.
                JsonObject object = new JsonObject();
                object.addProperty("message", ((Throwable) src).getMessage());
                return object;
            case 1:
                return new JsonPrimitive(((Class<?>) src).getName());
            // Any mode other than 0 or 1 is handled as a Date.
            default:
                return new JsonPrimitive(((Date) src).getTime());
        }
    }

    @Override
    @SneakyThrows
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        switch (mode) {
            case 0:
                JsonElement message = json.getAsJsonObject().get("message");
                // Rebuilds the exception through the target type's public one-String constructor,
                // so the type must be a Class that has one. A JSON null message becomes a null
                // argument. SneakyThrows lets the reflective checked exceptions pass out without
                // being declared.
                return ((Class<?>) typeOfT).getConstructor(String.class).newInstance(message.isJsonNull() ? null : message.getAsString());
            case 1:
                return Class.forName(json.getAsString());
            default:
                return new Date(json.getAsLong());
        }
    }
}
