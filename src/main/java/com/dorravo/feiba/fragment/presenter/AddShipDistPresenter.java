/*
 * Backs the add-or-edit shipping address screen. Form input is checked through
 * AddShipDistValidation, and initRecyclerView sets up a RecyclerView the fragment passes in. Add,
 * update and district requests go to AddShipDistModel with callbacks built here. The district
 * reply is parsed from JSON into CityPickBean objects and stored through CityPickDaoImpl. Add and
 * update replies close the shared DialogProgress spinner and make the fragment broadcast, and the
 * add reply also stores the new address id in the fragment's _id.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.AddShipDistFrament;
import com.dorravo.feiba.fragment.model.AddShipDistModel;
import com.dorravo.feiba.fragment.model.bean.AddressBeanSignString;
import com.dorravo.feiba.fragment.model.bean.AirLists;
import com.dorravo.feiba.fragment.model.bean.CityPickBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityPickDaoImpl;
import com.dorravo.feiba.utils.validation.AddShipDistValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class AddShipDistPresenter {
    private AddShipDistFrament view;
    private AddShipDistModel model;
    AddShipDistValidation mAddShipDistValidation = new AddShipDistValidation();

    public AddShipDistPresenter(AddShipDistFrament view) {
        this.view = view;
        model = new AddShipDistModel(view);
    }


    /*
     *判断添加的正确性
	 */
    public boolean isValidation(String receiver, String mobile,
                                String address, String location, Context context) {
        // The four fields are forwarded unchanged, and LogoValiBtn's result is returned as is.
        return mAddShipDistValidation.LogoValiBtn(receiver, mobile, address,
                location, context);
    }

    /**
     * 初始化recyclerview
     */
    public void initRecyclerView(RecyclerView mrecyclerview) {
        // Divider thickness in whole pixels, read from the dimension resource.
        int lineWidth = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context context = view.mContext;
        // Declaring a fixed size lets RecyclerView skip re-measuring itself when adapter contents
        // change.
        mrecyclerview.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mrecyclerview.setLayoutManager(layoutManager);
        mrecyclerview.addItemDecoration(new DividerItemDecoration(context,
                LinearLayoutManager.VERTICAL, lineWidth, context
                .getResources().getColor(R.color.color_line)));
    }

    /**
     * 把json数据解析出来，
     *
     * @param json
     * @return
     */
    public List<CityPickBean> parseJson(String json) {
        List<CityPickBean> bean = null;
        try {
            // The anonymous TypeToken subclass keeps the generic List<CityPickBean> type, which a
            // plain class literal would lose, so Gson builds CityPickBean elements rather than
            // maps.
            Type listType = new TypeToken<List<CityPickBean>>() {
            }.getType();
            Gson gson = new Gson();
            bean = gson.fromJson(json, listType);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
            return null;

        }
        return bean;
    }

    /*
	 * 获取城市回调
	 */
    private CommonResponseLogoListener getDistrictListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {

            // Errors and failures are ignored here: nothing is logged and nothing is saved.
            @Override
            public void onError(String message) {

            }

            @Override
            public void onResponse(String response) {
                // The parsed list goes straight to the database, and a null from parseJson is
                // passed on as is.
                List<CityPickBean> lists = parseJson(response);
                saveList(lists);
            }

            @Override
            public void onFailure(String message) {

            }
        };

        return listener;
    }

    /**
     * 网络获取城市列表
     */

    public void prepareDistrictListener() {
        // Starts fetching the district list; the result is stored by saveList rather than returned
        // to the caller.
        model.getDistrict(getDistrictListener());
    }

    public void addAddressListener(AddressBeanSignString setAddressBean,
                                   String districList) {
        // The model receives the district list string and the address bean, and getAddressListener
        // handles its reply.
        model.addAddress(districList, getAddressListener(), setAddressBean);
    }

    public void updateAddressListener(AddressBeanSignString setAddressBean,
                                      String districList, String id) {
        // The id tells the model which address record to update.
        model.upodateAddress(districList, updateAddressListener(),
                setAddressBean, id);
    }

    /**
     * 得到添加地址回调
     *
     * @return
     */
    private CommonResponseLogoListener getAddressListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String response) {
                AirLists model = GsonTools.changeGsonToBean(response, AirLists.class);
                // The server's id is stored in the fragment's _id before the broadcast. A missing
                // or non-numeric id makes parseInt throw here, so the spinner is not closed and no
                // broadcast is sent.
                view._id = Integer.parseInt(model.getId());
                DialogProgress.getInstance().unRegistDialogProgress();
                view.sendBoardCast();
            }

            @Override
            public void onError(String message) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String message) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };

        return listener;
    }

    /**
     * 得到修改地址回调
     *
     * @return
     */
    private CommonResponseLogoListener updateAddressListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String response) {
                // The reply body is not read; any successful response closes the spinner and
                // triggers the broadcast.
                DialogProgress.getInstance().unRegistDialogProgress();
                view.sendBoardCast();
            }

            @Override
            public void onError(String message) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String message) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };

        return listener;
    }

    /**
     * 保存城市返回数据
     */
    public void saveList(List<CityPickBean> lists) {
        // A new DAO is built from the fragment's Context on each save.
        CityPickDaoImpl mCityPickDaoImpl = new CityPickDaoImpl(view.mContext);
        mCityPickDaoImpl.insertList(lists);
    }
}
