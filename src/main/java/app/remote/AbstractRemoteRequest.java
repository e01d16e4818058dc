/*
 * Builds read requests for the device's get-command path by deriving the queried field names from
 * the response type that a handler is declared with. Every request, built here or by a subclass,
 * goes through sendRequest to the shared RemoteHttpHelper instance.
 */
package app.remote;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.talletia.ztelink.reserved.ahal.bean.BeanBase;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class AbstractRemoteRequest {
	
	public RequestHandle queryBeanFields(String host, String cookie, RequestParams params, RespHandler<?> handler) {
		
		// The handler's class must directly extend a parameterized type with a concrete class
		// argument, such as an anonymous subclass of RespHandler<DataRoamSwitch>. Otherwise these
		// casts throw ClassCastException.
		Type superClass = handler.getClass().getGenericSuperclass();
		@SuppressWarnings("rawtypes")
		Class domainClass = (Class) ((ParameterizedType) superClass).getActualTypeArguments()[0];
		
		params.add("cmd", BeanBase.getCommaDelimitedFiledsForHttpQuery(domainClass));
		// multi_data is added only when the bean has more than one queryable field.
		if(BeanBase.getFiledsCountForHttpQuery(domainClass)>1){
			params.add("multi_data", "1");
		}
		return sendRequest(host, cookie, "/goform/goform_get_cmd_process", params, handler);
	}

	public RequestHandle queryBean(String host, String cookie, RespHandler<?> handler) {
		return queryBeanFields(host, cookie, new RequestParams(), handler);
	}

	public RequestHandle sendRequest(String host, String cookie, String uri, RequestParams params,
			ResponseHandlerInterface responseHandler) {
		return RemoteHttpHelper.getInstance().sendRequest(host, cookie, uri, params, responseHandler);
	}
}
