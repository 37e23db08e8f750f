/*
 * Provides a bottom-anchored filter sheet for a reimbursement detail list, working directly on the
 * public views and lists of the given ReimburseDetailFragment. When a radio option is checked, it
 * sets the fragment's type label and filter icon. It then either feeds the matching list to the
 * fragment's shared adapter or, when that list is empty, hides the recycler and shows the
 * empty-state view. After any check change it posts a dismiss, so the dialog closes after each
 * selection. The fragment's views, adapter and all category lists must already be initialised
 * before an option is checked.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ReimburseDetailFragment;
import com.dorravo.feiba.widget.RadioGroup;

public class ReimburseDetailScreenDialog extends Dialog {

    /**
     * Holds the fragment whose fields are rewritten on each selection.
     */
    private ReimburseDetailFragment fragment;

    public ReimburseDetailScreenDialog(Context context, ReimburseDetailFragment fragment) {
        super(context, R.style.transparentFrameWindowStyle);
        this.fragment = fragment;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reimburse_detail_screen);

        // Animates the sheet, docks it at the bottom, stretches it to full width and sizes its
        // height to the content; lp is the window's own attribute object, so the edits are applied
        // through onWindowAttributesChanged.
        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);


        RadioGroup radio_group = (RadioGroup) window.findViewById(R.id.radio_group);

        // Every typed branch follows the same pattern: set the label, set the checked filter icon,
        // then show either the list or the empty view. A new category therefore needs its own case
        // with both outcomes.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Unlike the other options, "all" uses the unchecked filter icon and always
                    // shows the recycler, even when corpReimbursableDetailModelList is empty.
                    case R.id.rb_all: {
                        fragment.tv_order_type.setText("全部");
                        fragment.recycler_detail.setVisibility(View.VISIBLE);
                        fragment.ll_no_msg.setVisibility(View.GONE);
                        fragment.image_select.setBackgroundResource(R.mipmap.order_filtrate);
                        // The same adapter instance is reused for every filter: setDatas swaps its
                        // contents, and setAdapter re-attaches it to the recycler.
                        fragment.detailAdapter.setDatas(fragment.corpReimbursableDetailModelList);
                        fragment.recycler_detail.setAdapter(fragment.detailAdapter);
                        break;
                    }
                    case R.id.rb_ticket: {
                        fragment.tv_order_type.setText("机票");
                        fragment.image_select.setBackgroundResource(R.mipmap.order_filtrate_checked);

                        // An empty category leaves the adapter's previous data in place and only
                        // switches visibility, so the empty view covers the stale rows.
                        if (fragment.flyList.size() > 0) {
                            fragment.detailAdapter.setDatas(fragment.flyList);
                            fragment.recycler_detail.setAdapter(fragment.detailAdapter);
                            fragment.recycler_detail.setVisibility(View.VISIBLE);
                            fragment.ll_no_msg.setVisibility(View.GONE);
                        } else {
                            fragment.recycler_detail.setVisibility(View.GONE);
                            fragment.ll_no_msg.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    case R.id.rb_train: {
                        fragment.tv_order_type.setText("火车");
                        fragment.image_select.setBackgroundResource(R.mipmap.order_filtrate_checked);

                        if (fragment.trainList.size() > 0) {
                            fragment.detailAdapter.setDatas(fragment.trainList);
                            fragment.recycler_detail.setAdapter(fragment.detailAdapter);
                            fragment.recycler_detail.setVisibility(View.VISIBLE);
                            fragment.ll_no_msg.setVisibility(View.GONE);
                        } else {
                            fragment.recycler_detail.setVisibility(View.GONE);
                            fragment.ll_no_msg.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    case R.id.rb_hotel: {
                        fragment.tv_order_type.setText("酒店住宿");
                        fragment.image_select.setBackgroundResource(R.mipmap.order_filtrate_checked);

                        if (fragment.hotelList.size() > 0) {
                            fragment.detailAdapter.setDatas(fragment.hotelList);
                            fragment.recycler_detail.setAdapter(fragment.detailAdapter);
                            fragment.recycler_detail.setVisibility(View.VISIBLE);
                            fragment.ll_no_msg.setVisibility(View.GONE);
                        } else {
                            fragment.recycler_detail.setVisibility(View.GONE);
                            fragment.ll_no_msg.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    case R.id.rb_traffic_city: {
                        fragment.tv_order_type.setText("市内交通");
                        fragment.image_select.setBackgroundResource(R.mipmap.order_filtrate_checked);

                        if (fragment.trafficList.size() > 0) {
                            fragment.detailAdapter.setDatas(fragment.trafficList);
                            fragment.recycler_detail.setAdapter(fragment.detailAdapter);
                            fragment.recycler_detail.setVisibility(View.VISIBLE);
                            fragment.ll_no_msg.setVisibility(View.GONE);
                        } else {
                            fragment.recycler_detail.setVisibility(View.GONE);
                            fragment.ll_no_msg.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    case R.id.rb_foot_beverage: {
                        fragment.tv_order_type.setText("餐饮");
                        fragment.image_select.setBackgroundResource(R.mipmap.order_filtrate_checked);

                        if (fragment.footList.size() > 0) {
                            fragment.detailAdapter.setDatas(fragment.footList);
                            fragment.recycler_detail.setAdapter(fragment.detailAdapter);
                            fragment.recycler_detail.setVisibility(View.VISIBLE);
                            fragment.ll_no_msg.setVisibility(View.GONE);
                        } else {
                            fragment.recycler_detail.setVisibility(View.GONE);
                            fragment.ll_no_msg.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    case R.id.rb_car: {
                        fragment.tv_order_type.setText("汽车");
                        fragment.image_select.setBackgroundResource(R.mipmap.order_filtrate_checked);

                        if (fragment.carList.size() > 0) {
                            fragment.detailAdapter.setDatas(fragment.carList);
                            fragment.recycler_detail.setAdapter(fragment.detailAdapter);
                            fragment.recycler_detail.setVisibility(View.VISIBLE);
                            fragment.ll_no_msg.setVisibility(View.GONE);
                        } else {
                            fragment.recycler_detail.setVisibility(View.GONE);
                            fragment.ll_no_msg.setVisibility(View.VISIBLE);
                        }

                        break;
                    }
                    case R.id.rb_other: {
                        fragment.tv_order_type.setText("其他");
                        fragment.image_select.setBackgroundResource(R.mipmap.order_filtrate_checked);

                        if (fragment.otherList.size() > 0) {
                            fragment.detailAdapter.setDatas(fragment.otherList);
                            fragment.recycler_detail.setAdapter(fragment.detailAdapter);
                            fragment.recycler_detail.setVisibility(View.VISIBLE);
                            fragment.ll_no_msg.setVisibility(View.GONE);
                        } else {
                            fragment.recycler_detail.setVisibility(View.GONE);
                            fragment.ll_no_msg.setVisibility(View.VISIBLE);
                        }

                        break;
                    }
                }

                // Dismissal is posted rather than called inline, so it runs after this
                // checked-change callback has returned. Because it sits outside the switch, the
                // sheet also closes for a checked id that matches no case.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });

            }
        });


    }


}
