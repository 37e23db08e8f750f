/*
 * Presents four car-type tiles in a bottom sheet and lets the rider pick one. onCreate sizes the
 * window, then enables or disables each tile from the flags on the owning activity's carCity,
 * showing or hiding that tile's not-open label. A tap on an enabled tile writes a type code, icon
 * and label into the activity, highlights that tile, dismisses the sheet and then asks the
 * activity to re-estimate the price. onCreate reads the activity and its carCity directly, so both
 * must be set up before the sheet is first shown.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarSecondActivity;

/**
 * Bottom-anchored, full-width sheet for picking a car type; a choice writes carType, icon and
 * label straight into the owning CarSecondActivity, closes and has the ride priced for that type.
 */
public class SelectCarTypeDialog extends Dialog implements View.OnClickListener{
    /**
     * Owning screen; this dialog reads its carCity and overwrites its public carType,
     * image_car_type and tv_car_type.
     */
    private CarSecondActivity activity;
    private LinearLayout ll_new_energy,ll_comfort_car,ll_seven_business_car,ll_mask;
    private Context context;

    public SelectCarTypeDialog(Context context, CarSecondActivity activity) {
        super(context, R.style.transparentFrameWindowStyle);
        this.activity = activity;
        this.setCanceledOnTouchOutside(true);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_select_car_type);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams dialogParams = window.getAttributes();  //获取dialog布局参数
        // Anchors the sheet to the bottom edge at full screen width and content height;
        // onWindowAttributesChanged pushes the edited attributes back to the window.
        window.setGravity(Gravity.BOTTOM);
        dialogParams.width = WindowManager.LayoutParams.FILL_PARENT;
        dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(dialogParams);
        ll_new_energy= (LinearLayout) findViewById(R.id.ll_new_energy);
        ll_comfort_car= (LinearLayout) findViewById(R.id.ll_comfort_car);
        ll_seven_business_car= (LinearLayout) findViewById(R.id.ll_seven_business_car);
        ll_mask= (LinearLayout) findViewById(R.id.ll_mask);
        TextView newEnergy= (TextView) window.findViewById(R.id.tv_no_open_energy);
        TextView comfort= (TextView) window.findViewById(R.id.tv_no_open_comfort);
        TextView business= (TextView) window.findViewById(R.id.tv_no_open_business);
        TextView mask= (TextView) window.findViewById(R.id.tv_no_open_mask);
        ll_new_energy.setOnClickListener(this);
        ll_seven_business_car.setOnClickListener(this);
        ll_mask.setOnClickListener(this);

        // A flag equal to "0" disables a tile: its not-open label shows and its listener is
        // cleared, so taps do nothing. A null flag or any other value leaves the tile enabled.
        // These branches replace the listeners set just above.
        if(activity.carCity.getNewEngergy()!=null&&activity.carCity.getNewEngergy().equals("0")){
                newEnergy.setVisibility(View.VISIBLE);
        ll_new_energy.setOnClickListener(null);
        } else {
        newEnergy.setVisibility(View.GONE);
        ll_new_energy.setOnClickListener(this);
        }
        if(activity.carCity.getComfortable()!=null&&activity.carCity.getComfortable().equals("0")){
                comfort.setVisibility(View.VISIBLE);
        ll_comfort_car.setOnClickListener(null);
        }else {
                comfort.setVisibility(View.GONE);
                ll_comfort_car.setOnClickListener(this);
        }
        // The business and luxury tiles read the same getComfortable value as the comfort tile, so
        // all three are enabled or disabled together.
        if(activity.carCity.getComfortable()!=null&&activity.carCity.getComfortable().equals("0")){
                business.setVisibility(View.VISIBLE);
                ll_seven_business_car.setOnClickListener(null);
        }else {
                business.setVisibility(View.GONE);
                ll_seven_business_car.setOnClickListener(this);
        }
        if(activity.carCity.getComfortable()!=null&&activity.carCity.getComfortable().equals("0")){
                mask.setVisibility(View.VISIBLE);
                ll_mask.setOnClickListener(null);
        }else {
                mask.setVisibility(View.GONE);
                ll_mask.setOnClickListener(this);

        }


    }

    @Override
    public void onClick(View v) {
        // Each case maps a tile to a type code. For example, tapping ll_comfort_car sets carType
        // to "3", shows the comfort icon and label, and passes background as the second argument
        // of setLayoutBg, so only that tile is highlighted.
        switch (v.getId()){
            case R.id.ll_new_energy:
                activity.carType="2";
                activity.image_car_type.setBackgroundResource(R.mipmap.new_energy);
                activity.tv_car_type.setText("新能源");
                setLayoutBg(R.color.background,R.color.white,R.color.white,R.color.white);

                break;
            case R.id.ll_comfort_car:
                activity.carType="3";
                activity.image_car_type.setBackgroundResource(R.mipmap.comfort_car);
                activity.tv_car_type.setText("舒适型");
                setLayoutBg(R.color.white,R.color.background,R.color.white,R.color.white);
                break;
            case R.id.ll_seven_business_car:
                activity.carType="5";
                activity.image_car_type.setBackgroundResource(R.mipmap.seven_business_car);
                activity.tv_car_type.setText("七座商务");
                setLayoutBg(R.color.white,R.color.white,R.color.background,R.color.white);
                break;
            case R.id.ll_mask:
                activity.carType="4";
                activity.image_car_type.setBackgroundResource(R.mipmap.mask);
                activity.tv_car_type.setText("豪华型");
                setLayoutBg(R.color.white,R.color.white,R.color.white,R.color.background);
                break;
        }
        // 按新车型重新预估价格（随后校验差旅政策，下单用这次的预估）
        activity.estimatePriceWithDetail();
    }

    /**
     * Colours the four tiles in a fixed order (new energy, comfort, seven-seat business, luxury)
     * from colour resource ids, then dismisses the sheet. The dismissal therefore happens before
     * onClick goes on to re-estimate the price, and the highlight stays on these views if the same
     * dialog instance is shown again.
     */
    private void setLayoutBg(int energy,int confortCar,int sevenBusinessCar,int mask) {
        ll_new_energy.setBackgroundColor(activity.getResources().getColor(energy));
        ll_comfort_car.setBackgroundColor(activity.getResources().getColor(confortCar));
        ll_seven_business_car.setBackgroundColor(activity.getResources().getColor(sevenBusinessCar));
        ll_mask.setBackgroundColor(activity.getResources().getColor(mask));
        this.dismiss();
    }
}
