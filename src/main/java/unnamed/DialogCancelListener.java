package unnamed;

import android.content.DialogInterface;

/**
 * Forwards the cancellation of a dialog to the permission request.
 */
public final class DialogCancelListener
  implements DialogInterface.OnCancelListener
{
  public final PermissionRequest request;
  
  public DialogCancelListener(PermissionRequest request)
  {
    this.request = request;
  }
  
  @Override
  public final void onCancel(DialogInterface dialog)
  {
    // Any cancel of the dialog, such as a back press, cancels the pending permission request.
    this.request.cancel();
  }
}
