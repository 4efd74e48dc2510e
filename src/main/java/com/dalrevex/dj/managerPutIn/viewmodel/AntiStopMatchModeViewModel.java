/*
 * Reads keyword ids left in CacheManager, turns them into a JSON array of id and matchType pairs,
 * and posts it through BatchUpdateApi.updateKeywords. There are two paths: submitTagsWithMatchType
 * gives one type to the flat id list, and submitTagGroups gives a separate type to each of the
 * first two id groups. Both paths end in sendAntiStopJson, whose callback builds an AntiStopResult
 * and posts it to the shared resultLiveData. onCleared cancels pending requests by the same TAG
 * they were created under.
 */
package com.dalrevex.dj.managerPutIn.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalrevex.common_api.pool.cache.CacheManager;
import com.dalrevex.common_api.retrofit.RetrofitManager;
import com.dalrevex.common_api.retrofit.adapter.ChxCall;
import com.dalrevex.common_api.retrofit.callback.ChxCallback;
import com.dalrevex.dj.managerPutIn.api.BatchUpdateApi;
import com.dalrevex.dj.managerPutIn.response.BatchAntiStopUpdateResponse;
import com.dalrevex.dj.managerPutIn.schedule.BatchAntiStopUpdateParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Description：批量更新关键词的匹配方式。<br>
 */
public class AntiStopMatchModeViewModel extends AndroidViewModel {
    /**
     * Each request is created under this tag, and onCleared cancels by it.
     */
    private static final String TAG = AntiStopMatchModeViewModel.class.getName();

    /**
     * tagIds feeds submitTagsWithMatchType, and tagIdGroups feeds submitTagGroups and the group
     * getters. Both stay empty when the cache held nothing.
     */
    private List<String> tagIds = new ArrayList<>();
    private List<List<String>> tagIdGroups = new ArrayList<>();

    /**
     * getResultLiveData creates this lazily, and until then it is null.
     */
    private MutableLiveData<AntiStopResult> resultLiveData;

    /**
     * Both cache entries are read once and removed, so a later instance starts empty.
     */
    public AntiStopMatchModeViewModel(@NonNull Application application) {
        super(application);
        // 第一批关键词 id 列表
        List<String> tempTagIds = (List<String>) CacheManager.getInstance().get("tag_anti_stop_ids");
        CacheManager.getInstance().remove("tag_anti_stop_ids");
        if (tempTagIds != null) {
            tagIds.clear();
            // The ids are copied into this instance's own list, so adding to or removing from the
            // cached list later does not change it.
            tagIds.addAll(tempTagIds);
        }
        //分组关键词 id 列表
        List<List<String>> tempTagIds2 = (List<List<String>>) CacheManager.getInstance().get("tag_anti_stop_ids_2");
        CacheManager.getInstance().remove("tag_anti_stop_ids_2");
        if (tempTagIds2 != null) {
            tagIdGroups.clear();
            tagIdGroups.addAll(tempTagIds2);
        }
    }

    public MutableLiveData<AntiStopResult> getResultLiveData() {
        if (resultLiveData == null) {
            resultLiveData = new MutableLiveData<>();
        }
        return resultLiveData;
    }

