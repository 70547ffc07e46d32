/*
 * Positive-button handler of the rating dialog: it logs the choice and opens the store page for
 * the context's package. It then records an opt-out flag in the RatingService preferences and
 * dismisses the dialog through the helper's callback.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class RatingClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final RatingHelper ratingHelper;

    public RatingClickListener(RatingHelper ratingHelper, Activity callerActivity) {
        this.ratingHelper = ratingHelper;
        this.activity = callerActivity;
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public final void onClick(DialogInterface dialog, int position) {
        Analytics.instance.logEvent("rating", "rate");
        Uri uri = MessageHelper.getMarketUri(this.activity, ratingHelper.context.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(uri);
        // A new task is needed because the activity is started from
        // ratingHelper.context, which may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context context = ratingHelper.context;
        context.startActivity(intent);

        // The opt-out is written only after the store is launched, so if startActivity throws
        // because nothing handles the market URI, the flag is not saved and the dialog is not
        // dismissed.
        SharedPreferences.Editor edit = context.getSharedPreferences("RatingService", Context.MODE_PRIVATE).edit();
        edit.putBoolean("RATING_OPT_OUT", true);
        edit.commit();
        ratingHelper.ratingCallback.dismiss();
    }
}
