/*
 * Lists help topics in a RecyclerView, grouped under section headings, and opens the matching
 * screen when a topic is tapped; a separate control opens the feedback screen. updateGuideList
 * fills mItemList in onCreate with GuideItem entries, where a null intent marks a heading and any
 * other entry carries an intent built by SubActivity.getLaunchIntent for a fragment class.
 * initViews then hands that same list to a GuideAdapter and attaches it with a vertical
 * LinearLayoutManager. The adapter picks the header or item layout from the view type and, on a
 * click, starts the stored intent from the host activity.
 */
package com.talletia.linkpro.ui.userguide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.talletia.linkpro.R;

import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;

import java.util.ArrayList;
import java.util.List;

public class UserGuideFragment extends BaseFragment {
    private static final String TAG = "UserGuideFragment";
    /**
     * Filled in place by updateGuideList; the adapter keeps a reference to this same list, not a
     * copy.
     */
    private final List<GuideItem> mItemList = new ArrayList<>();
    @BindView(R.id.guide_view)
    RecyclerView mRecyclerView;
    private GuideAdapter mAdapter;

    /**
     * A row's text and target: a null intent makes the row a heading, and any other intent is
     * started when the row is tapped.
     */
    public static class GuideItem {
        public String title;
        public Intent intent;

        public GuideItem(String title, Intent intent) {
            this.title = title;
            this.intent = intent;
        }
    }

    /**
     * Holds the views of one item_user_guide row; the adapter writes only titleView.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public View dividerView;
        public View arrowView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            dividerView = itemView.findViewById(R.id.chevron);
            arrowView = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Holds the title of one item_user_guide_header row.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.guide_title);
        }
    }

    /**
     * Not static, so launchItem can reach the enclosing fragment's getActivity().
     */
    public class GuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<GuideItem> items;

