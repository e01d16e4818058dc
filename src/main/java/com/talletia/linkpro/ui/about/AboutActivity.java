/*
 * About screen showing the app version name, an optional record-number line, and entries for
 * contact, introduction, sharing and privacy pages; each public show* method takes a View and
 * starts one screen or link. The record-number line appears for languages ending in "zh" and
 * copies the number to the clipboard on long press. The contact entry is hidden when the device
 * feature check in isKddi() returns true. Tapping the app icon five times within one resumed
 * session opens the log settings screen.
 */
package com.talletia.linkpro.ui.about;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.BaseActivity;

import device.DeviceFeatures;
import device.DeviceInfo;
import device.DeviceState;

public class AboutActivity extends BaseActivity {

    private static final String TAG = "AboutActivity";

    /**
     * Appended only to the displayed record-number text; the long-press copy uses the bare number
     * string.
     */
    private static final String RECORD_NUMBER_SUFFIX = " >";
    /**
     * Number of taps on the app icon that opens the log settings.
     */
    private static final int    MAX_COUNT            = 5;

    @BindView(R.id.contact_us)
    View mViewContactUs;

    @BindView(R.id.app_introduction)
    View mViewAppIntroduct;

    @BindView(R.id.record_number)
    TextView mTVRecordNumber;

    /**
     * Reset in every onResume, so the taps must all fall within one visible session.
     */
    private int       clickCount = 0;
    private ImageView appIcon;

    /**
     * Returns an empty string when the package lookup throws.
     */
    private String getVersionName() {
        String versionName = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        TextView versionText = findViewById(R.id.text_version);
        versionText.setText(getVersionName());

        // Only the language part is tested, so every Chinese region matches. Other languages keep
        // the record line at its layout visibility.
        String lang = getResources().getConfiguration().locale.getLanguage();

        if (lang != null && lang.endsWith("zh")) {
            mTVRecordNumber.setVisibility(View.VISIBLE);
            mTVRecordNumber.setText(getString(R.string.record_name) + getString(R.string.record_number) + RECORD_NUMBER_SUFFIX);

            // Copies the bare record number without RECORD_NUMBER_SUFFIX, and returns true so the
            // long press is consumed and no click follows.
            mTVRecordNumber.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Toast.makeText(getApplicationContext(), getString(R.string.copy_success_tip), Toast.LENGTH_SHORT).show();
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", getString(R.string.record_number));
                    clipboardManager.setPrimaryClip(clip);
                    return true;
                }
            });
        }

        // With no device or no features the check returns false, so the contact entry is shown.
        if (isKddi()) {
            mViewContactUs.setVisibility(View.GONE);
        } else {
            mViewContactUs.setVisibility(View.VISIBLE);
        }

        mViewAppIntroduct.setVisibility(View.VISIBLE);

        initClickButton();


    }

    @Override
    public void onResume() {
        super.onResume();
        clickCount = 0;
        Log.d(TAG," onResume ");
    }

    private void initClickButton() {
        Log.d(TAG," initClickButton clickCount : " + clickCount);

        appIcon = findViewById(R.id.app_icon);
        appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCount++;
                // Equality opens the settings screen once, on the fifth tap. A sixth tap in the
                // same session does nothing until onResume resets the count.
                if (clickCount == MAX_COUNT) {
                    Intent intent = new Intent(AboutActivity.this, LogSettingsActivity.class);
                    // SINGLE_TOP reuses the settings activity instead of stacking a second copy
                    // when it is already on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                Log.d(TAG, "initClickButton onClick clickCount:" + clickCount);

            }
        });

    }

    /**
     * Returns false when no device is selected or it reports no features; deviceState must hold a
     * value.
     */
    private boolean isKddi() {
        DeviceState deviceState = AppBackend.getInstance(getApplication())
                .deviceState
                .getValue();
        DeviceInfo deviceInfo = deviceState.currentDevice;
        if (deviceInfo == null) {
            return false;
        }

        DeviceFeatures deviceFeatures = deviceInfo.features;
        if (deviceFeatures != null) {
            return deviceFeatures.kddi;
        }
        return false;
    }

    public void showShareZteLink(View view) {
        Intent intent = new Intent(this, ShareZteLinkActivity.class);
        startActivity(intent);
    }

    public void showRecordNumber(View view) {
        // The link is a string resource, opened by whatever app handles ACTION_VIEW for it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.record_number_url)));
        startActivity(intent);
    }

    public void showContactUs(View view) {
        Intent intent = new Intent(this, ContactUsActivity.class);
        startActivity(intent);
    }

    public void showPrivacyPolicy(View view) {
        Uri uri = Uri.parse(getString(R.string.zte_privacy_statement));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void showAppIntroduction(View view) {
        Intent intent = new Intent(this, AppIntroductionActivity.class);
        startActivity(intent);
    }
}
