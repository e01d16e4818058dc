/*
 * Shows the stored signal quality records either as a list or as an empty-state layout, and lets
 * the user start a new detection, delete one or all records, or rename a record's location. Data
 * comes from SignalQualityViewModel: onResume asks it to load, each successful load bumps its
 * pending counter and publishes a SignalRecord, and onChanged redraws only when it can consume one
 * of those counts. updateRecordInfoViews builds or tears down the adapter, layout manager,
 * long-press helper and delete menu item together, so their presence follows whether records
 * exist. Deletes and edits go through bottom-anchored dialogs that call back into the ViewModel.
 */
package com.talletia.linkpro.ui.tool.signal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.AppUtils;
import app.logging.DebugLog;

import butterknife.BindView;
import butterknife.OnClick;
import com.talletia.linkpro.R;

import com.talletia.linkpro.devicemanager.deviceinfo.SignalRecord;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.utils.RecyclerViewUtil;

import java.util.List;

/**
 * Registers itself as the observer of the ViewModel's record LiveData, so onChanged receives every
 * published SignalRecord.
 */
public class SignalQualitySettingsFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "SignalQualitySettings";
    public static final String KEY_COUNT = "count";
    /**
     * Upper bound checked in onClick; reaching it shows the maximum-quantity prompt instead of
     * opening detection.
     */
    private static final int MAX_COUNT = 10;
    /**
     * Passed as the record index to mean all records; SignalQualityViewModel.deleteRecord treats
     * -1 as clear-all.
     */
    private static final int INDEX_CLEAR = -1;
    @BindView(R.id.sub_title)
    TextView mSubTitle;
    @BindView(R.id.no_record_layout)
    View mNoRecordLayout;
    @BindView(R.id.record_info_recycler_view)
    RecyclerView mRecordInfoRecyclerView;
    private SignalQualityViewModel mViewModel;
    private RecordAdapter mRecordInfoAdapter;
    private MenuItem mDeleteMenu;
    private MenuItem mHelpMenu;
    /**
     * Created when the fragment is constructed; used to defer showing the soft keyboard in the
     * edit dialog.
     */
    private Handler mHandler = new Handler();
    private RecyclerViewUtil mRecyclerViewUtil;
    @Override
    public boolean canHandleBackPressed() {
        return true;
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    @Override
    public void initViews() {
        // nothing to do
    }

    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signal_quality_settings, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the ViewModel and its records outlive configuration changes
        // while the fragment exists.
        mViewModel = new ViewModelProvider(this).get(SignalQualityViewModel.class);
        setHasOptionsMenu(true);
        // Uses the fragment itself, not its view, as lifecycle owner, so the observer is
        // registered once per fragment instance.
        mViewModel.recordLiveData.observe(this, this);
    }

    @Override
    public void onChanged(Object o) {
        // Only values published with a pending count redraw, and each call consumes at most one
        // count. A value arriving with no count outstanding, like the empty SignalRecord set in
        // the ViewModel constructor while nothing has incremented the counter, leaves the views
        // unchanged.
        if (mViewModel.consumePendingRefresh()) {
            updateRecordInfoViews();
        }
    }

    @OnClick(R.id.record_detect)
    public void onClick(View v) {
        // Uses the larger of the listed record count and the SignalRecord index. Example: 3
        // records with index 10 gives current = 10, which reaches MAX_COUNT and shows the limit
        // prompt; 3 records with index 2 gives 3 and opens detection.
        int current = mViewModel.getRecords().size();
        if (mViewModel.recordLiveData.getValue().getIndex() > current) {
            current = mViewModel.recordLiveData.getValue().getIndex();
        }
        if (current >= MAX_COUNT) {
            showPromptDialog(R.string.signal_already_reached_maximum_quantity, INDEX_CLEAR);
        } else {
            if (getActivity() != null) {
                Intent intent = SubActivity.getLaunchIntent(getActivity(), SignalQualityDetectFragment.class, getString(R.string.signal_quality_detection));
                // The detection screen receives that count under KEY_COUNT.
                intent.putExtra(KEY_COUNT, current);
                getActivity().startActivity(intent);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.signal_tool_menu, menu);
        mDeleteMenu = menu.findItem(R.id.action_delete_record);
        // Shown only while updateRecordInfoViews has records on screen. updateMenu null-checks
        // because records can arrive before this menu exists.
        mDeleteMenu.setVisible(mRecordInfoAdapter != null);
        mHelpMenu = menu.findItem(R.id.action_help);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete_record:
                // INDEX_CLEAR asks for every record to be deleted once the user confirms.
                showPromptDialog(R.string.signal_all_delete_confirm, INDEX_CLEAR);
                break;
            case R.id.action_help:
                if (getActivity() != null) {
                    SubActivity.launch(getActivity(), SignalQualityTipFragment.class, getString(R.string.signal_detection_tip));
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Builds a bottom-anchored, non-cancelable dialog whose buttons depend on the message: the
     * maximum-quantity message gets a single OK that only closes it, while any other message acts
     * as a delete confirmation for index, with INDEX_CLEAR meaning all records.
     */
    private void showPromptDialog(int message, int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View dialogView = View.inflate(getContext(), R.layout.layout_linkpro_dialog, null);
        TextView tv = dialogView.findViewById(R.id.content);
        tv.setText(message);
        builder.setView(dialogView);
        builder.setCancelable(false);

        if (message == R.string.signal_already_reached_maximum_quantity) {
            builder.setNegativeButton(R.string.button_ok,null);
        } else {
            builder.setNegativeButton(R.string.cancel,null);
            builder.setPositiveButton(R.string.button_ok,null);
        }
        AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        // The positive button exists only after show(), so its listener is attached here;
        // replacing the listener also drops the default auto-dismiss, which keeps the dialog open
        // behind the loading indicator.
        if (message != R.string.signal_already_reached_maximum_quantity) {
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(v -> {
                // Deletion is asynchronous; the refresh below runs on a fixed 2000 ms timer, not
                // on the delete callback.
                mViewModel.deleteRecord(index);
                Handler handler = new Handler();
                showLoadingDialog();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeLoadingDialog();
                        dialog.dismiss();
                        // Redraws directly from whatever records the ViewModel holds at that
                        // moment, bypassing the pending-refresh count, then requests a fresh load
                        // whose result arrives through onChanged.
                        updateRecordInfoViews();
                        mViewModel.loadRecords();
                    }
                }, 2000);
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so records added on the detection screen appear when the user
        // returns.
        mViewModel.loadRecords();
    }

    /**
     * With records, shows the list and delete menu and lazily creates the adapter, layout manager
     * and long-press helper, reusing them across calls. With a null or empty list, shows the empty
     * layout and releases or nulls all of them, so the next non-empty call rebuilds them and
     * onCreateOptionsMenu hides the delete item.
     */
    private void updateRecordInfoViews() {
        List<SignalRecord.RecordItem> recordInfo = mViewModel.getRecords();
        DebugLog.logDebug(TAG, "updateRecordInfo: " + recordInfo);
        if (recordInfo != null && !recordInfo.isEmpty()) {
            updateTitle(R.string.signal_record);
            updateMenu(true);
            mSubTitle.setText(R.string.signal_quality_detection_recommend_description);
            mNoRecordLayout.setVisibility(View.GONE);
            mRecordInfoRecyclerView.setVisibility(View.VISIBLE);
            if (mRecordInfoAdapter == null) {
                mRecordInfoAdapter = new RecordAdapter();
            }
            if (mRecordInfoRecyclerView.getLayoutManager() == null) {
                mRecordInfoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            mRecordInfoAdapter.setRecords(recordInfo);
            mRecordInfoRecyclerView.setAdapter(mRecordInfoAdapter);
            if (mRecyclerViewUtil == null) {
                mRecyclerViewUtil = new RecyclerViewUtil(getContext(), mRecordInfoRecyclerView);
            }
            // A new listener is installed on each call with the current list, so long-press
            // positions index into the same list the adapter displays.
            mRecyclerViewUtil.setLongPressListener(new RecordLongClickListener(recordInfo));
        } else {
            updateTitle(R.string.signal_record);
            updateMenu(false);
            mSubTitle.setText(R.string.signal_quality_detection_description);
            mNoRecordLayout.setVisibility(View.VISIBLE);
            mRecordInfoRecyclerView.setVisibility(View.GONE);
            if (mRecyclerViewUtil != null) {
                mRecyclerViewUtil.release();
            }
            mRecyclerViewUtil = null;
            mRecordInfoRecyclerView.setLayoutManager(null);
            mRecordInfoRecyclerView.setAdapter(null);
            mRecordInfoAdapter = null;
        }
    }

    private void updateMenu(boolean visible) {
        if (mDeleteMenu != null) {
            mDeleteMenu.setVisible(visible);
        }
    }

    /**
     * Maps a quality code to a label: -1 is unknown, 1 to 4 run from excellent to worse, and any
     * other value, such as 0 or 5, falls through to the terrible text.
     */
    private int getQualityString(int quality) {
        switch (quality) {
            case -1:
                return R.string.network_status_unkonw;
            case 1:
                return R.string.excellent;
            case 2:
                return R.string.good;
            case 3:
                return R.string.mediocre;
            case 4:
                return R.string.worse;
        }
        return R.string.position_detect_terrible_text;
    }

    /**
     * Colors follow the same codes 1 to 4; every other value, including -1, uses the unknown
     * color, so quality 5 shows the terrible label in the unknown color.
     */
    private int getQualityColor(int quality) {
        switch (quality) {
            case 1:
                return getResources().getColor(R.color.color_green);
            case 2:
                return getResources().getColor(R.color.color_blue);
            case 3:
                return getResources().getColor(R.color.color_orange);
            case 4:
                return getResources().getColor(R.color.color_red);
        }
        return getResources().getColor(R.color.signal_quality_unknown_color);
    }

    public class RecordAdapter extends RecyclerView.Adapter<RecordViewHolder> {
        public List<SignalRecord.RecordItem> records;

        /**
         * Keeps the list reference without notifying; updateRecordInfoViews follows it with
         * setAdapter, which makes the RecyclerView rebind all rows.
         */
        public void setRecords(List<SignalRecord.RecordItem> records) {
            this.records = records;
        }

        @Override
        public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
            holder.bindRecord(records.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return records != null ? records.size() : 0;
        }

        @NonNull
        @Override
        public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_signal_record, parent, false);
            return new RecordViewHolder(view);
        }
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView locationView;
        public TextView recommendView;
        public TextView timeView;
        public TextView qualityView;

        /**
         * The quality code drives both the label and the color through the outer fragment's
         * helpers.
         */
        public final void bindRecord(SignalRecord.RecordItem recordItem) {
            locationView.setText(recordItem.getLocation());
            recommendView.setVisibility(recordItem.isRecommend() ? View.VISIBLE : View.GONE);
            timeView.setText(AppUtils.formatDateTime(recordItem.getTime()));
            qualityView.setText(getQualityString(recordItem.getQuality()));
            qualityView.setTextColor(getQualityColor(recordItem.getQuality()));
        }

        public RecordViewHolder(View itemView) {
            super(itemView);
            locationView = itemView.findViewById(R.id.location);
            recommendView = itemView.findViewById(R.id.recommend);
            timeView = itemView.findViewById(R.id.time);
            qualityView = itemView.findViewById(R.id.signal_quality);

        }
    }

    public class RecordLongClickListener implements RecyclerViewUtil.OnItemLongClickListener {
        public List<SignalRecord.RecordItem> records;

        public RecordLongClickListener(List<SignalRecord.RecordItem> records) {
            this.records = records;
        }

        @Override
        public void onLongPressItem(int position, View v) {
            // Anchored to the pressed row and aligned to its end edge.
            PopupMenu popupMenu = new PopupMenu(v.getContext(),v,Gravity.END);
            popupMenu.inflate(R.menu.item_menu);
            popupMenu.setOnMenuItemClickListener(item -> onMenuItemSelected(position,v,item));
            popupMenu.show();
        }

        private boolean onMenuItemSelected(int position, View v,MenuItem menuItem) {
            switch (menuItem.getItemId()){
                case R.id.item_delete:
                    // position is the single record index passed to deleteRecord, which reloads
                    // the records after the device manager answers.
                    showPromptDialog(R.string.signal_record_delete_confirm, position);
                    break;
                case R.id.item_edit:
                    showEditDialog(position,v);
                    break;
            }
            return true;
        }


        /**
         * Hides the quality section of the edit layout so only the location can change. The Save
         * button is wired in the show listener because the button exists only once the dialog is
         * shown.
         */
        public final void showEditDialog(int position, View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            View dialogView = View.inflate(v.getContext(), R.layout.dialog_edit_signal_record, null);
            dialogView.findViewById(R.id.sq_quality_layout).setVisibility(View.GONE);
            ((TextView)dialogView.findViewById(R.id.dialog_title)).setText(R.string.signal_quality_detection_change_location_tip);
            EditText locationView = dialogView.findViewById(R.id.sq_location);
            builder.setView(dialogView);
            builder.setCancelable(false);
            builder.setNegativeButton(R.string.cancel,null);
            builder.setPositiveButton(R.string.save,null);
            AlertDialog dialog = builder.create();
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setOnShowListener(dialogInterface -> prefillLocationDialog(position, locationView, dialog, dialogInterface));
            // Enables Save only while the trimmed text is non-empty, so a whitespace-only location
            // cannot be saved.
            locationView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (button != null) {
                        button.setEnabled(!TextUtils.isEmpty(locationView.getText().toString().trim()));
                    }
                }
            });
            dialog.show();
        }

        private void prefillLocationDialog(int position, EditText locationView, AlertDialog dialog,
                                           DialogInterface dialogInterface) {
            // Reads the location from the list captured when this long-press listener was
            // installed, at the pressed position.
            String oldLocation = records.get(position).getLocation();
            locationView.requestFocus();
            locationView.setText(oldLocation);
            // Puts the cursor at the end of the prefilled text.
            locationView.setSelection(oldLocation.length());
            // Posted so the keyboard request runs after the show listener returns, once the dialog
            // is on screen.
            mHandler.post(() -> showKeyboard(locationView));
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (button != null) {
                // Runs after setText, whose text watcher may have just enabled Save, so Save
                // starts disabled until the user edits the text.
                button.setEnabled(false);
                // A custom listener replaces the default auto-dismiss, so submitLocation dismisses
                // explicitly.
                button.setOnClickListener(v -> submitLocation(position, locationView, dialog, v));
            }
        }

        private void showKeyboard(EditText locationView) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(locationView, InputMethodManager.SHOW_IMPLICIT);
        }

        private void submitLocation(int position, EditText locationView, AlertDialog dialog, View v) {
            // Sends the trimmed location with the record so the ViewModel rewrites it with its
            // original time and quality; the list changes only when the follow-up load publishes.
            mViewModel.updateRecordLocation(position, locationView.getText().toString().trim(), records.get(position));
            dialog.dismiss();
        }
    }
}
