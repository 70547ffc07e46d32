/*
 * Drives the radar screen through Robolectric's shadow camera: capturing a photo, the capture
 * button without a camera, flash modes, a late camera grant, and the first frame of the loading
 * animation. GraphicsMode NATIVE makes bitmaps hold real pixels, which the first test needs to
 * find the stamped text in the saved JPEG. Each camera test calls Host.setUp first, so the camera,
 * flash feature and permission exist before the activity is built.
 */
package com.dorlavia.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dorlavia.radar.free.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoadingIndicatorView;
import unnamed.RadarActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@SuppressWarnings("deprecation")
public class RadarTest {

    @Test
    public void aCaptureLeavesAStampedJpegAndShowsIt() {
        Host.setUp(true);
        // Speed, limit and code are stored with their enabled flags before the screen is built, so
        // the stamp has all three to draw, the code last on the line.
        PreferenceManager.getDefaultSharedPreferences(Host.context()).edit()
                .putInt("preference.speed.picker", 87).putBoolean("preference.speed.picker.enabled", true)
                .putInt("preference.limit.picker", 50).putBoolean("preference.limit.picker.enabled", true)
                .putString("preference.code.picker", "QX-7").putBoolean("preference.code.picker.enabled", true).commit();
        MainActivity radar = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The button is a group; its first child takes the click.
        assertTrue(radar.captureButton.isEnabled());
        ((ViewGroup) radar.captureButton).getChildAt(0).performClick();

        // Exactly one file is expected, the one this capture wrote.
        File[] photos = RadarActivity.externalDir.listFiles();
        assertEquals(1, photos.length);
        Bitmap photo = BitmapFactory.decodeFile(photos[0].getPath());
        // The saved photo must keep the camera's picture width.
        Camera.Size size = radar.cameraController.camera.getParameters().getPictureSize();
        assertEquals(size.width, photo.getWidth());
        // bright counts stamp pixels in the bottom sixteenth of the image, brightAtTheRightEdge
        // those among them in its last 8 columns; a pixel counts when its low byte, the blue
        // channel, exceeds 128. For a 480-pixel-high photo the rows scanned are 450 to 479.
        int bright = 0;
        int brightAtTheRightEdge = 0;
        for (int x = 0; x < photo.getWidth(); x++) {
            for (int y = photo.getHeight() * 15 / 16; y < photo.getHeight(); y++) {
                bright += (photo.getPixel(x, y) & 0xFF) > 128 ? 1 : 0;
                brightAtTheRightEdge += x >= photo.getWidth() - 8 && (photo.getPixel(x, y) & 0xFF) > 128 ? 1 : 0;
            }
        }
        assertTrue("the stamp's text is on the photo", bright > 0);
        // No bright pixel in the last 8 columns means the text ends before the right edge instead
        // of running off it.
        assertEquals("the whole line, the code at its end included, fits the photo", 0, brightAtTheRightEdge);
        // The captured image also reaches the first preview slot.
        assertNotNull(radar.previewView.bitmaps[0]);
    }

    @Test
    public void withoutACameraCaptureIsDisabledAndNotAuthorizedToasted() {
        Host.setUp(false);
        MainActivity radar = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setUp(false) gives no camera and no permission.
        assertFalse(radar.captureButton.isEnabled());
        assertEquals("The camera is not authorized", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) radar.captureButton).getChildAt(0).performClick();
        // The disabled button's click writes no file.
        assertEquals(0, RadarActivity.externalDir.listFiles().length);
    }

    @Test
    public void theFlashFollowsTheStoredModeAndTheHiddenTorch() {
        Host.setUp(true);
        MainActivity radar = Robolectric.buildActivity(MainActivity.class).setup().get();
        // surfaceChanged is called by hand, with zero format and size, so the controller applies
        // its camera parameters; with no flash mode stored, FLASH_MODE_ON is expected.
        radar.cameraController.surfaceChanged(radar.cameraController.surfaceHolder, 0, 0, 0);
        assertEquals(Camera.Parameters.FLASH_MODE_ON, radar.cameraController.camera.getParameters().getFlashMode());

        // MENU followed by three volume-down and three volume-up presses is the sequence expected
        // to turn the hidden torch on.
        radar.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        for (int key : new int[] {KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN,
                KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_UP}) {
            radar.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertTrue(radar.torchOn);
        // After a pause and resume the flash mode read back from the camera must be TORCH.
        radar.pause();
        radar.resume();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, radar.cameraController.camera.getParameters().getFlashMode());
    }

    @Test
    public void aCameraGrantedAfterTheFirstLayoutFillsThePreview() {
        Host.setUp(true);
        // setup runs with the camera denied, so the preview is first laid out without a camera;
        // granting afterwards and cycling pause and resume must bring it up.
        shadowOf(Host.context()).denyPermissions("android.permission.CAMERA");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Host.context()).grantPermissions("android.permission.CAMERA");
        screen.pause().resume();
        // Runs posted layout work so the surface view has a measured width.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.get().cameraController.surfaceView.getWidth() > 0);
    }

    @Test
    public void theRadarAnimationsFirstFrameStartsFromRest() {
        // After one draw into a 100 by 100 bitmap the rotation must still be below a full turn.
        LoadingIndicatorView radar = new LoadingIndicatorView(Host.context(), 35, 50);
        radar.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertTrue(radar.rotation < 360);
    }
}
