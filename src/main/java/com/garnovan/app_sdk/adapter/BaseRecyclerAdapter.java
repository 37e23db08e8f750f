/*
 * RecyclerView adapter that lays rows out as an optional header at position 0, then mDatas, then
 * an optional footer. getItemCount and getItemViewType derive this layout from mHeaderView, mDatas
 * and mLoadMore. onBindViewHolder subtracts the header to find the data index, so those three
 * values must stay consistent. Subclasses supply data rows through onCreate and onBind, and supply
 * onCreateHead for when the header type is requested without a header view. Each method that
 * changes rows calls a notify method so the list refreshes.
 */
package com.garnovan.app_sdk.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovan.app_sdk.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器基类：可选一个头部（addHeaderView 给出的 View，或子类 onCreateHead 创建的 holder），
 * 数据行由子类 onCreate / onBind 创建和绑定，setLoadMore(true) 时末尾多一行“加载中”；
 * 点击监听收到的位置不含头部。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_FOOTER = 2;

    /**
     * Changes a caller makes to a list it passed to setDatas show up only after the next notify
     * call.
     */
    protected List<T> mDatas = new ArrayList<>();

    /**
     * A non-null value shifts every data row down by one position.
     */
    private View mHeaderView;

    /**
     * 是否显示底部“加载中”
     */
    private boolean mLoadMore = false;

    protected OnItemClickListener<T> mClickListener;

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mClickListener = listener;
    }

    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        // Inserting at 0 lets RecyclerView shift the existing rows down.
        notifyItemInserted(0);
    }

    /**
     * 是否在列表末尾显示“加载中”一行
     */
    public void setLoadMore(boolean loadMore) {
        if (mLoadMore != loadMore) {
            mLoadMore = loadMore;
            // A full refresh, because the row count changes by one at the end.
            notifyDataSetChanged();
        }
    }

    /**
     * 追加数据
     */
    public void addDatas(List<T> datas) {
        // datas must not be null, or addAll throws NullPointerException.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 删除最后一条数据
     */
    public void removeLastData() {
        if (!mDatas.isEmpty()) {
            mDatas.remove(mDatas.size() - 1);
            notifyDataSetChanged();
        }
    }

    /**
     * 替换数据：适配器直接使用传入的集合
     */
    public void setDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is checked first, so with loading on, the last row is always the footer.
        // Example: empty data with no header gives a count of 1, and position 0 is the footer.
        if (mLoadMore && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            if (mHeaderView != null) {
                // The supplied header View is wrapped as is; onCreateHead is used only when there
                // is none.
                return new Holder(mHeaderView);
            }
            return onCreateHead(parent, viewType);
        }
        if (viewType == TYPE_FOOTER) {
            return new Holder(createFooterView(parent));
        }
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            return;
        }
        // Example: with a header, adapter position 3 is mDatas index 2.
        final int pos = mHeaderView == null ? position : position - 1;
        final T data = mDatas.get(pos);
        if (mClickListener != null) {
            // The listener captures the data index and item at bind time, so a click reports the
            // row as it was last bound.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.onItemClick(pos, data);
                }
            });
        }
        onBind(viewHolder, pos, data);
    }

    /**
     * 去掉头部后的数据位置
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Uses the layout position; with a header present, the header itself maps to −1.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // Example: 10 items, a header and loading on give 12 rows: the header at 0, data at 1–10
        // and the footer at 11.
        int count = mDatas.size();
        if (mHeaderView != null) {
            count++;
        }
        if (mLoadMore) {
            count++;
        }
        return count;
    }

    /**
     * 底部“加载中”：小圆圈加文字
     */
    private View createFooterView(ViewGroup parent) {
        LinearLayout footer = new LinearLayout(parent.getContext());
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        // 12 dp of padding on all sides; the text gets half of it to separate it from the spinner.
        int padding = DensityUtil.Dp2Px(parent.getContext(), 12);
        footer.setPadding(padding, padding, padding, padding);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar progressBar = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleSmall);
        footer.addView(progressBar);
        TextView text = new TextView(parent.getContext());
        text.setText("加载中...");
        text.setPadding(padding / 2, 0, 0, 0);
        footer.addView(text);
        return footer;
    }

    /**
     * 创建数据行的holder
     */
    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    /**
     * 绑定数据行
     */
    public abstract void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, T data);

    /**
     * 创建头部holder（未通过addHeaderView给出头部View时使用）
     */
    public abstract RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType);

    /**
     * Holder for the header and footer views, which onBindViewHolder never binds.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }
}
