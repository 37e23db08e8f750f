/*
 * Runs the SMS-code login for the business fragment. It turns the login bean into JSON and sends
 * it through the model, and on success it stores the user data in shared preferences. It then
 * checks the local city table: if the table is empty it first fetches and saves the city list, and
 * only then opens the main screen; otherwise it opens the main screen at once. The parsed login
 * reply is kept in the public field response, which the city-list listener reads later to choose
 * the main activity, so getList expects a completed login. The listeners close the shared progress
 * dialog when their request ends.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.activity.MainEmbeddedActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.fragment.MyBusinessFragment;
import com.dorravo.feiba.fragment.model.MyBusinessModel;
import com.dorravo.feiba.fragment.model.bean.CheckLoginSmsCodeBean;
import com.dorravo.feiba.fragment.model.bean.CityListBeanString;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.WrongBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityAllListOutDaoImpl;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.util.ToastUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class MyBusinessPresenter {



    /**
     * Built from the same fragment in the constructor, so the model and presenter always serve one
     * view.
     */
    private MyBusinessModel model;
    public MyBusinessFragment view;
    public MyBusinessPresenter(MyBusinessFragment view ){
        this.view = view;
        this.model = new MyBusinessModel(this.view);
    }

    public void loginBySignCode(CheckLoginSmsCodeBean checkLoginSmsCode){
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(checkLoginSmsCode);
        model.loginBySignCode(json,loginBySignCodeListener(),checkLoginSmsCode);
    }

    /**
     * Written by the login listener and read by the city-list listener to pick the main activity,
     * so it must hold a parsed login before a city-list reply arrives.
     */
    public LoginUserString response;
    private CommonResponseLogoListener loginBySignCodeListener(){
        CommonResponseLogoListener listener = new  CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                try {
                      // Any exception from parsing to navigation is caught below, and the only
                      // visible result is that the dialog closes.
                      response = GsonTools.changeGsonToBean(result,LoginUserString.class);
                    //存储用户信息
                SharedPreferencesUtils.putUserLogoData(view.mContext,response);
                // The same user data is saved twice: once through putUserLogoData, and once as
                // plain JSON under the "uploadImage" key of the order preferences.
                Gson gson = new Gson();
                String userModel = gson.toJson(response);
                SharedPreferencesUtils.putOrderData(view.mContext, "uploadImage",userModel);
                //获取城市列表
                CityAllListOutDaoImpl cityAllListInDao = new CityAllListOutDaoImpl(view.mContext);
                    List<CityListBeanString> list = cityAllListInDao.select();

                    // A null or empty local table triggers a network fetch; the dialog stays open
                    // until that fetch's listener closes it.
                    if (list==null||list.size()==0) {
                        getList();
                    } else {
                        DialogProgress.getInstance().unRegistDialogProgress();
                        // Only the exact flag "1" opens MainEmbeddedActivity; "0", an empty value
                        // or null all fall through to MainActivity.
                        if (!TextUtils.isEmpty(response.getIsOpenAppVersionControl())&&response.getIsOpenAppVersionControl().equals("1")){
                            BaseActivity.getForegroundActivity().openActivity(MainEmbeddedActivity.class, BaseActivity.ANIM_WX);
                        }else {
                            BaseActivity.getForegroundActivity().openActivity(MainActivity.class, BaseActivity.ANIM_WX);
                        }

                        // Runs after the new activity is launched, so the screen returned by
                        // getForegroundActivity is finished only once the main screen has been
                        // requested.
                        BaseActivity.getForegroundActivity().finish();
                    }
                }catch (Exception e){
                    DialogProgress.getInstance().unRegistDialogProgress();
                }
            }
            @Override
            public void onFailure(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String result) {
                // An empty error body skips parsing and goes straight to closing the dialog;
                // otherwise the server's message is shown as a toast.
                if(!TextUtils.isEmpty(result)){
                    Gson gson = new Gson();
                    WrongBeanString wrongBean = gson.fromJson(result,WrongBeanString.class);
                    if(wrongBean!=null){
                        ToastUtil.showTips(wrongBean.getMessage(),view.mContext);
                    }
                }
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    public void getList(){
        model.getList(getListListener());
    }
    private CommonResponseLogoListener getListListener(){
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                try {

                // A TypeToken keeps the generic element type, which erasure would lose, so Gson
                // builds CityListBeanString items instead of maps.
                Type type = new TypeToken<List<CityListBeanString>>(){}.getType();
                Gson gson = new Gson();
                List<CityListBeanString> list = gson.fromJson(result, type);
                //存储城市列表
                CityAllListOutDaoImpl cityAllListInDao = new CityAllListOutDaoImpl(view.mContext);
                // Saving the list means the next login finds a non-empty table and skips this
                // request.
                cityAllListInDao.insertList(list);
                DialogProgress.getInstance().unRegistDialogProgress();
                if (!TextUtils.isEmpty(response.getIsOpenAppVersionControl())&&response.getIsOpenAppVersionControl().equals("1")){
                    BaseActivity.getForegroundActivity().openActivity(MainEmbeddedActivity.class, BaseActivity.ANIM_WX);
                }else {
                    BaseActivity.getForegroundActivity().openActivity(MainActivity.class, BaseActivity.ANIM_WX);
                }
                BaseActivity.getForegroundActivity().finish();
                }catch (Exception e){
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
        return listener;
    }

    public void initRecyclerView(RecyclerView listView){
        Resources resources = view.mContext.getResources();
        // The pixel size of the head_name_size dimension becomes the divider's third argument; the
        // divider colour is white.
        int marginleft = resources.getDimensionPixelSize(R.dimen.head_name_size);
        final Context context = view.mContext;
        listView.setHasFixedSize(true);
        // 设置列表布局为线性布局 默认实现了回收利用
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        listView.setLayoutManager(layoutManager);
        // 设置列表垂直分割线
        listView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, marginleft,context.getResources().getColor(R.color.white)));    }

}
