/*
 * Shows the account screen: a header whose icon, title and tip depend on whether remote use is
 * supported and whether the user is logged in, above a list of menu items. The fragment observes
 * the login-state and menu-item LiveData of AccountInfoViewModel, and any change from either goes
 * through onChanged into updateViews, which redraws the header and the list together. onResume
 * asks the view model to refresh, and new values reach the screen through those observers.
 * updateViews reads the bound view fields and the view model's current values, so it assumes both
 * are already set.
 */
package com.talletia.linkpro.ui.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

import app.common.core.Util;
import app.common.core.data.account.AccountInfo;
import app.common.core.data.account.LoginState;
import app.common.core.ui.home.AccountInfoViewModel;
import app.common.core.ui.home.AccountMenuItemClickListener;

import com.talletia.linkpro.account.AccountAndSafeActivity;
import com.talletia.linkpro.account.WelComeActivity;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.BaseFragment;

import java.util.List;

/**
 * Observing Object lets one onChanged serve both LiveData streams, even though they carry
 * different value types.
 */
public class AccountInfoFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "AccountInfoFragment";

    @BindView(R.id.account_icon)
    public ImageView mAccountIcon;
    @BindView(R.id.tv_account_title)
    public TextView mTvAccountTitle;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    @BindView(R.id.device_list)
    public RecyclerView mRecyclerViewMainList;

    private AccountInfoViewModel mViewModel;
    /**
     * Assigned only when no account info is present, and then used at once to read the saved
     * remote-support flag.
     */
    private SharedPreferences mShareSupportRemoteState;
    /**
     * Created on the first update and kept; each update only swaps its item list and sets it on
     * the list again.
     */
    private AccountMenuAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_info, container, false);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to this fragment, so the same view model survives configuration
        // changes of this fragment.
        mViewModel = new ViewModelProvider(this).get(AccountInfoViewModel.class);
        // With the fragment as lifecycle owner, updates arrive only while it is started, and the
        // observers are removed when it is destroyed.
        mViewModel.loginStateLiveData.observe(this, this);
        mViewModel.menuItemsLiveData.observe(this, this);
    }

    @Override
    public void initViews() {
        updateViews();
    }

    @Override
    public void onResume() {
        mViewModel.refresh();
        super.onResume();
    }

    @Override
    public boolean isSupportRemote() {
        // Checks run in priority order: a forced flag, then the saved preference when no account
        // info exists, then the account's login state. Example: no account info and the preference
        // never written gives false.
        if (Util.isRemoteForced(getContext())) {
            return true;
        }

        AccountInfo accountInfo = mViewModel.accountInfoLiveData.getValue().accountInfo;
        if (accountInfo == null) {
            mShareSupportRemoteState = PreferenceManager.getDefaultSharedPreferences(getContext());
            return mShareSupportRemoteState.getBoolean(
                "KEY_REMEMBER_SUPPORT_REMOTE_STATE", false);
        }
        LoginState loginState = accountInfo.loginState;
        // A missing login state counts as remote not supported.
        if (loginState == null) {
            return false;
        }
        return loginState.remoteSupported;
    }

    private void goZTEAccountLogin() {
        Intent intent = new Intent(getContext(), WelComeActivity.class);
        startActivity(intent);
    }

    private void goZTEAccountLogined() {
        Intent intent = new Intent(getContext(), AccountAndSafeActivity.class);
        startActivity(intent);
    }

    private void updateAccountView() {
        mTvAccountTitle.setVisibility(View.VISIBLE);
        // Three header states: remote unsupported (account name or no title), supported but logged
        // out (login prompt), and logged in (user name).
        if (!isSupportRemote()) {
            mAccountIcon.setImageDrawable(mViewModel.context.getDrawable(R.drawable.account_remote_unsupported));
            AccountInfo accountInfo = mViewModel.accountInfoLiveData.getValue().accountInfo;
            if (accountInfo != null) {
                mTvAccountTitle.setText(accountInfo.name);
            } else {
                mTvAccountTitle.setVisibility(View.GONE);
            }
            mTvTip.setVisibility(View.GONE);
        } else if (!mViewModel.loginStateLiveData.getValue().loginState.loggedIn) {
            mAccountIcon
                .setImageDrawable(mViewModel.context.getDrawable(R.drawable.account_not_logged_in));
            mAccountIcon.setOnClickListener(view -> goZTEAccountLogin());
            mTvAccountTitle.setText(R.string.wps_ssid_is_wpa3);
            // The listener is set only if none is present; the logged-in branch clears it with
            // null, so after a logout it is installed again.
            if (!mTvAccountTitle.hasOnClickListeners()) {
                mTvAccountTitle.setOnClickListener(view -> goZTEAccountLogin());
            }
            mTvTip.setVisibility(View.VISIBLE);
        } else {
            mAccountIcon
                .setImageDrawable(mViewModel.context.getDrawable(R.drawable.account_logged_in));
            mAccountIcon.setOnClickListener(view -> goZTEAccountLogined());
            mTvAccountTitle.setText(mViewModel.loginStateLiveData.getValue().loginState.userName);
            // Tapping the user name does nothing while logged in; only the icon opens
            // AccountAndSafeActivity.
            mTvAccountTitle.setOnClickListener(null);
            mTvTip.setVisibility(View.GONE);
        }
    }

    private void updateViews() {
        updateAccountView();
        if (mAdapter == null) {
            mAdapter = new AccountMenuAdapter();
        }
        // Setting the adapter again below makes the list rebind from this new list, so no separate
        // change notification is sent.
        mAdapter.items = mViewModel.menuItemsLiveData.getValue();
        // The layout manager is created only on the first update and kept afterwards.
        if (mRecyclerViewMainList.getLayoutManager() == null) {
            mRecyclerViewMainList.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        mRecyclerViewMainList.setAdapter(mAdapter);
    }

    @Override
    public void onChanged(Object o) {
        updateViews();
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public ImageView badge;

        public MenuViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            badge = itemView.findViewById(R.id.badge);
        }
    }

    public class AccountMenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
        public List<AccountInfoViewModel.AccountMenuItem> items;

        @Override
        public int getItemCount() {
            // A null item list shows as an empty list.
            return items != null ? items.size() : 0;
        }

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_account_menu, parent, false);
            return new MenuViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MenuViewHolder holder, int position) {
            AccountInfoViewModel.AccountMenuItem item = items.get(position);
            holder.icon.setImageDrawable(item.icon);
            holder.title.setText(item.title);
            holder.itemView.setEnabled(true);
            // Each bind gives the row a new listener that holds the adapter, the row's item and
            // its holder.
            holder.itemView.setOnClickListener(new AccountMenuItemClickListener(this, item, holder));
        }
    }
}
