/*
 * Displays one schedule entry. It inflates item_schedule_recyclerincl into itself, keeps the child
 * views in fields, most of them public, and offers setters that each write one string into a
 * TextView or switch a label between VISIBLE and GONE. Every constructor runs initView, so the
 * fields are assigned before any setter can be called. The delay label and the stop label each
 * have visibility control separate from their text: initDynamic shows and fills tv_delay while
 * initIsShow hides it, and initStopspaceVisable switches airlist_stopspace whatever text
 * initStopspace gave it.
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

public class WidgetItemScheduleView extends LinearLayout {

    private Context context;
    private View view;
    private TextView personview_title;
    private TextView weiget_remark;
    private static final int REMARK_TYPE_NONE = 0;
    private static final int REMARK_TYPE_TEXT = 1;
    private static final int REMARK_TYPE_IMAGE = 2;
    LinearLayout itemview_lineslay;
    private int linesVisable = 0;
    /**
     * Public views filled by initView; callers reach some of them directly, such as
     * tv_order_details, ll_foot and airlist_timeicon, which have no setter in this class.
     */
    public TextView airlist_timeall;
    public TextView airlist_stopspace;
    public TextView schedule_time;
    public TextView airlist_endcity;
    public TextView airlist_starcity;
    public TextView airlist_flightNumber;
    public ImageView airlist_timeicon;
    public LinearLayout airlist_middlell;
    public RelativeLayout schedule_itemlays;
    public TextView schedule_time_hours;
    public TextView tv_address;
    public TextView tv_order_details;
    public TextView tv_delay;
    public LinearLayout ll_foot;


    /**
     * The three constructors differ only in what they pass to super; each stores the context
     * first, because initView inflates with the field.
     */
    public WidgetItemScheduleView(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public WidgetItemScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public WidgetItemScheduleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context, attrs);
    }

    /**
     * view初始化
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        initView();
        stepView();
    }
    public void initStarcity(String setText){
        airlist_starcity.setText(setText);
    }

    public void initEndcity(String setText){
        airlist_endcity.setText(setText);
    }
    public void initTimeall(String setText){
        airlist_timeall.setText(setText);
    }
    public void initStopspace(String setText){
        airlist_stopspace.setText(setText);
    }

    /**
     * true gives VISIBLE and false gives GONE, so the label takes no space; a null Boolean throws
     * NullPointerException when unboxed. Setting the text with initStopspace never changes this
     * visibility.
     */
    public void initStopspaceVisable(Boolean isVsiable){
        if(isVsiable){
            airlist_stopspace.setVisibility(View.VISIBLE);
        }else{
            airlist_stopspace.setVisibility(View.GONE);
        }

    }
    public void initTime(String setText){
        schedule_time.setText(setText);
    }
    public void initTimeHours(String setText){
        schedule_time_hours.setText(setText);
    }
    public void initFlightNumber(String setText){
        airlist_flightNumber.setText(setText);
    }
    public void initDynamic(String setText){
        // Visibility is set before the text, so every call shows the label, even with an empty
        // string; only initIsShow hides it again.
        tv_delay.setVisibility(VISIBLE);
        tv_delay.setText(setText);
    }
    public void initIsShow(){
        // GONE collapses the delay label's space; after this only initDynamic makes it visible
        // again.
        tv_delay.setVisibility(GONE);
    }
    public void initAddress(String setText){
        tv_address.setText(setText);
    }
    /**
     * 初始化布局
     */
    private void initView(){
        // Inflating with this as the root attaches the children to this widget, so the
        // findViewById calls on this below find them.
        view = View.inflate(context, R.layout.item_schedule_recyclerincl, this);
        tv_address = (TextView) findViewById(R.id.tv_address);
        schedule_itemlays = (RelativeLayout) findViewById(R.id.schedule_itemlays);
        airlist_middlell = (LinearLayout) findViewById(R.id.airlist_middlell);
        airlist_starcity = (TextView) findViewById(R.id.airlist_starcity);
        airlist_endcity = (TextView) findViewById(R.id.airlist_endcity);
        airlist_timeall = (TextView) findViewById(R.id.airlist_timeall);
        airlist_stopspace = (TextView) findViewById(R.id.airlist_stopspace);
        schedule_time = (TextView) findViewById(R.id.schedule_time);
        schedule_time_hours = (TextView) findViewById(R.id.schedule_time_hours);
        airlist_flightNumber = (TextView) findViewById(R.id.airlist_flightNumber);
        airlist_timeicon = (ImageView) findViewById(R.id.airlist_timeicon);
        tv_order_details = (TextView) findViewById(R.id.tv_order_details);
        tv_delay = (TextView) findViewById(R.id.tv_delay);
        ll_foot = (LinearLayout) findViewById(R.id.ll_foot);
    }
    private void stepView(){
    }
}
