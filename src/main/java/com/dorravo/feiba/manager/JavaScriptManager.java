/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface. It keeps the
 * WebViewActivity and WebView handed to the constructor, and close finishes that activity.
 */
package com.dorravo.feiba.manager;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dorravo.feiba.activity.WebViewActivity;

public class JavaScriptManager {

    private WebViewActivity mActivity;
    private WebView		myWebView;

    public JavaScriptManager(WebViewActivity mActivity, WebView myWebView){
        this.mActivity = mActivity;
        this.myWebView = myWebView;
    }

    /**
     * Callable from the page's script, on the WebView's background thread; finishing the activity
     * closes the screen that hosts the page.
     */
    @JavascriptInterface
    public void close(){
        mActivity.finish();
    }
    @JavascriptInterface
    public void photo(String type,int count){

    }
    @JavascriptInterface
    public void sharetoweixin(String title, String url, String img, String desc){

    }


    @JavascriptInterface
    public void savepictodevice(String imgpath){

    }
}
