/*
 * Measures and cuts strings by display width and converts text to and from backslash-u hex
 * escapes. Common Chinese ideographs count as two units, and in subStrByLen Japanese kana also
 * count as two. The width methods rely on getChCount and on the single-character checks built from
 * the two character-class patterns.
 */
package com.melvilia.toparcade.tools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private static String regEx = "[\u4e00-\u9fa5]";
    private static String regEx5 = "[\u3040-\u309f\u30a0-\u30ff]";

    /**
     * Counts matches of the ideograph class only; kana are not counted here.
     */
    private static int getChCount(String sqlStr) {
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(sqlStr);
        int count = 0;
        while (m.find()) {
            count++;
        }
        return count;
    }

    private static boolean isChCharacterJapan(String str) {
        if (str != null && str.length() != 0) {
            if (str.length() > 1) {
                return false;
            } else {
                return Pattern.matches(regEx5, str);
            }
        } else {
            return false;
        }
    }

    private static boolean isChCharacter(String str) {
        if (str != null && str.length() != 0) {
            // Accepts exactly one character; longer or empty input returns false, so callers pass
            // each char as a one-letter string.
            if (str.length() > 1) return false;
            return Pattern.matches(regEx, str) || Pattern.matches(regEx5, str);
        } else
            return false;
    }

    public static int getStrLen(String str) {
        if (str != null && str.length() != 0) {
            // Each ideograph adds one extra unit: "ab中" gives 3 + 1 = 4.
            return str.length() + getChCount(str);
        } else {
            return 0;
        }
    }

    public static String subStrByLen(String str, int len) {
        if (str == null || str.length() == 0) {
            return "";
        } else {
            // Strings that fit within len are returned whole, with no ellipsis.
            if (getStrLen(str) > len) {
                StringBuilder sb = new StringBuilder();
                int L = 0;
                // Trace for "ab中文" with len 4: a gives 1, b gives 2, 中 gives 4 and is kept, 文
                // makes 6 > 4, so the result is "ab中...". The ellipsis is added on top of len.
                for (int i = 0; L <= len && i < str.length(); ++i) {
                    char c = str.charAt(i);
                    if (isChCharacter(c + ""))
                        L += 2;
                    else
                        L += 1;
                    if (L > len) {
                        return sb.toString() + "...";
                    }
                    sb.append(c);
                }
                return sb.toString() + "...";
            } else {
                return str;
            }
        }
    }

    //将字符串转为\\uXXXX形式
    public static String strToUnicode(String str, boolean isCN) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        // The builder is sized at eight chars per input char, enough for one six-char escape each.
        StringBuilder unicode = new StringBuilder(str.length() << 3);
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            //如果是可打印的ASCII字符直接append
            if (!isCN && c > 0x1F && c < 0x7F) {
                unicode.append(c);
                continue;
            }
            //否则都要添加\\u
            unicode.append("\\u");
            String s = Integer.toHexString(c >>> 8);
            if (s.length() == 1) unicode.append("0");
            unicode.append(s);
            s = Integer.toHexString(c & 0xFF);
            if (s.length() == 1) unicode.append("0");
            unicode.append(s);
        }
        return unicode.toString();
    }

    public static String unicodeToStr(String dataStr) {
        if (dataStr == null) return null;
        if (dataStr.indexOf("\\u") < 0) return dataStr;
        String[] strArr;
        StringBuilder sb = new StringBuilder(dataStr.length() >> 2);
        // Splits on the literal backslash-u marker, and the text before the first marker is kept
        // as is. split drops trailing empty pieces, so a marker at the very end vanishes.
        strArr = dataStr.split("\\\\u");

        if (strArr[0].length() > 0) sb.append(strArr[0]);
        try {
            for (int j = 1; j < strArr.length; j++) {
                String sJ = strArr[j];
                // Pieces shorter than four chars are not escapes and are put back with their
                // marker.
                if (sJ.length() > 3) {
                    String jStr = "";
                    if (sJ.length() > 4) {
                        jStr = sJ.substring(4, sJ.length());
                    }
                    String hStr = sJ.substring(0, 4);
                    int hex = 0;
                    try {
                        // This parse only checks that the four chars are hex; on failure the piece
                        // is restored unchanged. The value itself is rebuilt digit by digit below.
                        Integer.parseInt(hStr, 16);
                    } catch (Exception ignored) {
                        sb.append("\\u");
                        sb.append(strArr[j]);
                        continue;
                    }
                    for (int k = 0; k < hStr.length(); k++) {
                        String indexK = hStr.charAt(k) + "";
                        // Example: piece "4f60b" gives hStr "4f60" = 4*4096 + 15*256 + 6*16 + 0 =
                        // 20320, and jStr "b" is appended after the resulting char.
                        hex += Integer.parseInt(indexK, 16) * (int) Math.pow(16, hStr.length() - k - 1);
                    }
                    sb.append((char) hex);
                    sb.append(jStr);
                } else {
                    sb.append("\\u");
                    sb.append(sJ);
                }
            }
        } catch (Exception e) {
            // A piece that passes the check with a leading sign, such as "+0ff", fails the
            // per-digit parse, and the whole method then returns null.
            return null;
        }
        return sb.toString();
    }

    @Deprecated
    private static String formatText(String str, int maxLen) {
        int LEN = maxLen - 1;
        if ((str == null || str.length() == 0) && getChCount(str) > maxLen)
            return subStrByLen(str, LEN);
        else
            return str;
    }
}
