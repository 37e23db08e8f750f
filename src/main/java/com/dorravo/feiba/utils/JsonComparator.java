/*
 * Comparator that treats every pair of objects as equal by always returning 0.
 */
package com.dorravo.feiba.utils;

import java.util.Comparator;

public class JsonComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return 0;
    }
}
