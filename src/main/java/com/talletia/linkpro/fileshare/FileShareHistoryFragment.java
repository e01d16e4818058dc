/*
 * Two-tab history screen, received and sent, built from a ViewPager2 and a TabLayout and sharing
 * one delete bar. A child item fragment reports entering delete mode through onDeleteModeChange,
 * which shows the bar. OK collects the current page's selected items and opens
 * DeleteHistoryDialog, whose success callback removes them from that page's adapter; Cancel turns
 * off delete mode on every child page. The current tab index is updated while swiping, and it
 * decides both the save-location hint and whether the delete bar is shown.
 */
package com.talletia.linkpro.fileshare;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talletia.linkpro.R;
import com.talletia.linkpro.compatible.ZTECallback;
import com.talletia.ztelink.bean.Result;

import app.logging.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class FileShareHistoryFragment extends Fragment implements FileShareHistoryItemFragment.DeleteModeListener {


    private static final String TAG = "FileShareHistoryFragment";
    /**
     * This field is static, so the current tab is shared by all instances. Each call of the
     * constructor taking a tab overwrites it.
     */
    private static int mFileShareHistoryTab;
    private FileShareViewModel mViewModel;
    private TextView mFileSavePositon;
    private Group mDelelteLayoutGroup;
    private Button mDeleteOkBtn;
    private Button mDeleteCancelBtn;


    /**
     * Leaves the static tab index untouched, so this instance reads whatever tab the last
     * constructor call or swipe stored.
     */
    public FileShareHistoryFragment() {
    }

    public FileShareHistoryFragment(int fileShareHistoryTab) {

        mFileShareHistoryTab = fileShareHistoryTab;
    }

    public static FileShareHistoryFragment newInstance(int historyTab) {

        return new FileShareHistoryFragment(historyTab);
    }

    /**
     * The hint text is the save-position label, then the storage device label, then the directory
     * part, then the fixed folder name. From Android 11 (API 30) the directory part is
     * "/Download/"; below that it is empty, so the folder name follows the device label directly.
     */
    private void showFileReceiveSavePosition(boolean show) {

        mFileSavePositon.setVisibility(show ? View.VISIBLE : View.GONE);
        String dir = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //如果是Android 11，保存目录
            dir = "/Download/";
        }
        String position = getResources().getString(R.string.file_save_position);
        position += getResources().getString(R.string.storage_device) + dir + "ZTELink";
        mFileSavePositon.setText(position);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mViewModel = new ViewModelProvider(this).get(FileShareViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_file_share_history, container, false);
    }

    /**
     * A child item fragment calls this when its first delete-icon tap turns delete mode on.
     */
    @Override
    public void onDeleteModeChange(boolean deleteMode) {
        DebugLog.logDebug(TAG, "onDeleteModeChange: deleteMode=" + deleteMode);
        showDeleteModeLayout(deleteMode);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The adapter is created first so that both click listeners and the page callback can use
        // its item ids to find page fragments.
        FileSharePagerAdapter sectionsPagerAdapter = new FileSharePagerAdapter(this);
        ViewPager2 viewPager = view.findViewById(R.id.view_pager);
        mFileSavePositon = view.findViewById(R.id.file_save_position);
        mDelelteLayoutGroup = view.findViewById(R.id.delete_layout_group);
        mDeleteOkBtn = view.findViewById(R.id.ok_delete_btn);
        mDeleteOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DebugLog.logDebug(TAG, "onClick: mFileShareHistoryTab=" + mFileShareHistoryTab);
                // The fragment for the current tab is looked up by the tag the pager gives that page.
                FileShareHistoryItemFragment fragment = (FileShareHistoryItemFragment) getChildFragmentManager().findFragmentByTag("f" + sectionsPagerAdapter.getItemId(mFileShareHistoryTab));
                // The button does nothing if the current page's fragment has not been created yet
                // or if it has no selected items.
                if (fragment == null) {
                    return;
                }
                SparseArray<FileShareItem> selectedItem = fragment.getFileShareHistoryItemRecyclerViewAdapter().getSelectedItems();

                if (selectedItem.size() == 0) {
                    return;
                }
                // SparseArray values are copied in ascending key order, so the dialog receives a
                // plain list whose first entry is the item with the smallest key.
                List<FileShareItem> deleteItemList = new ArrayList<>(selectedItem.size());
                for (int i = 0; i < selectedItem.size(); i++) {
                    deleteItemList.add(selectedItem.valueAt(i));
                }

                Dialog deleteHistoryDialog = new DeleteHistoryDialog(FileShareHistoryFragment.this.getActivity(),
                        deleteItemList, new ZTECallback<Result>() {
                    @Override
                    public void onSuccess(Result result) {

                        // Only a successful result changes the page: the selected rows leave the
                        // adapter and the empty-list hint is recomputed.
                        if (result.isSuccess()){
                            DebugLog.logDebug(TAG, "onSuccess: delete file info ");
                            fragment.getFileShareHistoryItemRecyclerViewAdapter().removeSelectedItems();
                            fragment.showNonFileReceiveOrSend();
                        }
                    }
                });

                deleteHistoryDialog.create();
                deleteHistoryDialog.show();
            }
        });
        mDeleteCancelBtn = view.findViewById(R.id.cancel_delete_btn);
        mDeleteCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDeleteModeLayout(false);

                // Every child fragment is cast to FileShareHistoryItemFragment, so the child
                // manager must hold only pages of that type. Each page in delete mode is switched
                // off, its menu icon is refreshed and its selection is cleared.
                List<Fragment> fragmentList = getChildFragmentManager().getFragments();
                for (int i = 0; i < fragmentList.size(); i++) {
                    FileShareHistoryItemFragment fragment = (FileShareHistoryItemFragment) fragmentList.get(i);
                    if(fragment.getDeleteMode()){
                        //关闭delete mode.
                        fragment.setDeleteMode(false);
                        fragment.updateDeleteModeView();
                        fragment.getFileShareHistoryItemRecyclerViewAdapter().clearSelection();
                    }
                }
            }
        });
        // The save-location hint belongs only to the received tab, index 0.
        showFileReceiveSavePosition(mFileShareHistoryTab == 0);

        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = view.findViewById(R.id.tabs);
        // Tab titles come from this two-entry array by page position, 0 received and 1 sent, so
        // the pager can have at most two pages.
        int[] titleId = new int[]{R.string.title_received, R.string.title_send};
        TabLayoutMediator layoutMediator = new TabLayoutMediator(tabs, viewPager, (tab, position) -> {
            tab.setText(getResources().getString(titleId[position]));
        });
        layoutMediator.attach();
        //加载Intent中的tab志。
        viewPager.setCurrentItem(mFileShareHistoryTab);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // onPageScrolled fires repeatedly during a swipe and reports the page at the left
                // edge, so the stored tab, the hint and the delete bar all follow that page
                // mid-swipe. For example, dragging from page 0 toward page 1 keeps reporting 0
                // until page 1 settles.
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                mFileShareHistoryTab = position;
                showFileReceiveSavePosition(position == 0);
                FileShareHistoryFragment fragment = FileShareHistoryFragment.this;
                // A page whose fragment does not exist yet is not in delete mode.
                FileShareHistoryItemFragment historyItemFragment = (FileShareHistoryItemFragment) fragment.getChildFragmentManager().findFragmentByTag("f" + sectionsPagerAdapter.getItemId(position));
                fragment.showDeleteModeLayout(historyItemFragment != null && historyItemFragment.getDeleteMode());
            }
        });
    }


    /**
     * GONE hides the group without keeping any layout space for it.
     */
    public void showDeleteModeLayout(boolean show) {
        DebugLog.logDebug(TAG, "showDeleteModeLayout: deleteMode=" + show);
        mDelelteLayoutGroup.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