        /**
         * Keeps the list reference; updateViews calls setAdapter after this, which makes the
         * RecyclerView read the items.
         */
        public void setItems(List<GuideItem> list) {
            items = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                          int viewType) {
            // Type 0 gets the item layout and every other type the header layout, matching the 0
            // and 1 that getItemViewType returns.
            if(viewType == 0) {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_user_guide, viewGroup, false);
                return new ItemViewHolder(view);
            } else {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_user_guide_header, viewGroup, false);
                return new HeaderViewHolder(view);
            }

        }

        // Items without an intent are section headers
        @Override
        public int getItemViewType(final int position) {
            // With the list built below, position 0 (the first heading) gives 1, and position 1
            // gets the default 0 from super.
            if (items.get(position).intent == null) {
                return 1;
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // The holder class follows the view type, so heading rows never get a click listener.
            if(viewHolder instanceof HeaderViewHolder) {
                ((HeaderViewHolder)viewHolder).titleView.setText(items.get(i).title);
            } else {
                ((ItemViewHolder)viewHolder).titleView.setText(items.get(i).title);
                // The lambda captures the bind-time position i, and launchItem looks up the item
                // at that index when the row is clicked.
                viewHolder.itemView.setOnClickListener(view -> {
                    launchItem(i, view);
                });
            }
        }

        private void launchItem(int i, View view) {
            // Starts the GuideItem's intent from the host activity; getActivity() is null if the
            // fragment is detached.
            getActivity().startActivity(items.get(i).intent);
        }

        @Override
        public int getItemCount() {
            // items must be set before the RecyclerView asks for the count; for the list below
            // this returns 16.
            return items.size();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_guide,container,false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate because it needs resources and a context, before any views exist.
        updateGuideList();
    }

    private void updateGuideList() {
        // Clearing first keeps a repeated call from adding the same entries twice.
        mItemList.clear();

        // First heading; the null intent makes it a header row at position 0.
        mItemList.add(new GuideItem(getResources().getString(R.string.faq_title),
                null));

        // Each topic uses its title string both as the row text and as the third argument to
        // getLaunchIntent, along with the fragment class to show.
        mItemList.add(new GuideItem(getResources().getString(R.string.faq_device_has_no_network_title),
                SubActivity.getLaunchIntent(getContext(),
                        DeviceHasNoNetworkFragment.class,
                        getResources().getString(R.string.faq_device_has_no_network_title))));

        mItemList.add(new GuideItem(getResources().getString(R.string.faq_how_to_reset_factory_title),
                SubActivity.getLaunchIntent(getContext(),
                        HowToResetFactoryFragment.class,
                        getResources().getString(R.string.faq_how_to_reset_factory_title))));

        mItemList.add(new GuideItem(getResources().getString(R.string.faq_can_not_connect_wifi_title),
                SubActivity.getLaunchIntent(getContext(),
                        CanNotConnectWifiFragment.class,
                        getResources().getString(R.string.faq_can_not_connect_wifi_title))));

        mItemList.add(new GuideItem(getResources().getString(R.string.faq_forget_wifi_password_title),
                SubActivity.getLaunchIntent(getContext(),
                        ForgetWifiPasswordFragment.class,
                        getResources().getString(R.string.faq_forget_wifi_password_title))));
        mItemList.add(new GuideItem(getResources().getString(R.string.faq_device_buttons_title),
                SubActivity.getLaunchIntent(getContext(),
                        DeviceButtonsWifiFragment.class,
                        getResources().getString(R.string.faq_device_buttons_title))));

        mItemList.add(new GuideItem(getResources().getString(R.string.faq_page_display_issue_title),
                SubActivity.getLaunchIntent(getContext(),
                        PageDisplayIssueFragment.class,
                        getResources().getString(R.string.faq_page_display_issue_title))));

        mItemList.add(new GuideItem(getResources().getString(R.string.faq_forget_router_manager_password_title),
                SubActivity.getLaunchIntent(getContext(),
                        ForgetRouterManagerPasswordFragment.class,
                        getResources().getString(R.string.faq_forget_router_manager_password_title))));

        mItemList.add(new GuideItem(getResources().getString(R.string.faq_indicator_title),
                SubActivity.getLaunchIntent(getContext(),
                        IndicatorFragment.class,
                        getResources().getString(R.string.faq_indicator_title))));

        mItemList.add(new GuideItem(getResources().getString(R.string.manager_odu_device),
                SubActivity.getLaunchIntent(getContext(),
                        ManagerOutDeviceFragment.class,
                        getResources().getString(R.string.manager_odu_device))));

        // Second heading at position 10: positions 1 to 9 are the first group's topics and 11 to
        // 15 the mesh topics.
        mItemList.add(new GuideItem(getResources().getString(R.string.faq_mesh_title),
                null));

        mItemList.add(new GuideItem(getResources().getString(R.string.faq_mesh_how_to_create_title),
                SubActivity.getLaunchIntent(getContext(),
                        MeshHowToCreateFragment.class,
                        getResources().getString(R.string.faq_mesh_how_to_create_title))));

        mItemList.add(new GuideItem(getResources().getString(R.string.faq_mesh_why_failed_title),
                SubActivity.getLaunchIntent(getContext(),
                        MeshWhyFailedFragment.class,
                        getResources().getString(R.string.faq_mesh_why_failed_title))));

        mItemList.add(new GuideItem(getResources().getString(R.string.faq_mesh_time_for_create_title),
                SubActivity.getLaunchIntent(getContext(),
                        MeshTimeForCreateFragment.class,
                        getResources().getString(R.string.faq_mesh_time_for_create_title))));

        mItemList.add(new GuideItem(getResources().getString(R.string.faq_mesh_indicator_light_title),
                SubActivity.getLaunchIntent(getContext(),
                        MeshIndicatorLightFragment.class,
                        getResources().getString(R.string.faq_mesh_indicator_light_title))));

        mItemList.add(new GuideItem(getResources().getString(R.string.faq_mesh_distance_for_device_title),
                SubActivity.getLaunchIntent(getContext(),
                        MeshDistanceForDeviceFragment.class,
                        getResources().getString(R.string.faq_mesh_distance_for_device_title))));
    }

    /**
     * No view ids are given here; UserGuideFragment_ViewBinding attaches this method to
     * btn_forward. The clicked view is ignored.
     */
    @OnClick
    public void onClick(View view) {
        SubActivity.launch(getActivity(), FeedBackFragment.class, getString(R.string.faq_feedback_title));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews() {
        // Called through BaseFragment; mRecyclerView must already be bound, or updateViews fails
        // on a null view.
        updateViews();
    }

    private void updateViews() {
        // The adapter is created once and reused on later calls.
        if(mAdapter == null) {
            mAdapter = new GuideAdapter();
        }

        mAdapter.setItems(mItemList);
        // A layout manager is set only if none exists, so a repeat call keeps the existing one.
        if(mRecyclerView.getLayoutManager() == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        mRecyclerView.setAdapter(mAdapter);

    }
}
