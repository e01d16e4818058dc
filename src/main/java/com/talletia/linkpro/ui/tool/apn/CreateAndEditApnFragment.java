/*
 * Shows a single APN profile form that either creates a new manual profile or shows and edits an
 * existing one, with fields for PDP type, profile name, APN, authentication, user and password.
 * Launch options come from the hosting activity's intent in onCreate, and the fragment then
 * observes ApnViewModel's profile LiveData; each emission runs updateUI, which in edit mode fills
 * the form from the chosen list entry and records a snapshot of the shown values. Tapping a row
 * opens a choice or text dialog that validates the input and writes it back into the row's
 * TextView, so the TextViews themselves hold the form state. Saving reads those TextViews into an
 * ApnConfigItemInfo and hands it to the view model, while deleting passes the item index; both
 * paths finish the activity when the view model reports back. The back key compares the current
 * TextViews with the snapshot to decide whether to ask about unsaved changes.
 */
package com.talletia.linkpro.ui.tool.apn;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import app.logging.DebugLog;

import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnConfigItemInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnProfileInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.ResultCallback;
import com.talletia.ztelink.bean.ppp.APNConfigItem;
import com.talletia.ztelink.bean.ppp.data.ApnAuthMode;
import com.talletia.ztelink.bean.ppp.data.ApnModeType;
import com.talletia.ztelink.bean.ppp.data.PdpType;
import com.talletia.ztelink.reserved.utils.StringUtils;
import com.talletia.ztelink.reserved.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The "type" intent extra selects the mode: "create_apn" builds a new profile and "edit_apn" loads
 * an existing one. In edit mode an item whose index equals mCheckId, or is below mDefaultApnSize,
 * is shown read-only; onBackPressed, onPrepareOptionsMenu and updateUI each repeat that same test.
 */
