/*
 * A bottom-sheet list of big-customer units, built from a list passed to the constructor. Picking
 * a unit dismisses the sheet and reports its position and item back. onCreate binds a new
 * BigCustomersPresenter to this dialog, lets it configure the RecyclerView, then attaches a
 * BigCustomersAdapter that calls back into onClickCostCenter. Only the constructor taking a List
 * sets the list and the result listener; the others leave both null.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.BigCustomersAdapter;
import com.dorravo.feiba.dialog.presenter.BigCustomersPresenter;

import java.util.List;

/**
 * 大客户维护单位选择dialog
 */
public class BigCustomersDialog extends Dialog implements  BigCustomersAdapter.setOnClickListener {

    /**
     * Passed unchanged to the adapter, which decides how it is used.
     */
    public String markPost;
    private RecyclerView mRecyclerView;
    private BigCustomersPresenter presenter;
    List<com.dorravo.feiba.utils.sqlite.bean.BigCustomers>getBigCustomersList;
    private BigCustomersAdapter mOrderWriteCostCenterAdapter;
    private AlertDialogBigCustomersResult mAlertDialogBigCustomersResult;
    public Context context;
    /**
     * Uses the default dialog theme and sets no list or listener, so onCreate hands a null list to
     * the adapter.
     */
    public BigCustomersDialog(Context context) {
        super(context);
        this.context = context;
        this.setCanceledOnTouchOutside(true);
    }

    public void setPresenter(BigCustomersPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Stores the AlertDialogUser and markPost. The ismovecost flag is not kept.
     */
    public BigCustomersDialog(Context context, AlertDialogUser user, boolean ismovecost , String markPost) {
        super(context, R.style.transparentFrameWindowStyle);
        this.user = user;
        this.context = context;
        this.setCanceledOnTouchOutside(true);
        this.markPost = markPost;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_seats);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mRecyclerView= (RecyclerView) findViewById(R.id.list);
        // A new presenter is created on every onCreate, replacing any presenter set earlier
        // through setPresenter.
        setPresenter(new BigCustomersPresenter(this));
        presenter.initRecyclerView(mRecyclerView);
        initAdapter();
        // Applies the bottom gravity and full width set above. This happens after the adapter is
        // attached, before the window is shown.
        onWindowAttributesChanged(attributes);
        this.setCanceledOnTouchOutside(true);
    }

    private AlertDialogUser user;

    public  interface AlertDialogUser {
        void onResult(Integer pos,String value);
    }
    public BigCustomersDialog(Context context, AlertDialogBigCustomersResult listener, String markPost, List<com.dorravo.feiba.utils.sqlite.bean.BigCustomers>list) {
        super(context, R.style.transparentFrameWindowStyle);
        this.mAlertDialogBigCustomersResult = listener;
        this.context = context;
        this.markPost = markPost;
        this.setCanceledOnTouchOutside(true);
        this.getBigCustomersList = list;
    }

    public  interface AlertDialogBigCustomersResult {
        void onResultCostCenter(Integer pos, com.dorravo.feiba.utils.sqlite.bean.BigCustomers customer);

    }
    /**
     * The adapter receives this dialog as its click listener, together with markPost and the
     * stored list.
     */
    private void initAdapter() {
        mOrderWriteCostCenterAdapter = new BigCustomersAdapter(context,this,markPost);
        mOrderWriteCostCenterAdapter.setDatas(getBigCustomersList);
        mRecyclerView.setAdapter(mOrderWriteCostCenterAdapter);
    }

    @Override
    public void onClickCostCenter(int position, com.dorravo.feiba.utils.sqlite.bean.BigCustomers customer) {
        dismiss();
        if(mAlertDialogBigCustomersResult != null){
            mAlertDialogBigCustomersResult.onResultCostCenter(position,customer);
        }
    }
}
