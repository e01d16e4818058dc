/*
 * Builds the account page's state from the user that ZteAccountManager holds. refresh derives a
 * display name and a LoginState from that user, then publishes three LiveData values together: a
 * holder for the AccountInfo, a holder for the LoginState and the list of menu rows. The
 * constructor runs refresh once, and it can be called again to republish all three values. When
 * signed out, the menu list is empty; when signed in, it has two rows.
 */
package app.common.core.ui.home;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.talletia.iot.entity.User;
import com.talletia.linkpro.R;
import com.talletia.linkpro.account.AccountAndSafeActivity;
import com.talletia.linkpro.account.ZteAccountManager;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.home.BoundDeviceFragment;

import java.util.ArrayList;
import java.util.List;

import app.common.core.Util;
import app.common.core.data.account.AccountInfo;
import app.common.core.data.account.LoginState;

/**
 * The cloud account page: the signed-in account (from ZteAccountManager) and its menu, bound
 * devices and account and safety while signed in.
 */
public class AccountInfoViewModel extends AndroidViewModel {
    /**
     * The Application passed to the constructor, kept so strings, drawables and intents can be
     * built without an activity.
     */
    public final Context context;
    public MutableLiveData<AccountInfoHolder> accountInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<LoginStateHolder> loginStateLiveData = new MutableLiveData<>();
    public MutableLiveData<List<AccountMenuItem>> menuItemsLiveData = new MutableLiveData<>();

    public AccountInfoViewModel(Application application) {
        super(application);
        context = application;
        refresh();
    }

    public void refresh() {
        User user = ZteAccountManager.getInstance(context).getUser();
        // The display name is the nickname when it is set, and otherwise the account name from
        // getUser. It is null when nobody is signed in.
        String name = user == null ? null
                : (TextUtils.isEmpty(user.getNickname()) ? user.getUser() : user.getNickname());
        // Remote support is true when a user is signed in, or when the forced preference is on
        // even with nobody signed in. For example, signed out with the preference on gives
        // loggedIn false and remoteSupported true.
        LoginState loginState = new LoginState(user != null, name, Util.isRemoteForced(context) || user != null);
        // The holder itself is always set, so observers get a value even when signed out. In that
        // case its AccountInfo is null.
        accountInfoLiveData.setValue(new AccountInfoHolder(user == null ? null : new AccountInfo(name, loginState)));
        loginStateLiveData.setValue(new LoginStateHolder(loginState));

        List<AccountMenuItem> items = new ArrayList<>();
        if (loginState.loggedIn) {
            String bound = context.getString(R.string.zte_account_info_option_bound_device);
            // The bound-device row opens BoundDeviceFragment inside SubActivity, and the same
            // string serves as its title. Both rows use the signed-in icon.
            items.add(new AccountMenuItem(context.getDrawable(R.drawable.account_logged_in), bound,
                    SubActivity.getLaunchIntent(context, BoundDeviceFragment.class, bound)));
            items.add(new AccountMenuItem(context.getDrawable(R.drawable.account_logged_in),
                    context.getString(R.string.account_safe), new Intent(context, AccountAndSafeActivity.class)));
        }
        // The list is set even when empty, so signing out clears any rows shown before.
        menuItemsLiveData.setValue(items);
    }

    public static class AccountInfoHolder {
        public AccountInfo accountInfo;

        public AccountInfoHolder(AccountInfo accountInfo) {
            this.accountInfo = accountInfo;
        }
    }

    public static class LoginStateHolder {
        public LoginState loginState;

        public LoginStateHolder(LoginState loginState) {
            this.loginState = loginState;
        }
    }

    public static class AccountMenuItem {
        public Drawable icon;
        public String title;
        public Intent intent;

        public AccountMenuItem(Drawable icon, String title, Intent intent) {
            this.icon = icon;
            this.title = title;
            this.intent = intent;
        }
    }
}
