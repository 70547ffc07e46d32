/*
 * Base activity that ties the screen lifecycle to an ActivityHelper, an optional ad controller
 * and, when needsCamera is set, the camera preview and the stored flash settings. onCreate builds
 * the helper and takes its preferences, and the Activity lifecycle calls are handed to that
 * helper. The HelperListener callbacks (resume, pause, destroy, onReady) drive ads, the one-time
 * camera permission request and camera open and release. Subclasses tune behaviour by overriding
 * hasFlash and getDefaultFlashMode and by setting needsCamera, which resume reads.
 * onPermissionResult rewrites the transparent-background and flash-mode preferences that the next
 * resume reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.widget.ImageView;

import com.dorlavia.android.util.ads.infosapps.InfosAppsActivity;
import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.android.util.loading.PLoadingBackActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CameraFlashActivity extends Activity implements ActivityHelper.HelperListener {

    public final String logTag = MessageHelper.tagOf(getClass());

    /**
     * Null until initAds creates it and again after destroy; every ad call below checks for null,
     * so an ad-free run simply skips them.
     */
    public AdController adController;
    public SharedPreferences prefs;
    public ActivityHelper activityHelper;
    public CameraPreview cameraController;
    public ImageView appsIcon;

    /**
     * State for the hidden key sequence handled in onKeyDown: menuHeld tracks the menu key, the
     * two counters count volume presses, and torchOn is flipped when the sequence completes.
     */
    public boolean menuHeld;
    public int volumeDownCount;
    public int volumeUpCount;
    public boolean torchOn;

    public boolean needsCamera = false; //enables camera access

    @Override
    public boolean hasInfosAds() {
        return this instanceof InfosAppsActivity;
    }

    /**
     * Subclasses override this; the value is the flash id used when none is stored, decides
     * whether the camera permission is asked for flash, and decides what mode a granted permission
     * sets.
     */
    public FlashMode getDefaultFlashMode() {
        return FlashMode.DISABLED;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The helper is notified on every configuration change, but ads are only reloaded when a
        // controller exists.
        activityHelper.onReady();

        if (adController != null) {
            adController.onConfigurationChanged(newConfig);
            AdManager.getInstance().reloadAds();
        }
    }

    /**
     * Set on the first resume, so the camera permission is asked at most once per activity
     * instance, even if resume runs again or the user refuses.
     */
    public boolean permissionRequested;

    @Override
    public void resume() {
        if (adController != null) {
            adController.onResume();
        }

        if (!permissionRequested) {
            permissionRequested = true;
            ArrayList<String> permissions = new ArrayList<>();
            // The camera is requested only when it is not yet granted and either the transparent
            // camera background or the default flash mode would use it; with hasFlash false and a
            // non-FLASH default, nothing is requested.
            if (needsCamera) {
                if (PermissionCheck.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    boolean cameraBackground = hasFlash() && CameraCheck.detectCamera();
                    boolean cameraFlash = getDefaultFlashMode() == FlashMode.FLASH
                            && MessageHelper.getFlashSupport(this).isSupported();
                    if (cameraBackground || cameraFlash) {
                        permissions.add("android.permission.CAMERA");
                    }
                }
            }
            if (!permissions.isEmpty()) {
                // Answers come back through onRequestPermissionsResult, which hands them to
                // PermissionUtil under the request code.
                ForwardingCallback callback = new ForwardingCallback(this);
                PermissionUtil.requestPermissions(this, callback, (int) Math.random(), permissions);
            }
        }

        if (needsCamera) {
            // The detection result is cached in a static field, so the hardware is probed once per
            // process and the result is shared by every activity.
            if (CameraCheck.hasCamera == null) {
                CameraCheck.hasCamera = CameraCheck.detectCamera();
            }
            boolean cameraUsable = CameraCheck.hasCamera;
            if (cameraUsable) {
                if (PermissionCheck.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    cameraUsable = false;
                }
            }
            if (!cameraUsable) {
                // Without a usable camera, the transparent-background preference is forced off
                // with a synchronous commit, so later reads see false.
                prefs.edit().putBoolean("background.transparent", false).commit();
            }

            // An unsupported flash wins over a missing permission; if flash is supported and the
            // permission is granted, the stored mode is left as it is.
            if (!MessageHelper.getFlashSupport(this).isSupported()) {
                FlashPrefs.saveFlashMode(prefs, FlashMode.NOT_SUPPORTED);
            } else if (PermissionCheck.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                FlashPrefs.saveFlashMode(prefs, FlashMode.NOT_AUTHORIZED);
            }

            if (cameraUsable) {
                // The defaults apply only when nothing is stored yet: transparency falls back to
                // hasFlash() and the flash id to the default mode's id.
                boolean transparent = prefs.getBoolean("background.transparent", hasFlash());
                int flashId = prefs.getInt("flash.key", getDefaultFlashMode().id);
                // The camera is opened once, for the matching mode, and resume returns there. It
                // is opened with true when the background is transparent or the mode is FLASH or
                // TORCHE; for example, transparent false with the stored id of DISABLED still
                // opens the camera, but with false.
                for (FlashMode flashMode : FlashMode.values()) {
                    if (flashMode.id == flashId) {
                        boolean flashOn = flashMode == FlashMode.FLASH || flashMode == FlashMode.TORCHE;
                        cameraController.openCamera(transparent || flashOn);
                        return;
                    }
                }
                // Reached only when the stored flash id matches no FlashMode value; the method
                // fails here instead of picking a default.
                throw new IllegalStateException(StringUtil.concat("FlashMode doesn't exists : ", flashId));
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode,
                                                 final String[] permissions, final int[] grantResults) {
        PermissionUtil.handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Only the camera permission is handled. A grant turns on the transparent background and
     * stores FLASH or DISABLED depending on getDefaultFlashMode, a refusal stores NOT_AUTHORIZED,
     * and any other permission name is ignored.
     */
    public final void onPermissionResult(final String permission, final boolean granted) {

        if ("android.permission.CAMERA".equals(permission)) {

            FlashMode newFlashMode;
            if (granted) {
                prefs.edit().putBoolean("background.transparent", true).commit(); // camera video available
                if (getDefaultFlashMode() == FlashMode.FLASH) {
                    newFlashMode = FlashMode.FLASH;
                } else {
                    newFlashMode = FlashMode.DISABLED;
                }
            } else {
                newFlashMode = FlashMode.NOT_AUTHORIZED;
            }
            FlashPrefs.saveFlashMode(prefs, newFlashMode);
        }
    }

    public boolean hasFlash() {
        return false;
    }

    @Override
    public void onHelperReady() {

    }

    public void onHelperClosed() {

    }

    @Override
    public void onReady() {
        if (adController != null) {
            adController.onReady();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the menu key ends the hidden key sequence in onKeyDown, since menuHeld gates
        // all volume counting.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            menuHeld = false;
        }
        activityHelper.onKeyUp(keyCode);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // start interstitial ?
        final String startInterstitial = AppConfig.remoteConfig.getString("enable.backinterstitial");
        // A non-blank remote value names the one activity class, matched case-insensitively by
        // simple name, that opens the loading-back screen on back; with no value, only a class
        // named MainActivity does. For example, a value of settingsactivity triggers it for
        // SettingsActivity and nothing else, and the normal back handling still runs afterwards.
        if (!((startInterstitial == null) || startInterstitial.trim().isEmpty())) {
            if (startInterstitial.equalsIgnoreCase(getClass().getSimpleName())) {
                startActivity(new Intent(this, PLoadingBackActivity.class));
            }
        } else if ("MainActivity".equalsIgnoreCase(getClass().getSimpleName())) {
            startActivity(new Intent(this, PLoadingBackActivity.class));
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // The debug flag is read reflectively from the app's generated BuildConfig once per
        // process, before the rest of creation. On any failure it stays null, so the lookup is
        // tried again on the next onCreate.
        if (AppConfig.debugEnabled == null) {
            try {
                Class<?> cls = Class.forName((getPackageName() + ".BuildConfig"));
                Field field = cls.getDeclaredField("DEBUG_DORLAVIA");
                AppConfig.debugEnabled = (Boolean) field.get(null);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        super.onCreate(savedInstanceState);
        // While this activity is in front, the volume keys adjust the media stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The helper must exist before prefs is taken and before any later lifecycle call, since
        // onResume, onPause and onDestroy dereference it without a null check.
        activityHelper = new ActivityHelper(this);
        prefs = activityHelper.prefs;
        activityHelper.onCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ActivityHelper activityHelper = this.activityHelper;
        // Content is destroyed only when the helper is neither stopped nor retained.
        if (!activityHelper.stopped && !activityHelper.retained) {
            activityHelper.content.destroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        activityHelper.onPause();

    }

    @Override
    public final void onResume() {
        super.onResume();

        activityHelper.onResume();
    }

    @Override
    public final void onStart() {
        // Analytics is told of the start before the framework's onStart runs.
        Analytics.instance.onActivityStart();

        super.onStart();
    }

    /**
     * Creates the ad controller at most once. A stored pref.pactivity value of 3644 sets adfree,
     * and then neither the controller nor the analytics session is started; the default 623 leaves
     * ads on.
     */
    public final void initAds(boolean banner) {
        boolean adfree = false;
        switch (prefs.getInt("pref.pactivity", 623)) {
            case 3644:
                adfree = true;
        }
        if (adController == null && !adfree) {
            Analytics.instance.start(this);
            adController = AdManager.getInstance().createAdController(banner, this);
        }
    }

    @Override
    public void destroy() {
        if (adController != null) {
            // Nulling the controller lets a later initAds create a fresh one and keeps the other
            // callbacks from touching a destroyed one.
            adController.destroy();
            adController = null;
        }
    }

    @Override
    public void pause() {
        if (adController != null) {
            adController.pause();
        }

        if (cameraController != null) {
            Camera camera = cameraController.camera;
            if (camera != null) {
                // The preview callback is cleared before stopping and releasing, so no frame is
                // delivered to a released camera; the field is nulled so the next resume opens a
                // new camera.
                camera.setPreviewCallback(null);
                cameraController.camera.stopPreview();
                cameraController.camera.release();
                cameraController.camera = null;
            }
            OrientationEventListener orientationListener = cameraController.orientationListener;
            // The orientation listener is disabled together with the camera so it stops receiving
            // sensor events while paused.
            if (orientationListener != null) {
                orientationListener.disable();
            }
            MessageHelper.getFlashSupport(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is suppressed unless MessageHelper reports an instant transition for
        // this activity.
        if (!MessageHelper.wasInstantTransition(this)) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void startActivity(Intent intent) {
        // Every launch from this activity, including the back interstitial, runs without a
        // transition animation, and subclasses cannot change this.
        super.startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Hidden toggle: hold menu, press volume down three times, then volume up three times.
        // Trace: menu down sets menuHeld and clears the down count; downs take it to 1, 2, 3, and
        // at 3 the up count is cleared; ups take that to 3, torchOn flips and the down count is
        // cleared. A fourth down pushes the count past 3, and up presses are then ignored until
        // menu is released and pressed again.
        int key = event.getKeyCode();
        if (key == KeyEvent.KEYCODE_MENU) {
            boolean current = event.getAction() == KeyEvent.ACTION_DOWN;
            if (menuHeld != current) {
                menuHeld = current;
                if (current) {
                    volumeDownCount = 0;
                }
            }
        }

        if (menuHeld) {
            if (key == KeyEvent.KEYCODE_VOLUME_DOWN) {
                volumeDownCount++;
                if (volumeDownCount == 3) {
                    volumeUpCount = 0;
                }

            }
            if (volumeDownCount == 3) {
                if (key == KeyEvent.KEYCODE_VOLUME_UP) {
                    volumeUpCount++;
                }
                if (volumeUpCount == 3) {
                    boolean next = !torchOn;
                    if (torchOn != next) {
                        torchOn = next;
                    }
                    // The whole sequence is needed again for the next toggle.
                    volumeDownCount = 0;
                }
            }
        }


        // Key events always fall through to the framework, so the volume keys keep their normal
        // effect during the sequence.
        return super.onKeyDown(keyCode, event);
    }
}
