/*
 * Reuses SelectAdapter's rows and click wiring to show which departure and arrival entries are
 * selected. whichFrom and whichTo mark two positions that always show the city label, and
 * whichFromClick and whichToClick hold tapped selections, where 0 means nothing was tapped and the
 * whichFrom or whichTo row is highlighted instead. onCreate records the untouched look of a fresh
 * row and onBind restores it before applying highlights, since this onBind leaves holders
 * recyclable.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;

import java.util.ArrayList;
import java.util.List;

/**  用于选择航班时标记已选中的项
 *
 * */

public class SelectAirAdapter  extends SelectAdapter {
    private List<Integer> listFrom = new ArrayList<>();
    private List<Integer> listTo =new ArrayList<>();
    private int whichFrom=0;
    /**
     * Defaults to row 3, the same position as the parent's second fixed row.
     */
    private  int whichTo=3;
    private  int whichFromClick=0;
    private  int whichToClick=3;
    protected Context context;
    private ColorStateList defaultNameColors;
    private int defaultCityVisibility;
    private int defaultIvVisibility;

    public int getWhichToClick() {
        return whichToClick;
    }

    public int getWhichFromClick() {
        return whichFromClick;
    }

    public SelectAirAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_right, viewGroup, false);
        MyHolder myHolder = new MyHolder(view);
        // Each new holder overwrites these defaults; every row inflates the same layout, so the
        // stored values come out the same each time.
        defaultNameColors = myHolder.name.getTextColors();
        defaultCityVisibility = myHolder.cityName.getVisibility();
        defaultIvVisibility = myHolder.iv.getVisibility();
        return myHolder;
    }

    /**
     * @param holder
     * @param i
     * @param airLineList 机场，航空公司，客运列车
     */
    @Override
    public void onBind(RecyclerView.ViewHolder holder, int i, AirLineList airLineList) {
        if (holder instanceof MyHolder) {
            int getPosition;
            MyHolder myHolder = (MyHolder) holder;
            myHolder.name.setTag(i);
            getPosition = Integer.parseInt(String.valueOf(myHolder.name.getTag()));
            AirLineList airLineList1 = mDatas.get(getPosition);
            int color= context.getResources().getColor(R.color.select_ischeck);
            // Resetting first removes highlights that a recycled holder kept from its previous
            // position.
            myHolder.name.setTextColor(defaultNameColors);
            myHolder.cityName.setVisibility(defaultCityVisibility);
            myHolder.iv.setVisibility(defaultIvVisibility);
            if(getPosition==whichFrom||getPosition==whichTo){
                myHolder.cityName.setVisibility(View.VISIBLE);
            }
            // Example: with whichFrom 0 and nothing tapped, row 0 is highlighted; after
            // setWhichFrom(5), row 5 is highlighted and row 0 only shows its city label.
            if(getPosition==whichFrom&&whichFromClick==0){
                myHolder.name.setTextColor(color);
                myHolder.iv.setVisibility(View.VISIBLE);
            }
            if(getPosition==whichTo&&whichToClick==0){
                myHolder.name.setTextColor(color);
                myHolder.iv.setVisibility(View.VISIBLE);
            }
            // A tap stored as 0 counts as no tap, so the whichFrom row stays highlighted.
            if( whichFromClick!=0&&getPosition==whichFromClick){
                myHolder.name.setTextColor(color);
                myHolder.iv.setVisibility(View.VISIBLE);
            }
            if( whichToClick!=0&&getPosition==whichToClick){
                myHolder.name.setTextColor(color);
                myHolder.iv.setVisibility(View.VISIBLE);
            }

            // Unlike the parent, every row shows the airline name, rows 0 and 3 included.
            myHolder.name.setText(airLineList1.getAirlineName());

        }
    }

    public void addListFrom(int i){
        listFrom.add(i);
    }

    public void addListTo(int i){
        listTo.add(i);
    }

    /**
     * Removing the list's own elements from itself empties it.
     */
    public void removeAllFrom(){
       listFrom.removeAll(listFrom);
    }

    public void removeAllTo(){
       listTo.removeAll(listTo);
    }

    /**
     * Moves the rows that show the city label; tapped selections are kept.
     */
    public void setWhich(int whichFrom, int whichTo) {
      this.whichFrom=whichFrom;
      this.whichTo=whichTo;
    }


    /**
     * Stores a tapped position in whichFromClick, leaving whichFrom unchanged.
     */
    public void setWhichFrom(int whichFrom) {
        this.whichFromClick = whichFrom;
    }

    public void setWhichTo(int whichTo) {
        this.whichToClick = whichTo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup viewGroup, int viewType) {
        return null;
    }


}
