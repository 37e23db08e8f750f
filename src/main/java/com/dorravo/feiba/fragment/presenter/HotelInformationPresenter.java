/*
 * Fills the hotel detail fragment's views from a HotelDetailsBean and starts an image request
 * through the model. The presenter keeps the fragment and a HotelInfoModel built from it. initView
 * writes straight into the fragment's public view fields, hiding a row when its source string is
 * empty. getImageData hands the model a listener that only logs each outcome.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.HotelInformationFragment;
import com.dorravo.feiba.fragment.model.HotelInfoModel;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;

/**
 * 详情页面的presenter层
 */
public class HotelInformationPresenter {
	public HotelInformationFragment view;
	public HotelInfoModel model;
	public HotelInformationPresenter(HotelInformationFragment activity) {
		this.view = activity;
		model = new HotelInfoModel(activity);
	}
	/**
	 * 填充详情
	 * @param bean
	 */
	public void initView(HotelDetailsBean bean) {
		if(TextUtils.isEmpty(bean.getHotelName())){
			view.tv_hotel_information_name.setVisibility(View.GONE);
		}else{
			view.tv_hotel_information_name.setText(bean.getHotelName());
		}
		// The map image URL is the service base plus the bean's coordinates as query parameters;
		// for example, lat 30.5 and lon 114.3 give "/hotel/mapImage?lat=30.5&lon=114.3" after the
		// base.
		String url = ConfigInterFace.Service+"/hotel/mapImage?lat="+bean.getLatitude()+"&lon="+bean.getLongitude();
		Glide.with(view.mContext).load(url).into(view.image_map);

		if(TextUtils.isEmpty(bean.getDescription())){
			view.tv_hotel_info.setVisibility(View.GONE);
			view.rl_hotel_information.setVisibility(View.GONE);
		}else{
			view.tv_hotel_info.setText((Html.fromHtml(bean.getDescription())));
		}
		// The line count is only known after the text is laid out, so the check is posted to run
		// later. It shows rl_hotel_information only when the description wraps past two lines. An
		// empty description has no lines, so the GONE set above stays.
		view.tv_hotel_info.post(new Runnable() {
			@Override
			public void run() {
				if (view.tv_hotel_info.getLineCount() > 2) {
					view.rl_hotel_information.setVisibility(View.VISIBLE);
				}else{
					view.rl_hotel_information.setVisibility(View.GONE);
				}
			}
		});

		view.tv_hotel_address.setText(bean.getAddress());
		// A missing opening year shows "暂无" and keeps the row, while a missing renovation year or
		// room count hides its whole row.
		if(TextUtils.isEmpty(bean.getEstablishmentDate())){
			view.tv_hotel_kaiye.setText("暂无");
		}else{
			view.tv_hotel_kaiye.setText(bean.getEstablishmentDate()+"年");
		}
		if(TextUtils.isEmpty(bean.getRenovationDate())){
			view.ll_zhuangxiu.setVisibility(View.GONE);
		}else{
			view.tv_hotel_renovation_date.setText(bean.getRenovationDate()+"年");
		}
		if(TextUtils.isEmpty(bean.getRoomTotalAmount())){
			view.ll_kefang.setVisibility(View.GONE);
		}else{
			view.tv_room_num.setText(bean.getRoomTotalAmount()+"间");
		}
		view.tv_hotel_zhengce.setText(bean.getDepartureNotice());
	}

	public void getImageData(String startDate, String endDate) {
		model.getImage(getImageListener(), startDate, endDate);
	}

	/**
	 * Each of the three callbacks only logs the string it receives; nothing from the response
	 * reaches the views.
	 */
	private CommonResponseLogoListener getImageListener() {
		return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String obj) {
                FeibaLog.e(obj);
            }

            @Override
            public void onError(String obj) {
                FeibaLog.e(obj);
            }
            @Override
            public void onFailure(String obj) {
                FeibaLog.e(obj);
            }
        };
	}

}
