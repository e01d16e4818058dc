/*
 * Shows an animated signal-quality check, then a bottom dialog for naming and saving the measured
 * level. The fragment creates its view model in onCreate and observes three LiveData flags:
 * finished goes to onChanged, which may close the activity; qualityReady opens the save dialog;
 * detectionDone is observed too. Back press, the stop button and onStop each ask the view model to
 * cancel detection. The record index comes from the "count" int extra of the host activity's
 * intent.
 */
package com.talletia.linkpro.ui.tool.signal;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.widget.GifView;

import java.util.Locale;

public class SignalQualityDetectFragment extends BaseFragment implements Observer<Object>,
        GifView.OnPlayOverListener {
    private SignalQualityDetectViewModel mViewModel;

    /**
     * Main-looper handler, used to post the soft-keyboard request from the dialog's show listener.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @BindView(R.id.detect_status)
    GifView mGifView;

    @BindView(R.id.detecting)
    TextView mDetecting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signal_quality_detect, container, false);
    }

    @Override
    public boolean canHandleBackPressed() {
        return true;
    }

    @Override
    public void initViews() {
        // Plays the detection animation first; onPlayOver swaps in the finishing drawable once it
        // has played through.
        mGifView.setBackgroundResource(R.drawable.avd_signal_quality_drawable);
        mGifView.setAnimation(true);
        mGifView.setOnGifPlayOverListener(this);
    }

    @Override
    public void onPlayOver() {
        mGifView.setBackgroundResource(R.drawable.guide_over);
        mGifView.setAnimation(true);
    }

    @Override
    public void onBackPressed() {
        // Detection on the device is cancelled before the activity closes.
        mViewModel.stopDetect();
        finishActivity();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen cancels detection as well, so stopDetect can run more than once; each
        // success adds one to the pending count.
        mViewModel.stopDetect();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(SignalQualityDetectViewModel.class);
        // LiveData also delivers the initial false when the observer becomes active, which does
        // nothing because pendingCount is still 0.
        mViewModel.finished.observe(this, this);
        mViewModel.detectionDone.observe(this, v -> {
            if (v) {
            }
        });
        // qualityReady turns true only after fetchQuality has stored a level, so the dialog shows
        // that value.
        mViewModel.qualityReady.observe(this, v -> {
            if (v) {
                showAddRecordDialog(getContext());
            }
        });
        setHasOptionsMenu(false);
    }

    @Override
    public void onChanged(Object o) {
        // Each successful stop, save or failed level fetch raises the pending count before setting
        // finished; one count is consumed per close, but not while a save's loading dialog shows,
        // leaving the close to the 2-second delayed runnable instead.
        if (mViewModel.consumePendingCount() && !isLoadingDialogDialogShowing()) {
            finishActivity();
        }
    }

    @OnClick({R.id.btn_stop})
    public void onClick(View v) {
        mViewModel.stopDetect();
    }

    private void showAddRecordDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_add_signal_detect_record, null);
        TextView qualityText = view.findViewById(R.id.quality);
        EditText recordText = view.findViewById(R.id.record);
        qualityText.setText(getQualityString());
        qualityText.setTextColor(getQualityColor());
        builder.setView(view);
        builder.setCancelable(false);
        // Discard closes the screen without saving anything.
        builder.setNegativeButton(R.string.discard, (dialog, which) -> finishActivity());
        // The listener is attached in the show listener instead, so a Save click does not
        // auto-dismiss the dialog; it stays open until the delayed runnable.
        builder.setPositiveButton(R.string.save, null);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The default name uses count + 1, so a count extra of 3 gives record number 4.
        String defaultString = getString(R.string.default_speed_test_record_text, getCountFromIntent() + 1);

        // Chinese locales start with an empty record name
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language != null && language.endsWith("zh")) {
            defaultString = "";
        }

        final String record = defaultString;
        dialog.setOnShowListener(di -> {
            // getButton only returns the button once the dialog is shown, which is why the setup
            // lives in this listener.
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            recordText.requestFocus();
            recordText.setText(record);
            recordText.setSelection(recordText.getText().length());
            // Posted to the main looper so the keyboard request runs after the show callback has
            // returned and focus is set.
            mHandler.post(() -> {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(recordText, InputMethodManager.SHOW_IMPLICIT);
            });
            if (button != null) {
                // Save starts enabled only if the prefilled name has non-space text, so the empty
                // Chinese default starts it disabled.
                button.setEnabled(!TextUtils.isEmpty(recordText.getText().toString().trim()));
                button.setOnClickListener(v -> {
                    // The index saved is the raw count, while the default name shown above used
                    // count + 1.
                    mViewModel.saveRecord(getCountFromIntent(), recordText.getText().toString().trim(), mViewModel.getQuality());
                    InputMethodManager imm =
                            (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // Disabling the button blocks a second save during the delay.
                    button.setEnabled(false);
                    showLoadingDialog();
                    // This handler uses the looper of the thread running the click listener, the
                    // main thread.
                    Handler handler = new Handler();
                    mDetecting.setVisibility(View.GONE);
                    mGifView.setVisibility(View.GONE);
                    // After 2000 ms the loading dialog is removed, the dialog dismissed and the
                    // activity finished, whether or not saveRecord has reported success.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeLoadingDialog();
                            dialog.dismiss();
                            finishActivity();
                        }
                    }, 2000);
                });
            }
            recordText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Checked after each edit so a blank or space-only name keeps Save disabled.
                    Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (button != null) {
                        button.setEnabled(!TextUtils.isEmpty(recordText.getText().toString().trim()));
                    }
                }
            });
        });
        dialog.show();
    }

    /**
     * Levels 4 to 1 get their own colors; any other value, including 0 before a level arrives and
     * -1, gets dark gray.
     */
    private int getQualityColor() {
        switch (mViewModel.getQuality()) {
            case 4:
                return getResources().getColor(R.color.GreenBlue);
            case 3:
                return getResources().getColor(R.color.wifi_signal_fair_color);
            case 2:
                return getResources().getColor(R.color.wifi_signal_poor_color);
            case 1:
                return getResources().getColor(R.color.bad_Red);
            default:
                return getResources().getColor(R.color.Gray_Dark);
        }
    }

    /**
     * Returns a string resource id; -1 means still testing, and 0 or any other unmatched value
     * falls to "good", e.g. quality 0 shows signal_good in gray.
     */
    private int getQualityString() {
        switch (mViewModel.getQuality()) {
            case 4:
                return R.string.signal_excellent;
            case 3:
                return R.string.signal_fair;
            case 2:
                return R.string.signal_poor;
            case 1:
                return R.string.signal_bad;
            case -1:
                return R.string.signal_quality_testing;
            default:
                return R.string.signal_good;
        }
    }

    /**
     * Falls back to 0 when the fragment is detached or the activity has no intent.
     */
    private int getCountFromIntent() {
        if (getActivity() != null && getActivity().getIntent() != null) {
            return getActivity().getIntent().getIntExtra("count", 0);
        }
        return 0;
    }

    /**
     * Does nothing once the fragment is detached from its activity.
     */
    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
