/*
 * Draws its index labels as equal-height bands down the view and maps each touch to the band under
 * the finger. The labels start as A to Z, and addIndex can insert more at any position. Drawing
 * and touch read the same list, so they stay aligned. Touches are handled only once a listener is
 * set; without one they get View's default handling.
 */
package com.talletia.linkpro.countrypick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Vertical strip of index letters; touching or dragging over it reports the letter under the
 * finger, and lifting the finger reports the release.
 */
public class SideBar extends View {
    /**
     * Labels from top to bottom; a label's position in the list is its band number.
     */
    public final ArrayList<String> indexes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener onLetterChangeListener;

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);

        void onLetterReleased();
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (char c = 'A'; c <= 'Z'; c++) {
            indexes.add(String.valueOf(c));
        }
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp text, scaled by the density and the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void addIndex(String index, int position) {
        indexes.add(position, index);
        // Redraws so the bands are recomputed for the new count. For example, adding "#" at 0
        // makes 27 bands and moves A to the second band.
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.onLetterChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexes.isEmpty()) {
            return;
        }
        // Each label gets height divided by count. Placing the baseline three quarters of the way
        // down its band roughly centres the text.
        float itemHeight = (float) getHeight() / indexes.size();
        for (int i = 0; i < indexes.size(); i++) {
            canvas.drawText(indexes.get(i), getWidth() / 2f, itemHeight * (i + 0.75f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener or no labels, the touch is not handled here. An unmeasured zero height
        // also falls back, which avoids a division by zero below.
        if (onLetterChangeListener == null || indexes.isEmpty() || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The y position as a fraction of the height, times the count. For example, with
                // height 520, 26 labels and y 130, this gives 6.5, which truncates to 6, or "G".
                // The result is clamped because a drag past the top or bottom edge gives values
                // outside the list.
                int index = (int) (event.getY() / getHeight() * indexes.size());
                index = Math.max(0, Math.min(indexes.size() - 1, index));
                onLetterChangeListener.onLetterChanged(indexes.get(index));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel counts as a release too, so the listener hears the end of a gesture even
                // when a parent takes the touch over.
                onLetterChangeListener.onLetterReleased();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
