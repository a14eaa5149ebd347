package com.cynetor.config.net;

import com.cynetor.config.net.options.CheckOptions;

import dc.core.Logger;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Probes whether a URL can be reached. The probe runs on its own thread and its outcome is only
 * logged, so start-up never waits for it and goes on the same way when the network is down.
 */
public class NetworkChecker {

    private static final NetworkChecker instance = new NetworkChecker();

    private NetworkChecker() {
    }

    public static NetworkChecker getInstance() {
        return instance;
    }

    public void check(final String url, final CheckOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                probe(url, options);
            }
        }, getClass().getSimpleName()).start();
    }

    private void probe(String url, CheckOptions options) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(options.timeout);
            connection.setReadTimeout(options.timeout);
            Logger.log(getClass().getSimpleName(), url, connection.getResponseCode());
        } catch (Exception e) {
            Logger.log(getClass().getSimpleName(), url, e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
