/*
 * An EditText that masks its text as a password and toggles visibility when the user taps the
 * right-hand compound drawable. init installs the hide icon, from the XML right drawable or
 * R.drawable.hide, loads the show icon and starts masked. onTouchEvent detects a release inside
 * the drawable's column and calls showPassword, which swaps the input type and the icon.
 * NumberWather strips non-digit characters from an EditText as the user types.
 */
package com.talletia.linkpro.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.talletia.linkpro.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShowPasswdEditText extends AppCompatEditText {
    Drawable hideButton;
    private boolean isPasswdShow;
    Drawable showButton;

    public ShowPasswdEditText(Context context) {
        this(context, null);
    }

    public ShowPasswdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ShowPasswdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.isPasswdShow = false;
        init();
    }

    @SuppressLint({"InlinedApi"})
    private void init() {
        // Index 2 of getCompoundDrawables is the right drawable.
        this.hideButton = getCompoundDrawables()[2];
        if (this.hideButton == null) {
            this.hideButton = getResources().getDrawable(R.drawable.hide);
        }
        // Bounds are set to the intrinsic size because setCompoundDrawables draws with each
        // drawable's own bounds.
        this.hideButton.setBounds(0, 0, this.hideButton.getIntrinsicWidth(), this.hideButton.getIntrinsicHeight());
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], this.hideButton, drawables[3]);
        this.showButton = getResources().getDrawable(R.drawable.visiable);
        this.showButton.setBounds(0, 0, this.showButton.getIntrinsicWidth(), this.showButton.getIntrinsicHeight());
        // The TYPE_CLASS_NUMBER bit is set for number and also for phone input. Such input becomes
        // a number password; anything else becomes a text password. The field always starts
        // hidden.
        if ((getInputType() & InputType.TYPE_CLASS_NUMBER) != 0) {
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else if ((getInputType() & InputType.TYPE_CLASS_NUMBER) != 0) {
            addTextChangedListener(new NumberWather(this));
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Override // android.widget.TextView, android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        // The touch is ignored while no right drawable is present.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // Touch released on the right-hand drawable toggles visibility.
            boolean isInnerWidth = event.getX() > ((float) (getWidth() - getTotalPaddingRight())) && event.getX() < ((float) (getWidth() - getPaddingRight()));
            if (isInnerWidth) {
                boolean show = !this.isPasswdShow;
                this.isPasswdShow = show;
                showPassword(show);
            }
        }
        // The event still reaches super, so normal cursor and focus handling go on after a toggle.
        return super.onTouchEvent(event);
    }

    @SuppressLint({"InlinedApi"})
    public void showPassword(boolean isPasswdShow) {
        this.isPasswdShow = isPasswdShow;
        if (isPasswdShow) {
            // Shown uses a plain number or a visible text password; hidden uses a number or text
            // password. Only the number types carry the TYPE_CLASS_NUMBER bit, so toggling never
            // changes the input class.
            if ((getInputType() & InputType.TYPE_CLASS_NUMBER) != 0) {
                setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            // Moves the cursor to the end after the input type changes.
            setSelection(getText().toString().length());
            // Passing null drops any left, top and bottom drawables that init kept.
            setCompoundDrawables(null, null, this.showButton, null);
        } else {
            if ((getInputType() & InputType.TYPE_CLASS_NUMBER) != 0) {
                setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            } else {
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            setSelection(getText().toString().length());
            setCompoundDrawables(null, null, this.hideButton, null);
        }
    }

    /**
     * Keeps only the digits 0 to 9 in the watched field.
     */
    public class NumberWather implements TextWatcher {
        private EditText editText;

        public NumberWather(EditText editText) {
            this.editText = editText;
        }

        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable s) {
        }

        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = this.editText.getText().toString();
            String filtered = stringFilter(text);
            // setText re-enters onTextChanged, but the second pass already equals its filtered
            // form, so it stops. Example: "12a3" becomes "123" with the cursor at 3.
            if (!text.equals(filtered)) {
                this.editText.setText(filtered);
                this.editText.setSelection(filtered.length());
            }
        }

        private String stringFilter(String str) {
            Pattern p = Pattern.compile("[^0-9]");
            Matcher m = p.matcher(str);
            return m.replaceAll("").trim();
        }
    }
}
