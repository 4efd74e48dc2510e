/*
 * Chooses match type labels, selectable options and hint text for a tag id, based on two flags
 * read from CacheManager under match_test_user and goods_package_test_user. Each public method
 * reads both flags and treats an absent flag as "0". Tag "2" then branches on the first flag, and
 * tag "1" on the second. Any other tag, or a flag other than "0" or "1", gives an empty result.
 */
package com.dalrevex.dj.managerPutIn.schedule;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import com.dalrevex.common_api.pool.cache.CacheManager;
import com.dalrevex.dj.managerPutIn.adapter.RegexNameAdapter.RegexItem;
import com.dalrevex.dj.put_in_manager_module.R;

import java.util.ArrayList;
import java.util.List;

public class MatchTypeHelper {

    /**
     * 获取匹配方式名称
     */
    public static String getMatchTypeLabel(String tagId,String hintStr) {
        // A null hintStr becomes "", which matches no case in the name helpers and so yields an
        // empty label.
        if (hintStr == null){
            hintStr = "";
        }
        String matchTestWord = (String) CacheManager.getInstance().get("match_test_user");
        String matchTestGoods = (String) CacheManager.getInstance().get("goods_package_test_user");
        if (matchTestWord == null) matchTestWord = "0";
        if (matchTestGoods == null) matchTestGoods = "0";
        // hintStr, not tagId, is the code passed to the name helpers. Example: tagId "2",
        // match_test_user "1" and hintStr "60" reach getPhraseMatchName and return 短语-同义包含.
        if ("2".equals(tagId) && "0".equals(matchTestWord)) {
            return getNormalMatchName(hintStr);
        } else if ("2".equals(tagId) && "1".equals(matchTestWord)) {
            return getPhraseMatchName(hintStr);

        }else if ("1".equals(tagId) && "0".equals(matchTestGoods)) {
            // With the goods flag "0", tag "1" has no label; getEmptyName always returns "".
            return getEmptyName(hintStr);
        }else if ("1".equals(tagId) && "1".equals(matchTestGoods)) {
            return getExactMatchName(hintStr);
        }else {
            return "";
        }
    }

    // 获取可选的匹配方式列表
    public static List<RegexItem> getMatchTypes(String tagId) {
        // Builds a new list on each call. Each item's first argument is the code that the matching
        // name helper maps to the same label, so passing a chosen code as hintStr to
        // getMatchTypeLabel, with the same tag and flags, returns its label.
        List<RegexItem> list = new ArrayList<>();

        String matchTestWord = (String) CacheManager.getInstance().get("match_test_user");
        String matchTestGoods = (String) CacheManager.getInstance().get("goods_package_test_user");
        if (matchTestWord == null) matchTestWord = "0";
        if (matchTestGoods == null) matchTestGoods = "0";
        if ("2".equals(tagId) && "0".equals(matchTestWord)) {
            list.clear();
            list.add(new RegexItem("2", "broad", "广泛匹配"));
            list.add(new RegexItem("40", "phrase_intelligence", "智能短语匹配"));
            list.add(new RegexItem("0", "phrase", "普通短语匹配"));
            list.add(new RegexItem("1", "exact", "精确匹配"));
        } else if ("2".equals(tagId) && "1".equals(matchTestWord)) {
            list.clear();
            list.add(new RegexItem("2", "broad", "广泛匹配"));
            list.add(new RegexItem("40", "phrase_intelligence", "智能短语匹配"));
            list.add(new RegexItem("60", "phrase_synonym", "短语-同义包含"));
            list.add(new RegexItem("50", "phrase_accurate", "短语-精确包含"));
            list.add(new RegexItem("0", "phrase", "短语-核心包含"));
            list.add(new RegexItem("1", "exact", "精确匹配"));

        }else if ("1".equals(tagId) && "0".equals(matchTestGoods)) {
            // Tag "1" with the goods flag "0" offers no options, matching the empty label and
            // empty hint for that case.
            list.clear();
        }else if ("1".equals(tagId) && "1".equals(matchTestGoods)) {
            list.clear();
            list.add(new RegexItem("50", "phrase_accurate", "短语匹配"));
            list.add(new RegexItem("1", "exact", "精确匹配"));
        }
        return list;
    }

    /**
     * 获取匹配方式提示文案
     */
    public static Spanned getMatchTypeHint(String tagId, Context context, String hintStr) {

        String matchTestWord = (String) CacheManager.getInstance().get("match_test_user");
        String matchTestGoods = (String) CacheManager.getInstance().get("goods_package_test_user");
        if (matchTestWord == null) matchTestWord = "0";
        if (matchTestGoods == null) matchTestGoods = "0";
        if ("2".equals(tagId) && "0".equals(matchTestWord)) {
            // hintStr fills the resource string through String.format, and Html.fromHtml then
            // parses the result into styled text; each tag and flag pair uses its own resource.
            return Html.fromHtml(String.format(context.getString(R.string.pi_select_plan_match_type_normal), hintStr));
        } else if ("2".equals(tagId) && "1".equals(matchTestWord)) {
            return Html.fromHtml(String.format(context.getString(R.string.pi_select_plan_match_type_normal_2), hintStr));

        }else if ("1".equals(tagId) && "0".equals(matchTestGoods)) {
            return new SpannableString("");
        }else if ("1".equals(tagId) && "1".equals(matchTestGoods)) {
            return Html.fromHtml(String.format(context.getString(R.string.pi_select_plan_match_type_goods), hintStr));
        }else {
            return new SpannableString("");
        }
    }

    /**
     * Maps a normal-mode match code to its label, and unknown codes give "". The parameter holds
     * the match code passed from getMatchTypeLabel.
     */
    private static String getNormalMatchName(String tagId) {
        String name = "";
        switch (tagId) {
            case "2":
                name = "广泛匹配";
                break;
            case "40":
                name = "智能短语匹配";
                break;
            case "0":
                name = "普通短语匹配";
                break;
            case "1":
                name = "精确匹配";
                break;
        }
        return name;
    }

    /**
     * Phrase-test mode adds codes 60 and 50 and relabels code 0; unknown codes give "".
     */
    private static String getPhraseMatchName(String tagId) {
        String name = "";
        switch (tagId) {
            case "2":
                name = "广泛匹配";
                break;
            case "40":
                name = "智能短语匹配";
                break;
            case "0":
                name = "短语-核心包含";
                break;
            case "60":
                name = "短语-同义包含";
                break;
            case "50":
                name = "短语-精确包含";
                break;
            case "1":
                name = "精确匹配";
                break;
        }
        return name;
    }

    /**
     * Goods mode knows only codes 1 and 50.
     */
    private static String getExactMatchName(String tagId) {
        String name = "";
        switch (tagId) {
            case "1":
                name = "精确匹配";
                break;
            case "50":
                name = "短语匹配";
                break;

        }
        return name;
    }

    private static String getEmptyName(String tagId) {
        String name = "";
        return name;
    }

}
