/*
 * Lists DepartmentBean entries as selectable rows in the item_seats layout. The department whose
 * id matches markPost gets a visible icon and orange text, and the other rows get train_list_black
 * text with the icon hidden. onBind fills the name and applies the highlight. It then sets the
 * shared getview field to the bound row's item view, and setOnclicks attaches a handler that
 * passes the position and DepartmentBean to the setOnClickListener callback. The constructor
 * always replaces the default markPost of 0.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.presenter.SeatsPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class OrderWriteDepartmentAdapter extends BaseRecyclerAdapter<DepartmentBean> {

    private SeatsPresenter presenter;
    private setOnClickListener setOnClickListener;
    private View getview;
    private long markPost = 0;
    Context context;
    public OrderWriteDepartmentAdapter(SeatsPresenter presenter,Context context, setOnClickListener setOnClickListener,long markPost) {
        this.presenter = presenter;
        this.setOnClickListener = setOnClickListener;
        this.markPost=markPost;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seats, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int RealPosition, final DepartmentBean data) {//绑定数据
        if (holder instanceof MyHolder) {
            ((MyHolder) holder).name.setTag(RealPosition);
            // The position goes through the name view's tag and back, so relPos equals
            // RealPosition and the bean is read from mDatas at that index.
            final int relPos = Integer.parseInt(String.valueOf(((MyHolder) holder).name.getTag()));
            final DepartmentBean departmentBean = mDatas.get(relPos);
            ((MyHolder) holder). name.setText(departmentBean.getDepartmentName());
            try {
                // markPost is turned into a decimal string and compared as text, so an id "7"
                // matches markPost 7 but "07" does not; an empty or null id takes the plain
                // branch.
                if (!TextUtils.isEmpty(departmentBean.getDepartmentId()) && String.valueOf(markPost).equals(departmentBean.getDepartmentId())) {
                    ((MyHolder) holder).seats_icon.setVisibility(View.VISIBLE);
                    ((MyHolder) holder). name.setTextColor(context.getResources().getColor(R.color.orange));
                } else {
                    ((MyHolder) holder).seats_icon.setVisibility(View.INVISIBLE);
                    ((MyHolder) holder).name.setTextColor(context.getResources().getColor(R.color.train_list_black));
                }
            }catch (Exception e){
                // Any exception while styling is only logged, and the row keeps the name already
                // set above.
                FeibaLog.e(e.getMessage());
            }
            // This must run before setOnclicks, because onCreate leaves getview pointing at the
            // most recently inflated view, which may belong to another row.
            getview = holder.itemView;
            setOnclicks(relPos, departmentBean);

            // Keeps this holder out of RecyclerView's recycling, so the listener and colours from
            // this bind stay attached to this row.
            holder.setIsRecyclable(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * The listener goes on getview, which onBind sets to the item view of the row being bound.
     */
    private void setOnclicks(final int RealPosition, final DepartmentBean data) {
        getview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is dropped when no callback was supplied.
                if(setOnClickListener != null){
                    setOnClickListener.onClickDepartment(RealPosition,data);
                }
            }
        });
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView seats_icon;
        public MyHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.seats_name);
            seats_icon = itemView.findViewById(R.id.seats_icon);
        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callback the caller implements to receive the tapped department and its list position.
     */
    public interface setOnClickListener {
        void onClickDepartment(int realPosition, DepartmentBean departmentBean);
    }
}
