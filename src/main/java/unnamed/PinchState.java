/*
 * Holds pinch and scroll state shared with subclasses, plus a cached reflective method handle.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class PinchState {
    public static final String TAG = MessageHelper.tagOf(PinchState.class);
    public boolean pinching = false;
    public float spanStart;
    public int zoomStart;
    public Method getAxisValueMethod;
}
