package unnamed;

import android.hardware.Camera;

import java.util.List;

@SuppressWarnings("deprecation")
public final class PreviewSizeSelector {

    /**
     * The first size of the list (largest first) that fits in the view, else the last one; null
     * for no list.
     */
    public static Camera.Size select(int width, int height, List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        for (Camera.Size size : sizes) {
            if (size.width <= Math.max(width, height) && size.height <= Math.min(width, height)) {
                return size;
            }
        }
        return sizes.get(sizes.size() - 1);
    }
}
