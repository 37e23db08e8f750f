/*
 * Runs the flight list for a change search. beforeDay and nextDay shift the stored departure date
 * by one day, save it and its weekday to order preferences, and have the fragment reload through
 * setData. prepareListListener has the model fetch flights. The listener parses them, passes the
 * unique airline short names to BranchActivity and gives the list to the fragment's adapter.
 * initAirlistItem fills one row with times, price, flight number, plane type, a cross-day mark and
 * the flight duration.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ChangeAirListAdapter;
import com.dorravo.feiba.fragment.ChangeAirlistFrament;
import com.dorravo.feiba.fragment.model.ChangeAirListsModel;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChangeAirListPresenter {
  public ChangeAirlistFrament view;
  public ChangeAirListsModel model;
  Date mDateStart = null;
  Date mDateNew = null;
  /**
   * Parses and re-parses the fragment's startdata string in yyyy-MM-dd form. mDateStart and
   * mDateNew only hold the intermediate results.
   */
  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

  public ChangeAirListPresenter(ChangeAirlistFrament view) {
    this.view = view;
    model = new ChangeAirListsModel(view);
  }

  /**
   * The list is hidden and the loading state shown before the date changes, so the old day's
   * flights are not visible while the new day loads.
   */
  public void beforeDay(){
    view.mRecyclerView.setVisibility(View.GONE);
    view.initLayListEndsLoading(1,false,true,false);

    try {
      mDateStart = sdf.parse(view.startdata);
      // A date parsed at midnight minus 86,400,000 ms is midnight of the day before. The
      // millisecond count goes to TimeUtils.subdate as a string, and the result becomes the new
      // startdata.
      long before = mDateStart.getTime() - 24 * 60 * 60 * 1000;
      view.startdata = TimeUtils.subdate(before + "");
      SharedPreferencesUtils.putOrderData(view.mContext, "datastart", view.startdata);
      mDateNew = sdf.parse(view.startdata);
      view.startweek = TimeUtils.getWeekOfDate(mDateNew);
      SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", view.startweek);
      view.setData();
    } catch (Exception e) {
      FeibaLog.e(e.getMessage());
    }
  }

  public void nextDay(){
    view.mRecyclerView.setVisibility(View.GONE);
    view.initLayListEndsLoading(1,false,true,false);
    try {
      mDateStart = sdf.parse(view.startdata);
      // Same as beforeDay, but 86,400,000 ms are added to move to the following day.
      long after = mDateStart.getTime() + 24 * 60 * 60 * 1000;
      view.startdata = TimeUtils.subdate(after + "");
      SharedPreferencesUtils.putOrderData(view.mContext, "datastart", view.startdata);
      mDateNew = sdf.parse(view.startdata);
      view.startweek = TimeUtils.getWeekOfDate(mDateNew);
      SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", view.startweek);
      view.setData();
    } catch (Exception e) {
      FeibaLog.e(e.getMessage());
    }
  }

  public void initRecyclerView(RecyclerView mRecyclerView) {
    int dimen =
        view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
    Context context = view.mContext;
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    mRecyclerView.addItemDecoration(new DividerItemDecoration(context,
        LinearLayoutManager.VERTICAL, dimen,
        view.mContext.getResources().getColor(R.color.color_line)));
  }

  public void prepareListListener(String useId,
      ChangeAirlistRequest mChangeAirlistRequest) {
    model.getList(useId, getListListener(), mChangeAirlistRequest);
  }

  private CommonResponseLogoListener getListListener() {
    return new CommonResponseLogoListener() {
      @Override public void onResponse(String result) {

        // An empty array or empty body puts one new empty list into both fields, so getArraylist
        // and getArraylistChose share that instance. The request is then marked finished and the
        // empty state shown.
        if(result.equals("[]") || result.equals("")){
          view.getArraylist = new ArrayList<AirListResponseString>();
          view.getArraylistChose = view.getArraylist;
          view.isNetFinish = 1;
          view.initLayListEndsLoading(2, false, false, true);
        }else {
          Type type = new TypeToken<List<AirListResponseString>>() {
          }.getType();
          List<AirListResponseString> arraylist = new Gson().fromJson(result, type);
          // Short names are appended to view.airlineShortName, which is not cleared first. The
          // whole list is then deduplicated in place before BranchActivity gets it. A null or
          // empty parse only marks the request finished.
          if (arraylist != null && arraylist.size() > 0) {
            for (AirListResponseString str : arraylist) {
              AirLineList airlist = new AirLineList();
              airlist.setAirlineName(str.getAirlineShortName());
              view.airlineShortName.add(airlist);
            }
            ((BranchActivity) view.mContext).setAirListShortName(
                removeOrder(view.airlineShortName));
            view.initAdapter(arraylist);
            view.getArraylist = arraylist;
            view.getArraylistChose = arraylist;
          }
          view.isNetFinish = 1;
        }
      }

      @Override public void onError(String result) {
        view.isNetFinish = 1;
        view.initLayListEndsLoading(2, false, false, false);
      }

      // Only a "404" failure changes the view. Other failures are logged and leave isNetFinish
      // unchanged.
      @Override public void onFailure(String result) {
        FeibaLog.e(result);
        if (result.equals("404")) {
          view.initLayListEndsLoading(2, true, false, false);
        }
      }
    };
  }

  public void initAirlistItem(ChangeAirListAdapter.MyHolder holder,
      AirListResponseString item) {
    // Times arrive as four digits in HHmm form, so "0830" is shown as "08:30".
    holder.airlist_starttime.setText(
        item.getDepartureTime().substring(0, 2) + ":" + item.getDepartureTime().substring(2, 4));
    holder.airlist_endtime.setText(item.getDestinationTime().substring(0, 2)
        + ":"
        + item.getDestinationTime().substring(2, 4));
    // Trailing zeros are removed without scientific notation, so a minimum price of 800.00 is
    // shown as "800".
    holder.airlist_prizes.setText(item.getMinPrice().stripTrailingZeros().toPlainString());
    holder.airlist_flightNumber.setText(item.getAirlineShortName()+item.getFlightNumber());

    // An empty plane type hides both the label and its layout_ww container, and a non-empty one
    // shows both again, because rows are reused.
    if (TextUtils.isEmpty(item.getPlaneType())) {
      holder.airlist_planeType.setVisibility(View.GONE);
      holder.layout_ww.setVisibility(View.GONE);
    } else {
      holder.airlist_planeType.setVisibility(View.VISIBLE);
      holder.layout_ww.setVisibility(View.VISIBLE);
      holder.airlist_planeType.setText(item.getPlaneType());
    }
    initdaylongs(holder, item);
  }

  /**
   * 显示跨天标记和飞行时长
   **/
  private void initdaylongs(ChangeAirListAdapter.MyHolder holder,
      AirListResponseString item) {
    // Any exception here is swallowed, leaving whatever was already set on the row.
    try {
      // Only the hours are compared. Departure "2230" and arrival "0110" give 1 - 22 = -21, so the
      // cross-day mark is shown. Equal hours, as in "0810" to "0855", give 0 and also show it.
      int total = Integer.parseInt(item.getDestinationTime().substring(0, 2))
          - Integer.parseInt(item.getDepartureTime().substring(0, 2));
      if (total > 0) {
        holder.airlist_days.setVisibility(View.GONE);
      } else {
        holder.airlist_days.setVisibility(View.VISIBLE);
      }
      // A duration such as "2:35" becomes "2小时35分钟". Text without a colon is shown as it is.
      if (item.getFlyingTime().contains(":")) {
        String[] temp = item.getFlyingTime().split(":");
        holder.airlist_timeall.setText(temp[0] + "小时" + temp[1] + "分钟");
      } else {
        holder.airlist_timeall.setText(item.getFlyingTime());
      }
    } catch (Exception e) {
    }
  }

  /**
   * Removes later entries whose airline name repeats an earlier one, keeping the first of each in
   * the original order. The list is changed in place and then returned. Walking j downward means
   * removals do not shift any index still to be checked. For [A,B,A,C,B], pass i=0 removes the
   * second A, giving [A,B,C,B], and pass i=1 removes the last B, giving [A,B,C]. An empty or
   * one-item list is returned unchanged.
   */
  public List<AirLineList> removeOrder(List<AirLineList> beforearrayList) {
    for (int i = 0; i < beforearrayList.size() - 1; i++) {
      for (int j = beforearrayList.size() - 1; j > i; j--) {
        if (beforearrayList.get(j)
            .getAirlineName()
            .equals(beforearrayList.get(i).getAirlineName())) {
          beforearrayList.remove(j);
        }
      }
    }
    return beforearrayList;
  }
}
