/*
 * Extends SdkCallback with progress reporting and cancellation. A request handle bound via
 * bindRequestHandler lets cancel interrupt the request, and cancel returns false when no handle is
 * bound.
 */
package com.talletia.ztelink;

import com.loopj.android.http.RequestHandle;

public abstract class SdCardUploadDownloadCallback<T> extends SdkCallback<T> {
    private RequestHandle requestHandle = null;

    public abstract void onProgress(long readProgress, long countProgress);

    public void bindRequestHandler(RequestHandle handler) {
        this.requestHandle = handler;
    }

    public boolean cancel() {
        if (this.requestHandle != null) {
            return this.requestHandle.cancel(true);
        }
        return false;
    }
}
