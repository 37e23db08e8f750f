/*
 * Runs the seat list and seat price check for a flight change, and writes its state straight into
 * the fragment's public fields (lists, adapters, isNetFinish). getSeatsList has the model fetch
 * seats. Its listener parses the JSON, sorts each seat into first, business or other lists by main
 * class code, and shows the list that matches view.seatType. verification sends a price check for
 * one chosen seat. Its listener merges the returned fees, quantity and prices into that seat. It
 * then passes the seat to BranchActivity, asks the user to confirm a change, or shows a notice
 * that only closes.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.ChangeAirDetailFragment;
import com.dorravo.feiba.fragment.model.ChangeAirDetailModel;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.FlightPriceChangeData;
import com.dorravo.feiba.fragment.model.bean.FlightPriceVerificationRequest;
import com.dorravo.feiba.fragment.model.bean.FlightPriceVerificationResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 处理舱位列表页的业务逻辑。
 */

public class ChangeAirDetailPresenter {
  public ChangeAirDetailModel model;
  public ChangeAirDetailFragment view;

  public ChangeAirDetailPresenter(ChangeAirDetailFragment view) {
    this.view = view;
    model = new ChangeAirDetailModel(view);
  }

  public void getSeatsList(String useId, ChangeAirlistRequest mSeatsInfoRequest) {
    model.searchFlightSeatPost(useId, getSeatsListListener(mSeatsInfoRequest.getType()),
        mSeatsInfoRequest);
  }

  private CommonResponseLogoListener getSeatsListListener(final String seatType) {
    return new CommonResponseLogoListener() {
      @Override public void onResponse(String result) {
        view.isLoading(true);
        Type type = new TypeToken<List<AirDetailsPagerResponse>>() {}.getType();
        view.pagerResponseList = new Gson().fromJson(result, type);

        // Items are appended to the fragment's existing lists rather than replacing them. The code
        // match ignores case, so "f" goes to firstList, "c" to businessList, and any other code
        // such as "Y" to flightTicketWithPriceList.
        if (view.pagerResponseList != null && view.pagerResponseList.size() > 0) {
          for (int i = 0; i < view.pagerResponseList.size(); i++) {
            if (view.pagerResponseList.get(i).getMainClassCode().equalsIgnoreCase("F")) {
              view.firstList.add(view.pagerResponseList.get(i));
            } else if (view.pagerResponseList.get(i).getMainClassCode().equalsIgnoreCase("C")) {
              view.businessList.add(view.pagerResponseList.get(i));
            } else {
              view.flightTicketWithPriceList.add(view.pagerResponseList.get(i));
            }
          }

          // Runs before the switch, so the empty-list call made in a branch below still takes effect.
          view.initLayListEndsLoading(2, false, false, false);
          // "1" shows the other-class list, "2" the business list and "3" the first-class list,
          // all through economyAdapter. An empty list switches to the empty state. Any other
          // seatType shows nothing beyond the loading reset above.
          switch (view.seatType) {
            case "1":
              if (view.flightTicketWithPriceList != null
                  && view.flightTicketWithPriceList.size() > 0) {
                view.economyAdapter.setDatas(view.flightTicketWithPriceList);
                view.recycle_list.setAdapter(view.economyAdapter);
                view.recycle_list.setVisibility(View.VISIBLE);
              } else {
                view.initLayListEndsLoading(2, false, false, true);
              }
              break;
            case "2":
              if (view.businessList != null && view.businessList.size() != 0) {
                view.economyAdapter.setDatas(view.businessList);
                view.recycle_list.setAdapter(view.economyAdapter);
                view.recycle_list.setVisibility(View.VISIBLE);
              } else {
                view.initLayListEndsLoading(2, false, false, true);
              }
              break;
            case "3":
              if (view.firstList != null && view.firstList.size() != 0) {
                view.economyAdapter.setDatas(view.firstList);
                view.recycle_list.setAdapter(view.economyAdapter);
                view.recycle_list.setVisibility(View.VISIBLE);
              } else {
                view.initLayListEndsLoading(2, false, false, true);
              }
              break;
          }
        } else {
          // A null or empty parse result goes straight to the empty state without filling any
          // list.
          view.initLayListEndsLoading(2, false, false, true);
        }
        // isNetFinish is set to 1 only after the lists are filled and shown. The radio group is
        // then handed to disableRadioGroup.
        view.isNetFinish = 1;
        view.disableRadioGroup(view.mGroup);
      }

      // Ends loading but, unlike onResponse and the non-404 failure path, leaves isNetFinish
      // unchanged.
      @Override public void onError(String result) {
        view.initLayListEndsLoading(2, false, false, false);
      }

      @Override public void onFailure(String result) {
        FeibaLog.e(result);
        // A "404" failure shows its own view; any other failure ends loading.
        if (result.equals("404")) {
          view.initLayListEndsLoading(2, true, false, false);
        } else {
          view.initLayListEndsLoading(2, false, false, false);
          view.isNetFinish = 1;
        }
      }
    };
  }

