/*
 * Shows the mobile network settings screen: a list of settings items (preferred network mode and,
 * for some devices, automatic selection and a manual network search) above a list of networks
 * found by a search. State lives in MobileNetworkViewModel. onCreate builds the items and adapters
 * first, then observes the view model's preferredMode, loading and searchState LiveData, so each
 * change redraws the list or drives loading dialogs and toasts. initViews attaches the adapters
 * once the bound views exist. Dialogs are built on request by id through createDialog, and choices
 * made in them or in the search results go back to the view model, which talks to the device.
 */
package com.talletia.linkpro.ui.tool.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.talletia.linkpro.R;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.MobileNetworkData;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.utils.FeatureConfig;

import java.util.ArrayList;
import java.util.List;

import device.DeviceInfo;
import device.LocalDevice;
import settings.SettingsAdapter;
import settings.SettingsItem;
import app.logging.AppUtils;
import app.logging.DebugLog;

public class MobileNetworkSettingsFragment extends BaseFragment {
    private static final String TAG = "MobileNetworkSettingsFragment";

    /**
     * Dialog ids handled by createDialog; any other id falls through to the base class.
     */
    private static final int DIALOG_PREFERRED_NETWORK_MODE = 101;
    private static final int DIALOG_PREFERRED_NETWORK_MODE_WARNING = 102;
    private static final int DIALOG_AUTO_NETWORK_SELECT_WARNING = 103;
    private static final int DIALOG_NETWORK_SEARCH_WARNING = 104;

    /**
     * Keys that identify each SettingsItem in the main list.
     */
    private static final String KEY_PREFERRED_NETWORK_MODE = "preferred_network_mode";
    private static final String KEY_AUTO_NETWORK_SELECT = "auto_network_select";
    private static final String KEY_NETWORK_SEARCH = "network_search";

    /**
     * Assigned by MobileNetworkSettingsFragment_ViewBinding and set back to null when it unbinds,
     * so these are usable only while the view exists.
     */
    @BindView(R.id.recyclerview_main_list)
    RecyclerView mRecyclerViewMainList;
    @BindView(R.id.tv_mobile_network_list_label)
    TextView mTvMobileNetworkListLabel;
    @BindView(R.id.recyclerview_mobile_network_list)
    RecyclerView mRecyclerViewMobileNetworkList;

    private MobileNetworkViewModel mViewModel;
    /**
     * Backing list for mSettingsAdapter, refilled from scratch by initMobileNetworkSettings.
     */
    private List<SettingsItem> mSettingItems = new ArrayList<>();

    private SettingsAdapter mSettingsAdapter;
    private NetworkSearchAdapter mNetworkSearchAdapter;

