/*
 * Drives a multi-select grid of arrival station names in the train list filter dialog.
 * trainArriveStation keeps the chosen names in tap order. seceltArriveText and selectArriveImage
 * keep, at the same index, the text and tick views of the row showing that name. Tapping a row
 * toggles its name in all three lists and flips its tick image. Binding a chosen name swaps in the
 * current row's views, so the view lists follow recycled rows.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列车列表筛选dialog的adapter
 */
public class TrainListDialogArriveAdapter extends BaseAdapter {
    /**
     * 数据源
     */
    public List<String> data;
    public Context context;
    public LayoutInflater layoutInflater;
    /**
     * Shared by index with the two view lists below; adding or removing a name must change all
     * three lists at the same index.
     */
    public List<String> trainArriveStation;
    public List<TextView> seceltArriveText;
    public List<ImageView> selectArriveImage;

    public TrainListDialogArriveAdapter(Context context){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        trainArriveStation = new ArrayList<>();
        seceltArriveText = new ArrayList<>();
        selectArriveImage = new ArrayList<>();
    }

    /**
     * Must be called before the grid asks for its count, since getCount reads data.size() with no
     * null check.
     */
    public void setData(List<String> data){
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null){
            holder = new ViewHolder();
            // Views are recycled here, so the tick image is set on every bind from the selected list.
            convertView = layoutInflater.inflate(R.layout.item_pop_train_list_screen_gridview_view, null);
            holder.image_select = (ImageView) convertView.findViewById(R.id.image_select);
            holder.tv_select = (TextView) convertView.findViewById(R.id.tv_select);
            holder.rl_content = (RelativeLayout) convertView.findViewById(R.id.rl_content);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final String arriveStation = data.get(position);
        holder.tv_select.setText(arriveStation);
        // The size check covers names that have no matching view entry, so set on a shorter view
        // list cannot throw.
        int selectedIndex = trainArriveStation.indexOf(arriveStation);
        if (selectedIndex >= 0){
            if (selectedIndex < seceltArriveText.size() && selectedIndex < selectArriveImage.size()){
                seceltArriveText.set(selectedIndex, holder.tv_select);
                selectArriveImage.set(selectedIndex, holder.image_select);
            }
            holder.image_select.setImageResource(R.mipmap.select_yes);
        }else{
            holder.image_select.setImageResource(R.mipmap.select_a0a4a8solid);
        }
        final ViewHolder finalHolder = holder;
        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A newly chosen name is appended together with its row's views, so all three
                // lists grow by one.
                if (!trainArriveStation.contains(arriveStation)){
                    //未包含在数组中
                    trainArriveStation.add(arriveStation);
                    seceltArriveText.add(finalHolder.tv_select);
                    selectArriveImage.add(finalHolder.image_select);
                    finalHolder.image_select.setImageResource(R.mipmap.select_yes);
                }else {
                    //已包含在数组中
                    int index = trainArriveStation.indexOf(arriveStation);
                    // Removing at the same index keeps the lists aligned: with A, B and C chosen,
                    // tapping B drops index 1 from each list and leaves A and C.
                    trainArriveStation.remove(index);
                    if (index < seceltArriveText.size() && index < selectArriveImage.size()){
                        seceltArriveText.remove(index);
                        selectArriveImage.remove(index);
                    }
                    finalHolder.image_select.setImageResource(R.mipmap.select_a0a4a8solid);
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder{
        ImageView image_select;
        TextView tv_select;
        RelativeLayout rl_content;
    }
}
