/*
 * Shows a refund confirmation dialog that lists the departure and destination cities, the
 * departure time and the passengers' names, then reports which of two buttons was tapped. The
 * caller must call setDetailBean and setNameList before the dialog is first shown, because
 * onCreate reads both. Tapping either button area dismisses the dialog and then passes true or
 * false, along with the bundle given at construction, to the optional AlertDialogUser. Only the
 * eight-argument constructor sets the button labels and the alert_dialog style.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.OrderListResponseBean;
import com.dorravo.feiba.utils.TimeUtils;

import java.util.List;

public class RefuseAlertDialog extends Dialog {

    private String title;
    private String msg;
    private Bundle bundle;
    /**
     * Optional callback; when it is null, a tap only dismisses the dialog.
     */
    private AlertDialogUser user;
    public TextView name;
    public TextView flightMessage;
    public TextView startTime;
    public TextView feed_back_pay;
    public TextView should_pay;
    public OrderListResponseBean orderListBean;
    /**
     * Read in onCreate for the route and departure time text, so it has to be set before the first
     * show.
     */
    public OrderDetailBeanResponse detailBean;
    /**
     * Joined into the passenger line by initName during onCreate.
     */
    public List<String> nameList;
    private List<OrderDetailBeanResponse.Passengers> passengersList;
    public void setDetailBean(OrderDetailBeanResponse detailBean){
        this.detailBean=detailBean;
    }
    /**
     * When false, the cancel label keeps the visibility set in the layout; onCreate only ever
     * makes it visible, never hides it.
     */
    private boolean showCancel = false;


    /**
     * Constructors that take resource ids resolve the strings right away through the context; this
     * one uses R.string.prompt as the title.
     */
    public RefuseAlertDialog(Context context,int msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = context.getResources().getString(msg);
        this.setCanceledOnTouchOutside(true);
    }

    public RefuseAlertDialog(Context context,int title, int msg) {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        this.setCanceledOnTouchOutside(true);
    }
    public RefuseAlertDialog(Context context,int title, int msg, Bundle bundle, AlertDialogUser user, boolean showCancel) {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.setCanceledOnTouchOutside(true);
    }

    public RefuseAlertDialog(Context context,String msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = msg;
        this.setCanceledOnTouchOutside(true);
    }

    public RefuseAlertDialog(Context context,String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.setCanceledOnTouchOutside(true);
    }
    private String leftcontext;
    private String rightcontext;

    /**
     * The only constructor that supplies button labels; the other constructors leave leftcontext
     * and rightcontext unset before onCreate assigns them to the buttons.
     */
    public RefuseAlertDialog(Context context, String title, String msg, Bundle bundle, AlertDialogUser user, boolean showCancel, String leftcontext, String rightcontext) {
        super(context, R.style.alert_dialog);
        this.title = title;
        this.msg = msg;
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.leftcontext=leftcontext;
        this.rightcontext=rightcontext;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_refuse);

        Window window = getWindow();
        // Taps are caught on these enclosing layouts rather than on the button TextViews, so the
        // listener below tells them apart by layout id.
        RelativeLayout rl_refuse = (RelativeLayout) window.findViewById(R.id.rl_refuse);
        RelativeLayout rl_confirm = (RelativeLayout) window.findViewById(R.id.rl_confirm);

        TextView btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        TextView btn_ok = (TextView) findViewById(R.id.btn_ok);
        //给字段赋值
        btn_cancel.setText(leftcontext);
        btn_ok.setText(rightcontext);

        name = (TextView) findViewById(R.id.feed_back_dialog_name);
        flightMessage = (TextView) findViewById(R.id.feed_dialog_flight_message);
        startTime = (TextView) findViewById(R.id.feed_dialog_start_time);
        feed_back_pay = findViewById(R.id.feed_dialog_back_pay);//退款金额
        should_pay = findViewById(R.id.feed_back_should_pay);//应退金额
        // With departure city A and destination B, this shows the label followed by "A——B".
        flightMessage.setText("航班信息: "+detailBean.getDepartureCityName()+"——"+detailBean.getDestinationCityName());

        startTime.setText("起飞时间: "+ TimeUtils.subdate(detailBean.getDepartureTime()));
        // The text that initName returns ends with a space after the last name.
        name.setText("退票乘客: "+ initName());

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.rl_confirm) {
                    onOk(v);
                } else if (v.getId() == R.id.rl_refuse) {
                    onCancel(v);
                }
            }
        };

        rl_refuse.setOnClickListener(listener);
        rl_confirm.setOnClickListener(listener);

        if (showCancel) {
            btn_cancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog is dismissed before the callback runs, so the callback may open another dialog
     * without this one still on screen.
     */
    public void onOk(View v) {
        dismiss();
        if (user != null)
            user.onResult(true, bundle);
    }

    public void onCancel(View v) {
        dismiss();
        if (user != null)
            user.onResult(false, bundle);
    }

    public interface AlertDialogUser {
        public void onResult(boolean confirm, Bundle bundle);
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    /**
     * Appends each name followed by a space, so ["A","B"] gives "A B " and an empty list gives "".
     */
    public String initName() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < nameList.size(); i++) {
            sb.append(nameList.get(i));
            sb.append(" ");
        }
        return sb.toString();
    }

    public void setPassengersList(List<OrderDetailBeanResponse.Passengers> passengersList) {
        this.passengersList = passengersList;
    }
}
