/*
 * Draws a mesh network topology screen from a list of topology devices that TopologyViewModel
 * supplies, where index 0 is the main node and any later entries are sub nodes. onCreate creates
 * the view model and registers an observer. initViews shows a loading dialog and asks the view
 * model to fetch data. Each non-empty list removes the dialog and redraws three parts: the
 * internet-line icon, the main node card and one sub-node layout chosen by the list size. Tapping
 * a node opens a detail page with a MeshDeviceItem built from the topology entry plus the name and
 * model found in the view model's node list. Tapping a weak-signal icon opens a small popup.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import app.logging.AppUtils;
import app.logging.DebugLog;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.ztelink.bean.mesh.TopoDevice;

import java.util.List;

import meshdata.MeshDeviceItem;

public class MeshDevicesTopologyFragment extends BaseFragment {
    private static final String TAG = "TopologyFragment";
    /**
     * Intent extra key under which launchDetailPageOnceClicked passes the assembled MeshDeviceItem
     * to MeshDeviceDetailFragment.
     */
    private static final String KEY_MESH_DEVICE_DATA = "key_mesh_device_data";

    /**
     * These values are compared with the total topology list size, main node included, in
     * refreshSubNodeView. For example, a list of 3 matches ONE_MAIN_TWO_SUB.
     */
    private static final int ONE_MAIN_ONE_SUB_BUT_SUB_OFFLINE = 1;
    private static final int ONE_MAIN_ONE_SUB = 2;
    private static final int ONE_MAIN_TWO_SUB = 3;
    private static final int ONE_MAIN_THREE_SUB = 4;
    private static final int ONE_MAIN_FOUR_SUB = 5;
    /**
     * The four container layouts below hold one, two, three and four sub-node cards.
     * refreshSubNodeView keeps at most one of them visible.
     */
    @BindView(R.id.layout_one_sub)
    LinearLayout mLayoutOneSub;
    @BindView(R.id.layout_two_sub)
    LinearLayout mLayoutTwoSub;
    @BindView(R.id.layout_three_sub)
    LinearLayout mLayoutThreeSub;
    @BindView(R.id.layout_four_sub)
    LinearLayout mLayoutFourSub;
    @BindView(R.id.layout_main_node)
    FrameLayout mLayoutMainNode;
    @BindView(R.id.iv_internet_line)
    ImageView mImageViewInternetLine;
    @BindView(R.id.tv_main_node_ip_address)
    TextView mTvMainNodeIpAddress;
    @BindView(R.id.tv_main_node_link_count)
    TextView mTvMainNodeLinkCount;

    @BindView(R.id.tv_one_sub_ip_address)
    TextView mTvOneSubIpAddress;
    @BindView(R.id.tv_one_sub_link_num)
    TextView mTvOneSubLinkNum;
    @BindView(R.id.signal_tip_one_sub)
    ImageView mSignalTipOneSub;

    @BindView(R.id.signal_tip_main_node)
    ImageView mSignalTipMainNode;

    @BindView(R.id.layout_two_sub_a)
    LinearLayout mLayoutTwoSubA;
    @BindView(R.id.tv_two_sub_ip_address_a)
    TextView mTvTwoSubIpAddressA;
    @BindView(R.id.tv_two_sub_link_num_a)
    TextView mTvTwoSubLinkNumA;
    @BindView(R.id.signal_tip_two_sub_a)
    ImageView mSignalTipTwoSubA;

    @BindView(R.id.layout_two_sub_b)
    LinearLayout mLayoutTwoSubB;
    @BindView(R.id.tv_two_sub_ip_address_b)
    TextView mTvTwoSubIpAddressB;
    @BindView(R.id.tv_two_sub_link_num_b)
    TextView mTvTwoSubLinkNumB;
    @BindView(R.id.signal_tip_two_sub_b)
    ImageView mSignalTipTwoSubB;

    @BindView(R.id.layout_three_sub_a)
    LinearLayout mLayoutThreeSubA;
    @BindView(R.id.tv_three_sub_ip_address_a)
    TextView mTvThreeSubIpAddressA;
    @BindView(R.id.tv_three_sub_link_num_a)
    TextView mTvThreeSubLinkNumA;
    @BindView(R.id.signal_tip_three_sub_a)
    ImageView mSignalTipThreeSubA;

    @BindView(R.id.layout_three_sub_b)
    LinearLayout mLayoutThreeSubB;
    @BindView(R.id.tv_three_sub_ip_address_b)
    TextView mTvThreeSubIpAddressB;
    @BindView(R.id.tv_three_sub_link_num_b)
    TextView mTvThreeSubLinkNumB;
    @BindView(R.id.signal_tip_three_sub_b)
    ImageView mSignalTipThreeSubB;

    @BindView(R.id.layout_three_sub_c)
    LinearLayout mLayoutThreeSubC;
    @BindView(R.id.tv_three_sub_ip_address_c)
    TextView mTvThreeSubIpAddressC;
    @BindView(R.id.tv_three_sub_link_num_c)
    TextView mTvThreeSubLinkNumC;
    @BindView(R.id.signal_tip_three_sub_c)
    ImageView mSignalTipThreeSubC;

    @BindView(R.id.layout_four_sub_a)
    LinearLayout mLayoutFourSubA;
    @BindView(R.id.tv_four_sub_ip_address_a)
    TextView mTvFourSubIpAddressA;
    @BindView(R.id.tv_four_sub_link_num_a)
    TextView mTvFourSubLinkNumA;

    @BindView(R.id.layout_four_sub_b)
    LinearLayout mLayoutFourSubB;
    @BindView(R.id.tv_four_sub_ip_address_b)
    TextView mTvTFourSubIpAddressB;
    @BindView(R.id.tv_four_sub_link_num_b)
    TextView mTvFourSubLinkNumB;

    @BindView(R.id.layout_four_sub_c)
    LinearLayout mLayoutFourSubC;
    @BindView(R.id.tv_four_sub_ip_address_c)
    TextView mTvFourSubIpAddressC;
    @BindView(R.id.tv_four_sub_link_num_c)
    TextView mTvFourSubLinkNumC;

    @BindView(R.id.layout_four_sub_d)
    LinearLayout mLayoutFourSubD;
    @BindView(R.id.tv_four_sub_ip_address_d)
    TextView mTvFourSubIpAddressD;
    @BindView(R.id.tv_four_sub_link_num_d)
    TextView mTvFourSubLinkNumD;

    /**
     * Created in onCreate and scoped to this fragment. Every refresh and click path reads
     * topology, weak-signal and connection state from it.
     */
    private TopologyViewModel mViewModel;
    /**
     * Set only by the two-argument constructor and handed to TopologyViewModel in onCreate. With
     * the no-argument constructor it stays null, and null is what gets passed on.
     */
    private MeshViewModel mContainerViewModel;
    /**
     * Assigned from getActivity() in onCreate. It is used to launch detail pages and for the
     * special-connection-state checks.
     */
    private Context mContext;
    /**
     * Holds the most recent weak-signal popup so that showSignalStrengthPop can dismiss it before
     * opening another.
     */
    private PopupWindow mSignalTipPopupWindow;

    /**
     * Android recreates fragments through a public no-argument constructor. On that path
     * mContainerViewModel is never set.
     */
    public MeshDevicesTopologyFragment() {
    }

    /**
     * Stores only the container view model. It is forwarded to the fragment's own view model once
     * onCreate runs.
     */
    public MeshDevicesTopologyFragment(MeshViewModel viewModel, MeshEntranceViewModel entranceViewModel) {
        mContainerViewModel = viewModel;
    }

    /**
     * Builds the detail-page payload by matching the topology entry's MAC address against
     * meshNodesData. If that list is null or empty, the item comes back with no fields set at all,
     * including the MAC address.
     */
    private MeshDeviceItem assembleMeshDeviceDataByTopoData(TopoDevice topoDevice) {
        MeshDeviceItem data = new MeshDeviceItem();
        String macAddress = topoDevice.getMacAddr();
        List<MeshDeviceItem> devicesData = mViewModel.meshNodesData.getValue();
        if (devicesData != null && devicesData.size() > 0) {
            // The match ignores case, so "AA:BB" in the topology matches "aa:bb" in the node list.
            // The loop does not stop at the first hit, so if several entries match, the last one's
            // name and model are kept.
            for (MeshDeviceItem d : devicesData) {
                if (macAddress.equalsIgnoreCase(d.getMacAddress())) {
                    data.setDeviceName(d.getDeviceName());
                    data.setDeviceModel(d.getDeviceModel());
                }
            }
            data.setIpAddress(topoDevice.getMacAddr());
            data.setMacAddress(macAddress);
            data.setNodeType(topoDevice.getNodeType());
            data.setConnectedDevices(topoDevice.getConnectedDevicesList());
        }

        return data;
    }

    /**
     * Opens MeshDeviceDetailFragment inside SubActivity with a localized title, using mContext. It
     * therefore needs onCreate to have run while the fragment is attached to an activity.
     */
    private void launchDetailPageOnceClicked(TopoDevice topoDevice) {
        Intent launchIntent = SubActivity.getLaunchIntent(mContext, MeshDeviceDetailFragment.class,
                mContext.getString(R.string.mesh_devices_topology_detail_title));
        launchIntent.putExtra(KEY_MESH_DEVICE_DATA, assembleMeshDeviceDataByTopoData(topoDevice));
        mContext.startActivity(launchIntent);
    }

    /**
     * Callers pass only non-empty lists, because the observer returns early on an empty one, so
     * index 0 always exists here. The click listener is replaced on every refresh, so a tap always
     * opens the node from the latest list.
     */
    private void refreshMainNodeView(List<TopoDevice> topoDevices) {
        TopoDevice mainNode = topoDevices.get(0);
        mLayoutMainNode.setOnClickListener(v -> launchDetailPageOnceClicked(mainNode));

        String primaryMacAddress = mainNode.getMacAddr();

        mTvMainNodeIpAddress.setText(primaryMacAddress);
        // The link count is the size of the node's connected-device list. For example, 3 connected
        // devices fill the placeholder string with 3.
        int linkCount = mainNode.getConnectedDevicesList().size();
        mTvMainNodeLinkCount.setText(getResources().getString(R.string.links_num_with_placeholder, linkCount));
        // The tip appears only when the app is not in the special connection state and the view
        // model reports a weak signal for this MAC address. Otherwise it is set to GONE, which
        // clears a tip left over from an earlier refresh.
        if (!AppUtils.hasSpecialConnectionState(mContext) && mViewModel.isWeakSignal(primaryMacAddress)) {
            mSignalTipMainNode.setVisibility(View.VISIBLE);
            mSignalTipMainNode.setOnClickListener(v -> showSignalStrengthPop(mSignalTipMainNode));
        } else {
            mSignalTipMainNode.setVisibility(View.GONE);

        }
    }

    /**
     * The view model's connection flag chooses between the "traffic" and "not traffic" drawables.
     * The icon is reset on every refresh.
     */
    private void refreshNetworkConnectionView() {
        mImageViewInternetLine.setImageResource(mViewModel.isNetworkConnected() ? R.drawable.icon_ten_traffic :
                R.drawable.icon_ten_not_traffic);
    }

    /**
     * Picks the sub-node layout by total list size, with sub nodes starting at index 1. A list of
     * size 1 hides every sub layout; one larger than 5 matches no case and leaves every sub
     * layout's visibility unchanged from the last refresh.
     */
    private void refreshSubNodeView(List<TopoDevice> topoDevices) {
        int nodeCount = topoDevices.size();
        DebugLog.logDebug(TAG, "topo device list size =" + nodeCount);
        switch (nodeCount) {
            // A list of size 1 holds only the main node, so every sub-node container is hidden.
            case ONE_MAIN_ONE_SUB_BUT_SUB_OFFLINE:
                mLayoutOneSub.setVisibility(View.GONE);
                mLayoutTwoSub.setVisibility(View.GONE);
                mLayoutThreeSub.setVisibility(View.GONE);
                mLayoutFourSub.setVisibility(View.GONE);
                break;
            case ONE_MAIN_ONE_SUB:
                // Each case with sub nodes shows its own layout and hides the other three, so at
                // most one sub-node layout is visible after a matched refresh.
                mLayoutOneSub.setVisibility(View.VISIBLE);
                mLayoutTwoSub.setVisibility(View.GONE);
                mLayoutThreeSub.setVisibility(View.GONE);
                mLayoutFourSub.setVisibility(View.GONE);
                // Sub nodes start at index 1 because index 0 is the main node drawn by
                // refreshMainNodeView.
                TopoDevice oneSubNode = topoDevices.get(1);
                mLayoutOneSub.setOnClickListener(v -> launchDetailPageOnceClicked(oneSubNode));
                String oneSubMacAddress = oneSubNode.getMacAddr();
                mTvOneSubIpAddress.setText(oneSubMacAddress);
                mTvOneSubLinkNum.setText(getResources().getString(R.string.links_num_with_placeholder, oneSubNode.getConnectedDevicesList().size()));
                // The same two-part check as the main node. Each sub-node tip is hidden again
                // whenever its condition fails.
                if (!AppUtils.hasSpecialConnectionState(mContext) && mViewModel.isWeakSignal(oneSubMacAddress)) {
                    mSignalTipOneSub.setVisibility(View.VISIBLE);
                    mSignalTipOneSub.setOnClickListener(v -> showSignalStrengthPop(mSignalTipOneSub));
                } else {
                    mSignalTipOneSub.setVisibility(View.GONE);
                }
                break;
            case ONE_MAIN_TWO_SUB:
                mLayoutTwoSub.setVisibility(View.VISIBLE);
                mLayoutOneSub.setVisibility(View.GONE);
                mLayoutFourSub.setVisibility(View.GONE);
                mLayoutThreeSub.setVisibility(View.GONE);
                // The post-increment reads index 1 for card A and leaves the index at 2 for card
                // B.
                int oneMainTwoSubIndex = 1;
                TopoDevice twoSubNodeA = topoDevices.get(oneMainTwoSubIndex++);
                TopoDevice twoSubNodeB = topoDevices.get(oneMainTwoSubIndex);
                mLayoutTwoSubA.setOnClickListener(v -> launchDetailPageOnceClicked(twoSubNodeA));
                mLayoutTwoSubB.setOnClickListener(v -> launchDetailPageOnceClicked(twoSubNodeB));

                String twoSubANode = twoSubNodeA.getMacAddr();
                mTvTwoSubIpAddressA.setText(twoSubANode);
                mTvTwoSubLinkNumA.setText(getResources().getString(R.string.links_num_with_placeholder, twoSubNodeA.getConnectedDevicesList().size()));
                if (!AppUtils.hasSpecialConnectionState(mContext) && mViewModel.isWeakSignal(twoSubANode)) {
                    mSignalTipTwoSubA.setVisibility(View.VISIBLE);
                    mSignalTipTwoSubA.setOnClickListener(v -> showSignalStrengthPop(mSignalTipTwoSubA));
                } else {
                    mSignalTipTwoSubA.setVisibility(View.GONE);

                }

                String twoSubBNode = twoSubNodeB.getMacAddr();
                mTvTwoSubIpAddressB.setText(twoSubBNode);
                mTvTwoSubLinkNumB.setText(getResources().getString(R.string.links_num_with_placeholder, twoSubNodeB.getConnectedDevicesList().size()));
                if (!AppUtils.hasSpecialConnectionState(mContext) && mViewModel.isWeakSignal(twoSubBNode)) {
                    mSignalTipTwoSubB.setVisibility(View.VISIBLE);
                    mSignalTipTwoSubB.setOnClickListener(v -> showSignalStrengthPop(mSignalTipTwoSubB));
                } else {
                    mSignalTipTwoSubB.setVisibility(View.GONE);

                }
                break;
            case ONE_MAIN_THREE_SUB:
                mLayoutThreeSub.setVisibility(View.VISIBLE);
                mLayoutOneSub.setVisibility(View.GONE);
                mLayoutFourSub.setVisibility(View.GONE);
                mLayoutTwoSub.setVisibility(View.GONE);
                // The indexes go 1, 2 and 3 for cards A, B and C, so a list of 4 is fully used.
                int oneMainThreeSubIndex = 1;
                TopoDevice subNodeA = topoDevices.get(oneMainThreeSubIndex++);
                TopoDevice subNodeB = topoDevices.get(oneMainThreeSubIndex++);
                TopoDevice subNodeC = topoDevices.get(oneMainThreeSubIndex);
                mLayoutThreeSubA.setOnClickListener(v -> launchDetailPageOnceClicked(subNodeA));
                mLayoutThreeSubB.setOnClickListener(v -> launchDetailPageOnceClicked(subNodeB));
                mLayoutThreeSubC.setOnClickListener(v -> launchDetailPageOnceClicked(subNodeC));

                String subANode = subNodeA.getMacAddr();
                mTvThreeSubIpAddressA.setText(subANode);
                mTvThreeSubLinkNumA.setText(getResources().getString(R.string.links_num_with_placeholder, subNodeA.getConnectedDevicesList().size()));
                if (!AppUtils.hasSpecialConnectionState(mContext) && mViewModel.isWeakSignal(subANode)) {
                    mSignalTipThreeSubA.setVisibility(View.VISIBLE);
                    mSignalTipThreeSubA.setOnClickListener(v -> showSignalStrengthPop(mSignalTipThreeSubA));
                } else {
                    mSignalTipThreeSubA.setVisibility(View.GONE);

                }

                String subBNode = subNodeB.getMacAddr();
                mTvThreeSubIpAddressB.setText(subBNode);
                mTvThreeSubLinkNumB.setText(getResources().getString(R.string.links_num_with_placeholder, subNodeB.getConnectedDevicesList().size()));
                if (!AppUtils.hasSpecialConnectionState(mContext) && mViewModel.isWeakSignal(subBNode)) {
                    mSignalTipThreeSubB.setVisibility(View.VISIBLE);
                    mSignalTipThreeSubB.setOnClickListener(v -> showSignalStrengthPop(mSignalTipThreeSubB));
                } else {
                    mSignalTipThreeSubB.setVisibility(View.GONE);

                }
                String subCNode = subNodeC.getMacAddr();
                mTvThreeSubIpAddressC.setText(subCNode);
                mTvThreeSubLinkNumC.setText(getResources().getString(R.string.links_num_with_placeholder, subNodeC.getConnectedDevicesList().size()));
                if (!AppUtils.hasSpecialConnectionState(mContext) && mViewModel.isWeakSignal(subCNode)) {
                    mSignalTipThreeSubC.setVisibility(View.VISIBLE);
                    mSignalTipThreeSubC.setOnClickListener(v -> showSignalStrengthPop(mSignalTipThreeSubC));
                } else {
                    mSignalTipThreeSubC.setVisibility(View.GONE);

                }

                break;
            case ONE_MAIN_FOUR_SUB:
                mLayoutFourSub.setVisibility(View.VISIBLE);
                mLayoutOneSub.setVisibility(View.GONE);
                mLayoutTwoSub.setVisibility(View.GONE);
                mLayoutThreeSub.setVisibility(View.GONE);
                // A list of 5 fills cards A to D from indexes 1 to 4.
                int oneMainFourSubIndex = 1;
                TopoDevice fourSubA = topoDevices.get(oneMainFourSubIndex++);
                TopoDevice fourSubB = topoDevices.get(oneMainFourSubIndex++);
                TopoDevice fourSubC = topoDevices.get(oneMainFourSubIndex++);
                TopoDevice fourSubD = topoDevices.get(oneMainFourSubIndex);

                mLayoutFourSubA.setOnClickListener(v -> launchDetailPageOnceClicked(fourSubA));
                mLayoutFourSubB.setOnClickListener(v -> launchDetailPageOnceClicked(fourSubB));
                mLayoutFourSubC.setOnClickListener(v -> launchDetailPageOnceClicked(fourSubC));
                mLayoutFourSubD.setOnClickListener(v -> launchDetailPageOnceClicked(fourSubD));

                // In this case only the address and link-count texts are set on each card.
                mTvFourSubIpAddressA.setText(fourSubA.getMacAddr());
                mTvFourSubLinkNumA.setText(getResources().getString(R.string.links_num_with_placeholder, fourSubA.getConnectedDevicesList().size()));

                mTvTFourSubIpAddressB.setText(fourSubB.getMacAddr());
                mTvFourSubLinkNumB.setText(getResources().getString(R.string.links_num_with_placeholder, fourSubB.getConnectedDevicesList().size()));

                mTvFourSubIpAddressC.setText(fourSubC.getMacAddr());
                mTvFourSubLinkNumC.setText(getResources().getString(R.string.links_num_with_placeholder, fourSubC.getConnectedDevicesList().size()));

                mTvFourSubIpAddressD.setText(fourSubD.getMacAddr());
                mTvFourSubLinkNumD.setText(getResources().getString(R.string.links_num_with_placeholder, fourSubD.getConnectedDevicesList().size()));
                break;
            default:
                break;
        }
    }

    /**
     * Draws the network line first, then the main node, then the sub nodes. Both node steps read
     * index 0 or later, so the list must not be empty.
     */
    private void refreshTopologyUi(List<TopoDevice> topoDevices) {
        refreshNetworkConnectionView();
        refreshMainNodeView(topoDevices);
        refreshSubNodeView(topoDevices);
    }

    /**
     * If a popup is already showing, it is dismissed before a new one is inflated, so at most one
     * weak-signal popup stays on screen. The fourth constructor argument makes the popup
     * focusable.
     */
    private void showSignalStrengthPop(View view) {
        if (mSignalTipPopupWindow != null && mSignalTipPopupWindow.isShowing()) {
            mSignalTipPopupWindow.dismiss();
            mSignalTipPopupWindow = null;
        }
        LinearLayout popupWindowLayout = (LinearLayout) View.inflate(getContext(), R.layout.layout_mesh_weak_signal_pop, null);
        mSignalTipPopupWindow = new PopupWindow(popupWindowLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Both dp offsets are converted to pixels and negated, which moves the popup left and up
        // from the anchor's bottom-left corner. At density 2.0, for example, 67dp becomes 134px
        // and 78dp becomes 156px, giving an offset of (-134, -156).
        mSignalTipPopupWindow.showAsDropDown(view, -((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 67, getResources().getDisplayMetrics())), -((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 78, getResources().getDisplayMetrics())));
    }

    @Override
    public void initViews() {
        // The dialog stays up until the observer receives a non-empty list. An empty list leaves
        // it showing.
        showLoadingDialog();
        // Depends on mViewModel, which onCreate creates, so onCreate must run before initViews.
        mViewModel.fetchTopoData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(TopologyViewModel.class);
        // Lets the view model follow this fragment's lifecycle state.
        mViewModel.observeFragmentState(this);
        mContext = getActivity();
        // Links the fragment-scoped view model to the container view model.
        mViewModel.setParentViewModel(mContainerViewModel);
        // Observes with the fragment as lifecycle owner, so updates arrive only while the fragment
        // is at least started.
        mViewModel.topoDevicesData.observe(this, topoDevices -> {
            if (topoDevices.isEmpty()) {
                // Waiting topo data come.
                return;
            }

            removeLoadingDialog();
            refreshTopologyUi(topoDevices);
        });
        // Without this call the fragment's menu callbacks below are not invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_mesh, menu);
        // Hides the view-mode toggle under the same special connection state that also suppresses
        // the weak-signal tips.
        if (AppUtils.hasSpecialConnectionState(mContext)) {
            menu.findItem(R.id.mesh_visual_title_toolbar).setVisible(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_mesh_branch_topology, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returns true for the three handled items. Any other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.mesh_start_toolbar:
                SubActivity.launch(getActivity(), MeshStartFragment.class,
                        getString(R.string.mesh_list_title_start));
                return true;
            case R.id.mesh_visual_title_toolbar:
                // Switching the mesh view mode is handled by the view model. The fragment only
                // forwards the menu tap.
                mViewModel.toggleViewMode();
                return true;
            case R.id.mesh_help_toolbar:
                SubActivity.launch(getActivity(), MeshHelpFragment.class, getString(R.string.mesh_list_title_help));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
