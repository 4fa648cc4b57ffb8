// Part of the Aliyun player stand-in: the AliListPlayer that plays its sources through the Android host's
// android.media.MediaPlayer, reports state changes with the SDK's state numbers (IPlayer.idle ... error) and,
// while playing, the position in milliseconds (InfoCode.CurrentPosition) every 500 ms.
package com.aliyun.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;

import java.util.HashMap;
import java.util.Map;

class HostMediaListPlayer implements AliListPlayer {
    private static final long POSITION_PERIOD_MS = 500;

    private final Map<String, String> urls = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable positionReport = this::reportPosition;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean autoPlay;
    private int state = idle;
    private String currentUid;
    private OnInfoListener onInfo;
    private OnErrorListener onError;
    private OnPreparedListener onPrepared;
    private OnStateChangedListener onStateChanged;

    HostMediaListPlayer(Context context) {
    }

    @Override
    public void addUrl(String url, String uid) {
        urls.put(uid, url);
    }

    @Override
    public boolean moveTo(String uid) {
        String url = urls.get(uid);
        if (url == null) return false;
        currentUid = uid;
        load(url);
        return true;
    }

    /** Sources are loaded when moved to; nothing is fetched ahead. */
    @Override
    public void setPreloadCount(int count) {
    }

    @Override
    public void prepare() {
        if (currentUid != null && (state == idle || state == stopped || state == error)) load(urls.get(currentUid));
    }

    private void load(String url) {
        releasePlayer();
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(p -> {
            if (p != mediaPlayer) return;
            setState(prepared);
            if (onPrepared != null) onPrepared.onPrepared();
            if (autoPlay) start();
        });
        mp.setOnCompletionListener(p -> {
            if (p != mediaPlayer) return;
            handler.removeCallbacks(positionReport);
            setState(completion);
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p == mediaPlayer) fail(what, "MediaPlayer error " + what + "/" + extra);
            return true;
        });
        try {
            mp.setDataSource(url);
            if (surface != null) mp.setSurface(surface);
            setState(initalized);
            mp.prepareAsync();
        } catch (Exception e) {
            fail(-1, String.valueOf(e.getMessage()));
        }
    }

    private void fail(int code, String msg) {
        handler.removeCallbacks(positionReport);
        setState(error);
        if (onError != null) onError.onError(new ErrorInfo(code, msg));
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChanged != null) onStateChanged.onStateChanged(newState);
    }

    private void reportPosition() {
        if (mediaPlayer == null || state != started) return;
        if (onInfo != null) onInfo.onInfo(new InfoBean(InfoCode.CurrentPosition, mediaPlayer.getCurrentPosition()));
        handler.postDelayed(positionReport, POSITION_PERIOD_MS);
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    /** The view showing the video does the scaling; the player keeps nothing for it. */
    @Override
    public void setScaleMode(ScaleMode mode) {
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void start() {
        if (mediaPlayer == null || !(state == prepared || state == paused || state == completion || state == started)) return;
        mediaPlayer.start();
        setState(started);
        handler.removeCallbacks(positionReport);
        reportPosition();
    }

    @Override
    public void pause() {
        if (mediaPlayer == null || state != started) return;
        mediaPlayer.pause();
        handler.removeCallbacks(positionReport);
        setState(paused);
    }

    @Override
    public void stop() {
        if (mediaPlayer == null || state < prepared || state == error) return;
        mediaPlayer.stop();
        handler.removeCallbacks(positionReport);
        setState(stopped);
    }

    @Override
    public void release() {
        releasePlayer();
        state = idle;
    }

    private void releasePlayer() {
        handler.removeCallbacks(positionReport);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void seekTo(long position, SeekMode mode) {
        if (mediaPlayer == null || state < prepared || state == stopped || state == error) return;
        // The SeekMode argument is ignored here: MediaPlayer.seekTo(int) lands on a nearby sync
        // frame, while the Aliyun SDK's Accurate mode seeks to the exact position.
        mediaPlayer.seekTo((int) position);
        if (onInfo != null) onInfo.onInfo(new InfoBean(InfoCode.CurrentPosition, position));
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null || state < prepared || state == error ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChanged = l;
    }
}
