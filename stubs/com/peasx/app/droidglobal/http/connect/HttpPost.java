package com.peasx.app.droidglobal.http.connect;

import android.content.Context;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Stand-in for the droidglobal library, which no registry serves: a POST of the params as a form.
 */
public class HttpPost extends NetRequest {

    Map<String, Object> params;

    public HttpPost(Context context) {
        super(context);
    }

    public HttpPost setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpPost setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public void getResponse(Response response) {
        StringJoiner form = new StringJoiner("&");
        params.forEach((key, value) -> form.add(URLEncoder.encode(key, StandardCharsets.UTF_8) + "="
                + URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8)));
        send(form.toString(), response);
    }
}
