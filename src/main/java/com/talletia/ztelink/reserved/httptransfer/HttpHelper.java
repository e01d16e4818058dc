/*
 * Sends the app's requests to the gateway's form endpoints through one process-wide instance. init
 * must run first: it keeps the Context, loads one X.509 certificate from a raw resource into a
 * keystore behind SSLSocketFactoryLocal, and builds four OwnContextClient instances on one scheme
 * registry. Each request picks a host from the Wi-Fi gateway address or, in ODU mode, from a saved
 * preference, ODU_IP or ODU_URL. It then picks a client and scheme from the static HTTPS_PROTOCOL
 * and the proxy flags. setCurrentClient, setIduOduDeviceStatus and setOduDeviceIpInsteadOfUrl
 * write that shared state, so call them before the requests they should shape.
 */
package com.talletia.ztelink.reserved.httptransfer;

import android.content.Context;
import android.content.SharedPreferences;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.talletia.ztelink.R;
import com.talletia.ztelink.reserved.common.CustomMultipartEntity;
import com.talletia.ztelink.reserved.utils.SDKLog;
import com.talletia.ztelink.reserved.utils.StringUtils;
import com.talletia.ztelink.reserved.utils.WifiManagerUtil;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.conn.scheme.PlainSocketFactory;
import cz.msebera.android.httpclient.conn.scheme.Scheme;
import cz.msebera.android.httpclient.conn.scheme.SchemeRegistry;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

public class HttpHelper {
    /**
     * Timeout in milliseconds, 15 s, set on each of the four shared clients.
     */
    private static final int DEFAULT_REQ_TIMEOUT = 15000;
    /**
     * 30 s timeout for the client that sendDownloadRequest and sendUploadRequest create on each
     * call.
     */
    private static final int Default_Upload_Download_Timeout = 30000;
    /**
     * sendRequest(path, params, handler) sends a GET for every path except SET_CMD, so this path
     * goes as a GET.
     */
    public static final String GET_CMD = "/goform/goform_get_cmd_process";
    /**
     * Static and rewritten by setCurrentClient, so it holds "http" after setCurrentClient(true);
     * every URL built from it follows the last switch.
     */
    private static String HTTPS_PROTOCOL = "https";
    private static String HTTP_PROTOCOL = "http";
    public static final String ODU_IP = "192.168.254.1";
    public static final String ODU_URL = "outdoor.gateway.example";
    /**
     * The three-argument sendRequest compares the path with this value and sends a POST on a
     * match.
     */
    public static final String SET_CMD = "/goform/goform_set_cmd_process";
    private static final String TAG = "Local-HttpHelper";
    /**
     * Static flags written by setIduOduDeviceStatus; while mIsOdu is true, sendRequest,
     * sendDownloadRequest and sendUploadRequest address the ODU host instead of the gateway.
     */
    public static boolean mIsIdu = false;
    public static boolean mIsOdu = false;
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static HttpHelper m_instance = null;
    private Context context = null;
    private AsyncHttpClient client;
    private AsyncHttpClient clientHttps;
    private AsyncHttpClient clientHttpsOdu;
    private AsyncHttpClient clientOdu;
    /**
     * Set to client by init and swapped by setCurrentClient; gateway requests,
     * httpOduGetWithoutParam and cancelAll all use it.
     */
    private AsyncHttpClient currentClient;
    /**
     * True after setCurrentClient(false); sendDownloadRequest and sendUploadRequest then send
     * through currentClient instead of a fresh default client.
     */
    private boolean mHttpsProxy = false;
    private boolean mHttpsProxyOdu = false;
    /**
     * Starts true; when false, the ODU paths use the host name ODU_URL instead of an IP.
     */
    private boolean mIsIp = true;
    /**
     * Assigned only in init; while it is null, ODU requests fall back to ODU_IP.
     */
    private SharedPreferences mSharePrefOfRememberPsw;

