/*
 * Shows an informational dialog described by the key/value pairs in MessageConfig.values, up to a
 * configured number of times per message id. shouldShow decides once per process whether the
 * installed version code lies in the configured range and the per-id display counter is under its
 * limit, and caches that answer in a static field. showIfNeeded acts on that decision and bumps
 * the counter in the "INFO_APP_MESSAGER" preferences. showDialog then builds the dialog and
 * reports each way of leaving it to the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

public final class InfoAppsMessenger {

    static {
        // Runs once, when the class is loaded, registering it with MessageHelper.
        MessageHelper.register(InfoAppsMessenger.class);
    }

    /**
     * Process-wide memo of the first shouldShow result, where null means not yet decided. Once set
     * it is returned as is, so a later counter increment in the same process does not change it.
     */
    public static Boolean cachedShouldShow;

    public final MessageListener listener;

    public InfoAppsMessenger(MessageListener listener) {
        this.listener = listener;
    }

    public static boolean shouldShow(Context context) {
        if (cachedShouldShow != null) {
            return cachedShouldShow;
        } else {
            try {
                Map<String, Object> messages = MessageConfig.values;
                if ((messages != null)) {
                    Integer minVersionCode = (Integer) messages.get("MESSAGE_VERSION_CODE_MIN");
                    Integer maxVersionCode = (Integer) messages.get("MESSAGE_VERSION_CODE_MAX");
                    if (minVersionCode != null && maxVersionCode != null) {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                        int packageVersion = packageInfo.versionCode;
                        // The range is inclusive at both ends: with min 10 and max 20, version
                        // codes 10 through 20 match.
                        boolean versionMatched = packageVersion >= minVersionCode && packageVersion <= maxVersionCode;
                        if (versionMatched) {
                            Integer counterId = (Integer) messages.get("MESSAGE_ID");
                            Integer maxCounter = (Integer) messages.get("MESSAGE_COUNT");
                            SharedPreferences sp = context.getApplicationContext().getSharedPreferences("INFO_APP_MESSAGER", Context.MODE_PRIVATE);
                            int counter = sp.getInt(String.valueOf(counterId), 0);
                            // A MESSAGE_COUNT of zero or less means no limit. With a count of 3,
                            // the message is allowed while the stored counter is 0, 1 or 2, and
                            // refused from 3 on.
                            if (!(maxCounter > 0 && counter >= maxCounter)) {
                                cachedShouldShow = true;
                                return true;
                            }
                        }
                    }
                }
                // Reached on each path that decides not to show, before false is cached.
                MessageState.reset();
            } catch (Exception ex) {
                // Any failure, such as a config value of the wrong type, is logged and treated as
                // "do not show".
                AppLog.INSTANCE.logThrowable(ex);
            }
            cachedShouldShow = false;
            return false;
        }
    }

    public final void showIfNeeded(final Activity activity) {
        try {
            if (shouldShow(activity)) {
                SharedPreferences sp = activity.getApplicationContext().getSharedPreferences("INFO_APP_MESSAGER", Context.MODE_PRIVATE);
                Map<String, Object> messages = MessageConfig.values;
                Integer key = (Integer) messages.get("MESSAGE_ID");
                int counter = sp.getInt(String.valueOf(key), 0);
                MessageState.reset();
                // The counter is written synchronously with commit before the dialog is built, so
                // the display is counted even if building the dialog throws.
                sp.edit().putInt(String.valueOf(key), counter + 1).commit();
                this.showDialog(key, activity, (String) messages.get("MESSAGE_TITLE"), (String) messages.get("MESSAGE_CONTENT"), (String) messages.get("MESSAGE_LINK_OK"));
            }
        } catch (Exception ex) {
            AppLog.INSTANCE.logThrowable(ex);
        }
    }

    public final void showDialog(final Integer id, final Context context, String title, String message, final String link) {
        AppLog.INSTANCE.logInfo("messager", "show " + id);
        MessageDialog dialog = new MessageDialog(context, (CharSequence) title);
        // OK always reports dismissal through the listener first, then opens the link only when
        // one is configured.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onDismiss();
                if (link != null) {
                    AppLog.INSTANCE.logInfo("messager", "ok " + String.valueOf(id));
                    Navigation.openUrl(context, link);
                }
            }
        });
        // A cancel button exists only when a link is set; otherwise OK is the only button.
        if (link != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onDismiss();
                }
            });
        }
        // Cancelling with back or an outside tap also reports dismissal, so the listener hears of
        // every exit.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onDismiss();
            }
        });

        // The message text is parsed as HTML markup.
        dialog.setMessage(Html.fromHtml(message));
        dialog.display();

        // The message view is looked up only after display, and is centred only if it turns out to
        // be a TextView.
        View tv = dialog.findViewById(android.R.id.message);
        if (tv instanceof TextView) {
            ((TextView) tv).setGravity(Gravity.CENTER);
        }
    }
}
