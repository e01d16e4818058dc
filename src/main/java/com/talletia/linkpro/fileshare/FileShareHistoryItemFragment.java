/*
 * One page of the history list: it loads the items of one direction from FileShareManager, shows
 * them in a RecyclerView, and runs a select-to-delete mode from an options menu icon. The first
 * icon tap enters delete mode and tells the parent fragment; later taps toggle select-all, and
 * selection changes reported by the adapter update the icon. While resumed, the page registers a
 * manager listener whose item updates refresh the adapter through a main-thread Handler. The
 * parent fragment reads the adapter and the delete state to carry out deletions.
 */
package com.talletia.linkpro.fileshare;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.R;

import app.logging.DebugLog;

import java.util.Hashtable;
import java.util.List;

/**
 * A fragment representing a list of Items.
 */
public class FileShareHistoryItemFragment extends Fragment implements FileShareHistoryItemRecyclerViewAdapter.OnSelectItemListener {

    private static final String TAG = "FileShareHistoryItemFragment";
    public static final String ARG_COLUMN_COUNT = "column-count";
    public static final String ARG_DIRECTION = "direction";
    /**
     * Defaults used when no arguments are set: one column, which gives a linear list, and
     * direction 1, which gives the received-file hint.
     */
    private int mColumnCount = 1;
    private int mDirection = 1;
    private OnListFragmentInteractionListener mListener;
    private TextView mNonFileRecord;
    private boolean mIsDeleteMode = false;
    private MenuItem mDeleteIconItem;
    private Handler mHandler;
    public static final int UPDATE_DATA_ALL = 0x01;
    private List<FileShareItem> mDataList;
    private FileShareHistoryItemRecyclerViewAdapter mFileShareHistoryItemRecyclerViewAdapter;
    /**
     * Flipped on each select-all tap; picking rows one by one does not change it.
     */
    private boolean mAllDeleteChecked = false;

    /**
     * Only onItemUpdated affects the page; the other callbacks just write to the debug log.
     */
    private FileShareManager.ShareListener fileShareListener = new FileShareManager.ShareListener() {
        @Override
        public void onErrorCode(int errCode) {
            DebugLog.logDebug(TAG, "notifyDateChanged: i=" + errCode);
        }

        @Override
        public void onPeersChanged(Hashtable<String, DeviceInfo> devices) {

        }

        @Override
        public void onHistoryChanged(boolean isJump) {
            DebugLog.logDebug(TAG, "notifyRebindingDateSet: isJump=" + isJump);
        }

        @Override
        public void onSaveDirFailed() {

            DebugLog.logDebug(TAG, "notifyWifiStateChanged: ");
        }

        @Override
        public void onItemUpdated(FileShareItem item) {
            // Sending the message to a main-looper handler moves the refresh onto the UI thread,
            // whichever thread the manager reports from.
            mHandler.sendEmptyMessage(UPDATE_DATA_ALL);
        }

        @Override
        public void onSendDone() {
            DebugLog.logDebug(TAG, "notifyClearSelection:");
        }

    };


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public FileShareHistoryItemFragment() {
    }

    public static FileShareHistoryItemFragment newInstance(int columnCount, int direction) {
        FileShareHistoryItemFragment fragment = new FileShareHistoryItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putInt(ARG_DIRECTION, direction);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean getDeleteMode() {
        return mIsDeleteMode;
    }

    public FileShareHistoryItemRecyclerViewAdapter getFileShareHistoryItemRecyclerViewAdapter() {
        return mFileShareHistoryItemRecyclerViewAdapter;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement the interface, or attaching fails with a
        // RuntimeException; FileShareHistoryActivity implements it.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            mDirection = getArguments().getInt(ARG_DIRECTION);
        }
        // Because dispatchMessage is overridden, every message delivered here ends with a full
        // adapter refresh, whatever its what value.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                mFileShareHistoryItemRecyclerViewAdapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

        // mDeleteIconItem is assigned here before updateDeleteModeView runs, because that method
        // needs it; updateDeleteModeView must not be called before the menu exists.
        inflater.inflate(R.menu.menu_delete_item, menu);
        mDeleteIconItem = menu.findItem(R.id.delete_item_action);
        DebugLog.logDebug(TAG, "onCreateOptionsMenu: mDeleteIconItem=" + mDeleteIconItem);
        updateDeleteModeView();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_share_history_item_list, container, false);
        mNonFileRecord = view.findViewById(R.id.music_recycler_empty);
        // Set the adapter
        Context context = view.getContext();
        RecyclerView recyclerView = view.findViewById(R.id.list);
        // A column count of 0 or 1 gives a single vertical list; anything larger gives a grid with
        // that many columns.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        //过滤
        mDataList = FileShareManager.getInstance(getContext()).filterByType(mDirection);
        DebugLog.logDebug(TAG, "onCreateView: mDataList=" + mDataList.size());

