/*
 * Base JSON handler that parses a response body into the class given as the subclass's type
 * argument and sends the outcome to a CallbackInterface. loopj calls parseResponse and then
 * onSuccess or onFailure. Success needs a parsed object and a body other than the offline marker;
 * otherwise the callback gets ERROR_CODE_CONVERT. Subclasses implement onSuccess(T) and can chain
 * a HandlerInterface via setNextAction and doNext.
 */
package com.talletia.ztelink.reserved.httptransfer;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.reserved.common.HandlerInterface;
import com.talletia.ztelink.reserved.utils.SDKLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import cz.msebera.android.httpclient.Header;
import org.json.JSONException;

public abstract class RespHandler<T> extends BaseJsonHttpResponseHandler<T> {
	private static final String TAG = "ResponseHandler";
	public static final int ERROR_CODE_TIMEOUT = -1;

	public static final int ERROR_CODE_NOLOGIN = -2;

	public static final int ERROR_CODE_CONVERT = -3;

	public static final int ERROR_CODE_NETWORK = -4;

	public static final int ERROR_CODE_NO_SERVICE = -5;

	public static final int ERROR_CODE_USSD_RETRY = -6;

	public static final int ERROR_CODE_USSD_UNSUPPORT = -7;

	public static final int ERROR_CODE_USSD_INFO = -8;

	public static final int ERROR_CODE_USER_CANCEL = -9;

	public static final int ERROR_CODE_UNKNOW = -100;

	public static final int SUCCESS = 0;

	private int workId = 1;
	private Object workLock = new Object();

	private HandlerInterface nextAction;
	private CallbackInterface callback;

	/**
	 * Resolved while the object is built; a subclass whose hierarchy gives no concrete class
	 * argument throws ClassCastException here.
	 */
	private Class clazz = getActualTypeArguments();

	public RespHandler(){
		super();
	}

	public RespHandler(CallbackInterface callback){
		this();
		this.callback = callback;
	}

	private Class getActualTypeArguments() {
		Type superClass = getClass().getGenericSuperclass();
		if (!(superClass instanceof ParameterizedType)) {// 没有指定泛型
			// One level up covers B extends A where A extends RespHandler<Foo>, which yields Foo.
			superClass = getClass().getSuperclass().getGenericSuperclass();
		}
		return (Class<?>) ((ParameterizedType) superClass)
				.getActualTypeArguments()[0];

	}

	public void doNext(Object next) {
		if (nextAction != null) {
			nextAction.doNext(next);
		}
	}

	public String getLogTAG() {
		return TAG;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorContent, T errorResponse) {
		SDKLog.e(getLogTAG(), "onFailure  reason=" + statusCode);
		onFailure(statusCode);
	}

	public void onFailure(int statusCode) {
		if (callback != null) {
			callback.operateFailure(statusCode);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onStart() {
		super.onStart();
 	}

	public abstract void onSuccess(T content);

	@Override
	public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, T response) {
		SDKLog.d(getLogTAG(), "onSuccess rawJsonResponse : "
				+ rawJsonResponse);
		// A body of exactly {"result":"offline"} counts as a failure even when it parses.
		if (response != null && !rawJsonResponse.equals("{\"result\":\"offline\"}")) {
			onSuccess(response);
		} else {
			onFailure(ERROR_CODE_CONVERT);
		}
	}

	@Override
	public T parseResponse(String rawJsonData, boolean isFailure)
			throws JSONException {
		// Error bodies are never parsed, so errorResponse in onFailure is null.
		if (isFailure) {
			return null;
		}
		return (T) DataParse.string2Object(rawJsonData, clazz);
	}

	public void setNextAction(HandlerInterface nextAction) {
		this.nextAction = nextAction;
	}

}
