/*
 * Keeps one shared list of the device's images and videos, newest first, refilled from MediaStore
 * on a background pool. getInstance hands out a single lazily created loader. loadPhotosAsync
 * checks read permission, then queues loadPhotos and calls the listener on the pool thread when it
 * ends. loadPhotos rebuilds photos under the loader's lock and marks each item whose path matches
 * one in selectedPhotos, so a selection carries over into the reloaded list.
 */
package com.talletia.linkpro.utils;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.talletia.ztelink.bean.oss.SelectPhotoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 加载相册中所有的照片和视频，缓存至photos内
 */
public class PhotoLoader {
    public ArrayList<SelectPhotoBean> photos = new ArrayList<>();
    public String[] projection;
    public static PhotoLoader instance;
    /**
     * Paths already chosen; loadPhotos only reads this list, to set each new bean's check flag.
     */
    public ArrayList<SelectPhotoBean> selectedPhotos = new ArrayList<>();
    public ThreadPoolExecutor executor;

    /**
     * 加载结束后的回调
     */
    public interface OnLoadCompleteListener {
        void onLoadComplete();
    }

    /**
     * Creation and return both happen under the class lock, so concurrent first callers get the
     * same instance.
     */
    public static PhotoLoader getInstance() {
        synchronized (PhotoLoader.class) {
            if (instance == null) {
                instance = new PhotoLoader();
            }
            return instance;
        }
    }

    /**
     * 异步加载所有照片
     *
     * @param context    上下文
     * @param onComplete 加载完成后的回调
     */
    public void loadPhotosAsync(Context context, OnLoadCompleteListener onComplete) {
        if (executor == null) {
            // Built on the first async call. Tasks start up to 3 core threads, then wait in a
            // queue of 100, then up to 5 threads run, and idle extra threads stop after 1 second.
            // Anything beyond that goes to the handler below, which drops it, so that call's
            // listener never runs.
            executor = new ThreadPoolExecutor(3, 5, 1, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(100), Executors.defaultThreadFactory(),
                    new RejectedExecutionHandler() {
                        @Override
                        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                            // 如果任务过多，则丢弃
                        }
                    });
        }
        // The task keeps only the application context, so a queued load holds no reference to an
        // Activity passed in.
        Context c = context.getApplicationContext();
        // Without READ_EXTERNAL_STORAGE the listener runs at once on the calling thread, and
        // photos keeps its old contents.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            if (onComplete != null) {
                onComplete.onLoadComplete();
            }
        } else {
            executor.execute(() -> loadAndNotify(c, onComplete));
        }
    }

    private void loadAndNotify(Context context, OnLoadCompleteListener onComplete) {
        loadPhotos(context);
        if (onComplete != null) {
            onComplete.onLoadComplete();
        }
    }

    /**
     * Synchronized on the loader, so two loads can't interleave their clear and add calls on
     * photos.
     */
    public final synchronized void loadPhotos(Context context) {
        photos.clear();
        final Uri imageUri = MediaStore.Files.getContentUri("external");
        List<String> propertyList = new ArrayList<>();
        propertyList.add(MediaStore.Files.FileColumns._ID);
        propertyList.add(MediaStore.Files.FileColumns.DATA);
        propertyList.add(MediaStore.Files.FileColumns.MIME_TYPE);
        propertyList.add(MediaStore.Files.FileColumns.SIZE);
        propertyList.add(MediaStore.Files.FileColumns.DISPLAY_NAME);
        propertyList.add(MediaStore.Files.FileColumns.DURATION);
        projection = propertyList.toArray(new String[0]);
        // The bound arguments select rows whose media type is image or video; all other files are
        // left out.
        String selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)";
        String[] selectionArgs = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver
                .query(imageUri, projection, selection, selectionArgs,
                        MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");

        if (cursor != null) {
            try {
            if (cursor.moveToFirst()) {
                do {
                    // Column indexes follow the order of propertyList: 0 id, 1 data path, 2 MIME
                    // type, 3 size, 4 display name, 5 duration.
                    long id = cursor.getLong(0);
                    String path = cursor.getString(1);
                    String mimeType = cursor.getString(2);
                    long size = cursor.getLong(3);
                    String displayName = cursor.getString(4);
                    boolean isVideo = mimeType != null && mimeType.contains("video");
                    // Duration is read only for video MIME types; images get 0.
                    long duration = isVideo ? cursor.getLong(5) : 0;
                    // continue inside a do-while jumps to the while test, so the cursor still
                    // advances past the skipped row.
                    if (TextUtils.isEmpty(path) || TextUtils.isEmpty(mimeType)) {
                        continue;
                    }
                    // The content Uri comes from the video or image collection, chosen by MIME
                    // type, with the row id appended.
                    Uri contentUri = ContentUris.withAppendedId(
                            isVideo ? MediaStore.Video.Media.getContentUri("external") :
                                    MediaStore.Images.Media.getContentUri("external"),
                            id);
                    try {
                        SelectPhotoBean bean = new SelectPhotoBean(path, contentUri,
                                mimeType, size, displayName, duration);
                        if (selectedPhotos.isEmpty()) {
                            photos.add(bean);
                        } else {
                            // A linear scan per row, so n rows against m selected paths cost n
                            // times m comparisons.
                            for (SelectPhotoBean selected : selectedPhotos) {
                                if (selected.getPath().equals(bean.getPath())) {
                                    bean.setCheck(true);
                                    break;
                                }
                            }
                            photos.add(bean);
                        }
                    } catch (Exception e) {
                        // A bean that fails to build is logged and left out, and the loop goes on.
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            } finally {
                // The finally block closes the cursor even if reading a row throws.
                cursor.close();
            }
        }
    }
}
