/*
 * RecyclerView adapter for a popup list of type entries that marks the entry whose type equals the
 * string passed at construction. Only view type 1 (item) rows are bound. Each one looks up its
 * data in mDatas by adapter position, lets onBind set the text, colour and check icon, and
 * attaches the optional click listener with that row's captured position and data. MyHolder
 * records the inflated text colours and icon visibility, so a recycled row that is no longer
 * selected can be returned to them.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.model.bean.AddPersonPopResponse;
import com.dorravo.feiba.dialog.presenter.AddPersonPopPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class AddPersonPopAdapter extends BaseRecyclerAdapter<AddPersonPopResponse.DataBean> {
    private Context context;
    private int which = 0;
    /**
     * Type string of the selected entry. onBind compares it with each row's data.getType() to
     * decide which row gets the highlight colour and check icon.
     */
    private String getValues = "";
    private AddPersonPopPresenter presenter;

    /**
     * Leaves presenter null. Use the other constructor when a presenter is needed.
     */
    public AddPersonPopAdapter(Context context, String getValues) {
        this.context = context;
        this.getValues = getValues;
    }

    public AddPersonPopAdapter(AddPersonPopPresenter presenter, Context context, String getValues) {
        this.presenter = presenter;
        this.context = context;
        this.getValues = getValues;
    }

    public void setWhich(int which) {
        this.which = which;
    }

    /**
     * Shared field overwritten on every bind; click handlers capture their own row's position
     * instead of reading it.
     */
    int getposition = 0;

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {
        // No header holder is created. Header positions, view type 0, return early from
        // onBindViewHolder, so this null is never bound.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_person_pop, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, AddPersonPopResponse.DataBean data) {
        MyHolder popHolder = (MyHolder) holder;
        // The select_ischeck colour is resolved on every bind through the deprecated
        // single-argument getColor.
        int color = context.getResources().getColor(R.color.select_ischeck);
        // Colour and icon are switched on for the checked entry and reset to the holder's
        // inflated state otherwise. data.getType() must not be null.
        if (data.getType().equals(getValues)) {
            popHolder.type.setTextColor(color);
            popHolder.isCheckTv.setVisibility(View.VISIBLE);
        } else {
            popHolder.type.setTextColor(popHolder.defaultTypeColors);
            popHolder.isCheckTv.setVisibility(popHolder.defaultCheckVisibility);
        }
        popHolder.type.setText(data.getType());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // view types: 0 header, 1 item, 2 footer
        if (
                getItemViewType(position) == 0) {
            return;
        } else if (
                getItemViewType(position) == 1) {

            getRealPosition(viewHolder);
            // mDatas is indexed by the raw adapter position through the tag round trip. For
            // example, position 3 is stored as tag 3, parsed back to 3, and mDatas.get(3) is
            // bound.
            viewHolder.itemView.setTag(position);
            getposition = Integer.parseInt(String.valueOf(viewHolder.itemView.getTag()));
            final AddPersonPopResponse.DataBean data = mDatas.get(getposition);
            final int clickPosition = getposition;
            onBind(viewHolder, getposition, data);
            // The listener is attached only when one was set before this row was bound. Calling
            // setOnItemClickListener later affects only rows bound after that call.
            if (mClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses this row's own captured position, matching this row's own
                        // captured data.
                        mClickListener.onItemClick(clickPosition, data, viewHolder);
                    }
                });
            }


        } else if (
                getItemViewType(position) == 2) {
            return;
        }
    }


    public interface OnItemClickListener<T> {

        void onItemClick(int realPosition, T data, RecyclerView.ViewHolder holder);
    }

    private OnItemClickListener mClickListener;

    /**
     * Takes the raw OnItemClickListener type, so the data argument reaches the callback untyped.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.mClickListener = listener;
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView type;
        public ImageView isCheckTv;
        private android.content.res.ColorStateList defaultTypeColors;
        private int defaultCheckVisibility;

        public MyHolder(View view) {
            super(view);


            type = (TextView) view.findViewById(R.id.item_add_person_tv);
            isCheckTv = (ImageView) view.findViewById(R.id.item_add_pop_ischeck);
            // Recorded right after inflation, before any bind changes them, so the else branch in
            // onBind can restore the layout's own colour and visibility.
            defaultTypeColors = type.getTextColors();
            defaultCheckVisibility = isCheckTv.getVisibility();
        }
    }
}
