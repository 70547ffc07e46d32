/*
 * Full black frame with the application's icon centred at its natural size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The exit screen: the app's icon centred on black.
 */
public final class LoadingView extends FrameLayout {

    public final ImageView image;

    public LoadingView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        image = new ImageView(context);
        // The icon is loaded through the package manager, so it is the one the installed
        // application declares.
        image.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
