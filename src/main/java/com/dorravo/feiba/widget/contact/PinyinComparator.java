/*
 * Orders SortModel entries by their sort letter and puts "#" after every letter group, whatever
 * the character codes say.
 */
package com.dorravo.feiba.widget.contact;

import com.dorravo.feiba.widget.contact.sortlist.SortModel;

import java.util.Comparator;

/**
 * 按拼音首字母排序: contacts in letter order A–Z, those grouped under "#" last.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        // Needed because "#" sorts before "A" in plain string order. Equal letters compare as 0,
        // so a stable sort keeps the earlier order within a group.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
