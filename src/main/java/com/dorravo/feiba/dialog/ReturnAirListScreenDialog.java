/*
 * Shows a bottom-anchored filter panel for a return-flight list with two tabs that share one
 * RecyclerView: a single-choice time list and a multi-choice airline list. The adapter is swapped
 * when a tab is tapped. Airline picks are kept in two forms: companyAdapter's list of row
 * positions, which drives the checkmarks, and checkCompanyList, AirLineList objects built from the
 * text of the visible rows. The starting positions come from intent extras on the activity, and
 * the starting names from its ReturnCheckAirListShortName. Ensure copies checkCompanyList into
 * that activity list and then saveIntent either restores the full list on the fragment or asks the
 * presenter to filter and sort. Tapping the centre reset area clears every choice without applying
 * it.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ReturnAirListAdapter;
import com.dorravo.feiba.adapter.SelectAdapter;
import com.dorravo.feiba.adapter.SelectCompanyAdapter;
import com.dorravo.feiba.adapter.SelectTimeAdapter;
import com.dorravo.feiba.fragment.ReturnAirListFrament;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ReturnAirListScreenDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public RecyclerView mRecyclerView;
    private SelectCompanyAdapter companyAdapter;
    private SelectTimeAdapter timeAdapter;
    private RelativeLayout rl_center_cancle;
    private TextView tv_cancle, tv_ensure, tv_select_time, tv_select_company;
    /**
     * The open tab: 0 for time, 1 for airline. setAdapter uses it to reattach the same tab after a
     * reset.
     */
    private int whichClose = 0;
    /**
     * Never assigned in this class, so the time adapter starts at index 0.
     */
    private int timeWhich;
    /**
     * The number of preselected airline positions read from the intent extras.
     */
    private int count=0;
    public List<AirLineList> getCompanyList = new ArrayList<>();
    public List<AirLineList> checkCompanyList = new ArrayList<>();
    public LinearLayout time_ll, company_ll;
    int colorChecked;
    int colorNormal;
    private ReturnAirListFrament frament;

    public ReturnAirListScreenDialog(Context context, ReturnAirListFrament frament) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.frament = frament;
        setCanceledOnTouchOutside(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_arilist_screen);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the full-width, wrap-height, bottom-gravity attributes to the window.
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);

        colorChecked = frament.mContext.getResources().getColor(R.color.select_ischeck);
        colorNormal = frament.mContext.getResources().getColor(R.color.select_btn_text);

        mRecyclerView = (RecyclerView) dialogWindow.findViewById(R.id.select_recycler_view);
        frament.presenter.initRecyclerSelectView(mRecyclerView);
        // Must run before initCompanyAdapter, because it is also where companyAdapter is created.
        initTimeAdapter();
        getCompanyList = ((BranchActivity) frament.mContext).getReturnAirListShortName();
        initCompanyAdapter(getCompanyList);

        setAdapter(whichClose);

        // The activity's list must be non-null. Copying it lets checkCompanyList start from the
        // airlines picked last time.
        if (((BranchActivity) frament.mContext).ReturnCheckAirListShortName.size() != 0) {
            checkCompanyList.addAll(((BranchActivity) frament.mContext).ReturnCheckAirListShortName);
        }

        tv_cancle = (TextView) dialogWindow.findViewById(R.id.tv_cancle);
        tv_ensure = (TextView) dialogWindow.findViewById(R.id.tv_ensure);
        tv_select_time = (TextView) dialogWindow.findViewById(R.id.tv_select_time);
        tv_select_company = (TextView) dialogWindow.findViewById(R.id.tv_select_company);
        rl_center_cancle = (RelativeLayout) dialogWindow.findViewById(R.id.rl_center_cancle);
        time_ll = (LinearLayout) dialogWindow.findViewById(R.id.select_time_ll);
        company_ll = (LinearLayout) dialogWindow.findViewById(R.id.select_company_ll);

        tv_cancle.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        time_ll.setOnClickListener(this);
        company_ll.setOnClickListener(this);
        rl_center_cancle.setOnClickListener(this);
    }

    /**
     * Creates both adapters. A time tap hides the checkmark on every visible row, shows it on the
     * tapped row and stores that index as the single choice.
     */
    public void initTimeAdapter() {
        companyAdapter = new SelectCompanyAdapter(frament.mContext);
        timeAdapter = new SelectTimeAdapter(frament.mContext);
        timeAdapter.addDatas(frament.presenter.initTimeDate());
        timeAdapter.setWhich(timeWhich);
        timeAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, Object data,
                                    RecyclerView.ViewHolder viewHolder) {
                resetUI();
                setItem(viewHolder);
                timeAdapter.setWhich(position);

            }
        });

    }

    /**
     * The parameter shadows the field of the same name. getSelectchose picks which intent's extras
     * give the initial positions: 0 for the outbound keys, anything else for the "return" keys.
     */
    public void initCompanyAdapter(List<AirLineList> getCompanyList) {
        if (((BranchActivity) frament.mContext).getSelectchose()==0){
            getInitCompany();
        }else {
            getInitCompanyReturn();
        }
        companyAdapter.addDatas(getCompanyList);
        companyAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, Object data,
                                    RecyclerView.ViewHolder viewHolder) {
                List<Integer> list = companyAdapter.getList();
                boolean isExist = list.contains(position);
                // Position 0 is treated as the "any" row. Tapping it clears every airline pick and
                // checks only that row.
                if (position != 0) {
                    if (!isExist) {
                        // A new pick unchecks row 0, then records the position. setChecks runs
                        // before setItem, so the tapped row's checkmark is not yet visible, which
                        // is why setChecks adds the tapped row explicitly.
                        setViewHolderSingle(0);
                        companyAdapter.addList(position);
                        setChecks(position, true);
                        setItem(position);
                    }
                    if (isExist) {
                        // Deselecting the last remaining pick falls back to the "any" row and
                        // empties the name list. Otherwise only that airline's name is dropped.
                        if (list.size() == 1) {
                            setItem(0);
                            checkCompanyList.clear();
                        } else {
                            setChecks(position, false);
                        }
                        // Finds the index that holds this position and passes that index, not the
                        // position, to companyAdapter.remove.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).equals(position)) {
                                companyAdapter.remove(i);
                            }
                        }
                        setViewHolderSingle(position);
                    }
                } else {
                    resetUI();
                    companyAdapter.removeAll();
                    checkCompanyList.clear();
                    setItem(position);
                }
            }
        });
    }

    /**
     * Reads "count" and then "company0" to "company{count-1}" as integers. For example, count "2",
     * company0 "3" and company1 "5" give [3, 5]. Any failure, such as a missing extra making
     * Integer.valueOf throw, is swallowed and leaves the adapter's list as it was.
     */
    public void getInitCompany() {
        try {
            List<Integer> list = new ArrayList<>();

            count = Integer.valueOf(((BranchActivity) frament.mContext).getmIntentSelect().getStringExtra("count"));
            if (count != 0) {
                for (int i = 0; i < count; i++) {
                    list.add(Integer.valueOf(((BranchActivity) frament.mContext).getmIntentSelect().getStringExtra("company" + i)));
                }
                companyAdapter.setList(list);
            }

        } catch (Exception e) {

        }
    }
    /**
     * Same as getInitCompany but reads the "countreturn" and "companyreturn{i}" extras from the
     * return intent.
     */
    public void getInitCompanyReturn() {
        try {
            List<Integer> list = new ArrayList<>();

            count = Integer.valueOf(((BranchActivity) frament.mContext).getmIntentSelectReturn().getStringExtra("countreturn"));
            if (count != 0) {
                for (int i = 0; i < count; i++) {
                    list.add(Integer.valueOf(((BranchActivity) frament.mContext).getmIntentSelectReturn().getStringExtra("companyreturn" + i)));
                }
                companyAdapter.setList(list);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Hides the checkmark of a row only while that row is laid out. findViewByPosition gives null
     * for rows off screen, and those are left to the adapter's binding.
     */
    public void setViewHolderSingle(int position) {
        View view = mRecyclerView.getLayoutManager().findViewByPosition(
                position);
        if (view != null) {
            SelectAdapter.MyHolder myHolder = (SelectAdapter.MyHolder) (mRecyclerView
                    .getChildViewHolder(view));
            myHolder.iv.setVisibility(View.INVISIBLE);
        }
    }

    // Adds the visible selected rows to checkCompanyList, or drops the unchecked row from it
    private void setChecks(int position, boolean address) {
        try {
            // Only rows currently laid out are read; off-screen rows give null and are skipped, so
            // their names are neither added nor removed.
            for (int i = 0; i < mRecyclerView.getAdapter().getItemCount(); i++) {
                RelativeLayout view = (RelativeLayout) mRecyclerView
                        .getLayoutManager().findViewByPosition(i);
                if (view != null) {
                    ImageView selected_iv = (ImageView) view
                            .findViewById(R.id.select_selected_iv);
                    TextView name_tv = (TextView) view
                            .findViewById(R.id.select_content_tv);
                    TextView city_tv = (TextView) view
                            .findViewById(R.id.select_cityname_tvgone);
                    // When adding, every visible checked row is added again as a new object
                    // alongside the tapped row, so repeats are expected and left to
                    // removeDuplicate.
                    if (address) {
                        if (!name_tv.getText().equals("不限")
                                && selected_iv.getVisibility() == View.VISIBLE) {
                            AirLineList airLineList= new AirLineList();
                            airLineList.setAirlineName(name_tv.getText().toString());
                            airLineList.setAirlineCode(city_tv.getText().toString());
                            checkCompanyList.add(
                                    airLineList);
                        } else if (!name_tv.getText().equals("不限")
                                && i == position) {
                            AirLineList airLineList= new AirLineList();
                            airLineList.setAirlineName(name_tv.getText().toString());
                            airLineList.setAirlineCode(city_tv.getText().toString());
                            checkCompanyList.add(
                                   airLineList);
                        }
                    } else {
                        if (i == position) {
                            // Walks backwards so removing an element does not shift the ones still
                            // to be checked.
                            for (int j = checkCompanyList.size() - 1; j >= 0; j--) {
                                if (name_tv.getText().toString().equals(checkCompanyList.get(j).getAirlineName())) {
                                    checkCompanyList.remove(j);
                                }
                            }
                        } else if (!name_tv.getText().equals("不限")
                                && selected_iv.getVisibility() == View.VISIBLE
                                && i != position) {
                            AirLineList airLineList= new AirLineList();
                            airLineList.setAirlineName(name_tv.getText().toString());
                            airLineList.setAirlineCode(city_tv.getText().toString());
                            checkCompanyList.add(
                                    airLineList);
                        }
                    }
                }
            }
            // Whether repeated rows collapse depends on how AirLineList defines equals and
            // hashCode.
            removeDuplicate(checkCompanyList);
        } catch (Exception e) {
            // Any failure, such as a row that is not a RelativeLayout, is logged, and the list
            // keeps whatever was added before it.
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Changes the given list in place and returns the same list. Afterwards the order is the
     * HashSet's iteration order, not the original order.
     */
    public static List removeDuplicate(List list) {
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }

    /**
     * Checks the row at this position and hides its city-name text. This does nothing if the row
     * is not laid out.
     */
    public void setItem(int position) {
        View view = mRecyclerView.getLayoutManager().findViewByPosition(
                position);
        if (view != null) {
            if (mRecyclerView.getChildViewHolder(view) != null) {
                SelectAdapter.MyHolder myHolder = (SelectAdapter.MyHolder) (mRecyclerView
                        .getChildViewHolder(view));
                myHolder.iv.setVisibility(View.VISIBLE);
                myHolder.cityName.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Runs over the adapter's full count, but reset only changes rows that are laid out.
     */
    public void resetUI() {
        for (int i = 0; i < mRecyclerView.getAdapter().getItemCount(); i++) {
            reset(i);
        }
    }

    public void reset(int position) {
        View view = mRecyclerView.getLayoutManager().findViewByPosition(
                position);
        if (view != null) {
            if (mRecyclerView.getChildViewHolder(view) != null) {
                SelectAdapter.MyHolder myHolder = (SelectAdapter.MyHolder) (mRecyclerView
                        .getChildViewHolder(view));
                myHolder.iv.setVisibility(View.INVISIBLE);
                myHolder.cityName.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The holder must be a SelectAdapter.MyHolder, or the cast throws.
     */
    public void setItem(RecyclerView.ViewHolder viewHolder) {
        SelectAdapter.MyHolder myHolder = (SelectAdapter.MyHolder) viewHolder;
        myHolder.iv.setVisibility(View.VISIBLE);
        myHolder.cityName.setVisibility(View.GONE);
    }


    /**
     * Any value other than 0 or 1 leaves the current adapter in place.
     */
    public void setAdapter(int which) {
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
     * Called after onClick has copied checkCompanyList into the activity. The loop leaves count
     * equal to the list's size.
     */
    private void saveIntent() {
        ((BranchActivity) frament.mContext).clearInternet();
        List<Integer> list = companyAdapter.getList();
        int count=0;
        for (int i=0;i<list.size();i++){
            count++;
        }
        // No airline positions and time index 0 mean no filter. The badge is hidden, the icon
        // turns gray, and a new adapter shows the full getArraylist; getArraylistChose then refers
        // to that same list.
        if (count==0 && timeAdapter.getWhich()==0){
            frament.head_item_unread.setVisibility(View.GONE);
            frament.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
            frament.adapter = new ReturnAirListAdapter(frament.presenter);
            frament.getArraylistChose = frament.getArraylist;
            frament.adapter.setDatas(frament.getArraylist);
            frament.initLayListEndsLoading(2, false, false, false);
            frament.initAdapter();
        }else {
            frament.head_item_unread.setVisibility(View.VISIBLE);
            frament.image_dressing.setBackgroundResource(R.mipmap.filter_blue);
            // Otherwise the presenter gets the time index as a string and the activity's airline
            // list, which onClick has just refreshed.
            frament.presenter.initSortList(String.valueOf(timeAdapter.getWhich()), ((BranchActivity) frament.mContext).ReturnCheckAirListShortName);
        }
        dismiss();
    }


    /**
     * Clears the activity's list at once, so even if the user then taps cancel the saved airline
     * picks stay empty. Nothing is applied to the flight list until ensure.
     */
    public void clearAll() {
        List<Integer> mDatas = new ArrayList<Integer>();
        companyAdapter.setList(mDatas);
        timeAdapter.setWhich(0);
        checkCompanyList.clear();
        ((BranchActivity) frament.mContext).ReturnCheckAirListShortName.clear();
        // Reattaching the open tab's adapter makes the visible rows show the cleared state.
        setAdapter(whichClose);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_center_cancle:
                clearAll();
                break;
            // whichClose records the tab, so a later reset redraws the same tab.
            case R.id.select_company_ll:
                time_ll.setBackgroundColor(frament.mContext.getResources().getColor(R.color.background));
                company_ll.setBackgroundColor(frament.mContext.getResources().getColor(R.color.white));
                tv_select_time.setTextColor(frament.mContext.getResources().getColor(R.color.train_list_black));
                tv_select_company.setTextColor(frament.mContext.getResources().getColor(R.color.approval_fly));
                mRecyclerView.setAdapter(companyAdapter);
                whichClose = 1;
                break;
            case R.id.select_time_ll:
                time_ll.setBackgroundColor(frament.mContext.getResources().getColor(R.color.white));
                company_ll.setBackgroundColor(frament.mContext.getResources().getColor(R.color.background));
                tv_select_time.setTextColor(frament.mContext.getResources().getColor(R.color.approval_fly));
                tv_select_company.setTextColor(frament.mContext.getResources().getColor(R.color.train_list_black));
                mRecyclerView.setAdapter(timeAdapter);
                whichClose = 0;
                break;
            case R.id.tv_cancle:
                // Closes without writing checkCompanyList back to the activity.
                dismiss();
                break;
            case R.id.tv_ensure:
                ((BranchActivity) frament.mContext).ReturnCheckAirListShortName.clear();
                ((BranchActivity) frament.mContext).ReturnCheckAirListShortName.addAll(checkCompanyList);
                saveIntent();
                break;
        }
    }
}