    /**
     * Private, so getInstance is the only way to get the helper.
     */
    private HttpHelper() {
        try {
            InputStream inputStream = this.context.getResources().openRawResource(R.raw.client_key);
            Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(inputStream);
            KeyStore keyStore = KeyStore.getInstance("PKCS12", "BC");
            keyStore.load(null, null);
            keyStore.setCertificateEntry("trust", certificate);
            SSLSocketFactoryLocal socketFactory = new SSLSocketFactoryLocal(keyStore);
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", socketFactory, 443));
            this.clientHttps = new AsyncHttpClient(schemeRegistry);
            this.client = new AsyncHttpClient(schemeRegistry);
            this.client.setTimeout(DEFAULT_REQ_TIMEOUT);
            this.client.setUserAgent(StringUtils.getAgentInfo());
            this.clientOdu = new AsyncHttpClient(schemeRegistry);
            this.clientOdu.setTimeout(DEFAULT_REQ_TIMEOUT);
            this.clientOdu.setUserAgent(StringUtils.getAgentInfo());
            this.clientHttpsOdu = new AsyncHttpClient(schemeRegistry);
            this.clientHttpsOdu.setTimeout(DEFAULT_REQ_TIMEOUT);
            this.clientHttpsOdu.setUserAgent(StringUtils.getAgentInfo());
            this.clientHttps.setTimeout(DEFAULT_REQ_TIMEOUT);
            this.clientHttps.setUserAgent(StringUtils.getAgentInfo());
            this.currentClient = client;
        } catch (Exception e) {
        }

    }

