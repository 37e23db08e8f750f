/*
 * Shows a confirmation for changing a flight: passenger names, the new departure date and time,
 * flight number and plane type. It offers a confirm button and an optional refuse button. The
 * caller must call setResponseBean and setNameList before show(), because onCreate reads both
 * without a null check. Each button dismisses the dialog, then reports the choice and the Bundle
 * given at construction through AlertDialogUser. Six constructors differ in style, callback and
 * labels; only the last one sets the button captions.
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
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.OrderListResponseBean;
import com.dorravo.feiba.utils.TimeUtils;

import java.util.List;

public class ChangeFlightAlertDialog extends Dialog {
    private TextView change_dialog_name;
    private TextView change_dialog_date;
    private TextView change_dialog_plane;
    private TextView change_dialog_pay;
    private OrderListResponseBean orderListBean;
    public OrderDetailBeanResponse orderDetailBean;
    private AirListResponseString responseBean;
    private List<String> nameList;
    private String title;
    private String msg;
    private AlertDialogUser user;
    /**
     * 左边按钮内容
     **/
    private String leftcontext;
    /**
     * 右边按钮内容
     **/
    private String rightcontext;
    /**
     * Only true makes rl_refuse visible; false leaves whatever visibility the layout declares.
     */
    private boolean showCancel = false;
    private Bundle bundle;

    /**
     * confirm is true for rl_confirm and false for rl_refuse; bundle is the one passed to the
     * constructor, so it may be null.
     */
    public interface AlertDialogUser {
        void onResult(boolean confirm, Bundle bundle);
    }

    public void setOrderDetailBean(OrderDetailBeanResponse orderDetailBean) {
        this.orderDetailBean = orderDetailBean;
    }

    public void setOrderDetilsBean(OrderListResponseBean orderListBean) {
        this.orderListBean = orderListBean;
    }

    public void setResponseBean(AirListResponseString responseBean) {
        this.responseBean = responseBean;
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    /**
     * Title falls back to R.string.prompt; no callback is stored, so buttons only dismiss.
     */
    public ChangeFlightAlertDialog(Context context, int nmsg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = context.getResources().getString(nmsg);
        this.setCanceledOnTouchOutside(true);
    }

    public ChangeFlightAlertDialog(Context context, int ntitle, int nmsg) {
        super(context);
        this.title = context.getResources().getString(ntitle);
        this.msg = context.getResources().getString(nmsg);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * The only resource-id constructor that stores a callback, bundle and cancel flag; button
     * labels stay null.
     */
    public ChangeFlightAlertDialog(Context context, int ntitle, int nmsg, Bundle bundle, AlertDialogUser user, boolean showCancel) {
        super(context);
        this.title = context.getResources().getString(ntitle);
        this.msg = context.getResources().getString(nmsg);
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.setCanceledOnTouchOutside(true);
    }

    public ChangeFlightAlertDialog(Context context, String msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = msg;
        this.setCanceledOnTouchOutside(true);
    }

    public ChangeFlightAlertDialog(Context context, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * The only constructor that applies R.style.alert_dialog and sets both button captions.
     */
    public ChangeFlightAlertDialog(Context context, java.lang.String title,
                                   String msg, Bundle bundle, AlertDialogUser user, boolean showCancel, String leftcontext, String rightcontext) {
        super(context, R.style.alert_dialog);
        this.title = title;
        this.msg = msg;
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.leftcontext = leftcontext;
        this.rightcontext = rightcontext;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//除去标题栏
        setContentView(R.layout.dialog_changeflight);
        Window dialogWindow = getWindow();
        RelativeLayout rl_refuse = (RelativeLayout) dialogWindow.findViewById(R.id.rl_refuse);
        RelativeLayout rl_confirm = (RelativeLayout) dialogWindow.findViewById(R.id.rl_confirm);
        TextView btnCancel = (TextView) findViewById(R.id.btn_cancel);
        TextView btnOk = (TextView) findViewById(R.id.btn_ok);
        // With any constructor other than the last, leftcontext and rightcontext are null, and the
        // buttons show empty text.
        btnCancel.setText(leftcontext);
        btnOk.setText(rightcontext);
        TextView tvTitle = (TextView) findViewById(R.id.title);
        // One listener serves both containers and routes by id. A tap on rl_confirm calls onOk and
        // a tap on rl_refuse calls onCancel.
        android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.rl_confirm) {
                    onOk(view);
                } else if (view.getId() == R.id.rl_refuse) {
                    onCancel(view);
                }
            }
        };
        rl_refuse.setOnClickListener(clickListener);
        rl_confirm.setOnClickListener(clickListener);
        if (showCancel) {
            rl_refuse.setVisibility(View.VISIBLE);
        }
        change_dialog_name = (TextView) findViewById(R.id.change_dialog_name);
        change_dialog_date = (TextView) findViewById(R.id.change_dialog_date);
        change_dialog_plane = (TextView) findViewById(R.id.change_dialog_plane);
        change_dialog_pay = (TextView) findViewById(R.id.change_dialog_pay);
        // setNameTitle fails if setNameList was not called first.
        change_dialog_name.setText(setNameTitle());
        // Throws a NullPointerException unless setResponseBean was called before show(); the
        // flight date and departure time are merged by TimeUtils.getChangeAirTime.
        change_dialog_date.setText("改签至：" + TimeUtils.getChangeAirTime(responseBean.getFlightDate(), responseBean.getDepartureTime()));
        change_dialog_plane.setText(responseBean.getFlightNumber() + " " + responseBean.getPlaneType());

    }

    /**
     * Dismisses before notifying, so the callback sees a closed dialog; with no callback the tap
     * only closes it.
     */
    public void onOk(View v) {
        dismiss();
        if (user != null) {
            user.onResult(true, bundle);
        }
    }

    public void onCancel(View v) {
        dismiss();
        if (user != null) {
            user.onResult(false, bundle);
        }
    }

    /**
     * Prefixes every name with a space, so ["A", "B"] gives " A B" and an empty list gives an
     * empty string; a null list throws.
     */
    public String setNameTitle() {
        StringBuffer nameString = new StringBuffer();
        for (int i = 0; i < nameList.size(); i++) {
            String name = nameList.get(i);
            nameString.append(" ").append(name);
        }
        return nameString.toString();
    }
}
