/*
 * Shows the hotel's photo URLs, taken from the host BranchActivity's hotel details, in a grid and
 * opens a HotelRoomPhotoDialog at the tapped photo. stepView uses the grid that initView binds, so
 * the view must be bound first.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.HotelRoomPhotoAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.HotelRoomPhotoDialog;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsBean;

import java.util.List;

/**
 * 酒店照片界面
 */
public class HotelRoomPhotoFragment extends BaseFragment {

    public static HotelRoomPhotoFragment newInstance(){
        HotelRoomPhotoFragment fragment = new HotelRoomPhotoFragment();
        return fragment;
    }

    public GridView gridview_hotel_photo;
    public HotelRoomPhotoAdapter adapter;
    public List<String> imageUrlList;
    public HotelDetailsBean hotelDetailsBean;

    @Override
    protected void stepView() {
        // Assumes the host context is a BranchActivity; the same URL list backs the grid and every
        // dialog opened from it.
        hotelDetailsBean = ((BranchActivity) mContext).getHotelDetailsBean();
        imageUrlList = hotelDetailsBean.getImageUrl();
        adapter = new HotelRoomPhotoAdapter(imageUrlList,mContext);
        gridview_hotel_photo.setAdapter(adapter);
        gridview_hotel_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog receives the whole list plus the tapped index, so it can start at
                // that photo; touching outside it closes it.
                HotelRoomPhotoDialog dialog = new HotelRoomPhotoDialog(imageUrlList,position,mContext);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    }

    @Override
    protected void initView(View rootView) {
        gridview_hotel_photo =  rootView.findViewById(R.id.gridview_hotel_photo);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the root element's layout parameters are not resolved against a
        // container.
        return inflater.inflate(R.layout.fragment_hotel_room_photo,null,false);
    }

}
