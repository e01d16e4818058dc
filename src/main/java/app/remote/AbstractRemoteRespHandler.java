/*
 * Normalizes JSON replies before the base RespHandler parses them. A top-level array is wrapped in
 * an object under the key rawJsonArray, and any other value passes through unchanged.
 */
package app.remote;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class AbstractRemoteRespHandler<T> extends RespHandler<T>{

	@Override
	public String getLogTAG() {
		return "RemoteRespHandler";
	}

	@Override
	public T parseResponse(String response, boolean async)
			throws JSONException {
		
		// nextValue reads only the first JSON value. For example, the reply [1,2] is passed on as
		// {"rawJsonArray":[1,2]}.
		Object json=new JSONTokener(response).nextValue();
        if(json instanceof JSONArray){
        	JSONObject jsonObject=new JSONObject();
        	jsonObject.put("rawJsonArray", json);
        	
        	return super.parseResponse(jsonObject.toString(), async);
        }else{
        	return super.parseResponse(response, async);
        }
		
	}
	
	public AbstractRemoteRespHandler() {
	}

	public AbstractRemoteRespHandler(CallbackInterface callbackInterface) {
		super(callbackInterface);
	}

}
