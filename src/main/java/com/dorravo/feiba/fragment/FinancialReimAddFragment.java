/*
 * Form for adding a financial reimbursement. initView binds the fields, and stepView registers the
 * listeners and fills the reimbursement person and department from stored login data. Tapping the
 * start or end date row records which one was tapped in dateType and opens a DateDialog with this
 * fragment as listener; setDate then writes the picked date into the matching TextView. The reason
 * and remark boxes get a touch listener that lets them scroll their own text inside a scrolling
 * parent.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.DateDialog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

public class FinancialReimAddFragment extends BaseFragment implements View.OnTouchListener, View.OnClickListener, DateDialog.DateClickListener {
    private LinearLayout ll_start_date;
    private LinearLayout ll_end_date;
    private TextView tv_start_date;
    private TextView tv_end_date;
    private EditText edit_business_reason, edit_remark;
    private RelativeLayout rl_add_detail, rl_import, rl_camera;
    private RecyclerView recycle_money_detail;
    private TextView tv_advances_all;
    private EditText edit_subsidies, edit_advance_amount;
    private TextView tv_reimbursement_person;
    private TextView tv_department;
    private TextView tv_money_all;
    private RelativeLayout rl_save, rl_submit_approval;
    /**
     * Shared by onClick and setDate. It is set just before a dialog is shown, so the date that
     * comes back lands in the row that opened the dialog.
     */
    private int dateType = 0; // 0为开始时间，1为结束时间
    public static FinancialReimAddFragment newInstance() {
        FinancialReimAddFragment fragment = new FinancialReimAddFragment();
        return fragment;
    }

    @Override
    protected void stepView() {
        // Listeners are registered here, after initView has bound every view they use.
        initOnClick();
        tv_reimbursement_person.setText(SharedPreferencesUtils.getUserLogoData(mContext, "userName"));
        tv_department.setText(SharedPreferencesUtils.getUserLogoData(mContext, "departmentName"));
    }

    @Override
    protected void initView(View inflate) {
        ll_start_date = (LinearLayout) inflate.findViewById(R.id.ll_start_date);
        ll_end_date = (LinearLayout) inflate.findViewById(R.id.ll_end_date);
        tv_start_date = (TextView) inflate.findViewById(R.id.tv_start_date);
        tv_end_date = (TextView) inflate.findViewById(R.id.tv_end_date);
        edit_business_reason = (EditText) inflate.findViewById(R.id.edit_business_reason);
        edit_remark = (EditText) inflate.findViewById(R.id.edit_remark);
        rl_add_detail = (RelativeLayout) inflate.findViewById(R.id.rl_add_detail);
        rl_import = (RelativeLayout) inflate.findViewById(R.id.rl_import);
        rl_camera = (RelativeLayout) inflate.findViewById(R.id.rl_camera);
        recycle_money_detail = (RecyclerView) inflate.findViewById(R.id.recycle_money_detail);
        tv_advances_all = (TextView) inflate.findViewById(R.id.tv_advances_all);
        edit_subsidies = (EditText) inflate.findViewById(R.id.edit_subsidies);
        edit_advance_amount = (EditText) inflate.findViewById(R.id.edit_advance_amount);
        tv_reimbursement_person = (TextView) inflate.findViewById(R.id.tv_reimbursement_person);
        tv_department = (TextView) inflate.findViewById(R.id.tv_department);
        tv_money_all = (TextView) inflate.findViewById(R.id.tv_money_all);
        rl_save = (RelativeLayout) inflate.findViewById(R.id.rl_save);
        rl_submit_approval = (RelativeLayout) inflate.findViewById(R.id.rl_submit_approval);
    }

    private void initOnClick(){
        ll_start_date.setOnClickListener(this);
        ll_end_date.setOnClickListener(this);
        rl_add_detail.setOnClickListener(this);
        rl_import.setOnClickListener(this);
        rl_save.setOnClickListener(this);
        rl_submit_approval.setOnClickListener(this);
        edit_business_reason.setOnTouchListener(this);
        edit_remark.setOnTouchListener(this);
    }
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing container with attachToRoot false resolves the root's layout params against it
        // while leaving the actual attach to the caller.
        return inflater.inflate(R.layout.fragment_financial_reim_add, container, false);
    }


    /**
     * For either edit box, while its text can scroll, the parent is told not to intercept touches,
     * so a drag scrolls the box rather than the page. On ACTION_UP the parent gets them back.
     * Returning false still lets the EditText handle the event itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.edit_business_reason) {
            if (canVerticalScroll(edit_business_reason)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        if (v.getId() == R.id.edit_remark) {
            if (canVerticalScroll(edit_remark)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * Compares the laid-out text height with the visible height inside the compound padding. For
     * example, text 500 in a view of 220 with paddings 10 and 10 gives extent 200 and difference
     * 300; scrollY 0 passes 0 < 299, so the result is true. Text 100 in the same view gives
     * difference -100, and scrollY 0 fails both tests, so the result is false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // Equal heights leave nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }
        // True once scrolled down at all, or while scrollY is still below the bottom offset of
        // difference minus 1.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_start_date: //开始日期
                dateType = 0;
                DateDialog dialog = new DateDialog(mContext);
                dialog.setListener(this);
                dialog.show();
                break;
            case R.id.ll_end_date://结束日期
                dateType = 1;
                DateDialog dialog1 = new DateDialog(mContext);
                dialog1.setListener(this);
                dialog1.show();
                break;

        }
    }

    @Override
    public void setDate(String date, int position, int count) {
        // Any dateType other than 0 goes to the end date.
        if (dateType ==0 ){
            tv_start_date.setText(date);
        }else{
            tv_end_date.setText(date);
        }

    }
}
