/*
 * Binds the fragment's photo grid and empty-state image by id and nulls both on unbind; each
 * lookup throws if its view is missing or has the wrong type.
 */
package com.talletia.linkpro.ui.userguide;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class SelectPhotoFragment_ViewBinding implements Unbinder {
    public SelectPhotoFragment target;

    public SelectPhotoFragment_ViewBinding(SelectPhotoFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pelect_photo, "field 'recyclerView'", RecyclerView.class);
        target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_photo, "field 'mEmptyImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectPhotoFragment target = this.target;
        // Calling unbind a second time throws here, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mEmptyImg = null;
    }
}
