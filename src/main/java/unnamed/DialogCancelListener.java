package unnamed;

import android.content.DialogInterface;

/**
 * Forwards the cancellation of a dialog to the permission request.
 */
public final class DialogCancelListener
  implements DialogInterface.OnCancelListener
{
  public final PermissionRequest callback;
  
  public DialogCancelListener(PermissionRequest request)
  {
    this.callback = request;
  }
  
  @Override
  public final void onCancel(DialogInterface dialog)
  {
    // Any cancel of the dialog, such as a back press, cancels the pending permission request.
    this.callback.cancel();
  }
}
