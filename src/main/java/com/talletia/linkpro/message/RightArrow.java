/*
 * Draws a right-pointing chevron that fills the view: two 2-pixel anti-aliased lines meeting at
 * the middle of the right edge. A color of 0 means unset and becomes gray at the first draw.
 */
package com.talletia.linkpro.message;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RightArrow extends View {
    private int color;

    public RightArrow(Context context) {
        super(context);
        this.color = 0;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        int width = getWidth();
        int height = getHeight();
        paint.setStrokeWidth(2.0f);
        if (this.color == 0) {
            this.color = Color.GRAY;
        }
        paint.setColor(this.color);
        paint.setAntiAlias(true);
        // Top-left to right-middle, then right-middle to bottom-left; height >> 1 is half the
        // height, e.g. 40 gives 20.
        canvas.drawLine(0.0f, 0.0f, width, height >> 1, paint);
        canvas.drawLine(width, height >> 1, 0.0f, height, paint);
    }

    /**
     * Passing 0 brings back the gray default at the next draw; postInvalidate schedules the redraw
     * and may be called off the UI thread.
     */
    public void setArrowColor(int color) {
        this.color = color;
        postInvalidate();
    }

    public RightArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.color = 0;
    }

    public RightArrow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.color = 0;
    }

    public RightArrow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.color = 0;
    }
}
