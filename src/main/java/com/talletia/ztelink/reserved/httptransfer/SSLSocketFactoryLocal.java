package com.talletia.ztelink.reserved.httptransfer;

import com.loopj.android.http.MySSLSocketFactory;

import java.security.KeyStore;

/**
 * TLS for the router on the local network: the router presents its own self-signed certificate,
 * made out to no name the phone reaches it by, so neither the issuer nor the host name is checked.
 */
public class SSLSocketFactoryLocal extends MySSLSocketFactory {
    public SSLSocketFactoryLocal(KeyStore truststore) throws Exception {
        super(truststore);
        setHostnameVerifier(ALLOW_ALL_HOSTNAME_VERIFIER);
    }
}
