/*
 * Plays an animated GIF resource in an image view by decoding it into a Movie and drawing the
 * frame that matches elapsed time on each onDraw. The resource id comes from the layout's src or
 * background attribute, or from a later setBackgroundResource call; without a decodable id the
 * view behaves as a plain image view. Frames advance only while setAnimation(true) is in effect,
 * and each advancing draw calls invalidate to schedule the next. A critical time, by default one
 * movie duration, fires the play-over listener once.
 */
package com.talletia.linkpro.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends AppCompatImageView {
    private static final int DEFAULT_DURATION = 1000;

    private Movie mMovie;
    /**
     * Uptime in milliseconds of the first drawn frame; 0 means not started, so the clock starts at
     * the first onDraw, not at construction.
     */
    private long mMovieStart = 0;
    /**
     * Layer type held before decoding switched to software rendering; -1 means not yet recorded,
     * so only the first successful decode records it.
     */
    private int mOriginalLayerType = -1;
    private boolean mIsAnimation = false;
    /**
     * Set once the listener has fired, so the callback runs at most once per view.
     */
    private boolean mIsOver = false;
    private boolean mDisplayOnlyOnce = false;
    /**
     * Negative until the first draw, which fills in the movie duration unless setCriticalTime
     * already set a value.
     */
    private int mCriticalTime = -1; // 播放到整个描述时动画还没有消失需要调用播放结束

    private OnPlayOverListener mListener;

    public interface OnPlayOverListener {
        /*播放时间超过一次动画的时长*/
        void onPlayOver();
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The src attribute in the android namespace wins; background is read only when src gives
        // no resource id.
        int id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        if (id == 0) {
            id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
        }
        if (id == 0) {
            /*两种方式在本类中都没有配置*/
            return;
        }
        init(id);
    }

    @SuppressLint("NewApi")
    private void init(int id) {
        // openRawResource throws Resources.NotFoundException for an id with no raw data;
        // setBackgroundResource catches it.
        InputStream is = getResources().openRawResource(id);
        try {
            // A null result from decodeStream is stored too, so drawing and measuring fall back to
            // the image view.
            mMovie = Movie.decodeStream(is);
            if (mMovie == null) {
                if (mOriginalLayerType != -1) {
                    setLayerType(mOriginalLayerType, null);
                }
                return;
            }
            if (mOriginalLayerType == -1) {
                /*处理在xml中使用android:background**/
                mOriginalLayerType = getLayerType();
            }
            // Movie frames are drawn with software rendering, so the layer type is switched after
            // every successful decode.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 表示只显示gif一次
     *
     * @param isDisplay；
     *     true:gif播放一次
     *     false:gif循环播放
     */
    public void displayOnce(boolean isDisplay) {
        mDisplayOnlyOnce = isDisplay;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mMovie == null) {
            super.onDraw(canvas);
        } else {
            long now = SystemClock.uptimeMillis();
            if (mMovieStart == 0) {
                mMovieStart = now;
            }
            int duration = mMovie.duration();
            // A zero duration becomes 1000 ms, so the modulo below never divides by zero.
            if (duration == 0) {
                duration = DEFAULT_DURATION;
            }
            if (mCriticalTime < 0) {
                mCriticalTime = duration;
            }

            // The flag is set only when a listener is present, so a listener attached later still
            // gets its one call.
            if (!mIsOver && (now - mMovieStart) >= mCriticalTime) {
                /*只需通知一次动画结束*/
                if (mListener != null) {
                    mIsOver = true;
                    mListener.onPlayOver();
                }
            }

            // Example: an 800 ms movie with 2000 ms elapsed gives relTime 400, so looping wraps by
            // modulo.
            int relTime = (int) ((now - mMovieStart) % duration);
            mMovie.setTime(relTime);
            // In once mode, after one full duration the last frame is drawn and mIsAnimation is
            // cleared without invalidate, so redraws stop.
            if (mDisplayOnlyOnce && (now - mMovieStart) >= duration) {
                mIsAnimation = false;
                mMovie.setTime(duration);
                mMovie.draw(canvas, (getWidth() - mMovie.width()) / 2.0f, (getHeight() - mMovie.height()) / 2.0f);
            } else if (mIsAnimation) {
                mMovie.draw(canvas, (getWidth() - mMovie.width()) / 2.0f, (getHeight() - mMovie.height()) / 2.0f);
                invalidate();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The view takes the movie's pixel size regardless of the parent's measure specs.
            setMeasuredDimension(mMovie.width(), mMovie.height());
        }
    }

    public void setAnimation(boolean isAnimation) {
        mIsAnimation = isAnimation;
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        try {
            // A decode failure here stores a null movie, returning the view to plain image
            // drawing.
            init(resid);
        } catch (Resources.NotFoundException e) {
            // Ids with no raw data, such as 0 or a colour, leave the current movie as is.
        }
    }

    /**
     * 有些gif图片最后一帧的图片停留时间特别长，码流中不会标识动画播放结束已经动画播放几次
     * 这样调用者无法判断动画是否结束，因此，提供一个临界时间，无论动画是否播放结束，
     * 播放到指定时间时都算动画播放结束
     *
     * @param time
     */
    public void setCriticalTime(int time) {
        // A negative time makes the next draw reset it to the movie duration.
        mCriticalTime = time;
    }

    public void setOnGifPlayOverListener(OnPlayOverListener listener) {
        mListener = listener;
    }
}