public class CreateAndEditApnFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "CreateAndEditApnFragment";
    /**
     * Tells showSingleChoiceDialog which set of labels to write back when an option is picked: PDP
     * labels for PDP_TYPE, authentication labels for AUTHENTICATE_TYPE.
     */
    private static final int PDP_TYPE = 0;
    private static final int AUTHENTICATE_TYPE = 1;

    @BindView(R.id.relativelayout_pdptype)
    RelativeLayout mRelativeLayoutPdpType;
    @BindView(R.id.textview_show_pdp_type)
    TextView mTextViewPdpType;

    @BindView(R.id.relativelayout_profile)
    RelativeLayout mRelativeLayoutProfile;
    @BindView(R.id.textview_show_profile)
    TextView mTextViewProfile;

    @BindView(R.id.textview_apn_title)
    TextView mTextViewApnTitle;
    @BindView(R.id.relativelayout_apn)
    RelativeLayout mRelativeLayoutApn;
    @BindView(R.id.textview_show_apn)
    TextView mTextViewApnValue;

    @BindView(R.id.relativelayout_authenticate)
    RelativeLayout mRelativeLayoutAuthenticate;
    @BindView(R.id.textview_show_authenticate)
    TextView mTextViewAuthenticate;

    @BindView(R.id.relativelayout_user)
    RelativeLayout mRelativeLayoutUser;
    @BindView(R.id.textview_show_user)
    TextView mTextViewUser;

    @BindView(R.id.relativelayout_password)
    RelativeLayout mRelativeLayoutPassword;
    @BindView(R.id.textview_show_password)
    TextView mTextViewPassword;
    @BindView(R.id.textview_profile_title)
    TextView mTextViewProfileTitle;
    @BindView(R.id.button_delete_apn)
    Button mButtonDEleteApn;

    ApnViewModel mApnViewModel;

    private String mType = "create_apn";
    private int mItemId;
    private int mCheckId;
    private int mDefaultApnSize;
    private String mIpv6SupportStatus;
    private int mApnProfileNameMaxLength;
    private String mApnType;

    private ApnProfileInfo mApnProfileInfo;
    /**
     * Names of the manual profiles in list order, rebuilt on each save attempt. A name's position
     * matches the item index, which is what the duplicate-name check relies on.
     */
    private List<String> mApnList = new ArrayList<>();

    /**
     * Values shown right after an edit-mode load, taken at the end of showIpv4v6InfoForManulMode.
     * They remain null in create mode, and iSEditUi then reports no changes.
     */
    private String mFirstEnterPdpType;
    private String mFirstEnterProfile;
    private String mFirstEnterApnValue;
    private String mFirstEnterAuthenticate;
    private String mFirstEnterUser;
    private String mFirstEnterPassword;

    /**
     * Used for both the save and the delete requests. Success and failure are handled the same
     * way: the hosting activity finishes, as long as the fragment is still attached.
     */
    private ResultCallback<Boolean> mCreateOrDeleteApnDone = new ResultCallback<Boolean>() {
        @Override
        public void onFailure() {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        @Override
        public void onSuccess(Boolean result) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    };

    /**
     * Checks the text typed into the profile-name dialog. An empty name and a name that fails the
     * pattern each show their own error message and return false, which keeps the dialog open.
     */
    private boolean checkProfileNameValid(String profileName) {
        if ("".equals(profileName)) {
            UIUtils.showErrorMessage(R.string.profile_name_is_emt, getContext());
            return false;
        }

        if (!isApnProfileNameValid(profileName, mApnProfileNameMaxLength)) {
            UIUtils.showErrorMessage(R.string.profile_name_invalid, getContext());
            return false;
        }

        return true;
    }

    /**
     * The allowed characters are letters, digits, space and the listed punctuation, and the length
     * must be 1 to maxLength. For example, with a maximum of 16, "Work APN_1" passes, while a name
     * with an accented letter or longer than 16 characters fails.
     */
    private boolean isApnProfileNameValid(String profileName, int maxLength) {
        String norVal = profileName;
        // The maximum length comes from the "apnprofilenamemaxlen" extra and is built straight
        // into the quantifier, so it must be at least 1 for the pattern to mean anything.
        String regex = "^[0-9a-zA-Z\\.!#\\(\\)\\*\\+%\\-=\\?@\\[\\]\\^_\\{\\}\\|~:, ]{1," + maxLength + "}$";

        return norVal.matches(regex);
    }

    /**
     * Checks the text typed into the APN dialog. Empty text gets its own message; anything else is
     * judged by StringUtils.isApnValid.
     */
    private boolean checkApnValid(String apn) {
        if ("".equals(apn)) {
            UIUtils.showErrorMessage(R.string.apn_is_emt, getContext());
            return false;
        }

        if (!StringUtils.isApnValid(apn)) {
            UIUtils.showErrorMessage(R.string.str_apn_invalid, getContext());
            return false;
        }

        return true;
    }

    @Override
    public boolean canHandleBackPressed() {
        return true;
    }

    /**
     * Runs just before saving, on the values already shown in the form. The profile name is
     * checked first (placeholder or empty, then duplicate), followed by the APN. Format checks
     * only happen in the edit dialogs, so here only missing values and duplicate names are
     * rejected.
     */
    private boolean checkInput() {
        String apn = mTextViewApnValue.getText().toString();
        String placeholder = getResources().getString(R.string.cp_status_na);
        if (!checkProfileName()) {
            return false;
        }

        // Fields that were never filled show the cp_status_na placeholder text, so that text
        // counts as empty just like "".
        if (placeholder.equals(apn) || apn.isEmpty()) {
            Toast.makeText(getContext().getApplicationContext(), getString(R.string.apn_is_emt), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean checkProfileName() {
        String pName = mTextViewProfile.getText().toString();
        String placeholder = getResources().getString(R.string.cp_status_na);
        if (placeholder.equals(pName) || pName.isEmpty()) {
            Toast.makeText(getContext().getApplicationContext(), getString(R.string.profile_name_is_emt), Toast.LENGTH_SHORT).show();
            return false;
        }
        // This relies on mApnList having just been refilled by saveCreateApn.
        if (checkExistSameNameProfile(pName)) {
            Toast.makeText(getContext().getApplicationContext(), getString(R.string.profile_name_is_same), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * In create mode, any existing profile with the same name counts as a clash. In edit mode, a
     * match at the item's own index is ignored, so a profile may keep its name. For example, with
     * ["home","work"] and mItemId 1, saving the name "work" passes, but saving "home" is rejected
     * because it matches index 0.
     */
    public boolean checkExistSameNameProfile(String pName) {
        for (int i = 0; i < mApnList.size(); i++) {
            if (pName.equals(mApnList.get(i))) {
                if (mType.equals("create_apn")) {
                    return true;
                } else {
                    if (mItemId != i) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns true only when a snapshot exists and at least one of the six shown values differs
     * from it. Reverting a field to its loaded value therefore counts as unchanged.
     */
    private boolean iSEditUi() {
        if (mFirstEnterPdpType == null
                || (mFirstEnterProfile == null)
                || (mFirstEnterApnValue == null)
                || (mFirstEnterAuthenticate == null)
                || (mFirstEnterUser == null)
                || (mFirstEnterPassword == null)) {
            return false;
        }

        // String.valueOf turns each CharSequence into text, so a styled value from setText
        // compares by its characters only.
        return !mFirstEnterPdpType.equals(String.valueOf(mTextViewPdpType.getText()))
                || !mFirstEnterProfile.equals(String.valueOf(mTextViewProfile.getText()))
                || !mFirstEnterApnValue.equals(String.valueOf(mTextViewApnValue.getText()))
                || !mFirstEnterAuthenticate.equals(String.valueOf(mTextViewAuthenticate.getText()))
                || !mFirstEnterUser.equals(String.valueOf(mTextViewUser.getText()))
                || !mFirstEnterPassword.equals(String.valueOf(mTextViewPassword.getText()));
    }

    @Override
    public void initViews() {
        // Both required field titles get a red trailing asterisk.
        setAppendRedStar(mTextViewProfileTitle);
        setAppendRedStar(mTextViewApnTitle);
        // The password row is masked from the start; updateUI and showIpv4v6InfoForManulMode later
        // switch it to TYPE_NULL whenever the row shows the placeholder.
        mTextViewPassword.setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Read-only edit entries close at once, since nothing could have changed. Other cases ask to
     * save only when the form differs from the loaded snapshot. In create mode there is no
     * snapshot, so the activity closes without asking.
     */
    @Override
    public void onBackPressed() {
        if (!mType.equals("create_apn")) {
            if (mItemId == mCheckId
                    || (mItemId < mDefaultApnSize)) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            }
        }

        if (iSEditUi()) {
            showSaveOrNotDialog();
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Called on every LiveData emission, so the form is refilled and the snapshot retaken each
     * time the view model publishes new profile info.
     */
    @Override
    public void onChanged(Object o) {
        updateUI();
    }

    /**
     * The rows bound here lose their click handling in updateUI when the entry is read-only,
     * because that method replaces their listeners with null.
     */
    @OnClick({R.id.relativelayout_pdptype, R.id.relativelayout_profile, R.id.relativelayout_apn,
            R.id.relativelayout_authenticate, R.id.relativelayout_user, R.id.relativelayout_password,
            R.id.button_delete_apn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relativelayout_pdptype: {
                String[] pdpType;
                // The "ipv4v6" extra changes only the third dual-stack label. saveAPN and
                // showSingleChoiceDialog accept both spellings, so the chosen label is stored
                // unchanged.
                if (mIpv6SupportStatus.equals("ipv4v6")) {
                    pdpType = new String[]{"IPv4", "IPv6", "IPv4v6"};
                } else {
                    pdpType = new String[]{"IPv4", "IPv6", "IPv4&IPv6"};
                }
                showSingleChoiceDialog(String.valueOf(mTextViewPdpType.getText()),
                        getString(R.string.apn_cardtiel_pdp_type), pdpType, mTextViewPdpType, PDP_TYPE);
            }
            break;
            case R.id.relativelayout_profile:
                showEditTextDialog(getString(R.string.apn_cardtiel_profile), String.valueOf(mTextViewProfile.getText()), mTextViewProfile);
                break;
            case R.id.relativelayout_apn:
                showEditTextDialog(getString(R.string.apn_cardtiel_apn), String.valueOf(mTextViewApnValue.getText()), mTextViewApnValue);
                break;
            case R.id.relativelayout_authenticate:
                String[] authenticateType = new String[]{"NONE", "CHAP", "PAP"};
                showSingleChoiceDialog(String.valueOf(mTextViewAuthenticate.getText()),
                        getString(R.string.apn_cardtiel_authenticate), authenticateType, mTextViewAuthenticate, AUTHENTICATE_TYPE);
                break;
            case R.id.relativelayout_user:
                showEditTextDialog(getString(R.string.apn_cardtiel_user), String.valueOf(mTextViewUser.getText()), mTextViewUser);
                break;
            case R.id.relativelayout_password:
                showEditTextDialog(getString(R.string.apn_cardtiel_password), String.valueOf(mTextViewPassword.getText()), mTextViewPassword);
                break;
            // The delete request uses the index of the item being edited; the confirmation dialog
            // sends it to the view model.
            case R.id.button_delete_apn:
                showDeleteDialog(mItemId);
                break;
        }
    }

    /**
     * Must run before the view is built because onPrepareOptionsMenu and updateUI read these
     * fields. Missing integer extras default to 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Intent intent = getActivity().getIntent();

        mType = intent.getStringExtra("type");
        mItemId = intent.getIntExtra("itemid", 0);
        mCheckId = intent.getIntExtra("checkid", 0);
        mDefaultApnSize = intent.getIntExtra("defaultapnsize", 0);
        mIpv6SupportStatus = intent.getStringExtra("ipv6supportstatus");
        mApnProfileNameMaxLength = intent.getIntExtra("apnprofilenamemaxlen", 0);
        mApnType = intent.getStringExtra("apntype");

        // The view model is scoped to this fragment. Registering the fragment as the Observer
        // routes every profile update through onChanged and updateUI.
        mApnViewModel = new ViewModelProvider(this).get(ApnViewModel.class);
        mApnViewModel.apnProfileLiveData.observe(this, this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.apn_menu_create, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_apn, container, false);
    }

    /**
     * Only the save action is handled here; any other item is passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_save_apn) {
            saveCreateApn();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides Save under the same read-only rule used by onBackPressed and updateUI, so
        // read-only entries can't be submitted.
        if (mType.equals("edit_apn") && (mItemId == mCheckId
                || mItemId < mDefaultApnSize)) {
            menu.findItem(R.id.action_save_apn).setVisible(false);
        } else {
            menu.findItem(R.id.action_save_apn).setVisible(true);
        }
    }

    /**
     * Does nothing until the first profile info has arrived from the LiveData. Otherwise it
     * rebuilds the name list from the current manual profiles, so the duplicate check sees the
     * newest data, and saves only if checkInput passes.
     */
    private void saveCreateApn() {
        if (mApnProfileInfo == null) {
            return;
        }

        mApnList.clear();
        List<APNConfigItem> list = mApnProfileInfo.getmApnManualProfileList();
        for (APNConfigItem platformAPNProfile : list) {
            mApnList.add(platformAPNProfile.getProfileName());
        }

        if (checkInput()) {
            saveAPN();
        }
    }

    /**
     * Builds the request from the TextViews alone. The mode is always manual. The PDP label
     * decides which of the IPv4 and IPv6 credential sets get filled: both sets for the dual-stack
     * labels, and neither if the label matches none of the four.
     */
    private void saveAPN() {
        ApnConfigItemInfo apnConfigItemInfo = new ApnConfigItemInfo();
        apnConfigItemInfo.setmApnMode(ApnModeType.fromStringValue("manual"));
        apnConfigItemInfo.setmProfileName(String.valueOf(mTextViewProfile.getText()));

        // A new profile takes the next free index. For example, with 3 existing manual profiles
        // the new one is sent with index "3". An edited profile keeps its own index.
        if (mType.equals("create_apn")) {
            apnConfigItemInfo.setmIndex(String.valueOf(mApnList.size()));
        } else {
            apnConfigItemInfo.setmIndex(String.valueOf(mItemId));
        }

        // The label comparison must match the exact strings written by showSingleChoiceDialog and
        // showIpv4v6InfoForManulMode.
        if (mTextViewPdpType.getText().equals("IPv4")) {
            apnConfigItemInfo.setmPdpType(PdpType.fromStringValue("IPv4"));
            // The shown mode is upper case ("CHAP"), while ApnAuthMode is looked up with the
            // lower-case form ("chap").
            apnConfigItemInfo.setmIpv4PppAuthMode(ApnAuthMode.fromStringValue(String.valueOf(mTextViewAuthenticate.getText()).toLowerCase()));
            // A user or password row still showing the placeholder is sent as "", so the
            // placeholder text never reaches the device.
            apnConfigItemInfo.setmIpv4PppPassword(String.valueOf(mTextViewPassword.getText()).equals(getString(R.string.cp_status_na)) ? "" : String.valueOf(mTextViewPassword.getText()));
            apnConfigItemInfo.setmIpv4PppUsername(String.valueOf(mTextViewUser.getText()).equals(getString(R.string.cp_status_na)) ? "" : String.valueOf(mTextViewUser.getText()));
            apnConfigItemInfo.setmIpv4WanApn(String.valueOf(mTextViewApnValue.getText()));
        } else if (mTextViewPdpType.getText().equals("IPv6")) {
            apnConfigItemInfo.setmPdpType(PdpType.fromStringValue("IPv6"));
            apnConfigItemInfo.setmIpv6PppAuthMode(ApnAuthMode.fromStringValue(String.valueOf(mTextViewAuthenticate.getText()).toLowerCase()));
            apnConfigItemInfo.setmIpv6PppPassword(String.valueOf(mTextViewPassword.getText()).equals(getString(R.string.cp_status_na)) ? "" : String.valueOf(mTextViewPassword.getText()));
            apnConfigItemInfo.setmIpv6PppUsername(String.valueOf(mTextViewUser.getText()).equals(getString(R.string.cp_status_na)) ? "" : String.valueOf(mTextViewUser.getText()));
            apnConfigItemInfo.setmIpv6WanApn(String.valueOf(mTextViewApnValue.getText()));
        } else if (mTextViewPdpType.getText().equals("IPv4v6") || mTextViewPdpType.getText().equals("IPv4&IPv6")) {
            if (mTextViewPdpType.getText().equals("IPv4v6")) {
                apnConfigItemInfo.setmPdpType(PdpType.fromStringValue("IPv4v6"));
            } else {
                apnConfigItemInfo.setmPdpType(PdpType.fromStringValue("IPv4&IPv6"));
            }

            apnConfigItemInfo.setmIpv4PppAuthMode(ApnAuthMode.fromStringValue(String.valueOf(mTextViewAuthenticate.getText()).toLowerCase()));
            apnConfigItemInfo.setmIpv4PppPassword(String.valueOf(mTextViewPassword.getText()).equals(getString(R.string.cp_status_na)) ? "" : String.valueOf(mTextViewPassword.getText()));
            apnConfigItemInfo.setmIpv4PppUsername(String.valueOf(mTextViewUser.getText()).equals(getString(R.string.cp_status_na)) ? "" : String.valueOf(mTextViewUser.getText()));
            apnConfigItemInfo.setmIpv4WanApn(String.valueOf(mTextViewApnValue.getText()));
            apnConfigItemInfo.setmIpv6PppAuthMode(ApnAuthMode.fromStringValue(String.valueOf(mTextViewAuthenticate.getText()).toLowerCase()));
            apnConfigItemInfo.setmIpv6PppPassword(String.valueOf(mTextViewPassword.getText()).equals(getString(R.string.cp_status_na)) ? "" : String.valueOf(mTextViewPassword.getText()));
            apnConfigItemInfo.setmIpv6PppUsername(String.valueOf(mTextViewUser.getText()).equals(getString(R.string.cp_status_na)) ? "" : String.valueOf(mTextViewUser.getText()));
            apnConfigItemInfo.setmIpv6WanApn(String.valueOf(mTextViewApnValue.getText()));
        }

        // The result is handled by mCreateOrDeleteApnDone, which closes the activity.
        mApnViewModel.saveApnConfig(apnConfigItemInfo, mCreateOrDeleteApnDone);
    }

    /**
     * Adds a trailing "*" and colours only that star red. For example, "APN" becomes "APN*" with a
     * red span from index 3 to 4. A null view is logged and otherwise ignored.
     */
    static public void setAppendRedStar(TextView root) {
        if (root == null) {
            DebugLog.logError(TAG, "setAppendRedStar Parameters is Wrong!");
            return;
        }

        // The star is added to the plain text of the view, so any spans already on the title are
        // not carried into the new SpannableString.
        String str = root.getText().toString();
        str += "*";
        int index = str.lastIndexOf("*");
        int len = str.length();

        if (str.isEmpty()
                || (index != len - 1)) {
            return;
        }

        int startIndex = index;
        int endIndex = str.length();
        final SpannableString sp = new SpannableString(str);
        final ForegroundColorSpan fgs = new ForegroundColorSpan(Color.RED);

        // The span covers only the final character because startIndex is the index of the star
        // just added.
        sp.setSpan(fgs, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        root.setText(sp);
    }

    /**
     * Nothing is deleted until OK is tapped; Cancel just closes the dialog.
     */
    private void showDeleteDialog(final int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCustomTitle(customTitle(getString(R.string.set_apn_dilog_delete)));
        builder.setMessage(getString(R.string.set_apn_dilog_delete_msg));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mApnViewModel.deleteApnProfile(pos, mCreateOrDeleteApnDone);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.create().show();
    }

    /**
     * Preselects the row that matches the currently shown label, then writes the picked label back
     * into displayView and closes. The same index-to-label switch serves both the PDP and
     * authentication lists, and type chooses between them.
     */
    private void showSingleChoiceDialog(String item, String tittle, final String[] str, TextView displayView, final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCustomTitle(customTitle(tittle));

        // PDP and authentication labels never overlap, so one switch covers both lists. For
        // example, "PAP" and both dual-stack spellings map to row 2, while the placeholder or any
        // unknown text falls back to row 0.
        int checkItem = 0;
        switch (item) {
            case "CHAP":
            case "IPv6":
                checkItem = 1;
                break;
            case "PAP":
            case "IPv4&IPv6":
            case "IPv4v6":
                checkItem = 2;
                break;
            case "NONE":
            case "IPv4":
            default:
                checkItem = 0;
                break;
        }

        builder.setSingleChoiceItems(str, checkItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (type == PDP_TYPE) {
                            displayView.setText("IPv4");
                        } else {
                            displayView.setText("NONE");
                        }
                        break;
                    case 1:
                        if (type == PDP_TYPE) {
                            displayView.setText("IPv6");
                        } else {
                            displayView.setText("CHAP");
                        }
                        break;
                    case 2:
                        if (type == PDP_TYPE) {
                            // The dual-stack label is taken from the list that was offered, so the
                            // written text matches the spelling chosen in onClick.
                            if (str[2].equals("IPv4v6")) {
                                displayView.setText("IPv4v6");
                            } else {
                                displayView.setText("IPv4&IPv6");
                            }
                        } else {
                            displayView.setText("PAP");
                        }
                        break;
                }
                dialog.dismiss();
            }
        });

        // A choice is applied as soon as its row is tapped; OK only closes the dialog without
        // changing anything.
        builder.setPositiveButton(getText(R.string.ok), null);
        builder.create().show();
    }

    /**
     * Opens a non-cancelable text prompt filled with the row's current value. The title decides
     * which validation rule applies when OK is tapped, and the row is updated only when that check
     * passes.
     */
    private void showEditTextDialog(String tittle, String itnitText, final TextView displayView) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCustomTitle(customTitle(tittle));
        builder.setCancelable(false);

        final EditText et = new EditText(getContext());
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();

        // The placeholder is shown as an empty box, so accepting it untouched is rejected as empty
        // input.
        et.setText(itnitText.equals(getString(R.string.cp_status_na)) ? "" : itnitText);

        builder.setView(et);
        // Places the cursor after the existing text.
        et.setSelection(et.getText() != null ? et.getText().length() : 0);

        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), null);

        final AlertDialog alertDialog = builder.create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Shows the soft keyboard 300 ms after the dialog appears, on the Timer's thread,
                // rather than during the show call itself.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager =
                                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(et, 0);
                    }
                }, 300);
            }
        });

        alertDialog.show();

        // AlertDialog returns its buttons only after show(). Replacing the positive button's
        // listener here keeps the dialog open when validation fails; alertDialog.dismiss() at the
        // end closes it only on success.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is identified by comparing the title with the same string resources
                // that onClick passed in, so the titles and these checks must stay in step.
                if (tittle.equals(getString(R.string.apn_cardtiel_profile))) {
                    if (!checkProfileNameValid(String.valueOf(et.getText()))) {
                        return;
                    }
                    displayView.setText(et.getText());
                } else if (tittle.equals(getString(R.string.apn_cardtiel_apn))) {
                    if (!checkApnValid(String.valueOf(et.getText()))) {
                        return;
                    }
                    displayView.setText(et.getText());
                } else if (tittle.equals(getString(R.string.apn_cardtiel_user))) {
                    if (String.valueOf(et.getText()).equals("")) {
                        Toast.makeText(getContext().getApplicationContext(), getString(R.string.apn_cardtiel_user_is_emt), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    displayView.setText(et.getText());
                } else if (tittle.equals(getString(R.string.apn_cardtiel_password))) {
                    if (String.valueOf(et.getText()).equals("")) {
                        Toast.makeText(getContext().getApplicationContext(), getString(R.string.apn_cardtiel_password_is_emt), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    displayView.setText(et.getText());
                    // A real password is masked once entered.
                    mTextViewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Appears only when leaving with unsaved changes. Save runs the normal save path, including
     * validation, which can stop and leave the screen open. No closes the activity and drops the
     * changes.
     */
    private void showSaveOrNotDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.save_or_not_save));
        builder.setPositiveButton(getString(R.string.action_save_changes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveCreateApn();
            }
        });

        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        builder.create().show();
    }

    /**
     * Runs on each LiveData emission. It stores the latest profile info for saveCreateApn, fills
     * the form in edit mode, and then applies the mode-specific view state.
     */
    private void updateUI() {
        mApnProfileInfo = mApnViewModel.apnProfileLiveData.getValue();

        if (mApnProfileInfo != null && mType.equals("edit_apn")) {
            APNConfigItem item = null;
            // An "apntype" of "manual" reads from the manual list and any other value reads from
            // the auto list, both at index mItemId.
            if (mApnType.equals("manual")) {
                item = mApnProfileInfo.getmApnManualProfileList().get(mItemId);
            } else {
                item = mApnProfileInfo.getmApnAutoProfileList().get(mItemId);
            }
            showIpv4v6InfoForManulMode(item);
        }

        if (mType != null) {
            if (mType.equals("edit_apn")) {
                // Read-only entries stay visible but their rows stop responding to taps and the
                // delete button is hidden; onPrepareOptionsMenu hides Save under the same
                // condition.
                if ((mItemId == mCheckId)
                        || (mItemId < mDefaultApnSize)) {
                    mRelativeLayoutPdpType.setOnClickListener(null);
                    mRelativeLayoutProfile.setOnClickListener(null);
                    mRelativeLayoutApn.setOnClickListener(null);
                    mRelativeLayoutAuthenticate.setOnClickListener(null);
                    mRelativeLayoutUser.setOnClickListener(null);
                    mRelativeLayoutPassword.setOnClickListener(null);
                    mButtonDEleteApn.setVisibility(View.INVISIBLE);
                }
            }
        }

        // A new profile has nothing to delete. Its password row shows either the layout text or
        // the placeholder, so it is left unmasked.
        if (mType.equals("create_apn")) {
            mButtonDEleteApn.setVisibility(View.INVISIBLE);
            mTextViewPassword.setInputType(InputType.TYPE_NULL);
        }
    }

    /**
     * Converts the stored item into display values. A stored PDP type of "IP" is shown as "IPv4",
     * "IPv6" shows the IPv6 fields, and any other type keeps its own text and shows the IPv4
     * fields. Empty user or password values show the placeholder.
     */
    private void showIpv4v6InfoForManulMode(APNConfigItem item) {
        ApnFormData apnFormData = ApnFormData.fromConfigItem(item);
        DebugLog.logDebug(TAG, "profile " + apnFormData.pdpType);

        if (apnFormData.pdpType.equals("IP")) {
            mTextViewPdpType.setText("IPv4");
            mTextViewApnValue.setText(apnFormData.ipv4Apn);
            mTextViewAuthenticate.setText(apnFormData.ipv4AuthMode.toUpperCase());

            if (TextUtils.isEmpty(apnFormData.ipv4Username)) {
                mTextViewUser.setText(R.string.cp_status_na);
            } else {
                mTextViewUser.setText(apnFormData.ipv4Username);
            }

            if (TextUtils.isEmpty(apnFormData.ipv4Password)) {
                mTextViewPassword.setText(R.string.cp_status_na);
                // The placeholder password is left unmasked so it can be read; a real password is
                // masked.
                mTextViewPassword.setInputType(InputType.TYPE_NULL);
            } else {
                mTextViewPassword.setText(apnFormData.ipv4Password);
                mTextViewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        } else if (apnFormData.pdpType.equals("IPv6")) {
            mTextViewPdpType.setText(apnFormData.pdpType);
            mTextViewApnValue.setText(apnFormData.ipv6Apn);
            mTextViewAuthenticate.setText(apnFormData.ipv6AuthMode.toUpperCase());

            if (TextUtils.isEmpty(apnFormData.ipv6Username)) {
                mTextViewUser.setText(R.string.cp_status_na);
            } else {
                mTextViewUser.setText(apnFormData.ipv6Username);
            }

            if (TextUtils.isEmpty(apnFormData.ipv6Password)) {
                mTextViewPassword.setText(R.string.cp_status_na);
                mTextViewPassword.setInputType(InputType.TYPE_NULL);
            } else {
                mTextViewPassword.setText(apnFormData.ipv6Password);
                mTextViewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        } else {
            // The dual-stack types take their APN, authentication and credentials from the IPv4
            // fields; saveAPN writes the same values to both families.
            mTextViewPdpType.setText(apnFormData.pdpType);
            mTextViewApnValue.setText(apnFormData.ipv4Apn);
            mTextViewAuthenticate.setText(apnFormData.ipv4AuthMode.toUpperCase());

            if (TextUtils.isEmpty(apnFormData.ipv4Username)) {
                mTextViewUser.setText(R.string.cp_status_na);
            } else {
                mTextViewUser.setText(apnFormData.ipv4Username);
            }

            if (TextUtils.isEmpty(apnFormData.ipv4Password)) {
                mTextViewPassword.setText(R.string.cp_status_na);
                mTextViewPassword.setInputType(InputType.TYPE_NULL);
            } else {
                mTextViewPassword.setText(apnFormData.ipv4Password);
                mTextViewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }

        // The snapshot is taken only after every row has been filled, including the placeholder
        // substitutions. This way iSEditUi compares against exactly what the user saw when the
        // form loaded.
        mTextViewProfile.setText(apnFormData.profileName);
        mFirstEnterPdpType = String.valueOf(mTextViewPdpType.getText());
        mFirstEnterProfile = String.valueOf(mTextViewProfile.getText());
        mFirstEnterApnValue = String.valueOf(mTextViewApnValue.getText());
        mFirstEnterAuthenticate = String.valueOf(mTextViewAuthenticate.getText());
        mFirstEnterUser = String.valueOf(mTextViewUser.getText());
        mFirstEnterPassword = String.valueOf(mTextViewPassword.getText());
    }
}
