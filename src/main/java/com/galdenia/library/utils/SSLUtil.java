/*
 * Sets an OkHttp builder's TLS to the platform's default trust store and trust manager.
 */
package com.galdenia.library.utils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * TLS for an https server: the system's trusted certificates, checked as usual.
 */
public class SSLUtil {

    public static OkHttpClient.Builder onHttpCertficates(OkHttpClient.Builder builder) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's installed CA certificates.
            factory.init((KeyStore) null);
            TrustManager[] managers = factory.getTrustManagers();
            // The first trust manager is taken to be the X509 one.
            X509TrustManager trustManager = (X509TrustManager) managers[0];
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, null);
            // OkHttp takes the socket factory together with its trust manager, so both come from
            // the same trust store.
            return builder.sslSocketFactory(context.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException e) {
            // Missing TLS algorithms become an unchecked error instead of a checked exception.
            throw new IllegalStateException(e);
        }
    }
}
