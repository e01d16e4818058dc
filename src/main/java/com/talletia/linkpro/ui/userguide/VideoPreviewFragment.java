/*
 * Plays one video file in a VideoView with standard media controls, taking the path from the host
 * activity's intent extra VIDEO_PATH. initViews wires a MediaController to the view and starts
 * playback; onPause records the playback position and pauses, and onResume seeks back to it and
 * starts again.
 */
package com.talletia.linkpro.ui.userguide;

import com.talletia.linkpro.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.talletia.linkpro.ui.BaseFragment;

public class VideoPreviewFragment extends BaseFragment {
    public static final String VIDEO_PATH = "video_path";
    @BindView(R.id.videoView)
    VideoView videoView;

    private String mPath;
    /**
     * Playback position in milliseconds; it stays 0 until the first pause.
     */
    private int mPosition;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_preview,container,false);
    }

    @Override
    public void initViews() {
        // Read from the activity's intent rather than from the fragment's arguments; it is null if
        // the extra is missing.
        mPath = getActivity().getIntent().getStringExtra(VIDEO_PATH);
        MediaController controller = new MediaController(getActivity());
        videoView.setMediaController(controller);
        controller.setMediaPlayer(videoView);
        videoView.setVideoPath(mPath);
        videoView.requestFocus();
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();

        // For example, pausing 12 seconds in stores 12000, which onResume passes to seekTo.
        mPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every onResume, including the first, straight after initViews has started
        // playback; it continues from the position saved in onPause without reopening the media.
        videoView.seekTo(mPosition);
        videoView.start();
    }
}
