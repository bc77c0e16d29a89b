package com.dranolio.framework.utils.common;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式工具类
 */
public class RegexUtils {

    /**
     * 获得满足匹配的字符串，可以处理重复的情况
     * @param str   匹配字符串
     * @param regex 正则表达式
     * @param canRepeat 是否可重复
     * @return 第一个分组匹配到的字符串
     */
    public static String[] getMatchStr(CharSequence str, String regex, boolean canRepeat) {
        return getMatchStr(str, regex, 0, canRepeat);
    }

    /**
     * 获得满足匹配的字符串，可以处理重复的情况
     * @param str   匹配字符串
     * @param regex 正则表达式
     * @param flags 模式
     * @param canRepeat 是否可重复
     * @return 第一个分组匹配到的字符串
     */
    public static String[] getMatchStr(CharSequence str, String regex, int flags, boolean canRepeat) {
        // The regex needs at least one capturing group, because each match yields only group 1.
        Pattern pattern = Pattern.compile(regex, flags);
        Matcher matcher = pattern.matcher(str);
        List<String> list = new ArrayList<>();
        // Without canRepeat, first-seen order is kept. For example, "a1b2a1" with "([a-z])\d"
        // gives a, b, a when repeats are allowed and a, b otherwise.
        while (matcher.find()){
            String value = matcher.group(1);
            //可重复或不存在时添加
            if(canRepeat || !list.contains(value)) list.add(value);
        }
        return list.toArray(new String[list.size()]);
    }

}
