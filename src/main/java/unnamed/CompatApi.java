/*
 * Provides static one-line wrappers around platform methods and fields added in API 28. These
 * cover the music stream's minimum volume, a notification action's semantic action, a job's
 * required network and a window's display-cutout layout mode. Callers must check the SDK level
 * before calling any of them.
 */
package unnamed;

import android.app.Notification;
import android.app.job.JobInfo;
import android.media.AudioManager;
import android.net.NetworkRequest;
import android.view.WindowManager;

public final class CompatApi
{
    public static int getMinStreamVolume(final AudioManager audioManager) {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }
    
    public static void setSemanticAction(final Notification.Action.Builder builder, final int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }
    
    public static void setRequiredNetwork(final JobInfo.Builder builder, final NetworkRequest requiredNetwork) {
        builder.setRequiredNetwork(requiredNetwork);
    }
    
    public static void setLayoutInDisplayCutoutMode(final WindowManager.LayoutParams layoutParams, final int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
