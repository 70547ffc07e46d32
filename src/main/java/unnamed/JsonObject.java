/*
 * JSON object node whose equality and hash code depend only on its name-to-element map.
 */
package unnamed;

import com.google.gson.internal.LinkedTreeMap;

public final class JsonObject extends JsonElement {

    public final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap<>();

    @Override
    public final boolean equals(Object object) {
        boolean result;
        if (object == this) {
            result = true;
        } else {
            // LinkedTreeMap keeps insertion order, but map equality ignores order, so two objects
            // with the same members in a different order are equal.
            result = object instanceof JsonObject && ((JsonObject) object).members.equals(this.members);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return this.members.hashCode();
    }
}
