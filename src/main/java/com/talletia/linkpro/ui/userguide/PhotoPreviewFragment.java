/*
 * Shows one image file at full size. initViews reads the path stored in preferences under
 * IMAGE_PATH, decodes that file into a bitmap and displays it. If the path is empty or decoding
 * yields nothing, a placeholder drawable is shown instead. The bitmap stays in a field until
 * onDestroy recycles it.
 */
package com.talletia.linkpro.ui.userguide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import prefs.PreferenceUtil;

public class PhotoPreviewFragment extends BaseFragment {

    /**
     * Preference key shared with the photo list, which writes the chosen file path under it just
     * before it launches this screen.
     */
    public final static String IMAGE_PATH = "image_path";

    @BindView(R.id.iv_preview)
    ImageView imageView;

    private String mPath;

    private Bitmap bitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_preview, container, false);
    }

    @Override
    public void initViews() {
        mPath = PreferenceUtil.get(getActivity(), IMAGE_PATH, "");
        if (TextUtils.isEmpty(mPath)) {
            imageView.setImageResource(R.drawable.main_content_bg);
            return;
        }

        // A missing or unreadable file leaves bitmap null, and so does a stream that BitmapFactory
        // cannot decode; all of these cases fall through to the placeholder below.
        try {
            FileInputStream inputStream = new FileInputStream(mPath);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            bitmap = null;
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        }

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.main_content_bg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first so the bitmap is recycled at most once.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
