/*
 * Shows a hotel's introduction page inside BranchActivity. stepView takes the HotelDetailsBean the
 * activity already holds, passes it to the presenter's initView, and splits three comma-separated
 * amenity strings into three grids, hiding any section whose string yields nothing. initView must
 * have run before stepView, because stepView uses the views it looks up. Taps toggle the
 * description between three ellipsized lines and its full text, dial the hotel's phone or show a
 * notice when none is set, and hand the bean back to the activity before broadcasting a request to
 * open the map detail.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.HotelFacilitiesAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRequest;
import com.dorravo.feiba.fragment.presenter.HotelInformationPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *  酒店介绍
 */
public class HotelInformationFragment extends BaseFragment implements View.OnClickListener{
	/** 酒店介绍 */
	public RelativeLayout rl_hotel_information;
	/** 酒店开业时间 */
	public TextView tv_hotel_kaiye;
	/** 酒店房间数 */
	public TextView tv_room_num;
	/** 酒店地址 */
	public TextView tv_hotel_address;
	/** 酒店信息 */
	public TextView tv_hotel_info;
	/** 酒店箭头背景 */
	public RelativeLayout rl_information_header;
	/** 服务器信息 */
	public RelativeLayout rl_information_service;
	/** 前台介绍 */
	public LinearLayout ll_kefang;
	/** 装修时间 */
	public LinearLayout ll_zhuangxiu;
	/** 打电话 */
	public TextView tv_callphone;
	/** 导航地图*/
	public TextView tv_go_map;
	/** 导航图片*/
	public ImageView image_map;
	/** 打电话图片 */
	public ImageView image_phone;
	/** 房间装修时间 */
	public TextView tv_hotel_renovation_date;
	/** 其他政策*/
	public TextView tv_hotel_zhengce;
	/** 酒店详情*/
	public HotelDetailsBean hotelDetailsBean;
	/** p层 */
	public HotelInformationPresenter presenter;
	/**
	 * Arrow beside the expand label; onClick swaps it between the up and down arrow images.
	 */
	public ImageView image_sign;
	public HotelDetailsRequest detailsRequest;
	/**
	 * Label under the description that onClick switches between the expand and collapse texts.
	 */
	public TextView tv_hotel_information;
	/** 酒店介绍item*/
	public GridView gridview_facilities,gridview_entertainment,gridview_hotel_service;
	/**
	 * Containers of the three amenity grids; stepView hides a whole container when its amenity
	 * string gives no entries.
	 */
	public TextView tv_hotel_information_name,tv_hotel_information_star;
	private LinearLayout ll_basic_facilities,ll_leisure_entertainment,ll_hotel_service;
	/**
	 * Each of these three lists is replaced in stepView by the fixed-size list from Arrays.asList,
	 * so adding to or removing from them afterwards throws UnsupportedOperationException.
	 */
	public List<String> facilitiesList = new ArrayList<String>();
	public List<String> roomMassageList = new ArrayList<String>();
	public List<String> serviceAmenitiesList = new ArrayList<String>();
	/**
	 * Ends up pointing at the adapter of the last grid that got one, not the first.
	 */
	public HotelFacilitiesAdapter facilitiesAdapter;
	public RelativeLayout rl_information_room_service;
	/**两个网络请求都已完成*/
	public int isNetFinish = 0;
	/**
	 * True while the description is collapsed, so the first tap on the header expands it.
	 */
	boolean flag = true;

	public static HotelInformationFragment newInstance() {
		HotelInformationFragment fragment = new HotelInformationFragment();
        // Use this factory instead of the constructor. The presenter is attached here, and
        // stepView attaches one itself when the system recreated the fragment without it.
        fragment.setPresenter(new HotelInformationPresenter(fragment));
        return fragment;
    }
	
	public void setPresenter(HotelInformationPresenter presenter) {
        this.presenter = presenter;
    }
	@Override
	protected View inflateLayout(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// With a null root the layout is only built here, not attached; the layout_ attributes of
		// its root element are not applied against the container.
		return inflater.inflate(R.layout.fragment_hotel_information, null, false);
	}

