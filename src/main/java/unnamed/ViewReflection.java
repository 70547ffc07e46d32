/*
 * A static Method slot that stays null until some code assigns it.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ViewReflection {

    public static Method setLayerTypeMethod;
}
