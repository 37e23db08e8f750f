/*
 * Shows a bottom-sheet filter for the order list of an OrderListHomeFragment and applies the
 * chosen business type directly to that fragment. On open it checks the radio button that matches
 * the fragment's current businessType. A new choice updates the fragment's header label, unread
 * badge and businessType, and reloads the current page's list. It then moves the pager back to its
 * first page and closes the sheet. The dialog keeps no state of its own; it reads and writes only
 * the fragment's public fields.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.OrderListHomeFragment;
import com.dorravo.feiba.fragment.OrderListHomePagerFragment;
import com.dorravo.feiba.widget.RadioGroup;

public class OrderScreenDialog extends Dialog {
    private OrderListHomeFragment fragment;

    public OrderScreenDialog(Context context, OrderListHomeFragment fragment) {
        super(context, R.style.transparentFrameWindowStyle);
        this.fragment = fragment;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_order_screen);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(lp);

        RadioGroup radioGroup = (RadioGroup) window.findViewById(R.id.radio_group);
        RadioButton radioButton;
        // The custom RadioGroup holds rows of buttons. Type "4" is found in the second row at
        // child index 4; every other type is found in the first row at the index equal to its
        // number. So "2" checks child 2 of row 0, and "5" checks child 5 of row 0.
        if (fragment.businessType.equals("4")) {
            LinearLayout radioGroupNews = (LinearLayout) radioGroup.getChildAt(1);
            radioButton = (RadioButton) radioGroupNews.getChildAt(Integer.parseInt(fragment.businessType));
        } else {
            LinearLayout radioGroupNews = (LinearLayout) radioGroup.getChildAt(0);
            radioButton = (RadioButton) radioGroupNews.getChildAt(Integer.parseInt(fragment.businessType));
        }
        // The button is checked before the listener is attached below, so restoring the current
        // selection does not trigger a reload.
        radioButton.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The page to reload is the one at whichPosition, looked up once before the
                // switch.
                OrderListHomePagerFragment childOne = (OrderListHomePagerFragment) fragment.fragmentList.get(fragment.whichPosition);
                switch (checkedId) {
                    // Every case follows one pattern: show loading only when the first page is
                    // current, then set the header text. It shows the unread badge for every case
                    // except rb_all, stores the type code, and calls initAdapter with 0, that code
                    // and three false flags.
                    case R.id.rb_all:
                        if (fragment.whichPosition == 0) {
                            fragment.isLoading(true);
                        }
                        fragment.tv_order_type.setText("全部订单");
                        fragment.head_item_unread.setVisibility(View.GONE);
                        fragment.businessType = "0";
                        childOne.initAdapter(0, fragment.businessType, false, false, false);
                        break;
                    case R.id.rb_ticket:
                        if (fragment.whichPosition == 0) {
                            fragment.isLoading(true);
                        }
                        fragment.tv_order_type.setText("机票订单");
                        fragment.head_item_unread.setVisibility(View.VISIBLE);
                        fragment.businessType = "1";
                        childOne.initAdapter(0, fragment.businessType, false, false, false);
                        break;
                    case R.id.rb_train:
                        if (fragment.whichPosition == 0) {
                            fragment.isLoading(true);
                        }
                        fragment.tv_order_type.setText("火车订单");
                        fragment.head_item_unread.setVisibility(View.VISIBLE);
                        fragment.businessType = "2";
                        childOne.initAdapter(0, fragment.businessType, false, false, false);
                        break;
                    case R.id.rb_hotel:
                        if (fragment.whichPosition == 0) {
                            fragment.isLoading(true);
                        }
                        fragment.tv_order_type.setText("酒店订单");
                        fragment.head_item_unread.setVisibility(View.VISIBLE);
                        fragment.businessType = "3";
                        childOne.initAdapter(0, fragment.businessType, false, false, false);
                        break;
                    case R.id.rb_car:
						if(fragment.whichPosition==0){
							fragment.isLoading(true);
						}
                        fragment.tv_order_type.setText("用车订单");
                        fragment.head_item_unread.setVisibility(View.VISIBLE);
                        // Car orders use code "5", because "4" belongs to international tickets
                        // below.
                        fragment.businessType = "5";
                        childOne.initAdapter(0, fragment.businessType, false, false, false);
                        break;
                    case R.id.rb_ticket_inter:
                        if (fragment.whichPosition == 0) {
                            fragment.isLoading(true);
                        }
                        fragment.tv_order_type.setText("国际机票");
                        fragment.head_item_unread.setVisibility(View.VISIBLE);
                        fragment.businessType = "4";
                        childOne.initAdapter(0, fragment.businessType, false, false, false);
                        break;

                }
                // This runs for any checkedId, including one that matches no case, so the pager
                // still resets and the sheet still closes.
                fragment.pager.setCurrentItem(0);
                // Dismissal is posted to the current thread's queue rather than run inside the
                // callback, so the check change finishes before the dialog is torn down.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });


            }
        });

    }
}
