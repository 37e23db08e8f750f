/*
 * Converts a string to pinyin one char at a time with pinyin4j. A single shared instance is used,
 * with its output format set once in the constructor.
 */
package com.dorravo.feiba.widget.contact.sortlist;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转换成拼音的类: getSelling("张三a") gives "zhangsana" (each Chinese character's first reading,
 * lower case, no tone; other characters kept).
 */
public class CharacterParser {
    private static CharacterParser characterParser = new CharacterParser();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /** 词组解析: the pinyin of every character of chs. */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        // chs must not be null; getStrpingyin checks for null before calling.
        for (char c : chs.toCharArray()) {
            String[] readings = null;
            try {
                // pinyin4j returns null for characters that are not Chinese; those characters, and
                // a format error, fall back to the character itself.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                readings = null;
            }
            // A character with several readings uses only the first.
            buffer.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return buffer.toString();
    }
}
