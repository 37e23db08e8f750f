/*
 * Shows a full-width sheet at the bottom of the screen that lists a fare's cabin class and its
 * endorsement, change and refund rules, read from an order detail response. The caller passes the
 * response through setOrderDetailBean before the dialog is first shown. onCreate looks up the
 * views and then calls initDate, which reads the response to fill them. Each rule falls back to a
 * fixed text when its field is empty.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;

public class OrderWriteArgueDialog extends Dialog {
    Context context;
    public static final int REQUEST_CAMERA = 4081;
    // 界面控件
    private RadioGroup radio_group_fly;
    private TextView tv_cangwei_content,dialog_orderwrite_refundtxt,dialog_orderwrite_changetxt,dialog_orderwrite_conditiontxt;
    /**
     * Set only by setOrderDetailBean and read only in initDate. Both it and its getRule() result
     * must be non-null when onCreate runs.
     */
    private OrderDetailBeanResponse orderDetailBean;

    public interface AlertDialogUser {
        public void onResult(Integer posNum);
    }

    /**
     * create dialog using context
     */
    public OrderWriteArgueDialog(Context context, AlertDialogUser click, boolean forceUpdate) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_orderwrite_argue);
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the window a strip
        // across the bottom edge, only as tall as its content. onWindowAttributesChanged then
        // applies the edited attributes.
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(lp);
        this.setCanceledOnTouchOutside(true);

        radio_group_fly = (RadioGroup) findViewById(R.id.radio_group_fly);
        // The layout's radio group is always hidden here; this dialog uses only the text rows.
        radio_group_fly.setVisibility(View.GONE);
        tv_cangwei_content = (TextView) findViewById(R.id.tv_cangwei_content);
        dialog_orderwrite_refundtxt = (TextView) findViewById(R.id.dialog_orderwrite_refundtxt);
        dialog_orderwrite_changetxt = (TextView) findViewById(R.id.dialog_orderwrite_changetxt);
        dialog_orderwrite_conditiontxt = (TextView) findViewById(R.id.dialog_orderwrite_conditiontxt);

        initDate();
    }

    /**
     * Runs only from onCreate, after every text view has been looked up, so it fills them exactly
     * once per creation.
     */
    private void initDate() {

        tv_cangwei_content.setText(orderDetailBean.getMainClassName());
        // An empty signPolicy shows a fixed no-endorsement text instead of blank space.
        if(!TextUtils.isEmpty(orderDetailBean.getRule().getSignPolicy())){
            dialog_orderwrite_conditiontxt.setText(orderDetailBean.getRule().getSignPolicy());
        }else{
            dialog_orderwrite_conditiontxt.setText("不得签转");
        }

        // The change text depends on two fields. An empty isChange shows the no-change text
        // whatever changePolicy holds. Otherwise a non-empty changePolicy is shown, and an empty
        // one gives the refer-to-airline text.
        if(TextUtils.isEmpty(orderDetailBean.getRule().getIsChange())){
            dialog_orderwrite_changetxt.setText("不得改签");
        }else if(!TextUtils.isEmpty(orderDetailBean.getRule().getChangePolicy())){
            dialog_orderwrite_changetxt.setText(orderDetailBean.getRule().getChangePolicy());
        }else{
            dialog_orderwrite_changetxt.setText("按航空公司实际规定，具体请咨询客服");
        }


        if(TextUtils.isEmpty(orderDetailBean.getRule().getRefundPolicy())){
            dialog_orderwrite_refundtxt.setText("按航空公司实际规定，具体资费请咨询客服");
        }else{
            dialog_orderwrite_refundtxt.setText(orderDetailBean.getRule().getRefundPolicy());
        }
    }

    /**
     * Must be called before the first show(). Calling it afterwards does not refresh the text,
     * because initDate runs only from onCreate.
     */
    public void setOrderDetailBean(OrderDetailBeanResponse orderDetailBean) {
        this.orderDetailBean = orderDetailBean;
    }

}
