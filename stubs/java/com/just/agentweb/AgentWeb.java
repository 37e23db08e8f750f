// Stand-in for AgentWeb (com.just.agentweb), which is not served here. It holds one android
// WebView: with(activity).setAgentWebParent(parent, params).useDefaultIndicator().createAgentWeb()
// .ready().go(url) makes the WebView (JavaScript and DOM storage on, pages kept inside it), puts it
// in parent and loads url. The holders hand straight on to the WebView: getJsInterfaceHolder()
// .addJavaObject -> addJavascriptInterface, getJsAccessEntrace().callJs -> evaluateJavascript on the
// main thread, back() -> goBack, clearWebCache() -> clearCache.
// The default indicator (a progress line in the real library) is not drawn.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return webView;
            }
        };
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
            @Override
            public JsInterfaceHolder addJavaObject(String name, Object object) {
                webView.addJavascriptInterface(object, name);
                return this;
            }
        };
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace() {
            @Override
            public void callJs(final String js) {
                Runnable call = new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript(js, null);
                    }
                };
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    call.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(call);
                }
            }
        };
    }

    /** Goes one page back in the WebView; false when there is no page to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public AgentWeb clearWebCache() {
        webView.clearCache(true);
        return this;
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface JsInterfaceHolder {
        JsInterfaceHolder addJavaObject(String name, Object object);
    }

    public interface JsAccessEntrace {
        void callJs(String js);
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            return this;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public PreAgentWeb createAgentWeb() {
            WebView webView = new WebView(activity);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            // Only a plain WebViewClient is set, and no WebChromeClient, unlike the library, which
            // installs its own clients.
            webView.setWebViewClient(new WebViewClient());
            // The WebView is added straight to parent, with no frame around it for an indicator as
            // the library adds.
            parent.addView(webView, layoutParams);
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
