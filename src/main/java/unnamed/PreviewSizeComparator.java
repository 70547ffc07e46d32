/*
 * Orders camera sizes by pixel area, largest first, by comparing the second size's area against
 * the first's.
 */
package unnamed;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Largest preview size first.
 */
@SuppressWarnings("deprecation")
public final class PreviewSizeComparator implements Comparator<Camera.Size> {

    @Override
    public final int compare(Camera.Size a, Camera.Size b) {
        return Integer.compare(b.width * b.height, a.width * a.height);
    }
}
