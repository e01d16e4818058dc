/*
 * Draws the same three-part strength bar and labels as the login indicator but offers two rating
 * rules over one shared rating field: setPassword needs at least 8 characters and
 * setRouterPassword at least 5, with no upper length limit for either. Each setter stores the
 * password, rates it and triggers a redraw, so the rating shown and returned comes from whichever
 * setter ran last. The label colour is set once in the constructor and can be replaced through
 * setPaintColor, after which it stays for later draws.
 */
package com.talletia.linkpro.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.talletia.linkpro.R;

public class PasswordStrengthIndicator extends View {
    private Paint mPaint;
    private Paint mPaintText;
    private String mPassword;
    private PasswordStrength mStrength = PasswordStrength.NONE;

    public PasswordStrengthIndicator(Context context) {
        this(context, null);
    }

    public PasswordStrengthIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordStrengthIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PasswordStrengthIndicator(Context context,
                                     AttributeSet attrs,
                                     int defStyleAttr,
                                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(context.getResources()
                .getDimension(R.dimen.password_strength_indicator_strokewidth));
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(context.getResources().getDimension(R.dimen.password_strength_text_size));
        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setStrokeWidth(context.getResources()
                .getDimension(R.dimen.password_strength_indicator_strokewidth));
        mPaintText.setStrokeCap(Paint.Cap.ROUND);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        mPaintText.setTextSize(context.getResources().getDimension(R.dimen.password_strength_text_size));
        // Label colour is set here rather than in drawPasswordStrength, so a colour from
        // setPaintColor survives redraws.
        mPaintText.setColor(getContext().getResources().getColor(R.color.black_text_color));
    }

    private void checkStrength() {
        // Example: abcdefg1 (8 characters, lowercase and digit) rates MEDIUM, while abcdef1 (7
        // characters) gives NONE.
        if (!TextUtils.isEmpty(mPassword) && mPassword.length() >= 8) {
            int digitCount = 0;
            int lowercaseCount = 0;
            int uppercaseCount = 0;
            int otherCount = 0;
            int len = mPassword.length();
            for (int i = 0; i < len; i++) {
                char ch = mPassword.charAt(i);
                // ASCII ranges only; any other character, including non-ASCII letters, falls into
                // the other class.
                if (ch >= '0' && ch <= '9') {
                    digitCount++;
                } else if (ch >= 'a' && ch <= 'z') {
                    lowercaseCount++;
                } else if (ch >= 'A' && ch <= 'Z') {
                    uppercaseCount++;
                } else {
                    otherCount++;
                }
            }

            // Each class present adds one: 1 gives WEAK, 2 MEDIUM, 3 or 4 STRONG.
            int count = (digitCount > 0 ? 1 : 0)
                    + (uppercaseCount > 0 ? 1 : 0)
                    + (lowercaseCount > 0 ? 1 : 0)
                    + (otherCount > 0 ? 1 : 0);
            if (count < 2) {
                mStrength = PasswordStrength.WEAK;
            } else {
                if (count < 3) {
                    mStrength = PasswordStrength.MEDIUM;
                } else {
                    mStrength = PasswordStrength.STRONG;
                }
            }
        } else {
            mStrength = PasswordStrength.NONE;
        }
    }

    private void checkRouterStrength() {
        // Same classification as checkStrength with a lower bound of 5: abcd1 rates MEDIUM here
        // but NONE through checkStrength.
        if (!TextUtils.isEmpty(mPassword) && mPassword.length() >= 5) {
            int digitCount = 0;
            int lowercaseCount = 0;
            int uppercaseCount = 0;
            int otherCount = 0;
            int len = mPassword.length();
            for (int i = 0; i < len; i++) {
                char ch = mPassword.charAt(i);
                if (ch >= '0' && ch <= '9') {
                    digitCount++;
                } else if (ch >= 'a' && ch <= 'z') {
                    lowercaseCount++;
                } else if (ch >= 'A' && ch <= 'Z') {
                    uppercaseCount++;
                } else {
                    otherCount++;
                }
            }

            int count = (digitCount > 0 ? 1 : 0)
                    + (uppercaseCount > 0 ? 1 : 0)
                    + (lowercaseCount > 0 ? 1 : 0)
                    + (otherCount > 0 ? 1 : 0);
            if (count < 2) {
                mStrength = PasswordStrength.WEAK;
            } else {
                if (count < 3) {
                    mStrength = PasswordStrength.MEDIUM;
                } else {
                    mStrength = PasswordStrength.STRONG;
                }
            }
        } else {
            mStrength = PasswordStrength.NONE;
        }
    }

    /**
     * Returns the rating from the latest setter call, or NONE before either runs.
     */
    public PasswordStrength getPasswordStrength() {
        return mStrength;
    }