	@Override
	protected void initView(View view) {
		image_phone 				= (ImageView)view.findViewById(R.id.image_phone);
		image_map 				= (ImageView)view.findViewById(R.id.image_map);
		ll_zhuangxiu 				= (LinearLayout)view.findViewById(R.id.ll_zhuangxiu);
		ll_kefang 				= (LinearLayout)view.findViewById(R.id.ll_kefang);
		rl_hotel_information 		= (RelativeLayout)view.findViewById(R.id.rl_hotel_information);
		rl_information_header 	= (RelativeLayout)view.findViewById(R.id.rl_information_header);
		rl_information_service 	= (RelativeLayout)view.findViewById(R.id.rl_information_service);
		tv_hotel_info				= (TextView)view.findViewById(R.id.tv_hotel_info);
		tv_hotel_address 			= (TextView)view.findViewById(R.id.tv_hotel_address);
		tv_hotel_kaiye 			= (TextView)view.findViewById(R.id.tv_hotel_kaiye); 
		tv_room_num 				= (TextView)view.findViewById(R.id.tv_room_num); 
		tv_callphone 				= (TextView)view.findViewById(R.id.tv_callphone); 
		tv_go_map 				= (TextView)view.findViewById(R.id.tv_go_map); 
		tv_hotel_renovation_date 	= (TextView)view.findViewById(R.id.tv_hotel_renovation_date); 
		tv_hotel_zhengce 			= (TextView)view.findViewById(R.id.tv_hotel_zhengce); 
		tv_hotel_information_name = (TextView)view.findViewById(R.id.tv_hotel_information_name);
		tv_hotel_information_star = (TextView)view.findViewById(R.id.tv_hotel_information_star);
		tv_hotel_information 		= (TextView)view.findViewById(R.id.tv_hotel_information);
		image_sign 				= (ImageView)view.findViewById(R.id.image_sign);
		gridview_facilities 		= (GridView)view.findViewById(R.id.gridview_facilities);
		gridview_entertainment 	= (GridView)view.findViewById(R.id.gridview_entertainment);
		gridview_hotel_service 	= (GridView)view.findViewById(R.id.gridview_hotel_service);
		ll_basic_facilities 		= (LinearLayout)view.findViewById(R.id.ll_basic_facilities);
		ll_leisure_entertainment 	= (LinearLayout)view.findViewById(R.id.ll_leisure_entertainment);
		ll_hotel_service 			= (LinearLayout)view.findViewById(R.id.ll_hotel_service);
		rl_information_room_service 	= (RelativeLayout)view.findViewById(R.id.rl_information_room_service);
	}

