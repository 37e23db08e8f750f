/*
 * Shows a list of MyPolicyDetailsResponse entries, each row holding the policy text and a label
 * for the business kind it covers. onCreate inflates item_my_policy into a MyHolder. onBind fills
 * that holder from the adapter's data list mDatas at the bound position, and no header row is
 * created.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.MyPolicyDetailsResponse;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * Desc:我的政策查询
 */
public class MyPolicyAdapter extends BaseRecyclerAdapter<MyPolicyDetailsResponse> {
    private View getview;

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // Returning null means this adapter supplies no header view holder.
        return null;
    }
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_policy, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, final MyPolicyDetailsResponse bean) {
        if (holder instanceof MyHolder) {
            final MyHolder myHolder = (MyHolder) holder;
            // Reads the item from mDatas by position rather than using the bean argument passed
            // in.
            final MyPolicyDetailsResponse myPolicyDetailsResponse = mDatas.get(position);
            // Null or empty content leaves the policy text view as it is.
            if(!TextUtils.isEmpty(myPolicyDetailsResponse.getItemContent())){
                myHolder.tv_policy_msg.setText(myPolicyDetailsResponse.getItemContent());
            }
            // Maps business type codes to fixed labels: "1" domestic flights, "2" hotel, "3"
            // train, "4" car and "0" all. Any other code, or an empty one, sets no label.
            if(!TextUtils.isEmpty(myPolicyDetailsResponse.getBusinessType())){
                if (myPolicyDetailsResponse.getBusinessType().equals("1")){
                    myHolder.tv_type.setText("国内机票");
                }
                else if (myPolicyDetailsResponse.getBusinessType().equals("2")){
                    myHolder.tv_type.setText("酒店");
                }else if (myPolicyDetailsResponse.getBusinessType().equals("3")){
                    myHolder.tv_type.setText("火车");
                }else if (myPolicyDetailsResponse.getBusinessType().equals("4")){
                    myHolder.tv_type.setText("用车");
                }else if (myPolicyDetailsResponse.getBusinessType().equals("0")){
                    myHolder.tv_type.setText("所有");
                }
            }
            }
    }

     /**
      * Caches the two text views of one row so onBind does no view lookups.
      */
     class MyHolder extends RecyclerView.ViewHolder{
        private TextView tv_type,tv_policy_msg;
        public MyHolder(View view) {
            super(view);
            tv_type = (TextView)view.findViewById(R.id.tv_type);
            tv_policy_msg = (TextView)view.findViewById(R.id.tv_policy_msg);
        }
    }
}
