package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Turns a camera picture into a radar photo: stamps it with the pickers' values, saves it as a
 * JPEG in RadarActivity.externalDir and shows it, telling its listeners before and after.
 */
public final class StateController {

    public interface StateListener {

        void onProcessingStarted();

        void onProcessingDone();
    }

    public final RadarActivity activity;
    public final PickerView picker;
    public final ArrayList<StateListener> listeners = new ArrayList<>();

    public StateController(RadarActivity activity, PickerView picker) {
        this.activity = activity;
        this.picker = picker;
    }

    /**
     * @param jpeg the camera's picture; when it can't be decoded, a black one of the given size
     */
    public final File process(byte[] jpeg, int width, int height) {
        for (StateListener listener : listeners) {
            listener.onProcessingStarted();
        }
        Bitmap source = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        Bitmap photo = source != null ? source.copy(Bitmap.Config.ARGB_8888, true) : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        stamp(photo, activity, activity.prefs);
        File file = null;
        if (RadarActivity.externalDir != null) {
            file = new File(RadarActivity.externalDir, new SimpleDateFormat("'radar_'yyyyMMdd_HHmmss_SSS'.jpg'", Locale.US).format(new Date()));
            try (OutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                Log.e(MessageHelper.tagOf(StateController.class), "photo not saved", e);
                file = null;
            }
        }
        activity.previewView.bitmaps[0] = photo;
        for (StateListener listener : listeners) {
            listener.onProcessingDone();
        }
        return file;
    }

    /**
     * Writes speed, limit, date, time and code in a band along the bottom of the photo, the text
     * made smaller where the line would not fit the photo's width; a speed, limit or code that is
     * not enabled is left out.
     */
    public static void stamp(Bitmap photo, Context context, SharedPreferences prefs) {
        String unit = SpeedUnitPickerPreference.loadSpeedUnit(context, prefs).getValue();
        Integer speed = SpeedPreferenceScreen.getSavedValue(prefs, "preference.speed.picker");
        Integer limit = SpeedPreferenceScreen.getSavedValue(prefs, "preference.limit.picker");
        String text = (speed != null ? speed + " " + unit + "   " : "")
                + (limit != null ? "LIMIT " + limit + " " + unit + "   " : "")
                + PickerView.getDate(prefs) + "   " + PickerView.getTime(prefs) + "   " + PickerView.getCode(prefs);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(photo.getHeight() / 16f);
        float lineWidth = paint.measureText(text.trim()) + paint.getTextSize();
        if (lineWidth > photo.getWidth()) {
            paint.setTextSize(paint.getTextSize() * photo.getWidth() / lineWidth);
        }
        paint.setColor(MessageHelper.applyAlpha(0.6f, Color.BLACK));
        canvas.drawRect(0, photo.getHeight() - paint.getTextSize() * 1.5f, photo.getWidth(), photo.getHeight(), paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text.trim(), paint.getTextSize() / 2, photo.getHeight() - paint.getTextSize() / 2, paint);
    }
}
