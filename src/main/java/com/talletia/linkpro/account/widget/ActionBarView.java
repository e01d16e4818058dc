/*
 * A title bar built as a RelativeLayout that inflates its own layout and then lets callers drive
 * each child view: a left navigation icon area, a title, a description text, and a right side made
 * of two clickable containers plus a text view. The first right container holds both an image and
 * a checkbox, so some setters act on that container while others act on the image inside it.
 * setActionBarViewStyle switches between preset visibility combinations, and construction applies
 * preset 0, which hides both right containers until a caller shows them. Only the two-argument
 * constructor inflates the layout and binds the child views.
 */
package com.talletia.linkpro.account.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.linkpro.R;

public class ActionBarView extends RelativeLayout {
    private RelativeLayout mActionBarIconRl;
    private ImageView mActionBarIconIv;
    private TextView mActionBarTitle;
    private ImageView mRightIv;
    private CheckBox mRightCb;
    private ImageView mRightIv2;
    private TextView mRightTv;
    private RelativeLayout mActionBarRl;
    private TextView mAcbDesc;

    private RelativeLayout mActionBarRightRl1;
    private RelativeLayout mActionBarRightRl2;

    /**
     * Inflates nothing and binds no child views, so every view field stays null when the bar is
     * built through this constructor.
     */
    public ActionBarView(Context context) {
        super(context);
    }

