/*
 * Labels each result as Chinese name directly followed by the English name in parentheses, e.g.
 * nameCn A and nameEn B give A(B); rows and updates come from SearchResultAdapter.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;

import com.dorravo.feiba.fragment.model.bean.CountryAreaResponse;

import java.util.List;

/**
 * 国家/地区搜索结果: the matching countries, shown as Chinese name (English name) like CountryAdapter.
 */
public class ResultCountryAdapter extends SearchResultAdapter<CountryAreaResponse> {

    public ResultCountryAdapter(Context context, List<CountryAreaResponse> cities) {
        super(context, cities);
    }

    @Override
    protected String getItemText(CountryAreaResponse item) {
        return item.getNameCn() + "(" + item.getNameEn() + ")";
    }
}
