/*
 * Orders cabin tickets by price, lowest first, using price strings parsed as doubles.
 */
package com.dorravo.feiba.utils.sorts;

import com.dorravo.feiba.fragment.model.bean.AirListResponseString;

import java.util.Comparator;

/**
 * description：机票列表舱位价格升序
 */
public class AirlistDetailPrizeLow implements Comparator<AirListResponseString.Tickets>{
    @Override
    public int compare(AirListResponseString.Tickets o1, AirListResponseString.Tickets o2) {
        // The int cast drops the fraction, so 99.9 and 99.1 both become 99 and compare equal; a
        // non-numeric price makes parseDouble throw NumberFormatException.
        int prizeOne=(int)Double.parseDouble(o1.getPrice());
        int prizeTwo=(int)Double.parseDouble(o2.getPrice());

        if (prizeTwo > prizeOne) {
            return -1;
        } else if (prizeTwo < prizeOne) {
            return 1;
        } else {
            return 0;
        }
    }
}
