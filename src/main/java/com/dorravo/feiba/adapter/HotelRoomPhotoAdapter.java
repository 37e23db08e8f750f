/*
 * A ListView/GridView adapter over a list of image addresses. It inflates one cell per position,
 * reuses cells through a ViewHolder kept in the view tag, and has Glide load the address into the
 * cell's ImageView. Taps are handled outside the adapter.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorravo.feiba.R;

import java.util.List;

/**
 * 图片网格（酒店图片、改签附件、报销发票），每格一张网络图片；点击由网格的 OnItemClickListener 处理。
 */
public class HotelRoomPhotoAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Kept by reference and may be null, in which case the grid is empty.
     */
    private final List<String> photoList;

    public HotelRoomPhotoAdapter(List<String> photoList, Context context) {
        this.photoList = photoList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Null-safe, so a null photo list simply shows no cells.
        return photoList == null ? 0 : photoList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up the ImageView only for new cells. Recycled cells carry their
        // holder in the tag, which avoids repeated findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hotel_room_photo, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image_room_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each bind starts a new Glide request into the same ImageView, which replaces any earlier
        // load on a recycled cell. The same no-image picture is used while loading and on failure.
        Glide.with(context).load(photoList.get(position))
                .apply(new RequestOptions().placeholder(R.mipmap.hotel_noimage).error(R.mipmap.hotel_noimage).centerCrop())
                .into(holder.image);
        return convertView;
    }

    private static class ViewHolder {
        ImageView image;
    }
}
