/*
 * Animates a collapsible section. toggle() rotates an arrow view and grows or shrinks the content
 * view's layout height between 0 and a remembered height. Collapsing records the content's current
 * height in savedHeight, which the next expand animates back to, and the view is set GONE once the
 * shrink ends. When any height animation ends or is cancelled, the height is reset to WRAP_CONTENT
 * so the view can size itself again.
 */
package com.talletia.linkpro.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

public class ViewExpandAnimator {
    public View contentView;
    public View arrowView;

    public ViewExpandAnimator(View contentView, View arrowView) {
        this.contentView = contentView;
        this.arrowView = arrowView;
    }

    /**
     * Writes the animator's current int into layoutParams.height. setLayoutParams requests the
     * relayout that makes each frame show.
     */
    private static void applyAnimatedHeight(View view, ValueAnimator valueAnimator) {
        int animatedValue = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = animatedValue;
        view.setLayoutParams(layoutParams);
    }

    private void applyRotation(ValueAnimator valueAnimator) {
        arrowView.setRotation((float) valueAnimator.getAnimatedValue());
    }

    /**
     * No setDuration call is made here, so the animator runs with the framework default duration.
     */
    public final ValueAnimator createHeightAnimator(final View view, int start, int end) {
        ValueAnimator heightAnimator = ValueAnimator.ofInt(start, end);
        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Cancel and end both restore WRAP_CONTENT, so the last animated fixed height does
                // not stay in place.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(layoutParams);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(layoutParams);
            }
        });
        heightAnimator.addUpdateListener((ValueAnimator valueAnimator) -> {
            applyAnimatedHeight(view, valueAnimator);
        });
        return heightAnimator;
    }

    public final void expand() {
        // The target is savedHeight, which stays 0 until a first collapse runs. Expanding before
        // any collapse animates 0 to 0, after which the end listener restores WRAP_CONTENT.
        createHeightAnimator(contentView, 0, savedHeight).start();
        contentView.setVisibility(View.VISIBLE);
    }

    public final void collapse() {
        // Listeners run in the order they were added: the WRAP_CONTENT reset first, then GONE.
        ValueAnimator heightAnimator = createHeightAnimator(contentView, this.savedHeight, 0);
        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animator) {
                contentView.setVisibility(View.GONE);
            }
        });
        heightAnimator.start();
    }

    public final void animateArrow() {
        ValueAnimator va;
        // Reads visibility before toggle() changes it: a visible section rotates from 0 to -90
        // degrees and a hidden one from -90 back to 0. Because GONE is set only when a collapse
        // ends, a second toggle during that collapse still sees VISIBLE.
        if(contentView.getVisibility() == View.VISIBLE) {
            va = ValueAnimator.ofFloat(0f,-90f);
        } else {
            va = ValueAnimator.ofFloat(-90f, 0f);
        }
        // 500 ms with deceleration. The height animator keeps its own default duration, so the two
        // animations are not matched.
        va.setDuration(500);
        va.setInterpolator(new DecelerateInterpolator());
        va.addUpdateListener((ValueAnimator valueAnimator) -> {
            applyRotation(valueAnimator);
        });
        va.start();
    }

    /**
     * Swaps both views without touching savedHeight, so the next expand uses the height recorded
     * for the previous content view.
     */
    public void setViews(View contentV, View arrowV) {
        this.contentView = contentV;
        this.arrowView = arrowV;
    }

    public int savedHeight;
    /**
     * animateArrow() must run first, because it picks its direction from the visibility before
     * this toggle. Example: a visible 240 px section stores savedHeight 240 and shrinks to 0, and
     * the next toggle animates from 0 back to 240.
     */
    public void toggle() {
        animateArrow();
        if(contentView.getVisibility() == View.VISIBLE) {
            savedHeight = contentView.getHeight();
            collapse();
        } else
            expand();
    }
}
