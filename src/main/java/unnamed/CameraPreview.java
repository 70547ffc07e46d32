package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Hosts a single SurfaceView child that shows the camera preview, centered and scaled to keep the
 * preview's aspect ratio.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends ViewGroup implements SurfaceHolder.Callback {

	public final String logTag;

	public boolean cameraClosed;
	public final Toast errorToast;
	public final SurfaceHolder surfaceHolder;
	public Camera camera;
	public int displayRotation;
	public final SurfaceView surfaceView;
	public PreviewOrientationListener orientationListener;

	@SuppressLint("ShowToast")
	public CameraPreview(Activity activity) {
		super(activity);
		// Starts true so the first openCamera leaves attaching the surface to the surfaceCreated
		// and surfaceChanged callbacks.
		cameraClosed = true;
		logTag = MessageHelper.tagOf(CameraPreview.class);
		surfaceView = new SurfaceView(activity);
		addView(surfaceView);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// Older platform versions need push buffers for a camera preview surface. Newer ones
		// ignore this deprecated setting.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// Built once and shown again on every failed open.
		errorToast = Toast.makeText(activity, StringResources.getString("camera.preview.error.open"), Toast.LENGTH_SHORT);
		int requestedOrientation = activity.getRequestedOrientation();
		// only these requested orientations get an orientation listener
		if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
				|| requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
				|| requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
			orientationListener = new PreviewOrientationListener(this, getContext());
		}
	}

	/**
	 * Determines the most appropriate preview size for the given parameters
	 * 
	 * @param width
	 *            the width of the preview view
	 * @param height
	 *            the height of the preview view
	 * @return the most appropriate preview size
	 */
	public final Camera.Size findPreviewSize(final int width, final int height) {
		try {
			List<Camera.Size> sizeList = camera.getParameters().getSupportedPreviewSizes();
			if (sizeList != null) {
				// A null list is passed on unsorted and left for the selector to handle.
				Collections.sort(sizeList, new PreviewSizeComparator());
			}
			return PreviewSizeSelector.select(width, height, sizeList);
		} catch (final RuntimeException e) {
			// Only the "empty parameters" failure is swallowed and yields null. Every other
			// runtime exception propagates.
			if (e.getMessage().contains("empty parameters")) {
				// ignore this exception and return no preview size
			} else {
				throw e;
			}
		}
		return null;
	}

	/**
	 * The orientation of the camera image. The value is the angle the camera
	 * image needs to be rotated clockwise so it shows correctly on the display
	 * in its natural orientation. It should be 0, 90, 180, or 270.
	 */
	public final void updateDisplayOrientation() {
		Context context = getContext();
		Camera cam = camera;
		int i;
		int cameraId = 0;
		int degrees = 0;
		final int numberOfCameras = Camera.getNumberOfCameras();
		android.hardware.Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		// Picks the first back-facing camera. With none, id 0 is used, and the loop breaks so
		// later cameras are never considered.
		for (i = 0; i < numberOfCameras; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				cameraId = i;
				break;
			}
		}
		Camera.getCameraInfo(cameraId, cameraInfo);

		// Any other rotation value leaves degrees at 0.
		switch (MessageHelper.getDisplayRotation(context)) {
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}

		int result;
		// Front cameras are mirrored, so the sum is negated. Example: orientation 270 at rotation
		// 0 gives 270, then 90. For back cameras, orientation 90 at rotation 270 gives (90 - 270 +
		// 360) % 360 = 180.
		if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (cameraInfo.orientation + degrees) % 360;
			result = (360 - result) % 360;
		} else {
			result = (cameraInfo.orientation - degrees + 360) % 360;
		}
		cam.setDisplayOrientation(result);
		// Records the rotation this orientation was computed for. openCamera resets it to -1
		// first, so no real rotation matches until this runs.
		displayRotation = MessageHelper.getDisplayRotation(getContext());
	}

	/**
	 * Lays out the preview centered inside the view while keeping the aspect
	 * ratio of the preview.
	 * 
	 * @param maxWidth
	 * @param maxHeight
	 * @param previewWidth
	 * @param previewHeight
	 */
	public final void layoutPreview(int maxWidth, int maxHeight, int previewWidth, int previewHeight) {
		// child UI
		final View child = getChildAt(0);

		// With a non-positive preview size the child keeps its previous bounds.
		if (previewWidth > 0 && previewHeight > 0) {
			final int lw = maxWidth;
			final int lh = maxHeight;
			final int pw = previewWidth;
			final int ph = previewHeight;

			// Compares aspect ratios by cross-multiplying, which avoids division. Example: view
			// 1000x600 with preview 640x480 gives 480000 > 384000, so w = 800 and the child spans
			// 100..900.
			if (lw * ph > lh * pw) {
				// narrower than the view, center horizontally
				final int w = (pw * lh) / ph;
				final int offset = (lw - w) / 2;
				child.layout(offset, 0, (lw + w) / 2, lh);
			} else {
				// lower than the view, center vertically
				final int h = (ph * lw) / pw;
				final int offset = (lh - h) / 2;
				child.layout(0, offset, lw, (lh + h) / 2);
			}
		}
	}
	
	/**
	 * Subclass hook, called before startPreview on every restart.
	 */
	public void configureParameters(Camera.Parameters parameters) {
	}

	/**
	 * Opens the camera.
	 * 
	 * @param showLiveContent
	 */
	public void openCamera(boolean showLiveContent) {
		final SurfaceHolder holder = surfaceHolder;
		displayRotation = -1;

		// An invisible surface still receives the preview; only its display is hidden.
		if (showLiveContent) {
			surfaceView.setVisibility(View.VISIBLE);
		} else {
			surfaceView.setVisibility(View.INVISIBLE);
		}

		try {
			setCamera(Camera.open());
			// When the surface already exists, no surface callbacks will fire, so they are run
			// here. surfaceChanged ignores the format and size passed.
			if (!cameraClosed) {
				surfaceCreated(holder);
				surfaceChanged(holder, PixelFormat.RGB_565, 0, 0);
			}
		} catch (RuntimeException e) {
			Log.e(logTag, "RuntimeException caused by Camera.open()", e);
			errorToast.show();
			camera = null;
		}

		// Set even when opening failed, so the next surfaceDestroyed or openCamera sees a camera
		// that is not closed.
		cameraClosed = false;
		if (orientationListener != null) {
			orientationListener.enable();
		}
	}

	/**
	 * Restarts the preview with the given <code>previewSize</code>.
	 * 
	 * @param previewWidth
	 * @param previewHeight
	 */
	public final void restartPreview(int previewWidth, int previewHeight) {
		if (camera != null) {
			// Stopping, resizing and configuring each catch their own failures, so a failed step
			// is logged and the next still runs.
			try {
				camera.stopPreview();
			} catch (final Exception e) {
				Log.e(logTag, "RuntimeException caused by stopPreview()", e);
			}
			try {
				final Camera.Parameters parameters = camera.getParameters();
				// The new preview size changes the aspect ratio, so the child must be laid out
				// again.
				requestLayout();
				parameters.setPreviewSize(previewWidth, previewHeight);
				camera.setParameters(parameters);
			} catch (final RuntimeException e) {
				Log.e(logTag, "RuntimeException caused by setPreviewSize()", e);
			}
			try {
				final Camera.Parameters parameters = camera.getParameters();
				List<String> effects = parameters.getSupportedColorEffects();
				// The effect is applied only when it is non-null and listed as supported.
				if (getColorEffect() != null && effects != null
						&& effects.contains(getColorEffect())) {
					parameters.set("effect", getColorEffect());
				}
				configureParameters(parameters);
				camera.setParameters(parameters);
				camera.startPreview();
				camera.setParameters(parameters);
			} catch (final Exception e) {
				Log.e(logTag, "RuntimeException caused by startPreview()", e);
			}
		}
	}

	public Camera getCamera() {
		return camera;
	}

	/**
	 * Subclass hook. Null means no color effect is set.
	 */
	public String getColorEffect() {
		return null;
	}

	@Override
	public void onLayout(boolean change, final int left, final int top, final int right, final int bottom) {
		// Lays the child out on every pass, as the preview size can change while the bounds stay.
		// previewSize stays null until onMeasure has run with a camera set.
		if (getChildCount() > 0) {
			// child UI
			final Point previewSize = this.previewSize;
			if (previewSize != null) {
				layoutPreview(right - left, bottom - top, previewSize.x, previewSize.y);
			}
		}
	}

	public Point previewSize;
	public final Point measuredSize = new Point();

	@Override
	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (camera != null) {
			final int width = getMeasuredWidth();
			final int height = getMeasuredHeight();
			Camera.Size size = findPreviewSize(width, height);
			if (size != null) {
				measuredSize.x = size.width;
				measuredSize.y = size.height;
			} else {
				measuredSize.x = width;
				measuredSize.y = height;
			}
			// previewSize aliases measuredSize, so the same Point is overwritten on every measure.
			previewSize = measuredSize;
		}
	}

	/**
	 * A null camera only clears the field and skips orientation and layout.
	 */
	public void setCamera(Camera camera) {
		this.camera = camera;
		if (camera != null) {
			updateDisplayOrientation();
			requestLayout();
		}
	}

	@Override
	public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
		{
			final Point previewSize = this.previewSize;
			if (previewSize != null) {
				// The surface's format and size are ignored. The preview size comes from the last
				// measure.
				restartPreview(previewSize.x, previewSize.y);
			}
		}
	}

	@Override
	final public void surfaceCreated(final SurfaceHolder holder) {
		try {
			final Camera camera = this.camera;
			if (camera != null) {
				camera.setPreviewDisplay(holder);
			}
		} catch (final IOException e) {
			Log.e(logTag, "IOException caused by setPreviewDisplay()", e);
		}
	}

	@Override
	final public void surfaceDestroyed(SurfaceHolder holder) {
		final Camera camera = this.camera;
		if (camera != null) {
			// Marks the preview closed so the next openCamera waits for surfaceCreated instead of
			// attaching the destroyed surface.
			camera.stopPreview();
			cameraClosed = true;
		}
	}
	
}
