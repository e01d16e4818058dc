/*
 * Lists the media that PhotoLoader provides in a three-column grid and lets the user tick at most
 * three items. initViews shows a loading dialog, sets up the image loader and an empty adapter,
 * then starts PhotoLoader's load. The load callback runs its view work on the UI thread: it takes
 * PhotoLoader's list and shows either the grid or an empty image. Each tick is written to the
 * item's bean and to PhotoLoader's selectedPhotos. Tapping a thumbnail opens a video or image
 * preview.
 */
package com.talletia.linkpro.ui.userguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.utils.PhotoLoader;
import com.talletia.ztelink.bean.oss.SelectPhotoBean;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import prefs.PreferenceUtil;

public class SelectPhotoFragment extends BaseFragment {

    @BindView(R.id.pelect_photo)
    RecyclerView recyclerView;

    @BindView(R.id.empty_photo)
    ImageView mEmptyImg;

    private GridLayoutManager gridLayoutManager;
    private PhotoAdapter photoAdapter;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Serves as both the grid's column count and the selection cap, so changing it changes both.
     */
    private final static int SELECT_NUM = 3;
    /**
     * Starts as an empty list so the adapter can count items before loading ends; afterwards it
     * points to PhotoLoader's own list, not a copy.
     */
    private List<SelectPhotoBean> photoBeanList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_photo, container, false);
    }

    /**
     * Builds display options: a placeholder while loading and on failure, memory and disk caching,
     * and RGB_565 at two bytes per pixel. The loader configuration serves the newest requests
     * first, so thumbnails just scrolled into view load before older ones.
     */
    private void imageLoadInit() {
        // When the fragment is detached, options and imageLoader stay null; displayImage then
        // throws inside onBindViewHolder's catch block, and that cell's thumbnail is skipped.
        if (getActivity() == null) {
            return;
        }
        DisplayImageOptions.Builder optionBuilder = new DisplayImageOptions.Builder();
        options = optionBuilder.showImageOnLoading(R.drawable.main_content_bg).showImageOnFail(R.drawable.main_content_bg).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(getActivity());
        ImageLoaderConfiguration config = configBuilder.threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();

        try {
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initViews() {
        showLoadingDialog();
        imageLoadInit();
        gridLayoutManager = new GridLayoutManager(getContext(), SELECT_NUM);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Must be assigned before setAdapter, because getItemCount reads this field and would
        // throw on null.
        photoBeanList = new ArrayList<>();
        photoAdapter = new PhotoAdapter();
        recyclerView.setAdapter(photoAdapter);

        // The callback touches views only through runOnUiThread, and it returns early when the
        // fragment no longer has an activity.
        PhotoLoader.getInstance().loadPhotosAsync(getActivity(), () -> {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
            removeLoadingDialog();
            photoBeanList = PhotoLoader.getInstance().photos;

            // A null or empty list shows the empty image and hides the grid; otherwise the adapter
            // is told to redraw from the new list.
            if (photoBeanList != null && photoBeanList.size() != 0) {
                mEmptyImg.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                photoAdapter.notifyDataSetChanged();
            } else {
                mEmptyImg.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            });
        });
    }


    public class PhotoAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return photoBeanList.size();
        }

        /**
         * Binds one cell from photoBeanList at position: check state, thumbnail, video badge and
         * the two listeners.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
            PhotoViewHolder holder = (PhotoViewHolder) viewholder;
            SelectPhotoBean photoBean = photoBeanList.get(position);
            // The old listener is removed before setChecked, so restoring the state of a reused
            // cell does not run selection logic meant for a previous position.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(photoBean.isCheck());
            try {
                String path = "file://" + photoBean.getPath();
                imageLoader.displayImage(path, holder.thumbnailImage, options);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any type containing "video", such as video/mp4, shows the badge; a null or empty
            // type is treated as an image.
            if (!TextUtils.isEmpty(photoBean.getType()) && photoBean.getType().contains("video")) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }

            holder.thumbnailImage.setOnClickListener(view -> openPreview(photoBean, view));
            // The lambda captures the position at bind time, and every rebind replaces this
            // listener.
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectionChanged(position, holder, buttonView, isChecked));
        }

        /**
         * A video's path goes to the preview as the video_path intent extra. An image's path goes
         * through preferences under PhotoPreviewFragment.IMAGE_PATH and is written before the
         * activity starts, so the preview reads the new path.
         */
        private void openPreview(SelectPhotoBean photoBean, View view) {
            if (!TextUtils.isEmpty(photoBean.getType()) && photoBean.getType().contains("video")) {
                Intent intent = SubActivity.getLaunchIntent(getContext(), VideoPreviewFragment.class, null);
                intent.putExtra("video_path", photoBean.getPath());
                startActivity(intent);
            } else {
                Intent intent = SubActivity.getLaunchIntent(getContext(), PhotoPreviewFragment.class, null);
                PreferenceUtil.put(getContext(), PhotoPreviewFragment.IMAGE_PATH, photoBean.getPath());
                startActivity(intent);
            }
        }

        /**
         * Keeps each bean's flag in step with PhotoLoader.selectedPhotos. For example, with three
         * items already selected, ticking a fourth fails the size check. setChecked(false) then
         * re-enters this method with false, which clears the flag and finds no matching path to
         * remove.
         */
        private void onSelectionChanged(int position, PhotoViewHolder holder, CompoundButton buttonView, boolean isChecked) {
            photoBeanList.get(position).setCheck(isChecked);
            if (!isChecked) {
                String pathUris = photoBeanList.get(position).getPath();
                // Removes only the first entry with the same path; the break stops the for-each
                // loop right after the removal, which the loop could not survive if it continued.
                for (SelectPhotoBean selectPhotoBean : PhotoLoader.getInstance().selectedPhotos) {
                    if (pathUris.equals(selectPhotoBean.getPath())) {
                        PhotoLoader.getInstance().selectedPhotos.remove(selectPhotoBean);
                        break;
                    }
                }
            } else {
                File file = new File(photoBeanList.get(position).getPath());
                // A file deleted since listing cannot be selected; unchecking the box re-enters
                // this method and clears the flag.
                if (!file.exists()) {
                    holder.checkBox.setChecked(false);
                    return;
                }
                if (PhotoLoader.getInstance().selectedPhotos.size() < SELECT_NUM) {
                    PhotoLoader.getInstance().selectedPhotos.add(photoBeanList.get(position));
                } else {
                    holder.checkBox.setChecked(false);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoViewHolder(View.inflate(getActivity(), R.layout.item_select_photo, null));
        }

        /**
         * Looks up the thumbnail, check box and video badge once for each inflated cell.
         */
        public class PhotoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnailImage;
            public CheckBox checkBox;

            public ImageView videoIcon;

            public PhotoViewHolder(View view) {
                super(view);
                thumbnailImage = view.findViewById(R.id.select_photo_image);
                checkBox = view.findViewById(R.id.photo_check_text);
                videoIcon = view.findViewById(R.id.video_icon);
            }
        }
    }
}
