/*
 * Shows a refund confirmation for a train order. onCreate fills labelled text views with the
 * passenger names, route, departure time, train number and refund total, then wires the two
 * buttons to onOk and onCancel. The caller must pass the data in through setDetailBean,
 * setNameList and setTotal before the dialog is shown, because onCreate reads those fields
 * directly. Each button dismisses the dialog and then reports true or false, with the stored
 * Bundle, to the optional AlertDialogUser.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.utils.TimeUtils;

import java.util.List;

public class TrainRefuseAlertDialog extends Dialog
{
    public Context context;
    /**
     * Optional receiver of the button result; when it is null the buttons only dismiss the dialog.
     */
    private AlertDialogUser user;
    /**
     * Handed back untouched in onResult together with the button choice.
     */
    private Bundle bundle;
    private String title;
    private String msg;
    public TextView name,trainMessage,startTime,trainCode,backMoney;
    public List<String> nameList;
    /**
     * Button texts. Only the eight-argument constructor sets them, so with the other constructors
     * both buttons receive null in onCreate.
     */
    private String leftcontext;
    private String rightcontext;
    /**
     * False by default; btn_cancel then keeps whatever visibility the layout gives it.
     */
    private boolean showCancel = false;
    /**
     * Starts empty, so initTotal returns an empty string when setTotal was never called.
     */
    public String total="";
    public  TrainOrderDetailsResponse detailBean;
    private List<TrainOrderPassengerResponse>passengersList;
    public TrainRefuseAlertDialog(Context context, int msgresId) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.context = context;
        this.msg = context.getResources().getString(msgresId);

        this.setCanceledOnTouchOutside(true);
    }

    public TrainRefuseAlertDialog(Context context, int titlesid, int msgresId) {
        super(context);
        this.context = context;
        this.title = context.getResources().getString(titlesid);
        this.msg = context.getResources().getString(msgresId);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Unlike the eight-argument String variant, this one keeps the default dialog theme and leaves
     * both button texts unset.
     */
    public TrainRefuseAlertDialog(Context context, int titlesid, int msgresId, Bundle bundle, AlertDialogUser user, boolean showCancel) {
        super(context);
        this.context = context;
        this.title = context.getResources().getString(titlesid);
        this.msg = context.getResources().getString(msgresId);
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.setCanceledOnTouchOutside(true);
    }
    public TrainRefuseAlertDialog(Context context, String msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = msg;
        this.context = context;
        this.setCanceledOnTouchOutside(true);
    }

    public TrainRefuseAlertDialog(Context context, String title, String msg) {
        super(context);
        this.context = context;
        this.title = title;
        this.msg = msg;
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * The only constructor that applies R.style.alert_dialog and supplies both button texts.
     */
    public TrainRefuseAlertDialog(Context context, String title, String msg, Bundle bundle, AlertDialogUser user, boolean showCancel,String leftcontext,String rightcontext) {
        super(context, R.style.alert_dialog);
        this.context = context;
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
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.dialog_train_refuse);
      getWindow();
      Button btnCancel = (Button) findViewById(R.id.btn_cancel);
      Button btnOk = (Button) findViewById(R.id.btn_ok);
      // leftcontext labels the cancel button and rightcontext labels the OK button.
      btnCancel.setText(leftcontext);
      btnOk.setText(rightcontext);


      name= (TextView) findViewById(R.id.feed_back_dialog_name);
      trainMessage= (TextView) findViewById(R.id.feed_dialog_train_message);
      startTime= (TextView) findViewById(R.id.feed_dialog_start_time);
      trainCode= (TextView) findViewById(R.id.feed_dialog_train_code);
      backMoney= (TextView) findViewById(R.id.feed_dialog_need_back_money);
      // Every label is built from fields set before show(), so detailBean and nameList must be
      // non-null by now.
      name.setText("退票乘客: "+initName());
      trainMessage.setText("行程: "+detailBean.getFromStation()+"——"+detailBean.getToStation());
      // getFromTime is turned into a readable date by TimeUtils.msTodate before it is prefixed.
      startTime.setText("发车时间: "+ TimeUtils.msTodate(detailBean.getFromTime()));
      trainCode.setText("班次: "+detailBean.getTrainNumber());
      backMoney.setText("应退总额: ¥"+initTotal());
      // One listener serves both buttons and dispatches on the id of the clicked view.
      View.OnClickListener listener = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              if (v.getId() == R.id.btn_ok) {
                  onOk(v);
              } else if (v.getId() == R.id.btn_cancel) {
                  onCancel(v);
              }
          }
      };
      btnCancel.setOnClickListener(listener);
      btnOk.setOnClickListener(listener);
      // The cancel button is only ever forced visible here, never hidden.
      if (showCancel) {
          btnCancel.setVisibility(View.VISIBLE);
      }
  }


    /**
     * Dismisses first, then tells the caller; a null user means no callback at all.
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

    public void setDetailBean(TrainOrderDetailsResponse detailbean) {
        this.detailBean = detailbean;
    }
    public void setNameList(List<String> names) {
        this.nameList = names;
    }
    public void setTotal(String total) {
        this.total = total;
    }
    public String initTotal(){
        return total;
    }
    /**
     * Appends each name followed by a space, so ["A", "B"] yields "A B " with a trailing space,
     * and an empty list yields an empty string.
     */
    public String initName(){
        StringBuffer Name=new StringBuffer();
        for(int i=0;i<nameList.size();i++){
            Name.append(nameList.get(i));
            Name.append(" ");
        }
        return Name.toString();
    }
    public void setPassengersList(List<TrainOrderPassengerResponse> pass) {
        this.passengersList = pass;
    }
    /**
     * Callers implement this to learn which button closed the dialog: isOk is true for btn_ok and
     * false for btn_cancel.
     */
    public interface AlertDialogUser {
        void onResult(boolean isOk, Bundle bundle);
    }
}
