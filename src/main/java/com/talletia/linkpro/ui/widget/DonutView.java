/*
 * Draws a ring gauge as a custom view and builds its spoken description as it draws. Each onDraw
 * runs a fixed sequence. drawDonut works out the ring frame, center and core size and stores them
 * in fields, and the text painters and touch handling then read those fields. Modem, remote-device
 * and data-plan state are read from the AppBackend LiveData values on every frame rather than
 * pushed in, so the picture can change whenever a redraw happens. An external "my data plan"
 * button is moved to sit under the client count, and taps on the core circle are passed on to it.
 */
package com.talletia.linkpro.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import app.logging.AppUtils;
import app.logging.DebugLog;

import device.DeviceInfo;
import device.LocalDevice;
import device.RemoteDevice;

/**
 * Ring-shaped usage gauge. In data-usage mode it draws a 270-degree arc with a core circle, an
 * indicator triangle and usage text. Otherwise it draws a full ring that rotates while the network
 * is connected. Drawing and touch handling use the paints, gradients and animator built in the
 * two-argument constructor, which assigns mRemoteDeviceStatus only when attrs is non-null.
 */
public class DonutView extends View {

  /**
   * Besides these constants, drawUsageInfo also compares mMode with the literal 0 when it chooses
   * between time strings and byte strings.
   */
  public static final int MODE_DATA_USAGE = 0;
  public static final int MODE_TIME_USAGE = 1;

  private static final String TAG = "DonutView";

  /**
   * Canvas.drawArc measures angles in degrees, clockwise from the positive x axis, with y pointing
   * down. 135 is therefore the lower left, and a 270-degree sweep ends at 45 on the lower right,
   * which leaves a 90-degree gap at the bottom.
   */
  private static final int ARC_START = 135;

  private static final int ARC_SWEEP_ANGLE = 270;
  /**
   * These are fractions of the canvas width and height that form the content box; the circle is
   * fitted to the shorter of the two sides.
   */
  private static final float CONTENT_HORIZONTAL_WEIGHT = 0.8f;
  private static final float CONTENT_VERTICAL_WEIGHT = 0.9f;

  /**
   * This is the divider length as a multiple of the stroke width, centered on the ring's midline;
   * a 40 px stroke gives a 52 px line, reaching 26 px inside and 26 px outside.
   */
  private static final float WARNING_DIVIDER_LENGTH = 1.3f;

  /**
   * This alpha byte replaces the alpha of the peeked indicator color when the core ring's color is
   * built.
   */
  private static final int CORE_CIRCLE_BACKGROUND_ALPHA = 0x3d;

  /**
   * The locale and language are captured once in the constructor; a language code ending in "de"
   * selects different text sizes and layout offsets.
   */
  Locale mLocale;
  String mLanguage;

  private float mStrokeWidth;
  private int mBackgroundColor;
  private View mMyDataPlanButton;

  private int[] mGradientColors;
  private float[] mGradientPositions;
  /**
   * A 100x100 rasterized copy of the ring gradient, built on first use and reused on later calls,
   * so that a color can be read at any angle.
   */
  private Bitmap mColorPeekBitmap;

  /**
   * Recomputed by drawDonut on each frame; the text painters and onTouchEvent use the values from
   * the most recent draw.
   */
  private float mDonutCenterX;
  private float mDonutCenterY;
  /**
   * Written by drawClientDeviceCount and read by updateMyDataPlan to place the external button.
   */
  private float mBottomCenterX;
  private float mBottomCenterY;

  private Paint mBackgroundCircle;
  private long mUsedBytes;
  /**
   * The remaining arc is (1 - mPercent) * 270 degrees: 0 gives the full 270-degree arc and 1 gives
   * none. drawDonut forces this to 0.5 when no SIM is detected.
   */
  private double mPercent;
  private Paint mConsumedCircle;
  /**
   * Set to the ring frame's height in drawDonut, which equals the ring diameter minus one stroke
   * width on each side.
   */
  private float mConsumedCircleSize;
  private Paint mBackgroundCoreCircle;
  private Paint mCoreIndicator;
  /**
   * The core circle's diameter. onTouchEvent uses half of it as the tap radius, and drawUsageInfo
   * spreads its text over it.
   */
  private float mCoreSize;
  private int mCoreIndicatorColor;
  private long mLimitedSize;

  private Paint mWarningDivider;
  /**
   * Uses the same angle formula as mPercent: the 0.9 default puts the divider at (1 - 0.9) * 270 +
   * 135 = 162 degrees.
   */
  private double mWarningPercent = 0.9f;

  /**
   * Besides setDataLimitEnable, drawDonut and drawUsageInfo overwrite this from the backend data
   * plan when hasSpecialConnectionState is true, and drawDonut forces it to true when no SIM is
   * detected.
   */
  private boolean mDataLimitEnable;

  private Paint mUsageValuePaint;
  private Paint mUsageLabelPaint;
  private String mFreeValueString;
  private String mFreeUnitString;

  private String mUsedValueString;
  private String mUsedUnitString;

  /**
   * True selects the 270-degree usage gauge with a core and text; false selects the full ring that
   * shows connection state.
   */
  private boolean mDataUsageMode;
  private int mMode = MODE_DATA_USAGE;
  private long mUsedTime;
  /*
     Client device count
  */
  private int mClientDeviceCount = 0;
  private Paint mClientDeviceCountPaint;

  private boolean mNetworkConnected = false;
  private Paint mConnectionStatePaint;

  /**
   * Each draw compares this value with "offline" to choose the offline layout; both constructors
   * take it from AppBackend.
   */
  public MutableLiveData<String> mRemoteDeviceStatus;

  private int[] mNetworkConnectedBackgroundGradientColors;

  private float[] mNetworkConnectedBackgroundGradientPositions;

  private Paint mNetworkConnectedBackgroundCircle;
  private Paint mDisplayStylePaint;

  private static final String ON_LINE_STATUE_OFFLINE = "offline";
  /**
   * The current rotation angle, from 0 to 360, written by the animator listener and applied in
   * drawDonut.
   */
  float mRotationAnimationDegrees = 0;
  private ValueAnimator mAnimator;

  /**
   * Cleared at the start of each onDraw, filled in by the draw methods, and then set as the
   * content description.
   */
  private String mCallVoice = "";


