/*
 * Shows every expense line of a reimbursement, taken from the hosting BranchActivity, and sorts
 * the lines into per-type lists for the filter dialog. initView finds the views and builds the
 * adapter. stepView then reads the activity's list, splits it by detail type, binds the full list
 * and switches between the list and the empty-state view. Tapping the filter row opens
 * ReimburseDetailScreenDialog and hands it this fragment, so the dialog can reach the public lists
 * and views.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ReimburseDetailAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.ReimburseDetailScreenDialog;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 报销明细（branchType 109，报销审批详情进入）：显示报销单的全部明细（BranchActivity 的 corpReimbursableDetailModelList），
 * 可按类型筛选（ReimburseDetailScreenDialog）。类型：1 机票 2 火车 3 汽车 4 市内交通 5 酒店住宿 6 餐饮 7 其他。
 */
public class ReimburseDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in initView and given data in stepView, so stepView must run after initView or this
     * field is still null.
     */
    public ReimburseDetailAdapter detailAdapter;
    public TextView tv_order_type;
    public RecyclerView recycler_detail;
    public LinearLayout ll_no_msg;
    public ImageView image_select;
    private RelativeLayout rl_select;

    /**
     * Starts empty so the loop and the empty check in stepView still work when the activity
     * returns null. Otherwise stepView replaces it with the activity's own list object, not a
     * copy.
     */
    public List<AddReimburseOrderListResponse> corpReimbursableDetailModelList = new ArrayList<>();
    /**
     * The seven per-type buckets are filled only in stepView. Each item lands in exactly one of
     * them, so after one stepView call their sizes add up to the full list size.
     */
    public List<AddReimburseOrderListResponse> flyList = new ArrayList<>();
    public List<AddReimburseOrderListResponse> trainList = new ArrayList<>();
    public List<AddReimburseOrderListResponse> carList = new ArrayList<>();
    public List<AddReimburseOrderListResponse> trafficList = new ArrayList<>();
    public List<AddReimburseOrderListResponse> hotelList = new ArrayList<>();
    public List<AddReimburseOrderListResponse> footList = new ArrayList<>();
    public List<AddReimburseOrderListResponse> otherList = new ArrayList<>();

    public static ReimburseDetailFragment newInstance() {
        return new ReimburseDetailFragment();
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reimburse_detail, container, false);
    }

    @Override
    protected void initView(View view) {
        tv_order_type = (TextView) view.findViewById(R.id.tv_order_type);
        recycler_detail = (RecyclerView) view.findViewById(R.id.recycler_detail);
        ll_no_msg = (LinearLayout) view.findViewById(R.id.ll_no_msg);
        image_select = (ImageView) view.findViewById(R.id.image_select);
        rl_select = (RelativeLayout) view.findViewById(R.id.rl_select);
        // The layout manager is set before the adapter is attached, since a RecyclerView without
        // one lays out no rows.
        recycler_detail.setLayoutManager(new LinearLayoutManager(mContext));
        detailAdapter = new ReimburseDetailAdapter(mContext);
    }

    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("报销明细");
        // The cast assumes the host is BranchActivity; any other host throws ClassCastException
        // here.
        List<AddReimburseOrderListResponse> list = ((BranchActivity) mContext).getCorpReimbursableDetailModelList();
        if (list != null) {
            corpReimbursableDetailModelList = list;
        }
        for (AddReimburseOrderListResponse response : corpReimbursableDetailModelList) {
            // A null type becomes an empty string because a switch on a null String throws
            // NullPointerException. The empty string then falls to the default bucket.
            String type = response.getDetailType() == null ? "" : response.getDetailType();
            switch (type) {
                case "1":
                    flyList.add(response);
                    break;
                case "2":
                    trainList.add(response);
                    break;
                case "3":
                    carList.add(response);
                    break;
                case "4":
                    trafficList.add(response);
                    break;
                case "5":
                    hotelList.add(response);
                    break;
                case "6":
                    footList.add(response);
                    break;
                // Type "7", an empty or null type, and any unknown code such as "9" all go to
                // otherList.
                default:
                    otherList.add(response);
                    break;
            }
        }
        // The screen always opens unfiltered: the label and icon show the all-types state and the
        // adapter gets the whole list.
        tv_order_type.setText("全部");
        image_select.setBackgroundResource(R.mipmap.order_filtrate);
        detailAdapter.setDatas(corpReimbursableDetailModelList);
        recycler_detail.setAdapter(detailAdapter);
        // Swaps the list for the no-data layout, so an empty reimbursement shows a message instead
        // of a blank area.
        if (corpReimbursableDetailModelList.isEmpty()) {
            recycler_detail.setVisibility(View.GONE);
            ll_no_msg.setVisibility(View.VISIBLE);
        } else {
            recycler_detail.setVisibility(View.VISIBLE);
            ll_no_msg.setVisibility(View.GONE);
        }
        // The listener is attached only after the lists are split, so the dialog cannot open on
        // unsorted data.
        rl_select.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_select) {
            // Passes this fragment so the dialog can reach its lists and views; clicks on other
            // views are ignored.
            new ReimburseDetailScreenDialog(mContext, this).show();
        }
    }
}
