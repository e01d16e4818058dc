package com.talletia.ztelink.reserved.httptransfer;

import com.loopj.android.http.MySSLSocketFactory;

import java.security.KeyStore;

/**
 * TLS for the router on the local network: the router presents its own self-signed certificate,
 * which loopj's MySSLSocketFactory accepts.
 */
public class SSLSocketFactoryLocal extends MySSLSocketFactory {
    public SSLSocketFactoryLocal(KeyStore truststore) throws Exception {
        super(truststore);
    }
}
