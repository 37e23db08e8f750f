/*
 * A generic BaseAdapter for rows made only of TextViews. A subclass passes a layout id and
 * TextView ids to the constructor and implements getTexts. getView inflates the layout once per
 * recycled view, caches the TextViews in an array stored as the view tag, then sets the texts by
 * index. Callers give data through setData and then refresh the list themselves.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 每行（每格）几个文字的列表：行布局和其中的 TextView id 由子类给出，getTexts 按同样顺序给出各个 TextView 的文字。
 */
public abstract class TextRowAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int layoutId;
    /**
     * Order matters: text i from getTexts goes into the view with id i.
     */
    private final int[] textViewIds;
    private List<T> dataList = new ArrayList<>();

    /**
     * Varargs lets subclasses pass one, two or more TextView ids.
     */
    protected TextRowAdapter(Context context, int layoutId, int... textViewIds) {
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.textViewIds = textViewIds;
    }

    /**
     * 一行里各个 TextView 的文字，顺序与构造时的 id 相同
     */
    protected abstract CharSequence[] getTexts(T item);

    public void setData(List<T> dataList) {
        // Stores the reference without notifying, so callers must call notifyDataSetChanged after
        // setting new data.
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is just the TextView array, in the same order as textViewIds.
        TextView[] holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new TextView[textViewIds.length];
            for (int i = 0; i < textViewIds.length; i++) {
                holder[i] = (TextView) convertView.findViewById(textViewIds[i]);
            }
            convertView.setTag(holder);
        } else {
            holder = (TextView[]) convertView.getTag();
        }
        CharSequence[] texts = getTexts(dataList.get(position));
        // Loops over the holder length, so getTexts must return at least as many texts as there
        // are ids.
        for (int i = 0; i < holder.length; i++) {
            holder[i].setText(texts[i]);
        }
        return convertView;
    }
}
