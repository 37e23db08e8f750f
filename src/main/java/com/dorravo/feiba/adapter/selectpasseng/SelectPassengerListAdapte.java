/*
 * Backs a ListView of company people and keeps a map from passenger id to check state. setData
 * stores the list and rebuilds that map, so it must run before the list asks for rows. getView
 * reuses or creates a SelectPassengerListItemView. It passes the row's item, the state looked up
 * in the map, the position, the whole list, the presenter, the listener and the shared map to
 * updateView.
 */
package com.dorravo.feiba.adapter.selectpasseng;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.presenter.SelctPassPagerPresenter;

import java.util.HashMap;
import java.util.List;

public class SelectPassengerListAdapte extends BaseAdapter {

    private Context mContext;
    private List<CompanyPersonResPonse> mData;
    /**
     * Keyed by passenger id parsed with Integer.parseInt, so every id must be numeric. Items with
     * the same id share one entry, holding the later item's flag.
     */
    public HashMap<Integer, Boolean> isSelected;
    private SelctPassPagerPresenter presenter;
    private setOnClickListener setOnClickListener;
    public int ifoneUpdate = 0;

    public SelectPassengerListAdapte(Context context, SelctPassPagerPresenter presenter,setOnClickListener clickListener) {
        this.mContext = context;
        this.presenter = presenter;
        this.setOnClickListener = clickListener;
    }


    @Override
    public int getCount() {
        // Reads mData directly, so setData must have been called first.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * set alldata to mdata,and then init the check map
     */
    public void setData(List<CompanyPersonResPonse> mDatas) {
        // The list is kept by reference, so later changes to it appear on the next getView, but
        // the check map is rebuilt only when setData runs.
        this.mData = mDatas;
        init();
    }

    /**
     * get the check map
     */
    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * init the check map
     */
    private void init() {
        isSelected = new HashMap<Integer, Boolean>();
        // Each item's initial isCheck value seeds its entry; the map is replaced, not merged, so
        // earlier state is dropped.
        for (int i = 0; i < mData.size(); i++) {
            isSelected.put(Integer.parseInt(mData.get(i).getPassengerId()), mData.get(i).isCheck());
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = new SelectPassengerListItemView(mContext);
        }
        // Null when the item's id has no entry in the map.
        Boolean check = isSelected.get(Integer.parseInt(mData.get(position).getPassengerId()));
        ((SelectPassengerListItemView) view).selectpassenger_namepeople.setTag(position);
        // The position round-trips through the tag as a string and comes back equal to position.
        int pos = Integer.parseInt(String.valueOf(((SelectPassengerListItemView) view).selectpassenger_namepeople.getTag()));
        ((SelectPassengerListItemView) view).updateView(mData.get(pos), check, pos, mData, presenter,setOnClickListener,isSelected);
        return view;
    }

    /**
     * Replaces the listener given to the constructor; the new one reaches rows as they are next
     * bound.
     */
    public void setOnClickListener(setOnClickListener listener) {
        this.setOnClickListener = listener;
    }

    public interface setOnClickListener {
        void onViewCoactClick(CompanyPersonResPonse smallItemLe, boolean check);
    }
}
