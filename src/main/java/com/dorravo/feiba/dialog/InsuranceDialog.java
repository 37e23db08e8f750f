/*
 * Shows a sheet anchored to the bottom of the screen and as wide as the screen, with a title, an
 * amount, an HTML description and one confirm button. The caller supplies the texts, a Bundle and
 * an AlertDialogUser through the constructor. Confirming dismisses the sheet and hands that same
 * Bundle back through onResult with true. A touch outside cancels the sheet without calling the
 * user.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

public class InsuranceDialog extends Dialog {

    private String title;
    private String money;
    private String desc;
    private Context context;
    private AlertDialogUser user;
    private Bundle bundle;
    private boolean showCancel = false;
    private String buttonText;
    private String msg;
    private String[] list;

    /**
     * Uses the default dialog theme and leaves every field null, so onCreate keeps the layout's
     * own title and amount, and onOk skips the callback.
     */
    public InsuranceDialog(Context context) {
        super(context);
    }


    public InsuranceDialog(
            Context context,
            String title,
            String money,
            String desc,
            Bundle bundle,
            AlertDialogUser user) {
        // The alert_dialog style has to be given here, because a Dialog's theme can only be chosen
        // when it is constructed.
        super(context, R.style.alert_dialog);
        this.title = title;
        this.money = money;
        this.desc = desc;
        this.context = context;
        this.user = user;
        this.bundle = bundle;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_insurance);
        Window window = this.getWindow();
        // Window placement is a slide-in animation, bottom gravity, full width and content height,
        // written into the window's attribute object.
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        RelativeLayout confirmButton = (RelativeLayout) window.findViewById(R.id.rl_confirm);
        TextView btn_ok = (TextView) findViewById(R.id.btn_ok);
        // buttonText is never assigned in this class, so the layout's button text is kept.
        if (buttonText != null) {
            btn_ok.setText(buttonText);
        }

        TextView title_tv = (TextView) findViewById(R.id.title);
        TextView tv_money = (TextView) findViewById(R.id.tv_money);
        WebView wv_desc = (WebView) findViewById(R.id.webview);
        wv_desc.getSettings().setDefaultTextEncodingName("UTF -8");
        // desc is rendered as HTML markup, not plain text; with a null base URL, relative links in
        // it have nothing to resolve against.
        wv_desc.loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null);
        setTitle(this.title);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                // The listener is attached only to rl_confirm, so this check always passes.
                if (viewId == R.id.rl_confirm) {
                    onOk(v);
                }
            }
        });
        // A null title or amount leaves the layout's default text in place.
        if (title != null) {
            title_tv.setText(title);
        }
        if (money != null) {
            tv_money.setText(money);
        }

    }

    /**
     * Dismisses first, then reports; confirm is always true, because no other path in this class
     * calls onResult.
     */
    public void onOk(View view) {
        this.dismiss();
        if (user != null) {
            user.onResult(true, bundle);
        }
    }

    /**
     * Receives the confirm result together with the same Bundle object that was passed to the
     * constructor.
     */
    public interface AlertDialogUser {
        void onResult(boolean confirm, Bundle bundle);
    }

}
