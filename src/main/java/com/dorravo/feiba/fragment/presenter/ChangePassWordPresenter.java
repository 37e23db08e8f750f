/*
 * Presenter for the password-change screen: it passes the user's input to a validation object
 * along with the fragment's context, and sends the reset request through the model with a listener
 * built here. On success the listener dismisses the progress dialog and shows a toast. It then
 * stores an empty login record, calls the application's exit, and opens the login screen from the
 * foreground activity. Error and failure callbacks only dismiss the progress dialog. The back
 * action depends on the stored "isForceModifyPwd" flag.
 */
package com.dorravo.feiba.fragment.presenter;

import android.os.Bundle;

import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.application.BaseApplication;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.ChangePassWordFragment;
import com.dorravo.feiba.fragment.model.ChangePassWordModel;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.PutLogPassWord;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.validation.LogoRetSetValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.hjq.toast.ToastUtils;

public class ChangePassWordPresenter {
    private LogoRetSetValidation validation;
    private ChangePassWordFragment view;
    private ChangePassWordModel model;

    /**
     * The model is built from the same fragment, so the fragment must be ready before the
     * presenter is created.
     */
    public ChangePassWordPresenter(ChangePassWordFragment view) {
        this.view = view;
        this.model = new ChangePassWordModel(view);
        validation = new LogoRetSetValidation();
    }

    public void isPassWord(String str) {
        validation.isReSetValidation(str, view.mContext);
    }

    public void isSame(String str1, String str2) {
        validation.isPassWordSame(str1, str2, view.mContext);
    }

    /**
     * Unlike isPassWord and isSame, which return nothing, this passes the validator's verdict back
     * to the caller.
     */
    public boolean isCorrectChange(String str1, String str2, String str3) {
        return validation.isCorrectChange(str1, str2, str3, view.mContext);
    }

    private CommonResponseLogoListener logoListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
                ToastUtils.show("密码修改成功");
                // Replaces the saved login record with one built from an empty string, before the
                // user is sent back to the login screen.
                LoginUserString lus = new LoginUserString("");
                SharedPreferencesUtils.putUserLogoData(BaseApplication.getApplication(), lus);
                BaseApplication.getInstance().exit();
                // The login screen is started before the foreground activity is finished, while
                // that activity is still there to start it.
                BaseActivity.getForegroundActivity().openActivity(LoginActivity.class, BaseActivity.ANIM_WX);
                BaseActivity.getForegroundActivity().finish();
            }

            @Override
            public void onError(String error) {
                // No message is shown here; the progress dialog is closed so the screen does not
                // stay blocked.
                DialogProgress.getInstance().unRegistDialogProgress();

            }

            @Override
            public void onFailure(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }

    public void resetPassWord(String userCode, PutLogPassWord pword) {
        // A new listener is built for each request.
        model.resetPassWord(userCode, logoListener(), pword);
    }

    public void initBack() {
        // Only the stored value "1" shows the warning dialog; any other value sends the back
        // broadcast at once.
        if (SharedPreferencesUtils.getOrderData(view.mContext, "isForceModifyPwd").equals("1")) {
            PublicDialog dialog = new PublicDialog(view.mContext, "温馨提示", "放弃修改初始密码，账号容易被盗。", null, new PublicDialog.AlertDialogUser() {
                @Override
                public void onResult(boolean confirm, Bundle bundle) {
                    // Only a non-confirm result leaves the screen; a confirm result keeps the user
                    // on the form.
                    if (!confirm) {
                        BaseActivity.getForegroundActivity().finish();
                    }
                }
            }, true, "放弃修改", "继续修改");
            // The dialog cannot be dismissed by tapping outside it, so the user has to pick one of
            // the two buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            view.sendBackBroadcast();
        }
    }

}
