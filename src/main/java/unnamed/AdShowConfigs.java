package unnamed;

import com.facebook.ads.FullScreenAd;
import com.facebook.ads.RewardedInterstitialAd;

/**
 * Turns a rewarded interstitial show builder into the generic full-screen show config.
 */
public final class AdShowConfigs {

  /** Builds the show config from the given builder. */
  public static FullScreenAd.ShowAdConfig toShowConfig(RewardedInterstitialAd.RewardedInterstitialAdShowConfigBuilder builder) {
    return builder.build();
  }
}
