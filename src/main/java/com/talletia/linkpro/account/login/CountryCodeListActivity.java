/*
 * Screen for picking a phone country code, hosting a preference fragment whose items are keyed by
 * code strings. On creation the fragment marks the item that matches the code manager's current
 * code, or the item keyed "-1" when a custom code is stored under OTHER_COUNTRY_CODE. Tapping a
 * listed item saves that code, resets the custom code to -1 and closes the screen. Tapping the
 * "-1" item opens a numeric dialog, and an accepted value is stored both as the custom code and as
 * the current code.
 */
package com.talletia.linkpro.account.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import butterknife.ButterKnife;

import com.talletia.linkpro.R;
import com.talletia.linkpro.account.base.AccountBaseActivity;

import app.logging.DebugLog;

import prefs.PreferenceUtil;

import java.util.Map;

public class CountryCodeListActivity extends AccountBaseActivity {
    private static final String TAG = "CountryCodeActivity";
    ChooserFragment firstFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.country_code_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        firstFragment = new ChooserFragment();

        // In case this activity was started with special instructions from an Intent,
        // pass the Intent's extras to the fragment as arguments
        firstFragment.setArguments(getIntent().getExtras());
        // replace puts the fragment into fragment_container, swapping out any fragment already
        // there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, firstFragment)
                .commit();

    }

    /**
     * Public and static so the fragment framework can recreate it on its own after the activity is
     * rebuilt.
     */
    public  static class ChooserFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
              addPreferencesFromResource(R.xml.perference_country_code);
              // Must follow addPreferencesFromResource, since findPreference only finds items in
              // the inflated hierarchy.
              initPreference();

          }
    @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
          }

        private TextView customTitleself(String title) {
            TextView textView = new TextView(getActivity());
            textView.setGravity(Gravity.CENTER);

            TextPaint paint = textView.getPaint();
            paint.setFakeBoldText(true);

            // applyDimension with COMPLEX_UNIT_PX returns 16 unchanged, and setTextSize(float)
            // reads that number as sp, so the title is 16sp.
            textView.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    16f, getResources().getDisplayMetrics()));
            textView.setPadding(0,getResources().getDimensionPixelSize(R.dimen.x24),0, getResources().getDimensionPixelSize(R.dimen.x16));
            textView.setTextColor(Color.BLACK);
            textView.setText(title);
            return textView;
        }

        private void initPreference() {
            CountryCodeManager countryCodeManager = CountryCodeManager.getInstance(getActivity());
            // Map keys with no matching item in the XML are skipped, so the map and the XML may
            // list different codes.
            for (Map.Entry<String, Integer> entry : countryCodeManager.getCountryCodes().entrySet()) {

                Preference item = findPreference(entry.getKey());
                if (item == null) {
                    continue;
                }
                // The item whose key equals the current code string gets the check icon; every
                // other item starts without one.
                if (CountryCodeManager.getInstance(getActivity()).getCountryCodeString().equals(item.getKey())) {
                    item.setIcon(getContext().getDrawable(R.drawable.check_on));
                } else {
                    item.setIcon(null);
                }

                // For the "-1" item the stored custom code decides instead: any value other than
                // -1 marks it as chosen.
                if ("-1".equals(item.getKey())) {
                    int countryCode = PreferenceUtil.getInteger(getContext(),
                            "OTHER_COUNTRY_CODE", -1);
                    if (countryCode != -1) {
                        item.setIcon(getContext().getDrawable(R.drawable.check_on));
                    } else {
                        item.setIcon(null);
                    }
                }
                item.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // Clears every icon first so that only the newly chosen item ends up
                        // checked.
                        clearCheckStatus();
                        DebugLog.logDebug(TAG, "key= " + preference.getKey());
                        if ("-1".equals(item.getKey())) {
                            showEditOtherCountryCodeDialog(preference);
                        } else {
                            preference.setIcon(getContext().getDrawable(R.drawable.check_on));
                            // Picking a listed code drops any custom code, so the "-1" item is
                            // unchecked next time.
                            PreferenceUtil.putInteger(getContext(), "OTHER_COUNTRY_CODE", -1);
                            CountryCodeManager.getInstance(getActivity()).setCountryCode(preference.getKey());
                            getActivity().finish();
                        }
                        return true;
                    }
                });
            }
        }

        /**
         * Only items present in both the code map and the XML are touched.
         */
        private void clearCheckStatus() {
            CountryCodeManager countryCodeManager = CountryCodeManager.getInstance(getActivity());
            for (Map.Entry<String, Integer> entry : countryCodeManager.getCountryCodes().entrySet()) {
                Preference item = findPreference(entry.getKey());
                if (item == null) {
                    continue;
                }
                item.setIcon(null);

            }
        }

        private void showEditOtherCountryCodeDialog(Preference pref) {
            EditText et = new EditText(getActivity());
            // The numeric input type limits the keyboard; the text is still parsed on OK.
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setCustomTitle(customTitleself(getString(R.string.account_input_other_country)))
                    .setView(et)
                    .setPositiveButton(R.string.account_ok_btn, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Empty, non-numeric or out-of-range input leaves -1. In that case
                            // nothing is stored and the dialog just closes.
                            int countryCode = -1;
                            try {
                                countryCode = Integer.valueOf(et.getEditableText().toString().trim());
                            } catch (Exception e) {
                                e.printStackTrace();
                                dialog.dismiss();
                                return;
                            }
                            // Example: input " 44 " trims to 44, which is put into the code map
                            // under the "-1" key, saved as OTHER_COUNTRY_CODE, set as the current
                            // code "44" and shown in the summary as "(+44)" before the screen
                            // closes.
                            CountryCodeManager.getInstance(getActivity()).getCountryCodes().put(pref.getKey(), countryCode);
                            PreferenceUtil.putInteger(getContext(), "OTHER_COUNTRY_CODE", countryCode);
                            CountryCodeManager.getInstance(getActivity()).setCountryCode(String.valueOf(countryCode));
                            pref.setSummary(getString(R.string.account_input_other_country) + "(+" + countryCode + ")");
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create();
            builder.show();
        }
    }
}
