/*
 * Checks how PermissionUtil and the radar screen sort requested permissions into three paths:
 * reported at once without asking the platform, asked through the platform, or reported denied
 * after a rationale dialog. Results come back through a callback that appends "permission=granted"
 * strings, so the order and count of reports are checked by list equality.
 * getLastRequestedPermission on an activity's shadow tells whether a platform request was made;
 * null means it was not.
 */
package com.dorlavia.radar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.radar.free.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ControlActivity;
import unnamed.FlashPrefs;
import unnamed.PermissionUtil;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    private static final String CAMERA = "android.permission.CAMERA";
    private static final String LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    private static final String AUDIO = "android.permission.RECORD_AUDIO";

    /**
     * JUnit builds a new instance for each test method, so each test starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();

    /** Asks for the permissions on a screen that asks for none itself; results land in {@link #results}. */
    private ControlActivity request(String... permissions) {
        ControlActivity activity = Robolectric.buildActivity(ControlActivity.class).setup().get();
        // 7 is the request code; the permissions go in as a mutable list.
        PermissionUtil.requestPermissions(activity, (permission, granted) -> results.add(permission + "=" + granted),
                7, new ArrayList<>(Arrays.asList(permissions)));
        return activity;
    }

    @Test
    public void aGrantedPermissionIsReportedAtOnce() {
        Host.setUp(true);
        // CAMERA is already granted by Host.setUp(true).
        ControlActivity activity = request(CAMERA);
        // The callback ran before request returned, so the report came synchronously.
        assertEquals(Arrays.asList(CAMERA + "=true"), results);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void theRadarScreensDeniedCameraGoesThroughThePlatformAndStoresNotAuthorized() {
        Host.setUp(true);
        // Overrides the grant Host.setUp just made, so the radar screen must ask on creation.
        shadowOf(Host.context()).denyPermissions(CAMERA);
        MainActivity radar = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(radar).getLastRequestedPermission();
        assertArrayEquals(new String[] {CAMERA}, asked.requestedPermissions);

        // FLASH is stored first so the NOT_AUTHORIZED value read below can only come from the
        // denied result.
        FlashPrefs.saveFlashMode(radar.prefs, FlashMode.FLASH);
        // Feeds back the platform's answer with the same request code and permissions the screen
        // asked with.
        radar.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // The default of -1 makes a missing key fail rather than match.
        assertEquals(FlashMode.NOT_AUTHORIZED.id, radar.prefs.getInt("flash.key", -1));
    }

    @Test
    public void withARationaleDueTheDialogsOkOrCancelReportsThePermissionsDenied() {
        Host.setUp(false);
        // Only CAMERA gets a rationale and nothing is granted with setUp(false), yet both
        // requested permissions are expected to be reported false together once the dialog closes.
        shadowOf(Host.context().getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        List<String> denied = Arrays.asList(CAMERA + "=false", LOCATION + "=false");

        ControlActivity activity = request(CAMERA, LOCATION);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Nothing is reported while the dialog is up.
        assertTrue(results.isEmpty());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted by the click so any deferred report lands before the check.
        ShadowLooper.idleMainLooper();
        assertEquals(denied, results);

        results.clear();
        request(CAMERA, LOCATION);
        // Cancelling, like OK, ends in both permissions reported denied.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(denied, results);
        // Neither dialog path made a platform request.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void recordAudioIsRequestedOnlyWithAMicrophone() {
        Host.setUp(false);
        PackageManager packageManager = Host.context().getPackageManager();
        // With no microphone the RECORD_AUDIO request is answered false at once without reaching
        // the platform.
        shadowOf(packageManager).setSystemFeature("android.hardware.microphone", false);
        ControlActivity activity = request(AUDIO);
        assertEquals(Arrays.asList(AUDIO + "=false"), results);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        results.clear();
        shadowOf(packageManager).setSystemFeature("android.hardware.microphone", true);
        activity = request(AUDIO);
        // With a microphone and no grant, the request goes to the platform and nothing is reported
        // yet.
        assertTrue(results.isEmpty());
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
    }
}
