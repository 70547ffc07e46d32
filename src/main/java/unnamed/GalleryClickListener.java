/*
 * Opens the gallery screen on the radar's picture directory.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorlavia.android.util.gallery.GalleryActivity;

public final class GalleryClickListener implements View.OnClickListener {

    public final RadarActivity activity;

    public GalleryClickListener(RadarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        // The gallery gets the directory as an absolute path string under the DIRECTORY_NAME
        // extra.
        intent.putExtra("DIRECTORY_NAME", RadarActivity.externalDir.getAbsolutePath());
        activity.startActivity(intent);
    }
}
