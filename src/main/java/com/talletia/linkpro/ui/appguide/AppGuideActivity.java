/*
 * Shows a three-page swipe guide and, on its last page, a button that marks the guide done in the
 * app backend and goes home. The pages are inflated once in onCreate and handed to an inner
 * adapter that attaches and detaches the same view objects. Page selection events toggle the go
 * button so that it appears only on the final page.
 */
package com.talletia.linkpro.ui.appguide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.BaseActivity;
import com.talletia.linkpro.ui.widget.DotsPageIndicator;

import app.logging.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class AppGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private static final String TAG = "AppGuideActivity";

    @BindView(R.id.bt_go)
    public Button mBtGo;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.page_indicator)
    DotsPageIndicator mPageIndicator;

    private GuidePagerAdapter mAdapter;

    @OnClick(R.id.bt_go)
    public void go(View view) {
        if (view.getId() == R.id.bt_go)
            setGuideDone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_guide);
        initView();
    }

    private void goZTEAccountGuide() {
        Intent i = new Intent(getApplicationContext(), ZTEAccountGuideActivity.class);
        startActivity(i);
    }

    private void initView() {
        List<View> data = new ArrayList<>();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Pages are inflated with the pager as parent so their layout params fit it, but they are
        // not attached, since the adapter attaches and detaches them itself.
        data.add(layoutInflater.inflate(R.layout.activity_guide_first, mViewPager,
                false));
        data.add(layoutInflater.inflate(R.layout.activity_guide_second, mViewPager,
                false));
        data.add(layoutInflater.inflate(R.layout.activity_guide_third, mViewPager,
                false));
        mAdapter = new GuidePagerAdapter(data);
        mViewPager.setAdapter(mAdapter);
        mPageIndicator.setViewPager(mViewPager);

        // Hidden at first because the guide opens on page 0; onPageSelected reveals it on the last
        // page.
        mBtGo.setVisibility(View.INVISIBLE);
        // onPageSelected is hooked up only through this registration with the indicator.
        mPageIndicator.setOnPageChangeListener(this);
    }

    private void setGuideDone() {
        DebugLog.logDebug(TAG, "App guide done!");
        // The flag is stored before navigating, so leaving here records the guide as done; finish
        // then closes this activity.
        AppBackend.getInstance(this).appGuideDone.setValue(true);
        goHome();
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three pages getCount() is 3, so the button is visible only at position 2 and hides
        // again if the user swipes back.
        mBtGo.setVisibility(position == mAdapter.getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public class GuidePagerAdapter extends PagerAdapter {

        public List<View> pages;

        public GuidePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check pairs
            // each view with its key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same pre-inflated view is reused for a position, so destroyItem must have
            // removed it before it is added again.
            container.addView(pages.get(position));
            return pages.get(position);
        }
    }
}
