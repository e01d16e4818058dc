package com.talletia.linkpro.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Small counter badge on a session row, showing the number of unread messages.
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBadgeText(int count) {
        setText(String.valueOf(count));
    }
}
