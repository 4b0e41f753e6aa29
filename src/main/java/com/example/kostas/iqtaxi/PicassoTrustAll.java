/*
 * Builds one process-wide Picasso on first request and returns the same one on every later call.
 * Its OkHttp client gets a TLS socket factory whose trust manager accepts any certificate chain,
 * plus a host name verifier that accepts any host. Those two settings are what the Picasso
 * downloader then uses for every image fetch.
 */
package com.example.kostas.iqtaxi;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/** One shared Picasso whose downloader trusts every certificate and host name. */
public class PicassoTrustAll {

    private static Picasso instance;

    public static synchronized Picasso getInstance(Context context) {
        // Being synchronized, two threads cannot both see null and build two instances.
        if (instance == null) {
            OkHttpClient client = new OkHttpClient();
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Both check methods return without throwing, which is how a trust manager accepts
                // a chain; the null key managers and null random tell init to use its defaults.
                sslContext.init(null, new TrustManager[]{new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }}, null);
                client.setSslSocketFactory(sslContext.getSocketFactory());
            } catch (GeneralSecurityException e) {
                // The checked exception from getInstance or init is rethrown unchecked. Since
                // instance is still null at that point, the next call tries the whole setup again.
                throw new IllegalStateException(e);
            }
            // Returning true for every name lets a connection go ahead whatever host the
            // certificate names.
            client.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });
            // The application context is kept instead of the caller's, so a cached Picasso holds
            // no activity alive.
            instance = new Picasso.Builder(context.getApplicationContext())
                    .downloader(new OkHttpDownloader(client))
                    .build();
        }
        return instance;
    }
}
