/*
 * Receives the loaded consent form, as a showable dialog, once loading succeeds.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

public interface ConsentFormLoadListener 
{
    void onConsentFormLoadSuccess(
            @RecentlyNonNull ShowableDialog consentForm);
}
