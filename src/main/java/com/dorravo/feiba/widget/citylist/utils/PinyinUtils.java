/*
 * Turns names into pinyin and pinyin into list section headers. getStrpingyin strips punctuation
 * and spaces, then hands the rest to the shared CharacterParser. The two getFirstLetter methods
 * map a pinyin string to the header it is grouped under. All methods are static and keep no state,
 * so they can be called in any order.
 */
package com.dorravo.feiba.widget.citylist.utils;

import android.text.TextUtils;

import com.dorravo.feiba.widget.contact.sortlist.CharacterParser;

/**
 * 拼音工具: section letters for the city, bank and passenger lists, and the pinyin of a name.
 */
public class PinyinUtils {

    /**
     * 城市列表的分组字母. The city adapters put two placeholder rows in front whose pinyin is "0"
     * (定位) and "1" (热门); every other row is grouped by the upper-cased first letter of its
     * pinyin, e.g. "hangzhou" -> "H". An empty pinyin or any other first character counts as 定位.
     */
    public static String getFirstLetter(final String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "定位";
        }
        // Only the first character decides the group, so "1xyz" gives 热门 just as "1" does.
        String c = pinyin.substring(0, 1);
        if (c.matches("[A-Za-z]")) {
            return c.toUpperCase();
        } else if ("1".equals(c)) {
            return "热门";
        }
        return "定位";
    }

    /**
     * 人员列表的分组字母: the upper-cased first letter of pinyin, or "#" when it doesn't start
     * with a letter (or is empty).
     */
    public static String getFirstLetterOther(final String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        String c = pinyin.substring(0, 1);
        return c.matches("[A-Za-z]") ? c.toUpperCase() : "#";
    }

    /**
     * 获取字符串的拼音: punctuation and spaces are dropped, each Chinese character becomes its
     * first reading in lower case without tone, other characters stay, e.g. "张 三3" -> "zhangsan3".
     */
    public static String getStrpingyin(String str) {
        if (str == null) {
            return "";
        }
        // replaceAll treats this as a regex character class covering ASCII and full-width
        // punctuation, so each listed character is removed wherever it occurs.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？-]";
        // Runs of spaces are removed after the punctuation, so "张 三" becomes "张三" before
        // conversion; other whitespace such as tabs stays.
        return CharacterParser.getInstance().getSelling(str.replaceAll(regEx, "").replaceAll(" +", ""));
    }
}
