/*
 * Draws a row of dots, one for each page of the attached ViewPager's adapter, with the current
 * page's dot dark and the others light. It registers itself as the pager's page change listener. A
 * selection updates mCurrentPage and redraws. Every event, whether a scroll, a selection or a
 * state change, is passed on to mListener when one is set. The current page is read once when a
 * pager is attached, since no selection event reports the page already showing.
 */
package com.talletia.linkpro.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot a page of the pager it is set to, the current page's dot filled. It listens to the
 * pager itself and passes each page change on to the listener set with setOnPageChangeListener.
 */
public class DotsPageIndicator extends View implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotsPageIndicator(Context context) {
        this(context, null);
    }

    public DotsPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the old pager first keeps its page changes from moving these dots after a
        // switch.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a height of 12dp, e.g. 24px at density 2, unless the parent's spec forces
        // another height; the width follows the parent.
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pager or adapter the count is 0 and nothing is drawn. The radius is a quarter of
        // the height and centres are four radii apart. A 24px-high, 300px-wide view with 3 pages
        // gets radius 6, gap 24 and start (300 - 48) / 2 = 126, so the dots sit at 126, 150 and
        // 174, centred.
        int count = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        float gap = radius * 4;
        float start = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mCurrentPage ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + gap * i, getHeight() / 2f, radius, mPaint);
        }
    }
}
