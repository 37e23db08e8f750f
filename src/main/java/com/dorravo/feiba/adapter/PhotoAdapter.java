/*
 * A RecyclerView adapter for picked photo paths plus one trailing add cell. getItemCount and
 * getItemViewType together decide whether that cell exists. Photo cells are loaded by Glide,
 * either from a remote address or from a local file.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorravo.feiba.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 已选图片网格，末尾一格是“添加”（类型 TYPE_ADD），满 MAX 张后不再显示添加格。
 * 点击由页面的 RecyclerItemClickListener 处理：添加格打开 PhotoPicker，图片格打开 PhotoPreview。
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;

    /**
     * Upper bound on cells shown, counting the add cell while it is present.
     */
    public static final int MAX = 4;

    private final ArrayList<String> photoPaths;
    private final LayoutInflater inflater;
    private final Context mContext;

    public PhotoAdapter(Context mContext, ArrayList<String> photoPaths) {
        this.photoPaths = photoPaths;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_photo_adapter, parent, false);
        return new PhotoViewHolder(root);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // The add cell has no backing path, so it returns before photoPaths is indexed.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivPhoto.setImageResource(R.mipmap.photo_add);
            return;
        }
        String path = photoPaths.get(position);
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                .error(R.drawable.__picker_ic_broken_image_black_48dp);
        // 网络图片按地址加载，其余按本地文件加载
        if (path.contains("http")) {
            Glide.with(mContext).load(path).apply(options).into(holder.ivPhoto);
        } else {
            Glide.with(mContext).load(Uri.fromFile(new File(path))).apply(options).into(holder.ivPhoto);
        }
    }

    @Override
    public int getItemCount() {
        // One extra for the add cell, capped at MAX. Examples: 0 photos give 1 cell, 3 photos give
        // 4, and 4 or more give 4 cells with no add cell.
        int count = photoPaths.size() + 1;
        return count > MAX ? MAX : count;
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the position just after the last photo. Example: 3 photos make position
        // 3 the add cell. With 4 photos, positions 0–3 are all photos.
        return (position == photoPaths.size() && position != MAX) ? TYPE_ADD : TYPE_PHOTO;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivPhoto;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
        }
    }
}