    public ActionBarView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.activity_l_action_bar_view_layout, this);
        mActionBarIconRl = findViewById(R.id.acb_icon_rl);
        mActionBarIconIv = findViewById(R.id.acb_icon);
        mActionBarTitle = findViewById(R.id.action_bar_title);
        mRightIv = findViewById(R.id.acb_right_ib);
        mRightCb = findViewById(R.id.acb_right_cb);
        mRightIv2 = findViewById(R.id.acb_right_ib2);
        mRightTv = findViewById(R.id.acb_right_tv);
        mActionBarRl = findViewById(R.id.action_bar_rl);
        mActionBarRightRl1 = findViewById(R.id.acb_right_rl);
        mActionBarRightRl2 = findViewById(R.id.acb_right_rl2);
        mAcbDesc = findViewById(R.id.acb_desc);
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, com.talletia.linkpro.R.styleable.ActionBarView).recycle();
        }
        setActionBarViewStyle(0);
        mActionBarTitle.setSelected(true);
        mRightTv.setSelected(true);
    }

    /**
     * Returns the description with leading and trailing whitespace removed, so "  Wi-Fi " comes
     * back as "Wi-Fi".
     */
    public String getAcbDescText() {
        return mAcbDesc.getText().toString().trim();
    }

    public void setAcbDescText(String desc) {
        mAcbDesc.setText(desc);
    }

    /**
     * Takes a string resource id, while the overload below takes literal text.
     */
    public void setNavigationText(int id) {
        mActionBarTitle.setText(id);
    }
    public void setNavigationText(String title) {
        mActionBarTitle.setText(title);
    }

    public void setRightTextViewVisibility(int style) {
        mRightTv.setVisibility(style);
    }

    public void setRightTextViewText(String text) {
        mRightTv.setText(text);
    }

    public void setRightTextViewColor(int color) {
        mRightTv.setTextColor(color);
    }

    public void setRightTextViewEnable(boolean enable) {
        mRightTv.setEnabled(enable);
    }

    /**
     * Although named for the image, this shows or hides the whole first right container, which
     * also holds the checkbox.
     */
    public void setRightImageViewVisibility(int style) {
        mActionBarRightRl1.setVisibility(style);
    }

    /**
     * Lets the checkbox take the place of the image inside the shared first container: the
     * container and the checkbox follow style, and a visible image is hidden. Nothing here shows
     * the image again, so after setRightCheckboxVisibility(GONE) both image and checkbox stay
     * hidden until setRightImageViewInnerVisibility(VISIBLE) is called.
     */
    public void setRightCheckboxVisibility(int style) {
        mActionBarRightRl1.setVisibility(style);
        if (mRightIv.getVisibility() == VISIBLE) {
            mRightIv.setVisibility(GONE);
        }
        mRightCb.setVisibility(style);
    }

    public void setRightCheckboxState(boolean state) {
        mRightCb.setChecked(state);
    }

    public boolean getRightCheckboxState() {
        return mRightCb.isChecked();
    }

    public void addRightCheckboxOnClickListener(OnClickListener listener) {
        mRightCb.setOnClickListener(listener);
    }

    /**
     * Enable state and the click listener below sit on the first right container, while the Inner
     * variants act on the image view itself.
     */
    public void setRightImageViewEnable(boolean enable) {
        mActionBarRightRl1.setEnabled(enable);
    }

    public void setRightImageViewInnerVisibility(int style) {
        mRightIv.setVisibility(style);
    }

    public void setRightImageViewInnerEnable(boolean enable) {
        mRightIv.setEnabled(enable);
    }

    public void addRightTextViewOnClickListener(OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
    }

    public boolean isRightImageViewEnable() {
        return mActionBarRightRl1.isEnabled();
    }

    public void addRightImageViewResource(int id) {
        mRightIv.setImageResource(id);
    }

    public void addRightImageViewOnClickListener(OnClickListener listener) {
        mActionBarRightRl1.setOnClickListener(listener);
    }

    public void addRightImgeInnerClicklistener(OnClickListener listener) {
        mRightIv.setOnClickListener(listener);
    }

    public void setNavigationIcon(int id) {
        mActionBarIconIv.setImageResource(id);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        mActionBarIconRl.setOnClickListener(listener);
    }

    /**
     * Each preset touches only some views and never resets the others, so presets build on each
     * other: after style 1 and then style 0, the navigation icon stays hidden because case 0
     * leaves it alone. Unknown values only show the title.
     */
    public void setActionBarViewStyle(int style) {
        switch (style) {
            case 0:
                mActionBarTitle.setVisibility(View.VISIBLE);
                mActionBarTitle.setVisibility(View.VISIBLE);
                mActionBarRightRl1.setVisibility(View.GONE);
                mActionBarRightRl2.setVisibility(View.GONE);
                break;
            case 1:
                mActionBarIconRl.setVisibility(View.GONE);
                mActionBarTitle.setVisibility(View.GONE);
                mActionBarRightRl1.setVisibility(View.VISIBLE);
                mActionBarRightRl2.setVisibility(View.VISIBLE);
                break;
            case 2:
                mActionBarTitle.setVisibility(View.VISIBLE);
                mActionBarTitle.setVisibility(View.VISIBLE);
                mActionBarRightRl1.setVisibility(View.VISIBLE);
                mActionBarRightRl2.setVisibility(View.VISIBLE);
                break;
            // Shows only the first right container, and the second keeps whatever visibility it
            // had.
            case 3:
                mActionBarTitle.setVisibility(View.VISIBLE);
                mActionBarRightRl1.setVisibility(View.VISIBLE);
                break;
            // Hides the navigation icon and gives the title an eight_dp left margin, converted to
            // pixels and truncated to int, while the top, right and bottom margins are set to 0.
            // The cast requires the title's parent to be a RelativeLayout.
            case 4:
                mActionBarIconRl.setVisibility(View.GONE);
                LayoutParams lp = (LayoutParams)mActionBarTitle.getLayoutParams();
                int margin = (int)getResources().getDimension(R.dimen.eight_dp);
                lp.setMargins(margin, 0, 0, 0);
                mActionBarTitle.setLayoutParams(lp);
                break;
            default:
                mActionBarTitle.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setActionBarBackground(int resId) {
        mActionBarRl.setBackgroundColor(resId);
    }

    public void setRightImageView2Visibility(int height) {
        mActionBarRightRl2.setVisibility(height);
    }

    public void addRightImageView2Resource(int resId) {
        mRightIv2.setImageResource(resId);
    }

    public void addRightImageView2OnClickListener(OnClickListener listener) {
        mActionBarRightRl2.setOnClickListener(listener);
    }

    public void setNavigationTextOnClick(OnClickListener onClickListener) {
        mActionBarTitle.setOnClickListener(onClickListener);
    }
}
