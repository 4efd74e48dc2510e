/*
 * Maps a server errno, given as text, to a Chinese message, falling back to a generic failure
 * text.
 */
package com.dalrevex.dj.business_api.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The text shown for a server errno.
 */
public class ErrorMessages {
    private static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put("10010", "手机时间不正确，请校准时间");
        MESSAGES.put("20347", "账户已过期");
        MESSAGES.put("20348", "账户已过期");
        MESSAGES.put("30101", "推广计划不存在");
        MESSAGES.put("40101", "推广组不存在");
        MESSAGES.put("60101", "关键词不存在");
    }

    public static String getMessage(String code) {
        String message = MESSAGES.get(code);
        // A code not in the map, such as "99999", gives 操作失败（99999）.
        return message != null ? message : "操作失败（" + code + "）";
    }
}
