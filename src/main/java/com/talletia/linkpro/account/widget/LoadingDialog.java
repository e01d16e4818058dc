/*
 * A loading dialog on a transparent window that shows a fixed loading message and spins an image
 * at constant speed. Views are bound in onCreate, which runs when the dialog is first shown, so
 * startRotate and stopRotate depend on that having happened.
 */
package com.talletia.linkpro.account.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.linkpro.R;

public class LoadingDialog extends Dialog {
    //dialog的上下文
    private Context mContext;
    private ImageView progressBar;
    private TextView tv;//文本
    public LoadingDialog(Context context) {
        super(context);
        mContext = context;
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public LoadingDialog(Context context, boolean cancelable,
                            OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        setContentView(R.layout.activity_l_common_dialog_loading);


        tv = (TextView) findViewById(R.id.loadingTextTv);
        progressBar = (ImageView) findViewById(R.id.loadingImageIv);

        tv.setText(R.string.being_loading);

        startRotate();
    }

    /**
     * 开始转动
     */
    public void startRotate() {
        // The rotation comes from the dialog's stored context, and the linear interpolator
        // replaces whatever the animation resource declares, so the spin never speeds up or slows
        // down.
        Context context = this.mContext;
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.a_rotate_center);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        progressBar.startAnimation(animation);
    }


    /**
     * 停止转动
     */
    public void stopRotate() {
        // Only clears the animation; the dialog stays open, and dismiss does not call this.
        progressBar.clearAnimation();
    }
}
