/*
 * Renders policy rules as a list grouped by service type. Each row shows its rule text, a type
 * heading that appears only where a group starts, and a divider below every row except the last.
 * Type codes 1, 2, 3 and 0 map to heading labels; any other code leaves the heading text as it
 * was. Visibility decisions compare each row with the previous item in mDatas, so the order of
 * that list determines the grouping.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.MyPolicyDetailsResponse;
import com.dorravo.feiba.fragment.presenter.MyPolicPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class MyPolicAdapter extends BaseRecyclerAdapter<MyPolicyDetailsResponse> {
    private MyPolicPresenter presenter;
    /**
     * Holds only the most recently inflated row; each onCreate call overwrites it.
     */
    private View getview;
    Context context;
    int markPost;

    public MyPolicAdapter(MyPolicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        getview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mypolic, viewGroup,false);
        return new MyHolder(getview);
    }
    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int position, MyPolicyDetailsResponse bean) {
        if(viewHolder instanceof MyHolder){
            MyHolder myHolder = (MyHolder)viewHolder;

            MyPolicyDetailsResponse beannews =mDatas.get(position);
            // The detail text is set only when non-empty, so a recycled row with empty content
            // keeps its earlier text.
            if(!TextUtils.isEmpty(beannews.getItemContent())){
                myHolder.mypolicitem_details.setText(beannews.getItemContent());

            }
            // The isEmpty check rejects null before equals runs on the type code.
            if(!TextUtils.isEmpty(beannews.getBusinessType())){
                if(beannews.getBusinessType().equals("1")){
                    myHolder.mypolicitem_txts.setText("国内机票");//服务类型, 字符串 1代表机票；2酒店；3火车；0所有
                }else if(beannews.getBusinessType().equals("2")){
                    myHolder.mypolicitem_txts.setText("酒店");
                }else if(beannews.getBusinessType().equals("3")){
                    myHolder.mypolicitem_txts.setText("火车");
                }else if(beannews.getBusinessType().equals("0")){
                    myHolder.mypolicitem_txts.setText("所有");
                }
            }
            // The heading is shown only when the type differs from the previous row's type, so
            // grouping relies on mDatas being ordered by type. A null getBusinessType is
            // compared like any other value.
            if(position == 0){//第一个条目
                // The first row always starts a group, so its heading is shown.
                myHolder.mypolicitem_txts.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals(beannews.getBusinessType(), mDatas.get(position-1).getBusinessType())){
                // INVISIBLE rather than GONE keeps the heading's space, so rule text lines up
                // across a group.
                myHolder.mypolicitem_txts.setVisibility(View.INVISIBLE);
            }else {
                myHolder.mypolicitem_txts.setVisibility(View.VISIBLE);
            }
            // Only the final row hides its divider. For example, with 4 items, position 3 gives
            // 3+1 == 4.
            if((position+1) == mDatas.size()){//最后一个条目
                myHolder.mypolicitem_lineslay.setVisibility(View.INVISIBLE);
            }else{
                myHolder.mypolicitem_lineslay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Looks up the row's views once per holder for reuse across binds.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        private TextView mypolicitem_details;
        TextView mypolicitem_txts;
        LinearLayout mypolicitem_lineslay;
        public MyHolder(View itemView) {
            super(itemView);
            mypolicitem_details = (TextView)itemView.findViewById(R.id.mypolicitem_details);
            mypolicitem_txts = (TextView)itemView.findViewById(R.id.mypolicitem_txts);
            mypolicitem_lineslay = (LinearLayout)itemView.findViewById(R.id.mypolicitem_lineslay);
        }
    }
}
