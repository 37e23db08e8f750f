/*
 * Inflates fragment_company_employees and adds no behaviour of its own, since initView and
 * stepView are empty.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseFragment;

public class CompanyEmployeesFragment extends BaseFragment {

    public static CompanyEmployeesFragment newInstance() {
        return new CompanyEmployeesFragment();
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container with attachToRoot false resolves layout params against it without
        // adding the view to it.
        return inflater.inflate(R.layout.fragment_company_employees, container, false);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void stepView() {

    }
}