    private void drawPasswordStrength(Canvas canvas) {
        int canvasWidth = canvas.getWidth();
        mPaint.setColor(getContext().getResources().getColor(R.color.password_strength_grey));
        // The full-width grey track is drawn first so coloured segments paint over it; half-stroke
        // insets keep the round caps inside the canvas.
        canvas.drawLine(mPaint.getStrokeWidth() / 2,
                mPaint.getStrokeWidth(),
                canvasWidth - mPaint.getStrokeWidth() / 2,
                mPaint.getStrokeWidth(),
                mPaint);

        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        // The baseline sits one stroke width plus the ascent below the top, keeping the labels
        // under the bar and within the height from onMeasure.
        float baseline = mPaint.getStrokeWidth() + (-fm.top);

        Rect rect = new Rect();
        String weak = getContext().getString(R.string.strength_password_short);
        String medium = getContext().getString(R.string.strength_password_medium);
        String strong = getContext().getString(R.string.strength_password_strong);

        mPaint.getTextBounds(weak, 0, weak.length(), rect);
        // Only the second measurement is kept, since both calls write into rect.
        mPaintText.getTextBounds(weak, 0, weak.length(), rect);
        // Centre-aligned text at half its width starts at x 0; the strong label below mirrors this
        // at the right edge.
        canvas.drawText(weak, (rect.width() / 2), baseline, mPaintText);

        canvas.drawText(medium, canvasWidth / 2, baseline, mPaintText);

        mPaint.getTextBounds(strong, 0, strong.length(), rect);
        mPaintText.getTextBounds(strong, 0, strong.length(), rect);
        canvas.drawText(strong, canvasWidth - rect.width() / 2, baseline, mPaintText);

        // NONE leaves only the grey track; each stronger level adds the next third in its own
        // colour.
        switch (mStrength) {
            case NONE:
                // do nothing
                break;
            case WEAK:
                mPaint.setColor(getContext().getResources()
                        .getColor(R.color.password_strength_medium_orange));
                canvas.drawLine(mPaint.getStrokeWidth() / 2,
                        mPaint.getStrokeWidth(),
                        canvasWidth / 3,
                        mPaint.getStrokeWidth(),
                        mPaint);
                break;
            case MEDIUM:
                mPaint.setColor(getContext().getResources()
                        .getColor(R.color.password_strength_medium_orange));
                canvas.drawLine(mPaint.getStrokeWidth() / 2,
                        mPaint.getStrokeWidth(),
                        canvasWidth / 3,
                        mPaint.getStrokeWidth(),
                        mPaint);

                mPaint.setColor(getContext().getResources()
                        .getColor(R.color.password_strength_light_pink));
                // For a 300 px canvas the segments run to 100, from 100 to 200, and from 200 to
                // the inset right end; integer division gives any remainder to the last one.
                canvas.drawLine(canvasWidth / 3,
                        mPaint.getStrokeWidth(),
                        canvasWidth / 3 * 2,
                        mPaint.getStrokeWidth(),
                        mPaint);
                break;
            case STRONG:
                mPaint.setColor(getContext().getResources()
                        .getColor(R.color.password_strength_medium_orange));
                canvas.drawLine(mPaint.getStrokeWidth() / 2,
                        mPaint.getStrokeWidth(),
                        canvasWidth / 3,
                        mPaint.getStrokeWidth(),
                        mPaint);

                mPaint.setColor(getContext().getResources()
                        .getColor(R.color.password_strength_light_pink));
                canvas.drawLine(canvasWidth / 3,
                        mPaint.getStrokeWidth(),
                        canvasWidth / 3 * 2,
                        mPaint.getStrokeWidth(),
                        mPaint);

                mPaint.setColor(getContext().getResources()
                        .getColor(R.color.password_strength_dark_green));
                canvas.drawLine(canvasWidth / 3 * 2,
                        mPaint.getStrokeWidth(),
                        canvasWidth - mPaint.getStrokeWidth() / 2,
                        mPaint.getStrokeWidth(),
                        mPaint);
                break;
            default:
                break;
        }
    }

    public void setPaintColor(int redId) {
        // redId is a colour resource id resolved here; the new label colour shows on the next
        // draw.
        mPaintText.setColor(getContext().getResources().getColor(redId));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPasswordStrength(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        // Height fits one label line under one stroke width, matching the baseline used in
        // drawPasswordStrength.
        int canvasHeight = (int)
                ((fm.bottom - fm.top) + getContext().getResources().getDimension(
                        R.dimen.password_strength_indicator_strokewidth));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), canvasHeight);
    }

    /**
     * router密码强度
     * @param password 密码
     */
    public void setRouterPassword(String password) {
        mPassword = password;
        // Overwrites any rating from setPassword, since both setters share mStrength.
        checkRouterStrength();
        invalidate();
    }

    /**
     * 密码强度
     * @param password 密码
     */
    public void setPassword(String password) {
        mPassword = password;
        // Applies the 8-character minimum; invalidate makes the next onDraw show the new rating.
        checkStrength();
        invalidate();
    }

    public enum PasswordStrength {
        NONE,
        WEAK,
        MEDIUM,
        STRONG
    }
}
