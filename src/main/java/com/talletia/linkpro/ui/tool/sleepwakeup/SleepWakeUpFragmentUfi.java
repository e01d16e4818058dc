/*
 * Shows the sleep-after delay as a spinner and sends the user's choice to the device through
 * SleepAfterViewModel. One onChanged handler observes both sleepAfterMinutes and loading: loading
 * true shows a loading dialog, and loading false removes it, sets the spinner from the stored
 * minutes and attaches the selection listener. Spinner positions and minute values are converted
 * by two inverse switch tables, where NEVER_SLEEP (-1 minutes) pairs with position 0.
 */
package com.talletia.linkpro.ui.tool.sleepwakeup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.ResultCallback;
import com.talletia.ztelink.bean.Result;

import app.logging.DebugLog;

public class SleepWakeUpFragmentUfi extends BaseFragment implements Observer<Object> {
    /**
     * Spinner positions, paired with the minute values below by getSleepAfterIndex and
     * getSleepTimeIndex.
     */
    private static final int FIVE_MIN_INDEX = 1;
    private static final int TEN_MIN_INDEX = 2;
    private static final int TWENTY_MIN_INDEX = 3;
    private static final int THIRTY_MIN_INDEX = 4;
    private static final int ONE_HOURE_INDEX = 5;
    private static final int TWO_HOURE_INDEX = 6;
    private static final int NEVER_SLEEP_INDEX = 0;

    /**
     * Minute values sent to the device; NEVER_SLEEP is -1 rather than 0.
     */
    private static final int NEVER_SLEEP = -1;
    private static final int FIVE_MIN = 5;
    private static final int TEN_MIN = 10;
    private static final int TWENTY_MIN = 20;
    private static final int THIRTY_MIN = 30;
    private static final int ONE_HOURE = 60;
    private static final int TWO_HOURE = 120;



    private static String TAG = SleepWakeUpFragmentUfi.class.getSimpleName();

    SleepAfterViewModel mSleepWakeUpViewModel;
    @BindView(R.id.sleep_after_spinner)
    Spinner mSpinnerSleepAfter;

    /**
     * Handler for write results: success needs no action because the ViewModel refetches, and
     * failure shows a network error toast only while the fragment still has a context.
     */
    private ResultCallback<Result> mUnIniteSystemTimeCallBack = new ResultCallback<Result>() {
        @Override
        public void onSuccess(Result result) {

        }

        @Override
        public void onFailure() {
            Context context = getContext();
            if (context == null) {
                return;
            }
            Toast.makeText(context.getApplicationContext(), context.getString(R.string
                    .http_network_error), Toast.LENGTH_SHORT).show();
        }
    };
    private AdapterView.OnItemSelectedListener mSleepAfterSelectionListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Converts the position to minutes before saving, e.g. position 4 becomes 30 and
            // position 0 becomes -1.
            mSleepWakeUpViewModel.setSleepAfter(getSleepTimeIndex(position), mUnIniteSystemTimeCallBack);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    };

    /**
     * Minutes to spinner position, e.g. 60 gives 5; any value outside the table, including the
     * seeded 0, returns -1.
     */
    private int getSleepAfterIndex(int selectItem) {
        int res = -1;
        switch (selectItem) {
            case NEVER_SLEEP:
                res = NEVER_SLEEP_INDEX;
                break;
            case FIVE_MIN:
                res = FIVE_MIN_INDEX;
                break;
            case TEN_MIN:
                res = TEN_MIN_INDEX;
                break;
            case TWENTY_MIN:
                res = TWENTY_MIN_INDEX;
                break;
            case THIRTY_MIN:
                res = THIRTY_MIN_INDEX;
                break;
            case ONE_HOURE:
                res = ONE_HOURE_INDEX;
                break;
            case TWO_HOURE:
                res = TWO_HOURE_INDEX;
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * Inverse of getSleepAfterIndex; an unknown position yields 0 minutes.
     */
    private int getSleepTimeIndex(int position) {
        int selectItem = 0;
        switch (position) {
            case NEVER_SLEEP_INDEX:
                selectItem = NEVER_SLEEP;
                break;
            case FIVE_MIN_INDEX:
                selectItem = FIVE_MIN;
                break;
            case TEN_MIN_INDEX:
                selectItem = TEN_MIN;
                break;
            case TWENTY_MIN_INDEX:
                selectItem = TWENTY_MIN;
                break;
            case THIRTY_MIN_INDEX:
                selectItem = THIRTY_MIN;
                break;
            case ONE_HOURE_INDEX:
                selectItem = ONE_HOURE;
                break;
            case TWO_HOURE_INDEX:
                selectItem = TWO_HOURE;
                break;
            default:
                break;
        }
        return selectItem;
    }

    /**
     * Builds a warning dialog from string resources; its positive button has an empty handler, so
     * pressing it only closes the dialog.
     */
    private Dialog tenMinWarnDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.warn));
        builder.setMessage(getString(R.string.sleep_single_user));
        builder.setPositiveButton(getString(R.string.open_now), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return inflater.inflate(R.layout.sleep_wakeup_fragment_ufi, container, false);
    }

    @Override
    public void initViews() {
        SharedPreferences preferences = getActivity().getSharedPreferences("SwitchSleepWakeupState",
                Context.MODE_PRIVATE);
    }

    /**
     * Called on every change where loading is false; the spinner is set from the stored minutes
     * first, then the selection listener is attached again.
     */
    public void loadDefaultValue() {
        SharedPreferences preferences = getActivity().getSharedPreferences("SwitchSleepWakeupState",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        mSpinnerSleepAfter.setSelection(getSleepAfterIndex(mSleepWakeUpViewModel.sleepAfterMinutes.getValue()));
        mSpinnerSleepAfter.setOnItemSelectedListener(mSleepAfterSelectionListener);
    }

    @Override
    public void onChanged(Object o) {
        DebugLog.logDebug(TAG, "onChanged");
        if (mSleepWakeUpViewModel.loading.getValue() != null) {
            if (mSleepWakeUpViewModel.loading.getValue()) {
                showCancelEnableLoadingDialog();
            } else {
                removeCancelEnableLoadingDialog();
                loadDefaultValue();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this fragment, so it and its initial fetch outlive
        // configuration changes; observing with the fragment as owner removes both observers when
        // it is destroyed.
        mSleepWakeUpViewModel = new ViewModelProvider(this).get(SleepAfterViewModel.class);
        mSleepWakeUpViewModel.sleepAfterMinutes.observe(this, this);
        mSleepWakeUpViewModel.loading.observe(this, this);
    }
}
