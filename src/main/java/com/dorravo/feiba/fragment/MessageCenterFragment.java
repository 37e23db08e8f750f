/*
 * Shows the message-centre page: three notification categories (order, system, approval), each
 * with an unread-count badge. stepView hides all three badges, wires the rows and asks
 * MessageCenterPresenter for the counts. A tap stores "MessageType" as "1", "2" or "3" through
 * SetmIntent, then broadcasts MESSAGECENTERDETAIL to open the matching list. When the page becomes
 * visible again, onHiddenChanged reloads both the title and the counts.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.MessageCenterPresenter;

/**
 * 消息中心：订单、系统、审批三类通知及各自的未读条数，点进对应的通知列表（branchType 75，MessageType 1/2/3）。
 */
public class MessageCenterFragment extends BaseFragment implements View.OnClickListener {

    public MessageCenterPresenter presenter;
    /**
     * Unread badges, public and hidden at start. They show only if made visible after
     * getMessageNum returns.
     */
    public TextView tv_system_num, tv_order_num, tv_approval_num;
    private RelativeLayout rl_order_message, rl_system_message, rl_approval_message;

    public static MessageCenterFragment newInstance() {
        MessageCenterFragment fragment = new MessageCenterFragment();
        fragment.setPresenter(new MessageCenterPresenter(fragment));
        return fragment;
    }

    public void setPresenter(MessageCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_center, container, false);
    }

    @Override
    protected void initView(View view) {
        rl_order_message = (RelativeLayout) view.findViewById(R.id.rl_order_message);
        rl_system_message = (RelativeLayout) view.findViewById(R.id.rl_system_message);
        rl_approval_message = (RelativeLayout) view.findViewById(R.id.rl_approval_message);
        tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
        tv_system_num = (TextView) view.findViewById(R.id.tv_system_num);
        tv_approval_num = (TextView) view.findViewById(R.id.tv_approval_num);
    }

    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("消息中心");
        // All badges are hidden before the counts load, so no stale badge shows while the request
        // is pending.
        tv_order_num.setVisibility(View.GONE);
        tv_system_num.setVisibility(View.GONE);
        tv_approval_num.setVisibility(View.GONE);
        rl_order_message.setOnClickListener(this);
        rl_system_message.setOnClickListener(this);
        rl_approval_message.setOnClickListener(this);
        presenter.getMessageNum();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_order_message:
                // The type must be stored before the broadcast, and it maps rows to types: order →
                // "1", system → "2", approval → "3". Swapping values would open the wrong list.
                SetmIntent("MessageType", "1");
                sendGoBroadcast(BranchActivity.MESSAGECENTERDETAIL);
                break;
            case R.id.rl_system_message:
                SetmIntent("MessageType", "2");
                sendGoBroadcast(BranchActivity.MESSAGECENTERDETAIL);
                break;
            case R.id.rl_approval_message:
                SetmIntent("MessageType", "3");
                sendGoBroadcast(BranchActivity.MESSAGECENTERDETAIL);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // 从通知列表返回：标题和未读数重新加载
            initTitleManagerBaseFrament("消息中心");
            presenter.getMessageNum();
        }
    }
}
