/*
 * Installs, once per process, a default TLS socket factory for HttpsURLConnection built from the
 * platform's default key managers, trust managers and random source. Later calls return at once.
 */
package com.fenbetor.longyan.base.net;

import java.security.GeneralSecurityException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Sets up TLS once for the https connections of the network layer.
 */
public class SslHelper {

    private static boolean initialized;

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            // The flag is set only on success, so a failed attempt throws IllegalStateException
            // and the next call tries again.
            initialized = true;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
