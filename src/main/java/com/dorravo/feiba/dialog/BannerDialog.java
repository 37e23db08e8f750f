/*
 * Shows a promotional banner image taken from the event response. Tapping the image opens the
 * event in a web view, and the close icon only dismisses. Touches outside do not cancel the
 * dialog.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.WebViewActivity;
import com.dorravo.feiba.fragment.model.bean.BannerEventResponse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.squareup.picasso.Picasso;

public class BannerDialog extends Dialog {
    public BannerEventResponse response;
    public Context context;

    public BannerDialog(Context context, BannerEventResponse response) {
        super(context, R.style.updateWindowStyle);
        this.context = context;
        this.response=response;
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_banner);

        Window window = this.getWindow();
        ImageView image_content = (ImageView) window.findViewById(R.id.image_content);
        ImageView image_dialog_shut = (ImageView) window.findViewById(R.id.image_dialog_shut);
        // Picasso loads the URL asynchronously into the image view. If the load fails, it shows a
        // bundled fallback image.
        Picasso.with(context)
                .load(response.getImgUrl())
                .error(R.mipmap.event_app_didi)
                .into(image_content);

        image_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the event URL, the event id and the jump flag "1" in the order
                // preferences before starting WebViewActivity. The intent carries no extras, so
                // those stored values are what the activity is given. The banner is dismissed
                // after the start call.
                if (response != null) {
                    SharedPreferencesUtils.putOrderData(context, "eventUrl", response.getEventUrl());
                    SharedPreferencesUtils.putOrderData(context, "eventId", response.getEventId());
                    SharedPreferencesUtils.putOrderData(context, "jumpWhere", "1");
                    Intent intent = new Intent(context, WebViewActivity.class);
                    context.startActivity(intent);
                    dismiss();
                }
            }
        });

        image_dialog_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon dismisses without storing anything.
                dismiss();
            }
        });

    }
}
