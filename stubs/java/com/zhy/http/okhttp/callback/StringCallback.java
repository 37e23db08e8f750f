// Stand-in for okhttputils' StringCallback (com.zhy.http.okhttp.callback), which is not served
// here. Its only user is listener/CommonResponseListener, which nothing uses and which declares
// its own callbacks (onResponse, onError), so the base class has no members of its own.
package com.zhy.http.okhttp.callback;

/**
 * Unlike okhttputils' StringCallback, which extends Callback<String>, this has no superclass.
 */
public abstract class StringCallback {
}
