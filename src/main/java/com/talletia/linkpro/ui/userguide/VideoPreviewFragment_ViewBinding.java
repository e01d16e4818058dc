/*
 * Binds VideoPreviewFragment.videoView from the videoView id when constructed, throwing if the
 * view is missing or is not a VideoView, and clears it again on unbind.
 */
package com.talletia.linkpro.ui.userguide;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class VideoPreviewFragment_ViewBinding implements Unbinder {
    public VideoPreviewFragment target;

    public VideoPreviewFragment_ViewBinding(VideoPreviewFragment target, View source) {
        this.target = target;

        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    }

    @Override
    public void unbind() {
        VideoPreviewFragment target = this.target;
        // A second unbind call throws instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.videoView = null;

    }
}