	/**
	 * Requires the host activity to be BranchActivity, since the context is cast to it to read the
	 * shared hotel details.
	 */
	@Override
	protected void stepView() {
		//第一步从activity中拿到酒店详情数据
		hotelDetailsBean = ((BranchActivity)mContext).getHotelDetailsBean();
		//p层初始化视图
		if (presenter == null) {
			setPresenter(new HotelInformationPresenter(this));
		}
		presenter.initView(hotelDetailsBean);
		// Serves the basic-facilities grid; the other two grids each get a new adapter so every
		// grid keeps its own list rather than all showing the last list set.
		facilitiesAdapter = new HotelFacilitiesAdapter(mContext);
		rl_hotel_information.setOnClickListener(this);
		tv_callphone.setOnClickListener(this);
		tv_go_map.setOnClickListener(this);
		//实例化gridview
		String generalAmenities = hotelDetailsBean.getGeneralAmenities();
		if(generalAmenities != null && generalAmenities.length() != 0) {
			// For example "WiFi,Parking,Gym" splits into three entries, which become three grid
			// items.
			facilitiesList = Arrays.asList(generalAmenities.split(","));
			// A string of only commas, such as ",,", splits to an empty array because split drops
			// trailing empty strings; that is how this else branch is reached.
			if(facilitiesList != null && facilitiesList.size() > 0) {
				facilitiesAdapter.setData(facilitiesList);
				gridview_facilities.setAdapter(facilitiesAdapter);
			}else {
				ll_basic_facilities.setVisibility(View.GONE);
			}
		}else {
			ll_basic_facilities.setVisibility(View.GONE);
		}
		String recreationAmenities = hotelDetailsBean.getRecreationAmenities();
		if(recreationAmenities != null && recreationAmenities.length() > 0) {
			roomMassageList = Arrays.asList(recreationAmenities.split(","));
			if(roomMassageList != null && roomMassageList.size() > 0) {
				facilitiesAdapter = new HotelFacilitiesAdapter(mContext);
				facilitiesAdapter.setData(roomMassageList);
				gridview_entertainment.setAdapter(facilitiesAdapter);
			}else {
				ll_leisure_entertainment.setVisibility(View.GONE);
			}
		}else {
			ll_leisure_entertainment.setVisibility(View.GONE);
		}
		String serviceAmenities = hotelDetailsBean.getServiceAmenities();
		if(serviceAmenities != null && serviceAmenities.length() > 0) {
			serviceAmenitiesList = Arrays.asList(serviceAmenities.split(","));
			if(serviceAmenitiesList != null && serviceAmenitiesList.size() > 0) {
				facilitiesAdapter = new HotelFacilitiesAdapter(mContext);
				facilitiesAdapter.setData(serviceAmenitiesList);
				gridview_hotel_service.setAdapter(facilitiesAdapter);
			}else {
				ll_hotel_service.setVisibility(View.GONE);
			}
		}else {
			ll_hotel_service.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// All three clickable views share this listener, registered in stepView.
		switch (v.getId()) {
			//查看更多
			case R.id.rl_hotel_information:
				if(flag) {
					flag = false;
					tv_hotel_info.setEllipsize(null);
					// flag is false at this point, so this lifts the single-line limit and, with
					// ellipsizing cleared, the whole description shows.
					tv_hotel_info.setSingleLine(flag);
					tv_hotel_information.setText("收起");
					DataBinding.loadImageUrl(image_sign,R.mipmap.hoteldetailsarrowup,mContext);
				}else {
					flag = true;
					tv_hotel_info.setEllipsize(TextUtils.TruncateAt.END);
					// Restores the collapsed form: a fixed height of three lines with the overflow
					// cut off by an ellipsis at the end.
					tv_hotel_info.setLines(3);
					tv_hotel_information.setText("查看更多");
					DataBinding.loadImageUrl(image_sign,R.mipmap.hoteldetailsarrow,mContext);
				}
				break;
			//拨打电话
			case R.id.tv_callphone:
				//电话
				String phone = hotelDetailsBean.getPhone();
				// Null and empty phone numbers both land here; only a non-empty number reaches
				// call.
				if(phone == null || phone.length() == 0 ) {
						NotCancelDialog mDialog = 
							new NotCancelDialog(mContext, "提示", "酒店电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
							   @Override
							   public void onResult(boolean flag, Bundle bundle) {
							   }
							   
						   }, true, "确定");
						// The dialog must be closed with its button; its callback does nothing, so
						// it only informs the user.
						mDialog.setCanceledOnTouchOutside(false);
						mDialog.show();
				}else {
					call(phone);
				}
				break;
			case R.id.tv_go_map:
				// Written before the broadcast is sent, so the preference is already stored when a
				// receiver handles the map request.
				SharedPreferencesUtils.putOrderData(mContext,"OnClickType","1");
				((BranchActivity)mContext).setHotelDetailsBean(hotelDetailsBean);
				// Asks the activity, through its AMAPDETAIL action, to show the map detail for the
				// bean just handed back.
				sendGoBroadcast(BranchActivity.AMAPDETAIL);
				break;
			default:
				break;
		}
	}
	
}
