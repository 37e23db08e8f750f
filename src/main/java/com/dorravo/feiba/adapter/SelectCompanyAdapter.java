/*
 * Lists airline entries (AirLineList) for a multi-choice picker and marks each checked row with an
 * icon. The checked rows are kept as a list of row indexes, which callers edit through setList,
 * addList, remove and removeAll; while that list is empty, the first row is shown as checked.
 * Holders are created non-recyclable, so each row keeps its own view, and a check icon made
 * visible on one row is never carried over to another. Colours for checked and normal text are
 * read from resources in the constructor.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;

import java.util.ArrayList;
import java.util.List;

public class SelectCompanyAdapter extends SelectAdapter {
    private int which;
    /**
     * Indexes of checked rows; duplicates are allowed, since addList appends without checking.
     */
    private List<Integer> list = new ArrayList<>();
    protected Context context;
    int colorChecked;
    int colorNormal;

    public SelectCompanyAdapter(Context context) {
        super(context);
        this.context = context;
        this.colorChecked=context.getResources().getColor(R.color.select_ischeck);
        this.colorNormal=context.getResources().getColor(R.color.select_btn_text);
    }

    public int getWhich() {
        return which;
    }

    public List<Integer> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_com, parent, false);
        MyHolder holder = new MyHolder(itemView);
        // With recycling off, onBind never has to hide the icon for a reused holder.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, AirLineList data) {
        if (holder instanceof MyHolder) {
            MyHolder viewholder = (MyHolder) holder;
            viewholder.name.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(viewholder.name.getTag()));
            AirLineList finalData = mDatas.get(position);
            // Example: with the list empty, row 0 gets the icon; with the list [2, 5], rows 2 and
            // 5 get it and row 0 does not.
            if (position == 0 && this.list.size() == 0) {
                viewholder.iv.setVisibility(View.VISIBLE);
            } else {
                if (this.list.size() != 0) {
                    for (int i = 0; i < this.list.size(); i++) {
                        int checkedPosition = this.list.get(i);
                        if (checkedPosition == position) {
                            viewholder.iv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            viewholder.name.setText(finalData.getAirlineName());
            viewholder.setIsRecyclable(false);
        }
    }

    /**
     * Replaces the list by reference, so later addList and remove calls also change the caller's
     * list.
     */
    public void setList(List<Integer> list) {
        this.list = list;
    }

    public void addList(int i) {
        this.list.add(i);
    }

    /**
     * List.remove(int) removes the entry at index i, not the entry whose value is i; with [2, 5],
     * remove(1) leaves [2].
     */
    public void remove(int i) {
        list.remove(i);
    }

    public void removeAll() {
        // Removing a list's own elements from itself empties it, which makes row 0 the default
        // checked row again.
        list.removeAll(list);
    }

    private CompanyClickListener listener;

    public interface CompanyClickListener {
        void onItemClick();
    }
}
