/*
 * Keeps which mesh entrance the screen was opened from as observable data, and asks the shared
 * backend whether a mesh network is already deployed. setMeshEntrance publishes with
 * LiveData.setValue, so it must be called on the main thread.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

public class MeshEntranceViewModel extends BaseDeviceViewModel {
    public MutableLiveData<MeshEntrance> meshEntranceData = new MutableLiveData<>();

    public MeshEntranceViewModel(@NonNull Application application) {
        super(application);
    }

    public boolean isMeshDeployed() {
        // Asks the backend singleton on each call, with no caching here.
        return AppBackend.getInstance(getApplication()).isMeshDeployed();
    }

    public void setMeshEntrance(MeshEntrance meshEntrance) {
        meshEntranceData.setValue(meshEntrance);
    }

    public enum MeshEntrance {
        MESH_STATUS_SETTINGS_ENTRANCE,
        MESH_STATUS_MESH_NETWORK_HAS_BEEN_DEPLOYED
    }
}
