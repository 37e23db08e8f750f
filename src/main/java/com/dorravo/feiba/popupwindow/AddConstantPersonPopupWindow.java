/*
 * Shows a full-screen popup listing six fixed document-type labels, from ID card and passport down
 * to an "other" entry, in a vertical list with thin dividers. The constructor first swaps in the
 * view supplied by the caller. initViews then finds the list inside that view, fills a new adapter
 * with one row per label, and calls initAdapter. initAdapter registers this window as the row
 * click handler and attaches the adapter. The PopClick callback comes from the constructor or from
 * setPopClick.
 */
package com.dorravo.feiba.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.AddPersonPopAdapter;
import com.dorravo.feiba.base.BasePopupWindow;
import com.dorravo.feiba.dialog.model.bean.AddPersonPopResponse;
import com.dorravo.feiba.fragment.model.bean.SelectMessageBean;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;
import com.garnovan.app_sdk.util.DensityUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AddConstantPersonPopupWindow extends BasePopupWindow implements BaseRecyclerAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView;
    private Context context;
    private AddPersonPopAdapter adapter;
    private PopClick popClick;

    public AddConstantPersonPopupWindow(Context context, PopClick popClick, View mContentView) {
        super(LayoutInflater.from(context).inflate(R.layout.add_person_popwindow, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.context = context;
        this.popClick = popClick;
        // The popup shows this view, not the layout inflated above, and initViews searches it, so
        // it must be assigned before initViews runs.
        this.mContentView = mContentView;
        setContentView(mContentView);
        // initViews reads context, which is set above, to build the layout manager, the divider
        // and the adapter.
        initViews();
        initEvens();
    }

    private void initEvens() {
    }

    private void initAdapter() {
        // adapter must already exist here, so this runs only after initViews has created and
        // filled it.
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Builds a new list on each call, and the order here is the row order: for example, the
     * passport label becomes row 1.
     */
    private List<SelectMessageBean> getlist() {
        List<SelectMessageBean> list = new ArrayList<>();
        list.add(new SelectMessageBean("身份证"));
        list.add(new SelectMessageBean("护照"));
        list.add(new SelectMessageBean("回乡证"));
        list.add(new SelectMessageBean("港澳通行证"));
        list.add(new SelectMessageBean("台湾通行证"));
        list.add(new SelectMessageBean("其他"));

        return list;
    }

    public void initViews() {
        mRecyclerView = mContentView.findViewById(R.id.add_person_recycler);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The divider is 1dp converted to pixels by DensityUtil and painted in the color_line
        // color.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, DensityUtil.Dp2Px(context, 1), context.getResources().getColor(R.color.color_line)));
        adapter = new AddPersonPopAdapter(context, "");
        // Each label becomes a DataBean whose second field is null, and rows are appended in
        // getlist order.
        for (SelectMessageBean label : getlist()) {
            adapter.getDatas().add(new AddPersonPopResponse.DataBean(label.getName(), null));
        }
        initAdapter();

    }

    public void setPopClick(PopClick popClick) {
        this.popClick = popClick;
    }

    @Override
    public void onItemClick(int position, Object o) {
        TextView item = (TextView) o;
    }

    /**
     * A single-string callback, held in popClick.
     */
    public interface PopClick {
        void onPopClick(String str);
    }
}
