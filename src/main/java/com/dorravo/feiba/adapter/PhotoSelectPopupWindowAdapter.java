/*
 * Binds each image bucket of a photo-picker popup list to a row with the bucket's first image, its
 * name and its image count. onCreate inflates the row and MyHolder looks up its three views;
 * onBind fills them, and no header holder is built.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.ImageBucket;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class PhotoSelectPopupWindowAdapter extends BaseRecyclerAdapter<ImageBucket> {

    public PhotoSelectPopupWindowAdapter() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popwindow_select_photo, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, ImageBucket data) {
        MyHolder myholder = (MyHolder) holder;

        // Prefixes the stored path with the file scheme so the loader reads it as a local file;
        // the bucket needs at least one image, as get(0) throws on an empty list.
        ImageLoader.getInstance().displayImage("file://" + data.imageList.get(0).getImagePath(), myholder.img);
        myholder.title.setText(data.bucketName);
        // The count is followed by a unit suffix, e.g. 12 shows 12张.
        myholder.count.setText(data.count + "张");
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView title;
        private TextView count;

        public MyHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.popwindow_select_photo_image);
            title = (TextView) itemView.findViewById(R.id.popwindow_select_photo_title);
            count = (TextView) itemView.findViewById(R.id.popwindow_select_photo_count);
        }
    }


}
