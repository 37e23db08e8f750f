/*
 * Compound panel that inflates a fixed order-details layout into itself and exposes one setter per
 * shown value. Construction only inflates the layout and binds the child views. Every value
 * arrives later through the init methods, each of which writes one string into its TextView. The
 * express and discount rows and the trip sign image are made visible by their own setters, and the
 * VIP image is shown or hidden by an integer flag. Several child views are public fields, so
 * callers can also change them directly.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

public class WidgetOrderWriteDetailsView extends LinearLayout{
    private Context context;
    private View view;
    TextView orderwrite_details_allprize,orderwrite_details_prizecount,orderwrite_details_prizeoilcount;
    TextView orderwrite_details_prizeservicecount,orderwrite_details_allserviceprize,orderwrite_details_alloilprize;
    public TextView orderwrite_details_express_price, tv_youhui_money, tv_youhui_num;
    public ImageView image_trip_sign, image_vipcode;
    public RelativeLayout rl_express, rl_youhui;
    TextView orderwrite_details_titles;
    public WidgetOrderWriteDetailsView(Context context) {
        super(context);
        this.context=context;
        init(context,null);
    }

    public WidgetOrderWriteDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init(context,attrs);
    }

    public WidgetOrderWriteDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init(context,attrs);
    }
    private void init(Context context, AttributeSet attrs){
        initView();
        stepView();
    }
    private void initView(){
        // Inflating with this as the root attaches the layout's children to this panel and returns
        // it, so view.findViewById searches exactly those children.
        view= View.inflate(context, R.layout.weight_orderwrite_details, this);
        image_trip_sign=(ImageView)view.findViewById(R.id.image_trip_sign);
        orderwrite_details_titles=(TextView)view.findViewById(R.id.orderwrite_details_titles);
        orderwrite_details_allprize=(TextView)view.findViewById(R.id.orderwrite_details_allprize);
        orderwrite_details_alloilprize=(TextView)view.findViewById(R.id.orderwrite_details_alloilprize);
        orderwrite_details_prizecount=(TextView)view.findViewById(R.id.orderwrite_details_prizecount);
        orderwrite_details_prizeoilcount=(TextView)view.findViewById(R.id.orderwrite_details_prizeoilcount);
        orderwrite_details_prizeoilcount=(TextView)view.findViewById(R.id.orderwrite_details_prizeoilcount);
        orderwrite_details_allserviceprize=(TextView)view.findViewById(R.id.orderwrite_details_allserviceprize);
        orderwrite_details_prizeservicecount=(TextView)view.findViewById(R.id.orderwrite_details_prizeservicecount);
//        express
        rl_express = (RelativeLayout) view.findViewById(R.id.rl_express);
        rl_youhui = (RelativeLayout) view.findViewById(R.id.rl_youhui);
        orderwrite_details_express_price = (TextView) view.findViewById(R.id.orderwrite_details_express_price);
        tv_youhui_money = (TextView) view.findViewById(R.id.tv_youhui_money);
        tv_youhui_num = (TextView) view.findViewById(R.id.tv_youhui_num);
        image_vipcode =(ImageView)view.findViewById(R.id.image_vipcode);
    }
    private void stepView(){

    }
    public void initTitles(String str_title){
        orderwrite_details_titles.setText(str_title);
    }

    /**
     * The int is a drawable resource ID. It is applied as the view's background rather than as its
     * image source, and each call also makes the view visible.
     */
    public void setImageView(int imageView) {
        image_trip_sign.setVisibility(View.VISIBLE);
        image_trip_sign.setBackgroundResource(imageView);}

    /**
     * The string is shown exactly as given. Any unit or formatting must already be part of it, and
     * the same holds for every init setter below.
     */
    public void initAllprize(String str_allprize){
        orderwrite_details_allprize.setText(str_allprize);
    }
    public void initOilAllprize(String str_alloilprize){
        orderwrite_details_alloilprize.setText(str_alloilprize);
    }
    public void initServiceAllprize(String str_allserviceprize){
        orderwrite_details_allserviceprize.setText(str_allserviceprize);
    }
    public void initPrizeCount(String str_prizecount){
        orderwrite_details_prizecount.setText(str_prizecount);
    }
    public void initPrizeOilCount(String str_prizeoilcount){
        orderwrite_details_prizeoilcount.setText(str_prizeoilcount);
    }

    public void initPrizeServiceCount(String str_prizeservicecount){
        orderwrite_details_prizeservicecount.setText(str_prizeservicecount);
    }
    /**
     * Showing the row here only works one way: no method in this class hides rl_express again once
     * it is visible.
     */
    public void initExpress(String str_express) {
        rl_express.setVisibility(View.VISIBLE);
        orderwrite_details_express_price.setText(str_express);
    }
    /**
     * str_money goes into tv_youhui_money and type into tv_youhui_num. Like initExpress, this
     * method can only make the discount row visible, never hide it.
     */
    public void initDiscountMoney(String str_money, String type) {
        rl_youhui.setVisibility(View.VISIBLE);
        tv_youhui_money.setText(str_money);
        tv_youhui_num.setText(type);
    }

    /**
     * A value of 0 hides the VIP image with GONE, so it takes no space. Any other value, positive
     * or negative, shows it.
     */
    public void initVipcode(int IntVipcode) {
        if(IntVipcode==0){
            image_vipcode.setVisibility(GONE);
        }else{
            image_vipcode.setVisibility(VISIBLE);
        }
    }
}