    /**
     * Only the first two groups are used. Any further groups are never sent.
     */
    public boolean hasFirstGroup() {
        // True only when a first group exists and is non-empty. For example, [[]] gives false.
        if (tagIdGroups.size() > 0) {
            if (tagIdGroups.get(0).size() > 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns 0 both when there are no groups and when the first group is empty.
     */
    public int getFirstGroupCount() {
        if (tagIdGroups.size() > 0) {
            return tagIdGroups.get(0).size();
        }
        return 0;
    }

    public boolean hasSecondGroup() {
        // Index 1 needs a size above 1. For example, [["a"]] gives false.
        if (tagIdGroups.size() > 1) {
            if (tagIdGroups.get(1).size() > 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public int getSecondGroupCount() {
        if (tagIdGroups.size() > 1) {
            return tagIdGroups.get(1).size();
        }
        return 0;
    }

    /**
     * Every id in tagIds gets the same match type. An empty list sends "[]".
     */
    public void submitTagsWithMatchType(String matchType) throws JSONException {
        // A JSONException from building the array reaches the caller, and then nothing is sent.
        JSONArray array = buildTagJson(matchType);
        sendAntiStopJson(array.toString());
    }

    @NonNull
    private JSONArray buildTagJson(String matchType) throws JSONException {
        JSONArray array = new JSONArray();
        // The output follows the order of tagIds. Duplicate ids are sent twice.
        for (String tagId : tagIds) {
            JSONObject object = new JSONObject();
            object.put("id", tagId);
            object.put("matchType", matchType);
            array.put(object);
        }
        return array;
    }

    /**
     * Sends nothing only when both types are null. A null type skips its group alone.
     */
    public void submitTagGroups(String secondMatchType, String firstMatchType) throws JSONException {
        if (secondMatchType == null && firstMatchType == null) {
            return;
        }
        // The array can still be empty. For example, a second type alone with only one group sends
        // "[]".
        JSONArray array = buildGroupJson(secondMatchType, firstMatchType);
        sendAntiStopJson(array.toString());
    }

    /**
     * Note the parameter order: group 0 takes firstMatchType and group 1 takes secondMatchType.
     * E.g. groups [["a"],["b"]] with first "1" and second null give [{"id":"a","matchType":"1"}].
     */
    @NonNull
    private JSONArray buildGroupJson(String secondMatchType, String firstMatchType) throws JSONException {
        JSONArray array = new JSONArray();
        // This guard keeps get(0) from throwing when the cache supplied no groups.
        if (tagIdGroups.size() != 0) {
            if (firstMatchType != null) {
                for (String tagId : tagIdGroups.get(0)) {
                    JSONObject object = new JSONObject();
                    object.put("id", tagId);
                    object.put("matchType", firstMatchType);
                    array.put(object);
                }
            }
        }
        // With fewer than two groups, secondMatchType is ignored.
        if (tagIdGroups.size() > 1) {
            if (secondMatchType != null) {
                for (String tagId : tagIdGroups.get(1)) {
                    JSONObject object = new JSONObject();
                    object.put("id", tagId);
                    object.put("matchType", secondMatchType);
                    array.put(object);
                }
            }
        }
        return array;
    }

    private void sendAntiStopJson(String json) {
        // A new API proxy is made for every send and registered under TAG so that cancellation can
        // find it.
        BatchUpdateApi api = RetrofitManager.get().create(TAG, BatchUpdateApi.class);
        api.updateKeywords(json).enqueue(new ChxCallback<BatchAntiStopUpdateResponse>() {
            @Override
            protected void onResponse(ChxCall<BatchAntiStopUpdateResponse> call, Response<BatchAntiStopUpdateResponse> resp) {
                BatchAntiStopUpdateResponse response = resp.body();
                // With a null body no result is posted, so observers see no update for this call.
                if (response == null) {
                    return;
                }
                // An error without isShowMsg ends silently. With it, the response is filled from
                // response.json and handled like a success, unless parsing throws.
                if (response.isError) {
                    if (!response.isShowMsg) {
                        return;
                    }
                    try {
                        // The parser fills the fields of this same response object from its raw
                        // json.
                        BatchAntiStopUpdateParser.parseBatchAntiStopUpdate(response.json, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }

                AntiStopResult result = new AntiStopResult();
                // The counts are the sizes of the same lists stored below, so keywordCount always
                // equals keywordIds.size().
                result.keywordCount = response.getData().getKeywordIds().size();
                result.failKeywordCount = response.getData().getFailKeywordIds().size();
                result.keywordIds = response.getData().getKeywordIds();
                result.failKeywordIds = response.getData().getFailKeywordIds();
                // errMsg is copied on success as well as on a shown error.
                result.errorMessage = response.errMsg;

                result.setFailures(response.getData().getFailuresBeans());
                // Posts to the field directly, so getResultLiveData must have been called first.
                resultLiveData.postValue(result);
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancelling here stops replies from posting after the ViewModel is gone.
        RetrofitManager.get().cancelRequestByTag(TAG);
    }

    /**
     * A holder with public fields. One is built for each handled reply.
     */
    public static class AntiStopResult {
        public int keywordCount;
        public int failKeywordCount;
        public List<String> keywordIds;
        public List<String> failKeywordIds;
        public String errorMessage;
        /**
         * recoverableCount is set only by setFailures and stays 0 until it runs.
         */
        public int recoverableCount;
        public List<BatchAntiStopUpdateResponse.FailuresBean> failures;

        /**
         * failures must not be null. The count is reset before counting, so repeat calls do not
         * add up.
         */
        void setFailures(List<BatchAntiStopUpdateResponse.FailuresBean> failures) {
            this.failures = failures;
            this.recoverableCount = 0;
            // 统计错误码为 60101、40101 或 30101 的失败项
            for (BatchAntiStopUpdateResponse.FailuresBean b : failures) {
                // The codes are compared as strings, so a null code never matches. For example,
                // codes "60101", "10000" and "30101" give 2.
                if ("60101".equals(b.getCode())
                        || "40101".equals(b.getCode())
                        || "30101".equals(b.getCode())) {
                    this.recoverableCount++;
                }
            }
        }
    }
}
