/*
 * Drives a multi-select grid of departure station names in the train list filter dialog.
 * trainStation holds the chosen names, and seceltFromText and selectFromImage collect the text and
 * tick views of the rows tapped to choose them. A tap toggles the name, adds or removes this row's
 * views and flips the tick. Binding only sets the tick from whether trainStation contains the
 * name.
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
public class TrainListScreenDialogAdapter extends BaseAdapter {
    /**
     * 数据源
     */
    public List<String> data;
    public Context context;
    public LayoutInflater layoutInflater;
    /**
     * Chosen names in tap order; a name is added only when it is absent, so the list holds no
     * duplicates.
     */
    public List<String> trainStation;
    public List<TextView> seceltFromText;
    public List<ImageView> selectFromImage;

    public TrainListScreenDialogAdapter(Context context){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        trainStation = new ArrayList<>();
        seceltFromText = new ArrayList<>();
        selectFromImage = new ArrayList<>();
    }

    /**
     * Must be called before the grid asks for its count, because getCount reads data.size()
     * without a null check.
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
            // Views are recycled, so the tick image is set on each bind from the selected list.
            convertView = layoutInflater.inflate(R.layout.item_pop_train_list_screen_gridview_view, null);
            holder.image_select = (ImageView) convertView.findViewById(R.id.image_select);
            holder.tv_select = (TextView) convertView.findViewById(R.id.tv_select);
            holder.rl_content = (RelativeLayout) convertView.findViewById(R.id.rl_content);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final String fromStation = data.get(position);
        holder.tv_select.setText(fromStation);
        holder.image_select.setImageResource(trainStation.contains(fromStation)
                ? R.mipmap.select_yes : R.mipmap.select_a0a4a8solid);
        final ViewHolder finalHolder = holder;
        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!trainStation.contains(fromStation)){
                    //未包含在数组中
                    trainStation.add(fromStation);
                    seceltFromText.add(finalHolder.tv_select);
                    selectFromImage.add(finalHolder.image_select);
                    finalHolder.image_select.setImageResource(R.mipmap.select_yes);
                }else {
                    //已包含在数组中
                    trainStation.remove(fromStation);
                    seceltFromText.remove(finalHolder.tv_select);
                    selectFromImage.remove(finalHolder.image_select);
                    finalHolder.image_select.setImageResource(R.mipmap.select_a0a4a8solid);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder{
        ImageView image_select;
        TextView tv_select;
        RelativeLayout rl_content;
    }
}
