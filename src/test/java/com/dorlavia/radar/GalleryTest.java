/*
 * Drives the gallery opened from the radar screen. Three JPEGs 10, 20 and 30 wide, with ascending
 * modification times, show newest first. Button ids 1 to 4 step, share and delete. An empty
 * directory shows no picture, with the right controls hidden.
 */
package com.dorlavia.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorlavia.android.util.gallery.GalleryActivity;
import com.dorlavia.radar.free.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.GalleryView;
import unnamed.RadarActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    /**
     * The gallery button of the radar screen opens the gallery on its directory.
     */
    public GalleryView openGallery() {
        Host.setUp(true);
        MainActivity radar = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the gallery button as the first child of the view right after the capture button
        // in the root layout, so the test depends on that child order.
        ViewGroup button = (ViewGroup) radar.rootLayout.getChildAt(radar.rootLayout.indexOfChild(radar.captureButton) + 1);
        button.getChildAt(0).performClick();
        Intent intent = shadowOf(radar).getNextStartedActivity();
        // The intent must carry, under DIRECTORY_NAME, the directory the photos are saved to.
        assertEquals(RadarActivity.externalDir.getAbsolutePath(), intent.getStringExtra("DIRECTORY_NAME"));
        return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get().gallery;
    }

    public static void touch(GalleryView gallery, int button) {
        // Only ACTION_DOWN is sent, so the buttons must act on press, not on release.
        gallery.findViewById(button).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /**
     * Identifies the shown picture by its bitmap width, since all the files are 10 high.
     */
    public static int shownWidth(GalleryView gallery) {
        return ((BitmapDrawable) gallery.imageView.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void picturesShowNewestFirstAndStepAndDelete() throws IOException {
        Host.setUp(true);
        File directory = Host.context().getExternalFilesDir(null);
        directory.mkdirs();
        for (int width = 10; width <= 30; width += 10) {
            File file = new File(directory, width + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Times of 10, 20 and 30 million ms make age follow width, so the widest file is the
            // newest.
            file.setLastModified(1_000_000L * width);
        }
        GalleryView gallery = openGallery();
        assertEquals(30, shownWidth(gallery));
        assertEquals(View.INVISIBLE, gallery.leftControls.getVisibility());
        assertEquals(View.VISIBLE, gallery.rightControls.getVisibility());

        // Id 4 steps to the older picture and shows the left controls; id 1 steps back to the
        // newest.
        touch(gallery, 4);
        assertEquals(20, shownWidth(gallery));
        assertEquals(View.VISIBLE, gallery.leftControls.getVisibility());
        touch(gallery, 1);
        assertEquals(30, shownWidth(gallery));

        touch(gallery, 2);
        Intent chooser = shadowOf(Host.context()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Deleting the newest picture removes its file and shows the next one, 20 wide, which is
        // now first, so the left controls hide again.
        touch(gallery, 3);
        assertFalse(new File(directory, "30.jpg").exists());
        assertEquals(20, shownWidth(gallery));
        assertEquals(View.INVISIBLE, gallery.leftControls.getVisibility());
    }

    @Test
    public void anEmptyDirectoryOpensWithoutAPicture() {
        GalleryView gallery = openGallery();
        assertNull(gallery.imageView.getDrawable());
        assertEquals(View.INVISIBLE, gallery.rightControls.getVisibility());
    }
}
