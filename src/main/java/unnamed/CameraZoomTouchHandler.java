/*
 * Turns touch and scroll events on a view into camera zoom changes. A second finger going down
 * records the finger spacing. If that spacing exceeds 10 pixels, it also records the current zoom
 * as the pinch start. Later move events convert the change in spacing into zoom steps relative to
 * that start. Lifting a pointer or the whole gesture ends the pinch. Camera parameters are fetched
 * once and cached, and every change is written back through setParameters on the stored camera.
 */
package unnamed;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

public final class CameraZoomTouchHandler extends PinchState {
    public Camera camera;
    public Camera.Parameters cameraParameters;

    public final boolean handleTouch(MotionEvent event, View view, Camera camera) {
        if (camera == null) {
            return false;
        }
        // The camera is stored before the view and event checks because applyZoom and
        // getCameraParameters read this field rather than a parameter.
        this.camera = camera;
        if (view == null || event == null) {
            return false;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return false;
        }
        // Masking drops the pointer index bits. This lets multi-touch actions match.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action != MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_MOVE) {
                if (!this.pinching) {
                    return false;
                }
                // This is the change in finger spacing since the second finger went down. It is
                // positive when the fingers spread and negative when they pinch together.
                float span = MessageHelper.fingerSpacing(event) - this.spanStart;
                int max = Math.max(width, height);
                int maxZoom = getCameraParameters().getMaxZoom();
                int zoom = getCameraParameters().getZoom();
                if (maxZoom != 0) {
                    // One zoom step is taken per max/maxZoom pixels of spacing change, and that
                    // divisor uses integer division. For example, a 1080x1920 view with maxZoom 30
                    // gives 64 pixels per step, so spreading the fingers by 200 pixels adds 3
                    // steps to zoomStart.
                    int zoomDelta = (int) (span / (max / maxZoom));
                    int newZoom = this.zoomStart + zoomDelta;
                    // The new zoom is clamped into [0, maxZoom], so pinching past either end holds
                    // the zoom at that end.
                    if (newZoom < 0) {
                        newZoom = 0;
                    } else if (newZoom > maxZoom) {
                        newZoom = maxZoom;
                    }
                    // The camera is written only when the clamped zoom differs, which avoids a
                    // setParameters call on every move event.
                    if (newZoom != zoom) {
                        applyZoom(newZoom);
                    }
                }
            } else if (action != MotionEvent.ACTION_POINTER_DOWN) {
                if (action != MotionEvent.ACTION_POINTER_UP) {
                    if (action != MotionEvent.ACTION_SCROLL) {
                        return false;
                    }
                    // ACTION_SCROLL: zoom by the vertical scroll axis (AXIS_VSCROLL)
                    if (this.getAxisValueMethod == null) {
                        try {
                            this.getAxisValueMethod = event.getClass().getMethod("getAxisValue", Integer.TYPE);
                        } catch (Exception e) {
                            MessageHelper.logError(PinchState.TAG, e);
                        }
                    }
                    // The getAxisValue method is looked up once and cached in the inherited field.
                    // If the lookup failed, the scroll event is reported as not consumed.
                    if (this.getAxisValueMethod == null) {
                        return false;
                    }
                    try {
                        float scroll = ((Float) this.getAxisValueMethod.invoke(event, MotionEvent.AXIS_VSCROLL)).floatValue();
                        int maxZoom2 = getCameraParameters().getMaxZoom();
                        int zoom = getCameraParameters().getZoom();
                        // The vertical scroll value is scaled by maxZoom and added to zoomStart,
                        // which is 0 outside a pinch because it is reset on release. For example,
                        // a scroll of 0.5 with maxZoom 30 gives zoom 15.
                        int scrollDelta = (int) (scroll * maxZoom2);
                        int scrolledZoom = this.zoomStart + scrollDelta;
                        // A negative value becomes 0. A value above the maximum leaves maxZoom2
                        // unchanged at maxZoom. Together these clamp the result to [0, maxZoom].
                        if (scrolledZoom < 0) {
                            maxZoom2 = 0;
                        } else if (scrolledZoom <= maxZoom2) {
                            maxZoom2 = scrolledZoom;
                        }
                        if (maxZoom2 != zoom) {
                            applyZoom(maxZoom2);
                        }
                    } catch (Exception e) {
                        MessageHelper.logError(PinchState.TAG, e);
                        return false;
                    }
                } else {
                    this.pinching = false;
                    this.zoomStart = 0;
                }
            } else {
                // The spacing is stored even when it is small. A pinch only starts above 10
                // pixels, so move events following a second finger placed very close to the first
                // are ignored.
                float spacing = MessageHelper.fingerSpacing(event);
                this.spanStart = spacing;
                if (spacing > 10.0f) {
                    this.pinching = true;
                    this.zoomStart = getCameraParameters().getZoom();
                }
            }
            // Every handled branch other than a move outside a pinch reaches this point and
            // reports the event as consumed.
            return true;
        }
        // A full release ends any pinch and resets the start zoom, but reports the event as not
        // consumed.
        this.pinching = false;
        this.zoomStart = 0;
        return false;
    }

    public final void applyZoom(int zoom) {
        getCameraParameters().setZoom(zoom);
        this.camera.setParameters(getCameraParameters());
    }

    /**
     * Parameters are read from the camera only on first use. Later calls return that same object,
     * so each setZoom edits it before it is written back.
     */
    public final Camera.Parameters getCameraParameters() {
        if (this.cameraParameters == null) {
            this.cameraParameters = this.camera.getParameters();
        }
        return this.cameraParameters;
    }
}
