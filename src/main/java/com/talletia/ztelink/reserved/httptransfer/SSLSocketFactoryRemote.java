package com.talletia.ztelink.reserved.httptransfer;

import com.loopj.android.http.MySSLSocketFactory;

import java.security.KeyStore;

/**
 * TLS for the remote-management service, built like SSLSocketFactoryLocal.
 */
public class SSLSocketFactoryRemote extends MySSLSocketFactory {
    public SSLSocketFactoryRemote(KeyStore truststore) throws Exception {
        super(truststore);
    }
}
