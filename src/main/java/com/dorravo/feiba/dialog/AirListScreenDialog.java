/*
 * Bottom-sheet filter dialog with two tabs, departure time and airline, that share one
 * RecyclerView. Tapping a tab swaps in timeAdapter or companyAdapter and records the tab in
 * whichClose. onCreate seeds both adapters from the host BranchActivity's saved selection Intent.
 * Company taps keep companyAdapter's selected-position list and checkCompanyList in step with the
 * visible checkmarks. Confirming copies checkCompanyList into the activity, writes time, company
 * positions, count and tab into a new Intent, and then either re-sorts the fragment's list or
 * restores its full list. The context must be a BranchActivity and the fragment's presenter must
 * already exist.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.AirListAdapter;
import com.dorravo.feiba.adapter.SelectAdapter;
import com.dorravo.feiba.adapter.SelectCompanyAdapter;
import com.dorravo.feiba.adapter.SelectTimeAdapter;
import com.dorravo.feiba.fragment.AirListFrament;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * One onClick handles the two tab headers, cancel, confirm and the clear-all area.
 */
public class AirListScreenDialog extends Dialog implements View.OnClickListener {

    private TextView tv_cancle, tv_ensure, tv_select_time, tv_select_company;
    public RecyclerView mRecyclerView;
    private RelativeLayout rl_center_cancle;
    int colorChecked;
    int colorNormal;
    public SelectTimeAdapter timeAdapter;
    public SelectCompanyAdapter companyAdapter;
    public LinearLayout time_ll, company_ll;
    public Context context;
    private AirListFrament frament;
    /**
     * Index of the chosen time option read from the saved Intent; it stays 0 when the extra is
     * missing or not a number.
     */
    private int timeWhich;
    /**
     * 0 shows the time list and 1 the company list; the tab clicks set it, and saveIntent stores
     * it under "whichclose".
     */
    private int whichClose = 0;
    /**
     * Number of saved company positions last read by getInitCompany or getInitCompanyReturn.
     */
    private int count = 0;
    /**
     * onCreate replaces this with the activity's airline list and resets every item's checked
     * flag.
     */
    public List<AirLineList> getCompanyList = new ArrayList<AirLineList>();
    /**
     * Airlines ticked in this dialog; confirming copies them into the activity's
     * CheckAirListShortName.
     */
    public List<AirLineList> checkCompanyList = new ArrayList<AirLineList>();

