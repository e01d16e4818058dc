/*
 * Binds each widget of the mesh topology screen onto the fields of a MeshDevicesTopologyFragment,
 * and later releases them. The constructor looks up every view by resource id in the inflated
 * source hierarchy and writes it straight into the fragment's fields. These cover the internet
 * line image, the main node's address and link-count texts and its layout, and a separate layout
 * group for one, two, three and four sub nodes, each with its own address and link-number texts.
 * It also binds signal-tip images for the main node and the one-, two- and three-sub layouts.
 * unbind() reverses this by nulling those same fields and may run only once per binding instance.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

/**
 * Butter Knife binding for MeshDevicesTopologyFragment; it must be created with the fragment's
 * inflated root before the fragment reads any of these fields.
 */
public class MeshDevicesTopologyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind(); null afterwards, which unbind() uses to detect a
   * repeated call.
   */
  public MeshDevicesTopologyFragment target;

  /**
   * Requires that source contains every id below, because a single missing one aborts
   * construction.
   */
  public MeshDevicesTopologyFragment_ViewBinding(MeshDevicesTopologyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent or the view is not of the given class, so a layout change surfaces here rather than
    // as a later null access.
    target.mImageViewInternetLine = Utils.findRequiredViewAsType(source, R.id.iv_internet_line, "field 'mImageViewInternetLine'", ImageView.class);
    target.mTvMainNodeIpAddress = Utils.findRequiredViewAsType(source, R.id.tv_main_node_ip_address, "field 'mTvMainNodeIpAddress'", TextView.class);
    target.mTvMainNodeLinkCount = Utils.findRequiredViewAsType(source, R.id.tv_main_node_link_count, "field 'mTvMainNodeLinkCount'", TextView.class);
    target.mLayoutMainNode = Utils.findRequiredViewAsType(source, R.id.layout_main_node, "field 'mLayoutMainNode'", FrameLayout.class);
    // The one-, two-, three- and four-sub layouts are separate containers with their own lettered
    // children, so each sub-node count has its own set of fields rather than a shared list.
    target.mLayoutOneSub = Utils.findRequiredViewAsType(source, R.id.layout_one_sub, "field 'mLayoutOneSub'", LinearLayout.class);
    target.mLayoutTwoSub = Utils.findRequiredViewAsType(source, R.id.layout_two_sub, "field 'mLayoutTwoSub'", LinearLayout.class);
    target.mLayoutTwoSubA = Utils.findRequiredViewAsType(source, R.id.layout_two_sub_a, "field 'mLayoutTwoSubA'", LinearLayout.class);
    target.mLayoutTwoSubB = Utils.findRequiredViewAsType(source, R.id.layout_two_sub_b, "field 'mLayoutTwoSubB'", LinearLayout.class);
    target.mLayoutThreeSub = Utils.findRequiredViewAsType(source, R.id.layout_three_sub, "field 'mLayoutThreeSub'", LinearLayout.class);
    target.mLayoutThreeSubA = Utils.findRequiredViewAsType(source, R.id.layout_three_sub_a, "field 'mLayoutThreeSubA'", LinearLayout.class);
    target.mLayoutThreeSubB = Utils.findRequiredViewAsType(source, R.id.layout_three_sub_b, "field 'mLayoutThreeSubB'", LinearLayout.class);
    target.mLayoutThreeSubC = Utils.findRequiredViewAsType(source, R.id.layout_three_sub_c, "field 'mLayoutThreeSubC'", LinearLayout.class);
    target.mLayoutFourSub = Utils.findRequiredViewAsType(source, R.id.layout_four_sub, "field 'mLayoutFourSub'", LinearLayout.class);
    target.mLayoutFourSubA = Utils.findRequiredViewAsType(source, R.id.layout_four_sub_a, "field 'mLayoutFourSubA'", LinearLayout.class);
    target.mLayoutFourSubB = Utils.findRequiredViewAsType(source, R.id.layout_four_sub_b, "field 'mLayoutFourSubB'", LinearLayout.class);
    target.mLayoutFourSubC = Utils.findRequiredViewAsType(source, R.id.layout_four_sub_c, "field 'mLayoutFourSubC'", LinearLayout.class);
    target.mLayoutFourSubD = Utils.findRequiredViewAsType(source, R.id.layout_four_sub_d, "field 'mLayoutFourSubD'", LinearLayout.class);
    // Each sub-node slot gets an address text and a link-number text, paired by the same suffix
    // letter, for example tv_two_sub_ip_address_b with tv_two_sub_link_num_b.
    target.mTvOneSubIpAddress = Utils.findRequiredViewAsType(source, R.id.tv_one_sub_ip_address, "field 'mTvOneSubIpAddress'", TextView.class);
    target.mTvOneSubLinkNum = Utils.findRequiredViewAsType(source, R.id.tv_one_sub_link_num, "field 'mTvOneSubLinkNum'", TextView.class);
    target.mTvTwoSubIpAddressA = Utils.findRequiredViewAsType(source, R.id.tv_two_sub_ip_address_a, "field 'mTvTwoSubIpAddressA'", TextView.class);
    target.mTvTwoSubLinkNumA = Utils.findRequiredViewAsType(source, R.id.tv_two_sub_link_num_a, "field 'mTvTwoSubLinkNumA'", TextView.class);
    target.mTvTwoSubIpAddressB = Utils.findRequiredViewAsType(source, R.id.tv_two_sub_ip_address_b, "field 'mTvTwoSubIpAddressB'", TextView.class);
    target.mTvTwoSubLinkNumB = Utils.findRequiredViewAsType(source, R.id.tv_two_sub_link_num_b, "field 'mTvTwoSubLinkNumB'", TextView.class);
    target.mTvThreeSubIpAddressA = Utils.findRequiredViewAsType(source, R.id.tv_three_sub_ip_address_a, "field 'mTvThreeSubIpAddressA'", TextView.class);
    target.mTvThreeSubLinkNumA = Utils.findRequiredViewAsType(source, R.id.tv_three_sub_link_num_a, "field 'mTvThreeSubLinkNumA'", TextView.class);
    target.mTvThreeSubIpAddressB = Utils.findRequiredViewAsType(source, R.id.tv_three_sub_ip_address_b, "field 'mTvThreeSubIpAddressB'", TextView.class);
    target.mTvThreeSubLinkNumB = Utils.findRequiredViewAsType(source, R.id.tv_three_sub_link_num_b, "field 'mTvThreeSubLinkNumB'", TextView.class);
    target.mTvThreeSubIpAddressC = Utils.findRequiredViewAsType(source, R.id.tv_three_sub_ip_address_c, "field 'mTvThreeSubIpAddressC'", TextView.class);
    target.mTvThreeSubLinkNumC = Utils.findRequiredViewAsType(source, R.id.tv_three_sub_link_num_c, "field 'mTvThreeSubLinkNumC'", TextView.class);
    target.mTvFourSubIpAddressA = Utils.findRequiredViewAsType(source, R.id.tv_four_sub_ip_address_a, "field 'mTvFourSubIpAddressA'", TextView.class);
    target.mTvFourSubLinkNumA = Utils.findRequiredViewAsType(source, R.id.tv_four_sub_link_num_a, "field 'mTvFourSubLinkNumA'", TextView.class);
    // The field name mTvTFourSubIpAddressB differs in pattern from its neighbours but is bound to
    // tv_four_sub_ip_address_b, and unbind() clears it under the same name.
    target.mTvTFourSubIpAddressB = Utils.findRequiredViewAsType(source, R.id.tv_four_sub_ip_address_b, "field 'mTvTFourSubIpAddressB'", TextView.class);
    target.mTvFourSubLinkNumB = Utils.findRequiredViewAsType(source, R.id.tv_four_sub_link_num_b, "field 'mTvFourSubLinkNumB'", TextView.class);
    target.mTvFourSubIpAddressC = Utils.findRequiredViewAsType(source, R.id.tv_four_sub_ip_address_c, "field 'mTvFourSubIpAddressC'", TextView.class);
    target.mTvFourSubLinkNumC = Utils.findRequiredViewAsType(source, R.id.tv_four_sub_link_num_c, "field 'mTvFourSubLinkNumC'", TextView.class);
    target.mTvFourSubIpAddressD = Utils.findRequiredViewAsType(source, R.id.tv_four_sub_ip_address_d, "field 'mTvFourSubIpAddressD'", TextView.class);
    target.mTvFourSubLinkNumD = Utils.findRequiredViewAsType(source, R.id.tv_four_sub_link_num_d, "field 'mTvFourSubLinkNumD'", TextView.class);
    // Signal-tip images are bound for the main node and the one-, two- and three-sub slots; the
    // four-sub layouts have no signal-tip field here.
    target.mSignalTipMainNode = Utils.findRequiredViewAsType(source, R.id.signal_tip_main_node, "field 'mSignalTipMainNode'", ImageView.class);
    target.mSignalTipOneSub = Utils.findRequiredViewAsType(source, R.id.signal_tip_one_sub, "field 'mSignalTipOneSub'", ImageView.class);
    target.mSignalTipTwoSubA = Utils.findRequiredViewAsType(source, R.id.signal_tip_two_sub_a, "field 'mSignalTipTwoSubA'", ImageView.class);
    target.mSignalTipTwoSubB = Utils.findRequiredViewAsType(source, R.id.signal_tip_two_sub_b, "field 'mSignalTipTwoSubB'", ImageView.class);
    target.mSignalTipThreeSubA = Utils.findRequiredViewAsType(source, R.id.signal_tip_three_sub_a, "field 'mSignalTipThreeSubA'", ImageView.class);
    target.mSignalTipThreeSubB = Utils.findRequiredViewAsType(source, R.id.signal_tip_three_sub_b, "field 'mSignalTipThreeSubB'", ImageView.class);
    target.mSignalTipThreeSubC = Utils.findRequiredViewAsType(source, R.id.signal_tip_three_sub_c, "field 'mSignalTipThreeSubC'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local so it can be cleared first while the local is still used to
    // null the fragment's fields below.
    MeshDevicesTopologyFragment target = this.target;
    // A second unbind() call finds target already null and fails instead of silently clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the fragment from holding the old view hierarchy once its
    // view is gone, so those views can be garbage collected; the field list mirrors the
    // constructor exactly.
    target.mImageViewInternetLine = null;
    target.mTvMainNodeIpAddress = null;
    target.mTvMainNodeLinkCount = null;
    target.mLayoutMainNode = null;
    target.mLayoutOneSub = null;
    target.mLayoutTwoSub = null;
    target.mLayoutTwoSubA = null;
    target.mLayoutTwoSubB = null;
    target.mLayoutThreeSub = null;
    target.mLayoutThreeSubA = null;
    target.mLayoutThreeSubB = null;
    target.mLayoutThreeSubC = null;
    target.mLayoutFourSub = null;
    target.mLayoutFourSubA = null;
    target.mLayoutFourSubB = null;
    target.mLayoutFourSubC = null;
    target.mLayoutFourSubD = null;
    target.mTvOneSubIpAddress = null;
    target.mTvOneSubLinkNum = null;
    target.mTvTwoSubIpAddressA = null;
    target.mTvTwoSubLinkNumA = null;
    target.mTvTwoSubIpAddressB = null;
    target.mTvTwoSubLinkNumB = null;
    target.mTvThreeSubIpAddressA = null;
    target.mTvThreeSubLinkNumA = null;
    target.mTvThreeSubIpAddressB = null;
    target.mTvThreeSubLinkNumB = null;
    target.mTvThreeSubIpAddressC = null;
    target.mTvThreeSubLinkNumC = null;
    target.mTvFourSubIpAddressA = null;
    target.mTvFourSubLinkNumA = null;
    target.mTvTFourSubIpAddressB = null;
    target.mTvFourSubLinkNumB = null;
    target.mTvFourSubIpAddressC = null;
    target.mTvFourSubLinkNumC = null;
    target.mTvFourSubIpAddressD = null;
    target.mTvFourSubLinkNumD = null;
    target.mSignalTipMainNode = null;
    target.mSignalTipOneSub = null;
    target.mSignalTipTwoSubA = null;
    target.mSignalTipTwoSubB = null;
    target.mSignalTipThreeSubA = null;
    target.mSignalTipThreeSubB = null;
    target.mSignalTipThreeSubC = null;
  }
}
