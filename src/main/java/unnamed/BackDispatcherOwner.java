/*
 * Declares a view-model owner that also supplies the back-press dispatcher.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

public interface BackDispatcherOwner extends ViewModelOwner {

    OnBackPressedDispatcher getBackPressedDispatcher();
}
