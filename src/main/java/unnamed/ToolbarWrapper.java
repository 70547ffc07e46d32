/*
 * Abstracts a toolbar: title, logo and icon setters, a window callback, and hiding it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.Window;

public interface ToolbarWrapper 
{
    void setWindowCallback(Window.Callback cb);

    void setTitle(CharSequence title);

    void setLogoResource(int resId);

    CharSequence getTitle();

    void setIcon(int resId);

    void setIcon(Drawable d);

    void hide();
}
