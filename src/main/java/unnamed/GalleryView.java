/*
 * Shows the files of one directory, sorted by NewestFirstComparator, one at a time in an ImageView
 * behind the media controls. Every change of picture goes through show: rewind, forward and delete
 * move the index through it, and share sends the current file.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The pictures of a directory, newest first, one at a time.
 */
public final class GalleryView extends MediaControlsLayout {

    public final ImageView imageView;
    public final ArrayList<File> files = new ArrayList<>();
    public int index;

    @SuppressWarnings("unchecked")
    public GalleryView(Context context, File directory) {
        super(context);
        imageView = new ImageView(context);
        // Index 0 draws the image beneath any children the base layout already added.
        addView(imageView, 0, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        File[] list = directory.listFiles();
        if (list != null) {
            files.addAll(Arrays.asList(list));
        }
        Collections.sort(files, new NewestFirstComparator());
        show(0);
    }

    /**
     * Shows the picture at the index, or none when there is none there.
     */
    public final void show(int index) {
        this.index = index;
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        // The view drops the old drawable before its bitmap is recycled, so it never draws a
        // recycled bitmap.
        imageView.setImageDrawable(null);
        if (drawable != null) {
            drawable.getBitmap().recycle();
        }
        // An index at or past the end, as in an empty gallery, leaves the image blank and both
        // arrows hidden.
        if (index < files.size()) {
            imageView.setImageDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(files.get(index).getPath())));
        }
        setVisibleLeft(index > 0);
        setVisibleRight(index + 1 < files.size());
    }

    @Override
    public final void onRewindClick() {
        if (index > 0) {
            show(index - 1);
        }
    }

    @Override
    public final void onForwardClick() {
        if (index + 1 < files.size()) {
            show(index + 1);
        }
    }

    @Override
    public final void onShareClick() {
        if (index < files.size()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(files.get(index)));
            getContext().startActivity(Intent.createChooser(intent, null));
        }
    }

    @Override
    public final void onDeleteClick() {
        if (index < files.size()) {
            files.remove(index).delete();
            // Stays on the same index, now the next file, unless the last file was deleted: with 3
            // files, deleting index 2 shows index 1, and deleting the only file shows 0 on an
            // empty list.
            show(Math.min(index, Math.max(files.size() - 1, 0)));
        }
    }
}
