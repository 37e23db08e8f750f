/*
 * Shows a bottom-sheet list from which the user picks one item, then hands that item to a
 * caller-supplied callback. Each constructor stores one kind of callback plus its data, and
 * dataType then makes initAdapter choose the adapter and rows: 0 seats from the presenter, 1
 * reasons with a one-way/return split, 3 and 4 reasons, 2 cost centres, 5 departments and 6
 * transport modes. Every adapter reports clicks back to this dialog, which dismisses itself and
 * calls the callback if it was set. The reasons list for dataType 1 also records the chosen leg in
 * the shared static flyType.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.OrderWriteCostCenterAdapter;
import com.dorravo.feiba.adapter.OrderWriteDepartmentAdapter;
import com.dorravo.feiba.adapter.OrderWriteResultsAdapter;
import com.dorravo.feiba.adapter.SeatsAdapter;
import com.dorravo.feiba.adapter.TransportModeAdapter;
import com.dorravo.feiba.dialog.presenter.SeatsPresenter;
import com.dorravo.feiba.fragment.model.bean.TransportTypeBean;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.utils.sqlite.bean.Resons;

import java.util.List;

public class SeatsDialog extends Dialog implements SeatsAdapter.setOnClickListener, OrderWriteResultsAdapter.setOnClickListener, OrderWriteCostCenterAdapter.setOnClickListener, OrderWriteDepartmentAdapter.setOnClickListener, TransportModeAdapter.setOnClickListener {
    private SeatsAdapter adapter;
    private RadioButton back_and_forth;
    public Context context;
    /**
     * Passed unchanged to whichever adapter is built. For the dataType 1 reasons list it is the
     * one-way value, and markPostResultReturn is the return-trip value.
     */
    long markPost;
    long markPostResultReturn;
    private OrderWriteCostCenterAdapter mOrderWriteCostCenterAdapter;
    private OrderWriteResultsAdapter mOrderWriteResultsAdapter;
    private RecyclerView mRecyclerView;
    private AlertDialogUser user;
    private AlertDialogUserResult userResult;
    private AlertDialogCostCenterResult mAlertDialogCostCenterResult;
    private AlertDialogDepartmentResult departmentResult;
    private OrderWriteDepartmentAdapter orderWriteDepartmentAdapter;
    private AlertDialogTransportTypeResult transportTypeResult;
    private TransportModeAdapter transportModeAdapter;
    /**
     * Being static, the one-way ("1") or return ("2") choice outlives the dialog and is shared by
     * every instance. Only the dataType 1 branch writes it, so other data types leave the last
     * value in place.
     */
    public static String flyType = "";
    public RadioGroup radio_group_fly;
    private RadioButton rb_one_way;
    private List<TransportTypeBean> transportTypeList;
    private SeatsPresenter presenter;
    /**
     * Selects the list in initAdapter. It defaults to 0 (seats), and values outside 0 to 6 attach
     * no adapter.
     */
    int dataType = 0;
    List<DepartmentBean> departmentBeanList;
    List<CostCenter> getCostCenterList;
    List<Resons> getResonsList;

    /**
     * Only this constructor sets user, so the String click overload reports a result only for
     * dialogs built here.
     */
    public SeatsDialog(Context context, AlertDialogUser user, boolean updateDate, int mark, int dataType) {
        super(context, R.style.transparentFrameWindowStyle);
        this.user = user;
        this.context = context;
        setCanceledOnTouchOutside(true);
        this.markPost = mark;
        this.dataType = dataType;
    }

    /**
     * Sets userResult and both leg markers. The reason list given here is the one read by dataType
     * 1, 3 and 4.
     */
    public SeatsDialog(Context context, AlertDialogUserResult userResult, boolean updateDate, int mark, int markResultReturn, int dataType, List<Resons> getResonsList) {
        super(context, R.style.transparentFrameWindowStyle);
        this.userResult = userResult;
        this.context = context;
        setCanceledOnTouchOutside(true);
        this.markPost = mark;
        this.markPostResultReturn = markResultReturn;
        this.dataType = dataType;
        this.getResonsList = getResonsList;
    }

    /**
     * Pairs with dataType 2, the only branch that reads getCostCenterList. Only this constructor
     * sets the cost-centre callback.
     */
    public SeatsDialog(Context context, AlertDialogCostCenterResult mAlertDialogCostCenterResult, boolean updateDate, long markPost, int dataType, List<CostCenter> getCostCenterList) {
        super(context, R.style.transparentFrameWindowStyle);
        this.mAlertDialogCostCenterResult = mAlertDialogCostCenterResult;
        this.context = context;
        setCanceledOnTouchOutside(true);
        this.markPost = markPost;
        this.dataType = dataType;
        this.getCostCenterList = getCostCenterList;
    }

    /**
     * Pairs with dataType 5, the only branch that reads departmentBeanList. Only this constructor
     * sets the department callback.
     */
    public SeatsDialog(Context context, AlertDialogDepartmentResult departmentResult, long markPost, int dataType, List<DepartmentBean> departmentBeanList) {
        super(context, R.style.transparentFrameWindowStyle);
        this.departmentResult = departmentResult;
        this.context = context;
        setCanceledOnTouchOutside(true);
        this.markPost = markPost;
        this.dataType = dataType;
        this.departmentBeanList = departmentBeanList;
    }

    /**
     * Pairs with dataType 6, the only branch that reads transportTypeList. Only this constructor
     * sets the transport-type callback.
     */
    public SeatsDialog(Context context, AlertDialogTransportTypeResult transportTypeResult, int markPost, int dataType, List<TransportTypeBean> transportTypeList) {
        super(context, R.style.transparentFrameWindowStyle);
        this.transportTypeResult = transportTypeResult;
        this.context = context;
        setCanceledOnTouchOutside(true);
        this.markPost = markPost;
        this.dataType = dataType;
        this.transportTypeList = transportTypeList;
    }

    /**
     * onCreate replaces this with a fresh presenter bound to the dialog, so a presenter set before
     * the dialog is created is not kept.
     */
    public void setPresenter(SeatsPresenter mPresenters) {
        this.presenter = mPresenters;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_seats);
        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The sheet spans the full width and fits its rows.
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.mRecyclerView = (RecyclerView) findViewById(R.id.list);
        this.radio_group_fly = (RadioGroup) findViewById(R.id.radio_group_fly);
        this.rb_one_way = (RadioButton) findViewById(R.id.rb_one_way);
        this.back_and_forth = (RadioButton) findViewById(R.id.back_and_forth);
        // The presenter must exist before initRecyclerView and initAdapter, because both of them
        // read it.
        setPresenter(new SeatsPresenter(this));
        this.presenter.initRecyclerView(this.mRecyclerView);
        initAdapter();
        setCanceledOnTouchOutside(true);
    }

    private void initAdapter() {
        if (this.dataType == 0) {
            this.adapter = new SeatsAdapter(this.presenter, this.context, this, this.markPost);
            this.adapter.setDatas(this.presenter.initData());
            this.mRecyclerView.setAdapter(this.adapter);
        } else if (this.dataType == 1) {
            // With wayMark "1" the context must be a BranchActivity, because the two policy flags
            // are read from it. Any other context makes the cast throw ClassCastException.
            if (SharedPreferencesUtils.getOrderData(this.context, "wayMark").equals("1")) {
                String mCheckPolicOne = ((BranchActivity) this.context).getCheckPolicOne();
                String mCheckPolicDouble = ((BranchActivity) this.context).getCheckPolicDouble();
                // When both flags are "1", the one-way/return toggle is shown, starting on one-way
                // with markPost.
                if (!TextUtils.isEmpty(mCheckPolicOne) && mCheckPolicOne.equals("1") && !TextUtils.isEmpty(mCheckPolicDouble) && mCheckPolicDouble.equals("1")) {
                    this.radio_group_fly.setVisibility(View.VISIBLE);
                    RadioButton rb_one_way = (RadioButton) this.radio_group_fly.getChildAt(0);
                    // The first child is checked before the listener is attached, so this initial
                    // check does not fire it, and showAdapter runs once directly.
                    rb_one_way.setChecked(true);
                    flyType = "1";
                    showAdapter(this.markPost);
                    this.radio_group_fly.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // Switching rebuilds the reasons adapter with the marker for the
                            // chosen leg and records that leg in flyType. Return uses
                            // markPostResultReturn and one-way uses markPost.
                            if (checkedId == R.id.back_and_forth) {
                                SeatsDialog.flyType = "2";
                                SeatsDialog seatsDialog = SeatsDialog.this;
                                seatsDialog.showAdapter(seatsDialog.markPostResultReturn);
                            } else if (checkedId == R.id.rb_one_way) {
                                SeatsDialog.flyType = "1";
                                SeatsDialog seatsDialog2 = SeatsDialog.this;
                                seatsDialog2.showAdapter(seatsDialog2.markPost);
                            }
                        }
                    });
                } else {
                    this.radio_group_fly.setVisibility(View.GONE);
                    // When exactly one flag is "1", that leg is chosen with no toggle. For
                    // example, one-way "1" and return "0" give flyType "1" with markPost. With
                    // neither flag set, no adapter is attached, the list stays empty and flyType
                    // keeps its old value.
                    if ("1".equals(mCheckPolicOne) && !"1".equals(mCheckPolicDouble)) {
                        flyType = "1";
                        showAdapter(this.markPost);
                    } else if (!"1".equals(mCheckPolicOne) && "1".equals(mCheckPolicDouble)) {
                        flyType = "2";
                        showAdapter(this.markPostResultReturn);
                    }
                }
            } else {
                // Without wayMark "1", the list is always the one-way reasons list.
                flyType = "1";
                showAdapter(this.markPost);
            }
        } else if (this.dataType == 3 || this.dataType == 4) {
            this.mOrderWriteResultsAdapter = new OrderWriteResultsAdapter(this.presenter, this.context, this, this.markPost);
            this.mOrderWriteResultsAdapter.setDatas(this.getResonsList);
            this.mRecyclerView.setAdapter(this.mOrderWriteResultsAdapter);
        } else if (this.dataType == 2) {
            this.mOrderWriteCostCenterAdapter = new OrderWriteCostCenterAdapter(this.presenter, this.context, this, this.markPost);
            this.mOrderWriteCostCenterAdapter.setDatas(this.getCostCenterList);
            this.mRecyclerView.setAdapter(this.mOrderWriteCostCenterAdapter);
        } else if (this.dataType == 5) {
            this.orderWriteDepartmentAdapter = new OrderWriteDepartmentAdapter(this.presenter, this.context, this, this.markPost);
            this.orderWriteDepartmentAdapter.setDatas(this.departmentBeanList);
            this.mRecyclerView.setAdapter(this.orderWriteDepartmentAdapter);
        } else if (this.dataType == 6) {
            this.transportModeAdapter = new TransportModeAdapter(this.presenter, this.context, this, this.markPost);
            this.transportModeAdapter.setDatas(this.transportTypeList);
            this.mRecyclerView.setAdapter(this.transportModeAdapter);
        }
    }

    /**
     * Every click handler dismisses first, then boxes the position and forwards it only if the
     * matching callback was set. A dialog built with a different constructor just closes without
     * reporting.
     */
    @Override
    public void onClick(int position, String content) {
        dismiss();
        AlertDialogUser alertDialogUser = this.user;
        if (alertDialogUser != null) {
            alertDialogUser.onResult(Integer.valueOf(position), content);
        }
    }

    @Override
    public void onClick(int position, Resons reson) {
        dismiss();
        AlertDialogUserResult alertDialogUserResult = this.userResult;
        if (alertDialogUserResult != null) {
            alertDialogUserResult.onResultResons(Integer.valueOf(position), reson);
        }
    }

    @Override
    public void onClickCostCenter(int position, CostCenter costCenter) {
        dismiss();
        AlertDialogCostCenterResult alertDialogCostCenterResult = this.mAlertDialogCostCenterResult;
        if (alertDialogCostCenterResult != null) {
            alertDialogCostCenterResult.onResultCostCenter(Integer.valueOf(position), costCenter);
        }
    }

    @Override
    public void onClickDepartment(int position, DepartmentBean departmentBean) {
        dismiss();
        AlertDialogDepartmentResult alertDialogDepartmentResult = this.departmentResult;
        if (alertDialogDepartmentResult != null) {
            alertDialogDepartmentResult.onResultDepartment(Integer.valueOf(position), departmentBean);
        }
    }

    @Override
    public void onClick(int position, TransportTypeBean transportTypeBean) {
        dismiss();
        AlertDialogTransportTypeResult alertDialogTransportTypeResult = this.transportTypeResult;
        if (alertDialogTransportTypeResult != null) {
            alertDialogTransportTypeResult.onResultTransportType(Integer.valueOf(position), transportTypeBean);
        }
    }

    /**
     * There is one callback type per constructor, and each receives the clicked position and item.
     */
    public interface AlertDialogUser {
        void onResult(Integer num, String str);
    }

    public interface AlertDialogUserResult {
        void onResultResons(Integer num, Resons resons);
    }

    public interface AlertDialogCostCenterResult {
        void onResultCostCenter(Integer num, CostCenter costCenter);
    }

    public interface AlertDialogDepartmentResult {
        void onResultDepartment(Integer num, DepartmentBean departmentBean);
    }

    public interface AlertDialogTransportTypeResult {
        void onResultTransportType(Integer num, TransportTypeBean transportTypeBean);
    }

    /**
     * Builds a new reasons adapter on each call instead of updating the old one, so the marker
     * reaches the adapter through its constructor.
     */
    private void showAdapter(long markPost) {
        this.mOrderWriteResultsAdapter = new OrderWriteResultsAdapter(this.presenter, this.context, this, markPost);
        this.mOrderWriteResultsAdapter.setDatas(this.getResonsList);
        this.mRecyclerView.setAdapter(this.mOrderWriteResultsAdapter);
    }
}