  /**
   * Passing null attrs makes the two-argument constructor skip its styled block, so this line
   * supplies mRemoteDeviceStatus instead.
   */
  public DonutView(Context context) {
    this(context, null);
    mRemoteDeviceStatus = AppBackend.getInstance(context).deviceStatus;
  }

  public DonutView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Clears the will-not-draw flag so the framework calls onDraw for this view.
    setWillNotDraw(false);

    // xml configuration
    if (attrs != null) {
      // The typed array must be recycled once the reads below are done; nothing reads it after
      // recycle.
      TypedArray styled =
          context.obtainStyledAttributes(attrs, R.styleable.DonutView);

      mBackgroundColor = styled.getColor(R.styleable.DonutView_donutBackgroundColor, context.getResources().getColor(R.color.donut_background));
      // mStrokeWidth is still 0 here, so the default stroke width is 0 px.
      mStrokeWidth = styled.getDimensionPixelSize(R.styleable.DonutView_donutStrokeWidth, (int) mStrokeWidth);

      // The initial percent comes from XML and defaults to 0, which gives the full arc.
      mPercent = styled.getFloat(R.styleable.DonutView_donutPercent, 0);

      styled.recycle();

      mRemoteDeviceStatus = AppBackend.getInstance(context).deviceStatus;
    }

    // The first and last colors are the same, so the sweep gradient has no visible seam where 360
    // meets 0 degrees.
    mGradientColors = new int[]{context.getResources().getColor(R.color.donut_consumed_center)
        , context.getResources().getColor(R.color.donut_consumed_start)
        , context.getResources().getColor(R.color.donut_consumed_center_2)
        , context.getResources().getColor(R.color.donut_consumed_end)
        , context.getResources().getColor(R.color.donut_consumed_center)};

    // Stops are fractions of a full turn clockwise from the 3 o'clock direction, the same origin
    // drawArc uses.
    mGradientPositions = new float[]{0, 1f / 8f, 3f / 8f, 3f / 4f, 1};

    // paints
    mBackgroundCircle = new Paint();
    mBackgroundCircle.setAntiAlias(true);
    mBackgroundCircle.setStrokeCap(Paint.Cap.ROUND);
    mBackgroundCircle.setStyle(Paint.Style.STROKE);
    mBackgroundCircle.setStrokeWidth(mStrokeWidth);
    mBackgroundCircle.setColor(mBackgroundColor);

    mBackgroundCoreCircle = new Paint();
    mBackgroundCoreCircle.setAntiAlias(true);
    mBackgroundCoreCircle.setStrokeCap(Paint.Cap.ROUND);
    mBackgroundCoreCircle.setStyle(Paint.Style.STROKE);
    // The core ring is stroked at half the main stroke width.
    mBackgroundCoreCircle.setStrokeWidth(mStrokeWidth / 2);
    mBackgroundCoreCircle.setColor(mBackgroundColor);

    mNetworkConnectedBackgroundCircle = new Paint();
    mNetworkConnectedBackgroundCircle.setAntiAlias(true);
    mNetworkConnectedBackgroundCircle.setStrokeCap(Paint.Cap.ROUND);
    mNetworkConnectedBackgroundCircle.setStyle(Paint.Style.STROKE);
    mNetworkConnectedBackgroundCircle.setStrokeWidth(mStrokeWidth);

    mDisplayStylePaint = new Paint();
    mDisplayStylePaint.setAntiAlias(true);
    mDisplayStylePaint.setTextSize(getResources().getDimension(R.dimen.donut_view_msg_info_style));
    mDisplayStylePaint.setColor(0xFFFFFFFF);
    mDisplayStylePaint.setTextAlign(Paint.Align.CENTER);

    // The start color is repeated at the end, so the rotating ring has no seam.
    mNetworkConnectedBackgroundGradientColors = new int[]{context.getResources().getColor(R.color.donut_view_network_connected_background_color_start)
        , context.getResources().getColor(R.color.donut_view_network_connected_background_color_middle)
        , context.getResources().getColor(R.color.donut_view_network_connected_background_color_end)
        , context.getResources().getColor(R.color.donut_view_network_connected_background_color_start)};
    mNetworkConnectedBackgroundGradientPositions = new float[]{0, 1f / 4f, 3f / 4f, 1f};
    // The animator gives one full turn every 4000 ms and repeats without end, running only while
    // setNetworkConnected(true) has started it.
    mAnimator = ValueAnimator.ofFloat(0, 360);
    mAnimator.setRepeatCount(ValueAnimator.INFINITE);
    mAnimator.setDuration(4000);
    // Each animation frame stores the angle and invalidates, and this is what drives redraws while
    // the ring is spinning.
    mAnimator.addUpdateListener((animator) -> {
      mRotationAnimationDegrees = (Float) animator.getAnimatedValue();
      invalidate();
    });

    mConsumedCircle = new Paint();
    mConsumedCircle.setAntiAlias(true);
    mConsumedCircle.setStrokeCap(Paint.Cap.ROUND);
    mConsumedCircle.setStyle(Paint.Style.STROKE);
    mConsumedCircle.setStrokeWidth(mStrokeWidth);

    // FILL style makes drawArc with a 360-degree sweep paint a solid disc in drawDonut, and the
    // triangle path is drawn as a solid shape.
    mCoreIndicator = new Paint();
    mCoreIndicator.setAntiAlias(true);
    mCoreIndicator.setStrokeCap(Paint.Cap.BUTT);
    mCoreIndicator.setStyle(Paint.Style.FILL);
    // mCoreIndicatorColor is still 0, which is transparent, at this point; drawDonut replaces it
    // with a color peeked from the gradient.
    mCoreIndicator.setColor(mCoreIndicatorColor);

