/*
 * Rewrites TR-069 style replies into JSON that the base RespHandler can map. Dots become
 * underscores, ZTE- becomes ZTE_, fault code 9005 becomes -1, and top-level arrays are wrapped
 * under rawJsonArray. Timeout and invalid-name replies skip this rewriting.
 */
package app.remote;

import android.text.TextUtils;
import android.util.Log;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 适配Tr069特定版本的RespHandler，去掉特殊字符'.'
 */
public abstract class Tr069RemoteRespHandler<T> extends RespHandler<T>{

	@Override
	public String getLogTAG() {
		return "AbstractRemoteRespHandlerTr069";
	}

	@Override
	public T parseResponse(String response, boolean async)
			throws JSONException {
		
		// These replies reach the base parser unmodified and always with async set to true,
		// whatever the caller passed.
		if(!TextUtils.isEmpty(response) && (response.contains("TIME OUT")||response.contains("Invalid parameter name"))){
			Log.d("TAG", "parseResponse: in ");
			return super.parseResponse(response,true);
		}
		
		// Every dot in the whole text is replaced, values included, so Device.Info.Name becomes
		// Device_Info_Name and 1.5 becomes 1_5.
		response = response.replace(".", "_");
        response=response.replace("ZTE-", "ZTE_");
        response=response.replace("FaultCode 9005", "-1");
		
		Object json=new JSONTokener(response).nextValue();
        if(json instanceof JSONArray){
        	JSONObject jsonObject=new JSONObject();
        	jsonObject.put("rawJsonArray", json);
        	
        	return super.parseResponse(jsonObject.toString(), async);
        }
		
		return super.parseResponse(response, async);
	}
	
	public Tr069RemoteRespHandler() {
	}

	public Tr069RemoteRespHandler(CallbackInterface callbackInterface) {
		super(callbackInterface);
	}

}
