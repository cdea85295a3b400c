package com.peasx.app.droidglobal.http.connect;

import android.content.Context;

/**
 * Stand-in for the droidglobal library, which no registry serves: a GET of the url.
 */
public class HttpGet extends NetRequest {

    public HttpGet(Context context) {
        super(context);
    }

    public HttpGet setUrl(String url) {
        this.url = url;
        return this;
    }

    public void getResponse(Response response) {
        send(null, response);
    }
}
