/*
 * Shows the first-launch privacy consent dialog for SplashActivity. The policy title inside its
 * text is made tappable and opens PrivacyPolicyActivity. Taps outside do not close it, so the user
 * must pick a button. Refusing clears a stored preference, opens the home screen and ends the app.
 * Agreeing saves consent through SharedPreferencesUtils and MyPreferences, starts the SDK setup,
 * resumes the splash flow and then dismisses, in that order.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.PrivacyPolicyActivity;
import com.dorravo.feiba.activity.SplashActivity;
import com.dorravo.feiba.application.BaseApplication;
import com.dorravo.feiba.helper.MyPreferences;
import com.dorravo.feiba.helper.PushHelper;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

public class PrivacyPolicyDialog extends Dialog {

    private Context context;
    /**
     * Serves as the Context for the intents and preferences, and receives
     * continueAfterPrivacyAgreed, so it must be the splash screen showing this dialog.
     */
    private SplashActivity activity;

    /**
     * Used both as text inside TEXT and as the marker that indexOf searches for to place the link.
     */
    private String privacyMsg = "《隐私政策》";
    private String TEXT = "本应用为商旅出行类App，基本功能包括商旅预订（机票/酒店/火车/用车）、行程审批等。请您审慎阅读" +
            privacyMsg + "并了解我们对个人信息的处理规则，推送、定位、支付等扩展能力仅在您同意后按需使用。";

    /**
     * create dialog using context
     *
     * @param context
     */
    public PrivacyPolicyDialog(Context context,SplashActivity activity) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.activity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_privacy_policy);
        Window dialogWindow = this.getWindow();
        setCanceledOnTouchOutside(false);

        TextView tv_title_msg = (TextView) dialogWindow.findViewById(R.id.tv_title_msg);;
        RelativeLayout refuse = (RelativeLayout) dialogWindow.findViewById(R.id.rl_refuse);
        RelativeLayout confirm = (RelativeLayout) dialogWindow.findViewById(R.id.rl_confirm);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(TEXT);

        ClickableSpan clickableSpanService = new ClickableSpan() {//匿名内部类 可点击的文本样式
            @Override
            public void onClick(View widget) {
                Intent intent1 = new Intent(activity, PrivacyPolicyActivity.class);
                activity.startActivity(intent1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in a fixed blue without an underline.
                ds.setColor(Color.parseColor("#2A71FF"));
                ds.setUnderlineText(false);
            }
        };
        // For example, the span runs from the marker's index to that index plus its length of 6
        // characters, covering both brackets. EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge out of the link.
        int privacypolicy_x = TEXT.indexOf(privacyMsg);
        // If TEXT ever lacks the marker, indexOf returns -1 and no link is added, instead of
        // setSpan getting a negative start.
        if (privacypolicy_x >= 0) {
            spannableString.setSpan(clickableSpanService, privacypolicy_x, privacypolicy_x + privacyMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the span
        // would only change how the text is drawn.
        tv_title_msg.setMovementMethod(LinkMovementMethod.getInstance());
        tv_title_msg.setText(spannableString);
        // A transparent highlight stops the link from showing a pressed background.
        tv_title_msg.setHighlightColor(Color.parseColor("#00000000"));

        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击拒绝协议
                SharedPreferencesUtils.putOrderData(activity,"umengType", "");

                // ACTION_MAIN with CATEGORY_HOME and FLAG_ACTIVITY_NEW_TASK brings up the home
                // screen before the app is ended.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                // Uses the application's quitApp when it is a BaseApplication, and falls back to
                // System.exit otherwise.
                if (activity.getApplication() instanceof BaseApplication) {
                    ((BaseApplication) activity.getApplication()).quitApp();
                } else {
                    System.exit(0);
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores "1" under the privacyPolicy key through SharedPreferencesUtils, alongside
                // the MyPreferences flag set next.
                SharedPreferencesUtils.putIsFirst(activity,"privacyPolicy","1");
                // 标记隐私协议已同意，并初始化推送等 SDK
                MyPreferences.getInstance(activity).setAgreePrivacyAgreement(true);
                // SDK setup goes through the application when it is a BaseApplication; otherwise
                // only PushHelper.init runs.
                if (activity.getApplication() instanceof BaseApplication) {
                    ((BaseApplication) activity.getApplication()).initSdksAfterPrivacyAgreed();
                } else {
                    PushHelper.init(activity);
                }
                // 隐私协议同意后，继续原有流程
                activity.continueAfterPrivacyAgreed();
                // Dismisses last, after the splash flow has already been told to continue.
                dismiss();
            }
        });


    }

}
