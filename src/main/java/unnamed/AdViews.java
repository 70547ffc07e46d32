/*
 * Builds small views for an ad card, using static methods that share no state. createAdAttribution
 * wraps a small dark-gray "Ad" label in a vertical LinearLayout, and createRatingBar inflates a
 * read-only five-star bar. Four overlay colors are also exposed, each made by
 * MessageHelper.applyAlpha from a fraction and a base color.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorlavia.radar.free.R;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class AdViews 
{
    public static final int darkOverlayColor  = MessageHelper.applyAlpha(0.5F, Color.BLACK);
    public static final int grayOverlayColor  = MessageHelper.applyAlpha(0.3F, Color.GRAY);
    public static final int lightOverlayColor = MessageHelper.applyAlpha(0.5F, Color.WHITE);
    public static final int dimOverlayColor   = MessageHelper.applyAlpha(0.3F, Color.GRAY);
    
    public static LinearLayout createAdAttribution(Context context) 
    {
        final TextView adTextView = new TextView(context);
        adTextView.setText("Ad");
        // The size is given in dip, so the label keeps the same physical size across screen
        // densities.
        adTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
        adTextView.setTextColor(Color.DKGRAY);
        adTextView.setBackgroundResource(R.drawable.ad_attribution_shape_infosapps);
        adTextView.setGravity(Gravity.RIGHT);
        final LinearLayout adAttribution = new LinearLayout(context);
        adAttribution.setOrientation(LinearLayout.VERTICAL);
        adAttribution.addView(adTextView, 
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, 
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        // Container gravity pushes the wrap-content label to the container's right edge.
        adAttribution.setGravity(Gravity.RIGHT);
        
        return adAttribution;
    }
    
    public static RatingBar createRatingBar(Context context) 
    {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // It is inflated with a null root, so it has no parent, and the caller must add it to a
        // layout.
        final RatingBar ratingBar = (RatingBar)inflater.inflate(R.layout.p_rating_bar, null);
        ratingBar.setNumStars(5);
        ratingBar.setIsIndicator(true);
        // With five stars and a step of 0.5, ratings such as 3.5 show as half stars. The indicator
        // flag stops the user from changing the value.
        ratingBar.setStepSize(0.5F);
        
        return ratingBar;
    }
}
