package com.telmetia.boomoji.user.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;

public class StringUtils {


    /**
     * eg: 10|1F60E|5|
     * 将上述串格式化输出为汉字和表情的组合串
     */
    public static String stringToEmoji(String info) {
        // Each token before a "|" is checked on its own. Text after the last "|" is appended
        // unchanged after the loop.
        StringBuilder emojiBuilder = new StringBuilder();
        while (info.contains("|")) {
            int index = info.indexOf("|");
            String item = info.substring(0, index);
            info = info.substring(index + 1, info.length());
            String regex = "^[A-Fa-f0-9]+$";
            // Any token made only of 0-9, A-F or a-f counts as a code, including plain numbers.
            // For "10|1F60E|5|", the tokens become code points 16, 128526 and 5, and the empty
            // remainder adds nothing. A hex token too large for int makes parseInt throw
            // NumberFormatException.
            if (item.matches(regex)) {
                emojiBuilder.append(EmojiUtils.emojiFromHexString(Integer.parseInt(item, 16)));
            } else {
                emojiBuilder.append(item);
            }
        }
        //可能会出现纯表情无文字，则最后为"|"结尾
        emojiBuilder.append(info);
        return emojiBuilder.toString();
    }


    /**
     * String 类型数字判断(依赖 Character.isDigit)
     */
    public static boolean isNumeric1(String str) {
        // An empty string skips the loop and returns true. Character.isDigit also accepts
        // non-ASCII Unicode digits.
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i)))
                return false;
        }
        return true;
    }


    /**
     * String 字符串类型数字判断(依赖正则表达式)
     */
    public static boolean isNumeric2(String str) {
        // The * quantifier lets an empty string match, so "" returns true. Only ASCII 0-9 are
        // accepted.
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    /**
     * 判断字符串是否全部为数字 0~9
     *
     * @return true 字符串全部为数字
     */
    public static boolean isNumeric3(String str) {
        if (str.length() == 0) { //在这里，空字符串（即长度为 0 ）为 false.
            return false;
        }
        for (int i = str.length(); --i >= 0; ) {
            char chr = str.charAt(i);
            // The values 48 to 57 are the ASCII codes for '0' to '9'.
            if (chr < 48 || chr > 57)
                //只要有一个不是数字，false
                return false;
        }
        return true;
    }


    /**
     * 判断字符串是否有效，A~Z 或者 a~z
     *
     * @return true 字符串有效
     */
    public static boolean test(String str) {
        if (str.length() == 0) { //在这里，空字符串（即长度为 0 ）为 false.
            return false;
        }
        // Only the first character is examined, so "a1!" returns true. 65-90 and 97-122 are ASCII
        // A-Z and a-z.
        char c = str.charAt(0);
        if (c >= 65 && c <= 90 || (c >= 97 && c <= 122)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 判断字符串是否有效，A~Z 或者 a~z
     *
     * @return true 字符串有效
     */
    public static boolean check(String str) {
        if (str.length() == 0) { //在这里，空字符串（即长度为 0 ）为 false.
            return false;
        }
        char c = str.charAt(0);
        // This is the same test as test(), with the two ranges checked in the opposite order, so
        // both methods always agree.
        if (c >= 97 && c <= 122 || (c >= 65 && c <= 90)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isChineseChar(String str) {
        java.util.regex.Pattern p = java.util.regex.Pattern.compile("[\u4e00-\u9fa5]");
        // find() succeeds if any single character lies in U+4E00 to U+9FA5, so mixed text such as
        // "ab中" returns true.
        return p.matcher(str).find();
    }

    public static String getPinYinHeadChar(String str) {
        if (str.length() == 0) {
            return "";
        }
        String convert = "";
        for (int j = 0; j < str.length(); j++) {
            char word = str.charAt(j);
            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
            if (pinyinArray != null) {
                // A character with several readings contributes the first letter of the first
                // reading pinyin4j returns. Characters without a reading, such as Latin letters or
                // digits, are copied unchanged, so "中a" becomes "za".
                convert += pinyinArray[0].charAt(0);
            } else {
                convert += word;
            }
        }
        return convert;
    }

    public static boolean isEmail(String strEmail) {
        String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(strPattern);

        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    private static String[] shield1 = {"Grandpa", "Grandfather", "Dad", "Papa",
            "Pappa", "Father", "Uncle", "Gramma", "Grandma", "Grammy",
            "Granny", "Grannie", "mother", "Gramms", "Mom", "Mum", "Mama",
            "Mamma", "Aunt", "Nanny", "Mr", "Ms", "Dr", "Dean", "Dentist",
            "Coach", "School", "CreditCheck", "Home", "Themovietheather",
            "Work", "Church", "House", "A H S", "AccidentAttorney", "Radio",
            "AT&T", "Emergency", "Bank", "Debt", "Insurance", "Balance Check",
            "Google", "Yahoo! Inc.", "Sue Seller", "Code", "Security", "Hotel",
            "no name", "Unknown", "Remind", "Spam Call", "Who",
            "Weird Phone", "My Number", "Enterprise", "Babysitter", "Sports"};

    public static boolean isShieldBaoHan(String name) {
        boolean flag = false;
        for (String n : shield1) {
            // The match is a case-insensitive substring test, so "Homer" is blocked because it
            // contains "home". The loop keeps scanning after a hit, but the result is the same.
            if (name.toLowerCase().contains(n.toLowerCase())) {
                flag = true;
            }
        }
        return flag;
    }

    private static String[] shield2 = {"Gpa", "Gp", "Gdaddy", "Papi", "Poppop",
            "Pappy", "Papapa", "Opa", "Gma", "Gm", "Gammy", "Mami", "Oma",
            "Paps", "Me",};

    // 屏蔽名： 等于
    public static boolean isShieldEquals(String name) {
        boolean flag = false;
        for (String n : shield2) {
            // Matching is exact and case-sensitive: "Me" is blocked but "me" and "ME" are not.
            if (name.equals(n)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 字符串转unicode
     *
     * @param string : String
     * @return : String
     */
    public static String string2Unicode(String string) {
        StringBuffer unicode = new StringBuffer();

        for (int i = 0; i < string.length(); i++) {
            // 取出每一个字符
            char c = string.charAt(i);
            // 转换为unicode
            unicode.append("\\u" + Integer.toHexString(c));
        }
        return unicode.toString();
    }

    /**
     * unicode转字符串
     *
     * @param unicode : String
     * @return : String
     */
    public static String unicode2String(String unicode) {
        StringBuffer string = new StringBuffer();
        String[] hex = unicode.split("\\\\u");
        for (int i = 1; i < hex.length; i++) {
            // 转换出每一个代码点
            int data = Integer.parseInt(hex[i], 16);
            // 追加成string
            string.append((char) data);
        }
        return string.toString();
    }

    /**
     * JAVA把一个list集合分隔成n个list集合，按照指定大小分隔
     *
     * @param objects 原数组
     * @param size    按几个截取
     */
    public static List<List<String>> splitAry(List<String> objects, int size) {
        // pageTotal is the ceiling of size() / size: for 5 items and size 2 it is 3, giving chunks
        // of 2, 2 and 1. A size of 0 throws ArithmeticException.
        int pageTotal = objects.size() % size == 0 ? objects.size() / size : objects
                .size() / size + 1;
        List<List<String>> result = new ArrayList<>();

        List<List<String>> reList = new ArrayList<List<String>>();
        for (int j = 0; j < pageTotal; j++) {
            List<String> subList = new ArrayList<String>();
            for (int i = (j) * size; i < (j) * size + size
                    && i < objects.size(); i++) {
                subList.add(objects.get(i));
            }
            reList.add(subList);
        }


        // Each chunk is copied element by element into a new list, so result holds the same
        // contents as reList.
        for (int i = 0; i < reList.size(); i++) {
            List<String> strings = reList.get(i);
            List<String> resultList = new ArrayList<>();
            for (int j = 0; j < strings.size(); j++) {
                resultList.add(strings.get(j));
            }
            result.add(resultList);
        }

        return result;
    }
}
