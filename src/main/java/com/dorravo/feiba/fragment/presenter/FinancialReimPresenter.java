/*
 * Holds only a public reference to its page fragment and has no logic.
 */
package com.dorravo.feiba.fragment.presenter;

import com.dorravo.feiba.fragment.FinancialReimMyPageFragment;

public class FinancialReimPresenter {
    public FinancialReimMyPageFragment view;
    public FinancialReimPresenter(FinancialReimMyPageFragment view){
        this.view=view;
    }
}
