/*
 * Headless fragment that requests runtime permissions and reports one combined result to a
 * callback. requestPermission stores the callback and asks the framework under request code 101.
 * The result handler reports true only when every entry was granted. Only one callback is held at
 * a time, so a second request made before the first is answered replaces it.
 */
package com.talletia.linkpro.compatible;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

public class InvisibleFragment extends Fragment {

    private static final int PERMISSION_CODE = 101;
    private PermissionCallback callback;

    public interface PermissionCallback {
        void onResult(boolean isGranted);
    }

    public void requestPermission(String[] permissions, PermissionCallback callback) {
        this.callback = callback;
        requestPermissions(permissions, PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any other request code are ignored and the callback is not called.
        if (requestCode == PERMISSION_CODE) {
            // Any denied entry reports false. An empty grantResults array means the request was
            // cancelled and reports false.
            if (grantResults.length == 0) {
                callback.onResult(false);
                return;
            }
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    callback.onResult(false);
                    return;
                }
            }
            callback.onResult(true);
        }
    }
}
