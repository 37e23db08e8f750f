package com.dorravo.feiba.widget.citylist.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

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
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？-]";
        str = str.replaceAll(regEx, "").replaceAll(" +", "");
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            String[] readings = null;
            if (c > 128) {
                try {
                    readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (Exception e) {
                    readings = null;
                }
            }
            sb.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
