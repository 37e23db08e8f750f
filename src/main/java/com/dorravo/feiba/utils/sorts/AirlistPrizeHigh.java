/*
 * Orders flight list entries by their minimum price, highest first.
 */
package com.dorravo.feiba.utils.sorts;

import com.dorravo.feiba.fragment.model.bean.AirListResponseString;

import java.util.Comparator;

/**
 * description：机票列表最低价格降序
 */
public class AirlistPrizeHigh implements Comparator<AirListResponseString>  {
    @Override
    public int compare(AirListResponseString o1, AirListResponseString o2) {
        // After stripTrailingZeros, toPlainString keeps a value such as 1000 written as digits.
        // The int cast then drops any fraction, so 120.5 and 120 tie and return 0.
        int prizeOne=(int) Double.parseDouble((o1.getMinPrice().stripTrailingZeros().toPlainString()));
        int prizeTwo=(int) Double.parseDouble((o2.getMinPrice().stripTrailingZeros().toPlainString()));

        // The larger first price returns -1, which puts more expensive entries ahead.
        if (prizeOne > prizeTwo) {
            return -1;
        } else if (prizeOne < prizeTwo) {
            return 1;
        } else {
            return 0;
        }

    }
}
