/*
 * Shows the account header and a menu list on the personal-info screen. The fragment observes
 * connectionInfo and menuItems on a fragment-scoped MineInfoViewModel and redraws both on any
 * change; onResume asks the view model to refresh the menu first. When isSupportRemote() is false,
 * the header shows the current device name. Otherwise it shows either a login prompt or the
 * logged-in model name, with taps opening the matching account screen. The nested adapter binds
 * MineInfoItem rows; on click it either warns that login is needed for the bound-device entry or
 * starts the item's intent.
 */
package com.talletia.linkpro.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.talletia.linkpro.R;

import com.talletia.linkpro.account.AccountAndSafeActivity;
import com.talletia.linkpro.account.WelComeActivity;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.BaseFragment;

import java.util.List;

import device.DeviceInfo;
import app.logging.DebugLog;

public class MineInfoFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "MineInfoFragment";
    @BindView(R.id.account_icon)
    ImageView mAccountIcon;
    @BindView(R.id.tv_account_no_login)
    TextView mTvAccountTitle;
    @BindView(R.id.tv_account_tip)
    TextView mTvTip;
    @BindView(R.id.main_list)
    RecyclerView mRecyclerViewMainList;
    private MineInfoViewModel mViewModel;
    private MineInfoAdapter mAdapter;
    private SharedPreferences mShareSupportRemoteState;

    /**
     * Opens WelComeActivity, reached from the header while no account is logged in.
     */
    private void goZTEAccountLogin() {
        DebugLog.logDebug(TAG,"goZTEAccountLogin");
        Intent intent=new Intent(getContext(), WelComeActivity.class);
        startActivity(intent);
    }

    /**
     * Opens AccountAndSafeActivity, reached from the icon once an account is logged in.
     */
    private void goZTEAccountLogined() {
        Intent intent=new Intent(getContext(), AccountAndSafeActivity.class);
        startActivity(intent);
    }

    private void updateAccountView() {
        mTvAccountTitle.setVisibility(View.VISIBLE);
        // Without remote support, the header shows the second icon and the current device's name,
        // hides the title when there is no device, and always hides the tip.
        if(!isSupportRemote()){
            mAccountIcon.setImageDrawable(mViewModel.getSecondIcon());
            DeviceInfo device = mViewModel.deviceStatus.getValue().currentDevice;
            if(device != null){
                mTvAccountTitle.setText(device.name);
            } else {
                mTvAccountTitle.setVisibility(View.GONE);
            }
            mTvTip.setVisibility(View.GONE);
            return;
        }
        // connectionInfo must already hold a value, because its account is read without a null
        // check.
        DebugLog.logDebug(TAG,"ZTEAccountLogined = "+mViewModel.connectionInfo.getValue().account.loggedIn);
        if (!mViewModel.connectionInfo.getValue().account.loggedIn) {
            mAccountIcon.setImageDrawable(mViewModel.getFirstIcon());
            mAccountIcon.setOnClickListener(view-> goZTEAccountLogin());
            mTvAccountTitle.setText(R.string.zte_account_info_go_login);
            // The title listener is installed only if none exists. The logged-in branch clears it,
            // so the next logged-out pass installs it again.
            if (!mTvAccountTitle.hasOnClickListeners()) {
                mTvAccountTitle.setOnClickListener(view-> goZTEAccountLogin());
            }
            mTvTip.setVisibility(View.VISIBLE);
        } else {
            mAccountIcon.setImageDrawable(mViewModel.getThirdIcon());
            mAccountIcon.setOnClickListener(view -> goZTEAccountLogined());
            mTvAccountTitle.setText(mViewModel.getModelName());
            mTvAccountTitle.setOnClickListener(null);
            mTvTip.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the header, then hands the current menu list to the lazily created adapter.
     */
    private void updateViews() {
        updateAccountView();

        if (mAdapter == null) {
            mAdapter = new MineInfoAdapter();
        }

        ((MineInfoAdapter) mAdapter).setItems(mViewModel.menuItems.getValue());

        // The layout manager is attached once. setAdapter runs on every update, and resetting the
        // adapter makes the list redraw all rows.
        if (mRecyclerViewMainList.getLayoutManager() == null) {
            mRecyclerViewMainList.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        mRecyclerViewMainList.setAdapter(mAdapter);
    }

    @Override
    public void initViews() {
        updateViews();
    }

    @Override
    public void onChanged(Object changed) {
        updateViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both LiveData sources are observed with the fragment as owner, so updates arrive only
        // while it is at least started.
        mViewModel = new ViewModelProvider(this).get(MineInfoViewModel.class);

        mViewModel.connectionInfo.observe(this, this);
        mViewModel.menuItems.observe(this, this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_info, container, false);
    }

    @Override
    public void onResume() {
        // The refreshed items reach the list through the menuItems observer.
        mViewModel.refreshMenu();
        super.onResume();
    }

    /**
     * Holds the icon, title and chevron views of one menu row.
     */
    public static class MineInfoViewHolder  extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public ImageView actionView;
        /**
         * The chevron's visibility as inflated. It is restored on every bind, so a change made by
         * an earlier click does not carry over to a recycled row.
         */
        private final int actionDefaultVisibility;

        public MineInfoViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.icon);
            titleView = view.findViewById(R.id.title);
            actionView = view.findViewById(R.id.icon_chevron);
            actionDefaultVisibility = actionView.getVisibility();
        }
    }

    public class MineInfoAdapter extends RecyclerView.Adapter<MineInfoViewHolder> {
        public List<MineInfoViewModel.MineInfoItem> items;

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the list shows no rows before setItems.
            return null == items ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(MineInfoViewHolder holder, int position) {
            MineInfoViewModel.MineInfoItem item = items.get(position);

            holder.iconView.setImageDrawable(item.icon);
            holder.titleView.setText(item.title);
            holder.actionView.setVisibility(holder.actionDefaultVisibility);

            // The lambda captures this item and holder, so a click acts on the row as bound at
            // that time.
            holder.itemView.setEnabled(item.isEnabled());
            if (item.isEnabled()) {
                holder.itemView.setOnClickListener(v -> handleItemClick(item, holder, v));
            }
        }

        private void handleItemClick(MineInfoViewModel.MineInfoItem item, MineInfoViewHolder holder, View view) {
            // Login state is read from the AppBackend singleton at click time rather than from the
            // view model.
            boolean isLogined = AppBackend.getInstance(getContext())
                    .loginState.getValue().account.loggedIn;
            DebugLog.logDebug(TAG,"isLogined = "+isLogined);
            // The bound-device row is recognised by its displayed title string.
            if (item.title.equals(getString(R.string.zte_account_info_option_bound_device))
                    && !isLogined) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getString(R.string.dlg_mention_title));
                builder.setMessage(getString(R.string.login_tips));
                // A null listener means the OK button just closes the dialog.
                builder.setPositiveButton(getString(R.string.ok),null);
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                // When the item has an intent, it is started and the chevron shown; otherwise the
                // chevron is hidden.
                if (item.intent != null) {
                    getActivity().startActivity(item.intent);
                    holder.actionView.setVisibility(View.VISIBLE);
                } else {
                    holder.actionView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public MineInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_mine_info, parent, false);
            return new MineInfoViewHolder(view);
        }

        /**
         * Stores the list reference as given. updateViews calls setAdapter afterwards, which makes
         * the list redraw.
         */
        public void setItems(List<MineInfoViewModel.MineInfoItem> items) {
            this.items = items;
        }
    }
}
