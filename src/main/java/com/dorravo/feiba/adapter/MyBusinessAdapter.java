/*
 * Lists the companies a user can pick from as single-selection cards. Each card shows the company
 * name and either a logo loaded by Picasso or, when there is no logo URL, the first character of
 * the name as a text badge. Selection lives in each bean's selected flag. A tap clears the flag on
 * every item, sets it on the tapped one, and redraws the whole list so the highlighted background
 * moves.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.CheckLoginSmsCodeBean;
import com.dorravo.feiba.fragment.presenter.MyBusinessPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;
import com.squareup.picasso.Picasso;

public class MyBusinessAdapter extends BaseRecyclerAdapter<CheckLoginSmsCodeBean>{
    private MyBusinessPresenter presenter;
    /**
     * Holds only the most recently inflated row; each onCreate call overwrites it.
     */
    private View getview;

    public MyBusinessAdapter(MyBusinessPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        getview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mybusiness, viewGroup,false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, final int RealPosition, CheckLoginSmsCodeBean bean) {
        if (viewHolder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) viewHolder;

            CheckLoginSmsCodeBean checkLoginSmsCodeBean = mDatas.get(RealPosition);
            // The name is set only when it is non-empty; otherwise the view keeps whatever text it
            // had.
            if (!TextUtils.isEmpty(checkLoginSmsCodeBean.getCorpName())) {
                myHolder.tv_business_name.setText(checkLoginSmsCodeBean.getCorpName());
            }
            // Both visibilities are set on every bind, so a recycled row switches cleanly between
            // the badge and the logo.
            if (TextUtils.isEmpty(checkLoginSmsCodeBean.getCorpImageUrl())){
                myHolder.image_icon.setVisibility(View.GONE);
                myHolder.tv_business_title.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(checkLoginSmsCodeBean.getCorpName())) {
                    // The isEmpty check guarantees at least one char, so substring(0,1) cannot
                    // throw. For example, "Acme" gives "A".
                    myHolder.tv_business_title.setText(checkLoginSmsCodeBean.getCorpName().substring(0,1));
                }
            }else {
                myHolder.image_icon.setVisibility(View.VISIBLE);
                myHolder.tv_business_title.setVisibility(View.GONE);
                // The image is loaded through Picasso with the presenter view's context and
                // written into image_icon when it arrives.
                Picasso.with(presenter.view.getContext())
                        .load(checkLoginSmsCodeBean.getCorpImageUrl())
                        .into(myHolder.image_icon);
            }

            // The background follows the selected flag, so after a redraw exactly the flagged
            // items appear highlighted.
            if (checkLoginSmsCodeBean.isSelected()) {

                myHolder.itemView.setBackgroundResource(R.drawable.twelve_line_blue);
            } else {
                myHolder.itemView.setBackgroundResource(R.drawable.twelve_one_white_shape);
            }
            // RealPosition is captured at bind time, and a new listener replaces the old one on
            // each bind, so the click targets the row as last bound.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (CheckLoginSmsCodeBean allcheckLoginSmsCodeBean:mDatas){
                        allcheckLoginSmsCodeBean.setSelected(false);
                    }
                    mDatas.get(RealPosition).setSelected(true);
                    // A full refresh is needed because the previously selected item may sit in
                    // another row; rebinding every row repaints both the old and the new
                    // selection.
                    notifyDataSetChanged();
                }
            });

        }
    }

    class MyHolder extends RecyclerView.ViewHolder{
        private TextView tv_business_name;
        private TextView tv_user_name;
        private ImageView image_icon;
        private TextView tv_business_title;
        public MyHolder(View itemView) {
            super(itemView);
            tv_business_name = (TextView)itemView.findViewById(R.id.tv_business_name);
            tv_user_name =  (TextView)itemView.findViewById(R.id.tv_user_name);
            image_icon = (ImageView)itemView.findViewById(R.id.image_icon);
            tv_business_title = (TextView)itemView.findViewById(R.id.tv_business_title);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup viewGroup, int viewType) {
        return null;
    }
}
