/*
 * Binds flight search results to list rows: each row shows the airline logo, flight number,
 * departure and arrival airports with terminals, stopover icon, meal text, discount and a policy
 * marker, and the presenter fills in the remaining fields. Tapping the share area opens a share
 * dialog. Tapping the row hands the chosen result and the search date to the hosting
 * BranchActivity and asks the view to broadcast a jump to the detail screen. Tapping the centre
 * area opens a stopover dialog, but only for flights with a stop. The host context must be a
 * BranchActivity, or the casts in the row click handler throw ClassCastException.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.dialog.ShareDialog;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.AirlistDataString;
import com.dorravo.feiba.fragment.presenter.AirListPresenter;
import com.dorravo.feiba.fragment.presenter.ChangeAirListPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.common.StopInfoCommon;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

/**
 * fragment 机票 recyclerview适配器
 *
 */
public class AirListAdapter extends BaseRecyclerAdapter<AirListResponseString> {

    /**
     * Supplies the context (view.mContext), the search date fields and the broadcast call, and
     * fills the row fields this adapter leaves alone.
     */
    private AirListPresenter presenter;
    private ChangeAirListPresenter changePresenter;
    /**
     * Holds the most recently inflated row only; each onCreate call overwrites it.
     */
    View getview;

    public AirListAdapter(AirListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 实现item布局的创建和加载
     */
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row's layout params and
        // leaves attaching to the RecyclerView.
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.weight_airlist_view, parent, false);
        MyHolder holder = new MyHolder(getview);
        return holder;
    }

    /**
     * 实现item的数据绑定
     */
    @Override
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, final AirListResponseString data) {
        if (holder instanceof MyHolder) {
            final MyHolder myHolder = (MyHolder) holder;
            // The bound position is kept as a tag on the price text, and every click handler reads
            // it back. If a holder is bound at 3 and later rebound at 10, a tap then reports 10.
            myHolder.airlist_prizes.setTag(realPosition);
            int position = Integer.parseInt(String.valueOf(myHolder.airlist_prizes.getTag()));//点击的时候但前的位置信息
            // Row data is taken from mDatas at the tagged position, not from the data parameter.
            final AirListResponseString finalData = mDatas.get(position);

            //航空公司图片
            Glide.with(presenter.view.mContext).load("http://img.sample-host.example/airline/" + finalData.getAirlineCode() + ".png").into(myHolder.image_fly_sign);

            //-----------------------------根据分享按钮的显示与否进行适配----------------------------//
            if (finalData.getIsShare().equals("1")) {
                // The share area is shown only when isShare is exactly "1"; any other value hides
                // it. A null isShare would throw in equals.
                myHolder.airlist_share_ll.setVisibility(View.VISIBLE);
            } else {
                myHolder.airlist_share_ll.setVisibility(View.GONE);
            }
            //---------------------------------------------------------------------------------//

            //航班号
            myHolder.airlist_flightNumber.setText(finalData.getAirlineShortName() + finalData.getFlightNumber());

            //起飞机场
            String startTerminal = "";
            // A non-empty terminal is appended straight after the airport name, so airport "A"
            // with terminal "T2" shows "AT2". A null or empty terminal adds nothing.
            if (!TextUtils.isEmpty(finalData.getDepartureTerminal())) {
                startTerminal = finalData.getDepartureTerminal();
            }
            myHolder.airlist_startcity.setText(finalData.getDepartureAirport() + startTerminal);

            //降落机场
            String endTerminal = "";
            // Same rule as the departure side: the terminal is appended only when it is non-empty.
            if (!TextUtils.isEmpty(finalData.getDestinationTerminal())) {
                endTerminal = finalData.getDestinationTerminal();
            }
            myHolder.airlist_endcity.setText(finalData.getDestinationAirport() + endTerminal);


            //经停信息
            StopInfoCommon.getInstance().stopInfoCommonChose(finalData.getIsStopover(), myHolder.airlist_timeicon);


            //判断是否吃饭
            if (finalData.getMealType().equals("0")) {
                // Only mealType "0" means no meal; any other value, including an empty string,
                // shows the with-meal text.
                myHolder.airlist_eats.setText("无餐食");
            } else {
                myHolder.airlist_eats.setText("有餐食");
            }

            //折扣
            if (!TextUtils.isEmpty(finalData.getDiscountMoney()) && new BigDecimal(finalData.getDiscountMoney()).stripTrailingZeros().compareTo(BigDecimal.ZERO) != 0) {
                // Text is set only when the discount is non-empty and numerically non-zero. "0.00"
                // strips to zero and is skipped; "12.50" is shown as given. Non-numeric text makes
                // BigDecimal throw NumberFormatException.
                myHolder.tv_discount_money.setText(finalData.getDiscountMoney());
            }
            //其余航班信息交给presenter填充
            presenter.initAirlistItem(myHolder, finalData);

            //政策机票
            if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "government").equals("1")) {
                // The marker depends on one shared-preferences value read on each bind, not on the
                // flight, so every row shows it or every row hides it.
                myHolder.image_government.setVisibility(View.VISIBLE);
            } else {
                myHolder.image_government.setVisibility(View.GONE);
            }

            // The dialog receives both the listed airline and flight number and the main airline
            // and main flight number of the bound row.
            myHolder.airlist_share_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ShareDialog(presenter.view.mContext, finalData.getAirlineShortName(), finalData.getFlightNumber(),
                            finalData.getMainAirlineShortName(), finalData.getMainFlightNumber()).show();
                }
            });

            // -----------点击机票item-----------//
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the tag again at click time. The date and weekday
                    // that go with the result are the ones the view kept from the search, not
                    // values from the row.
                    int position = Integer.parseInt(String.valueOf(myHolder.airlist_prizes.getTag()));//点击的时候但前的位置信息
                    AirListResponseString airListResponse = mDatas.get(position);

                    //将机票详情对象传递给BranchActivity
                    ((BranchActivity) presenter.view.mContext).setAirListResponseDetails(airListResponse);

                    //查询机票时候选的日期
                    AirlistDataString airlistData = new AirlistDataString();
                    airlistData.setStartData(presenter.view.startdata);//日期
                    airlistData.setStartDataWeek(presenter.view.startweek);//周几
                    ((BranchActivity) presenter.view.mContext).setSetAirlistData(airlistData);
                    //发送跳转广播
                    presenter.view.sendGoBroadcast(BranchActivity.AIRDETAIL);
                }
            });

            // Opens the stopover dialog for the row's flight id only when isStopover is "1"; on
            // any other flight the tap does nothing.
            myHolder.airlist_middlell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(String.valueOf(myHolder.airlist_prizes.getTag()));//点击的时候但前的位置信息
                    AirListResponseString airListResponse = mDatas.get(position);
                    if (airListResponse.getIsStopover().equals("1")) {
                        new CityStopingDialog(presenter.view.mContext, null, true, airListResponse.getFlightId()).show();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header rows exist here; returning null means the header view type must never be
        // requested.
        return null;
    }

    /**
     * The fields are public because the holder is passed to the presenter's initAirlistItem, which
     * works on these views.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView airlist_eats, airlist_startcity, airlist_endcity,//进餐类型;起飞城市;降落城市
                airlist_starttime, airlist_endtime,                //起飞时间;降落时间
                airlist_timeall, airlist_days, airlist_prizes,     //飞行总时长;日期;售价
                airlist_flightNumber, airlist_planeType,
                airlist_text_share;              //航班号;机型;分享的文本
        public ImageView airlist_timeicon, image_fly_sign;              //经停图标;航空公司图片
        public View airlist_image_share_line, layout_ww;

        //是否搭乘政策机票
        public ImageView image_government;
        public RelativeLayout airlist_middlell;
        public LinearLayout airlist_share_ll;

        public LinearLayout ll_discount_money;
        public TextView tv_discount_money;

        public MyHolder(View itemView) {
            super(itemView);
            airlist_eats = (TextView) itemView.findViewById(R.id.airlist_eats);
            airlist_startcity = (TextView) itemView.findViewById(R.id.airlist_startcity);
            airlist_endcity = (TextView) itemView.findViewById(R.id.airlist_endcity);
            // airlist_middlell is bound to the rl_center view; it is the target of the stopover
            // click.
            airlist_middlell = (RelativeLayout) itemView.findViewById(R.id.rl_center);
            airlist_timeicon = (ImageView) itemView.findViewById(R.id.airlist_timeicon);
            airlist_starttime = (TextView) itemView.findViewById(R.id.airlist_starttime);
            airlist_endtime = (TextView) itemView.findViewById(R.id.airlist_endtime);
            airlist_timeall = (TextView) itemView.findViewById(R.id.airlist_timeall);
            airlist_days = (TextView) itemView.findViewById(R.id.airlist_days);
            airlist_prizes = (TextView) itemView.findViewById(R.id.airlist_prizes);
            airlist_flightNumber = (TextView) itemView.findViewById(R.id.airlist_flightNumber);
            airlist_planeType = (TextView) itemView.findViewById(R.id.airlist_planeType);
            // The share line and share layout come from the airlist_share_view and
            // airlist_share_layout ids; the share layout is the one shown or hidden per row.
            airlist_image_share_line = itemView.findViewById(R.id.airlist_share_view);
            airlist_share_ll = (LinearLayout) itemView.findViewById(R.id.airlist_share_layout);
            layout_ww = itemView.findViewById(R.id.layout_ww);
            //航空公司图片
            image_fly_sign = (ImageView) itemView.findViewById(R.id.image_fly_sign);
            //是否是政策机票
            image_government = (ImageView) itemView.findViewById(R.id.image_government);

            //折扣
            ll_discount_money = (LinearLayout) itemView.findViewById(R.id.ll_discount_money);
            tv_discount_money = (TextView) itemView.findViewById(R.id.tv_discount_money);
        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

}
