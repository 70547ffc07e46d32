/*
 * Joins the parts' string forms in order; a null part appends "null".
 */
package unnamed;

public final class StringUtil {

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
