/*
 * Holds one shared HTTP client for the remote-management service and sends form requests through
 * it. init(Context) must run before sendRequest. It stores the context that getBaseUrl reads
 * preferences from. It also builds a client that uses plain sockets on port 80 and trusts the
 * bundled certificate for https on port 443. sendRequest then joins the preference base URL with
 * the path, sets the per-call headers on the shared client, and either posts or gets depending on
 * the path.
 */
package app.remote;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.ResponseHandlerInterface;
import com.talletia.linkpro.R;
import com.talletia.ztelink.reserved.httptransfer.SSLSocketFactoryRemote;
import com.talletia.ztelink.reserved.utils.SDKLog;
import com.talletia.ztelink.reserved.utils.StringUtils;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import cz.msebera.android.httpclient.conn.scheme.PlainSocketFactory;
import cz.msebera.android.httpclient.conn.scheme.Scheme;
import cz.msebera.android.httpclient.conn.scheme.SchemeRegistry;

public class RemoteHttpHelper {
    /**
     * Every request shares this client. Headers added to it persist between calls, so sendRequest
     * rewrites them on each call while holding its lock.
     */
    public com.loopj.android.http.AsyncHttpClient httpClient;
    public Context context;
    public static RemoteHttpHelper instance;
    /**
     * The setting (in the app's shared preferences) that holds the remote-management service's
     * base address.
     */
    public static final String KEY_REMOTE_SERVER_URL = "REMOTE_SERVER_URL";
    /**
     * getBaseUrl falls back to this value when the preference is not set.
     */
    public static final String DEFAULT_REMOTE_SERVER_URL = "https://remote.example";

    public RemoteHttpHelper() {
        try {
            // context is not set yet here; init(Context) builds the client if this fails
            InputStream crtStream = context.getResources().openRawResource(R.raw.client_key);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate ca = cf.generateCertificate(crtStream);
            KeyStore keystore = KeyStore.getInstance("PKCS12", "BC");
            keystore.load(null, null);
            keystore.setCertificateEntry("trust", ca);
            SSLSocketFactoryRemote sslSocketFactory = new SSLSocketFactoryRemote(keystore);
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sslSocketFactory, 443));
            httpClient = new com.loopj.android.http.AsyncHttpClient(registry);
            httpClient.setTimeout(30000);
            httpClient.setUserAgent(StringUtils.getAgentInfo());
        } catch (Exception e) {
        }
    }

    /**
     * The method is synchronized, so concurrent first calls create only one helper. The instance
     * still needs init(Context) before it can send.
     */
    public static synchronized RemoteHttpHelper getInstance() {
        if (instance == null) {
            instance = new RemoteHttpHelper();
        }
        return instance;
    }

    /**
     * A handler in synchronous mode is failed at once with status -8 and null headers and body,
     * and no request is made. sendRequest then returns null.
     */
    public final boolean checkAsyncMode(ResponseHandlerInterface handler) {
        if (handler.getUseSynchronousMode()) {
            handler.sendFailureMessage(-8, null, null, null);
            return false;
        }
        return true;
    }

    public void init(Context context) {
        this.context = context;
        // The context is replaced on every call, but the client is built only once. If any step
        // below throws, the exception is swallowed and httpClient stays null, so a later init call
        // tries again.
        if (this.httpClient != null) {
            return;
        }
        try {
            // bundled server certificate is the only trusted entry
            InputStream crtStream = context.getResources().openRawResource(R.raw.client_key);
            CertificateFactory cf;
            Certificate ca;
            try {
                cf = CertificateFactory.getInstance("X.509");
                ca = cf.generateCertificate(crtStream);
            } finally {
                crtStream.close();
            }
            // load(null, null) creates an empty PKCS12 store from the BC provider. The bundled
            // certificate then becomes its only entry, under the alias trust.
            KeyStore keystore = KeyStore.getInstance("PKCS12", "BC");
            keystore.load(null, null);
            keystore.setCertificateEntry("trust", ca);
            SSLSocketFactoryRemote sslSocketFactory = new SSLSocketFactoryRemote(keystore);
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sslSocketFactory, 443));
            this.httpClient = new com.talletia.ztelink.reserved.httptransfer.HttpHelper.OwnContextClient(registry);
            this.httpClient.setTimeout(30000);
            this.httpClient.setUserAgent(StringUtils.getAgentInfo());
        } catch (Exception e) {
        }
    }

    public synchronized com.loopj.android.http.RequestHandle sendRequest(String token, String ruleId, String path,
            com.loopj.android.http.RequestParams params, ResponseHandlerInterface handler) {
        String baseUrl = getBaseUrl();
        // For example, base X and path /goform/goform_get_cmd_process give
        // X/goform/goform_get_cmd_process, and the Referer header becomes X/.
        String urlPath = baseUrl + path;
        if (checkAsyncMode(handler)) {
            this.httpClient.addHeader("Referer", baseUrl + "/");
            this.httpClient.addHeader("Token", token);
            // A null or empty ruleId clears the unitId header. Bind-unit requests rely on this.
            if (!TextUtils.isEmpty(ruleId)) {
                this.httpClient.addHeader("unitId", ruleId);
            } else {
                this.httpClient.removeHeader("unitId");
            }
            SDKLog.d("Remote-HttpHelper", "url:" + urlPath + " params:" + params);
            // Only the set path is posted. Every other path, including the get path, is sent as a
            // GET with the params in the query string.
            if ("/goform/goform_set_cmd_process".equals(path)) {
                return this.httpClient.post(this.context, urlPath, params, handler);
            } else {
                return this.httpClient.get(this.context, urlPath, params, handler);
            }
        }
        return null;
    }

    /**
     * The base URL is read on every request, so a changed preference applies from the next call
     * without rebuilding the client. context must already be set by init.
     */
    public String getBaseUrl() {
        return context.getSharedPreferences("linkpro_preferences", Context.MODE_PRIVATE)
                .getString(KEY_REMOTE_SERVER_URL, DEFAULT_REMOTE_SERVER_URL);
    }
}
