/*
 * Lists transport types, one item_seats row each. The row whose position equals markPost shows its
 * icon and orange text, and every other row hides the icon and uses train_list_black. markPost is
 * fixed when the adapter is constructed, so this adapter never moves the highlight itself. A tap
 * on a row passes that row's position and bean to the registered listener, and nothing happens
 * while no listener is set.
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
import com.dorravo.feiba.dialog.presenter.SeatsPresenter;
import com.dorravo.feiba.fragment.model.bean.TransportTypeBean;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class TransportModeAdapter extends BaseRecyclerAdapter<TransportTypeBean> {
    private View getview;
    private SeatsPresenter presenter;
    private TransportModeAdapter.setOnClickListener setOnClickListener;
    /**
     * Position of the highlighted row, compared against each row's int position.
     */
    private long markPost;
    Context context;

    public TransportModeAdapter(SeatsPresenter presenter, Context context, setOnClickListener listener, long markPost) {
        this.presenter = presenter;
        this.setOnClickListener = listener;
        this.markPost = markPost;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seats, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holders, int position, TransportTypeBean seats) {
        if (holders instanceof MyHolder) {
            MyHolder holder = (MyHolder) holders;
            holder.name.setTag(position);//标记position
            // The tag round trip gives back the same position, which is used to read the bean from
            // mDatas.
            int positon = Integer.parseInt(String.valueOf(holder.name.getTag()));
            final TransportTypeBean transportBean = mDatas.get(positon);
            holder.name.setText(transportBean.getTransportTypeName());
            if (markPost == positon) {
                holder.seats_icon.setVisibility(View.VISIBLE);
                holder.name.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                holder.seats_icon.setVisibility(View.INVISIBLE);
                holder.name.setTextColor(context.getResources().getColor(R.color.train_list_black));
            }
            // Must run before setOnclick, which attaches its listener to getview; without this the
            // listener would go on whichever view was inflated last.
            getview = holder.itemView;
            setOnclick(positon, transportBean);
            // Turning off recycling means each holder is used for only one position, so its
            // listener and colors are never left over from another row.
            holder.setIsRecyclable(false);//禁止item复用
        }
    }

    private void setOnclick(final int realPosition, final TransportTypeBean data) {
        // getview is set by onBind to the item view of the row being bound.
        getview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read when the tap happens, so a listener passed to
                // setOnClickListener later also applies to rows already bound.
                if (setOnClickListener != null)
                    setOnClickListener.onClick(realPosition, data);
            }
        });
    }

    public void setOnClickListener(TransportModeAdapter.setOnClickListener listener) {
        this.setOnClickListener = listener;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView seats_icon;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.seats_name);
            seats_icon = (ImageView) itemView.findViewById(R.id.seats_icon);
        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Callback for row taps; it receives the row's position and its bean.
     */
    public interface setOnClickListener {
        void onClick(int pos, TransportTypeBean data);

    }
}