    /**
     * Cancels only currentClient's requests; work on the other shared clients or on per-call
     * download and upload clients goes on. Exceptions are printed and swallowed.
     */
    private synchronized void cancelAll(boolean mayInterruptIfRunning) {
        try {
            this.currentClient.cancelAllRequests(mayInterruptIfRunning);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    private boolean checkGateway(String phoneIp,final ResponseHandlerInterface handler) {
        if(phoneIp == null){
            handler.sendFailureMessage(-11, null, null, null);
            return false;
        }
        if(phoneIp.equals("0.0.0.0")){
            handler.sendFailureMessage(-11, null, null, null);
            return false;
        }
        return true;
    }

    /**
     * A handler in synchronous mode gets failure -8 and false, and every caller then returns null
     * before sending.
     */
    private boolean checkHandlerModeSafe(ResponseHandlerInterface handler)
    {
        if (handler.getUseSynchronousMode())
        {
            handler.sendFailureMessage(-8, null, null, null);
            return false;
        }
        return true;
    }

    /**
     * synchronized so that two threads calling at once still share one instance.
     */
    public static synchronized HttpHelper getInstance()
    {
        if (m_instance == null)
            m_instance = new HttpHelper();
        return m_instance;
    }

    /**
     * Builds the multipart body: text parameters first, then files. ConcurrentHashMap gives no
     * insertion order within either group. Every file part takes the same uploadFileName as its
     * file name, not the file's own name.
     */
    private HttpEntity getUpLoadEntity(CustomUploadRequestParams uploadRequestParams,ResponseHandlerInterface handler)
    {
        if (!checkHandlerModeSafe(handler))
            return null;
        CustomMultipartEntity entity = new CustomMultipartEntity(handler);
        entity.setIsRepeatable(uploadRequestParams.getIsRepeatable());
        Iterator urlParamIterator = uploadRequestParams.getUrlParams().entrySet().iterator();
        while (urlParamIterator.hasNext())
        {
            Map.Entry urlParam = (Map.Entry)urlParamIterator.next();
            entity.addPartWithoutContentAndCharset((String)urlParam.getKey(), (String)urlParam.getValue(), uploadRequestParams.getContentEncoding());
        }
        Iterator fileParamIterator = uploadRequestParams.getFileParams().entrySet().iterator();
        while (fileParamIterator.hasNext())
        {
            Map.Entry fileParam = (Map.Entry)fileParamIterator.next();
            RequestParams.FileWrapper fileWrapper = (RequestParams.FileWrapper)fileParam.getValue();
            entity.addPart((String)fileParam.getKey(), fileWrapper.file, fileWrapper.contentType, uploadRequestParams.getUploadFileName());
        }
        return entity;
    }

    /**
     * Returns at once and runs the cancel on a new thread. That thread takes the instance lock
     * held by the synchronized senders, so it may run after requests sent just after this call.
     */
    public void cancelAllRequests(final boolean mayInterruptIfRunning)
    {
    	new Thread(new Runnable() {
			
			@Override
			public void run() {
				cancelAll(mayInterruptIfRunning);
			}
		}).start();
    }

    public RequestHandle httpGetWithoutParam(String path, ResponseHandlerInterface handler) {
        if (checkHandlerModeSafe(handler)) {
            String ip = WifiManagerUtil.getGatewayAddr(context);
            if (checkGateway(ip,handler))
            {
                return this.currentClient.get(context, HTTPS_PROTOCOL + "://" + ip + path, handler);
            }
        }
        return null;
    }

    /**
     * Runs no handler-mode or gateway check. The host is the saved preference, defaulting to
     * ODU_IP, or ODU_URL when mIsIp is false. mHttpsProxyOdu forces https over HTTPS_PROTOCOL, and
     * the request goes through currentClient, not the ODU clients.
     */
    public RequestHandle httpOduGetWithoutParam(String path, ResponseHandlerInterface handler){
        String ip = ODU_IP;
        if(mSharePrefOfRememberPsw != null) {
            ip = mSharePrefOfRememberPsw.getString("MC7010IP", "192.168.254.1");
        }
        if(!mIsIp){
            ip = ODU_URL;
        }
        String url = HTTPS_PROTOCOL + "://" + ip + path;
        if(mHttpsProxyOdu){
            url = "https://" + ip + path;
        }
        SDKLog.d(TAG, "httpOduGetWithoutParam url = " + url);
        return this.currentClient.get(context, url, handler);
    }

    public void init(Context context){
        // Stored before the early return, so a repeat call still swaps in the newer Context for
        // later requests.
        this.context = context;
        // Returns early only once both client and clientHttps exist; any exception below leaves
        // them null, so the next call tries again.
        if((client != null) && (clientHttps != null)){
            return;
        }
        try {
            this.mSharePrefOfRememberPsw = context.getSharedPreferences("linkpro_preferences", Context.MODE_PRIVATE);
            InputStream inputStream = context.getResources().openRawResource(R.raw.client_key);
            Certificate certificate;
            try {
                certificate = CertificateFactory.getInstance("X.509").generateCertificate(inputStream);
            } finally {
                // Closes the resource stream even when certificate parsing throws.
                inputStream.close();
            }
            // If the "BC" provider or PKCS12 type is missing, this throws and the catch leaves the
            // clients unbuilt.
            KeyStore keyStore = KeyStore.getInstance("PKCS12", "BC");
            // load(null, null) creates an empty keystore; a KeyStore must be loaded before entries
            // can be set.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("trust", certificate);
            SSLSocketFactoryLocal socketFactory = new SSLSocketFactoryLocal(keyStore);
            // Plain sockets on port 80 and the certificate-backed factory on 443; all four clients
            // share this registry.
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", socketFactory, 443));
            // OwnContextClient gives each request its own HttpContext, so parallel requests on one
            // client don't share connection state.
            this.clientHttps = new OwnContextClient(schemeRegistry);
            this.clientHttps.setTimeout(DEFAULT_REQ_TIMEOUT);
            this.clientHttps.setUserAgent(StringUtils.getAgentInfo());
            this.client = new OwnContextClient(schemeRegistry);
            this.client.setTimeout(DEFAULT_REQ_TIMEOUT);
            this.client.setUserAgent(StringUtils.getAgentInfo());
            this.clientOdu = new OwnContextClient(schemeRegistry);
            this.clientOdu.setTimeout(DEFAULT_REQ_TIMEOUT);
            this.clientOdu.setUserAgent(StringUtils.getAgentInfo());
            this.clientHttpsOdu = new OwnContextClient(schemeRegistry);
            this.clientHttpsOdu.setTimeout(DEFAULT_REQ_TIMEOUT);
            this.clientHttpsOdu.setUserAgent(StringUtils.getAgentInfo());
            this.currentClient = client;
        }
        catch (Exception e) {
        }
    }

    /**
     * addHeader stays on the client for every later request it sends, sendRequestHttps included,
     * so each of these methods sets Content-Type again. synchronized keeps the set-and-send pair
     * from interleaving with the other synchronized senders.
     */
    public synchronized void requestGETData(String url, AsyncHttpResponseHandler handler)
    {
        this.clientHttps.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        this.clientHttps.get(url, handler);
    }

    public synchronized void requestPostData(Context context, String url, ByteArrayEntity entity, AsyncHttpResponseHandler handler)
    {
        // Replaces the form-encoded Content-Type that requestGETData may have left on clientHttps.
        this.clientHttps.addHeader("Content-Type", "application/json;charset=UTF-8");
        this.clientHttps.post(context, url, entity, "application/json;charset=UTF-8", handler);
    }

    /**
     * Not synchronized. The gateway must be valid even in ODU mode, because the check runs before
     * the ODU host replaces it.
     */
    public RequestHandle sendDownloadRequest(String path, RequestParams params, ResponseHandlerInterface handler)  {
        if(!checkHandlerModeSafe(handler))
            return null;
        // Created before the gateway check and used only when mHttpsProxy is false.
        AsyncHttpClient asyncClient = new AsyncHttpClient();
        asyncClient.setTimeout(Default_Upload_Download_Timeout);
        String ip = WifiManagerUtil.getGatewayAddr(context);
        if(!checkGateway(ip,handler)){
            return null;
        }
        if(mIsOdu){
            ip = ODU_IP;
            if(mSharePrefOfRememberPsw != null) {
                ip = mSharePrefOfRememberPsw.getString("MC7010IP", "192.168.254.1");
            }
            if(!mIsIp){
                ip = ODU_URL;
            }
        }
        String url = HTTPS_PROTOCOL + "://" + ip + path;

        // With mHttpsProxy true, currentClient is clientHttps, so the request gets the 15 s
        // timeout rather than 30 s.
        if(this.mHttpsProxy){
            this.currentClient.addHeader("Referer", HTTPS_PROTOCOL + "://" + ip + "/");
            return this.currentClient.get(context, url, params, handler);
        }else{
            asyncClient.addHeader("Referer", HTTPS_PROTOCOL + "://" + ip + "/");
            return asyncClient.get(context, url, params, handler);
        }
    }

    public synchronized RequestHandle sendRequest(String path, RequestParams params, ResponseHandlerInterface handler) {

        if(!checkHandlerModeSafe(handler)){
            return null;
        }
        String ip = WifiManagerUtil.getGatewayAddr(context);
        if(!checkGateway(ip,handler))
        {
            return null;
        }
        RequestHandle requestHandle = null;
        // This branch uses the IP even when mIsIp is false, and its scheme comes from
        // mHttpsProxyOdu, not HTTPS_PROTOCOL.
        if(mIsOdu){

            ip = ODU_IP;
            if(mSharePrefOfRememberPsw != null) {
                ip = mSharePrefOfRememberPsw.getString("MC7010IP", "192.168.254.1");
            }
            if(mHttpsProxyOdu){
                String url = "https://" + ip + path;
                // The Referer stays on clientHttpsOdu for later requests until another call
                // overwrites it.
                this.clientHttpsOdu.addHeader("Referer", "https://" + ip + "/");
                SDKLog.d(TAG,"sendRequest odu mHttpsProxy url=" + url + ", params=" + params );
                if (SET_CMD.equals(path)) {
                    requestHandle = this.clientHttpsOdu.post(this.context, url, params, handler);
                } else {
                    requestHandle = this.clientHttpsOdu.get(this.context, url, params, handler);
                }
                return requestHandle;
            }else {
                String url = "http://" + ip + path;
                this.clientOdu.addHeader("Referer", "http://" + ip + "/");
                SDKLog.d(TAG,"sendRequest odu url=" + url + ", params=" + params);
                if (SET_CMD.equals(path)) {
                    requestHandle = this.clientOdu.post(this.context, url, params, handler);
                } else {
                    requestHandle = this.clientOdu.get(this.context, url, params, handler);
                }
                return requestHandle;
            }
        }else {
            String url = HTTPS_PROTOCOL + "://" + ip + path;
            this.currentClient.addHeader("Referer", HTTPS_PROTOCOL + "://" + ip + "/");
            SDKLog.d(TAG,"sendRequest url=" + url + ", params=" + params);
            if (SET_CMD.equals(path)) {
                requestHandle = this.currentClient.post(this.context, url, params, handler);
            } else {
                requestHandle = this.currentClient.get(this.context, url, params, handler);
            }
            return  requestHandle;
        }
    }

    /**
     * Always plain http through client and always a GET; it skips the handler-mode check.
     */
    public synchronized RequestHandle sendRequestHttp(String path, RequestParams params, ResponseHandlerInterface handler) {

        String ip = WifiManagerUtil.getGatewayAddr(context);
        if(!checkGateway(ip,handler))
            return null;
        String url = "http://" + ip + path;
        this.client.addHeader("Referer", "http://" + ip + "/");
        SDKLog.d(TAG,"url=" + url + ", params=" + params );
        return this.client.get(this.context, url, params, handler);
    }

    /**
     * Always https through clientHttps; a Content-Type left by requestGETData or requestPostData
     * goes with it.
     */
    public synchronized RequestHandle sendRequestHttps(String path, RequestParams params, ResponseHandlerInterface handler) {

        String ip = WifiManagerUtil.getGatewayAddr(context);
        if(!checkGateway(ip,handler))
            return null;
        String url = "https://" + ip + path;
        this.clientHttps.addHeader("Referer", "https://" + ip + "/");
        SDKLog.d(TAG,"url=" + url + ", params=" + params );
        return this.clientHttps.get(this.context, url, params, handler);
    }

    /**
     * loopj hands every request of a client the client's one HttpContext, where the request keeps
     * its connection while it runs: two requests at once read each other's (released) connection,
     * ConnectionShutdownException. Each request gets its own context over the client's.
     */
    public static class OwnContextClient extends AsyncHttpClient {
        public OwnContextClient(SchemeRegistry schemeRegistry) {
            super(schemeRegistry);
        }

        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // BasicHttpContext(parent) looks up missing attributes in the client's shared context,
            // while values the request writes, such as its connection, stay in the new child.
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    }

    /**
     * Exposes RequestParams' protected fields so getUpLoadEntity can build its own multipart body.
     * The map getters return the live maps themselves, and uploadFileName becomes the file name of
     * every file part.
     */
    public static class CustomUploadRequestParams extends RequestParams {
        private String uploadFileName;

        public String getContentEncoding() {
            return this.contentEncoding;
        }

        public ConcurrentHashMap<String, RequestParams.FileWrapper> getFileParams() {
            return this.fileParams;
        }

        public boolean getIsRepeatable() {
            return this.isRepeatable;
        }

        public String getUploadFileName() {
            return this.uploadFileName;
        }

        public ConcurrentHashMap<String, String> getUrlParams() {
            return this.urlParams;
        }

        public void setUploadFileName(String uploadFileName) {
            this.uploadFileName = uploadFileName;
        }
    }

    /**
     * Ignores any path and always posts to /cgi-bin/ on the gateway or ODU host. The sync-mode
     * check in getUpLoadEntity has already passed here, so the entity is never null.
     */
    public RequestHandle sendUploadRequest(CustomUploadRequestParams uploadRequestParams, ResponseHandlerInterface handler) {
        if(!checkHandlerModeSafe(handler))
            return null;
        AsyncHttpClient asyncClient = new AsyncHttpClient();
        asyncClient.setTimeout(Default_Upload_Download_Timeout);
        String ip = WifiManagerUtil.getGatewayAddr(this.context);
        if(!checkGateway(ip,handler)){
            return null;
        }
        if(mIsOdu){
            ip = ODU_IP;
            if(mSharePrefOfRememberPsw != null) {
                ip = mSharePrefOfRememberPsw.getString("MC7010IP", "192.168.254.1");
            }
            if(!mIsIp){
                ip = ODU_URL;
            }
        }
        String url = HTTPS_PROTOCOL + "://" + ip + "/cgi-bin/";

        if(this.mHttpsProxy){
            this.currentClient.addHeader("Referer", HTTPS_PROTOCOL + "://" + ip + "/");
            return this.currentClient.post(this.context, url, getUpLoadEntity(uploadRequestParams, handler), null, handler);
        }else{
            asyncClient.addHeader("Referer", HTTPS_PROTOCOL + "://" + ip + "/");
            return asyncClient.post(this.context, url, getUpLoadEntity(uploadRequestParams, handler), null, handler);
        }
    }

    /**
     * true selects client, "http" and mHttpsProxy false; false selects clientHttps, "https" and
     * mHttpsProxy true. Requests already sent keep the URL they were built with.
     */
    public void setCurrentClient(boolean useHttp){
        this.currentClient = (useHttp) ? client:clientHttps;
        HTTPS_PROTOCOL = (useHttp) ? "http":"https";
        this.mHttpsProxy = !useHttp;
    }

    public void setIduOduDeviceStatus(boolean isIdu, boolean isOdu) {
        // Logs the old values, because the assignments come after this line.
        SDKLog.d(TAG,"setIduOduDeviceStatus mIsOdu= " + mIsOdu + ",mIsIdu = " + mIsIdu);
        mIsOdu = isOdu;
        mIsIdu = isIdu;
    }
    public void setOduDeviceIpInsteadOfUrl(boolean isIp) {
        SDKLog.d(TAG, "mIsIp = " + isIp);
        mIsIp = isIp;
    }
    /**
     * Always a GET, even for SET_CMD. The isOdu argument replaces the static mIsOdu, and no
     * handler-mode check runs.
     */
    public synchronized RequestHandle sendRequest(String path, RequestParams params, ResponseHandlerInterface handler, boolean isOdu) {

        RequestHandle requestHandle = null;
        String ip = WifiManagerUtil.getGatewayAddr(this.context);
        // the gateway is only required when not talking to the outdoor unit
        if(!isOdu && !checkGateway(ip,handler))
        {
            return null;
        }
        if(isOdu){
            ip = ODU_IP;
            if(mSharePrefOfRememberPsw != null) {
                // Preference value if set, otherwise ODU_IP.
                ip = mSharePrefOfRememberPsw.getString("MC7010IP", "192.168.254.1");
            }
            if(mIsIp){
                if(mHttpsProxyOdu){
                    String url = "https://" + ip + path;
                    this.clientHttpsOdu.addHeader("Referer", "https://" + ip + "/");
                    SDKLog.d(TAG,"sendRequest ext mHttpsProxy odu url=" + url + ", params=" + params);
                    requestHandle = this.clientHttpsOdu.get(this.context, url, params, handler);
                }else {
                    String url = "http://" + ip + path;
                    this.clientOdu.addHeader("Referer", "http://" + ip + "/");
                    SDKLog.d(TAG,"sendRequest ext odu url=" + url + ", params=" + params);
                    requestHandle = this.clientOdu.get(this.context, url, params, handler);
                }
            }else{
                // Host-name form: the scheme follows HTTPS_PROTOCOL and mHttpsProxyOdu is not
                // consulted, but the request still goes through clientOdu.
                String url = HTTPS_PROTOCOL + "://" + ODU_URL + path;
                this.clientOdu.addHeader("Referer", HTTPS_PROTOCOL + "://" + ODU_URL + "/");
                requestHandle = this.clientOdu.get(this.context, url, params, handler);
            }
        }else{
            String url = HTTPS_PROTOCOL + "://" + ip + path;
            this.currentClient.addHeader("Referer", HTTPS_PROTOCOL + "://" + ip + "/");
            SDKLog.d(TAG,"sendRequest ext url=" + url + ", params=" + params);
            requestHandle = this.currentClient.get(this.context, url, params, handler);
        }
        return requestHandle;
    }
}
