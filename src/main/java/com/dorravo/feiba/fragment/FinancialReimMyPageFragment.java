/*
 * Shows the fragment_financial_reim_my layout and keeps the FinancialReimPresenter that
 * newInstance builds around the fragment; initView and stepView bind and set up nothing.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.FinancialReimPresenter;

public class FinancialReimMyPageFragment extends BaseFragment {

    public FinancialReimPresenter presenter;

    /**
     * Creates the fragment and attaches a presenter constructed with it.
     */
    public static FinancialReimMyPageFragment newInstance(int project) {
        FinancialReimMyPageFragment fragment = new FinancialReimMyPageFragment();
        fragment.setPresenter(new FinancialReimPresenter(fragment));
        return fragment;
    }

    public void setPresenter(FinancialReimPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_financial_reim_my, container, false);
    }


    @Override
    protected void initView(View inflate) {

    }

    @Override
    protected void stepView() {

    }

}