    mWarningDivider = new Paint();
    mWarningDivider.setAntiAlias(true);
    mWarningDivider.setStrokeCap(Paint.Cap.BUTT);
    mWarningDivider.setStyle(Paint.Style.FILL);
    mWarningDivider.setColor(context.getResources().getColor(R.color.donut_warning_divider));
    mWarningDivider
        .setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.warning_divider_width));

    {
      mLocale = context.getResources().getConfiguration().locale;
      mLanguage = mLocale.getLanguage();
      // Language codes ending in "de" get their own label text size; the paint is otherwise set up
      // the same way.
      if (mLanguage != null && mLanguage.endsWith("de")) {
        mUsageLabelPaint = new Paint();
        mUsageLabelPaint.setAntiAlias(true);
        mUsageLabelPaint.setTextSize(getResources()
            .getDimension(R.dimen.donut_view_usage_label_textsize_de));
        mUsageLabelPaint.setColor(0xFFFFFFFF);
        mUsageLabelPaint.setTextAlign(Paint.Align.CENTER);
      } else {
        mUsageLabelPaint = new Paint();
        mUsageLabelPaint.setAntiAlias(true);
        mUsageLabelPaint.setTextSize(getResources()
            .getDimension(R.dimen.donut_view_usage_label_textsize));
        mUsageLabelPaint.setColor(0xFFFFFFFF);
        mUsageLabelPaint.setTextAlign(Paint.Align.CENTER);
      }
    }

    {
      mUsageValuePaint = new Paint();
      mUsageValuePaint.setAntiAlias(true);
      if (mLanguage != null && mLanguage.endsWith("de")) {
        mUsageValuePaint.setTextSize(getResources()
            .getDimension(R.dimen.donut_view_usage_value_textsize_de));
      } else {
        mUsageValuePaint.setTextSize(getResources().getDimension(R.dimen.donut_view_usage_value_textsize));
      }
      mUsageValuePaint.setColor(0xFFFFFFFF);
      mUsageValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    {
      mClientDeviceCountPaint = new Paint();
      mClientDeviceCountPaint.setAntiAlias(true);
      mClientDeviceCountPaint.setColor(getResources().getColor(R.color.clientDeviceCount));
      mClientDeviceCountPaint.setTextAlign(Paint.Align.CENTER);
      mClientDeviceCountPaint.setTextSize(getResources()
          .getDimension(R.dimen.donut_view_client_device_count_textsize));
    }

    {
      mConnectionStatePaint = new Paint();
      mConnectionStatePaint.setAntiAlias(true);
      mConnectionStatePaint.setColor(getResources().getColor(R.color.white));
      mConnectionStatePaint.setTextAlign(Paint.Align.CENTER);
      mConnectionStatePaint.setTextSize(getResources()
          .getDimension(R.dimen.donut_view_no_sim_info));
    }
    // Being clickable lets super.onTouchEvent handle clicks for touches that onTouchEvent does not
    // consume itself.
    setClickable(true);
  }

  /**
   * Gets the gradient color at the tip of the remaining arc by sampling a cached bitmap. A sweep
   * gradient's color depends only on angle, so any radius works. With mPercent 0.5, the angle is
   * 0.5 * 270 + 135 = 270 degrees, cos is 0 and sin is -1, so the pixel read is (50, 25).
   */
  private int peekCoreIndicatorColor() {
    if (mColorPeekBitmap == null) {
      mColorPeekBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(mColorPeekBitmap);
      RectF rectF = new RectF(0.f, 0.f, 100.f, 100.f);
      Paint paint = new Paint();
      SweepGradient sweepGradient =
          new SweepGradient(50.f, 50.f, mGradientColors, mGradientPositions);
      paint.setShader(sweepGradient);
      canvas.drawOval(rectF, paint);
    }
    // This is the same end angle as the consumed arc, (1 - mPercent) * 270 + 135, converted to
    // radians.
    double radian =
        ((float) (1 - mPercent) * ARC_SWEEP_ANGLE + ARC_START) * Math.PI
            / 180;

    // A radius of 25 around the center (50, 50) keeps x and y between 25 and 75, so getPixel stays
    // inside the 100x100 bitmap for any angle.
    int x = (int) (Math.cos(radian) * 100 / 4 + 50);
    int y = (int) (Math.sin(radian) * 100 / 4 + 50);
    return mColorPeekBitmap.getPixel(x, y);
  }

  public double getPercent() {
    return mPercent;
  }

  public double getWarningPercent() {
    return mWarningPercent;
  }

  /**
   * The order matters. drawDonut must run first because it sets the center, core size and ring
   * size that the text methods use. drawClientDeviceCount sets mBottomCenter before
   * updateMyDataPlan reads it.
   */
  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The spoken description is rebuilt on every frame, so it reflects only what this draw
    // painted.
    mCallVoice = "";

    drawDonut(canvas);
    drawUsageInfo(canvas);
    drawOfflineDevice(canvas);
    drawNetworkConnectionState(canvas);
    drawClientDeviceCount(canvas);
    updateMyDataPlan();
    setContentDescription(mCallVoice);
  }

  /**
   * Distance is measured from the donut center stored by the last draw.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    final float x = event.getX();
    final float y = event.getY();
    final double distance =
        Math.sqrt((x - mDonutCenterX) * (x - mDonutCenterX)
            + (y - mDonutCenterY) * (y - mDonutCenterY));
    final int action = event.getAction();
    if (action == MotionEvent.ACTION_UP) {
      // With no SIM detected, every ACTION_UP is consumed here, so no click reaches the button or
      // super.
      if (isNoSimCard()) {
        return true;
      }
      if (mDataUsageMode && mMyDataPlanButton != null) {
        // A release within the core circle's radius is forwarded as a click on the data plan
        // button.
        if (distance <= (mCoreSize / 2)) {
          mMyDataPlanButton.performClick();
          return true;
        }
      }
    }
    // All other events, and releases outside the core, go to the default View handling.
    return super.onTouchEvent(event);
  }

  @Override
  public void setBackgroundColor(int color) {
    mBackgroundColor = color;
    mBackgroundCircle.setColor(color);
    invalidate();
  }

  public void setClientDeviceCount(int clientDeviceCount) {
    this.mClientDeviceCount = clientDeviceCount;
    invalidate();
  }

  public void setDataLimitEnable(boolean enable) {
    this.mDataLimitEnable = enable;
    invalidate();
  }

  public void setDataUsageMode(boolean modeF) {
    this.mDataUsageMode = modeF;
    invalidate();
  }

  public void setLimitedSize(long size) {
    this.mLimitedSize = size;
    invalidate();
  }

  public void setMode(int mode) {
    this.mMode = mode;
    invalidate();
  }

  public void setMyDataPlanButton(View v) {
    this.mMyDataPlanButton = v;
    invalidate();
  }

  /**
   * Starting the animator makes redraws happen through its update listener. Cancelling stops those
   * redraws without calling invalidate here, so the static ring appears on the next redraw.
   */
  public void setNetworkConnected(boolean connected) {
    mNetworkConnected = connected;
    if (mNetworkConnected) {
      mAnimator.start();
    } else {
      mAnimator.cancel();
    }
  }

  public void setPercent(double percent) {
    mPercent = percent;
    invalidate();
  }

  public void setUsedBytes(long usedBytes) {
    this.mUsedBytes = usedBytes;
    invalidate();
  }

  public void setUsedTime(long usedTime) {
    this.mUsedTime = usedTime;
    invalidate();
  }

  /**
   * This setter does not invalidate; the new divider angle is used on the next draw.
   */
  public void setWarningPercent(double percent) {
    mWarningPercent = percent;
  }

  private void drawClientDeviceCount(Canvas canvas) {
    String deviceCount = getResources().getString(R.string.donut_client_device_count, mClientDeviceCount);
    // In the special offline state the count shows as "--" plus a description in data-usage mode,
    // and as an empty string otherwise.
    if (AppUtils.hasSpecialConnectionState(getContext()) &&
        mRemoteDeviceStatus.getValue().equals(ON_LINE_STATUE_OFFLINE)){
      deviceCount = "--" + getResources().getString(R.string.donut_device_count_des);
      if(!mDataUsageMode){
        deviceCount="";
      }
    }

    // The text bounds are measured even when nothing is drawn, because mBottomCenterY depends on
    // their height.
    Rect bounds = new Rect();
    mClientDeviceCountPaint.getTextBounds(deviceCount, 0,
        deviceCount.length(), bounds);

    Paint.FontMetricsInt fm = mClientDeviceCountPaint.getFontMetricsInt();
    int infoSize = fm.bottom - fm.top;
    // This offset moves the baseline so the text is vertically centered on the given y. For
    // example, with top -30 and bottom 8 the size is 38 and the offset is 30 - 19 = 11, so the
    // glyphs span y - 19 to y + 19.
    int adjustInfoTextBaseline = -fm.top - infoSize / 2;
    float countCenterX = mDonutCenterX;
    // (core + ring) / 4 is halfway between the core radius and the ring radius; with a core of 300
    // and a ring of 600 that is 225 px below center.
    float countCenterY = mDonutCenterY + (mCoreSize + mConsumedCircleSize) / 4;
    if (!mDataUsageMode) {
      // Outside data-usage mode the count sits half a text height below center, mirroring the
      // connection-state text, which sits half a height above.
      countCenterY = mDonutCenterY + (fm.bottom - fm.top) / 2;
    }

    // ODU devices get no count text and no spoken count, but the bottom anchor below is still
    // updated.
    if (!isOduDevice()) {
      canvas.drawText(deviceCount, countCenterX, countCenterY + adjustInfoTextBaseline,
              mClientDeviceCountPaint);
      mCallVoice = mCallVoice + deviceCount;
    }
    mBottomCenterX = mDonutCenterX;
    mBottomCenterY = countCenterY + bounds.height() / 2;
  }

  /**
   * Computes the ring frame, the center and the core size that later draw steps use, then draws
   * one of three forms. In data-usage or special-offline state it draws the arc and core; when
   * disconnected it draws a plain full ring; when connected it draws a rotating gradient ring.
   */
  private void drawDonut(Canvas canvas) {
    // get canvas size
    int canvasW = canvas.getWidth();
    int canvasH = canvas.getHeight();

    // get horizontal and vertical content size
    float contentHorizontalLength = canvasW * CONTENT_HORIZONTAL_WEIGHT;
    float contentVerticalLength = canvasH * CONTENT_VERTICAL_WEIGHT;

    // get drawable content rect according to donut moved readius and circle content radius
    float circleContentHorizontalBegin = 0;
    float circleContentVerticalBegin = 0;
    float circleContentHorizontalEnd = contentHorizontalLength;
    float circleContentVerticalEnd = contentVerticalLength;
    // These steps fit a square into the content box by centering the shorter side within the
    // longer one.
    if (contentHorizontalLength > contentVerticalLength) {
      circleContentHorizontalBegin = (contentHorizontalLength - contentVerticalLength) / 2;
      circleContentHorizontalEnd = contentHorizontalLength - circleContentHorizontalBegin;
      circleContentVerticalEnd = contentVerticalLength;
    } else if (contentHorizontalLength < contentVerticalLength) {
      circleContentVerticalBegin = (contentVerticalLength - contentHorizontalLength) / 2;
      circleContentHorizontalEnd = contentHorizontalLength;
      circleContentVerticalEnd = contentVerticalLength - circleContentVerticalBegin;
    }
    // In this state the limit flag comes from the backend data plan, overriding whatever
    // setDataLimitEnable stored.
    if (AppUtils.hasSpecialConnectionState(getContext())) {
      mDataLimitEnable = AppBackend.getInstance(getContext()).dataPlanInfo.getValue().mTrafficLimitSwitch;
    }
    // For "de" with the limit off, the square is grown by 38 px on each side on top of the usual
    // centering.
    if (mLanguage != null && mLanguage.endsWith("de") && !mDataLimitEnable) {
      circleContentHorizontalBegin += (canvasW - contentHorizontalLength) / 2 - 38;
      circleContentHorizontalEnd += (canvasW - contentHorizontalLength) / 2 + 38;
      circleContentVerticalBegin += (canvasH - contentVerticalLength) - 38;
      circleContentVerticalEnd += (canvasH - contentVerticalLength) + 38;
    } else {
      // This centers the square horizontally and aligns it to the bottom of the canvas. With a
      // 1000x800 canvas, the content is 800x720, so the square is 720 wide starting at 40. Shifted
      // by 100 and 80, it becomes (140, 80) to (860, 800), centered at x 500 and flush with the
      // bottom.
      circleContentHorizontalBegin += (canvasW - contentHorizontalLength) / 2;
      circleContentHorizontalEnd += (canvasW - contentHorizontalLength) / 2;
      circleContentVerticalBegin += (canvasH - contentVerticalLength);
      circleContentVerticalEnd += (canvasH - contentVerticalLength);
    }

    // Consider stroke width (draw inside)
    float insetDiffDp = 0;
    float density = getContext().getResources().getDisplayMetrics().density;
    // Only at a density of exactly 4.0 is the frame enlarged, by 20 px on each side.
    if (density == 4.0) {
        insetDiffDp = 20;
    }

    // Insetting by the stroke width keeps the stroked ring inside the fitted square.
    RectF frame =
        new RectF(circleContentHorizontalBegin + mStrokeWidth - insetDiffDp,
            circleContentVerticalBegin + mStrokeWidth
                - insetDiffDp, circleContentHorizontalEnd
                - mStrokeWidth + insetDiffDp,
            circleContentVerticalEnd - mStrokeWidth + insetDiffDp);

    mConsumedCircleSize = frame.height();

    // set donut center
    mDonutCenterX = (frame.left + frame.right) / 2;
    mDonutCenterY = (frame.top + frame.bottom) / 2;

    // draw donut there
    SweepGradient sweepGradient =
        new SweepGradient(mDonutCenterX, mDonutCenterY,
            mGradientColors, mGradientPositions);
    mConsumedCircle.setShader(sweepGradient);
    if (mDataUsageMode || (mRemoteDeviceStatus.getValue().equals(ON_LINE_STATUE_OFFLINE) && AppUtils.hasSpecialConnectionState(getContext()))) {
      // With no SIM the stored percent and limit flag are overwritten, and they stay that way
      // after this frame.
      if(isNoSimCard()) {
        mPercent = 0.5;
        mDataLimitEnable = true;
        mConsumedCircle.setColor(Color.BLUE);
      }
      // The ring arcs are skipped in the special offline state, leaving only the core.
      if (!AppUtils.hasSpecialConnectionState(getContext()) || !mRemoteDeviceStatus.getValue().equals(ON_LINE_STATUE_OFFLINE)) {
        // donut background (partial)
        canvas.drawArc(frame, ARC_START, ARC_SWEEP_ANGLE, false, mBackgroundCircle);
        // consumed circle
        if (mDataLimitEnable && !isNoSimCard()) {
          // The remaining arc runs from 135 degrees for (1 - mPercent) * 270; with mPercent 0.25
          // it sweeps 202.5 degrees.
          canvas.drawArc(frame, ARC_START, (float) (1 - mPercent)
                  * ARC_SWEEP_ANGLE, false, mConsumedCircle);
        }
      }
      // draw core circle
      float marginH = (frame.right - frame.left) / 2;
      float marginV = (frame.bottom - frame.top) / 2;
      int insetDiffDp2 = 0;
      if (density == 4.0) {
        insetDiffDp2 = 25;
      }
      // Insetting by half the radius on each side makes the core half the frame's diameter. A 600
      // px frame gives a 300 px core, plus 2 * 25 at density 4.0.
      RectF coreFrame =
          new RectF(
              frame.left + marginH / 2 - insetDiffDp2,
              frame.top
                  + marginV / 2 - insetDiffDp2,
              frame.right
                  - marginH / 2 + insetDiffDp2,
              frame.bottom
                  - marginV / 2 + insetDiffDp2);
      // get core size,which could be used later
      mCoreSize = coreFrame.height();
      // core indicator color
      mCoreIndicatorColor = peekCoreIndicatorColor();

      if (mDataLimitEnable) {
        mCoreIndicator.setColor(mCoreIndicatorColor);
        // This keeps the indicator color's RGB and replaces its alpha with 0x3d, giving a faint
        // core ring in the same hue.
        mBackgroundCoreCircle
            .setColor((mCoreIndicatorColor & 0x00FFFFFF)
                | ((CORE_CIRCLE_BACKGROUND_ALPHA & 0xFF) << 24));
      } else {
        // With the limit off, the core is a white ring with a transparent fill, and its inset is a
        // tenth of insetDiffDp2 in integer division: 25 / 10 = 2 at density 4.0, and 0 otherwise.
        mBackgroundCoreCircle.setColor(Color.WHITE);
        int insetDiffDp3 = insetDiffDp2/10;
        coreFrame =
            new RectF(
                frame.left + marginH / 2 - insetDiffDp3,
                frame.top
                    + marginV / 2 - insetDiffDp3,
                frame.right
                    - marginH / 2 + insetDiffDp3,
                frame.bottom
                    - marginV / 2 + insetDiffDp3);
        mCoreIndicator.setColor(Color.TRANSPARENT);
      }
      // When offline, the core becomes a black ring with a gray filled disc, and neither the
      // triangle nor the divider is drawn.
      if (AppUtils.hasSpecialConnectionState(getContext()) && mRemoteDeviceStatus.getValue().equals(ON_LINE_STATUE_OFFLINE)) {
        mBackgroundCoreCircle.setColor(Color.BLACK);
        mCoreIndicator.setColor(Color.GRAY);
      } else if (mDataLimitEnable) {
        // draw core indicator

        float radianStart =
            (float) (1 - mPercent) * ARC_SWEEP_ANGLE + ARC_START;
        int triangleDepth = 10;

        Path path = new Path();
        // The tip is at 0.75 of the radius, between the core edge at 0.5 and the ring.
        path.moveTo(mDonutCenterX + (float) Math.cos(radianStart * Math.PI / 180) * marginH * 0.75f,
            mDonutCenterY + (float) Math.sin(radianStart * Math.PI / 180) * marginV * 0.75f);

        // The two base corners sit 10 degrees either side of the tip angle, on the core's edge at
        // half the radius.
        float radianStart1 = radianStart - triangleDepth;
        path.lineTo(mDonutCenterX + (float) Math.cos(radianStart1 * Math.PI / 180) * marginH * 0.5f,
            mDonutCenterY + (float) Math.sin(radianStart1 * Math.PI / 180) * marginV * 0.5f);

        float radianStart2 = radianStart + triangleDepth;
        path.lineTo(mDonutCenterX + (float) Math.cos(radianStart2 * Math.PI / 180) * marginH * 0.5f,
            mDonutCenterY + (float) Math.sin(radianStart2 * Math.PI / 180) * marginV * 0.5f);

        path.close();
        canvas.drawPath(path, mCoreIndicator);

        // warning divider
        {
          if(!isNoSimCard()) {
            // The divider is a radial line through the ring's midline at the warning angle,
            // extending half the divider length inside and outside that radius.
            double radian =
                    ((1 - mWarningPercent) * ARC_SWEEP_ANGLE + ARC_START)
                            * Math.PI
                            / 180;
            float lineX =
                    mDonutCenterX
                            + (float) Math.cos(radian)
                            * (frame.width() * 0.5f - mStrokeWidth * WARNING_DIVIDER_LENGTH / 2);
            float lineY =
                    mDonutCenterY
                            + (float) Math.sin(radian)
                            * (frame.width() * 0.5f - mStrokeWidth * WARNING_DIVIDER_LENGTH / 2);
            float lineXx =
                    mDonutCenterX
                            + (float) Math.cos(radian)
                            * (frame.width() * 0.5f + mStrokeWidth * WARNING_DIVIDER_LENGTH / 2);
            float lineYy =
                    mDonutCenterY
                            + (float) Math.sin(radian)
                            * (frame.width() * 0.5f + mStrokeWidth * WARNING_DIVIDER_LENGTH / 2);
            canvas.drawLine(lineX, lineY, lineXx, lineYy, mWarningDivider);
          }
        }
      }

      // core
      canvas.drawArc(coreFrame, ARC_START, 360, false, mBackgroundCoreCircle);
      canvas.drawArc(coreFrame, ARC_START, 360, false, mCoreIndicator);
    } else {
      // When disconnected, the full ring uses the plain background paint and there is no rotation.
      if (!mNetworkConnected) {
        canvas.drawArc(frame, ARC_START, 360, false, mBackgroundCircle);
        return;
      }
      SweepGradient networkConnectedBackgroundSweepGradient =
          new SweepGradient(mDonutCenterX, mDonutCenterY,
              mNetworkConnectedBackgroundGradientColors, mNetworkConnectedBackgroundGradientPositions);
      mNetworkConnectedBackgroundCircle.setShader(networkConnectedBackgroundSweepGradient);
      // The canvas is saved and restored around the rotation so that only this ring turns and the
      // text drawn later stays upright.
      canvas.save();
      canvas.rotate(mRotationAnimationDegrees, mDonutCenterX, mDonutCenterY);
      canvas.drawArc(frame, ARC_START, 360, false, mNetworkConnectedBackgroundCircle);
      canvas.restore();
    }
  }

  /**
   * A BitmapDrawable's own bitmap is returned as is. Vector drawables are rasterized at their
   * intrinsic size into a new bitmap, and any other drawable type throws IllegalArgumentException.
   */
  public Bitmap getBitmapFromDrawable(Context context, int drawableId) {
    Drawable drawable = ContextCompat.getDrawable(context, drawableId);
    if (drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    } else if (drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat) {
      Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
          drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);
      return bitmap;
    } else {
      throw new IllegalArgumentException("unsupported drawable type");
    }
  }

  private void drawNetworkConnectionState(Canvas canvas) {
    if (AppUtils.hasSpecialConnectionState(getContext()) && mRemoteDeviceStatus.getValue().equals(ON_LINE_STATUE_OFFLINE)){
      return;
    }

    // Connection-state text appears only in ring mode; in data-usage mode drawUsageInfo fills the
    // center instead.
    if (mDataUsageMode) {
      return;
    }

    if (AppUtils.hasSpecialConnectionState(getContext()) && mRemoteDeviceStatus.getValue().equals(ON_LINE_STATUE_OFFLINE)) {
      return;
    }

    String state =
        mNetworkConnected ? getContext().getString(R.string.network_connected) : getContext()
            .getString(R.string.network_not_connected);

    Paint.FontMetricsInt fm = mConnectionStatePaint.getFontMetricsInt();
    int textSize = fm.bottom - fm.top;
    int adjustTextBaseline = -fm.top - textSize / 2;

    float centerX = mDonutCenterX;
    // The text is centered half a text height above the donut center, which leaves room for the
    // client count below it.
    float centerY = mDonutCenterY - (fm.bottom - fm.top) / 2;

    canvas.drawText(state, centerX, centerY + adjustTextBaseline, mConnectionStatePaint);
    mCallVoice = mCallVoice + state;
  }

  /**
   * Draws the offline message centered on the donut. It switches mUsageValuePaint to the label
   * text size, and drawUsageInfo sets the value size back.
   */
  private void drawOfflineDevice(Canvas canvas) {
    if (AppUtils.hasSpecialConnectionState(getContext()) &&
        mRemoteDeviceStatus.getValue().equals(ON_LINE_STATUE_OFFLINE)){
      mUsageValuePaint.setColor(0xFFFFFFFF);
      String noSim = getContext().getString(R.string.offline_device);
      mUsageValuePaint.setTextSize(getResources().getDimension(R.dimen.donut_view_usage_label_textsize));
      Rect boundsNoSim = new Rect();
      mUsageValuePaint.getTextBounds(noSim, 0, noSim.length(), boundsNoSim);

      Paint.FontMetricsInt fm = mUsageValuePaint.getFontMetricsInt();
      int noSimInfoSize = fm.bottom - fm.top;
      int adjustNoSimInfoBaseline = -fm.top - noSimInfoSize / 2;
      float centerY = mDonutCenterY;
      canvas
          .drawText(noSim, mDonutCenterX, centerY + adjustNoSimInfoBaseline, mUsageValuePaint);
      mCallVoice = mCallVoice + noSim;
    }
  }

  /**
   * Fills the core with three lines of text: a label above, the value centered, and the unit
   * below. Which strings are used depends on the mode, the router's limit unit and whether a limit
   * is enabled. The spoken text is built in the order label, value, unit by prepending the label.
   */
  private void drawUsageInfo(Canvas canvas) {
    String label = "";
    if (AppUtils.hasSpecialConnectionState(getContext()) &&
        ON_LINE_STATUE_OFFLINE.equals(mRemoteDeviceStatus.getValue())) {
      return;
    }
    if(!mDataUsageMode) return;

    RouterRunningStateInfo info = AppBackend.getInstance(getContext()).routerRunningState.getValue();
    DebugLog.logDebug(TAG,"info.mDataVolumeLimitUnit = " + info.mDataVolumeLimitUnit + ", " +
        "mMode = "+mMode);
    // Byte strings are used when mMode is 0 or the limit unit is DATA. Time strings are used when
    // mMode is MODE_TIME_USAGE or the unit is TIME. In any other case no strings are recomputed
    // here, and the ones stored by an earlier call are shown.
    if (mMode != 0 && info.mDataVolumeLimitUnit != RouterRunningStateInfo.TrafficLimitType.DATA) {
      if ((mMode == MODE_TIME_USAGE)
          || (info.mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.TIME)) {
        getUsedTimeString();
        getFreeTimeString();
      }
    } else {
      getUsedBytesString();
      getFreeBytesString();
    }

    Rect bounds = new Rect();
    if (AppUtils.hasSpecialConnectionState(getContext())) {
      mDataLimitEnable = AppBackend.getInstance(getContext()).dataPlanInfo.getValue().mTrafficLimitSwitch;
    }
    // With a limit, the label and numbers describe what is left; without one, they describe what
    // has been used.
    label =
        getResources().getString(
            mDataLimitEnable ? R.string.donut_data_limit_label
                : R.string.donut_data_used_label);

    mUsageLabelPaint.getTextBounds(label, 0, label.length(), bounds);

    String valueStr =
        mDataLimitEnable ? mFreeValueString : mUsedValueString;
    String unitStr =
        mDataLimitEnable ? mFreeUnitString : mUsedUnitString;

    // Values of six or more characters are cut to their first four; "1023.45" becomes "1023".
    if (!TextUtils.isEmpty(valueStr) && valueStr.length() >= 6) {
      valueStr = valueStr.substring(0, 4);
    }

    // Any value containing a minus sign is shown as "0.0".
    if (valueStr.contains("-")) {
      valueStr = "0.0";
    }

    if (valueStr.length() > 5) {
      valueStr = valueStr.substring(valueStr.length() - 5);
    }

    Rect valueBounds = new Rect();
    mUsageValuePaint.getTextBounds(valueStr, 0, valueStr.length(),
        valueBounds);
    Rect unitBounds = new Rect();
    mUsageLabelPaint.getTextBounds(unitStr, 0, unitStr.length(),
        unitBounds);

    Paint.FontMetricsInt fm = mUsageLabelPaint.getFontMetricsInt();
    Paint.FontMetricsInt fvm = mUsageValuePaint.getFontMetricsInt();
    // Restores the locale-specific value size, which drawOfflineDevice may have replaced with the
    // label size.
    if (mLanguage != null && mLanguage.endsWith("de")) {
      mUsageValuePaint.setTextSize(getResources().getDimension(R.dimen.donut_view_usage_value_textsize_de));
    } else {
      mUsageValuePaint.setTextSize(getResources().getDimension(R.dimen.donut_view_usage_value_textsize));
    }
    int usageInfoSize = fvm.bottom - fvm.top;
    int adjustUsageInfoBaseline = -fvm.top - usageInfoSize / 2;

    int labelSize = fm.bottom - fm.top;
    int adjustTextBaseline = -fm.top - labelSize / 2;

    // The spare core height is split into four gaps and clamped at 0. A 300 px core with a 30 px
    // label, a 60 px value and a 30 px unit gives (300 - 120) / 4 = 45.
    float verticalDiff =
        (mCoreSize - bounds.height() - valueBounds.height() - unitBounds
            .height()) / 4;
    if (verticalDiff < 0) {
      verticalDiff = 0;
    }

    DebugLog.logDebug(TAG, "isNoSimCard = " + isNoSimCard());
    // With no SIM, an icon is drawn with its top edge at the center and only the unit string is
    // shown below; no label or value is drawn.
    if(isNoSimCard()) {
      mUsageValuePaint.setColor(0xFFFFFFFF);
      Bitmap bitmap = getBitmapFromDrawable(getContext(), R.drawable.nosim);
      canvas.drawBitmap(bitmap, mDonutCenterX - bitmap.getWidth()/2,
          mDonutCenterY, mUsageValuePaint);
      label = unitStr;
      float centerX = mDonutCenterX;
      float centerY =
          mDonutCenterY + valueBounds.height() / 2 + verticalDiff
              + unitBounds.height() / 2;
      canvas.drawText(label, centerX, centerY + adjustTextBaseline,
              mUsageLabelPaint);
      mCallVoice = mCallVoice + label;
      return;
    }

    DebugLog.logDebug(TAG, "mRemoteDeviceStatus.getValue()" + mRemoteDeviceStatus.getValue()+"mDataLimitEnable="+mDataLimitEnable);
    if (ON_LINE_STATUE_OFFLINE.equals(mRemoteDeviceStatus.getValue()) && AppUtils.hasSpecialConnectionState(getContext())) {
      return;
    }

    {
      // With the limit off, the value and unit use the will-over-limit color and the label is
      // white. Paint colors persist between frames, so each branch sets them again.
      if(!mDataLimitEnable) {
        mUsageValuePaint.setColor(getResources().getColor(R.color.donut_inner_label_will_over_limit_color));
        // The "de" layout shifts the value and unit down by 8 px and the label by 10 px.
        if (mLanguage != null && mLanguage.endsWith("de") && !mDataLimitEnable) {
          canvas.drawText(valueStr, mDonutCenterX,mDonutCenterY + adjustUsageInfoBaseline + 8, mUsageValuePaint);
          mCallVoice = mCallVoice + valueStr;
          mUsageLabelPaint.setColor(getResources().getColor(R.color.donut_inner_label_will_over_limit_color));
          float centerX = mDonutCenterX;
          float centerY =mDonutCenterY + valueBounds.height() / 2 + verticalDiff + unitBounds.height() / 2;
          canvas.drawText(unitStr, centerX, centerY + adjustTextBaseline + 8,mUsageLabelPaint);
          mCallVoice = mCallVoice + unitStr;
          mUsageLabelPaint.setColor(getResources().getColor(R.color.white));
          float centerX1 = mDonutCenterX;
          float centerY1 =
                  mDonutCenterY - valueBounds.height() / 2 - verticalDiff - bounds.height() / 2;
          canvas.drawText(label, centerX1, centerY1 + adjustTextBaseline+10, mUsageLabelPaint);
          mCallVoice = label + mCallVoice;
        } else {
          canvas.drawText(valueStr, mDonutCenterX,mDonutCenterY + adjustUsageInfoBaseline, mUsageValuePaint);
          mCallVoice = mCallVoice + valueStr;
          mUsageLabelPaint.setColor(getResources().getColor(R.color.donut_inner_label_will_over_limit_color));
          float centerX = mDonutCenterX;
          float centerY =mDonutCenterY + valueBounds.height() / 2 + verticalDiff + unitBounds.height() / 2;
          canvas.drawText(unitStr, centerX, centerY + adjustTextBaseline,mUsageLabelPaint);
          mCallVoice = mCallVoice + unitStr;
          mUsageLabelPaint.setColor(getResources().getColor(R.color.white));
          float centerX1 = mDonutCenterX;
          float centerY1 =
                  mDonutCenterY - valueBounds.height() / 2 - verticalDiff - bounds.height() / 2;
          canvas.drawText(label, centerX1, centerY1 + adjustTextBaseline, mUsageLabelPaint);
          mCallVoice = label + mCallVoice;
        }
        return;
      }
      // With the limit on, all text is white.
      mUsageValuePaint.setColor(0xFFFFFFFF);
      mUsageLabelPaint.setColor(0xFFFFFFFF);
      if (mLanguage != null && mLanguage.endsWith("de") && !mDataLimitEnable) {
        canvas.drawText(valueStr, mDonutCenterX,
            mDonutCenterY + adjustUsageInfoBaseline + 8, mUsageValuePaint);
        mCallVoice = mCallVoice + valueStr;
        float centerX = mDonutCenterX;
        float centerY =
                mDonutCenterY + valueBounds.height() / 2 + verticalDiff + unitBounds.height() / 2;
        canvas.drawText(unitStr, centerX, centerY + adjustTextBaseline + 8, mUsageLabelPaint);
        mCallVoice = mCallVoice + unitStr;
        float centerX1 = mDonutCenterX;
        float centerY1 =
                mDonutCenterY - valueBounds.height() / 2 - verticalDiff - bounds.height() / 2;
        canvas.drawText(label, centerX1, centerY1 + adjustTextBaseline + 10, mUsageLabelPaint);
        mCallVoice = label + mCallVoice;
      } else {
          canvas.drawText(valueStr, mDonutCenterX, mDonutCenterY + adjustUsageInfoBaseline, mUsageValuePaint);
          mCallVoice = mCallVoice + valueStr;
          float centerX = mDonutCenterX;
          float centerY =
                  mDonutCenterY + valueBounds.height() / 2 + verticalDiff + unitBounds.height() / 2;
          canvas.drawText(unitStr, centerX, centerY + adjustTextBaseline, mUsageLabelPaint);
          mCallVoice = mCallVoice + unitStr;
          float centerX1 = mDonutCenterX;
          float centerY1 =
              mDonutCenterY - valueBounds.height() / 2 - verticalDiff - bounds.height() / 2;
          canvas.drawText(label, centerX1, centerY1 + adjustTextBaseline, mUsageLabelPaint);
          mCallVoice = label + mCallVoice;
      }
    }
  }

  /**
   * The free amount is clamped at 0, so usage past the limit shows as zero rather than a negative
   * size. formatFileSize's result supplies the value at index 0 and the unit at index 1.
   */
  private void getFreeBytesString() {
    long size = Math.max(mLimitedSize - mUsedBytes, 0);
    String[] fileSize = AppUtils.formatFileSize(getContext(), size);
    mFreeValueString = fileSize[0];
    mFreeUnitString = fileSize[1];
  }

  /**
   * Seconds are shown as hours to one decimal place: a limit of 7200 with 1800 used leaves 5400,
   * shown as "1.5". String.format uses the default locale, so the decimal separator follows it.
   */
  private void getFreeTimeString() {
    long size = Math.max(mLimitedSize - mUsedTime, 0);
    mFreeValueString = String.format("%.1f", size / (float) 3600);
    mFreeUnitString = getResources().getString(R.string.time_unit_hour);
  }

  private void getUsedBytesString() {
    String[] fileSize = AppUtils.formatFileSize(getContext(), mUsedBytes);
    mUsedValueString = fileSize[0];
    mUsedUnitString = fileSize[1];
  }

  private void getUsedTimeString() {
    mUsedValueString = String.format("%.1f", mUsedTime / (float) 3600);
    mUsedUnitString = getResources().getString(R.string.time_unit_hour);
  }

  public boolean getNetworkConnected() {
    return mNetworkConnected;
  }

  public View getMyDataPlanButton() {
    return mMyDataPlanButton;
  }

  /**
   * Positions the button's horizontal center on mBottomCenterX and its top a third of its height
   * below mBottomCenterY. These points are converted by adding this view's left and top offsets,
   * and the result is applied as a translation from the button's own layout position.
   */
  private void updateMyDataPlan() {

    if (!mDataUsageMode) {
      return;
    }
    if(mMyDataPlanButton == null) return;
    int btnW = mMyDataPlanButton.getWidth();
    int btnH = mMyDataPlanButton.getHeight();
    float moveToX = (float) (mBottomCenterX + getLeft() - btnW / 2);
    float moveToY = (float) (mBottomCenterY + getTop() + btnH / 3);
    mMyDataPlanButton.setTranslationX(moveToX - mMyDataPlanButton.getLeft());
    mMyDataPlanButton.setTranslationY(moveToY - mMyDataPlanButton.getTop());
  }

  /**
   * True only when the router's modem status is SIM undetected; the status is read from the
   * backend on every call.
   */
  public boolean isNoSimCard() {
    RouterRunningStateInfo info = AppBackend.getInstance(getContext()).routerRunningState.getValue();
    DebugLog.logDebug(TAG,"info.mModemStatus = "+info.mModemStatus);
    return (RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED == info.mModemStatus);
  }

  /**
   * A current device that is neither a LocalDevice nor a RemoteDevice, or a null one, counts as
   * not ODU.
   */
  public boolean isOduDevice() {
    DeviceInfo deviceInfo = AppBackend.getInstance(getContext()).deviceState.getValue().currentDevice;
    if(deviceInfo == null){
      return false;
    }
    if (deviceInfo instanceof LocalDevice) {
      return ((LocalDevice)deviceInfo).isOdu;
    }
    if (deviceInfo instanceof RemoteDevice) {
      return ((RemoteDevice)deviceInfo).isOdu;
    }
    return false;
  }
}
