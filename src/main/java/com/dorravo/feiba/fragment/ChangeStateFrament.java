/*
 * Confirmation page shown after a submission succeeds. The title bar reads 提交成功 and its right text
 * reads 主页. Both the right button and the back button, like onBackActivityResult, finish the host
 * activity. Tapping the page body instead broadcasts a jump to the order list.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;

/**
 * 提交成功页面
 */
public class ChangeStateFrament extends BaseFragment implements OnClickListener {

    private RelativeLayout relativeLayout;

    public static ChangeStateFrament newInstance() {
        ChangeStateFrament fragment = new ChangeStateFrament();
        return fragment;
    }

    @Override
    protected void stepView() {
        managerincl.setTitleName("提交成功");
        managerincl.setRightTxt("主页");
        // The right "home" action closes the host activity rather than opening a page.
        managerincl.setOk(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
            }
        });
        managerincl.setFinish(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
            }
        });
        // Only change_state_rl gets this fragment as its listener, so onClick handles that one id.
        relativeLayout.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {
        relativeLayout = (RelativeLayout) view.findViewById(R.id.change_state_rl);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_changestate, null);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_state_rl:
                // Leaves the activity open and asks BranchActivity, by broadcast, to show the
                // order list.
                sendGoBroadcast(BranchActivity.ORDERLIST);
                break;
        }
    }

    public void onBackActivityResult() {
        mContext.finish();
    }
}
