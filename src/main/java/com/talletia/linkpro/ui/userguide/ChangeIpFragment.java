/*
 * Lets the user edit an IPv4 address as four separate number fields, prefilled from the preference
 * stored under "MC7010IP", and saves it only when valid. The text1 to text4 fields mirror each
 * box's trimmed text and are shared between the text watchers and the key listeners. The watchers
 * move focus forward once a box in the first three holds three characters, and they recolor that
 * box's label. The key listeners move focus back on delete when a box is empty. The button joins
 * the boxes with dots, checks the result, then stores it and closes the host activity, or shows an
 * error toast.
 */
package com.talletia.linkpro.ui.userguide;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.PreferenceHelper;
import com.talletia.linkpro.ui.BaseFragment;

import app.logging.AppUtils;
import app.logging.DebugLog;

public class ChangeIpFragment extends BaseFragment {
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.editText1)
    EditText editText1;
    @BindView(R.id.editText2)
    EditText editText2;
    @BindView(R.id.editText3)
    EditText editText3;
    @BindView(R.id.editText4)
    EditText editText4;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.textview3)
    TextView textview3;
    @BindView(R.id.titleTv)
    TextView titleTv;
    /**
     * Each field is written only by its box's text watcher, apart from the seeding in initViews,
     * so text1 stays null until the first box is edited.
     */
    String text1;
    String text2;
    String text3;
    String text4;
    private PreferenceHelper appLocalStorage;
    /**
     * Used when no address has been stored yet, so a first run shows 192, 168, 254 and 1 in the
     * four boxes.
     */
    String defaultIp = "192.168.254.1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.userguide_change_ip, container, false);
    }

    @Override
    public void initViews() {
        appLocalStorage = PreferenceHelper.getInstance(getContext());
        // This is the same key the button writes, so a saved address reappears the next time the
        // screen opens.
        String ip = appLocalStorage.getString("MC7010IP", defaultIp);
        titleTv.setText(getResources().getString(R.string.network_edit_address_hint_item1, ip));
        // The dot is escaped because split takes a regex and a bare "." would match every
        // character. A stored value needs at least four parts, or ips[3] throws.
        String[] ips = ip.split("\\.");
        editText1.setText(ips[0]);
        editText2.setText(ips[1]);
        editText3.setText(ips[2]);
        editText4.setText(ips[3]);
        // The setText calls above run before any watcher is attached, so these seeds give the
        // back-delete key listeners the starting text. text1 needs no seed because no listener
        // reads it.
        text2 = ips[1];
        text3 = ips[2];
        text4 = ips[3];

        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text1 = s.toString().trim();
                // A length over two means three characters, so typing "192" moves focus to the
                // second box with its cursor at the end. Shorter text, including after a deletion,
                // keeps focus here.
                if (text1.length() > 2) {
                    editText2.setFocusable(true);
                    editText2.requestFocus();
                    editText2.setSelection(editText2.getText().length());
                } else {
                    editText1.setFocusable(true);
                    editText1.requestFocus();
                }
                // The label turns gray when the box is empty and blue once it holds any text.
                textview1.setTextColor(TextUtils.isEmpty(text1) ? getResources().getColor(R.color.gray_color_1)
                        : getResources().getColor(R.color.blue_color_1));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text2 = s.toString().trim();
                if (text2.length() > 2) {
                    editText3.setFocusable(true);
                    editText3.requestFocus();
                    editText3.setSelection(editText3.getText().length());
                } else {
                    editText2.setFocusable(true);
                    editText2.requestFocus();
                }
                textview2.setTextColor(TextUtils.isEmpty(text2) ? getResources().getColor(R.color.gray_color_1)
                        : getResources().getColor(R.color.blue_color_1));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text3 = s.toString().trim();
                if (text3.length() > 2) {
                    editText4.setFocusable(true);
                    editText4.requestFocus();
                    editText4.setSelection(editText4.getText().length());
                } else {
                    editText3.setFocusable(true);
                    editText3.requestFocus();
                }
                textview3.setTextColor(TextUtils.isEmpty(text3) ? getResources().getColor(R.color.gray_color_1)
                        : getResources().getColor(R.color.blue_color_1));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The last box has no forward jump. It only keeps text4 current for its delete key
        // listener.
        editText4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text4 = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Returning false leaves the key event unconsumed, so the delete key keeps its normal
        // effect after focus moves back.
        editText4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // text4 starts from the stored value and then follows each edit of the field.
                if (TextUtils.isEmpty(text4) && keyCode == KeyEvent.KEYCODE_DEL) {
                    editText3.setFocusable(true);
                    editText3.requestFocus();
                    editText3.setSelection(editText3.getText().length());
                }
                return false;
            }
        });
        editText3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (TextUtils.isEmpty(text3) && keyCode == KeyEvent.KEYCODE_DEL) {
                    editText2.setFocusable(true);
                    editText2.requestFocus();
                    editText2.setSelection(editText2.getText().length());
                }
                return false;
            }
        });
        editText2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (TextUtils.isEmpty(text2) && keyCode == KeyEvent.KEYCODE_DEL) {
                    editText1.setFocusable(true);
                    editText1.requestFocus();
                    editText1.setSelection(editText1.getText().length());
                }
                return false;
            }
        });
        // When the first box is empty, the candidate stays "0" and the other three boxes are
        // ignored.
        button.setOnClickListener(v -> {
            String editTextIp = "0";
            if (!TextUtils.isEmpty(editText1.getText().toString())) {
                editTextIp = editText1.getText().toString() +
                        "." +
                        (TextUtils.isEmpty(editText2.getText().toString()) ? "0" : editText2.getText().toString()) +
                        "." +
                        (TextUtils.isEmpty(editText3.getText().toString()) ? "0" : editText3.getText().toString()) +
                        "." +
                        (TextUtils.isEmpty(editText4.getText().toString()) ? "0" : editText4.getText().toString());
            }
            DebugLog.logDebug("BaseFragment", "isValidIp = " + AppUtils.isValidIpv4(editTextIp));
            // On success the address is stored under the key initViews reads, and the activity is
            // finished. On failure the screen stays open with all boxes unchanged.
            if (AppUtils.isValidIpv4(editTextIp)) {
                AppUtils.showLongToast(getContext(), getString(R.string.ip_edit_success_tips));
                appLocalStorage.putString("MC7010IP", editTextIp);
                getActivity().finish();
            } else {
                AppUtils.showLongToast(getContext(), getString(R.string.common_address_wrong));
            }
        });
    }
}
