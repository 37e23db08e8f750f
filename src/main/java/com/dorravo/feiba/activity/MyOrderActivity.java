/*
 * Menu screen that leads to the user's order lists. Each of the five rows opens BranchActivity
 * with a different branchType value (plane, international plane, car, hotel and train orders), so
 * one host activity serves every list. The back icon closes this screen.
 */
package com.dorravo.feiba.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseActivity;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout rlPlaneOrder,interPlaneOrder,rlCarOrder,rlHotelOrder,rlTrainOrder;
    TextView tvTitle;
    ImageView back;

    @Override
    protected void createView() {
        // All view lookup, the title and the click wiring happen here, which leaves stepView with
        // nothing to do.
        setContentView(R.layout.activity_my_order);
        rlPlaneOrder = (RelativeLayout) findViewById(R.id.rl_plane_order);
        interPlaneOrder = (RelativeLayout) findViewById(R.id.rl_inter_plane_order);
        rlCarOrder = (RelativeLayout) findViewById(R.id.rl_car_order);
        rlHotelOrder = (RelativeLayout) findViewById(R.id.rl_hotel_order);
        rlTrainOrder = (RelativeLayout) findViewById(R.id.rl_train_order);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        back = (ImageView) findViewById(R.id.back);
        tvTitle.setText("我的订单");
        rlPlaneOrder.setOnClickListener(this);
        interPlaneOrder.setOnClickListener(this);
        rlCarOrder.setOnClickListener(this);
        rlHotelOrder.setOnClickListener(this);
        rlTrainOrder.setOnClickListener(this);
        back.setOnClickListener(this);


    }

    @Override
    protected void stepView() {

    }


    @Override
    public void onClick(View v) {
        // Rows are told apart by view id. Each call goes through
        // BaseActivity.getForegroundActivity() rather than this instance, passing the "branchType"
        // extra and the ANIM_WX transition constant.
        switch (v.getId()){
            case R.id.rl_plane_order:
                BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.ORDERLIST, BaseActivity.ANIM_WX);
                break;
            case R.id.rl_inter_plane_order:
                BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.INTERNATIONALORDERLIST, BaseActivity.ANIM_WX);
                break;
            case R.id.rl_car_order:
                BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.CARORDERLIST, BaseActivity.ANIM_WX);
                break;
            case R.id.rl_hotel_order:
                BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.HOTELORDER, BaseActivity.ANIM_WX);
                break;
            case R.id.rl_train_order:
                BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.TRAINORDERLIST, BaseActivity.ANIM_WX);
                break;
            case R.id.back:
                // Closes only this screen.
                finish();
                break;
        }
    }
}
