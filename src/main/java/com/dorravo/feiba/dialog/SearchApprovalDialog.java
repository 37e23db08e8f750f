/*
 * Shows a full-screen, bottom-anchored search sheet for picking an approval person, with its list
 * filtered locally as the user types. On creation it binds its views and has the presenter set up
 * the list. It then passes the fragment's audit-list request to the presenter twice, once as a
 * Gson JSON string and once as the object. Each edit of the search field filters responseList and
 * writes the result into the fragment's auditPersonAdapter, so this sheet and the fragment share
 * one adapter and its data.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ChooseApprovalPersonFragment;
import com.dorravo.feiba.fragment.model.bean.ApprovalPersonBean;
import com.dorravo.feiba.fragment.presenter.ChooseApprovalPersonPresenter;
import com.dorravo.feiba.utils.GsonTools;

import java.util.ArrayList;
import java.util.List;

public class SearchApprovalDialog extends Dialog {
    public Context context;
    public EditText et_search_person;
    public LinearLayout ll_loading;
    public ChooseApprovalPersonPresenter presenter;
    public RecyclerView recycler_common_approval_person;
    /**
     * Full result set that the filter searches. Nothing in this class assigns it, so it must be
     * filled before the user types, or the filter loop fails on null.
     */
    public List<ApprovalPersonBean> responseList;
    public RelativeLayout rl_search_cancel;
    public TextView tv_company_name;
    public ChooseApprovalPersonFragment view;

    /**
     * The presenter and the fragment are kept for onCreate, which needs both. The presenter sets
     * up and loads the list, and the fragment supplies the request and the adapter.
     */
    public SearchApprovalDialog(Context context, ChooseApprovalPersonPresenter presenter, ChooseApprovalPersonFragment view) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.presenter = presenter;
        this.view = view;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature has to be requested before setContentView or
        // the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_window_search_approval);
        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window slides up from the bottom edge using
        // add_pop_style.
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        ((ImageView) window.findViewById(R.id.image_search_cancle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchApprovalDialog.this.dismiss();
            }
        });
        this.tv_company_name = (TextView) window.findViewById(R.id.tv_company_name);
        this.rl_search_cancel = (RelativeLayout) window.findViewById(R.id.rl_search_cancel);
        this.recycler_common_approval_person = (RecyclerView) window.findViewById(R.id.recycler_common_approval_person);
        this.et_search_person = (EditText) window.findViewById(R.id.et_search_person);
        this.ll_loading = (LinearLayout) window.findViewById(R.id.ll_loading);
        // The list is configured before the request is issued, so it is ready whatever the load
        // then writes to it.
        this.presenter.initRecyclerView(this.recycler_common_approval_person);
        this.presenter.getUserAuditScreenList(GsonTools.createGsonString(this.view.getAuditListRequest()), this.view.getAuditListRequest());
        this.et_search_person.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. An empty query restores the full responseList. Otherwise
                // it keeps each person whose user name or pinyin name contains the query as a
                // substring.
                String content = s.toString();
                List<ApprovalPersonBean> responseListResult = new ArrayList<>();
                if (TextUtils.isEmpty(content)) {
                    SearchApprovalDialog.this.recycler_common_approval_person.setVisibility(View.VISIBLE);
                    SearchApprovalDialog.this.ll_loading.setVisibility(View.GONE);
                    SearchApprovalDialog.this.view.auditPersonAdapter.setDatas(SearchApprovalDialog.this.responseList);
                    SearchApprovalDialog.this.recycler_common_approval_person.setAdapter(SearchApprovalDialog.this.view.auditPersonAdapter);
                    return;
                }
                // match by user name or pinyin name
                for (int i = 0; i < SearchApprovalDialog.this.responseList.size(); i++) {
                    // contains is case-sensitive and matches anywhere. The query "zh" keeps pinyin
                    // names "zhangwei" and "lizhen", but not a user name written "Zhang".
                    if (SearchApprovalDialog.this.responseList.get(i).getUserName().contains(SearchApprovalDialog.this.et_search_person.getText().toString()) || SearchApprovalDialog.this.responseList.get(i).getPinyinName().contains(SearchApprovalDialog.this.et_search_person.getText().toString())) {
                        responseListResult.add(SearchApprovalDialog.this.responseList.get(i));
                    }
                }
                // With no match the list is hidden and ll_loading is shown in its place. The
                // adapter keeps its previous rows, which stay hidden until a later query matches
                // or the field is cleared.
                if (responseListResult.size() == 0) {
                    SearchApprovalDialog.this.recycler_common_approval_person.setVisibility(View.GONE);
                    SearchApprovalDialog.this.ll_loading.setVisibility(View.VISIBLE);
                    return;
                }
                SearchApprovalDialog.this.recycler_common_approval_person.setVisibility(View.VISIBLE);
                SearchApprovalDialog.this.ll_loading.setVisibility(View.GONE);
                // Setting the adapter again after setDatas rebinds the RecyclerView to the
                // filtered rows.
                SearchApprovalDialog.this.view.auditPersonAdapter.setDatas(responseListResult);
                SearchApprovalDialog.this.recycler_common_approval_person.setAdapter(SearchApprovalDialog.this.view.auditPersonAdapter);
            }
        });
    }
}
