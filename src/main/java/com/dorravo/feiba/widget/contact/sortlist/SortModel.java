/*
 * Plain holder for one contact row: its name and the section letter PinyinComparator sorts it by.
 * Both fields stay null until set.
 */
package com.dorravo.feiba.widget.contact.sortlist;

/**
 * 通讯录排序项: a contact name and the letter it is grouped under ("A"–"Z" or "#").
 */
public class SortModel {
    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
