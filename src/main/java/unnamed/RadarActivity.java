/*
 * Builds the camera screen in code once the helper is ready: an indicator view, a preview surface,
 * a picker and a progress overlay stacked in a content frame over an optional camera view, plus
 * capture, gallery, settings and, in ".free" packages, apps buttons. It also picks the external
 * files directory for the static externalDir and, below M, copies old files across. A
 * StateController listener shows the overlay and frees preview bitmaps while processing runs.
 * onReady, destroy and onConfigurationChanged use views that only onHelperReady creates, so
 * onHelperReady has to run first.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.radar.free.R;

import java.io.File;
import java.io.IOException;

public class RadarActivity extends CameraFlashActivity {
	public PreviewSurface previewView;
	public PickerView picker;
	public OverlayLayout progressOverlay;
	public LoadingIndicatorView radarView;
	public StateController stateController;

	public FrameLayout rootLayout;
	public FrameLayout contentLayout;
	public ControlLayout controlLayout;
	public LinearLayout captureButton;

	public MessageHelper messages;

	/**
	 * Shared by all instances; it stays null when no external directory is available or when
	 * copying the old files failed.
	 */
	public static File externalDir;
	public int buttonSize = 50;
	public int iconPadding = 10;
	/**
	 * Field initializers run in order, so this is 50 / 2 + 10 = 35, still in dp until
	 * onHelperReady converts it.
	 */
	public int indicatorOffset = this.buttonSize / 2 + this.iconPadding;

	@Override
	public final void onReady() {
		super.onReady();
		this.radarView.lastFrameTime = System.currentTimeMillis();
		// Capture stays disabled without a camera controller.
		this.captureButton.setEnabled(this.cameraController != null);
		if (this.cameraController == null) {
			// The toast is a shared static, so its earlier duration and text are replaced before
			// it is shown.
			MessageHelper.toast.setDuration(Toast.LENGTH_LONG);
			MessageHelper.toast.setText(StringResources.getString("flashMode.NOT_AUTHORIZED"));
			MessageHelper.toast.show();
		}
	}

	@Override
	public void onHelperReady() {
		File ext;
		// From M on, only the app-specific external directory is used and nothing is copied; when
		// that directory is unavailable, mkdirs is skipped and ext stays null.
		if (DeviceInfo.sdkVersion >= Build.VERSION_CODES.M) {
			ext = getExternalFilesDir(null);
			if (ext != null) {
				ext.mkdirs();
			}
		} else {
			File sd = Environment.getExternalStorageDirectory();
			ext = getExternalFilesDir(null);
			if (sd == null || ext == null) {
				ext = null;
			} else {
				// files of older versions lived in "Radar" on the external storage; move them over once
				File src = new File(sd, "Radar");
				String[] oldFiles = src.list();
				int oldCount = oldFiles != null ? oldFiles.length : 0;
				String[] newFiles = ext.list();
				int newCount = newFiles != null ? newFiles.length : 0;
				// Copying happens only when the old folder exists and has entries and the new
				// folder is empty, so once a copy has filled the new folder, later launches skip
				// it. Only plain files are copied, and the originals are left in place.
				if (!src.exists() || oldCount <= 0 || newCount != 0) {
					ext.mkdirs();
				} else {
					ext.mkdirs();
					boolean ok = true;
					File[] files = src.listFiles();
					for (File f : files) {
						if (f.isFile()) {
							String name = f.getName();
							try {
								MessageHelper.copyFile(f, new File(ext, name));
							} catch (IOException e) {
								// A failed copy does not stop the loop, but any failure leaves ext
								// null for this run.
								ok = false;
							}
						}
					}
					if (!ok) ext = null;
				}
			}
		}

		externalDir = ext;
		messages = new MessageHelper(this);
		// Each value is converted from dp to pixels exactly once; indicatorOffset was derived before
		// conversion, so all three scale alike.
		iconPadding = DimensionHelper.toPixels(this, this.iconPadding);
		indicatorOffset = DimensionHelper.toPixels(this, this.indicatorOffset);
		buttonSize = DimensionHelper.toPixels(this, this.buttonSize);
		previewView = new PreviewSurface(this);
		picker = new PickerView(this, prefs);
		picker.setGravity(Gravity.BOTTOM);
		progressOverlay = new OverlayLayout(this);

		// Each draw pass re-reads the time and date pickers from prefs, so stored changes appear
		// on the next frame.
		radarView = new LoadingIndicatorView(this, indicatorOffset, buttonSize) {
			@Override
			public final void onDraw(Canvas canvas) {
				super.onDraw(canvas);
				picker.update(prefs, "preference.time.picker");
				picker.update(prefs, "preference.date.picker");
			}
		};

		// The controller needs the picker, and createPreview later needs both radarView and
		// stateController, which fixes this order.
		stateController = new StateController(this, picker);
		stateController.listeners.add(new StateController.StateListener() {
			@Override
			public final void onProcessingDone() {
				// Stops the progress animation and hides the overlay background, then redraws the
				// preview and reloads the code picker.
				progressOverlay.progressView.clearAnimation();
				View background = progressOverlay.backgroundView;
				background.setBackgroundColor(Color.TRANSPARENT);
				background.setVisibility(View.INVISIBLE);
				previewView.refresh();
				picker.update(prefs, "preference.code.picker");
			}

			@Override
			public final void onProcessingStarted() {
				progressOverlay.show(StringResources.getString("processing"));
				// Each preview bitmap is freed and its slot set to null, so destroy's matching
				// loop skips slots already freed here.
				for (int i = 0; i < previewView.bitmaps.length; i++) {
					Bitmap bitmap = previewView.bitmaps[i];
					if (bitmap != null) {
						bitmap.recycle();
						previewView.bitmaps[i] = null;
					}
				}
				System.gc();
			}
		});

		contentLayout = new FrameLayout(this);
		// Add order sets the stacking: radarView at the back, progressOverlay on top.
		contentLayout.addView(radarView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		contentLayout.addView(previewView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		contentLayout.addView(picker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		contentLayout.addView(progressOverlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		controlLayout = new ControlLayout(this);
		rootLayout = new FrameLayout(this);
		// The camera view is inserted at index 0, behind everything added to rootLayout
		// afterwards. Without a detected camera, cameraController is not assigned here, and if it
		// stays null onReady disables capture.
		if (CameraCheck.detectCamera()) {
			cameraController = createPreview();
			rootLayout.addView(cameraController, 0);
		}

		this.needsCamera = true;
		rootLayout.addView(contentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		rootLayout.addView(controlLayout);

		// The capture button is fixed at buttonSize and padded iconPadding from the right;
		// configureParameters may widen that padding when the content is letterboxed.
		captureButton = createButton(Gravity.RIGHT | Gravity.CENTER_VERTICAL, R.drawable.ic_action_camera, new CaptureClickListener(this), 0, iconPadding, 0, true);
		rootLayout.addView(captureButton);

		// The gallery button has no fixed layout size, so only the icon's minimum and maximum
		// bounds limit it.
		rootLayout.addView(createButton(Gravity.LEFT | Gravity.CENTER_VERTICAL, R.drawable.ic_action_gallery,
				new GalleryClickListener(this),
				iconPadding, iconPadding, iconPadding, false));

		// With both paddings at 15 dp and the icon at 30 dp, each top-bar button measures 30 + 15
		// + 15 = 60 dp across; since leftPadding is also used for top and bottom, it is 60 dp tall
		// as well, all in pixels.
		int leftPadding = DimensionHelper.toPixels(this, 15);
		int rightPadding = DimensionHelper.toPixels(this, 15);
		int iconSize = DimensionHelper.toPixels(this, 30);

		LinearLayout layout = new LinearLayout(this);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		ImageView settingsIcon;
		ImageView appsIcon = null;

		int btnSize = iconSize + leftPadding + rightPadding;
		int btnHeight = iconSize + leftPadding + leftPadding;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.width = btnSize;
		params.height = btnHeight;
		settingsIcon = new ImageView(this);
		settingsIcon.setImageResource(R.drawable.ic_action_pref);
		settingsIcon.setLayoutParams(params);
		settingsIcon.setOnClickListener(new SettingsClickListener(this));
		settingsIcon.setOnTouchListener(new SettingsTouchListener(this));
		settingsIcon.setPadding(leftPadding, leftPadding, rightPadding, leftPadding);
		layout.addView(settingsIcon);

		// The spacer's weight of 1 takes all spare width, which pushes the settings icon to the
		// left edge and any apps icon to the right.
		View spacer = new LinearLayout(this);
		LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		spacer.setLayoutParams(sp);
		layout.addView(spacer);

		int appsBtnSize = iconSize + leftPadding + rightPadding;
		// The apps icon exists only in packages ending in ".free"; otherwise appsIcon is null
		// and nothing is added.
		if (getPackageName().endsWith(".free")) {
			int appsBtnHeight = iconSize + leftPadding + leftPadding;
			LinearLayout.LayoutParams appsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			appsParams.width = appsBtnSize;
			appsParams.height = appsBtnHeight;
			appsIcon = new ImageView(this);
			appsIcon.setImageResource(R.drawable.ic_action_apps);
			appsIcon.setLayoutParams(appsParams);
			appsIcon.setOnClickListener(new IconClickListener(this));
		}
		this.appsIcon = appsIcon;
		if (appsIcon != null) {
			appsIcon.setPadding(rightPadding, leftPadding, leftPadding, leftPadding);
			layout.addView(appsIcon);
		}

		layout.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// This replaces the CENTER_VERTICAL gravity set when the layout was created.
		layout.setGravity(Gravity.TOP);

		controlLayout.setCenter(layout);
		setContentView(rootLayout);
	}

	@Override
	public final void destroy() {
		super.destroy();
		for (int i = 0; i < previewView.bitmaps.length; i++) {
			Bitmap bitmap = previewView.bitmaps[i];
			if (bitmap != null) {
				bitmap.recycle();
				previewView.bitmaps[i] = null;
			}
		}
		System.gc();
		// cameraController is assigned here only from createPreview, which returns a
		// CameraSession, so the cast holds. After pause the camera is already released and null.
		if (cameraController != null && cameraController.camera != null) {
			((CameraSession) cameraController).camera.release();
		}
	}

	/**
	 * Wraps one icon in a LinearLayout whose gravity places the icon and whose padding is (left,
	 * 0, right, bottom). The matching minimum and maximum keep the icon at buttonSize, and hasSize
	 * also fixes its layout params to a buttonSize square.
	 */
	public final LinearLayout createButton(int gravity, int iconRes, View.OnClickListener clickListener,
			int left, int right, int bottom, boolean hasSize) {
		LinearLayout layout = new LinearLayout(this);
		ImageView icon = new ImageView(this);
		icon.setImageResource(iconRes);
		icon.setOnClickListener(clickListener);
		icon.setAdjustViewBounds(true);
		if (hasSize) {
			icon.setLayoutParams(new LinearLayout.LayoutParams(buttonSize, buttonSize));
		}
		icon.setMinimumHeight(buttonSize);
		icon.setMinimumWidth(buttonSize);
		icon.setMaxHeight(buttonSize);
		icon.setMaxWidth(buttonSize);
		layout.setGravity(gravity);
		layout.addView(icon);
		layout.setPadding(left, 0, right, bottom);
		return layout;
	}

	@Override
	public final void onCreate(Bundle bundle) {
		// Keeps the display on while this window is showing; the flag is added before
		// super.onCreate runs.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(bundle);
	}

	/**
	 * Flash defaults to FlashMode.FLASH, and hasFlash reports a flash on every device.
	 */
	@Override
	public final FlashMode getDefaultFlashMode() {
		return FlashMode.FLASH;
	}

	@Override
	public final boolean hasFlash() {
		return true;
	}

	@Override
	public void onHelperClosed() {
		startActivity(new Intent(this, SettingsActivity.class));
	}

	public void openPreferences() {
		startActivity(new Intent(this, SettingsActivity.class));
	}

	/**
	 * The camera session is built around radarView and stateController, so both must already
	 * exist. The subclass adds letterbox padding and shows the overlay when a capture starts.
	 */
	public final CameraPreview createPreview() {
		final RadarActivity activity = this;
		return new CameraSession(this, prefs, radarView, stateController) {
			@Override
			public final void configureParameters(Camera.Parameters params) {
				super.configureParameters(params);
				Camera.Size size = params.getPreviewSize();
				int previewWidth = size.width;
				int previewHeight = size.height;

				Display display = activity.getWindowManager().getDefaultDisplay();
				int screenWidth = display.getWidth();
				int screenHeight = display.getHeight();
				// Cross-multiplying compares the two aspect ratios in integers. For a 1920x1080
				// screen and a 1280x960 preview, 1920*960 exceeds 1080*1280, so the padding goes
				// on the sides: (1920 - 1080*1280/960)/2 = (1920 - 1440)/2 = 240. A zero-sized
				// preview skips padding, which avoids dividing by zero.
				if (previewWidth > 0 && previewHeight > 0) {
					// pad the content so that it keeps the aspect ratio of the camera preview
					int horizontalPadding, verticalPadding;
					if (screenWidth * previewHeight > screenHeight * previewWidth) {
						horizontalPadding = (screenWidth - screenHeight * previewWidth / previewHeight) / 2;
						verticalPadding = 0;
					} else {
						verticalPadding = (screenHeight - screenWidth * previewHeight / previewWidth) / 2;
						horizontalPadding = 0;
					}

					if ( horizontalPadding > 0 || verticalPadding > 0 ) {
						activity.contentLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
						// The capture button's right padding grows by the same margin, so it stays
						// beside the padded content and not at the screen edge.
						activity.captureButton.setPadding(0, 0, activity.iconPadding + horizontalPadding, 0);
					}
				}
			}

			@Override
			public final void onCaptureStarted() {
				// Shows the same processing overlay as onProcessingStarted, but frees no bitmaps.
				progressOverlay.show(StringResources.getString("processing"));
			}
		};
	}

	@Override
	@SuppressLint("NewApi")
	public final void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		progressOverlay.onConfigurationChanged(config);
	}

	@Override
	public final void pause() {
		super.pause();
	}
}
