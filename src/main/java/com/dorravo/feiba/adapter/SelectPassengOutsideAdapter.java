/*
 * Binds a passenger list in which rows are grouped by the first letter of each entry's pinyin, as
 * returned by PinyinUtils. Each row shows the name. A letter header appears on a row only when its
 * letter differs from the row above, so the list is expected to arrive sorted by pinyin.
 * Checked-state changes are passed through checkBtn to a setOnClickListener, which comes from the
 * constructor or the setter. onCreate inflates item_selectpass_outside, and onCreateHead builds no
 * header.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.presenter.SelctPassPagerPresenter;
import com.dorravo.feiba.utils.sqlite.bean.AddPass;
import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.HashMap;

public class SelectPassengOutsideAdapter extends BaseRecyclerAdapter<AddPass> {
    /**
     * Holds the latest inflated row view; every onCreate overwrites it.
     */
    private View getView;
    private SelctPassPagerPresenter presenter;
    public HashMap<Integer, Boolean> isSelected;
    private setOnClickListener setOnClickListener;
    AddPass getCheckAddPass;

    public SelectPassengOutsideAdapter(SelctPassPagerPresenter presenter, setOnClickListener setOnClickListener) {
        this.presenter = presenter;
        this.setOnClickListener = setOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectpass_outside, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, AddPass data) {
        if (holder instanceof MyHolder) {
            MyHolder viewholder = (MyHolder) holder;
            viewholder.selectpassin_name.setTag(RealPosition);
            // Reads back the index just stored, so position equals RealPosition.
            int position = Integer.parseInt(String.valueOf(viewholder.selectpassin_name.getTag()));
            AddPass addPass = mDatas.get(position);
            // Row 0 always gets a letter header, since it starts the first group.
            if (position >= 1) {
                String name = mDatas.get(position).getName();
                viewholder.selectpassin_name.setText(name);
                String firstLetter = PinyinUtils.getFirstLetter(mDatas.get(position).getPinyin());
                String afterAppNametem = "";
                if (position >= 1) {
                    afterAppNametem = PinyinUtils.getFirstLetter(mDatas.get(position - 1).getPinyin());
                }
                // Example: if the helper gives L for rows 0 and 1 and W for row 2, rows 0 and 2
                // show a header and row 1 hides it. The header is also hidden explicitly, so a
                // recycled holder does not keep an old one.
                if (!TextUtils.equals(firstLetter, afterAppNametem)) {
                    viewholder.selectpassenger_namepeople.setText(firstLetter);
                    viewholder.selectpassenger_first.setVisibility(View.VISIBLE);
                } else {
                    viewholder.selectpassenger_first.setVisibility(View.GONE);
                }
            } else {
                String name = mDatas.get(position).getName();
                viewholder.selectpassin_name.setText(name);
                viewholder.selectpassenger_namepeople.setText(PinyinUtils.getFirstLetter(mDatas.get(position).getPinyin()));
                viewholder.selectpassenger_first.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 设置数据选中状态
     */
    private void checkBtn(AddPass pass, Boolean ischeck) {
        if (setOnClickListener != null) {
            setOnClickListener.onViewClick(pass, ischeck);
        }
    }

    /**
     * Replaces the listener given to the constructor.
     */
    public void setOnClickListener(setOnClickListener setOnClickListener) {
        this.setOnClickListener = setOnClickListener;
    }

    /**
     * Receives each passenger whose checked state changes, together with the new state.
     */
    public interface setOnClickListener {
        void onViewClick(AddPass addPass, boolean checked);
    }

    /**
     * ViewHolder复用对象
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView selectpassenger_namepeople;
        private TextView selectpassin_name;
        TextView selectpassin_depart, selectpassin_details;
        private LinearLayout selectpassin_linsmarg;
        LinearLayout selectpassenger_first, selectpassenger_sencond;

        /**
         * Looks up the row's views once; onBind does not fill the department and details views.
         */
        public MyHolder(View view) {
            super(view);
            selectpassenger_namepeople = view.findViewById(R.id.selectpassenger_namepeople);
            selectpassin_name = view.findViewById(R.id.selectpassin_name);
            selectpassin_linsmarg = view.findViewById(R.id.selectpassin_linsmarg);
            selectpassenger_first = view.findViewById(R.id.selectpassenger_first);
            selectpassenger_sencond = view.findViewById(R.id.selectpassenger_sencond);
            selectpassin_depart = view.findViewById(R.id.selectpassin_depart);
            selectpassin_details = view.findViewById(R.id.selectpassin_details);
        }
    }

    /**
     * 头部ViewHolder
     */
    class MyHeadHolder extends RecyclerView.ViewHolder {

        /**
         * Head holder with no view lookups; onCreateHead never creates one.
         */
        public MyHeadHolder(View view) {
            super(view);
        }

    }
}