    public AirListScreenDialog(Context context, AirListFrament frament1) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.frament = frament1;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_arilist_screen);
        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Docks the dialog to the bottom at full screen width with content height;
        // onWindowAttributesChanged applies the edited params.
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度根据对话框设置
        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);
        colorChecked = frament.mContext.getResources().getColor(R.color.select_ischeck);
        colorNormal = frament.mContext.getResources().getColor(R.color.select_btn_text);
        mRecyclerView = (RecyclerView) window.findViewById(R.id.select_recycler_view);
        // 初始化RecyclerView
        frament.presenter.initRecyclerSelectView(mRecyclerView);
        // initTimeAdapter also creates companyAdapter, so it must run before initCompanyAdapter
        // below.
        initTimeAdapter();
        //航空公司数据
        getCompanyList = ((BranchActivity) frament.mContext).getAirListShortName();
        //初期装载数据时只选中第一项
        if (getCompanyList != null && getCompanyList.size() > 0) {
            // Only entry 0 starts checked; position 0 is the row that clears all other choices in
            // the company click handler.
            for (int i = 0; i < getCompanyList.size(); i++) {
                if (i == 0) {
                    getCompanyList.get(0).setChecked(true);
                } else {
                    getCompanyList.get(i).setChecked(false);
                }
            }
        }
        // The saved company positions are restored before the data is added to the adapter.
        initCompanyAdapter(getCompanyList);
        // whichClose is still 0 here, so the time list shows first.
        setAdapter(whichClose);

        //检查显示的航空公司集合数据
        if(((BranchActivity) frament.mContext).CheckAirListShortName.size() !=0) {
        // Starts from the activity's current checked airlines, so confirming without any taps
        // keeps them.
        checkCompanyList.addAll(((BranchActivity) frament.mContext).CheckAirListShortName) ;
        }

        tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
        tv_ensure = (TextView) window.findViewById(R.id.tv_ensure);
        tv_select_time = (TextView) window.findViewById(R.id.tv_select_time);
        tv_select_company = (TextView) window.findViewById(R.id.tv_select_company);
        rl_center_cancle = (RelativeLayout) window.findViewById(R.id.rl_center_cancle);
        time_ll = (LinearLayout) window.findViewById(R.id.select_time_ll);
        company_ll = (LinearLayout) window.findViewById(R.id.select_company_ll);
        // All five views route to this dialog's onClick.
        tv_cancle.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        time_ll.setOnClickListener(this);
        company_ll.setOnClickListener(this);
        rl_center_cancle.setOnClickListener(this);
    }

    /**
     * Builds both adapters, fills the time list from the presenter and restores the selected time
     * index from the activity's selection Intent.
     */
    private void initTimeAdapter() {
        companyAdapter = new SelectCompanyAdapter(frament.mContext);
        timeAdapter = new SelectTimeAdapter(frament.mContext);
        timeAdapter.addDatas(frament.presenter.initTimeDate());
        try {
            // A missing Intent, missing extra or non-numeric value throws, and the empty catch
            // leaves timeWhich at 0 on the first build.
            timeWhich = Integer.valueOf(((BranchActivity) frament.mContext).getmIntentSelect().getStringExtra("time"));
        } catch (Exception e) {
        }
        timeAdapter.setWhich(timeWhich);
        // Time is single-choice: every laid-out row is cleared, then the tapped holder is marked
        // and its position stored as the selection.
        timeAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data, RecyclerView.ViewHolder holder) {
                resetUI();
                setItem(holder);
                timeAdapter.setWhich(position);
            }
        });
    }

    /**
     * Chooses the outbound or the return Intent by the activity's getSelectchose() to restore
     * selected positions, then loads the data and attaches the multi-choice click handler.
     */
    private void initCompanyAdapter(List<AirLineList> getCompanyList) {
      if(( (BranchActivity) frament.mContext).getSelectchose()==0) {
          getInitCompany();
      }else {
          getInitCompanyReturn();
      }
        companyAdapter.addDatas(getCompanyList);
        companyAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data, RecyclerView.ViewHolder holder) {
                // list holds the adapter's selected positions as Integer objects, so contains and
                // equals compare by value.
                List<Integer> list = companyAdapter.getList();
                boolean contains = list.contains(position);
                // A non-zero position toggles. If it is not yet selected, position 0 loses its
                // checkmark, the position is added, checkCompanyList is refilled from the visible
                // rows, and the row is checked.
                if (position != 0) {
                    if (!contains) {
                        setViewHolderSingle(0);
                        companyAdapter.addList(position);
                        setChecks(position, true);
                        setItem(position);
                    }
                    if (contains) {//已在列表中则取消选中
                        // If the tapped airline was the only selection, row 0 is checked again and
                        // checkCompanyList emptied; otherwise only that airline is dropped from
                        // checkCompanyList.
                        if (list.size() == 1) {
                            setItem(0);
                            checkCompanyList.clear();
                        } else {
                            setChecks(position, false);
                        }

                        // Passes the position's index in the selected list to
                        // companyAdapter.remove; e.g. with list [3, 5] and a tap on 5, index 1 is
                        // passed.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).equals(position)) {
                                companyAdapter.remove(i);
                            }
                        }
                        // Hides the tapped row's checkmark after it is deselected.
                        setViewHolderSingle(position);
                    }
                } else {
                    // Tapping position 0 clears every laid-out checkmark, the adapter's selected
                    // positions and checkCompanyList, then checks row 0.
                    resetUI();
                    companyAdapter.removeAll();
                    checkCompanyList.clear();
                    setItem(position);
                }
            }
        });
    }

    /**
     * Reads "count" and then company0 … company(count-1) from the outbound selection Intent and
     * hands the positions to companyAdapter. A count of 0 sets nothing, and any parse failure or
     * missing Intent skips setList.
     */
    private void getInitCompany() {
        try {
            List<Integer> list = new ArrayList<>();
            count = Integer.valueOf(((BranchActivity) frament.mContext).getmIntentSelect().getStringExtra("count"));
            if (count != 0) {
                for (int i = 0; i < count; i++) {
                    String company = ((BranchActivity) frament.mContext).getmIntentSelect().getStringExtra("company" + i);
                     list.add(Integer.valueOf(company));
                }
                companyAdapter.setList(list);
            }

        } catch (Exception e) {
        }
    }
    /**
     * Works like getInitCompany but reads "countreturn" and companyreturnN from the return-trip
     * Intent.
     */
    private void getInitCompanyReturn() {
        try {
            List<Integer> list = new ArrayList<>();
            count = Integer.valueOf(((BranchActivity) frament.mContext).getmIntentSelectReturn().getStringExtra("countreturn"));
            if (count != 0) {
                for (int i = 0; i < count; i++) {
                    String company = ((BranchActivity) frament.mContext).getmIntentSelectReturn().getStringExtra("companyreturn" + i);
                    list.add(Integer.valueOf(company));
                }
                companyAdapter.setList(list);
            }

        } catch (Exception e) {
        }
    }

    private void setViewHolderSingle(int position) {
        // Only rows currently laid out have a view; off-screen positions return null and are
        // skipped.
        View childAt = mRecyclerView.getLayoutManager().findViewByPosition(position);
        if (childAt != null) {
            SelectAdapter.MyHolder myHolder = (SelectAdapter.MyHolder) mRecyclerView.getChildViewHolder(childAt);
            myHolder.iv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Adds the visible rows' checkmarks and text to checkCompanyList, skipping the "不限" row.
     * When adding, the clicked row counts even before its checkmark is shown. When removing, only
     * the clicked row is dropped from it. Rows that are not on screen are not read.
     */
    private void setChecks(int clickItem, boolean isClick) {
        try {
            for (int i = 0; i < mRecyclerView.getAdapter().getItemCount(); i++) {
                RelativeLayout childAt = (RelativeLayout) mRecyclerView.getLayoutManager().findViewByPosition(i);
                if (childAt != null) {
                    ImageView iv = (ImageView) childAt.findViewById(R.id.select_selected_iv);
                    TextView cityName = (TextView) childAt.findViewById(R.id.select_content_tv);
                    TextView cityCode = (TextView) childAt.findViewById(R.id.select_cityname_tvgone);
                    int index = i;
                    if (isClick) {//is  click
                        if (!cityName.getText().equals("不限")) {
                            if (iv.getVisibility() == View.VISIBLE) {
                                AirLineList checkAirList = new AirLineList();
                                checkAirList.setAirlineName(cityName.getText().toString());
                                checkAirList.setAirlineCode(cityCode.getText().toString());
                                checkCompanyList.add(checkAirList);
                            } else if (index == clickItem) {
                                AirLineList checkAirList = new AirLineList();
                                checkAirList.setAirlineName(cityName.getText().toString());
                                checkAirList.setAirlineCode(cityCode.getText().toString());
                                checkCompanyList.add(checkAirList);
                            }
                        }

                    } else {
                        if (index == clickItem) {
                            // Walks backwards so that removing by index does not skip the entry
                            // that shifts into place.
                            for (int j = checkCompanyList.size() - 1; j >= 0; j--) {
                                if (cityName.getText().toString().equals(checkCompanyList.get(j).getAirlineName())) {
                                    checkCompanyList.remove(j);
                                }
                            }
                        } else if (!cityName.getText().equals("不限")) {
                            if (iv.getVisibility() == View.VISIBLE) {
                                if (index != clickItem) {
                                    AirLineList checkAirList = new AirLineList();
                                    checkAirList.setAirlineName(cityName.getText().toString());
                                    checkAirList.setAirlineCode(cityCode.getText().toString());
                                    checkCompanyList.add(checkAirList);
                                }

                            }
                        }

                    }

                }
            }
            // Every call re-adds all visible checked rows, so the list goes through
            // removeDuplicate afterwards.
            removeDuplicate(checkCompanyList);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }

    }

    /**
     * 去除列表中的重复数据
     */
    public static List removeDuplicate(List list) {
        // The round-trip through a HashSet decides equality by the items' equals and hashCode, and
        // the order afterwards is not guaranteed. The same list object is cleared, refilled and
        // returned.
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }

    /**
     * Shows the checkmark on the row at pos and hides its cityName view; nothing happens when that
     * row has no view.
     */
    public void setItem(int pos) {
        View childAt = mRecyclerView.getLayoutManager().findViewByPosition(pos);
        if (childAt != null && mRecyclerView.getChildViewHolder(childAt) != null) {
            SelectAdapter.MyHolder myHolder = (SelectAdapter.MyHolder) mRecyclerView.getChildViewHolder(childAt);
            myHolder.iv.setVisibility(View.VISIBLE);
            myHolder.cityName.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the checkmark on each row that currently has a view.
     */
    private void resetUI() {
        for (int i = 0; i < mRecyclerView.getAdapter().getItemCount(); i++) {
            reset(i);
        }
    }

    public void reset(int pos) {
        View childAt = mRecyclerView.getLayoutManager().findViewByPosition(pos);
        if (childAt != null && mRecyclerView.getChildViewHolder(childAt) != null) {
            SelectAdapter.MyHolder myHolder = (SelectAdapter.MyHolder) mRecyclerView.getChildViewHolder(childAt);
            myHolder.iv.setVisibility(View.INVISIBLE);
            myHolder.cityName.setVisibility(View.GONE);
        }
    }

    /**
     * Holder-based variant used by the time list, where the click passes the tapped holder
     * directly.
     */
    public void setItem(RecyclerView.ViewHolder holder) {
        SelectAdapter.MyHolder myHolder = (SelectAdapter.MyHolder) holder;
        myHolder.iv.setVisibility(View.VISIBLE);
        myHolder.cityName.setVisibility(View.GONE);
    }

    public void setAdapter(int which) {
        // Values other than 0 and 1 leave the current adapter attached.
        switch (which) {
            case 0:
                mRecyclerView.setAdapter(timeAdapter);
                break;
            case 1:
                mRecyclerView.setAdapter(companyAdapter);
                break;
        }

    }

    /**
     * save the intent data
     */

    public void saveIntent() {
        // A new Intent is built, so any extra not written here is gone once it replaces the
        // activity's selection Intent.
        try {
            List<Integer> companyList;
            int count;
            ((BranchActivity) frament.mContext).clearInternet();
            Intent intent = new Intent();
            if (timeAdapter != null) {
                intent.putExtra("time", String.valueOf(timeAdapter.getWhich()));
            }
            if (companyAdapter != null) {
                companyList = companyAdapter.getList();
                count = 0;
                // Each selected position goes under company0, company1, … and count is the total;
                // e.g. positions [2, 4] give company0=2, company1=4, count=2, the keys
                // getInitCompany reads back.
                for (int i = 0; i < companyList.size(); i++) {
                    String which = String.valueOf(companyList.get(i));
                    intent.putExtra("company" + i, which);
                    count++;
                }
            } else {
                count = 0;
            }
            intent.putExtra("count", String.valueOf(count));
            intent.putExtra("whichclose", String.valueOf(whichClose));
            // 无筛选条件
            if(count == 0 && timeAdapter.getWhich() == 0) {
                intent.putExtra("issave","0");
                //................显示背景为灰色.....................................................................................
                frament.head_item_unread.setVisibility(View.GONE);
                frament.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
                frament.adapter = new AirListAdapter(frament.presenter);
                frament.getArraylistChose = frament.getArraylist;
                frament.adapter.setDatas(frament.getArraylist);
                frament.initAdapter();

            }else {
                //............蓝色.............................
                intent.putExtra("issave","1");
                // 筛选条件显示数量
                frament.head_item_unread.setVisibility(View.VISIBLE);
                frament.image_dressing.setBackgroundResource(R.mipmap.filter_blue);

                // Otherwise the presenter sorts by the time index and by the activity's airline
                // list, which onClick refills just before this call.
                frament.presenter.initSortList(String.valueOf(timeAdapter.getWhich()),
                        ((BranchActivity) frament.mContext).CheckAirListShortName);

            }
            //  set the global intent
            ((BranchActivity) frament.mContext).setmIntentSelect(intent);
            // The dialog closes only after the new Intent is stored; an exception above is logged
            // and leaves it open.
            dismiss();
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }


    /**
     * reset all checks
     */
    public void clearAll() {
        // Resets the selections in both adapters, this dialog and the activity, then re-attaches
        // the current tab's adapter so its rows redraw. The saved Intent stays as it was until
        // confirm.
        ArrayList<Integer> list = new ArrayList<>();
        companyAdapter.setList(list);
        timeAdapter.setWhich(0);
        checkCompanyList.clear();
        ((BranchActivity) frament.mContext).CheckAirListShortName.clear();
        setAdapter(whichClose);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_center_cancle:
                clearAll();
                break;
            case R.id.tv_cancle:
                // Cancel only closes; the activity's saved selection is left unchanged.
                dismiss();
                break;
            // The activity's list is replaced before saveIntent, which reads it for the sort.
            case R.id.tv_ensure:
                ((BranchActivity) frament.mContext).CheckAirListShortName.clear();
                ((BranchActivity) frament.mContext).CheckAirListShortName.addAll(checkCompanyList);
                saveIntent();
                break;
            // Both tab cases recolor the two headers, swap the adapter and record the tab for
            // setAdapter and saveIntent.
            case R.id.select_time_ll:
                time_ll.setBackgroundColor(frament.mContext.getResources().getColor(R.color.white));
                company_ll.setBackgroundColor(frament.mContext.getResources().getColor(R.color.background));
                tv_select_time.setTextColor(frament.mContext.getResources().getColor(R.color.approval_fly));
                tv_select_company.setTextColor(frament.mContext.getResources().getColor(R.color.train_list_black));
                mRecyclerView.setAdapter(timeAdapter);
                whichClose = 0;
                break;
            case R.id.select_company_ll:
                time_ll.setBackgroundColor(frament.mContext.getResources().getColor(R.color.background));
                company_ll.setBackgroundColor(frament.mContext.getResources().getColor(R.color.white));
                tv_select_time.setTextColor(frament.mContext.getResources().getColor(R.color.train_list_black));
                tv_select_company.setTextColor(frament.mContext.getResources().getColor(R.color.approval_fly));
                mRecyclerView.setAdapter(companyAdapter);
                whichClose = 1;
                break;
            default:
                break;
        }
    }

}
