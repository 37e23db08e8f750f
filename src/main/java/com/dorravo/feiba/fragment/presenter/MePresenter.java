/*
 * Serves the "Me" screen with two requests made through the model. getMessageNum fetches unread
 * counts: a zero total builds the menu rows with initNoData, otherwise with initData and the
 * summed count. getPolicyList fetches policy items, groups them by businessType "1" to "4" into
 * numbered text blocks, and shows them in a MyPolicDialog. Building the menu rows is left entirely
 * to the model.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;

import com.dorravo.feiba.dialog.MyPolicDialog;
import com.dorravo.feiba.fragment.MeFragment;
import com.dorravo.feiba.fragment.model.MeModel;
import com.dorravo.feiba.fragment.model.bean.MeRespone;
import com.dorravo.feiba.fragment.model.bean.MyPolicyDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.UserMessageNumResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的 Me 的部分逻辑
 */

public class MePresenter {
    private MeFragment view;
    private MeModel model;

    public MePresenter(MeFragment fragment) {
        this.view = fragment;
        model = new MeModel(view);
    }

    public void getMessageNum() {
        model.getList(getMessageListener());
    }

    private CommonResponseLogoListener getMessageListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String s) {
                // A parse failure or a null response throws inside the try block. It is logged
                // with its stack trace and the adapter keeps its old rows.
                try {
                    UserMessageNumResponse response = new Gson().fromJson(s, UserMessageNumResponse.class);
                    int sysNum = response.getSysNum();
                    int orderNum = response.getOrderNum();
                    int auditNum = response.getAuditNum();


                    // Example: sys 2, order 0 and audit 3 give initData("5"). All three at zero
                    // give initNoData("").
                    if(sysNum==0 && orderNum==0 && auditNum==0)
                        view.meAdapter.setDatas(initNoData(""));
                    else
                        view.meAdapter.setDatas(initData(String.valueOf(sysNum + orderNum + auditNum)));

                } catch (Exception e) {
                    FeibaLog.e(e.getMessage(), e);
                }
            }

            @Override
            public void onError(String s) {
                FeibaLog.e(s);
            }

            @Override
            public void onFailure(String s) {
                FeibaLog.e(s);
            }
        };
    }

    public void getPolicyList() {
        model.getPolicyList(getPolicyListener());
    }

    /**
     *  我的首页 消息等
     */
    public ArrayList<MeRespone> initData(String num) {
        // Thin delegation; the model builds the row list from the count string.
        return model.initData(num);
    }
    /**
     * 我的首页 消息等
     */
    public ArrayList<MeRespone> initNoData(String num) {
        return model.initNoData(num);
    }

    /**
     * 我的 -> 我的政策 请求
     */
    private CommonResponseLogoListener getPolicyListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String s) {
                // A TypeToken carries the List<MyPolicyDetailsResponse> element type into Gson.
                Type type = new TypeToken<List<MyPolicyDetailsResponse>>() {
                }.getType();
                List<MyPolicyDetailsResponse> myPolicyDetailsResponses = new Gson().fromJson(s,type);

                List<MyPolicyDetailsResponse> resultPolicyDetailsResponse = new ArrayList<MyPolicyDetailsResponse>();
                // There is one text block per business type, each with its own counter, so
                // numbering restarts at 1 for every type.
                String orderPolicy="";
                String hotelPolicy="";
                String trainPolicy="";
                String carPolicy = "";
                if(myPolicyDetailsResponses!=null && myPolicyDetailsResponses.size()>0){
                    int finalAir = 0;
                    int finalHrt = 0;
                    int finalTrain = 0 ;
                    int finalCar = 0;
                    // Each item is matched against all four types, and items of any other type are
                    // dropped. Example: types 1, 2, 1 with contents A, B, C give orderPolicy
                    // "1.A\n2.C\n" and hotelPolicy "1.B\n".
                    for (int i=0; i<myPolicyDetailsResponses.size();i++){
                        if(myPolicyDetailsResponses.get(i).getBusinessType().equals("1")){
                            finalAir = finalAir +1;
                            orderPolicy =  orderPolicy + finalAir + "." + myPolicyDetailsResponses.get(i).getItemContent() + "\n";
                        }
                        if(myPolicyDetailsResponses.get(i).getBusinessType().equals("2")) {
                            finalHrt = finalHrt + 1;
                            hotelPolicy = hotelPolicy + finalHrt + "." + myPolicyDetailsResponses.get(i).getItemContent() + "\n";
                        }
                        if(myPolicyDetailsResponses.get(i).getBusinessType().equals("3")) {
                            finalTrain= finalTrain + 1;
                            trainPolicy = trainPolicy + finalTrain + "." +myPolicyDetailsResponses.get(i).getItemContent() + "\n";
                        }
                        if(myPolicyDetailsResponses.get(i).getBusinessType().equals("4")) {
                            finalCar= finalCar + 1;
                            carPolicy = carPolicy + finalCar + "." +myPolicyDetailsResponses.get(i).getItemContent() + "\n";
                        }

                    }

                }



                // The trailing newline is cut off, so "1.A\n2.C\n" becomes "1.A\n2.C". Types 1 to
                // 3 always get an entry, with "暂无" when empty, so the result always starts with
                // three entries in type order.
                if(!TextUtils.isEmpty(orderPolicy)){
                    MyPolicyDetailsResponse myPolicyDetailsResponse = new MyPolicyDetailsResponse();
                    myPolicyDetailsResponse.setItemContent(orderPolicy.substring(0,orderPolicy.length()-1));
                    myPolicyDetailsResponse.setBusinessType("1");
                    resultPolicyDetailsResponse.add(myPolicyDetailsResponse);
                }else{
                    MyPolicyDetailsResponse myPolicyDetailsResponse = new MyPolicyDetailsResponse();
                    myPolicyDetailsResponse.setItemContent("暂无");
                    myPolicyDetailsResponse.setBusinessType("1");
                    resultPolicyDetailsResponse.add(myPolicyDetailsResponse);
                }

                if(!TextUtils.isEmpty(hotelPolicy)){
                    MyPolicyDetailsResponse myPolicyDetailsResponse = new MyPolicyDetailsResponse();
                    myPolicyDetailsResponse.setItemContent(hotelPolicy.substring(0,hotelPolicy.length()-1));
                    myPolicyDetailsResponse.setBusinessType("2");
                    resultPolicyDetailsResponse.add(myPolicyDetailsResponse);
                }else{
                    MyPolicyDetailsResponse myPolicyDetailsResponse = new MyPolicyDetailsResponse();
                    myPolicyDetailsResponse.setItemContent("暂无");
                    myPolicyDetailsResponse.setBusinessType("2");
                    resultPolicyDetailsResponse.add(myPolicyDetailsResponse);
                }

                if(!TextUtils.isEmpty(trainPolicy)){
                    MyPolicyDetailsResponse myPolicyDetailsResponse = new MyPolicyDetailsResponse();
                    myPolicyDetailsResponse.setItemContent(trainPolicy.substring(0,trainPolicy.length()-1));
                    myPolicyDetailsResponse.setBusinessType("3");
                    resultPolicyDetailsResponse.add(myPolicyDetailsResponse);
                }else {
                    MyPolicyDetailsResponse myPolicyDetailsResponse = new MyPolicyDetailsResponse();
                    myPolicyDetailsResponse.setItemContent("暂无");
                    myPolicyDetailsResponse.setBusinessType("3");
                    resultPolicyDetailsResponse.add(myPolicyDetailsResponse);
                }

                // Type 4 has no placeholder, so the list holds four entries only when car policy
                // text exists.
                if(!TextUtils.isEmpty(carPolicy)){
                    MyPolicyDetailsResponse myPolicyDetailsResponse = new MyPolicyDetailsResponse();
                    myPolicyDetailsResponse.setItemContent(carPolicy.substring(0,carPolicy.length()-1));
                    myPolicyDetailsResponse.setBusinessType("4");
                    resultPolicyDetailsResponse.add(myPolicyDetailsResponse);
                }

                DialogProgress.getInstance().unRegistDialogProgress();
                // The dialog is created on view.mContext after the progress dialog is closed.
                MyPolicDialog myPolicDialog = new MyPolicDialog(view.mContext,resultPolicyDetailsResponse);
                myPolicDialog.show();
            }

            @Override
            public void onFailure(String s) {
                // Failure and error both call view.isLoading(false) rather than DialogProgress.
                view.isLoading(false);
            }

            @Override
            public void onError(String s) {
                view.isLoading(false);
            }
        };
    }

}
