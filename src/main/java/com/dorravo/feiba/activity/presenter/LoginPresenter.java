/*
 * Runs the login screen: it toggles password visibility, scrolls the form when the soft keyboard
 * opens, validates input through LogoValidation and calls the server through LoginModel. Password
 * login and SMS-code login both finish in a listener from logoListener(). That listener saves the
 * user to shared preferences and opens MainActivity or MainEmbeddedActivity, first filling the
 * local city table through getList when that table is empty. The SMS path runs postGetCode and
 * then checkSmsCode, which logs in at once when one entry comes back and opens BranchActivity when
 * several do. The response field set by the login listener is read by getList's listener.
 */
package com.dorravo.feiba.activity.presenter;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.activity.MainEmbeddedActivity;
import com.dorravo.feiba.activity.model.LoginModel;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.model.bean.CheckLoginSmsCodeBean;
import com.dorravo.feiba.fragment.model.bean.CityListBeanString;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.PostLogin;
import com.dorravo.feiba.fragment.model.bean.PostVerification;
import com.dorravo.feiba.fragment.model.bean.VerificationBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityAllListOutDaoImpl;
import com.dorravo.feiba.utils.validation.BaseValidation;
import com.dorravo.feiba.utils.validation.LogoValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

public class LoginPresenter {
	
	private LoginActivity view;
	private LoginModel model;
	/**
	 * Last parsed login reply; getList's listener reads it to choose the next screen, so the login
	 * listener has to set it before getList runs.
	 */
	public LoginUserString response;
    /**
     * Field checks that the validation methods below delegate to, each also given the activity.
     */
    LogoValidation mLogoValidation = new LogoValidation();
	
	public LoginPresenter(LoginActivity view) {
		this.view = view;
		model = new LoginModel(view);
	}
	
	//post getList
	public void getList() {
		model.getList(getListListener());
	}

    private CommonResponseLogoListener getListListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                try {
                    // The reply is a JSON array of cities, parsed with a TypeToken and written to
                    // the local city table, so a later login finds the table filled and skips this
                    // request.
                    Type type = new TypeToken<List<CityListBeanString>>(){}.getType();
                    List<CityListBeanString> cityListBeanList = new Gson().fromJson(result, type);
                    CityAllListOutDaoImpl dao = new CityAllListOutDaoImpl(view);
                    dao.insertList(cityListBeanList);
                    DialogProgress.getInstance().unRegistDialogProgress();           
                    // IsOpenAppVersionControl equal to "1" opens MainEmbeddedActivity; empty, null
                    // or any other value opens MainActivity, and the foreground activity is
                    // finished afterwards.
                    if (!TextUtils.isEmpty(response.getIsOpenAppVersionControl()) && response.getIsOpenAppVersionControl().equals("1")) {
                        BaseActivity.getForegroundActivity().openActivity(MainEmbeddedActivity.class, BaseActivity.ANIM_WX);
                    } else {
                        BaseActivity.getForegroundActivity().openActivity(MainActivity.class, BaseActivity.ANIM_WX);
                    }
                    BaseActivity.getForegroundActivity().finish();
                } catch (Exception e) {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onFailure(String result) {
            	DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String result) {
            	DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }

	public void logoPwdLay() {
		// A true flag is cleared and the field shows plain text with logo_eyeopen; a false flag is
		// set and the field masks the text with logo_eyedown.
		if (view.isPasswordVisiable) {
			view.isPasswordVisiable = false;
			view.logo_pwds.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            DataBinding.loadImageUrl(view.logo_eyesee, R.drawable.logo_eyeopen, view);
		} else {
			view.isPasswordVisiable = true;
			view.logo_pwds.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            DataBinding.loadImageUrl(view.logo_eyesee, R.drawable.logo_eyedown, view);
		}
		// Puts the cursor after the last character once the input type has changed.
		view.logo_pwds.setSelection(view.logo_pwds.length());
	}
	
	public void controlKeyboardLayout(final View root, final View scrollToView) {
        // Runs on every global layout pass of root, so it reacts each time the keyboard opens or
        // closes.
        root.getViewTreeObserver().addOnGlobalLayoutListener(
           new ViewTreeObserver.OnGlobalLayoutListener() {
               @Override
               public void onGlobalLayout() {
                   Rect rect = new Rect();
                   root.getWindowVisibleDisplayFrame(rect);
                   // Height hidden below the visible frame, e.g. a 2000-pixel root whose visible
                   // frame ends at 1200 gives 800.
                   int rootInVisibleHeight = root.getRootView().getHeight() - rect.bottom;
                   if(rootInVisibleHeight > 100) {//超过100个像素点认定为软键盘打开
                       int[] location = new int[2];
                       scrollToView.getLocationInWindow(location);
                       // isOnesroll lets srollHeight be measured only on the first opening. It is
                       // how far the target view's bottom lies below the visible frame, e.g. a
                       // view at y 1300 that is 100 tall, with rect.bottom 1200, gives 200.
                       if (view.isOnesroll == 0) {
                    	   view.isOnesroll = 1;
                    	   view.srollHeight = location[1] + scrollToView.getHeight() - rect.bottom;
                       }
                       // isPwd equal to 1 scrolls root to a fixed y of 60 pixels; any other value,
                       // and a closed keyboard, reset the scroll to 0.
                       if (view.isPwd == 1) {
                    	   root.scrollTo(0, 60);
    				   } else {
    					   root.scrollTo(0, 0);
    				   }
                   } else {
                	   root.scrollTo(0, 0);
                   }
               }
           });
    }
	
	/**
	 * Sends the password login; the JSON body and PostLogin go to the model, and the reply goes to
	 * the shared login listener.
	 */
	public void logoListener(String json, PostLogin postLogin) {
		model.loginToServer(json, logoListener(), postLogin);
	}

    private CommonResponseLogoListener logoListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result){	
                try {
                    // Kept in response so getList's listener can pick the next screen if the city
                    // list must still be fetched.
                    response = GsonTools.changeGsonToBean(result, LoginUserString.class);
                    SharedPreferencesUtils.putUserLogoData(view, response);
                    // Saves the text of logo_computer under login_corpCode, next to the user data
                    // stored just above.
                    SharedPreferencesUtils.putOrderData(view, "login_corpCode", view.logo_computer.getText().toString());
                    Gson gson = new Gson();
                    String responseJson = gson.toJson(response);
                    // The same reply is also saved as JSON under the key uploadImage.
                    SharedPreferencesUtils.putOrderData(view, "uploadImage", responseJson);
                    CityAllListOutDaoImpl dao = new CityAllListOutDaoImpl(view);
                    // A filled city table lets navigation happen now; a null or empty one calls
                    // getList, whose listener navigates after filling the table, with the dialog
                    // still showing during that request.
                    List<CityListBeanString> list = dao.select();
                    if (list != null && list.size() != 0) {
                    	DialogProgress.getInstance().unRegistDialogProgress();
                        if (!TextUtils.isEmpty(response.getIsOpenAppVersionControl()) && response.getIsOpenAppVersionControl().equals("1")) {
                            BaseActivity.getForegroundActivity().openActivity(MainEmbeddedActivity.class, BaseActivity.ANIM_WX);
                        } else {
                            BaseActivity.getForegroundActivity().openActivity(MainActivity.class, BaseActivity.ANIM_WX);
                        }
                        BaseActivity.getForegroundActivity().finish();
                    } else {
                    	getList();
                    }
                } catch (Exception e) {
                // Any parse or storage error only closes the dialog, with no message and no
                // navigation.
                DialogProgress.getInstance().unRegistDialogProgress();
	            }
            }

