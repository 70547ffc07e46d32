/*
 * Plays a single URI. setVideoURI posts openVideo to the handler, which builds a fresh MediaPlayer
 * and prepares it asynchronously; onPrepared then requests a layout and starts playback if it is
 * still wanted. currentState tracks what the player has reached and targetState tracks what
 * callers asked for, so a start or pause made before preparation is honoured later. The surface
 * callbacks attach and detach the display as the surface comes and goes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays one video with a MediaPlayer on its surface, sized to the video within a maximum size.
 */
public final class VideoPlayerView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener {

    /**
     * The states are ordered so that ">= STATE_PREPARED" means prepared, playing or paused.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    public MediaPlayer mediaPlayer;
    public final Handler handler = new Handler();
    /**
     * Opens the video from the handler's queue.
     */
    public final Runnable pendingRunnable = new Runnable() {
        @Override
        public void run() {
            openVideo();
        }
    };
    public int currentState = STATE_IDLE;
    public int targetState = STATE_IDLE;
    public Uri uri;
    public Point maxSize = new Point();
    public SurfaceHolder surfaceHolder;
    public MediaPlayer.OnCompletionListener onCompletionListener;
    public MediaPlayer.OnPreparedListener onPreparedListener;

    public VideoPlayerView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public final void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public final void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public final void setMaxSize(Point maxSize) {
        this.maxSize = maxSize;
        requestLayout();
    }

    public final void setVideoURI(Uri uri) {
        this.uri = uri;
        // Posting defers the opening until after the current call returns. Calling twice posts
        // twice and opens twice, and the second player replaces the first.
        handler.post(pendingRunnable);
    }

    public final void openVideo() {
        // The previous player is released before a new one is made, so the view holds at most one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(onCompletionListener);
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            // surfaceHolder is still null if the surface does not exist yet; surfaceCreated
            // attaches the display later.
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
            targetState = STATE_PLAYING;
        } catch (IOException | RuntimeException e) {
            Log.e(MessageHelper.tagOf(VideoPlayerView.class), "can't open " + uri, e);
            currentState = STATE_IDLE;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        currentState = STATE_PREPARED;
        requestLayout();
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(mp);
        }
        // Starts only if no pause was requested during preparation.
        if (targetState == STATE_PLAYING) {
            start();
        }
    }

    public final void start() {
        // Before preparation only the wish is recorded; onPrepared acts on it.
        if (mediaPlayer != null && currentState >= STATE_PREPARED) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    public final void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    public final boolean isPlaying() {
        return mediaPlayer != null && currentState >= STATE_PREPARED && mediaPlayer.isPlaying();
    }

    /**
     * The video's size scaled down, keeping its shape, to fit the maximum size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = maxSize.x;
        int height = maxSize.y;
        if (mediaPlayer != null && currentState >= STATE_PREPARED && mediaPlayer.getVideoWidth() > 0 && mediaPlayer.getVideoHeight() > 0) {
            // The smaller ratio makes both sides fit: a 1920x1080 video in a 960x960 maximum gives
            // a scale of 0.5 and a size of 960x540.
            float scale = Math.min((float) maxSize.x / mediaPlayer.getVideoWidth(), (float) maxSize.y / mediaPlayer.getVideoHeight());
            width = (int) (mediaPlayer.getVideoWidth() * scale);
            height = (int) (mediaPlayer.getVideoHeight() * scale);
        }
        // resolveSize still lets the parent's measure spec cap or override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
