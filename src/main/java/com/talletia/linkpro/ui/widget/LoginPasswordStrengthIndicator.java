/*
 * Draws a three-part strength bar with weak, medium and strong labels beneath it for a password
 * handed in through setPassword, which rates it, stores the rating and triggers a redraw. The
 * rating counts how many of four character classes appear, and passwords shorter than 5 or longer
 * than 32 characters rate as none. onMeasure sizes the height to one text line plus the bar's
 * stroke so the labels under the bar fit, and drawing reads only the stored rating.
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

public class LoginPasswordStrengthIndicator extends View {
    /**
     * Paint for the bar; it also supplies the font metrics used for the label baseline and the
     * view height.
     */
    private Paint mPaint;
    /**
     * Paint for the labels; its colour is reset to black on each draw.
     */
    private Paint mPaintText;
    private String mPassword;
    /**
     * Rating from the last setPassword call, NONE until then.
     */
    private PasswordStrength mStrength = PasswordStrength.NONE;

    public LoginPasswordStrengthIndicator(Context context) {
        this(context, null);
    }

    public LoginPasswordStrengthIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginPasswordStrengthIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LoginPasswordStrengthIndicator(Context context,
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
    }

    private void checkStrength() {
        // Length bounds are inclusive: 5 and 32 characters are rated, 4 or 33 give NONE, and a
        // null or empty password gives NONE too.
        if (!TextUtils.isEmpty(mPassword) && mPassword.length() >= 5 && mPassword.length() <= 32) {
            int digitCount = 0;
            int lowercaseCount = 0;
            int uppercaseCount = 0;
            int otherCount = 0;
            int len = mPassword.length();
            for (int i = 0; i < len; i++) {
                char ch = mPassword.charAt(i);
                // Only ASCII digits and letters form their own classes; anything else, including
                // spaces or accented letters, counts as other.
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

            // Example: abc12 has lowercase and digits, count 2, so MEDIUM; Abc1! has all four, so
            // STRONG; abcde has one class, so WEAK.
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

    public PasswordStrength getPasswordStrength() {
        return mStrength;
    }

    private void drawPasswordStrength(Canvas canvas) {
        int canvasWidth = canvas.getWidth();
        mPaint.setColor(getContext().getResources().getColor(R.color.password_strength_grey));
        // The grey track spans the full width at y equal to the stroke width; ends are inset by
        // half the stroke so the round caps stay inside the canvas.
        canvas.drawLine(mPaint.getStrokeWidth() / 2,
                mPaint.getStrokeWidth(),
                canvasWidth - mPaint.getStrokeWidth() / 2,
                mPaint.getStrokeWidth(),
                mPaint);

        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        // fm.top is negative, so the baseline lies one stroke width plus the ascent below the top;
        // adding fm.bottom reaches exactly the height onMeasure sets.
        float baseline = mPaint.getStrokeWidth() + (-fm.top);

        Rect rect = new Rect();
        String weak = getContext().getString(R.string.strength_password_short);
        String medium = getContext().getString(R.string.strength_password_medium);
        String strong = getContext().getString(R.string.strength_password_strong);

        mPaint.getTextBounds(weak, 0, weak.length(), rect);
        // Both calls write into rect, so the width used comes from mPaintText.
        mPaintText.getTextBounds(weak, 0, weak.length(), rect);

        mPaintText.setColor(getContext().getResources().getColor(R.color.black_text_color));
        // With centre alignment, an x of half the text width puts the label's left edge at 0.
        canvas.drawText(weak, (rect.width() / 2), baseline, mPaintText);

        canvas.drawText(medium, canvasWidth / 2, baseline, mPaintText);

        mPaint.getTextBounds(strong, 0, strong.length(), rect);
        mPaintText.getTextBounds(strong, 0, strong.length(), rect);
        // Likewise this label's right edge meets the canvas's right edge.
        canvas.drawText(strong, canvasWidth - rect.width() / 2, baseline, mPaintText);

        // Coloured segments overdraw the grey track in thirds from the left: one for WEAK, two for
        // MEDIUM, three for STRONG.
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
                // Integer division runs first: for a 301 px canvas the thirds end at 100 and 200,
                // so any remainder goes to the last segment.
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

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPasswordStrength(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the label font's line height plus one stroke width; width follows the parent's
        // spec through getDefaultSize.
        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        int canvasHeight = (int)
                ((fm.bottom - fm.top) + getContext().getResources().getDimension(
                        R.dimen.password_strength_indicator_strokewidth));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), canvasHeight);
    }

    public void setPassword(String password) {
        // Invalidate follows the new rating so the next onDraw shows it.
        mPassword = password;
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
