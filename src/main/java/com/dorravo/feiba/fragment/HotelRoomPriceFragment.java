/*
 * Shows one room type held by the host BranchActivity: up to four photos, its name, an optional
 * description, the minimum price rounded up to a whole number, the number of rate plans, and a
 * list of those plans. The rate-plan list is driven by HotelRoomPricePersenter, which sets up the
 * RecyclerView and is handed to the adapter. stepView reads the views bound in initView, so
 * initView must run first. The presenter is attached in newInstance and created in stepView when
 * it is missing.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.HotelRoomPriceAdapter;
import com.dorravo.feiba.adapter.HotelRoomPricePhotoAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsRatePlansBean;
import com.dorravo.feiba.fragment.presenter.HotelRoomPricePersenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 酒店图片。名称，价格
 */
public class HotelRoomPriceFragment extends BaseFragment {
    public static HotelRoomPriceFragment newInstance(){
        HotelRoomPriceFragment fragment = new HotelRoomPriceFragment();
        fragment.setPresenter(new HotelRoomPricePersenter(fragment));
        return fragment;
    }


    public GridView gridview_room_photo;
    public TextView tv_hotel_room_name;
    public TextView tv_hotel_list_price;
    public TextView tv_hotel_num;
    public TextView tv_hotel_room_price_content;
    public RecyclerView mRecyclerView;
    public HotelRoomPricePersenter presenter;
    public HotelRoomPriceAdapter adapter;
    public HotelRoomPricePhotoAdapter photoAdapter;
    /**
     * Collects the filtered photo URLs; the grid adapter is built on this list before it is filled
     * and is given it again through setData.
     */
    public List<String> newList = new ArrayList<>();
    public HotelDetailsRoomsBean detailsRoomsBean;
    public List<HotelDetailsRoomsRatePlansBean> ratePlans;

    @Override
    protected void stepView() {
        photoAdapter = new HotelRoomPricePhotoAdapter(newList,mContext);
        detailsRoomsBean = ((BranchActivity) mContext).getHotelDetailsRoomsBean();
        List<HotelDetailsRoomsBean.ImageUrl> imageUrl = detailsRoomsBean.getImageUrl();
        ((BranchActivity) mContext).getRooms();
        ratePlans = detailsRoomsBean.getRatePlans();
        // Consuming ACTION_MOVE keeps the photo grid from scrolling, while other events return
        // false so the grid still handles them, for example taps.
        gridview_room_photo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if(ev.getAction() == MotionEvent.ACTION_MOVE){
                    return true;
                }
                return false;
            }
        });

        if (imageUrl != null && imageUrl.size() != 0) {
            // Keeps, in order, only images whose size type is "1" and stops at four; six matching
            // entries yield the first four, and none yields an empty list.
            for (int j = 0; j < imageUrl.size(); j++) {
                if(!imageUrl.get(j).getSizeType().equals("1")){
                    continue;
                }
                newList.add(imageUrl.get(j).getUrl());
                if(newList.size() == 4){
                    break;
                }
            }
            // With no matching image the grid is hidden, the same as when the image list is null
            // or empty.
            if (newList.size() > 0) {
                photoAdapter.setData(newList);
                gridview_room_photo.setAdapter(photoAdapter);
            }else{
                gridview_room_photo.setVisibility(View.GONE);
            }
        }else{
            gridview_room_photo.setVisibility(View.GONE);
        }
        tv_hotel_room_name.setText(detailsRoomsBean.getRoomName());
        if(TextUtils.isEmpty(detailsRoomsBean.getDescription())){
            tv_hotel_room_price_content.setVisibility(View.GONE);
        }else{
            tv_hotel_room_price_content.setText(detailsRoomsBean.getDescription());
        }
        String minRoomPrice = detailsRoomsBean.getMinRoomPrice();
        // The price string is parsed as a decimal; "300" shows as 300, "299.00" equals its integer
        // part and shows as 299, while "299.5" does not, so the text before the last dot is taken
        // and one added, showing 300.
        BigDecimal bigDecimal= new BigDecimal(minRoomPrice);
        if(!minRoomPrice.contains(".")){
            tv_hotel_list_price.setText(bigDecimal.stripTrailingZeros().toPlainString());
        }else{
            // compareTo ignores scale, so trailing zeros after the dot do not count as a fraction.
            if(new BigDecimal(bigDecimal.intValue()).compareTo(bigDecimal) != 0){
                int price = Integer.valueOf(minRoomPrice.substring(0, minRoomPrice.lastIndexOf("."))).intValue() + 1;
                tv_hotel_list_price.setText(price+"");
            }else{
                tv_hotel_list_price.setText(bigDecimal.stripTrailingZeros().toPlainString());
            }
        }
        // The count is the size of the rate-plan list, e.g. three plans give "共3个产品".
        tv_hotel_num.setText("共"+detailsRoomsBean.getRatePlans().size()+"个产品");
        if (presenter == null) {
            setPresenter(new HotelRoomPricePersenter(this));
        }
        // The presenter configures the RecyclerView before the adapter built on that presenter
        // receives the rate plans.
        presenter.initRecyclerView(mRecyclerView);
        adapter = new HotelRoomPriceAdapter(presenter);
        adapter.setDatas(ratePlans);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void initView(View rootView) {
        gridview_room_photo =  rootView.findViewById(R.id.gridview_room_photo);
        tv_hotel_room_name =  rootView.findViewById(R.id.tv_hotel_room_name);
        tv_hotel_list_price =  rootView.findViewById(R.id.tv_hotel_list_price);
        tv_hotel_num =  rootView.findViewById(R.id.tv_hotel_num);
        tv_hotel_room_price_content =  rootView.findViewById(R.id.tv_hotel_room_price_content);
        mRecyclerView = rootView.findViewById(R.id.rv_hotel_room_price);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotel_room_price,container,false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden)
        {
            // Each time the fragment is shown again, the finish control of managerincl is set to
            // send the back broadcast, before the base class handles the change.
            managerincl.setFinish(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendBackBroadcast();
                }
            });
        }
        super.onHiddenChanged(hidden);
    }

    public void setPresenter(HotelRoomPricePersenter presenter) {
        this.presenter = presenter;
    }
}
