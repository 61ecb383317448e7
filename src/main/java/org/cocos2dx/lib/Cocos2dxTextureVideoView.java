/*
 * Plays a video into a TextureView inside a Cocos2d-x activity and reports playback events, tagged
 * with a view tag, to a listener. A source is set through setVideoFileName or setVideoURL, but
 * openVideo only builds a MediaPlayer once the surface texture exists, so either order works. The
 * MediaPlayer callbacks and the public controls share integer state codes (-1 error, 0 idle, 1
 * preparing, 2 prepared, 3 playing, 4 paused, 5 completed) plus a target state, so that start() or
 * seekTo() called before preparation is applied when mPreparedListener runs. fixSize places and
 * scales the view inside a container rect, clips any overflow and rounds corners through outline
 * providers. A separate background view follows the container rect.
 */
package org.cocos2dx.lib;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.MediaController;

import java.io.IOException;

public class Cocos2dxTextureVideoView extends TextureView implements
        TextureView.SurfaceTextureListener, MediaController.MediaPlayerControl {

    private static final String TAG = "CocosTextureVideoView";
    private static final String AssetResourceRoot = "assets/";

    private static final int EVENT_PLAYING = 0;
    private static final int EVENT_PAUSED = 1;
    private static final int EVENT_STOPPED = 2;
    private static final int EVENT_COMPLETED = 3;
    private static final int EVENT_ERROR = 4;
    private static final int EVENT_PREPARED = 5;
    private static final int EVENT_VIDEO_READY = 6;


    /**
     * Passed back unchanged as the first argument of every onVideoEvent call, so the receiver can
     * tell which view sent it.
     */
    private int mViewTag = 0;
    /**
     * True when mVideoFilePath is a relative path that openVideo opens from the APK assets or the
     * OBB file, rather than through mVideoUri.
     */
    private boolean mIsAssetRouse = false;
    private String mVideoFilePath = null;
    private Uri mVideoUri;
    /**
     * Painted onto the background view by hideVideoCover whenever playback is started, resumed or
     * restarted; changed only by setBackgroundColor with onVideoPrepared set.
     */
    private int mBackgroundColor = 0xFFFFFFFF;
    private boolean mLooping = false;
    private boolean mUserInputEnabled = true;
    private boolean mKeepRatio = false;
    /**
     * Set by setVisibility when the view is hidden during playback, so the next visible call
     * starts playback again.
     */
    private boolean mNeedResume = false;

    private SurfaceTexture mSurfaceTexture = null;
    /**
     * Volatile because ProgressTrackingThread reads it from its own thread while the UI thread may
     * release it and set it to null.
     */
    private volatile MediaPlayer mMediaPlayer = null;
    private Surface mSurface = null;
    /**
     * Not added to any parent here; fixBgView does nothing until some other code attaches it.
     */
    private View mBgView;

    // Size
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    /**
     * -1 means unknown; getDuration caches the first positive value, and openVideo resets it for
     * each new source.
     */
    private int mDuration = -1;
    /**
     * Seek position in milliseconds that is held until the player reaches a playback state; 0
     * means no pending seek.
     */
    private int mSeekWhenPrepared = 0;
    private int mCurrentBufferPercentage = 0;

    private Cocos2dxActivity mCocos2dxActivity;

    private int progressOnStart = 0;

    // States
    private int mCurrentState = 0; // STATE_IDLE
    /**
     * State the caller asked for; mPreparedListener compares it with 3 to decide whether to start
     * on its own once preparation ends.
     */
    private int mTargetState = 0; // STATE_IDLE

    // Container size
    protected int mViewLeft = 0;
    protected int mViewTop = 0;
    protected int mViewWidth = 0;
    protected int mViewHeight = 0;

    // Actual size
    protected int mVisibleLeft = 0;
    protected int mVisibleTop = 0;
    protected int mVisibleWidth = 0;
    protected int mVisibleHeight = 0;

    // Full screen size
    protected boolean mFullScreenEnabled = false;
    protected int mFullScreenWidth = 0;
    protected int mFullScreenHeight = 0;

    // corner radius
    private float mRadiusTL = 0;
    private float mRadiusTR = 0;
    private float mRadiusBL = 0;
    private float mRadiusBR = 0;

    private int mClipLeft = 0;
    private int mClipTop = 0;
    private int mClipRight = 0;
    private int mClipBottom = 0;
    /**
     * When true, mClipLeft..mClipBottom give the part of the oversized video, in view coordinates,
     * that lies inside the container rect.
     */
    private boolean mHasClipBounds = false;


    /**
     * Polls the playback position every 50 ms and passes it to mProgressListener, but only while
     * the state is 3; it ends once interrupted or once mMediaPlayer becomes null.
     */
    class ProgressTrackingThread extends Thread {
        @Override
        public void run() {
            while (!this.isInterrupted() && mMediaPlayer != null) { /** if the mediaPlayer isn't null */
                if (mCurrentState == 3 && mProgressListener != null) {  /** if the player is playing and not null */
                    try {
                        mProgressListener.onProgress(getCurrentPosition());
                    } catch (IllegalStateException e) {
                        // ensure that the mediaplayer reference
                        // wasn't released in another thread while we were
                        // trying to get the current postition
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // Catching InterruptedException clears the interrupt flag, so it is set again
                    // before leaving the loop.
                    Thread.currentThread().interrupt(); /** set the flag */
                    break;
                }
            }
        }
    }

    private ProgressTrackingThread progressTrackingThread;

    private OnVideoEventListener mOnVideoEventListener;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private OnProgressListener mProgressListener;
    private OnDurationListener mDurationListener;

    /**
     * Keeps the texture buffer at the decoded video size whenever the stream reports new
     * dimensions, then asks for a new layout so onMeasure uses the updated size.
     */
    private final MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener =
            (mp, width, height) -> {
                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
                if (mVideoWidth != 0 && mVideoHeight != 0 && mSurfaceTexture != null) {
                    mSurfaceTexture.setDefaultBufferSize(mVideoWidth, mVideoHeight);
                    requestLayout();
                }
            };

    private final MediaPlayer.OnPreparedListener mPreparedListener = mp -> {
        // The info listener reports as handled only the first-frame-rendered notice and returns
        // false for any other info code.
        mp.setOnInfoListener((player, what, extra) -> what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START);
        mCurrentState = 2; // STATE_PREPARED
        if (mOnVideoEventListener != null) {
            mOnVideoEventListener.onVideoEvent(mViewTag, EVENT_PREPARED);
        }
        if (mOnVideoEventListener != null) {
            mOnVideoEventListener.onVideoEvent(mViewTag, EVENT_VIDEO_READY);
        }
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(mMediaPlayer);
        }
        // A tracking thread is started only if a progress listener is already set; any older
        // thread is interrupted first so that only one keeps polling.
        if (mProgressListener != null) {
            if (progressTrackingThread != null) {
                progressTrackingThread.interrupt();
            }
            progressTrackingThread = new ProgressTrackingThread();
            progressTrackingThread.start();
        }

        mVideoWidth = mp.getVideoWidth();
        mVideoHeight = mp.getVideoHeight();
        int seekToPosition = mSeekWhenPrepared;
        // State is now 2, which counts as a playback state, so seekTo performs the pending seek at
        // once and clears mSeekWhenPrepared.
        if (seekToPosition != 0) {
            seekTo(seekToPosition);
        }

        if (mVideoWidth != 0 && mVideoHeight != 0) {
            if (mSurfaceTexture != null) {
                mSurfaceTexture.setDefaultBufferSize(mVideoWidth, mVideoHeight);
            }
            fixSize();
        }
        // Applies a start() that was requested while the player was still preparing.
        if (mTargetState == 3) { // STATE_PLAYING
            start();
        }
    };

    private final MediaPlayer.OnCompletionListener mCompletionListener = mp -> {
        // State 5 still counts as a playback state, so a later start() plays again from the end
        // position the player holds.
        mTargetState = mCurrentState = 5; // STATE_PLAYBACK_COMPLETED
        if (mOnVideoEventListener != null) {
            mOnVideoEventListener.onVideoEvent(mViewTag, EVENT_COMPLETED);
        }
    };

    private final MediaPlayer.OnErrorListener mInternalErrorListener = (mp, framework_err, impl_err) -> {
        Log.d(TAG, "Error: "+framework_err+", "+impl_err);
        mCurrentState = -1;
        mTargetState  = -1;
        if (mOnVideoEventListener != null) {
            mOnVideoEventListener.onVideoEvent(mViewTag, EVENT_ERROR);
        }
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(mMediaPlayer, framework_err, impl_err);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    };

    private final MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener =
            (mp, percent) -> mCurrentBufferPercentage = percent;


    /**
     * Uses a hardware layer and registers itself as the surface texture listener, so openVideo
     * first runs in onSurfaceTextureAvailable unless a source and a texture are both already
     * present.
     */
    public Cocos2dxTextureVideoView(Cocos2dxActivity activity, int viewTag) {
        super(activity);
        mViewTag = viewTag;
        mCocos2dxActivity = activity;
        mBgView = new View(activity);
        mBgView.setVisibility(View.INVISIBLE);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setSurfaceTextureListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public View getBackgroundView() {
        return mBgView;
    }

    public void showVideoCover() {}

    private void hideVideoCover() {
        // Fills the background view with mBackgroundColor; the view stays wherever fixBgView last
        // placed it.
        mBgView.setBackgroundColor(mBackgroundColor);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurfaceTexture = surfaceTexture;
        // Runs a source that was set before the texture existed; with no source set, openVideo
        // returns at once.
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        boolean isValidState = (mTargetState == 3); // STATE_PLAYING
        boolean hasValidSize = (mVideoWidth == width && mVideoHeight == height);

        // Playback starts here only when it was requested and the texture now matches the video
        // size, for example a 1920x1080 video on a 1920x1080 texture.
        if (mMediaPlayer != null && isValidState && hasValidSize) {
            if (mSeekWhenPrepared != 0) {
                seekTo(mSeekWhenPrepared);
            }
            start();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        mSurfaceTexture = null;
        // Releases the player and also clears the target state, so a later surface does not start
        // playback by itself.
        release(true);
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // do nothing
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The measure specs are ignored: before the video size is known the view takes the
        // container size, and after that it takes the visible size computed by fixSize.
        if (mVideoWidth == 0 || mVideoHeight == 0) {
            setMeasuredDimension(mViewWidth, mViewHeight);
        } else {
            setMeasuredDimension(mVisibleWidth, mVisibleHeight);
        }
    }

    /**
     * Stores the container rect so that fixSize() can recompute layout later, for example when
     * full screen is turned off or the ratio mode changes.
     */
    public void setVideoRect(int left, int top, int width, int height) {
        mViewLeft = left;
        mViewTop = top;
        mViewWidth = width;
        mViewHeight = height;

        fixSize(left, top, width, height);
    }

    /**
     * Nothing happens unless the mode actually changes; a zero width or height keeps the
     * previously stored full-screen size.
     */
    public void setFullScreenEnabled(boolean enabled, int width, int height) {
        if(mFullScreenEnabled != enabled) {
            mFullScreenEnabled = enabled;

            if (width != 0 && height != 0) {
                mFullScreenWidth = width;
                mFullScreenHeight = height;
            }

            fixSize();
        }
    }

    public void fixSize() {
        if(mFullScreenEnabled) {
            fixSize(0, 0, mFullScreenWidth, mFullScreenHeight);
        } else {
            fixSize(mViewLeft, mViewTop, mViewWidth, mViewHeight);
        }
    }

    /**
     * Computes the visible rect of the video inside the given container rect and applies it as
     * FrameLayout margins and size. Example with keepRatio, a 1920x1080 video and an 800x600 rect
     * at (L,T): 1920*600 is greater than 800*1080, so the height becomes 600 and the width
     * 1920*600/1080 = 1066; left becomes L-133, and the clip spans 133..933 by 0..600. Without
     * keepRatio the same input gives 800x450 at (L, T+75) with no clip.
     */
    public void fixSize(int left, int top, int width, int height) {

        fixBgView(left, top, width, height);


        // With no known video size, the view simply fills the container.
        if (mVideoWidth == 0 || mVideoHeight == 0) {
            mVisibleLeft = left;
            mVisibleTop = top;
            mVisibleWidth = width;
            mVisibleHeight = height;
            mHasClipBounds = false;

        } else if (width == 0 || height == 0) {
            mVisibleLeft = left;
            mVisibleTop = top;
            mVisibleWidth = mVideoWidth;
            mVisibleHeight = mVideoHeight;
            mHasClipBounds = false;

        } else if (mKeepRatio) {
            // Ensure visible area filled, keep ratio

            if (    //  rectR > videoR
                    // ( width / height ) > ( videoWidth / videoHeight )
                    ((long)mVideoWidth * height) > ((long)width * mVideoHeight) ) {
                mVisibleHeight = height;
                mVisibleWidth = mVideoWidth * height / mVideoHeight;

            } else if (    // rectR < videoR
                        // ( width / height ) < ( videoWidth / videoHeight )
                    ((long)mVideoWidth * height) < ((long)width * mVideoHeight) ) {
                mVisibleWidth = width;
                mVisibleHeight = mVideoHeight * width / mVideoWidth;

            } else {    // rectR == videoR
                mVisibleWidth = width;
                mVisibleHeight = height;
            }

            mVisibleLeft = left + (width - mVisibleWidth) / 2;
            mVisibleTop = top + (height - mVisibleHeight) / 2;

            // Only the keepRatio branch can produce a rect larger than the container, so this is
            // the only place where clip bounds are set.
            if (mVisibleWidth > width || mVisibleHeight > height) {
                // clip rect in view coordinates
                mClipLeft = left - mVisibleLeft;
                mClipTop = top - mVisibleTop;
                mClipRight = mClipLeft + width;
                mClipBottom = mClipTop + height;
                mHasClipBounds = true;
            } else {
                mHasClipBounds = false;
            }
        } else {
            // Ensure visible area in rect, discard ratio

            if (    //  rectR > videoR
                    // ( width / height ) > ( videoWidth / videoHeight )
                    ((long)mVideoWidth * height) > ((long)width * mVideoHeight) ) {
                mVisibleWidth = width;
                mVisibleHeight = mVideoHeight * width / mVideoWidth;

            } else if (    // rectR < videoR
                        // ( width / height ) < ( videoWidth / videoHeight )
                    ((long)mVideoWidth * height) < ((long)width * mVideoHeight) ) {
                mVisibleHeight = height;
                mVisibleWidth = mVideoWidth * height / mVideoHeight;

            } else {
                // rectR == videoR
                mVisibleWidth = width;
                mVisibleHeight = height;
            }

            mVisibleLeft = left + (width - mVisibleWidth) / 2;
            mVisibleTop = top + (height - mVisibleHeight) / 2;
            mHasClipBounds = false;
        }

        // round to ceil:
        mClipRight++;
        mClipTop++;
        mClipBottom++;
        mVisibleWidth++;
        mVisibleHeight++;
        mVisibleLeft++;

        // Keeps the texture buffer size matching the laid-out view size.
        if (mSurfaceTexture != null && mVisibleWidth > 0 && mVisibleHeight > 0) {
            mSurfaceTexture.setDefaultBufferSize(mVisibleWidth, mVisibleHeight);
        }

        // When a size is still zero or negative, WRAP_CONTENT is used instead of a fixed size.
        FrameLayout.LayoutParams the_lp =
                new FrameLayout.LayoutParams( (mVisibleWidth > 0 ? mVisibleWidth : FrameLayout.LayoutParams.WRAP_CONTENT),
                (mVisibleHeight > 0 ? mVisibleHeight: FrameLayout.LayoutParams.WRAP_CONTENT));
        the_lp.leftMargin = mVisibleLeft;
        the_lp.topMargin = mVisibleTop;
        the_lp.gravity = Gravity.LEFT | Gravity.TOP;
        this.setLayoutParams(the_lp);

        // apply radius to visible area
        applyCornerRadius();
    }

    public void setKeepRatio(boolean keepRatio) {
        mKeepRatio = keepRatio;
        fixSize();
    }

    /**
     * Places the background view over the container rect, one pixel wider and one pixel lower than
     * the rect; it does nothing while the view has no parent.
     */
    private void fixBgView(int left, int top, int width, int height) {

        if (mBgView.getParent() == null) {
            return;
        }

        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams( (width > 0 ? (width + 1) : FrameLayout.LayoutParams.WRAP_CONTENT),
                (height > 0 ? height: FrameLayout.LayoutParams.WRAP_CONTENT));
        lp.leftMargin = left;
        lp.topMargin = top + 1;
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        mBgView.setLayoutParams(lp);
    }

    /**
     * Clamps a desired size to a measure spec. UNSPECIFIED keeps the desired size, AT_MOST takes
     * the smaller of the two, and EXACTLY takes the spec size: desired 500 with AT_MOST 300 gives
     * 300 and with EXACTLY 300 also gives 300. Any other mode keeps the desired size.
     */
    public int resolveAdjustedSize(int desiredSize, int measureSpec) {
        int result = desiredSize;

        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case View.MeasureSpec.UNSPECIFIED:
                /* Parent says we can be as big as we want. Just don't be larger
                 * than max size imposed on ourselves.
                 */
                result = desiredSize;
                break;
            case View.MeasureSpec.AT_MOST:
                result = Math.min(desiredSize, specSize);
                break;
            case View.MeasureSpec.EXACTLY:
                // No choice. Do what we are told.
                result = specSize;
                break;
        }
        return result;
    }

    @Override
    public void setVisibility(int visibility) {
        // Only the background view receives the real visibility value.
        mBgView.setVisibility(visibility);

        if(visibility == View.INVISIBLE || visibility == View.GONE) {

            // Saves the position when hidden while playing, so the next visible call can restart
            // playback.
            if (isPlaying()) {
                mNeedResume = true;
                mSeekWhenPrepared = getCurrentPosition();
            }

        } else if (mNeedResume) {
            start();
            mNeedResume = false;
        }

        // The TextureView itself always stays VISIBLE; it is hidden by setting its alpha to 0.
        super.setVisibility(View.VISIBLE);
        super.setAlpha(visibility == View.VISIBLE ? 1.0f : 0.0f);
    }

    /**
     * Strips a leading "assets/" prefix first. A path that then starts with "/" is played as a
     * URI, and any other path is opened as an asset: "assets/movie/a.mp4" becomes the asset
     * "movie/a.mp4", while "/sdcard/a.mp4" goes through Uri.parse.
     */
    public void setVideoFileName(String path) {

        if (path.startsWith(AssetResourceRoot)) {
            path = path.substring(AssetResourceRoot.length());
        }

        if(path.startsWith("/")) {
            mIsAssetRouse = false;
            setVideoURI(Uri.parse(path));
        } else {
            mVideoFilePath = path;
            mIsAssetRouse = true;
            // The asset path is also stored as mVideoUri, which the failure log in openVideo
            // prints.
            setVideoURI(Uri.parse(path));
        }
    }

    public void setVideoURL(String url) {
        mIsAssetRouse = false;
        setVideoURI(Uri.parse(url));
    }

    /**
     * Clears any pending seek and the known video size before opening, so onMeasure falls back to
     * the container size until the new video reports its dimensions.
     */
    private void setVideoURI(Uri uri) {
        mVideoUri = uri;
        mSeekWhenPrepared = 0;
        mVideoWidth = 0;
        mVideoHeight = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * Only stored here; openVideo applies it to each new MediaPlayer, so a change takes effect
     * with the next source or surface.
     */
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setUserInputEnabled(boolean enabled) {
        mUserInputEnabled = enabled;
    }

    private void openVideo() {
        // Nothing is opened until there is both a surface texture and a source of the kind
        // selected by mIsAssetRouse.
        if (mSurfaceTexture == null || (
                mIsAssetRouse ? (mVideoFilePath == null) : (mVideoUri == null))) {
            return;
        }

        // Let music player send pause command to music selfs.
        Intent i = new Intent("com.android.music.musicservicecommand");
        i.putExtra("command", "pause");
        mCocos2dxActivity.sendBroadcast(i);

        // Passing false keeps the target state, so a start() requested before this call still
        // fires when preparation finishes.
        release(false);
        try {
            mMediaPlayer = new MediaPlayer();
            // Listeners are attached before the data source and prepareAsync, so no preparation,
            // size or error callback is missed.
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mInternalErrorListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mSurface = new Surface(mSurfaceTexture);
            mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.setLooping(mLooping);

            mDuration = -1;
            mCurrentBufferPercentage = 0;

            if (mIsAssetRouse) {
                AssetFileDescriptor file = null;
                // The APK assets are tried first. An IOException is rethrown only when no OBB file
                // exists; otherwise the path is looked up in the OBB file.
                try {
                    file = mCocos2dxActivity.getAssets().openFd(mVideoFilePath);
                } catch (IOException e) {
                    if (Cocos2dxHelper.getObbFile() == null) {
                        throw e;
                    }
                }
                // If the asset lookup fails, the OBB file is tried next.
                if (file == null && Cocos2dxHelper.getObbFile() != null) {
                    file = Cocos2dxHelper.getObbFile().getAssetFileDescriptor(mVideoFilePath);
                }
                mMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // Closing the descriptor right after setDataSource means this method holds no open
                // asset handle.
                file.close();
            } else {
                mMediaPlayer.setDataSource(mCocos2dxActivity, mVideoUri);
            }

            // Preparation is asynchronous; mPreparedListener moves the state from 1 to 2 when it
            // completes.
            mMediaPlayer.prepareAsync();

            // STATE_PREPARING
            mCurrentState = 1;

        } catch (IOException ex) {
            Log.w(TAG, "Unable to open content: " + mVideoUri, ex);
            mCurrentState = -1;
            mTargetState = -1;
            if (mOnVideoEventListener != null) {
                mOnVideoEventListener.onVideoEvent(mViewTag, EVENT_ERROR);
            }
        } catch (IllegalArgumentException ex) {
            Log.w(TAG, "Unable to open content: " + mVideoUri, ex);
            mCurrentState = -1;
            mTargetState = -1;
            if (mOnVideoEventListener != null) {
                mOnVideoEventListener.onVideoEvent(mViewTag, EVENT_ERROR);
            }
        }
    }

    /**
     * Resets and frees the player and the Surface wrapping the texture; the target state is
     * cleared only when asked, so suspend keeps a pending start.
     */
    private void release(boolean cleartargetstate) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = 0;
            if (cleartargetstate) {
                mTargetState = 0;
            }
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    /**
     * Stops the progress thread and frees the player, so further playback needs a new openVideo
     * through a new source or surface.
     */
    public void stopPlayback() {
        if (progressTrackingThread != null)
            progressTrackingThread.interrupt();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = 0;
            mTargetState = 0;
        }
    }

    public void suspend() {
        release(false);
    }

    /* play interfaces */
    @Override
    public boolean canPause() {return true;}

    @Override
    public boolean canSeekBackward() {return true;}

    @Override
    public boolean canSeekForward() {return true;}

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = 3;
            if (mOnVideoEventListener != null) {
                mOnVideoEventListener.onVideoEvent(mViewTag, EVENT_PLAYING);
            }
        }
        mTargetState = 3;
        hideVideoCover();
    }

    @Override
    public void pause() {
        // The position is read before the state check; outside a playback state getCurrentPosition
        // returns 0.
        progressOnStart = this.getCurrentPosition();
        if (isInPlaybackState()) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mCurrentState = 4;
                if (mOnVideoEventListener != null) {
                    mOnVideoEventListener.onVideoEvent(mViewTag, EVENT_PAUSED);
                }
            }
        }
        // Setting the target to paused also keeps a preparing player from starting when it becomes
        // prepared.
        mTargetState = 4;
    }

    public void stop() {
        // Only acts while actually playing; a paused or completed player is left untouched and no
        // event is sent.
        if (isInPlaybackState()) {
            if (mMediaPlayer.isPlaying()) {
                stopPlayback();
                if (mOnVideoEventListener != null) {
                    mOnVideoEventListener.onVideoEvent(mViewTag, EVENT_STOPPED);
                }
            }
        }
    }

    public void resume() {
        if (isInPlaybackState()) {
            // Only a paused player (state 4) is resumed; unlike start(), the target state is left
            // unchanged.
            if (mCurrentState == 4) {
                mMediaPlayer.start();
                mCurrentState = 3;
                if (mOnVideoEventListener != null) {
                    mOnVideoEventListener.onVideoEvent(mViewTag, EVENT_PLAYING);
                }
            }
        }
        hideVideoCover();
    }

    public void restart() {
        // Seeks to the start and plays in any playback state, including 5, without sending an
        // event.
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(0);
            mMediaPlayer.start();
            mCurrentState = 3;
            mTargetState = 3;
        }
        hideVideoCover();
    }

    @Override
    public int getAudioSessionId()
    {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getAudioSessionId();
        }
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        if (mMediaPlayer != null) {
            // Returns the last value from the buffering listener, which openVideo resets to 0 for
            // each new source.
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        // A local copy of the volatile field keeps the player from becoming null between the check
        // and the call when the progress thread calls this.
        MediaPlayer player = mMediaPlayer;
        if (isInPlaybackState() && player != null) {
            return player.getCurrentPosition();
        } else {
            return 0;
        }
    }

    @Override
    public int getDuration() {
        // Outside a playback state the cached value is reset to -1, so each new source reads a
        // fresh duration.
        if (isInPlaybackState()) {
            if (mDuration > 0) {
                return mDuration;
            }
            mDuration = mMediaPlayer.getDuration();
            return mDuration;
        }
        mDuration = -1;
        return mDuration;
    }

    /**
     * Unlike getDuration, this asks the player whenever one exists, even while it is preparing,
     * and never caches.
     */
    public long getVideoDuration() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getDuration();
        } else {
            return -1;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(int i) {
        if (isInPlaybackState()) {
            // From API 26 the seek goes to the nearest sync frame at or after the requested time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mMediaPlayer.seekTo(i, MediaPlayer.SEEK_NEXT_SYNC);
            } else {
                mMediaPlayer.seekTo(i);
            }
            mSeekWhenPrepared = 0;
        } else {
            // Before preparation the position is kept, and mPreparedListener or
            // onSurfaceTextureSizeChanged applies it later.
            mSeekWhenPrepared = i;
        }
    }

    public boolean isInPlaybackState() {
        // MEDIA_ERROR        = -1;
        // STATE_IDLE         = 0;
        // STATE_PREPARING    = 1;
        // STATE_PREPARED     = 2;
        // STATE_PLAYING      = 3;
        // STATE_PAUSED       = 4;
        // STATE_PLAYBACK_COMPLETED = 5;

        return (mMediaPlayer != null && mCurrentState != -1 && mCurrentState != 0 && mCurrentState != 1);
    }

    /**
     * Despite its name, this installs the listener that receives every EVENT_ code, not only
     * completion.
     */
    public void setOnCompletionListener(OnVideoEventListener mOnCompletionListener) {
        this.mOnVideoEventListener = mOnCompletionListener;
    }
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    /**
     * Receives the view tag and one of the EVENT_ constants.
     */
    public interface OnVideoEventListener {
        void onVideoEvent(int mViewTag, int event);
    }

    interface OnProgressListener {
        void onProgress(int progress);
    }

    interface OnDurationListener {
        void onDuration(int duration);
    }

    /**
     * The polling thread is started only by the next preparation, not by this call.
     */
    void setOnProgressListener(OnProgressListener onProgressListener) {
        this.mProgressListener = onProgressListener;
    }

    void removeProgressListener() {
        if (progressTrackingThread != null) {
            progressTrackingThread.interrupt();
            progressTrackingThread = null;
        }
        this.mProgressListener = null;
    }

    /**
     * Calls back once, immediately, and only when a positive duration is already known; nothing is
     * kept for later.
     */
    void setDurationListener(OnDurationListener durationListener) {
        if (getDuration() > 0) {
            durationListener.onDuration(getDuration());
        }
    }

    /**
     * The color is shown at once on the background view; it becomes the color used by
     * hideVideoCover only when onVideoPrepared is true.
     */
    public void setBackgroundColor(int color, boolean onVideoPrepared) {
        if(onVideoPrepared)
            mBackgroundColor = color;

        mBgView.setVisibility(View.VISIBLE);
        mBgView.setBackgroundColor(color);
    }

    /**
     * The flag order is tl, bl, tr, br, unlike the TL, TR, BL, BR order of the fields.
     */
    public void setCornerRadius(float radius, boolean tl, boolean bl, boolean tr, boolean br) {
        mRadiusTL = tl ? radius : 0;
        mRadiusTR = tr ? radius : 0;
        mRadiusBL = bl ? radius : 0;
        mRadiusBR = br ? radius : 0;
        applyCornerRadius();
        applyBgCornerRadius();
    }

    /**
     * Copies radii and clip bounds into final locals that the outline provider captures, so later
     * changes need another call; fixSize and setCornerRadius make that call. With clip bounds the
     * rounded rect follows the container edges, for example 133..934 in the fixSize example,
     * rather than the edges of the oversized video.
     */
    private void applyCornerRadius() {
        final float r = mRadiusTL;
        final float rTR = mRadiusTR;
        final float rBL = mRadiusBL;
        final float rBR = mRadiusBR;

        boolean hasRadius = (r != 0) || (rTR != 0) || (rBL != 0) || (rBR != 0);
        boolean clip = mHasClipBounds;
        final int cL = mClipLeft;
        final int cT = mClipTop;
        final int cR = mClipRight;
        final int cB = mClipBottom;

        // Only clip if we actually need it (square corners + no clip = no clipping needed)
        if (!hasRadius && !clip) {
            setClipToOutline(false);
            setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            return;
        }

        setClipToOutline(true);

        // When all four corners match, a single round rect is enough; a radius of 0 with clip
        // bounds gives a plain rectangular clip.
        if (r == rTR && r == rBL && r == rBR) {
            // Uniform corner radius
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int l = clip ? cL : 0;
                    int t = clip ? cT : 0;
                    int ri = clip ? cR : view.getWidth();
                    int b = clip ? cB : view.getHeight();

                    if (r > 0) {
                        outline.setRoundRect(l, t, ri, b, r);
                    } else {
                        outline.setRect(l, t, ri, b);
                    }
                }
            });
        } else {
            // Asymmetric corners: each corner has horizontal + vertical radius pairs
            final float[] radii = new float[] {r, r, rTR, rTR, rBR, rBR, rBL, rBL};
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int l = clip ? cL : 0;
                    int t = clip ? cT : 0;
                    int ri = clip ? cR : view.getWidth();
                    int b = clip ? cB : view.getHeight();

                    Path path = new Path();
                    path.addRoundRect(l, t, ri, b, radii, Path.Direction.CW);
                    // From API 33 setPath is used; older levels use setConvexPath.
                    if (Build.VERSION.SDK_INT >= 33) {
                        outline.setPath(path);
                    } else {
                        outline.setConvexPath(path);
                    }
                }
            });
        }
    }

    /**
     * Same corner logic as applyCornerRadius, but the background view is never offset, so its
     * outline always covers its full bounds.
     */
    private void applyBgCornerRadius() {
        final float r = mRadiusTL;
        final float rTR = mRadiusTR;
        final float rBL = mRadiusBL;
        final float rBR = mRadiusBR;

        boolean hasRadius = (r != 0) || (rTR != 0) || (rBL != 0) || (rBR != 0);

        if (!hasRadius) {
            mBgView.setClipToOutline(false);
            mBgView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            return;
        }

        mBgView.setClipToOutline(true);

        if (r == rTR && r == rBL && r == rBR) {
            mBgView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int left = 0;
                    int top = 0;
                    int right = view.getWidth();
                    int bottom = view.getHeight();
                    outline.setRoundRect(left, top, right, bottom, r);
                }
            });
        } else {
            final float[] radii = new float[]{r, r, rTR, rTR, rBR, rBR, rBL, rBL};
            mBgView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Path path = new Path();
                    path.addRoundRect(0, 0, view.getWidth(), view.getHeight(), radii, Path.Direction.CW);
                    if (Build.VERSION.SDK_INT >= 33) {
                        outline.setPath(path);
                    } else {
                        outline.setConvexPath(path);
                    }
                }
            });
        }
    }
}
