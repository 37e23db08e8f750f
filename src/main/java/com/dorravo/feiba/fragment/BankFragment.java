/*
 * Shows a bank picker. In stepView the presenter loads the issuing banks. A side letter bar with a
 * floating overlay letter helps move through the full list, and a separate list shows search
 * results. Choosing a bank, either from the full list through BankAdapter's OnBankClickListener or
 * from the search results, hands its name to presenter.back. initView already calls the presenter,
 * so the fragment has to be created through newInstance, which attaches it.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.BankAdapter;
import com.dorravo.feiba.adapter.BankResultListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.BankBean;
import com.dorravo.feiba.fragment.presenter.BankPresenter;
import com.dorravo.feiba.widget.SideLetterBarBank;

import java.util.ArrayList;
import java.util.List;

public class BankFragment extends BaseFragment implements BankAdapter.OnBankClickListener {

    private BankPresenter presenter;
    public ListView mListView;
    public BankAdapter adapter;
    public ListView mResultListView;
    public List<BankBean> bankBeanList = new ArrayList<BankBean>();
    private TextView overlay;//侧边栏对应的悬浮框
    public SideLetterBarBank mLetterBar;//侧边栏
    public RelativeLayout rl_content;//内容主布局
    public RelativeLayout bank_darks;//阴影层
    public BankResultListAdapter resultAdapter;
    /**
     * Public flags read outside this class. OnScreenTouch becomes 1 once the shade layer has been
     * tapped.
     */
    public int OnTouch;
    public ViewGroup emptyView;
    public int OnScreenTouch = 0;

    public static BankFragment newInstance() {
        BankFragment fragment = new BankFragment();

        BankPresenter presenter = new BankPresenter(fragment);
        fragment.setPresenter(presenter);

        return fragment;
    }

    public void setPresenter(BankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        initTitleManager();
        presenter.issuingBank();

        // OnScreenTouch is set before editInit runs, so code that reads the flag during that call
        // sees the tap.
        bank_darks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnScreenTouch = 1;
                presenter.editInit();
            }
        });
    }

    @Override
    protected void initView(View rootView) {
        overlay = rootView.findViewById(R.id.tv_letter_overlay);
        mLetterBar = rootView.findViewById(R.id.side_letter_bar);
        mLetterBar.setOverlay(overlay);
        // Runs after the letter bar has its overlay, but before the list views and layouts below
        // are assigned.
        presenter.initViewBank();

        mListView = rootView.findViewById(R.id.listview_all_bank);
        mResultListView = rootView.findViewById(R.id.listview_search_result);

        rl_content = rootView.findViewById(R.id.rl_bank_content);
        bank_darks = rootView.findViewById(R.id.bank_darks);
        emptyView = rootView.findViewById(R.id.empty_view);

        //search
        resultAdapter = new BankResultListAdapter(mContext, new ArrayList<BankBean>());
        mResultListView.setAdapter(resultAdapter);

        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the tapped row to its BankBean and passes only the bank name on, the same
                // way onBankClick does.
                presenter.back(resultAdapter.getItem(position).getBankName());
            }
        });

    }


    private void initTitleManager() {
        // Sets up the bank title bar. Its finish button sends the back broadcast from the base
        // class instead of choosing a bank.
        managerincl.seBankTitle(mContext);
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bank, container, false);
        return rootView;
    }

    @Override
    public void onBankClick(String bankName) {
        presenter.back(bankName);
    }
}
