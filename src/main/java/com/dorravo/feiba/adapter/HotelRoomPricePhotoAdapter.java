/*
 * Supplies room photos to a list-style view, loading each URL into a recycled holder with Picasso
 * and opening a HotelRoomPhotoDialog at the tapped position.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.HotelRoomPhotoDialog;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HotelRoomPricePhotoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/** 列表数据 */
	private List<String> photoList;

	public HotelRoomPricePhotoAdapter(List<String> photoList, Context context) {
		super();
		this.photoList = photoList;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list without notifying; callers must call notifyDataSetChanged for the view to
	 * redraw.
	 */
	public void setData(List<String> photoList){
		this.photoList = photoList;
	}

	@Override
	public int getCount() {
		// A null list throws here; only getView checks for null.
		return photoList.size();
	}

	@Override
	public Object getItem(int position) {

		return photoList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null;
			// 判断View的状态
			if (convertView == null) {
				// 初始化ViewHolder，并获取item布局
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_hotel_room_photo, null);
				// 获取id
				holder.image = (ImageView) convertView.findViewById(R.id.image_room_photo);
				// Storing the holder on the view lets a recycled view skip findViewById.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (photoList == null || photoList.size() == 0){
				holder.image.setImageResource(R.mipmap.hotel_noimage);
			}else {
				// Adds a time query parameter from TimeUtils.getNowDates() to each URL; the
				// no-image resource shows while loading and on failure.
				String url = photoList.get(position)+"?time="+TimeUtils.getNowDates();

				Picasso.with(convertView.getContext()).load(url)
						.placeholder(R.mipmap.hotel_noimage)
						.error(R.mipmap.hotel_noimage)
						.into(holder.image);
			}

			final View finalConvertView = convertView;
			holder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// photoList is read when the tap happens, so the dialog gets the list current
					// at that moment together with the tapped position.
					HotelRoomPhotoDialog dialog = new HotelRoomPhotoDialog(photoList,position,finalConvertView.getContext());
					dialog.show();
				}
			});
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());

		}
		return convertView;
	}

	public class ViewHolder {
		// 图片
		ImageView image;
	}
}
