/*
 * Click listener that opens WebViewActivity from the activity BranchActivity reports as in the
 * foreground, passing its type as an extra and, for type -2, the stored url.
 */
package com.dorravo.feiba.listener;

import android.content.Intent;
import android.view.View;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.WebViewActivity;
import com.dorravo.feiba.base.BaseActivity;

public class OnClickToWebViewListener implements View.OnClickListener
{
    /**
     * Leaves url null, so it suits any type other than -2.
     */
    public OnClickToWebViewListener(int type){
        this.type = type;
    }

    public OnClickToWebViewListener(String url, int type){
        this.url = url;
        this.type = type;
    }

    /**
     * 0 不跳转；-2 时传入 url
     */
    private int type = 0;
    private String url;

    @Override
    public void onClick(View view) {
        // With type 0 a click does nothing, so a listener built with 0 can be attached without
        // navigating.
        if(type != 0) {
            Intent intent = new Intent(BranchActivity.getForegroundActivity(), WebViewActivity.class);
            intent.putExtra("type", type);
            if(type == -2){
                intent.putExtra("url", url);
            }else if(type == -1){

            }
            // Launches through the foreground activity's openActivity with the common transition
            // animation.
            BranchActivity.getForegroundActivity().openActivity(intent, BaseActivity.ANIM_COMMON);
        }
    }
}