  public void getGovernmentSeatInfo(String orderId) {

  }

  private CommonResponseLogoListener getSeatInfoListener() {
    return new CommonResponseLogoListener() {
      // Parses the seats and marks the request finished, but does not split them into class lists
      // or touch the RecyclerView.
      @Override public void onResponse(String result) {
        view.isLoading(true);
        Type type = new TypeToken<List<AirDetailsPagerResponse>>() {}.getType();
        view.pagerResponseList = new Gson().fromJson(result, type);
        view.isNetFinish = 1;
      }

      @Override public void onError(String result) {
        view.initLayListEndsLoading(2, false, false, false);
      }

      @Override public void onFailure(String result) {
      }
    };
  }

  /**
   * 校验舱位。
   *
   * @param pager 包含航班、舱位信息.
   */
  public void verification(String orderId, FlightPriceVerificationRequest mVerificationRequest,
      AirDetailsPagerResponse pager) {
    // The seat object is captured by the listener, which updates it in place with whatever the
    // check returns.
    model.flightPriceVerification(orderId, verificationListener(pager), mVerificationRequest);
  }

  private CommonResponseLogoListener verificationListener(final AirDetailsPagerResponse finalData) {
    return new CommonResponseLogoListener() {
      @Override public void onResponse(String result) {
        FeibaLog.e(result);

        // The progress indicator is removed first, so it closes even when the reply is empty and
        // the method returns early.
        DialogProgress.getInstance().unRegistDialogProgress();
        if (TextUtils.isEmpty(result)) {
          return;
        }

        FlightPriceVerificationResponse response =
            new Gson().fromJson(result, FlightPriceVerificationResponse.class);

        // Build and oil fees are copied before the result code is checked, so they apply whether
        // or not the check passed. Empty values keep the seat's old fees.
        FlightPriceChangeData data = response.getFlightPriceChangeData();
        if (data != null) {
          if (!TextUtils.isEmpty(data.getBuildFee())) {
            finalData.setBuildFee(data.getBuildFee());
          }
          if (!TextUtils.isEmpty(data.getOilFee())) {
            finalData.setOilFee(data.getOilFee());
          }
        }

        // 校验通过
        if ("0".equals(response.getCode())) {
          setData(finalData);
          return;
        }

        // msg collects an optional low-stock suffix that is later appended to the price-change
        // text.
        String msg = "";

        // When the check fails and the reply has no change data, the listener returns without
        // showing any dialog.
        if (data != null) {
          // The quantity is stored on the seat before it is tested. "0" shows a notice that only
          // closes and stops without updating prices. "7" yields the suffix " ;实时剩余票量:7". A
          // quantity of 10 or more adds no suffix.
          if (!TextUtils.isEmpty(data.getQuantity())) {
            finalData.setQuantity(data.getQuantity());
            if (Integer.parseInt(data.getQuantity()) == 0) {
              msg = "您选择的舱位余票量不足，请重新选择。";
              showNotCancleDialog(msg);
              return;
            } else if (Integer.parseInt(data.getQuantity()) < 10) {
              msg = " ;实时剩余票量:" + data.getQuantity();
            }
          }
          // A price of "0" means no latest fare was returned. The user may continue with the old
          // prices, and msg is overwritten, so any low-stock suffix is dropped.
          if (data.getPrice().equals("0")) {
            msg = "系统未获取到该舱位最新票价，继续预订可能会导致下单失败，请确认？";
            showDialog(finalData, msg);
          } else {
            // 设置舱位最新价格
            finalData.setTicketPrice(data.getTicketPrice());
            finalData.setPurchasePrice(data.getPurchasePrice());
            finalData.setPrice(data.getPrice());

            // 设置舱位最新优惠价格
            String channelId = finalData.getChannelId();
            // The returned discount is applied only when the seat's channelId is exactly "0" and
            // the discount is non-empty.
            if (!TextUtils.isEmpty(channelId) && channelId.equals("0")) {
              if (!TextUtils.isEmpty(data.getDiscount())) {
                finalData.setDiscount(data.getDiscount());
              }
            }

            // With the "government" order flag set to "1", the new price goes into gpPrice.
            // Otherwise it replaces vipPrice when the seat already has one, and price otherwise
            // (price was already set just above).
            if (SharedPreferencesUtils.getOrderData(view.mContext, "government").equals("1")) {
              finalData.setGpPrice(data.getPrice());
            } else {
              if (!TextUtils.isEmpty(finalData.getVipPrice())) {
                finalData.setVipPrice(data.getPrice());
              } else {
                finalData.setPrice(data.getPrice());
              }
            }

            // With price "880" and quantity "7" the text becomes "您选择的舱位信息发生变动：最新价格: ¥880
            // ;实时剩余票量:7".
            msg = "您选择的舱位信息发生变动：最新价格: ¥" + data.getPrice() + msg;

            showDialog(finalData, msg);
          }
        }
      }

      // Besides removing the progress indicator, this path also dismisses BaseModle.dialog. The
      // user may then continue with the unverified seat data.
      @Override public void onError(String result) {
        FeibaLog.e(result);
        DialogProgress.getInstance().unRegistDialogProgress();
        BaseModle.dialog.dismiss();
        showDialog(finalData, "系统未获取到最新舱位信息，继续预订可能会导致下单失败，请确认？");
      }

      // Same as onError, except that BaseModle.dialog is left as it is.
      @Override public void onFailure(String result) {
        FeibaLog.e(result);
        DialogProgress.getInstance().unRegistDialogProgress();
        showDialog(finalData, "系统未获取到最新舱位信息，继续预订可能会导致下单失败，请确认？");
      }
    };
  }

