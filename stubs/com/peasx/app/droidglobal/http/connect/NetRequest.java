package com.peasx.app.droidglobal.http.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the droidglobal library, which no registry serves: sends a request off the main
 * thread and hands the reply, parsed as JSON, to the callback on the main thread. A failed
 * request or a reply that is no JSON object is logged and not handed on.
 */
public class NetRequest {

    public static final String TAG = "NET_REQUEST";

    public interface Response {
        void onResponse(JSONObject json);
    }

    Context context;
    String url;

    NetRequest(Context context) {
        this.context = context;
    }

    void send(String body, Response response) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                try (InputStream in = connection.getInputStream()) {
                    JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    main.post(() -> response.onResponse(json));
                }
            } catch (Exception e) {
                Log.e(TAG, url + ": " + e);
            }
        }).start();
    }
}
