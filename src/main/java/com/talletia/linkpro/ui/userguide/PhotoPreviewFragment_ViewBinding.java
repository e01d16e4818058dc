/*
 * Binds the preview image view by id into the fragment and nulls it on unbind; the lookup throws
 * if the view is missing or is not an ImageView.
 */
package com.talletia.linkpro.ui.userguide;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class PhotoPreviewFragment_ViewBinding implements Unbinder {
    public PhotoPreviewFragment target;

    public PhotoPreviewFragment_ViewBinding(PhotoPreviewFragment target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhotoPreviewFragment target = this.target;
        // A null target means bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
    }
}
