package com.talletia.ztelink.reserved.httptransfer;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import java.security.KeyStore;

/**
 * TLS for the remote-management service: its certificate must chain to the given trust store (the
 * bundled certificate), and its name must match the host reached.
 */
public class SSLSocketFactoryRemote extends SSLSocketFactory {
    public SSLSocketFactoryRemote(KeyStore truststore) throws Exception {
        super(truststore);
    }
}
