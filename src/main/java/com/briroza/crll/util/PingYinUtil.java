/*
 * Turns text into pinyin one char at a time with pinyin4j, using a lower-case, toneless output
 * format built afresh on each call.
 */
package com.briroza.crll.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class PingYinUtil {

    /**
     * Chinese characters become their first pinyin reading in lower case without tones; any other
     * character is kept as it is.
     */
    public static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder output = new StringBuilder();
        // The loop walks UTF-16 chars, so a character outside the basic plane is looked up as two
        // separate halves; a null input throws NullPointerException here.
        for (char c : inputString.toCharArray()) {
            try {
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                // A character with several readings gives only its first, and syllables are joined
                // with no separator, so two characters read zhong and guo give "zhongguo".
                output.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // On a format error the character is kept unchanged, the same as a non-Han
                // character.
                output.append(c);
            }
        }
        return output.toString();
    }
}
