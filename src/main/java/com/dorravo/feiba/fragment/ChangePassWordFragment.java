/*
 * Password-change screen. initView binds three password fields and a confirm button, and stepView
 * wires that button and the title bar's back action. A click first asks ChangePassWordPresenter to
 * check the three entries, then resetPassWord builds the request. The request carries the old and
 * new passwords RSA-encrypted plus tmcId, corpId and userId from stored user data, and reaches the
 * presenter as both JSON and the bean. Back navigation, from the title bar or
 * onBackActivityResult, goes through presenter.initBack.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.PutLogPassWord;
import com.dorravo.feiba.fragment.presenter.ChangePassWordPresenter;
import com.dorravo.feiba.utils.RSAClientUtil;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 文件名： ChangePassWordFragment.java
 * 功 能：修改密码页面
 *
 */
public class ChangePassWordFragment extends BaseFragment implements OnClickListener {

    private ChangePassWordPresenter presenter;

    private Button okBtn;
    private EditText oldPassWord,newPassWord,comfirmPassWord;

    /**
     * The presenter is built around the fragment it returns, so callers get an instance whose
     * presenter is already set.
     */
    public static ChangePassWordFragment newInstance() {
        ChangePassWordFragment fragment = new ChangePassWordFragment();
        fragment.setPresenter(fragment);
        return fragment;
    }

    /**
     * Uses okBtn, which initView assigns, so initView has to run before this.
     */
    @Override
    protected void stepView() {
        managerincl.setFinish(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.initBack();
            }
        });
        okBtn.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {
        oldPassWord=(EditText) view.findViewById(R.id.change_password_old);
        newPassWord=(EditText) view.findViewById(R.id.change_password_new);
        comfirmPassWord=(EditText) view.findViewById(R.id.change_password_confirm);
        okBtn=(Button) view.findViewById(R.id.change_password_btn);
    }

    public void onBackActivityResult() {
        presenter.initBack();
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_change_password, null);
    }

    public void setPresenter(ChangePassWordFragment fragment) {
        presenter = new ChangePassWordPresenter(fragment);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.change_password_btn:
                // The confirm text is only used for this check; when the presenter rejects the
                // entries, nothing is sent.
                if(!presenter.isCorrectChange(oldPassWord.getText().toString(),newPassWord.getText().toString(),comfirmPassWord.getText().toString()))return;
                resetPassWord(oldPassWord.getText().toString(),newPassWord.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Switches the field between plain and masked input and swaps the eye icon to match, so the
     * two stay in step.
     */
    public void setVisible(EditText edittext,ImageView image,boolean isVisible){
        if(isVisible){
            edittext.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            DataBinding.loadImageUrl(image, R.drawable.logo_eyeopen, mContext);
        }else{
            edittext.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
            DataBinding.loadImageUrl(image, R.drawable.logo_eyedown, mContext);
        }
    }

    /**
     * Shows the progress dialog before building the request; any exception, including one from
     * encryption, is printed and the request is not sent.
     */
    public void resetPassWord(String oldPass,String  newPass) {
        try {
            DialogProgress.getInstance().registDialogProgress(mContext);
            PutLogPassWord data = new PutLogPassWord(
                    RSAClientUtil.encrypt(oldPass),
                    RSAClientUtil.encrypt(newPass),
                    SharedPreferencesUtils.getUserLogoData(mContext, "tmcId"),
                    SharedPreferencesUtils.getUserLogoData(mContext, "corpId"),
                    SharedPreferencesUtils.getUserLogoData(mContext, "userId"));
            //关闭html转义字符
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            // Gson escapes characters such as = and < as unicode sequences by default, so escaping
            // is turned off to keep the encrypted strings as they are.
            presenter.resetPassWord(gson.toJson(data), data);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
