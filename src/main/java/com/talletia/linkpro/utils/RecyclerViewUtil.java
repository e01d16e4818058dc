/*
 * Turns touches on a RecyclerView into item long-press callbacks. The constructor attaches an item
 * touch listener that passes every intercepted event to a GestureDetector. On a long press, the
 * detector's listener finds the child view under the touch point, takes its layout position, and
 * hands both to longPressListener. The listener is read at press time, so it can be set or
 * replaced after construction, and release detaches everything.
 */
package com.talletia.linkpro.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtil {

    public RecyclerView recyclerView;

    public GestureDetector.SimpleOnGestureListener gestureListener;

    public GestureDetector gestureDetector;

    public RecyclerView.SimpleOnItemTouchListener touchListener;

    public OnItemLongClickListener longPressListener = null;

    public RecyclerViewUtil(Context context, RecyclerView recyclerView) {

        this.recyclerView = recyclerView;

        gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (getSingleTapListener() != null) {

                }
                return super.onSingleTapUp(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                if (getLongPressListener() != null) {
                    View child = getRecyclerView().findChildViewUnder(e.getX(), e.getY());
                    // A press over empty space between or past the items finds no child and is
                    // ignored.
                    if (child != null) {
                        int position = getRecyclerView().getChildLayoutPosition(child);
                        getLongPressListener().onLongPressItem(position, child);
                    }
                }
            }
        };

        gestureDetector = new GestureDetector(context, gestureListener);

        touchListener = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // The detector's result is returned as the intercept decision; a true value makes
                // the RecyclerView take the rest of the gesture from its children.
                return getGestureDetector().onTouchEvent(e);
            }
        };

        this.recyclerView.addOnItemTouchListener(touchListener);

    }



    private OnItemSingleTapListener getSingleTapListener() {
        return null;
    }



    private RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    /**
     * Detaches the touch listener while recyclerView is still set, then nulls the fields; call it
     * once, because a second call reaches the nulled recyclerView.
     */
    public void release() {
        recyclerView.removeOnItemTouchListener(touchListener);
        touchListener = null;
        gestureDetector = null;
        longPressListener = null;
        gestureListener = null;
        recyclerView = null;
    }

    public interface OnItemSingleTapListener {

    }

    public interface OnItemLongClickListener {
        void onLongPressItem(int position, View view);
    }

    public OnItemLongClickListener getLongPressListener() {
        return longPressListener;
    }

    public void setLongPressListener(OnItemLongClickListener longPressListener) {
        this.longPressListener = longPressListener;
    }
}
