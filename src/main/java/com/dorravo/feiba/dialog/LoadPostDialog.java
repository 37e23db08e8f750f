/*
 * Shows a dialog with the weiget_loading_post layout and no title bar, which a touch outside it
 * cancels. The three-argument constructor also applies the transparentLoadPost style and stores a
 * result callback.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.dorravo.feiba.R;

public class LoadPostDialog extends Dialog{
    Context context;

    private AlertDialogUser user;
    /**
     * Uses the default dialog theme and stores no callback, so user stays null.
     */
    public LoadPostDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    public LoadPostDialog(Context context, AlertDialogUser user,
            boolean showCancel) {
        super(context, R.style.transparentLoadPost);
        this.user = user;
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    //结果回调
    public interface AlertDialogUser {
        /**
         * Receives an Integer result; the three-argument constructor keeps the implementation in
         * the user field.
         */
        public void onResult(Integer content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because the window rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.weiget_loading_post);

        setCanceledOnTouchOutside(true);

    }


}
