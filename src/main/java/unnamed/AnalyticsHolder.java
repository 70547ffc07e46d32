package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.concurrent.ConcurrentHashMap;

/** Defines the Analytics Holder class. */
public final class AnalyticsHolder implements AnalyticsApi {

  /** Defines an AnalyticsHolder singleton.*/
  public static volatile AnalyticsHolder INSTANCE;

  /** Creates an {@link AnalyticsHolder} object for a {@link AppMeasurementSdk} instance.*/
  public AnalyticsHolder(AppMeasurementSdk sdk) {
    // A null sdk throws NullPointerException here, so no holder is ever built without one.
    Preconditions.checkNotNull(sdk);
    new ConcurrentHashMap<>();
  }

}
