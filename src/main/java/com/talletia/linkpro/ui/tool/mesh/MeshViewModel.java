/*
 * Holds the mesh screen's display mode as LiveData, starting at TOPOLOGY, and keeps a
 * MeshEntranceViewModel reference supplied through setListener.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.ui.BaseDeviceViewModel;

public class MeshViewModel extends BaseDeviceViewModel {
    public enum MeshViewMode {
        TOPOLOGY,
        LIST,
    }

    public MeshEntranceViewModel listener;
    public MutableLiveData<MeshViewMode> viewMode;

    public MeshViewModel(Application application) {
        super(application);

        viewMode = new MutableLiveData<>();
        viewMode.setValue(MeshViewMode.TOPOLOGY);
    }

    public void setListener(MeshEntranceViewModel listener) {
        this.listener = listener;
    }

    /**
     * Any value other than TOPOLOGY, including null, switches to TOPOLOGY; otherwise it switches
     * to LIST.
     */
    public void toggleViewMode() {
        viewMode.setValue(viewMode.getValue() == MeshViewMode.TOPOLOGY ?
                MeshViewMode.LIST : MeshViewMode.TOPOLOGY);
    }
}
