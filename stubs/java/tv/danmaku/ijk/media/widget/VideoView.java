// Stand-in for ijkplayer's tv.danmaku.ijk.media.widget.VideoView, which no registry serves: a plain
// view that plays nothing on screen. start() reads the stream at the path it was given (an http
// URL) on a thread of its own and reports as the real player does, on the main thread: prepared
// once the stream answers with data, buffering as it is read, completion at its end, and an error
// (MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO) when it can't be read. Only the members the app calls.
package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoView extends View implements IMediaPlayer {

    private final Handler main = new Handler(Looper.getMainLooper());
    private String path;
    private volatile boolean playing;
    private volatile boolean paused;
    private boolean mute;
    private Thread reader;
    private OnPreparedListener onPrepared;
    private OnErrorListener onError;
    private OnCompletionListener onCompletion;
    private OnBufferingUpdateListener onBuffering;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        this.path = path;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBuffering = l;
    }

    /**
     * This only sets a flag that isPlaying reads, so the reading thread carries on and its
     * buffering and completion events still arrive; pausing a real player halts playback until it
     * is resumed.
     */
    public void setPause(boolean pause) {
        paused = pause;
    }

    public void setIsMute(boolean isMute) {
        mute = isMute;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    public void start() {
        stopPlayback();
        final String url = path;
        final Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                read(url, Thread.currentThread());
            }
        }, "ijk-stand-in");
        reader = t;
        playing = true;
        t.setDaemon(true);
        t.start();
    }

    public void stopPlayback() {
        playing = false;
        Thread t = reader;
        reader = null;
        if (t != null) {
            t.interrupt();
        }
    }

    private void read(String url, Thread self) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                report(self, ERROR, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                return;
            }
            long length = c.getContentLength();
            long read = 0;
            boolean prepared = false;
            byte[] buffer = new byte[4096];
            try (InputStream in = c.getInputStream()) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (reader != self) {
                        return;
                    }
                    read += n;
                    if (!prepared) {
                        prepared = true;
                        // Prepared is reported with the first block of bytes, and completion comes
                        // once the stream has been fully downloaded, not when it has been played
                        // through at its own pace as with a real player.
                        report(self, PREPARED, 0, 0);
                    }
                    report(self, BUFFERING, length > 0 ? (int) (read * 100 / length) : 100, 0);
                }
            }
            if (!prepared) {
                report(self, ERROR, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
            } else {
                report(self, COMPLETION, 0, 0);
            }
        } catch (IOException | RuntimeException e) {
            report(self, ERROR, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
        }
    }

    private static final int PREPARED = 1;
    private static final int BUFFERING = 2;
    private static final int COMPLETION = 3;
    private static final int ERROR = 4;

    /** Tells the listener on the main thread, unless this stream was stopped meanwhile. */
    private void report(final Thread self, final int event, final int a, final int b) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (reader != self) {
                    return;
                }
                if (event == PREPARED && onPrepared != null) {
                    onPrepared.onPrepared(VideoView.this);
                } else if (event == BUFFERING && onBuffering != null) {
                    onBuffering.onBufferingUpdate(VideoView.this, a);
                } else if (event == COMPLETION) {
                    playing = false;
                    if (onCompletion != null) {
                        onCompletion.onCompletion(VideoView.this);
                    }
                } else if (event == ERROR) {
                    playing = false;
                    if (onError != null) {
                        onError.onError(VideoView.this, a, b);
                    }
                }
            }
        });
    }
}
