/*
 * Counts a plan's negative words by match type, and reads two negative word limits from
 * CacheManager, falling back to fixed defaults.
 */
package com.dalrevex.dj.managerPutIn.schedule;

import com.dalrevex.common_api.pool.cache.CacheManager;
import com.dalrevex.dj.managerPutIn.response.PlanDetailResponse;

import java.util.List;

public class NegativeWordUtils {
    /**
     * 统计否定词
     * 返回： match_type 为 "0" 的数量 + "+" + 其余数量
     */
    public static String countNegativeWords(List<PlanDetailResponse.Data.Negativewords> negativeWords) {

        int negativeNum = 0;
        int negativeExactNum = 0;
        // Any match_type other than "0", including null, counts in the second number. Example:
        // types "0", "1", "0" give "2+1", and an empty list gives "0+0".
        for (PlanDetailResponse.Data.Negativewords words : negativeWords) {
            if ("0".equals(words.match_type)){
                negativeNum++;
            }else{
                negativeExactNum++;
            }
        }
        return negativeNum + "+" + negativeExactNum;
    }

    /**
     * 获取计划类型的否定词数量限制
     */
    public static int getPlanNegateLimit() {
        String negateCount = (String) CacheManager.getInstance().get("plan_negate");
        try {
            // A missing key gives null, and parseInt throws NumberFormatException for it as it
            // does for non-numeric text, so either case returns the default 200.
            return Integer.parseInt(negateCount);
        } catch (Exception e) {
            return 200;
        }
    }

    /**
     * 获取精确否定词数量限制
     */
    public static int getPlanExactNegateLimit() {
        String negateCount = (String) CacheManager.getInstance().get("plan_exactNegate");
        try {
            return Integer.parseInt(negateCount);
        } catch (Exception e) {
            // Same fallback rule, with a default of 400.
            return 400;
        }
    }
}
