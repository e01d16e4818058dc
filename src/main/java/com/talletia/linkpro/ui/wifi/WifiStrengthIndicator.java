/*
 * A custom View that draws one horizontal rounded bar, colored by one of four signal levels.
 * setWifiSignalStrength buckets an integer into a SignalLevel, stores it and invalidates. onDraw
 * then paints a grey base line and the level's colored line over the same span. onMeasure fills
 * the width the parent offers and takes its height from the text metrics of mPaint plus a small
 * margin. All constructors chain into the four-argument one, which configures mPaint for the bar
 * and mPaintText for setPaintColor.
 */
package com.talletia.linkpro.ui.wifi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talletia.linkpro.R;

public class WifiStrengthIndicator extends View {



    public enum SignalLevel {
        LEVEL1, LEVEL2, LEVEL3, LEVEL4
    }

    /**
     * The default is LEVEL1, so the bar is red until setWifiSignalStrength is first called.
     */
    private SignalLevel mStrength = SignalLevel.LEVEL1;
    private int mSignalStrengthIndex;
    private Paint mPaint = new Paint();
    private Paint mPaintText;
    private String mPassword;


    public WifiStrengthIndicator(Context context) {
        this(context, null);
    }

    private void checkStrength(){
    }

    /**
     * The x range is inset by half the stroke width because round caps extend that far past each
     * endpoint, so the caps stay inside the view. The y position equals the stroke width, so the
     * stroke spans from half to one and a half stroke widths down from the top.
     */
    private void drawPasswordStrength(Canvas canvas) {
        int viewWidth = canvas.getWidth();
        mPaint.setColor(getContext().getResources().getColor(R.color.divider_grey));
        canvas.drawLine(
                mPaint.getStrokeWidth() / 2,
                mPaint.getStrokeWidth(),
                viewWidth - mPaint.getStrokeWidth() / 2,
                mPaint.getStrokeWidth(), mPaint);

        mPaint.getFontMetricsInt();

        // Each case draws with the same coordinates and changes only the color, so the colored
        // line covers the grey base exactly.
        switch (mStrength) {
            case LEVEL1:

                mPaint.setColor(getContext().getResources().getColor(R.color.red));
                canvas.drawLine(
                        mPaint.getStrokeWidth() / 2,
                        mPaint.getStrokeWidth(),
                        viewWidth - mPaint.getStrokeWidth() / 2,
                        mPaint.getStrokeWidth(), mPaint);
                break;
            case LEVEL2:
                mPaint.setColor(getContext().getResources().getColor(R.color.yellow));
                canvas.drawLine(
                        mPaint.getStrokeWidth() / 2,
                        mPaint.getStrokeWidth(),
                        viewWidth - mPaint.getStrokeWidth() / 2,
                        mPaint.getStrokeWidth(), mPaint);
                break;
            case LEVEL3:
                mPaint.setColor(getContext().getResources().getColor(R.color.green));
                canvas.drawLine(
                        mPaint.getStrokeWidth() / 2,
                        mPaint.getStrokeWidth(),
                        viewWidth - mPaint.getStrokeWidth() / 2,
                        mPaint.getStrokeWidth(), mPaint);
                break;
            case LEVEL4:
                mPaint.setColor(getContext().getResources().getColor(R.color.element_font_selected));
                canvas.drawLine(
                        mPaint.getStrokeWidth() / 2,
                        mPaint.getStrokeWidth(),
                        viewWidth - mPaint.getStrokeWidth() / 2,
                        mPaint.getStrokeWidth(), mPaint);
                break;
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPasswordStrength(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The metrics come from mPaint, whose text size was set to text_size_extra_small in the
        // constructor. This sets the height even though no text is drawn.
        final Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();

        // The height is the full font extent, bottom minus top, plus margin_small, and it ignores
        // heightMeasureSpec. The width uses getDefaultSize with the suggested minimum.
        int mHeight = (int) (fm.bottom - fm.top + getContext().getResources().getDimension(R.dimen.margin_small));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec)
                , mHeight);
    }

    /**
     * This changes only mPaintText, which onDraw does not use.
     */
    public void setPaintColor(int resId){
        mPaintText.setColor(getContext().getResources().getColor(resId));
    }

    /**
     * The buckets are: below 6 gives LEVEL1, 6 to 10 gives LEVEL2, 11 to 20 gives LEVEL3, and 21
     * or more gives LEVEL4. For example, 8 fails the first test and passes the second, so level is
     * 1 and the bar turns yellow. Negative input falls into LEVEL1.
     */
    public void setWifiSignalStrength(int mSystemInfo) {
        int level = 0;
        if (mSystemInfo < 6) {
            level = 0;
        } else if (mSystemInfo < 11) {
            level = 1;
        } else if (mSystemInfo < 21) {
            level = 2;
        }else{
            level = 3;
        }

        switch (level) {
            case 0:
                mStrength = WifiStrengthIndicator.SignalLevel.LEVEL1;
                break;
            case 1:
                mStrength = WifiStrengthIndicator.SignalLevel.LEVEL2;
                break;
            case 2:
                mStrength = WifiStrengthIndicator.SignalLevel.LEVEL3;
                break;
            case 3:
                mStrength = WifiStrengthIndicator.SignalLevel.LEVEL4;
                break;
        }

        // invalidate schedules onDraw, so the new color appears on the next frame. The size is
        // unchanged, so no relayout is requested.
        invalidate();
    }

    public WifiStrengthIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WifiStrengthIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Stroke width, cap and text size are set here before any measure or draw. onMeasure depends
     * on the text size, and onDraw depends on the stroke width.
     */
    public WifiStrengthIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.view_indicator_height));
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(context.getResources().getDimension(R.dimen.text_size_extra_small));

        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setStrokeWidth(context.getResources().getDimension(R.dimen.view_indicator_height));
        mPaintText.setStrokeCap(Paint.Cap.ROUND);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        mPaintText.setTextSize(context.getResources().getDimension(R.dimen.text_size_extra_small));
        mPaintText.setColor(getContext().getResources().getColor(R.color.grey_11));
    }
}
