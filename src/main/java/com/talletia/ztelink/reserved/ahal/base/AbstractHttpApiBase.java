/*
 * Base for the HTTP API modules, wrapping the HttpHelper singleton with query and command helpers.
 * A query reads the type argument of the handler's RespHandler subclass and sends that bean's
 * field names as cmd to the get endpoint. A command to the set endpoint first runs such a query
 * for TokenInfo, adds an AD value derived from the reply, and sends the real request from the
 * reply's success callback, which is why it returns null instead of a handle. The remaining
 * methods pass straight through to HttpHelper.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.talletia.ztelink.reserved.ahal.bean.BeanBase;
import com.talletia.ztelink.reserved.ahal.bean.TokenInfo;
import com.talletia.ztelink.reserved.httptransfer.HttpHelper;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.utils.SHAUtil;
import com.talletia.ztelink.reserved.utils.StringUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class AbstractHttpApiBase {

	/**
	 * 发送请求。设置类请求会先查询令牌并附加AD参数。
	 * @param url 请求URL
	 * @param params 请求参数
	 * @param handler 回调类
	 * @return 请求句柄，设置类请求返回null
	 */
	public RequestHandle sendRequest(final String url, final RequestParams params, final ResponseHandlerInterface handler) {
	    // Only this exact path gets the AD step; any other URL, including the get endpoint used by
	    // the token query itself, is sent at once, which keeps the token query from recursing.
	    if("/goform/goform_set_cmd_process".equals(url)){
            // The handler has to be this anonymous RespHandler<TokenInfo> subclass because
            // doHttpQuery derives the queried fields from its generic superclass.
            doHttpQuery(new RespHandler<TokenInfo>(){
                @Override
                public void onSuccess(TokenInfo data) {
                    if("1".equals(data.getWeb_token_encode_type())){//新方式
                        String Wa_inner_version_Cr_version = data.getWa_inner_version() + data.getCr_version();
                        String Wa_inner_version_CrHash = SHAUtil.sha256Encrypt(Wa_inner_version_Cr_version);
                        String Wa_inner_version_CrSecret = Wa_inner_version_CrHash.toUpperCase() + data.getRD().toUpperCase();
                        // The caller's params object is changed in place, so reusing it for
                        // another set command would carry this AD along.
                        params.add("AD", SHAUtil.sha256Encrypt(Wa_inner_version_CrSecret).toUpperCase());
                    } else{//老的方式
                        String AD = StringUtils.getMD5(data.getToken() + data.getRD());
                        params.add("AD", AD);
                    }
                    // The handle returned here is dropped, so the caller never receives a handle
                    // for the command itself.
                    HttpHelper.getInstance().sendRequest(url, params, handler);
                }
            });
            // null only means the token query has started; the command goes out later, and only if
            // that query succeeds.
            return null;
        }else{
            return HttpHelper.getInstance().sendRequest(url, params, handler);
        }

	}

	/**
	 * Waits for a successful TokenInfo query before sending, but unlike sendRequest it adds
	 * nothing from the reply, checks no URL and always returns null.
	 */
	public RequestHandle sendRequest2(final String url, final RequestParams params, final ResponseHandlerInterface handler) {
		    doHttpQuery(new RespHandler<TokenInfo>(){
				@Override
				public void onSuccess(TokenInfo data) {
					HttpHelper.getInstance().sendRequest(url, params, handler);
				}
			});
			return null;
	}

    /**
     * Skips the AD step for every URL and hands needDA through to HttpHelper.
     */
    public RequestHandle sendRequest(final String url, final RequestParams params, final ResponseHandlerInterface handler, boolean needDA) {
        return HttpHelper.getInstance().sendRequest(url, params, handler, needDA);
    }

	/**
	 * Returns null for the same reason as the set-command path: the request is sent from the token
	 * query's success callback.
	 */
	public RequestHandle sendWifiMoveRequest(final String url, final RequestParams params, final ResponseHandlerInterface handler) {
		// Queries every field TokenInfo declares, as doHttpQuery does. AD is then built the
		// same way as in sendRequest.
		doHttpWifiMoveQuery(new RequestParams(), new RespHandler<TokenInfo>(){
			@Override
			public void onSuccess(TokenInfo data) {
				if("1".equals(data.getWeb_token_encode_type())){//新方式
					String Wa_inner_version_Cr_version = data.getWa_inner_version() + data.getCr_version();
					String Wa_inner_version_CrHash = SHAUtil.sha256Encrypt(Wa_inner_version_Cr_version);
					String Wa_inner_version_CrSecret = Wa_inner_version_CrHash.toUpperCase() + data.getRD().toUpperCase();
					params.add("AD", SHAUtil.sha256Encrypt(Wa_inner_version_CrSecret).toUpperCase());
				} else{//老的方式
					String AD = StringUtils.getMD5(data.getToken() + data.getRD());
					params.add("AD", AD);
				}
				HttpHelper.getInstance().sendRequest(url, params, handler);
			}
		});
		return null;
	}
	/**
	 * Upload, download, parameterless GET and ODU GET all go straight to HttpHelper without a
	 * token step.
	 */
	public RequestHandle sendUploadRequest(final HttpHelper.CustomUploadRequestParams customUploadRequestParams, final ResponseHandlerInterface handler){
		 return  HttpHelper.getInstance().sendUploadRequest(customUploadRequestParams,handler);
	}
    public RequestHandle sendDownloadRequest(final String url, final RequestParams params, final ResponseHandlerInterface handler){
        return  HttpHelper.getInstance().sendDownloadRequest(url,params,handler);
    }
	public RequestHandle httpGetWithoutParam(final String url, final ResponseHandlerInterface handler){
        return  HttpHelper.getInstance().httpGetWithoutParam(url,handler);
    }
	public RequestHandle httpOduGetWithoutParam(final String url, final ResponseHandlerInterface handler){
        return  HttpHelper.getInstance().httpOduGetWithoutParam(url,handler);
    }
	/**
	 * 通过HTTP发送请求。
	 * @param url 请求URL
	 * @param params 请求参数
	 * @param handler 回调类
	 * @return 请求句柄
	 */
	public RequestHandle sendRequestHttp(final String url, final RequestParams params, final ResponseHandlerInterface handler) {
		return HttpHelper.getInstance().sendRequestHttp(url, params, handler);
	}
	public RequestHandle sendRequestHttps(final String url, final RequestParams params, final ResponseHandlerInterface handler) {
		return HttpHelper.getInstance().sendRequestHttps(url, params, handler);
	}
	/**
	 * 查询回调泛型类型所声明的字段。
	 *
	 * @param handler 回调类
	 * @return 请求句柄
	 */
	public RequestHandle doHttpQuery(RespHandler handler){
		// Starts from fresh RequestParams, so each query carries only its own cmd and multi_data.
		return doHttpQuery(new RequestParams(), handler);
	}

    /**
     * 查询回调泛型类型所声明的字段。
     *
     * @param handler 回调类
     * @param needDA  透传给HttpHelper的标志
     * @return 请求句柄
     */
    public RequestHandle doHttpQuery(RespHandler handler,boolean needDA){
        return doHttpQuery(new RequestParams(), handler, needDA);
    }
	public RequestHandle doHttpWifiMoveQuery(RequestParams params, RespHandler handler){
		// Unlike doHttpQuery, multi_data is always set and the field list always comes from
		// TokenInfo, whatever the handler's type argument.
		params.add("cmd", BeanBase.getCommaDelimitedFiledsForHttpQuery(TokenInfo.class));
		params.add("multi_data", "1");
		return sendRequest("/goform/goform_get_cmd_process", params, handler);
	}
	public RequestHandle doHttpQuery(RequestParams params, RespHandler handler){
		// Requires the handler's direct superclass to be a parameterized RespHandler whose
		// argument is a plain class, as in new RespHandler<TokenInfo>(){}; a raw superclass fails
		// the ParameterizedType cast, and an argument such as List<X> fails the Class cast.
		Type type = ((ParameterizedType)handler.getClass().getGenericSuperclass()).getActualTypeArguments()[0];

		params.add("cmd", BeanBase.getCommaDelimitedFiledsForHttpQuery((Class<?>)type));
		// multi_data is added only for more than one field, so a bean with a single queryable
		// field is requested without it.
		if(BeanBase.getFiledsCountForHttpQuery((Class<?>)type) > 1){
			params.add("multi_data", "1");
		}
		// sendRequest sends this get path directly, so the handle returned here is the live
		// request.
		return sendRequest("/goform/goform_get_cmd_process", params, handler);
	}

    /**
     * Same field derivation as above, but sent through the needDA overload, which skips the AD
     * step.
     */
    public RequestHandle doHttpQuery(RequestParams params, RespHandler handler, boolean needDA){
        Type type = ((ParameterizedType)handler.getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        params.add("cmd", BeanBase.getCommaDelimitedFiledsForHttpQuery((Class<?>)type));
        if(BeanBase.getFiledsCountForHttpQuery((Class<?>)type) > 1){
            params.add("multi_data", "1");
        }
        return sendRequest("/goform/goform_get_cmd_process", params, handler, needDA);
    }
	public  RequestHandle doHttpQueryHttp(RespHandler handler){
		return doHttpQueryHttp(new RequestParams(),handler);
	}
	/**
	 * Same query building, sent through HttpHelper.sendRequestHttp; the https variant below
	 * differs only in calling sendRequestHttps.
	 */
	public  RequestHandle doHttpQueryHttp(RequestParams params,RespHandler handler){
		Type type = ((ParameterizedType)handler.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		params.add("cmd",BeanBase.getCommaDelimitedFiledsForHttpQuery((Class<?>)type));
		if(BeanBase.getFiledsCountForHttpQuery((Class<?>)type) > 1){
			params.add("multi_data", "1");
		}
		return sendRequestHttp("/goform/goform_get_cmd_process",params,handler);
	}
	public  RequestHandle doHttpQueryHttps(RespHandler handler){
		return doHttpQueryHttps(new RequestParams(),handler);
	}
	public  RequestHandle doHttpQueryHttps(RequestParams params,RespHandler handler){
		Type type = ((ParameterizedType)handler.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		params.add("cmd",BeanBase.getCommaDelimitedFiledsForHttpQuery((Class<?>)type));
		if(BeanBase.getFiledsCountForHttpQuery((Class<?>)type) > 1){
			params.add("multi_data", "1");
		}
		return sendRequestHttps("/goform/goform_get_cmd_process",params,handler);
	}
	/**
	 * These three setters only forward flags to the HttpHelper singleton, so they change
	 * HttpHelper's state rather than this module's.
	 */
	public	void setOduDeviceUrlBegin(boolean isIp){
		HttpHelper.getInstance().setOduDeviceIpInsteadOfUrl(isIp);
	}
	public	void setCurrentClientBegin(boolean newAHAL){
		HttpHelper.getInstance().setCurrentClient(newAHAL);
	}
	public void setIduOduDeviceStatusBegin(boolean iduDevice,boolean oduDevice){
		HttpHelper.getInstance().setIduOduDeviceStatus(iduDevice, oduDevice);
	}
}
