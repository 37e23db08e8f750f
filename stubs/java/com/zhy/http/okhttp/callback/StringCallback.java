// Stand-in for okhttputils' StringCallback (com.zhy.http.okhttp.callback), which is not served
// here. Its only user is listener/CommonResponseListener, which nothing uses: the callback reads
// an okhttp3 response body as text and hands it to onResponse, or the failure to onError.
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
