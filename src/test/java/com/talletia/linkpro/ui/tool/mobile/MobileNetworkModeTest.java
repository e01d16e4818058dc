package com.talletia.linkpro.ui.tool.mobile;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.ui.tool.wan.RouterScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.router.RouterStandIn;

/**
 * The mobile network mode: picked from the modes the router offers and sent to it while mobile
 * data is off; with mobile data on the change is refused. A search finds the networks around and
 * one is registered.
 */
public class MobileNetworkModeTest extends RouterScreenTest {

    private MobileNetworkSettingsFragment openSettings() {
        MobileNetworkSettingsFragment fragment = open(MobileNetworkSettingsFragment.class, "Mobile network");
        MobileNetworkViewModel model = new ViewModelProvider(fragment).get(MobileNetworkViewModel.class);
        waitUntil(() -> Boolean.TRUE.equals(model.loading.getValue()));
        AppRun.layOutWindow(fragment.mRecyclerViewMainList);
        return fragment;
    }

    private void pickSecondMode() {
        AppRun.tap(openSettings().mRecyclerViewMainList.getChildAt(0));
        AlertDialog modes = (AlertDialog) latestDialog();
        ListView choices = modes.getListView();
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
    }

    @Test
    public void modeSetWhileMobileDataIsOff() {
        disconnectMobileData();
        pickSecondMode();
        waitForRouter("net_select", "Only_LTE");
    }

    @Test
    public void modeChangeRefusedWhileMobileDataIsOn() {
        pickSecondMode();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("NETWORK_auto", RouterStandIn.get("net_select"));
    }

    /** The router's model supports network search: the networks around are found and one is registered. */
    @Test
    public void networksFoundAndOneRegistered() {
        disconnectMobileData();
        MobileNetworkSettingsFragment fragment = openSettings();
        AppRun.tap(fragment.mRecyclerViewMainList.getChildAt(2));
        RecyclerView found = fragment.mRecyclerViewMobileNetworkList;
        waitUntil(() -> found.getAdapter().getItemCount() == 2);
        AppRun.layOutWindow(found);
        click(found.getChildAt(0));
        waitForRouter("NetworkNumber", "46099");
    }
}
