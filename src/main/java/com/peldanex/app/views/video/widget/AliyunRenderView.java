/*
 * Wraps one AliListPlayer, created in the constructor, and forwards list, playback and listener
 * calls straight to it. Video appears only after setSurfaceType adds a TextureView. When that
 * view's surface texture becomes available, a Surface built on it is handed to the player, and
 * when the texture is destroyed the player's surface is cleared. Items are added with addUrl under
 * a uid and selected with moveTo before prepare and start.
 */
package com.peldanex.app.views.video.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;

/**
 * The video view of the player screen: a TextureView showing an AliListPlayer, whose controls it passes on.
 */
public class AliyunRenderView extends FrameLayout {
    /**
     * setSurfaceType ignores its argument and always builds a TextureView, which is the only value
     * here.
     */
    public enum SurfaceType { TEXTURE_VIEW }

    private final AliListPlayer player;

    public AliyunRenderView(Context context) {
        this(context, null);
    }

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The player exists from construction, so the forwarding methods can be called before any
        // surface is attached.
        player = AliPlayerFactory.createAliListPlayer(context);
    }

    public void setSurfaceType(SurfaceType type) {
        // Clears any earlier children, so repeated calls leave exactly one TextureView.
        removeAllViews();
        TextureView textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // A new Surface wraps the texture each time it becomes available.
                player.setSurface(new Surface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Detaches the player before the texture goes; returning true lets the TextureView
                // release the SurfaceTexture itself.
                player.setSurface(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    public void setScaleModel(IPlayer.ScaleMode mode) {
        player.setScaleMode(mode);
    }

    public void setOnInfoListener(IPlayer.OnInfoListener l) {
        player.setOnInfoListener(l);
    }

    public void setOnErrorListener(IPlayer.OnErrorListener l) {
        player.setOnErrorListener(l);
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        player.setOnPreparedListener(l);
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener l) {
        player.setOnStateChangedListener(l);
    }

    /**
     * The uid names the item so that moveTo can select it later.
     */
    public void addUrl(String url, String uid) {
        player.addUrl(url, uid);
    }

    public void setPreLoad(int count) {
        player.setPreloadCount(count);
    }

    public void moveTo(String uid) {
        player.moveTo(uid);
    }

    public void prepare() {
        player.prepare();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        player.release();
    }

    public void seekTo(long position, IPlayer.SeekMode mode) {
        player.seekTo(position, mode);
    }

    public long getDuration() {
        return player.getDuration();
    }
}
