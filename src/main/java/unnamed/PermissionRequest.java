/*
 * Base for permission requests that show a rationale dialog first. Its message is the
 * "permission.rationale" string, a newline, then the requested permissions. OK calls perform, and
 * the cancel listener is handed this request.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * A permission request that first explains itself in a dialog; OK or cancelling it performs it.
 */
public abstract class PermissionRequest {

    public final AlertDialog dialog;

    public PermissionRequest(Context context, ArrayList requestedPermissions) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(StringUtil.concat(StringResources.getString("permission.rationale"), "\n", requestedPermissions))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        perform();
                    }
                })
                .setOnCancelListener(new DialogCancelListener(this))
                .create();
    }

    public abstract void perform();

    /**
     * By default, dismissing the rationale still performs the request; subclasses may override
     * this.
     */
    public void cancel() {
        perform();
    }
}