            @Override
            public void onFailure(String result) {
            	try {
            		// The network notice cannot be closed by touching outside it and its callback
            		// does nothing, so the user stays on this screen; a failure to show it is only
            		// logged.
            		DialogProgress.getInstance().unRegistDialogProgress();
            		NotCancelDialog failDialog = new NotCancelDialog(view, "提示", "网络好像有点问题", null, new NotCancelDialog.AlertDialogUser() {
		                @Override
		                public void onResult(boolean a, Bundle b) {

		                }
		            }, true, "确定");
		            failDialog.setCanceledOnTouchOutside(false);
		            failDialog.show();
            	} catch (Exception e) {
            		FeibaLog.e(e.getMessage());
            	}
            	
            }

            @Override
            public void onError(String result) {
            	// Every server error shows the wrong account or password toast, whatever result
            	// holds; the SMS login, which shares this listener, gets the same message.
            	ToastUtil.showTips("账号或密码错误", view);
            	DialogProgress.getInstance().unRegistDialogProgress();
            }

        };
    }
    
    /**
     * These wrappers pass the fields and the activity to LogoValidation and return its answer
     * unchanged.
     */
    public Boolean validationBtn(String logo_phones, String logo_pwdss) {
    	return mLogoValidation.LogoValiBtn(logo_phones, logo_pwdss, view);
    }
    
    public Boolean validationBtnPhone(String logo_phones) {
    	return mLogoValidation.LogoValiBtnPhone(logo_phones, view);
    }
    
    public Boolean validationBtnPwd(String logo_pwdss) {
    	return mLogoValidation.LogoValiPwd(logo_pwdss, view);
    }
    
    public Boolean LogoValiBtnCode(String logo_phones, String code) {
    	return mLogoValidation.LogoValiBtnCode(logo_phones, code, view);
    }
    
    public Boolean validationBtnPhone(String logo_phones, boolean flag) {
    	return mLogoValidation.LogoValiBtnPhonr(logo_phones, flag, view);
    }
    
    public Boolean loginEnableCode(String s, String phone) {
    	// True only when both strings are non-null and non-empty, e.g. code "1234" with an empty
    	// phone gives false.
    	if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(phone)) {
            return true;
        } else {
            return false;
        }
    }
    
    public Boolean loginEnable(String s, String logo_phones, String logo_pwdss) {
    	// All three must be non-empty; TextUtils.isEmpty checks only for null and length 0, so
    	// spaces count as content.
    	if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(logo_phones) && !TextUtils.isEmpty(logo_pwdss)) {
            return true;
        } else {
            return false;
        }
    }
    
    public Boolean validationPolicy(boolean flag) {
    	return mLogoValidation.validationPolicy(flag, view);
    }




    /**
     * 点击获取验证码
     */
    public void postGetCode(String tel) {
        VerificationBeanString verificationBean = new VerificationBeanString();
        // Code "-1" and verify type "8" are fixed; checkSmsCode sends the same type 8 when the
        // code is checked.
        verificationBean.setCode("-1");
        verificationBean.setVerifyType("8");
        // HTML escaping is off so characters such as = or & stay literal in the JSON body.
        Gson gson = (new GsonBuilder()).disableHtmlEscaping().create();
        DialogProgress.getInstance().registDialogProgress(view);
       // Only a number accepted by BaseValidation.isMobileNum is sent; any other input sends
       // nothing.
       if (BaseValidation.isMobileNum(tel)) {
            verificationBean.setUserPhone(tel);
            getCode(gson.toJson(verificationBean),verificationBean);
       }
    }

    private void getCode(String json,VerificationBeanString verificationBean){
        model.postVerificationCode(json, getCodeListener(),verificationBean);
    }

    private CommonResponseLogoListener getCodeListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                // Every outcome closes the dialog; only success shows the sent toast.
                DialogProgress.getInstance().unRegistDialogProgress();
                ToastUtil.showTips("验证码发送成功", view);
            }

            @Override
            public void onError(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

        };
    }


    public  void checkSmsCode(String userphone,String s){
        // Removes the smsCodeUserPhone value saved by an earlier multi-entry reply before the new
        // check.
        SharedPreferencesUtils.clear(view,"smsCodeUserPhone");
        PostVerification checkLoginSmsCodeBean = new PostVerification();
        checkLoginSmsCodeBean.setUserPhone(userphone);
        checkLoginSmsCodeBean.setVerifyCode(s);
        checkLoginSmsCodeBean.setVerifyType("8");
        Gson gson = (new GsonBuilder()).disableHtmlEscaping().create();
        if (BaseValidation.isMobileNum(userphone)) {
            checkLoginSmsCodeBean.setUserPhone(userphone);
            checkLoginSmsCode(gson.toJson(checkLoginSmsCodeBean),checkLoginSmsCodeBean);
        }
    }

    private void checkLoginSmsCode(String json, PostVerification postVerification){
        // The phone is handed to the listener so the multi-entry branch can store it.
        model.checkLoginSmsCode(json, checkLoginSmsCodeListener(postVerification.getUserPhone()),postVerification);
    }

    private CommonResponseLogoListener checkLoginSmsCodeListener(String userPhone) {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Type type = new TypeToken<List<CheckLoginSmsCodeBean>>(){}.getType();
                    List<CheckLoginSmsCodeBean> checkLoginSmsCodeBeans = new Gson().fromJson(result, type);
                    if(checkLoginSmsCodeBeans!=null && checkLoginSmsCodeBeans.size()>0) {
                        // Exactly one entry logs in at once with that entry. Two or more close the
                        // dialog, save the raw reply and the phone in preferences and open
                        // BranchActivity with branchType MYBUSINESS. An empty reply or list does
                        // nothing here.
                        if (checkLoginSmsCodeBeans.size() == 1) {
                            //调用验证码登录接口
                            CheckLoginSmsCodeBean checkLoginSmsCodeBean = checkLoginSmsCodeBeans.get(0);
                            loginBySignCode(checkLoginSmsCodeBean);

                        } else {
                            DialogProgress.getInstance().unRegistDialogProgress();
                            //多公司
                            SharedPreferencesUtils.putOrderData(view, "checkLoginSmsCodeJson",result);
                            SharedPreferencesUtils.putOrderData(view, "smsCodeUserPhone",userPhone);
                            BaseActivity.getForegroundActivity().openActivity(BranchActivity.class,"branchType", BranchActivity.MYBUSINESS, BaseActivity.ANIM_WX);
                        }
                    }
                }
            }

            @Override
            public void onError(String result) {
                // An error shows tv_error_code on the activity, then closes the dialog.
                view.tv_error_code.setVisibility(View.VISIBLE);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

        };
    }

    private void loginBySignCode(CheckLoginSmsCodeBean checkLoginSmsCodeBean){
        // Sends the chosen entry as the login body; the reply goes to a listener from
        // logoListener(), so storage and navigation match password login.
        Gson gson = (new GsonBuilder()).disableHtmlEscaping().create();
        model.loginBySignCode(gson.toJson(checkLoginSmsCodeBean), logoListener(),checkLoginSmsCodeBean);
    }
	
}
