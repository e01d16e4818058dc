/*
 * Binds a list of FileShareItem records to rows that show an icon, the name, the direction, the
 * start time and either progress or a status icon. Outside select mode, tapping a row opens a
 * finished received file through a FileProvider URI. In select mode, taps toggle a checkbox and
 * record the pick in a SparseArray keyed by adapter position, and an OnSelectItemListener is told
 * whether every row is picked. setSelectMode, selectAll and removeSelectedItems change that shared
 * selection and trigger rebinds. The constructor also configures the shared ImageLoader singleton
 * used for thumbnails.
 */
package com.talletia.linkpro.fileshare;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.R;

import app.logging.AppUtils;
import app.logging.DebugLog;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileShareHistoryItemRecyclerViewAdapter
        extends RecyclerView.Adapter<FileShareHistoryItemRecyclerViewAdapter.ItemViewHolder> {
    /**
     * Holds the very list passed to the constructor, so removeItem's removals are visible to
     * whoever else holds that list.
     */
    public final List<FileShareItem> items;
    public final FileShareHistoryItemFragment.OnListFragmentInteractionListener callback;
    public Context context;
    public DisplayImageOptions displayOptions;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Keys are adapter positions at the moment of selection, not item identities, so they only
     * stay correct while the list order is unchanged.
     */
    public SparseArray<FileShareItem> selectedItems;
    public OnSelectItemListener selectListener;
    /**
     * Changed through setSelectMode, which rebinds every row so the click handlers and checkboxes
     * switch over.
     */
    public boolean selectMode = false;

    public FileShareHistoryItemRecyclerViewAdapter(Context context, List<FileShareItem> items,
            FileShareHistoryItemFragment.OnListFragmentInteractionListener listener) {
        this.context = context;
        this.items = items;
        callback = listener;
        selectedItems = new SparseArray<>();
        // LIFO ordering loads the most recently requested thumbnails first, which are the rows
        // just scrolled into view. Disk cache files are named by an MD5 of the image URI.
        imageLoader.init(new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build());
        // RGB_565 uses two bytes per pixel and drops alpha, halving memory compared with
        // ARGB_8888. The three drawables cover loading, an empty URI and a failed load.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_loading).showImageForEmptyUri(R.drawable.image_empty).showImageOnFail(R.drawable.image_failed)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Acts only for type 1 (labelled receive) in state 3 (shown with the success icon). Any other
     * item, or a file no longer on disk, makes the tap do nothing.
     */
    private void openFile(FileShareItem item, View view) {
        if (item.getType() == 1 && item.getState() == 3) {
            File file = new File(item.getPath());
            if (!file.exists()) {
                return;
            }
            if (item.getName().endsWith(".apk")) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("name", "");
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // FileProvider.getUriForFile throws IllegalArgumentException if the file lies
                // outside the paths configured for this authority.
                i.setDataAndType(FileProvider.getUriForFile(context, "com.talletia.linkpro.fileprovider", file),
                        "application/vnd.android.package-archive");
                context.startActivity(i);
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri data = FileProvider.getUriForFile(context, "com.talletia.linkpro.fileprovider", file);
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setDataAndType(data, "image/*");
                context.startActivity(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clearSelection() {
        selectedItems.clear();
    }

    /**
     * Linear scan over the selected keys; true only when pos was put in by a checkbox tap or
     * selectAll.
     */
    public final boolean isSelected(int pos) {
        boolean bSelected = false;

        for (int p = 0; p < selectedItems.size(); p++) {
            if (selectedItems.keyAt(p) == pos) {
                bSelected = true;
                break;
            }
        }

        return bSelected;
    }

    /**
     * SparseArray keys iterate in ascending order, and each removal shifts the later rows down by
     * one, so subtracting p keeps the index right. For example, with 2 and 5 selected, index 2 is
     * removed first, then 5 - 1 = 4, which is where the old row 5 now sits.
     */
    public void removeSelectedItems() {
        for (int p = 0; p < selectedItems.size(); p++) {
            removeItem(selectedItems.keyAt(p) - p);
        }

        // Cleared afterwards because the stored positions no longer match the shortened list.
        clearSelection();
    }

    /**
     * Reads the icon from an archive that is not installed. getPackageArchiveInfo parses the file,
     * and pointing sourceDir and publicSourceDir at it lets loadIcon find the archive's resources.
     * Returns null when the file can't be parsed or the icon load throws.
     */
    public Drawable loadApkIcon(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        Drawable icon = null;
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            try {
                icon = appInfo.loadIcon(pm);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DebugLog.logDebug("FileShareHistoryItemRecyclerViewAdapter",
                "getApkIcon: apkPath=" + apkPath + " icon=" + icon);
        return icon;
    }

    public SparseArray<FileShareItem> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final FileShareItem item = items.get(position);
        holder.item = items.get(position);
        // Holders are recycled, so the icon and status icon are reset before this item's values
        // are applied.
        holder.iconView.setImageResource(R.drawable.ic_file_default);
        holder.statusIcon.setVisibility(View.VISIBLE);
        holder.statusIcon.setClickable(false);
        // Icon choice: a finished (state 3) .apk shows its own icon, and an unfinished one shows
        // the generic APK drawable. A non-apk with type other than 0 and state other than 3 shows
        // the default icon. Everything else gets a thumbnail. For example, a received .jpg still
        // in progress shows the default icon, while a sent .jpg shows a thumbnail in any state.
        if (item.getName().endsWith(".apk")) {
            if (item.getState() == 3) {
                // The archive is parsed synchronously on every bind of a finished .apk row.
                Drawable icon = loadApkIcon(context, items.get(position).getPath());
                if (icon == null) {
                    icon = context.getDrawable(R.drawable.ic_file_apk);
                }
                holder.iconView.setImageDrawable(icon);
            } else {
                holder.iconView.setImageResource(R.drawable.ic_file_apk);
            }
        } else if (item.getType() != 0 && item.getState() != 3) {
            holder.iconView.setImageResource(R.drawable.ic_file_default);
        } else {
            imageLoader.displayImage("file://" + items.get(position).getPath(), holder.iconView, displayOptions);
        }
        holder.nameView.setText(item.getName());
        // The text from resolvePeerName(mimeType), with a leading space, fills sizeView and is
        // reused as the suffix of resultView below. speedView shows the formatted file size.
        String sizeString = " " + FileShareManager.getInstance(context).resolvePeerName(item.getMimeType());
        holder.sizeView.setText(sizeString);
        holder.speedView.setText(FileShareManager.getInstance(context).formatSize(item.getFileSize()));
        // Type 0 is labelled send and type 1 receive; any other type leaves typeView and
        // resultView as they were.
        if (item.getType() == 0) {
            holder.typeView.setText(context.getResources().getString(R.string.file_send));
            holder.resultView.setText(context.getResources().getString(R.string.file_send) + sizeString);
        } else if (item.getType() == 1) {
            holder.typeView.setText(context.getResources().getString(R.string.file_receive));
            holder.resultView.setText(context.getResources().getString(R.string.file_receive) + sizeString);
        }
        // A startTime of 0 means no time is shown. Otherwise AppUtils.chooseTimeFormat picks the
        // pattern for that timestamp, formatted with the US locale.
        holder.timeView.setVisibility(View.INVISIBLE);
        if (item.getStartTime() != 0) {
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat(AppUtils.chooseTimeFormat(item.getStartTime()), Locale.US);
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(simpleDateFormat.format(new Date(item.getStartTime())));
        }
        // Hidden first so that only state 3 makes the result row visible.
        holder.resultLayout.setVisibility(View.GONE);
        // State mapping: 0 shows an empty progress bar and 1 shows live progress. 3 shows the
        // result row with a success icon. 4, 5 and 6 show the failed image, and 8 and -1 show the
        // waiting icon. Any other state gets only the resets made above, and progressLayout keeps
        // its previous visibility.
        if (item.getState() == 0) {
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.resultLayout.setVisibility(View.GONE);
            holder.progressBar.setProgress(0);
            holder.percentView.setText("0%");
        } else if (item.getState() == 1) {
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.resultLayout.setVisibility(View.GONE);
            // The multiply is done in long before the cast, so large files do not overflow int.
            // Example: 512 of 2048 bytes gives 25. An empty file shows 0.
            int progress = item.getFileSize() == 0 ? 0 : (int) (item.getTransferredBytes() * 100 / item.getFileSize());
            holder.progressBar.setProgress(progress);
            holder.percentView.setText(String.valueOf(progress).concat("%"));
        } else if (item.getState() == 3) {
            holder.resultLayout.setVisibility(View.VISIBLE);
            holder.progressLayout.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.ic_status_success);
        } else if (item.getState() == 4) {
            holder.progressLayout.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.image_failed);
        } else if (item.getState() == 6) {
            holder.progressLayout.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.image_failed);
        } else if (item.getState() == 8) {
            holder.progressLayout.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.ic_status_waiting);
        } else if (item.getState() == -1) {
            holder.progressLayout.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.ic_status_waiting);
        } else if (item.getState() == 5) {
            holder.progressLayout.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.image_failed);
        }
        // The listener captures the bind-time position. removeItem's notifyItemRangeChanged
        // rebinds the shifted rows, so their captured positions are refreshed.
        if (selectMode) {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                    if (holder.checkBox.isChecked()) {
                        // Stored under the row's position, which selectAll and isSelected also use
                        // as the key.
                        selectedItems.put(position, item);
                    } else {
                        selectedItems.remove(position);
                    }
                    if (selectListener != null) {
                        // Reports "all selected" when the number of picks equals the item count.
                        selectListener.onSelectItemAll(items.size() == selectedItems.size());
                    }
                }
            });
            holder.checkBox.setVisibility(View.VISIBLE);
            // Restores the checkbox from selectedItems, because a recycled holder may still show
            // another row's check.
            holder.checkBox.setChecked(isSelected(position));
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.itemLayout.setOnClickListener(v -> openFile(item, v));
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_file_share_history_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * List.remove throws IndexOutOfBoundsException for a position outside the list. The range
     * change rebinds the rows after the removed one so their click handlers capture their new
     * positions.
     */
    public void removeItem(int position) {
        DebugLog.logDebug("FileShareHistoryItemRecyclerViewAdapter", "removeList: position=" + position);
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    /**
     * Does nothing outside select mode. true stores every position from 0 to size-1, and false
     * empties the selection. The full rebind then updates every checkbox.
     */
    public void selectAll(boolean isChecked) {
        if (!selectMode) {
            return;
        }
        if (isChecked) {
            for (int p = 0; p < items.size(); p++) {
                selectedItems.put(p, items.get(p));
            }
        } else {
            selectedItems.clear();
        }
        if (selectListener != null) {
            selectListener.onSelectItemAll(items.size() == selectedItems.size());
        }
        this.notifyDataSetChanged();
    }

    public void setSelectMode(boolean mode) {
        selectMode = mode;
        notifyDataSetChanged();
    }

    public void setSelectListener(OnSelectItemListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Receives true when every row is selected and false otherwise, after each checkbox tap or
     * selectAll.
     */
    public interface OnSelectItemListener {
        void onSelectItemAll(boolean isAllSelected);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView sizeView;
        public TextView percentView;
        public TextView speedView;
        public TextView typeView;
        public TextView timeView;
        public TextView resultView;
        public ProgressBar progressBar;
        public ImageView statusIcon;

        /**
         * Set on each bind to the row's current item.
         */
        public FileShareItem item;
        public ImageView iconView;
        public LinearLayout itemLayout;
        public LinearLayout resultLayout;
        public LinearLayout progressLayout;
        public CheckBox checkBox;

        public ItemViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.fileshare_record_itemLayout);
            iconView = view.findViewById(R.id.file_type_icon);
            nameView = view.findViewById(R.id.file_name);
            timeView = view.findViewById(R.id.fileshare_time);
            sizeView = view.findViewById(R.id.fileshare_file_size);
            typeView = view.findViewById(R.id.fileshare_file_type);
            statusIcon = view.findViewById(R.id.status_icon);
            progressBar = view.findViewById(R.id.fileshare_recrod_progress);
            speedView = view.findViewById(R.id.fileshare_speed);
            percentView = view.findViewById(R.id.fileshare_recrod_percent);
            progressLayout = view.findViewById(R.id.fileshare_recrod_progressLayout);
            resultLayout = view.findViewById(R.id.fileshare_result_layout);
            resultView = view.findViewById(R.id.result);
            checkBox = view.findViewById(R.id.main_btn_edit_cb);
            // Tagging the view with its holder lets code holding only the view get the holder
            // back.
            view.setTag(this);
        }
    }
}
