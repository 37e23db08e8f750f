/*
 * Shows a list of order summaries as RecyclerView rows and opens the matching detail screen when a
 * row is tapped. onCreate inflates one row layout and wraps it in MyHolder, which looks up every
 * child view once. onBind reads the order for the bound position from the base adapter's mDatas
 * and resets the row's section visibility, because holders are reused. It then branches on the
 * business type code to pick the type icon, the status label, its color and the row layout. The
 * presenter supplies the Context used for colors, preferences and navigation, and prepares the
 * nested list used for multi-leg flights.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.fragment.presenter.OrderListHomePresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * Rows come only from onCreate; every order type shares the single item_order_list layout and
 * toggles its sections in onBind.
 */
public class OrderListHomeAdapter extends BaseRecyclerAdapter<OrderListHomeResponse> {
    /**
     * Holds only the most recently inflated row, because each onCreate call overwrites it.
     */
    private View inflatedView;
    /**
     * Dereferenced both in onBind and in the click handler, so it must be non-null before rows are
     * bound or tapped.
     */
    private OrderListHomePresenter presenter;

    /**
     * The presenter's view context is read at bind and click time, not here, so the presenter must
     * already hold a view with a context by then.
     */
    public OrderListHomeAdapter(OrderListHomePresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params, while
        // RecyclerView attaches it itself.
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_order_list, parent, false);
        return new MyHolder(inflatedView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder RecyclerViewHolder, final int position, OrderListHomeResponse orderListHomeResponse) {
        // Every binding step runs inside this try, so any exception stops binding part way and
        // leaves the row showing whatever was set before it.
        try {
            final MyHolder holder = (MyHolder) RecyclerViewHolder;
            // The position is stored on the time view so the click listener, which runs later, can
            // read the position this holder was last bound to.
            holder.time.setTag(position);
            // Reading the tag back yields the same number as position, so pos always equals
            // position here.
            int pos = Integer.parseInt(String.valueOf(holder.time.getTag()));
            // The order is taken from mDatas by position rather than from the
            // orderListHomeResponse parameter.
            OrderListHomeResponse mOrderListHomeResponse = mDatas.get(pos);
            // These three resets are needed because a reused holder may come from a round-trip
            // international row, which hides the header and share sections and shows the go/back
            // section.
            holder.ll_head.setVisibility(View.VISIBLE);
            holder.share_ll.setVisibility(View.VISIBLE);
            holder.ll_inter_go_back.setVisibility(View.GONE);
            // Each of these three texts is set only when the value is non-empty, and later
            // branches may overwrite them for specific business types.
            if (!TextUtils.isEmpty(mOrderListHomeResponse.getOrderName())) {
                holder.cityFrom.setText(mOrderListHomeResponse.getOrderName());
            }
            if (!TextUtils.isEmpty(mOrderListHomeResponse.getOrderDes())) {
                holder.company.setText(mOrderListHomeResponse.getOrderDes());
            }
            if (!TextUtils.isEmpty(mOrderListHomeResponse.getOrderTimeDes())) {
                holder.time.setText(mOrderListHomeResponse.getOrderTimeDes());
            }
            // The violation icon is shown only for the exact value "1"; null, empty or any other
            // value hides it.
            if (!TextUtils.isEmpty(mOrderListHomeResponse.getIsViolation()) && mOrderListHomeResponse.getIsViolation().equals("1")) {
                holder.image_isviolation.setVisibility(View.VISIBLE);
            }else{
                holder.image_isviolation.setVisibility(View.GONE);
            }
            // Any non-empty value shows the private/business icon, and only "1" selects the first
            // image; for example "0" or "2" both select the second.
            if (!TextUtils.isEmpty(mOrderListHomeResponse.getIsPrivate())) {
                holder.image_isprivate.setVisibility(View.VISIBLE);
                if (mOrderListHomeResponse.getIsPrivate().equals("1")) {
                    //因私
                    holder.image_isprivate.setBackgroundResource(R.mipmap.yinsi);
                } else {
                    //因公
                    holder.image_isprivate.setBackgroundResource(R.mipmap.yingong);
                }
            } else {
                holder.image_isprivate.setVisibility(View.GONE);
            }
            // The normal content section is shown by default and only the multi-leg flight case
            // below swaps it for the input section.
            holder.ll_normal_content.setVisibility(View.VISIBLE);
            holder.ll_input_content.setVisibility(View.GONE);
            // A null status makes the first equals or switch call on it throw, and the catch below
            // ends binding there.
            String orderStatus = mOrderListHomeResponse.getOrderStatus();
            // A null business type throws here as well; type "5" is the car branch, and it skips
            // the status color step that the other types share.
            if (mOrderListHomeResponse.getBusinessType().equals("5")) {
                holder.image_type.setBackgroundResource(R.mipmap.order_car);
                // When a channel name is present it replaces the order name set earlier as the row
                // title; without one the title and status keep their earlier or recycled values.
                if (!TextUtils.isEmpty(mOrderListHomeResponse.getChannelName())) {
                    holder.cityFrom.setText(mOrderListHomeResponse.getChannelName());
                    // The channel check here is a substring match, while the click handler
                    // compares the full channel name exactly, so a name that only contains this
                    // text gets this icon but opens the generic car detail screen.
                    if (mOrderListHomeResponse.getChannelName().contains("曹操")) {
                        holder.image_car.setBackgroundResource(R.mipmap.caocao_small);
                        //曹操专车
                        if (orderStatus.equals("2")) {
                            holder.state.setText("已完成");
                        } else if (orderStatus.equals("3")) {
                            holder.state.setText("待支付");
                        } else {
                            holder.state.setText("");
                        }
                    } else {
                        holder.image_car.setBackgroundResource(R.mipmap.didi_small);
                        // The other car channel groups codes "0" to "4", "5" and "9", and "6" to
                        // "8" into three labels; unknown codes clear the text.
                        if (orderStatus.equals("0") || orderStatus.equals("1") || orderStatus.equals("2") || orderStatus.equals("3")
                                || orderStatus.equals("4")) {
                            holder.state.setText("进行中");
                        } else if (orderStatus.equals("5") || orderStatus.equals("9")) {
                            holder.state.setText("已完成");
                        } else if (orderStatus.equals("6") || orderStatus.equals("7") || orderStatus.equals("8")) {
                            holder.state.setText("已取消");
                        } else {
                            holder.state.setText("");
                        }
                    }
                }


                // Car rows reuse the company view for the time description and the time view for
                // the route, which overwrites the tag-only assignments made above.
                holder.company.setText(mOrderListHomeResponse.getOrderTimeDes());
                // Builds the route, for example origin "A" and destination "B" give "A - B", only
                // "B" gives "B", and only "A" gives "A - " with the trailing separator.
                StringBuffer cityBuff = new StringBuffer();

                if (!TextUtils.isEmpty(mOrderListHomeResponse.getOrigin())) {
                    cityBuff.append(mOrderListHomeResponse.getOrigin() + " - ");
                }
                if (!TextUtils.isEmpty(mOrderListHomeResponse.getDestination())) {
                    cityBuff.append(mOrderListHomeResponse.getDestination());
                }
                holder.time.setText(cityBuff);
                // The car image is made visible only in this branch; every other type hides it
                // further down.
                holder.image_car.setVisibility(View.VISIBLE);
            } else {
                if (mOrderListHomeResponse.getBusinessType().equals("1")) {
                    holder.image_type.setBackgroundResource(R.mipmap.order_air);
                    //服务端给出的状态文案优先
                    if (!TextUtils.isEmpty(mOrderListHomeResponse.getOrderStatusDoc())) {
                        holder.state.setText(mOrderListHomeResponse.getOrderStatusDoc());
                    } else {
                        // Codes not listed in this chain set no text, so the state view keeps the
                        // text it had from its previous binding.
                        if (orderStatus.equals("5")) {
                            holder.state.setText("预留中");
                        } else if (orderStatus.equals("7") || orderStatus.equals("10")
                                || orderStatus.equals("17") || orderStatus.equals("22")
                                || orderStatus.equals("25")
                                || orderStatus.equals("26")) {
                            holder.state.setText("出票中");
                        } else if (orderStatus.equals("0")) {
                            holder.state.setText("待支付");
                        } else if (orderStatus.equals("2") || orderStatus.equals("18") || orderStatus.equals("19")
                                || orderStatus.equals("20") || orderStatus.equals("21")) {
                            holder.state.setText("退改签");
                        } else if (orderStatus.equals("3")) {
                            holder.state.setText("已完成");
                        } else if (orderStatus.equals("4")) {
                            holder.state.setText("已取消");
                        } else if (orderStatus.equals("8")) {
                            holder.state.setText("需要补款");
                        } else if (orderStatus.equals("1") || orderStatus.equals("11") || orderStatus.equals("23") || orderStatus.equals("27")) {
                            holder.state.setText("出票失败");
                        } else if (orderStatus.equals("12")) {
                            holder.state.setText("退票中");
                        } else if (orderStatus.equals("13")) {
                            holder.state.setText("退票失败");
                        } else if (orderStatus.equals("14")) {
                            holder.state.setText("退票成功");
                        } else if (orderStatus.equals("15")) {
                            holder.state.setText("待确认");
                        } else if (orderStatus.equals("6") || orderStatus.equals("9") || orderStatus.equals("16")) {
                            holder.state.setText("等待出票");
                        } else if (orderStatus.equals("24")) {
                            holder.state.setText("预订中");
                        }
                    }
                    // The multi-leg layout is used only when an order source is present and there
                    // are at least two transfer entries; a single entry keeps the normal layout.
                    if (!TextUtils.isEmpty(mOrderListHomeResponse.getOrderSource()) && mOrderListHomeResponse.getOrderFlightTransferModelList() != null && mOrderListHomeResponse.getOrderFlightTransferModelList().size() > 1) {
                        holder.ll_normal_content.setVisibility(View.GONE);
                        holder.ll_input_content.setVisibility(View.VISIBLE);
                        holder.tv_input_time.setText(mOrderListHomeResponse.getOrderTimeDes());
                        // The presenter prepares the nested RecyclerView before a fresh adapter
                        // holding the transfer list is attached, and a new adapter is created on
                        // every bind.
                        presenter.importRecyclerView(holder.recycler_input);
                        OrderListImputAdapter adapter = new OrderListImputAdapter();
                        adapter.setDatas(mOrderListHomeResponse.getOrderFlightTransferModelList());
                        holder.recycler_input.setAdapter(adapter);
                    }
                } else if (mOrderListHomeResponse.getBusinessType().equals("2")) {
                    holder.image_type.setBackgroundResource(R.mipmap.order_train);
                    // A switch on a String calls hashCode on it, so a null status throws here;
                    // codes without a case leave the previous text in place.
                    switch (orderStatus) {
                        case "0":
                            holder.state.setText("待付款");
                            break;
                        case "1":
                            holder.state.setText("已支付");
                            break;
                        case "2":
                            holder.state.setText("已取消");
                            break;
                        case "3":
                            holder.state.setText("出票中");
                            break;
                        case "4":
                            holder.state.setText("已完成");
                            break;
                        case "5":
                            holder.state.setText("出票失败");
                            break;
                        case "6":
                            holder.state.setText("改签中");
                            break;
                        case "7":
                            holder.state.setText("已改签");
                            break;
                        case "8":
                            holder.state.setText("退票中");
                            break;
                        case "9":
                            holder.state.setText("已退票");
                            break;
                        case "10":
                            holder.state.setText("部分退改");
                            break;
                        case "11":
                            holder.state.setText("退改失败");
                            break;
                        case "12":
                            holder.state.setText("部分出票");
                            break;
                        case "13":
                            holder.state.setText("退改中");
                            break;
                        case "14":
                            holder.state.setText("已完成(导入订单)");
                            break;
                        case "15":
                            holder.state.setText("改签待付款");
                            break;
                    }
                } else if (mOrderListHomeResponse.getBusinessType().equals("3")) {
                    holder.image_type.setBackgroundResource(R.mipmap.order_hotel);
                    // Code "9" and any code above "11" have no case here, so the label from the
                    // previous binding remains.
                    switch (orderStatus) {
                        case "0":
                            holder.state.setText("待提交");
                            break;
                        case "1":
                            holder.state.setText("待确认");
                            break;
                        case "2":
                            holder.state.setText("已确认");
                            break;
                        case "3":
                            holder.state.setText("未成功");
                            break;
                        case "4":
                            holder.state.setText("已入住");
                            break;
                        case "5":
                            holder.state.setText("未入住");
                            break;
                        case "6":
                            holder.state.setText("已离店");
                            break;
                        case "7":
                            holder.state.setText("已取消");
                            break;
                        case "8":
                            holder.state.setText("待支付");
                            break;
                        case "10":
                            holder.state.setText("预订中");
                            break;
                        case "11":
                            holder.state.setText("已离店(导入订单)");
                            break;
                    }
                } else if (mOrderListHomeResponse.getBusinessType().equals("4")) {
                    holder.image_type.setBackgroundResource(R.mipmap.order_inter);
                    // International orders have only two labels: "0" maps to the first one and
                    // every other code maps to the second.
                    if (orderStatus.equals("0")) {
                        holder.state.setText("未处理");
                    } else {
                        holder.state.setText("已处理");
                    }
                    // A null voyage list makes the size call throw, and the catch ends binding;
                    // sizes other than 1 or 2 keep the default sections and earlier texts.
                    List<OrderListHomeResponse.IntlFlightVoyageDatas> list = mOrderListHomeResponse.getIntlFlightVoyageDatas();
                    if (list.size() == 1) {
                        //单程
                        holder.ll_head.setVisibility(View.VISIBLE);
                        holder.share_ll.setVisibility(View.VISIBLE);
                        holder.ll_inter_go_back.setVisibility(View.GONE);
                        // One voyage fills the normal header with a "from-to" route, the flight
                        // number in the company view and the time description.
                        OrderListHomeResponse.IntlFlightVoyageDatas mIntlFlightVoyageDatas = list.get(0);
                        holder.cityFrom.setText(mIntlFlightVoyageDatas.getDepCityName() + "-" + mIntlFlightVoyageDatas.getArrCityName());
                        holder.company.setText(mIntlFlightVoyageDatas.getFlightNumber());
                        holder.time.setText(mOrderListHomeResponse.getOrderTimeDes());
                    } else if (list.size() == 2) {
                        //往返
                        holder.ll_head.setVisibility(View.GONE);
                        holder.share_ll.setVisibility(View.GONE);
                        holder.ll_inter_go_back.setVisibility(View.VISIBLE);
                        // Two voyages switch to the go/back section and hide the header and share
                        // sections; the default reset at the top of onBind restores them for other
                        // rows.
                        OrderListHomeResponse.IntlFlightVoyageDatas mIntlFlightVoyageDatas = list.get(0);
                        OrderListHomeResponse.IntlFlightVoyageDatas mIntlFlightVoyageDatas2 = list.get(1);
                        holder.item_inter_time.setText(mOrderListHomeResponse.getOrderTimeDes());
                        // The voyage whose serial number is "1" is shown as the outbound leg, for
                        // example list [serial "2", serial "1"] puts the second entry on the go
                        // line; a null serial number throws here.
                        if (mIntlFlightVoyageDatas.getSerialNumber().equals("1")) {
                            holder.tv_go_city_inter.setText(mIntlFlightVoyageDatas.getDepCityName() + "-" + mIntlFlightVoyageDatas.getArrCityName());
                            holder.tv_back_city_inter.setText(mIntlFlightVoyageDatas2.getDepCityName() + "-" + mIntlFlightVoyageDatas2.getArrCityName());
                        } else {
                            holder.tv_go_city_inter.setText(mIntlFlightVoyageDatas2.getDepCityName() + "-" + mIntlFlightVoyageDatas2.getArrCityName());
                            holder.tv_back_city_inter.setText(mIntlFlightVoyageDatas.getDepCityName() + "-" + mIntlFlightVoyageDatas.getArrCityName());
                        }
                    }

                }
                holder.image_car.setVisibility(View.GONE);
                // The color is chosen by comparing the displayed label text, so server-supplied
                // status text, or a label renamed above, gets the in-progress color only if it
                // matches one of these strings exactly.
                String str = holder.state.getText().toString();
                if (str.equals("待支付") || str.equals("进行中") || str.equals("预留中")
                        || str.equals("出票中") || str.equals("退改签") || str.equals("需要补款")
                        || str.equals("退票中") || str.equals("待确认") || str.equals("等待出票")
                        || str.equals("预订中") || str.equals("改签中") || str.equals("部分出票")
                        || str.equals("退改中") || str.equals("待提交") || str.equals("待付款")
                        || str.equals("改签待付款")) {
                    // For example, train code "0" sets the first train label, which is in this
                    // list, so it gets the approval_fly color; unmatched labels such as the
                    // completed ones get train_order_reminder.
                    holder.state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.approval_fly));
                } else {
                    holder.state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_reminder));
                }
            }
            // The currency sign is prepended only when a price string is present; otherwise the
            // view keeps its previous text.
            if (!TextUtils.isEmpty(mOrderListHomeResponse.getOrderPrice())) {
                holder.price.setText("¥" + mOrderListHomeResponse.getOrderPrice());
            }

            // A new listener replaces the old one on every bind, and its body runs outside the try
            // block, so exceptions thrown on tap are not caught here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is read again at click time, so the order opened is the one this
                    // holder was last bound to, even if its position changed.
                    int p = Integer.parseInt(String.valueOf(holder.time.getTag()));
                    final OrderListHomeResponse mOrderListHomeResponse = mDatas.get(p);
                    // A flag value "1" is written to preferences under this key before any detail
                    // screen opens, for every business type including unknown ones.
                    SharedPreferencesUtils.putOrderData(presenter.view.mContext, "orderListHomekeysdata", "1");
                    String businessType = mOrderListHomeResponse.getBusinessType();
                    // Types "1" to "4" open BranchActivity in the foreground activity with a
                    // per-type branch constant and the order attached; unknown types do nothing
                    // beyond the preference write.
                    if (businessType.equals("1")) {
                        BaseActivity.getForegroundActivity().openActivityOrderListHome(
                                BranchActivity.class, "branchType", BranchActivity.MeORDERDET, BaseActivity.ANIM_WX, mOrderListHomeResponse);
                    } else if (businessType.equals("2")) {
                        BaseActivity.getForegroundActivity().openActivityOrderListHome(
                                BranchActivity.class, "branchType", BranchActivity.TRAINORDERDETAIL, BaseActivity.ANIM_WX, mOrderListHomeResponse);
                    } else if (businessType.equals("3")) {
                        BaseActivity.getForegroundActivity().openActivityOrderListHome(
                                BranchActivity.class, "branchType", BranchActivity.HOTELORDERDETALIS, BaseActivity.ANIM_WX, mOrderListHomeResponse);
                    } else if (businessType.equals("4")) {
                        BaseActivity.getForegroundActivity().openActivityOrderListHome(
                                BranchActivity.class, "branchType", BranchActivity.INTERNATIONALORDERDETAIL, BaseActivity.ANIM_WX, mOrderListHomeResponse);
                    } else if (businessType.equals("5")) {
                        // Only an exact channel-name match opens CarFourthActivity directly; every
                        // other car channel goes through BranchActivity with the car detail
                        // constant.
                        if ("曹操专车".equals(mOrderListHomeResponse.getChannelName())) {
                            final Intent intent = new Intent(presenter.view.mContext, CarFourthActivity.class);
                            // putExtra accepts the whole order object, so OrderListHomeResponse
                            // must be Serializable or Parcelable for this call to compile.
                            intent.putExtra("orderListHomeResponse", mOrderListHomeResponse);
                            presenter.view.mContext.startActivity(intent);
                        } else {
                            BaseActivity.getForegroundActivity().openActivityOrderListHome(
                                    BranchActivity.class, "branchType", BranchActivity.CARORDERDETAIL, BaseActivity.ANIM_WX, mOrderListHomeResponse);
                        }
                    }

                }
            });
        } catch (Exception e) {
            // Only the exception message is logged and binding ends early; the message can be null
            // for some exceptions.
            FeibaLog.e(e.getMessage());
        }

    }

    /**
     * Each instance holds references to one row's child views, looked up once in the constructor
     * so onBind does no view lookups.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView cityFrom;
        TextView cityTo;
        TextView time;
        TextView company;
        TextView state;
        TextView price;
        TextView shareTv;
        View shareIv;
        LinearLayout share_ll;
        ImageView image_government;
        ImageView image_car;
        ImageView image_type;
        ImageView image_isviolation;
        LinearLayout ll_inter_go_back;
        TextView item_inter_time;
        TextView tv_go_city_inter;
        TextView tv_back_city_inter;
        LinearLayout ll_head;
        ImageView image_isprivate;
        LinearLayout ll_normal_content;
        LinearLayout ll_input_content;
        TextView tv_input_time;
        private RecyclerView recycler_input;
        private View view_bottom;

        /**
         * The casts assume item_order_list declares these ids with matching view types; a mismatch
         * throws in onCreate, outside onBind's try block.
         */
        public MyHolder(View itemView) {
            super(itemView);
            ll_normal_content = (LinearLayout) itemView.findViewById(R.id.ll_normal_content);
            ll_input_content = (LinearLayout) itemView.findViewById(R.id.ll_input_content);
            tv_input_time = (TextView) itemView.findViewById(R.id.tv_input_time);
            // Although the field is private, the enclosing adapter can read it directly because
            // MyHolder is an inner class.
            recycler_input = (RecyclerView) itemView.findViewById(R.id.recycler_input);
            cityFrom = (TextView) itemView.findViewById(R.id.item_orderlist_cityform);
            cityTo = (TextView) itemView.findViewById(R.id.item_orderlist_to);
            time = (TextView) itemView.findViewById(R.id.item_order_list_time);
            company = (TextView) itemView.findViewById(R.id.item_order_list_company);
            state = (TextView) itemView.findViewById(R.id.item_order_list_state);
            price = (TextView) itemView.findViewById(R.id.item_order_list_price);
            shareTv = (TextView) itemView.findViewById(R.id.orderlist_share);
            shareIv = itemView.findViewById(R.id.orderlist_share_view);
            share_ll = (LinearLayout) itemView.findViewById(R.id.orderlist_share_ll);
            image_government = (ImageView) itemView.findViewById(R.id.image_government);
            image_car = (ImageView) itemView.findViewById(R.id.image_car);
            image_type = (ImageView) itemView.findViewById(R.id.image_type);
            image_isviolation = (ImageView) itemView.findViewById(R.id.image_isviolation);
            ll_inter_go_back = (LinearLayout) itemView.findViewById(R.id.ll_inter_go_back);
            item_inter_time = (TextView) itemView.findViewById(R.id.item_inter_time);
            tv_go_city_inter = (TextView) itemView.findViewById(R.id.tv_go_city_inter);
            tv_back_city_inter = (TextView) itemView.findViewById(R.id.tv_back_city_inter);
            ll_head = (LinearLayout) itemView.findViewById(R.id.ll_head);
            image_isprivate = (ImageView) itemView.findViewById(R.id.image_isprivate);
            view_bottom = itemView.findViewById(R.id.view_bottom);
        }
    }

}
