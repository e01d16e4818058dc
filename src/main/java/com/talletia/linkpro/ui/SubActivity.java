/*
 * Generic host activity that shows one fragment, chosen by class name in the launching intent,
 * under an optional title. launch() builds the intent. onCreate() inflates the layout and calls
 * launchFragment(), which either reuses a fragment the manager restored or creates the named class
 * reflectively into fl_content. Back presses go to that fragment first when it is a BaseFragment
 * that accepts them. Touch dispatch hides the soft keyboard when a tap starts outside the focused
 * EditText and the same view still has focus when the tap ends.
 */
package com.talletia.linkpro.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.talletia.linkpro.R;

public class SubActivity extends BaseActivity {

    @SuppressWarnings("UnusedDeclaration")
    private static final String TAG = "SubActivity";

    public static final String KEY_TITLE = "title";

    private static final String KEY_FRAGMENT = "fragment";

    /**
     * Stores the fragment's fully qualified class name, which launchFragment() resolves with
     * Class.forName. That class needs a public no-argument constructor for newInstance() to
     * succeed.
     */
    public static Intent getLaunchIntent(Context context, Class<? extends Fragment> cls, String title) {
        Intent launchIntent = new Intent(context.getApplicationContext(), SubActivity.class);
        launchIntent.putExtra(KEY_FRAGMENT, cls.getName());
        launchIntent.putExtra(KEY_TITLE, title);
        return launchIntent;
    }

    public static void launch(Activity activity, Class<? extends Fragment> cls, String title) {
        activity.startActivity(getLaunchIntent(activity, cls, title));
    }

    @Override
    public String[] getPermissionsToCheck() {
        // This host asks for no runtime permissions.
        return new String[]{};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);

        mViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        launchFragment();
    }

    /**
     * Null when the intent carries no class name or creating the fragment failed. Back presses
     * then fall through to the default handling.
     */
    private Fragment mFragment;

    @Override
    public void onBackPressed() {
        // A fragment that declines through canHandleBackPressed() leaves the activity's normal
        // back behaviour in place.
        if (mFragment != null && mFragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) mFragment;
            if (baseFragment.canHandleBackPressed()) {
                baseFragment.onBackPressed();
                return;
            }
        }

        super.onBackPressed();
    }

    private DeviceViewModel mViewModel;

    private void launchFragment() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        String title = intent.getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        String className = intent.getStringExtra(KEY_FRAGMENT);
        // Without a class name, only the title is applied and the container stays empty.
        if (TextUtils.isEmpty(className)) {
            return;
        }

        // After recreation the fragment manager has already restored the hosted fragment.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (restored != null) {
            mFragment = restored;
            return;
        }

        // Any reflection failure (unknown class, no usable constructor, not a Fragment) is only
        // printed, and the container is left empty.
        try {
            Class cls = Class.forName(className);
            mFragment = (Fragment) cls.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_content, mFragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set on ACTION_DOWN and acted on at ACTION_UP, so a tap outside the field hides the keyboard
     * only once the gesture completes.
     */
    boolean mPendingCollapseKeyword = false;
    /**
     * The focused view captured at ACTION_DOWN. The keyboard is hidden only if that same view
     * still has focus at ACTION_UP, so a tap that moves focus to another field leaves the keyboard
     * open.
     */
    View mFocusedView;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mPendingCollapseKeyword = isShouldHideInput(ev);
            if (mPendingCollapseKeyword) {
                mFocusedView = getCurrentFocus();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (mPendingCollapseKeyword) {
                hideInputMethod(this);
            }
        }
        // The event is always passed on, so the tap still reaches the views under it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when an EditText has focus and the touch lies outside it. Touches to the right of
     * the field get a vertical margin of 40. Example: with the field at y 100 and height 50, the
     * band runs from 60 to 190, so a touch right of it at y 120 returns false and one at y 200
     * returns true. Everywhere else the plain bounds apply.
     */
    private boolean isShouldHideInput(MotionEvent event) {
        View v = getCurrentFocus();
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            if (event.getX() > leftTop[0] + v.getWidth()) {
                return event.getY() < leftTop[1] - 40
                        || event.getY() > leftTop[1] + v.getHeight() + 40;
            }
            return event.getX() < leftTop[0]
                    || event.getX() > leftTop[0] + v.getWidth()
                    || event.getY() < leftTop[1]
                    || event.getY() > leftTop[1] + v.getHeight();
        }
        return false;
    }

    private void hideInputMethod(Context context) {
        View v = getCurrentFocus();
        // Does nothing when nothing is focused or focus has moved since ACTION_DOWN.
        if (v == null || v != mFocusedView) {
            return;
        }
        // Focus is cleared first, then the keyboard is hidden through the field's window token.
        mFocusedView.clearFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(mFocusedView.getWindowToken(), 0);
        }
    }
}
