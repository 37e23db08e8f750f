/*
 * Shows a full-screen text panel for the order-writing flow. Its content is the
 * orderwrite_securtxt string, fetched through DataBinding.getString. onCreate sizes the window to
 * MATCH_PARENT in both directions and sets the window's y offset to the display height read from
 * the host Activity. Tapping the text dismisses the dialog.
 */
package com.dorravo.feiba.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.io.File;

/**
 * OrderWriteSecurDialog
 */
public class OrderWriteSecurDialog extends Dialog {

    /**
     * Must be an Activity, because onCreate casts it to reach the window manager and read the
     * display height.
     */
    Context context;
    TextView dialog_orderwrite_securtxt;
    private File cameraFile;
    public static final int REQUEST_CAMERA = 4081;

    public interface AlertDialogUser {
        public void onResult(Integer posNum);
    }

    /**
     * create dialog using context
     */
    public OrderWriteSecurDialog(Context context) {
        super(context);
        this.context = context;
        this.setCanceledOnTouchOutside(true);
    }

    private AlertDialogUser user;

    /**
     * create dialog using context
     */
    public OrderWriteSecurDialog(Context context, AlertDialogUser click, boolean forceUpdate) {
        // Applies the transparentorder style and stores the callback; the one-argument constructor
        // uses the default style.
        super(context, R.style.transparentorder);
        user = click;
        this.context = context;
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_orderwrite_secur);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.x = 0; // 新位置X坐标
        // y is the display height in pixels, taken from the host Activity's default display.
        lp.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        this.onWindowAttributesChanged(lp);
        this.setCanceledOnTouchOutside(true);

        TextView securTextView = (TextView) findViewById(R.id.dialog_orderwrite_securtxt);

        securTextView.setText(DataBinding.getString(context, R.string.orderwrite_securtxt));
        // The text view itself is the close control: any tap on it dismisses the dialog.
        securTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();

            }
        });


    }

}
