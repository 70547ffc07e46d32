/*
 * Prepares Robolectric's device state for the app tests and must be called before any activity is
 * built. With camera true it adds one back-facing camera at id 0, reports a flash and grants the
 * camera permission; with false none of these exist. The help video's media info is registered
 * either way.
 */
package com.dorlavia.radar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;

import com.dorlavia.radar.free.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.CameraCheck;

/**
 * Sets up Robolectric's host devices for the app: a back camera with flash, the camera permission,
 * and the help video's media info.
 */
public final class Host {

    /**
     * Robolectric gives a fresh application for each test.
     */
    public static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("deprecation")
    public static void setUp(boolean camera) {
        // Robolectric does not reset app static fields between tests, so this is cleared to make
        // the camera check run again against this test's cameras.
        CameraCheck.hasCamera = null;
        ShadowCamera.clearCameraInfo();
        if (camera) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            ShadowCamera.addCameraInfo(0, info);
            shadowOf(context().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
            shadowOf(context()).grantPermissions("android.permission.CAMERA");
        }
        Uri video = Uri.parse("android.resource://" + context().getPackageName() + "/raw/" + R.raw.help_video);
        // The shadow player only plays sources it has info for; 2000 ms is the video's length and
        // 100 ms its preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context(), video), new ShadowMediaPlayer.MediaInfo(2000, 100));
    }
}