    /**
     * Confirmation dialog whose OK button re-sends the current preferred mode through
     * setAutoNetworkSelect; Cancel only closes it.
     */
    private Dialog createAutoNetworkSelectWarningDialog() {
        return new AlertDialog.Builder(getActivity())
                .setCustomTitle(customTitle(getString(R.string.dlg_mention_title)))
                .setMessage(R.string.mobile_network_settings_warning)
                .setPositiveButton(R.string.ok,
                        (dialog, which) -> mViewModel.setAutoNetworkSelect())
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    /**
     * Confirmation dialog whose OK button starts scanNetworks directly; Cancel only closes it.
     */
    private Dialog createNetworkSearchWarningDialog() {
        return new AlertDialog.Builder(getActivity())
                .setCustomTitle(customTitle(getString(R.string.dlg_mention_title)))
                .setMessage(R.string.mobile_network_settings_warning)
                .setPositiveButton(R.string.ok,
                        (dialog, which) -> mViewModel.scanNetworks())
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    /**
     * Single-choice dialog over the view model's mode labels, with the current mode pre-checked
     * through getSelectedModeIndex. The dialog closes as soon as a row is picked, so the new mode
     * shows up later through the preferredMode observer rather than here.
     */
    private Dialog createPreferredNetworkModeDialog() {
        return new AlertDialog.Builder(getActivity())
                .setCustomTitle(customTitle(getString(R.string.mobile_network_preferred_mode_setting_title)))
                .setSingleChoiceItems(
                        mViewModel.getModeLabels(),
                        mViewModel.getSelectedModeIndex(), (dialog, which) -> {
                            // The mode can only be changed while mobile data is off
                            if (mViewModel.isModemInitComplete()
                                    && mViewModel.dataEnabled.getValue()) {
                                AppUtils.showLongToast(getActivity(),
                                        this.getString(R.string.close_modem_connect_first));
                            } else {
                                // which is the clicked row, and it indexes modeValues as well as
                                // modeLabels because loadNetworkModes fills both in the same loop.
                                mViewModel.setPreferredNetworkModeByIndex(which);
                            }
                            dialog.dismiss();
                        })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    /**
     * Warning step that opens the mode picker on OK by asking popupDialog for the picker's id,
     * which createDialog maps to createPreferredNetworkModeDialog.
     */
    private Dialog createPreferredNetworkModeWarningDialog() {
        return new AlertDialog.Builder(getActivity())
                .setCustomTitle(customTitle(getString(R.string.dlg_mention_title)))
                .setMessage(R.string.mobile_network_settings_warning)
                .setPositiveButton(R.string.ok,
                        (dialog, which) -> popupDialog(DIALOG_PREFERRED_NETWORK_MODE, true))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    /**
     * Summary text under the preferred-mode item: the label at the selected index. Any exception,
     * for example modeLabels still null because the mode JSON could not be parsed, yields an empty
     * summary instead of breaking the list.
     */
    private String getPreferredNetworkModeSummary() {
        try {
            DebugLog.logDebug(TAG, "getPreferredNetworkModeSummary");
            return mViewModel.getModeLabels()[mViewModel.getSelectedModeIndex()];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds the settings items and both adapters. The item lambdas read mViewModel only when they
     * run, so they still work although onCreate calls this before the view model is fetched.
     */
    private void initMobileNetworkSettings() {
        // Cleared first so a repeat call does not duplicate items.
        mSettingItems.clear();

        try {
            mSettingItems
                    .add(
                            new SettingsItem(
                                    KEY_PREFERRED_NETWORK_MODE,
                                    null,
                                    getString(R.string.mobile_network_preferred_mode_setting_title),
                                    null,
                                    () -> popupDialog(DIALOG_PREFERRED_NETWORK_MODE, true),
                                    null,
                                    null,
                                    this::getPreferredNetworkModeSummary));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The backend's deviceState value is dereferenced directly, so it must already be set when
        // the fragment is created.
        DeviceInfo currentDevice = AppBackend.getInstance(getContext()).deviceState.getValue()
                .currentDevice;
        // The automatic selection and network search items are added only for a LocalDevice that
        // passes the FeatureConfig check or has mUseWebFeature set; any other device gets just the
        // preferred-mode item.
        if ((currentDevice instanceof LocalDevice && (FeatureConfig.isInRestrictedNumbers("")
                || ((LocalDevice) currentDevice).features.mUseWebFeature))) {
            mSettingItems
                    .add(
                            new SettingsItem(
                                    KEY_AUTO_NETWORK_SELECT,
                                    null,
                                    getString(R.string.mobile_network_auto_network_selection_setting_title),
                                    null,
                                    () -> mViewModel.setAutoNetworkSelect(),
                                    null,
                                    null,
                                    () -> getString(R.string.mobile_network_auto_network_selection_setting_summary)));

            mSettingItems
                    .add(
                            new SettingsItem(
                                    KEY_NETWORK_SEARCH,
                                    null,
                                    getString(R.string.mobile_network_search_network_setting_title),
                                    null,
                                    () -> {
                                        // Same guard as the mode picker: while the modem is
                                        // initialised and mobile data is on, the scan is refused
                                        // with a toast.
                                        if (mViewModel.isModemInitComplete()
                                                && mViewModel.dataEnabled.getValue()) {
                                            AppUtils.showLongToast(getActivity(),
                                                    this.getString(R.string.close_modem_connect_first));
                                        } else {
                                            mViewModel.scanNetworks();
                                        }

                                    },
                                    null,
                                    null,
                                    () -> getString(R.string.mobile_network_search_network_setting_summary)));
        }

        // Adapters are created here rather than in initViews, so they exist before the views are
        // bound and attached.
        mSettingsAdapter = new SettingsAdapter();
        mSettingsAdapter.setItems(mSettingItems);

        mNetworkSearchAdapter = new NetworkSearchAdapter();
    }

    /**
     * Maps searchState onto the network list visibility, the loading dialog and toasts. Only
     * SCAN_DONE shows the list and copies the latest results into the adapter. SCANING and
     * REGISTERING only show the loading dialog, and REGISTER_FAILURE leaves the list as it was.
     */
    private void updateNetworkSearchView() {
        // Runs from initViews and from the searchState observer; the view model seeds the value as
        // IDLE, so the first pass hides the list.
        switch (mViewModel.searchState.getValue()) {
            case IDLE:
                mRecyclerViewMobileNetworkList.setVisibility(View.GONE);
                mTvMobileNetworkListLabel.setVisibility(View.GONE);
                removeCustomLoadingDialog();
                break;

            case SCANING:
                showCustomLoadingDialog(getString(R.string.mobile_network_searching));
                break;

            case SCAN_FAIL:
                mRecyclerViewMobileNetworkList.setVisibility(View.GONE);
                mTvMobileNetworkListLabel.setVisibility(View.GONE);
                removeCustomLoadingDialog();
                AppUtils.showLongToast(getActivity(),
                        getString(R.string.mobile_network_search_network_time_out));
                break;

            case SCAN_DONE:
                mRecyclerViewMobileNetworkList.setVisibility(View.VISIBLE);
                mTvMobileNetworkListLabel.setVisibility(View.VISIBLE);
                // getSearchResults returns the list reference the view model stored on its last
                // successful scan.
                mNetworkSearchAdapter.setData(mViewModel.getSearchResults());
                mNetworkSearchAdapter.notifyDataSetChanged();
                removeCustomLoadingDialog();
                break;

            case REGISTERING:
                showCustomLoadingDialog(
                        getString(R.string.mobile_network_registering));
                break;

            case REGISTER_SUCCESS:
                removeCustomLoadingDialog();
                mRecyclerViewMobileNetworkList.setVisibility(View.GONE);
                mTvMobileNetworkListLabel.setVisibility(View.GONE);
                AppUtils.showLongToast(getActivity(),
                        getString(R.string.mobile_network_register_success));
                break;

            case REGISTER_FAILURE:
                removeCustomLoadingDialog();
                AppUtils.showLongToast(getActivity(),
                        getString(R.string.mobile_network_register_failure));
                break;

            default:
                mRecyclerViewMobileNetworkList.setVisibility(View.GONE);
                mTvMobileNetworkListLabel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Refreshes item summaries, such as the preferred mode label, and then the search section.
     */
    private void updateViews() {
        mSettingsAdapter.notifyDataSetChanged();
        updateNetworkSearchView();
    }

    @Override
    public Dialog createDialog(int id) {
        switch (id) {
            case DIALOG_PREFERRED_NETWORK_MODE_WARNING:
                return createPreferredNetworkModeWarningDialog();
            case DIALOG_PREFERRED_NETWORK_MODE:
                return createPreferredNetworkModeDialog();
            case DIALOG_AUTO_NETWORK_SELECT_WARNING:
                return createAutoNetworkSelectWarningDialog();
            case DIALOG_NETWORK_SEARCH_WARNING:
                return createNetworkSearchWarningDialog();
            default:
                return super.createDialog(id);
        }
    }

    @Override
    public void initViews() {
        // Runs once the views are bound; attaching the adapters built in onCreate and then calling
        // updateViews draws the state the view model already holds.
        mRecyclerViewMainList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewMainList.setAdapter(mSettingsAdapter);

        mRecyclerViewMobileNetworkList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewMobileNetworkList.setAdapter(mNetworkSearchAdapter);

        updateViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any observer can fire, because updateViews uses mSettingsAdapter.
        initMobileNetworkSettings();

        // Scoped to this fragment, so the same view model instance comes back across configuration
        // changes.
        mViewModel = new ViewModelProvider(this).get(MobileNetworkViewModel.class);
        // Any change of the preferred mode redraws the list so the summary shows the new label.
        mViewModel.preferredMode.observe(this, s -> updateViews());
        // loading becomes true when a mode read has finished, so true removes the loading dialog
        // and false shows it; the view model sets false when a mode change fails and a read-back
        // is pending.
        mViewModel.loading.observe(this, aBoolean -> {
            if (aBoolean) {
                removeLoadingDialog();
            } else {
                showLoadingDialog();
            }
        });
        mViewModel.searchState.observe(this, state -> updateNetworkSearchView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mobile_network_settings, container, false);
    }

    /**
     * Holds the title and status text views of one mobile_network_item row.
     */
    public static class NetworkViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView statusView;

        public NetworkViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            statusView = (TextView) itemView.findViewById(R.id.status);
        }
    }

    /**
     * Lists the networks from the last scan; a click registers the chosen network through the view
     * model. It is an inner class so it can use the fragment's getString and mViewModel.
     */
    public class NetworkSearchAdapter extends RecyclerView.Adapter<NetworkViewHolder> {

        public List<MobileNetworkData> networks;

        @Override
        public int getItemCount() {
            // networks stays null until setData is called, and null counts as an empty list.
            return networks != null ? networks.size() : 0;
        }

        @Override
        public void onBindViewHolder(NetworkViewHolder holder, int position) {
            MobileNetworkData data = networks.get(position);
            String type = null;
            // Network types other than 2G and 3G, LTE included, are labelled 4G.
            switch (data.mNetworkType) {
                case NETWORK_TYPE_2G:
                    type = getString(R.string.mobile_network_mode_2g);
                    break;

                case NETWORK_TYPE_3G:
                    type = getString(R.string.mobile_network_mode_3g);
                    break;

                case NETWORK_TYPE_LTE:
                    type = getString(R.string.mobile_network_mode_4g);
                    break;

                default:
                    type = getString(R.string.mobile_network_mode_4g);
            }
            // Row title, for example "12345  Op  4G": MCC/MNC, operator and type, separated by two
            // spaces.
            holder.titleView.setText(data.mMccmnc + "  " + data.mOperator + "  " + type);

            // Starts as forbidden, which stays for FORBIDDEN and any status not listed below.
            int status = R.string.forbidden;
            switch (data.mNetworkStatus) {
                case AVAILABLE:
                    status = R.string.available;
                    break;

                case CURRENT:
                    status = R.string.current;
                    break;

                case UNKNOWN:
                    status = R.string.unknown;
                    break;

                default:
                    break;
            }
            holder.statusView.setText(status);

            // A FORBIDDEN network gets a disabled row, and a disabled view does not react to taps.
            holder.itemView.setEnabled(
                    data.mNetworkStatus != MobileNetworkData.MobileNetworkDataStatus.FORBIDDEN);

            // Registers the network at the position captured when the row was bound.
            holder.itemView.setOnClickListener(view -> {
                selectItem(position, view);
            });

        }

        @Override
        public NetworkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NetworkViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.mobile_network_item, parent, false));
        }

        /**
         * Stores the reference as given; the caller must call notifyDataSetChanged, as
         * updateNetworkSearchView does.
         */
        public void setData(List<MobileNetworkData> networks) {
            this.networks = networks;
        }

        private void selectItem(int position, View view) {
            mViewModel.registerNetwork(networks.get(position));
        }
    }
}
