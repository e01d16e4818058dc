/*
 * Gives subclasses one sendRequest that passes host, cookie, path, parameters and handler to the
 * shared RemoteHttpHelper instance.
 */
package app.remote;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public abstract class RequestSenderBase {

	public RequestHandle sendRequest(String host, String cookie, String uri, RequestParams params,
			ResponseHandlerInterface responseHandler) {
		return RemoteHttpHelper.getInstance().sendRequest(host, cookie, uri, params, responseHandler);
	}
}
