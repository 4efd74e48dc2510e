/*
 * Holds the negative words of one or more plans in two lists, phrase and exact, lets the screen
 * edit them, and submits them to every plan at once. The constructor takes the plan ids and the
 * current words from the shared cache, removing each entry after reading, and sorts the words by
 * match type. The screen reads the lists as newline-joined text and writes them back through the
 * setters, which trim and collapse spaces. It can check for words present in both lists and then
 * call submit. The outcome is posted through LiveData only on a successful response.
 */
package com.dalrevex.dj.managerPutIn.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalrevex.common_api.pool.cache.CacheManager;
import com.dalrevex.common_api.retrofit.RetrofitManager;
import com.dalrevex.common_api.retrofit.adapter.Chx;
import com.dalrevex.common_api.retrofit.adapter.ChxCall;
import com.dalrevex.common_api.retrofit.callback.ChxCallback;
import com.dalrevex.dj.business_api.view.toast.ToastManager;
import com.dalrevex.dj.managerPutIn.api.BatchUpdateApi;
import com.dalrevex.dj.managerPutIn.response.BatchUpdateResponse;
import com.dalrevex.dj.managerPutIn.response.PlanDetailResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class NegativeWordsViewModel extends AndroidViewModel {

    private static final String TAG = "com.dalrevex.dj.managerPutIn.f.k";

    public class NegativeWordsResult {
        public int successCount;

        public int failCount;

        public List<BatchUpdateResponse.failuresBean> failures;

        public String message;
    }

    /**
     * Replaced with a copy of the cached ids, so later changes to the cached list do not reach it.
     */
    private List<String> planIds = new ArrayList<>();

    private List<String> negativePhrases = new ArrayList<>();

    private List<String> negativeExact = new ArrayList<>();

    private MutableLiveData<NegativeWordsResult> result;

    public MutableLiveData<NegativeWordsResult> getResult() {
        if (result == null) {
            result = new MutableLiveData<>();
        }
        return result;
    }

    public NegativeWordsViewModel(@NonNull Application application) {
        super(application);

        List<String> ids = (List<String>) CacheManager.getInstance().get("plan_ids");
        CacheManager.getInstance().remove("plan_ids");

        if (ids != null) {
            planIds = new ArrayList<>(ids);
        }

        // Words whose match type is "0" go to the phrase list, and every other type goes to the
        // exact list.
        List<PlanDetailResponse.Data.Negativewords> negativeWords = (List<PlanDetailResponse
                .Data.Negativewords>) CacheManager.getInstance().get("plan_negative_words");
        CacheManager.getInstance().remove("plan_negative_words");

        if (negativeWords != null) {
            for (PlanDetailResponse.Data.Negativewords negativeWord : negativeWords) {
                if (negativeWord.getMatch_type().equals("0")) {
                    negativePhrases.add(negativeWord.word);
                } else {
                    negativeExact.add(negativeWord.word);
                }
            }
        }
    }

    /**
     * Joins with newlines and drops the trailing one, so ["a","b"] gives "a\nb" and an empty list
     * gives "".
     */
    public String getPhrasesText() {
        StringBuilder builder = new StringBuilder();
        for (String negativePhrase : negativePhrases) {
            builder.append(negativePhrase);
            builder.append("\n");
        }

        if (!"".equals(builder.toString())) {
            builder.delete(builder.length() - 1, builder.length());
        }

        return builder.toString();
    }

    /**
     * Same joining as getPhrasesText, applied to the exact list.
     */
    public String getExactText() {
        StringBuilder builder = new StringBuilder();
        for (String negativePhrase : negativeExact) {
            builder.append(negativePhrase);
            builder.append("\n");
        }

        if (!"".equals(builder.toString())) {
            builder.delete(builder.length() - 1, builder.length());
        }

        return builder.toString();
    }

    /**
     * Returns the live list, not a copy, so a caller's edits change what submit sends.
     */
    public List<String> getNegativePhrases() {
        return negativePhrases;
    }

    public List<String> getNegativeExact() {
        return negativeExact;
    }

    /**
     * Each entry is trimmed and runs of spaces are collapsed in the caller's own list, so "  red
     * shoe " becomes "red shoe". The entries then replace the old contents.
     */
    public void setNegativePhrases(List<String> phrases) {
        negativePhrases.clear();
        for (int i = 0; i < phrases.size(); i++) {
            String negativePhrase = phrases.get(i);
            negativePhrase = negativePhrase.trim().replaceAll(" +", " ");
            phrases.set(i, negativePhrase);
        }
        negativePhrases.addAll(phrases);
    }

    public void setNegativeExact(List<String> exact) {
        negativeExact.clear();
        for (int i = 0; i < exact.size(); i++) {
            String negativeExact = exact.get(i);
            negativeExact = negativeExact.trim().replaceAll(" +", " ");
            exact.set(i, negativeExact);
        }
        negativeExact.addAll(exact);
    }

    /**
     * Reports whether any non-empty word appears in both lists, so phrases ["a","b"] with exact
     * ["b"] give true. Matching is on exact text, so entries like "b " only match "b" after going
     * through the setters.
     */
    public boolean hasConflictingWords() {
        if (negativePhrases.size() == 0) {
            return false;
        }
        if (negativeExact.size() == 0) {
            return false;
        }

        List<String> tempList = new ArrayList<String>(negativePhrases);
        tempList.retainAll(negativeExact);

        boolean flag = false;
        for (String str : tempList) {
            // A word shared only as an empty string does not count as a conflict.
            if (!str.equals("")) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    public void submit() {

        BatchUpdateApi service = RetrofitManager.get().create
                (TAG, BatchUpdateApi.class);
        Chx<BatchUpdateResponse> call = service.updateCampaigns
                (buildRequestBody());
        call.enqueue(new ChxCallback<BatchUpdateResponse>() {
                         @Override
                         protected void onResponse
                                 (ChxCall<BatchUpdateResponse> call, Response<BatchUpdateResponse>
                                         resp) {
                             BatchUpdateResponse response = resp.body();
                             if (response == null) {
                                 return;
                             }
                             if (response.isError) {
                                 if (response.isShowMsg) {
                                     ToastManager.getInstance().show(response.errMsg);
                                 }

                                 return;
                             }

                             // Counts are the sizes of the success and failure lists from the
                             // response.
                             NegativeWordsResult negativeWordsResult = new NegativeWordsResult();
                             negativeWordsResult.successCount = response.getData().getSuccess()
                                     .size();
                             negativeWordsResult.failCount = response.getData().getFailures()
                                     .size();
                             negativeWordsResult.failures = response.getData().getFailures();
                             negativeWordsResult.message = response.errMsg;
                             result.postValue(negativeWordsResult);
                         }
                     }
        );
    }

    /**
     * Every plan gets the same two word lists. negativewords holds JSON text of the form
     * {"phrase":[...],"exact":[...]}, not a nested object. A plan whose object fails to build is
     * printed and skipped.
     */
    private String buildRequestBody() {
        JSONArray jsonArray = new JSONArray();

        for (String planId : planIds) {
            try {
                JSONObject object = new JSONObject();
                object.put("planId", planId);
                object.put("type", "2");

                JSONObject object1 = new JSONObject();

                JSONArray array1 = toJsonArray(negativePhrases);
                JSONArray array2 = toJsonArray(negativeExact);

                object1.put("phrase", array1);
                object1.put("exact", array2);

                object.put("negativewords", object1.toString());

                jsonArray.put(object);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return jsonArray.toString();
    }

    // Skips null, empty and duplicate entries
    private JSONArray toJsonArray(List<String> strings) {
        JSONArray array = new JSONArray();
        if (strings == null) {
            return array;
        }

        Set<String> set = new HashSet<>();
        for (String string : strings) {
            if (string != null && !"".equals(string) && set.add(string)) {
                array.put(string);
            }
        }
        return array;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels requests still tagged by this view model when it is discarded.
        RetrofitManager.get().cancelRequestByTag(TAG);
    }

}
