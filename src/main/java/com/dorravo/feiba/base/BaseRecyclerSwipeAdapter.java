/*
 * Base RecyclerView adapter whose rows can swipe open to show a delete button. Each MyHolder
 * records its last bound position. Its swipe callbacks add that position to the open set or remove
 * it. closeItem finds holders by that position, and deleteItem asks for confirmation before
 * removing the row and moving the rows below it. Subclasses create and bind the rows and react to
 * swipe opening and double taps.
 */
package com.dorravo.feiba.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 可侧滑删除的列表适配器基类：每行的 holder 带一个 SwipeLayout（底层为删除按钮），
 * 记录哪些行处于打开状态，子类用 getHolder / bindHolder 创建和绑定行。
 */
public abstract class BaseRecyclerSwipeAdapter<T> extends RecyclerView.Adapter<BaseRecyclerSwipeAdapter<T>.MyHolder> {

    /**
     * Holds the list passed to setDatas by reference, so addDatas and deleteItem change the
     * caller's list.
     */
    protected List<T> mDatas = new ArrayList<>();

    /**
     * 处于打开状态的行
     */
    private final Set<Integer> mOpenPositions = new HashSet<>();

    /**
     * 已创建的行，用于按位置关闭
     */
    private final List<MyHolder> mHolders = new ArrayList<>();

    private OnItemLongClickListener mLongClickListener;

    /**
     * 替换数据：适配器直接使用传入的集合
     */
    public void setDatas(List<T> datas) {
        mDatas = datas;
        mOpenPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void addDatas(List<T> datas) {
        // Appends to whatever list setDatas last stored, so that list must be modifiable.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mLongClickListener = listener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = getHolder(parent, viewType);
        mHolders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Recorded before binding so swipe callbacks and closeItem see the row this holder now
        // shows.
        holder.position = position;
        final T data = mDatas.get(position);
        if (mLongClickListener != null) {
            // The listener captures this bind's position and data; rebinding the holder installs a
            // new one.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mLongClickListener.onItemLongClick(v.getContext(), position, data);
                    return true;
                }
            });
        }
        bindHolder(holder, position, data);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 该行是否处于打开（露出删除按钮）状态
     */
    public boolean isOpen(int position) {
        return mOpenPositions.contains(position);
    }

    /**
     * 关闭该行
     */
    public void closeItem(int position) {
        mOpenPositions.remove(position);
        // Several holders may carry the same position; all of them are closed.
        for (MyHolder holder : mHolders) {
            if (holder.position == position && holder.swipeLayout != null) {
                holder.swipeLayout.close();
            }
        }
    }

    /**
     * 确认后删除该行
     */
    public void deleteItem(Context context, final MyHolder holder, final int position) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("是否删除?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (holder.swipeLayout != null) {
                            holder.swipeLayout.close();
                        }
                        // Checks the range again when confirmed, since the list may have changed
                        // while the dialog was open.
                        if (position >= 0 && position < mDatas.size()) {
                            mDatas.remove(position);
                            mOpenPositions.clear();
                            notifyItemRemoved(position);
                            // Rebinds every row below so their stored positions and click closures
                            // shift down. Example: 5 rows, delete index 1, then rows 1 to 3 are
                            // refreshed.
                            notifyItemRangeChanged(position, mDatas.size() - position);
                        }
                    }
                })
                .show();
    }

    /**
     * 创建行
     */
    protected abstract MyHolder getHolder(ViewGroup parent, int viewType);

    /**
     * 绑定行
     */
    protected abstract void bindHolder(MyHolder holder, int position, T data);

    /**
     * 某行侧滑打开时
     */
    protected abstract void onOpenSwipeLayout();

    /**
     * 某行被双击时
     */
    protected abstract void onDoubleClickSwipeLayout();

    /**
     * 行：itemView 中的 SwipeLayout（deleteView 是其底层的删除按钮，由子类自己处理点击）
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        protected SwipeLayout swipeLayout;
        /**
         * NO_POSITION until the first bind.
         */
        int position = RecyclerView.NO_POSITION;

        public MyHolder(View itemView, SwipeLayout swipeLayout, LinearLayout deleteView) {
            super(itemView);
            this.swipeLayout = swipeLayout;
            if (swipeLayout != null) {
                // The listener is attached once per holder and reads position when it fires, so it
                // follows rebinding.
                swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        mOpenPositions.add(position);
                        onOpenSwipeLayout();
                    }

                    @Override
                    public void onStartClose(SwipeLayout layout) {
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {
                        mOpenPositions.remove(position);
                    }

                    @Override
                    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                    }

                    @Override
                    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                    }
                });
                swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
                    @Override
                    public void onDoubleClick(SwipeLayout layout, boolean surface) {
                        onDoubleClickSwipeLayout();
                    }
                });
            }
        }

        public SwipeLayout getSwipeLayout() {
            return swipeLayout;
        }
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(Context context, int position, Object data);
    }
}
