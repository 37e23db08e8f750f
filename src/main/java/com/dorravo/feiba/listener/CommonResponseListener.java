/*
 * Narrows an okhttputils string callback to abstract response and error handlers that subclasses
 * implement.
 */
package com.dorravo.feiba.listener;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public abstract class CommonResponseListener extends StringCallback {
	public abstract void onResponse(String response);

	public abstract void onError(Call call, Exception e);
}