        mFileShareHistoryItemRecyclerViewAdapter = new FileShareHistoryItemRecyclerViewAdapter(context, mDataList, mListener);
        recyclerView.setAdapter(mFileShareHistoryItemRecyclerViewAdapter);

        // Runs after mDataList and mNonFileRecord are set, because it reads both.
        showNonFileReceiveOrSend();

        // Without setHasOptionsMenu the fragment gets no onCreateOptionsMenu call, so the delete
        // icon would never be created.
        setHasOptionsMenu(true);
        mFileShareHistoryItemRecyclerViewAdapter.setSelectListener(this);
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete_item_action) {
            // With an empty list the icon is hidden anyway, so a tap changes nothing.
            if (mDataList.size() == 0) {
                return true;
            }
            // Entering delete mode casts the parent fragment to DeleteModeListener, so this page
            // must sit inside one, such as FileShareHistoryFragment. Once delete mode is on, each
            // further tap flips select-all instead.
            if (!mIsDeleteMode) {
                //开启
                setDeleteMode(true);
                ((DeleteModeListener) getParentFragment()).onDeleteModeChange(mIsDeleteMode);
            } else {
                //全选/全消。
                mAllDeleteChecked = !mAllDeleteChecked;
                mFileShareHistoryItemRecyclerViewAdapter.selectAll(mAllDeleteChecked);
            }
            updateDeleteModeView();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resumed page replaces the manager's single listener, so updates reach whichever
        // page resumed last.
        FileShareManager.getInstance(getActivity()).setListener(fileShareListener);
    }

    @Override
    public void onPause() {
        // Another page may already have registered its own listener, which stays.
        if (FileShareManager.getInstance(getActivity()).listener == fileShareListener) {
            FileShareManager.getInstance(getActivity()).setListener(null);
        }
        super.onPause();
    }

    /**
     * The adapter reports select-all changes here, and refreshing the icon keeps it in step with
     * the selection count.
     */
    @Override
    public void onSelectItemAll(boolean selectAll) {
        updateDeleteModeView();
    }


    /**
     * Only stores the flag; the caller must run updateDeleteModeView to update the icon and the
     * adapter's select mode.
     */
    public void setDeleteMode(boolean deleteMode) {
        mIsDeleteMode = deleteMode;
    }

    public void showNonFileReceiveOrSend() {
        DebugLog.logDebug(TAG, "showNonFileReceiveOrSend: size = " + mDataList.size());
        // Direction 1 shows the no-files-received hint; any other value shows the no-files-sent
        // hint.
        int title = mDirection == 1 ? R.string.no_file_received_hint : R.string.no_file_send_hint;
        mNonFileRecord.setText(title);
        boolean visibility = mDataList.size() == 0;
        mNonFileRecord.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Chooses the icon by comparing the selected count with the list size. For example, with 5
     * items, 5 selected shows the all-checked icon, 2 shows the partly checked icon and 0 shows
     * the unchecked one.
     */
    public void updateDeleteModeView() {
        DebugLog.logDebug(TAG, "updateDeleteModeView : deleteMode=" + mIsDeleteMode);
        if (mDataList.size() == 0) {
            mDeleteIconItem.setVisible(false);
            return;
        }
        mDeleteIconItem.setVisible(true);
        if (!mIsDeleteMode) {
            mDeleteIconItem.setIcon(R.drawable.ic_delete_item_white_24dp);
        } else {
            int checkedItemSize = mFileShareHistoryItemRecyclerViewAdapter.getSelectedItems().size();
            DebugLog.logDebug(TAG, "updateDeleteModeView: checkedItemSize =" + checkedItemSize);
            if (checkedItemSize == mDataList.size()) {
                //全部选中
                mDeleteIconItem.setIcon(R.drawable.ic_delete_checked);
            } else if (checkedItemSize > 0 && checkedItemSize < mDataList.size()) {
                // 部分选中
                mDeleteIconItem.setIcon(R.drawable.ic_delete_noall_check);
            } else if (checkedItemSize == 0) {
                //未选中状态
                mDeleteIconItem.setIcon(R.drawable.ic_delete_not_checked);
            }
            mFileShareHistoryItemRecyclerViewAdapter.setSelectMode(mIsDeleteMode);
        }
    }


    /**
     * Must be implemented by the activity that hosts this fragment.
     */
    public interface OnListFragmentInteractionListener {
    }

    /**
     * Implemented by the parent fragment, which is called with true when the first delete-icon tap
     * turns delete mode on.
     */
    public interface DeleteModeListener {

        public void onDeleteModeChange(boolean deleteMode);
    }
}