  /**
   * The hosting context must be a BranchActivity for this cast to work. The seat is stored there
   * before the broadcast that moves on to the order detail step.
   */
  private void setData(AirDetailsPagerResponse finalData) {
    ((BranchActivity) view.mContext).setAirDetailsPagerResponse(finalData);
    view.sendGoBroadcast(BranchActivity.CHANGEAIRORDERDETAIL);
  }

  /**
   * Cancel only redraws the three adapters so the list shows its current state again. Confirm
   * proceeds with the seat as updated by the check.
   */
  public void showDialog(final AirDetailsPagerResponse data, String msg) {
    PublicDialog publicDialog = new PublicDialog(view.mContext, "提示", msg, null, new PublicDialog.AlertDialogUser() {
      @Override public void onResult(boolean confirm, Bundle bundle) {
        if (!confirm) {
          view.economyAdapter.notifyDataSetChanged();
          view.businessAdapter.notifyDataSetChanged();
          view.firstAdapter.notifyDataSetChanged();
        } else {
          setData(data);
        }
      }
    }, true, "取消", "继续预订");
    // Touching outside the dialog does not close it, so one of the two buttons has to decide the
    // outcome.
    publicDialog.setCanceledOnTouchOutside(false);
    publicDialog.show();
  }

  /**
   * The single button only redraws the adapters and never proceeds to booking.
   */
  public void showNotCancleDialog(String msg) {
    NotCancelDialog notCancelDialog =
        new NotCancelDialog(view.mContext, "提示", msg, null, new NotCancelDialog.AlertDialogUser() {
          @Override public void onResult(boolean confirm, Bundle bundle) {
            view.economyAdapter.notifyDataSetChanged();
            view.businessAdapter.notifyDataSetChanged();
            view.firstAdapter.notifyDataSetChanged();
          }
        }, true, "确定");
    notCancelDialog.setCanceledOnTouchOutside(false);
    notCancelDialog.show();
  }

  /**
   * Sets up a fixed-size vertical list with dividers the thickness of common_marg_onepx, coloured
   * addshipdist_lines.
   */
  public void initRecyclerView(RecyclerView mRecyclerView) {
    int dimen = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
    Context context = view.mContext;
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    mRecyclerView.addItemDecoration(new DividerItemDecoration(context,
        LinearLayoutManager.VERTICAL, dimen,
        context.getResources().getColor(R.color.addshipdist_lines)));
  }
}
