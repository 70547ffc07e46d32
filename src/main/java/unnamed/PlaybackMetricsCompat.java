/*
 * Static helpers that each set one field on a PlaybackMetrics.Builder: audio underrun count, media
 * duration, video frames played and network bytes read.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsCompat {

  public static void setAudioUnderrunCount(
      PlaybackMetrics.Builder metricsBuilder, int count) {
    metricsBuilder.setAudioUnderrunCount(count);
  }

  /**
   * The value goes unchanged to setMediaDurationMillis, so duration must be in milliseconds.
   */
  public static void setMediaDuration(PlaybackMetrics.Builder metricsBuilder, long duration) {
    metricsBuilder.setMediaDurationMillis(duration);
  }

  public static void setVideoFramesPlayed(
      PlaybackMetrics.Builder metricsBuilder, int videoFramesPlayed) {
    metricsBuilder.setVideoFramesPlayed(videoFramesPlayed);
  }

  public static void setNetworkBytesRead(
      PlaybackMetrics.Builder metricsBuilder, long networkBytesRead) {
    metricsBuilder.setNetworkBytesRead(networkBytesRead);
  }

}
