/*
 * Dispatches key events by hand before API 28. dispatchKeyEvent routes by callback: an Activity
 * goes through its action bar menu hook, window, decor view and KeyEvent.dispatch; a Dialog goes
 * through its private key listener and the same window steps; anything else goes through the decor
 * view, then the handler. dispatchUnhandledKey keeps per-view state in a view tag and sends an
 * unhandled key to the view captured for its code, once per event.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.dorlavia.radar.free.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings("all")
public final class KeyDispatchHelper {

    /**
     * Set after the first lookup attempt, found or not, so later calls reuse
     * ACTION_BAR_MENU_KEY_EVENT_METHOD, which stays null if the action bar had no onMenuKeyEvent.
     */
    public static boolean MENU_KEY_EVENT_METHOD_RETRIEVED;
    public static Method ACTION_BAR_MENU_KEY_EVENT_METHOD;
    /**
     * Same caching for Dialog's private mOnKeyListener field, made accessible once it is found.
     */
    public static boolean KEY_LISTENER_FIELD_RETRIEVED;
    public static Field DIALOG_KEY_LISTENER_FIELD;

    public static boolean dispatchKeyEvent(KeyHandler handler, View decor, Window.Callback callback, KeyEvent event) {
        if (handler == null) {
            return false;
        }
        // From API 28 the handler alone decides; the manual routing below runs only on older
        // releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return handler.handleKey(event);
        }
        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            activity.onUserInteraction();
            Window window = activity.getWindow();
            if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                ActionBar actionBar = activity.getActionBar();
                // Only the menu key is offered to the action bar; a failed lookup or invocation
                // leaves result false and dispatch moves on to the window.
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    if (!MENU_KEY_EVENT_METHOD_RETRIEVED) {
                        try {
                            ACTION_BAR_MENU_KEY_EVENT_METHOD = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException e) {
                            // Ignore
                        }
                        MENU_KEY_EVENT_METHOD_RETRIEVED = true;
                    }
                    boolean result = false;
                    if (ACTION_BAR_MENU_KEY_EVENT_METHOD != null) {
                        try {
                            result = (Boolean) ACTION_BAR_MENU_KEY_EVENT_METHOD.invoke(actionBar, event);
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            // Ignore
                        }
                    }
                    if (result) {
                        return true;
                    }
                }
            }
            // Each step stops dispatch once it consumes the key: window first, then the decor
            // view's pre-hierarchy hook, then KeyEvent.dispatch with the activity as receiver.
            if (window.superDispatchKeyEvent(event)) {
                return true;
            }
            View view = window.getDecorView();
            if (ViewKeyCompat.dispatchBeforeHierarchy(view, event)) {
                return true;
            }
            return event.dispatch(activity, view != null ? view.getKeyDispatcherState() : null, activity);
        } else if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;
            if (!KEY_LISTENER_FIELD_RETRIEVED) {
                try {
                    // If the field does not exist it stays null, and the listener step is skipped
                    // on this and every later call.
                    DIALOG_KEY_LISTENER_FIELD = Dialog.class.getDeclaredField("mOnKeyListener");
                    DIALOG_KEY_LISTENER_FIELD.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    // Ignore.
                }
                KEY_LISTENER_FIELD_RETRIEVED = true;
            }
            DialogInterface.OnKeyListener listener = null;
            if (DIALOG_KEY_LISTENER_FIELD != null) {
                try {
                    listener = (DialogInterface.OnKeyListener) DIALOG_KEY_LISTENER_FIELD.get(dialog);
                } catch (IllegalAccessException e) {
                    // Ignore
                }
            }
            if (listener != null && listener.onKey(dialog, event.getKeyCode(), event)) {
                return true;
            }
            Window window = dialog.getWindow();
            if (window.superDispatchKeyEvent(event)) {
                return true;
            }
            View view = window.getDecorView();
            if (ViewKeyCompat.dispatchBeforeHierarchy(view, event)) {
                return true;
            }
            return event.dispatch(dialog, view != null ? view.getKeyDispatcherState() : null, dialog);
        } else if (
            (decor != null && ViewKeyCompat.dispatchBeforeHierarchy(decor, event)) ||
            handler.handleKey(event)
        ) {
            return true;
        }
        // Reached only for callbacks that are neither Activity nor Dialog when neither the decor
        // view nor the handler consumed the key.
        return false;
    }

    /**
     * Returns true when the event went to a captured view for its key code; false on API 28 and
     * up, for a repeated event, or when no view is captured.
     */
    public static boolean dispatchUnhandledKey(View view, KeyEvent event) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ViewKeyCompat.UnhandledKeyManager manager =
                    (ViewKeyCompat.UnhandledKeyManager) view.getTag(R.id.tag_unhandled_key_event_manager);
            if (manager == null) {
                manager = new ViewKeyCompat.UnhandledKeyManager();
                view.setTag(R.id.tag_unhandled_key_event_manager, manager);
            }
            Reference lastEvent = manager.lastEvent;
            // handle each event only once
            if (lastEvent == null || lastEvent.get() != event) {
                // A weak reference to the last event lets a redelivered event be skipped without
                // keeping it alive.
                manager.lastEvent = new WeakReference<>(event);
                if (manager.capturedKeys == null) {
                    manager.capturedKeys = new SparseArray<>();
                }
                SparseArray<WeakReference<View>> capturedKeys = manager.capturedKeys;
                WeakReference<View> reference = null;
                // On key up the entry is removed, ending the capture: the view captured for a code
                // still gets that up event, but later events for the code find no entry.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    int index = capturedKeys.indexOfKey(event.getKeyCode());
                    if (index >= 0) {
                        reference = capturedKeys.valueAt(index);
                        capturedKeys.removeAt(index);
                    }
                }
                if (reference == null) {
                    reference = capturedKeys.get(event.getKeyCode());
                }
                if (reference != null) {
                    View target = reference.get();
                    if (target != null && target.isAttachedToWindow()) {
                        ViewKeyCompat.UnhandledKeyManager.notifyUnhandled(target, event);
                    }
                    // The key counts as handled even when the view was collected or detached and
                    // so was not notified.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fallback receiver, used directly on API 28 and up and, below that, only for callbacks that
     * are neither Activity nor Dialog.
     */
    public interface KeyHandler {

        boolean handleKey(KeyEvent event);

    }
    
}
