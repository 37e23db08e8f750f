/*
 * Builds order rows for a RecyclerView whose rows can be swiped. getHolder inflates item_myorder
 * and wraps it in Holder, which gives the base class the row's swipe container and delete area and
 * caches the child views. bindHolder acts only on Holder instances: it registers a long-press
 * listener that passes the pressed position to deleteItem, and gives the evaluate view a click
 * listener. The open and double-click swipe hooks only write log lines.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseRecyclerSwipeAdapter;
import com.dorravo.feiba.fragment.model.bean.MyOrderRespone;
import com.dorravo.feiba.widget.MyImageView;

/***
 *
 * 用 BaseRecyclerSwipeAdapter 写的 RecyclerViewAdapter 优雅的删除效果
 */
public class MyOrderAdapter extends BaseRecyclerSwipeAdapter<MyOrderRespone.DataBean> {

    /**
     * Inflates with attachToRoot false so the RecyclerView, not this call, attaches the row. Every
     * view created here is wrapped in Holder, so the instanceof check in bindHolder passes for
     * these rows.
     */
    @Override
    protected MyHolder getHolder(ViewGroup parent, int viewType) {
        //指定自己的item布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myorder, parent, false);
        return new Holder(view);
    }

    @Override
    protected void bindHolder(MyHolder myHolder, final int RealPosition, MyOrderRespone.DataBean data) {
        //在这个方法里进行绑定数据
        if (myHolder instanceof Holder) {
            // Declared final so the anonymous long-press listener below can capture this holder.
            final Holder holder = (Holder) myHolder;
            Log.e("onBindViewHolder", "bindHolder!===>造型成功!");
            ///设置长按item的事件
            super.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public void onItemLongClick(Context context, int position, Object data) {
                    deleteItem(context, holder, position);
                }
            });

            holder.myorder_evaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    protected void onOpenSwipeLayout() {
        Log.e("onBindViewHolder", "控件打开!");
    }

    @Override
    protected void onDoubleClickSwipeLayout() {
        Log.e("onBindViewHolder", "双击控件!");
    }

    /**
     * Caches the row's child views once per inflated row, so later binds do not repeat
     * findViewById lookups.
     */
    class Holder extends MyHolder {
        private MyImageView myorder_icon;

        private TextView myorder_name;

        private TextView myorder_state;


        private ImageView myorder_image;

        private TextView myorder_project;

        private TextView myorder_count;

        private TextView myorder_price;

        private TextView myorder_time;

        private TextView myorder_total;

        private RatingBar myorder_evaluate_level;

        private TextView myorder_evaluate;
        public Holder(View itemView) {
            // Passes the swipe layout (R.id.swipe) and the delete area (R.id.myorder_delete) up to
            // MyHolder. Each cast throws ClassCastException if item_myorder gives that id a
            // different view type, and findViewById returns null for an id the layout lacks.
            super(itemView,
                    (SwipeLayout) itemView.findViewById(R.id.swipe),
                    (LinearLayout) itemView.findViewById(R.id.myorder_delete));

            myorder_icon = (MyImageView) itemView.findViewById(R.id.myorder_icon);

            myorder_name = (TextView) itemView.findViewById(R.id.myorder_name);

            myorder_state = (TextView) itemView.findViewById(R.id.myorder_state);


            myorder_image = (ImageView) itemView.findViewById(R.id.myorder_image);

            myorder_project = (TextView) itemView.findViewById(R.id.myorder_project);

            myorder_count = (TextView) itemView.findViewById(R.id.myorder_count);

            myorder_price = (TextView) itemView.findViewById(R.id.myorder_price);

            myorder_time = (TextView) itemView.findViewById(R.id.myorder_time);

            myorder_total = (TextView) itemView.findViewById(R.id.myorder_total);

            myorder_evaluate_level = (RatingBar) itemView.findViewById(R.id.myorder_evaluate_level);

            myorder_evaluate = (TextView) itemView.findViewById(R.id.myorder_evaluate);
        }
    }


}
