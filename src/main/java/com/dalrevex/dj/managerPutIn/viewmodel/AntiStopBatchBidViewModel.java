/*
 * Edits bid prices for a batch of keywords. On construction it reads three lists from the cache:
 * keyword ids, group ids and prices. These lists stay aligned by index. computeNewPrices derives
 * new prices from an operator code and a value. batchUpdateKeywords then sends one request with an
 * id, group id and price per keyword. For keywords the server reports as updated, it posts a bid
 * event with their new prices, looks up their status, posts an edit event and only then posts the
 * result to the LiveData. getResultLiveData must be called before any response arrives, because
 * the callbacks post to the field directly.
 */
package com.dalrevex.dj.managerPutIn.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.dalrevex.common_api.pool.cache.CacheManager;
import com.dalrevex.common_api.retrofit.RetrofitManager;
import com.dalrevex.common_api.retrofit.adapter.ChxCall;
import com.dalrevex.common_api.retrofit.callback.ChxCallback;
import com.dalrevex.dj.business_api.view.toast.ToastManager;
import com.dalrevex.dj.managerPutIn.api.BatchUpdateApi;
import com.dalrevex.dj.managerPutIn.api.StatusApi;
import com.dalrevex.dj.managerPutIn.message.AntiStopChangedMessage;
import com.dalrevex.dj.managerPutIn.response.BatchAntiStopUpdateResponse;
import com.dalrevex.dj.managerPutIn.response.GetPlanStatusResponse;
import com.dalrevex.dj.managerPutIn.schedule.BatchAntiStopUpdateParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class AntiStopBatchBidViewModel extends AndroidViewModel {

    private static final String TAG = "com.dalrevex.dj.managerPutIn.f.h";

    /**
     * Summary handed to observers; the counts are the sizes of the server's success and failure id
     * lists.
     */
    public class AntiStopResult {
        public int successCount;
        public int failCount;
        public List<String> keywordIds;
        public List<String> failKeywordIds;
        public String errMsg;
        public List<BatchAntiStopUpdateResponse.FailuresBean> failuresBeans;
        public int ignoredCount;

        /**
         * Keeps the failure list and counts entries whose code is one of the three listed codes.
         * The count is reset first, so a second call does not add to the first. A null list throws
         * NullPointerException when the loop starts.
         */
        void applyFailures(List<BatchAntiStopUpdateResponse.FailuresBean> failures) {
            failuresBeans = failures;
            ignoredCount = 0;
            for (BatchAntiStopUpdateResponse.FailuresBean failure : failures) {
                if ("60101".equals(failure.getCode())
                        || "40101".equals(failure.getCode())
                        || "30101".equals(failure.getCode())) {
                    ignoredCount++;
                }
            }
        }
    }

    /**
     * Entry i of keywordIds, groupIds and prices belongs to the same keyword; buildBidJson and
     * notifyBidPrices rely on that alignment.
     */
    private List<String> keywordIds;
    private List<String> groupIds;
    private List<String> prices;
    private Gson gson = new Gson();

    private MutableLiveData<AntiStopResult> resultLiveData;

    public AntiStopBatchBidViewModel(@NonNull Application application) {
        super(application);

        // The three entries are read but left in the cache; an object that is not a List fails
        // here with ClassCastException.
        List<String> cacheKeywordIds = (List<String>) CacheManager.getInstance().get("tag_anti_stop_ids");
        List<String> cacheGroupIds = (List<String>) CacheManager.getInstance().get("tag_anti_stop_group_ids");
        List<String> cachePrices = (List<String>) CacheManager.getInstance().get("tag_anti_stop_prices");
        // Fresh ArrayLists are filled with addAll, so nothing done to these fields changes the
        // cached lists; a missing entry leaves an empty list and the later loops do nothing.
        keywordIds = new ArrayList<>();
        groupIds = new ArrayList<>();
        prices = new ArrayList<>();
        if (cacheKeywordIds != null) {
            keywordIds.addAll(cacheKeywordIds);
        }
        if (cacheGroupIds != null) {
            groupIds.addAll(cacheGroupIds);
        }
        if (cachePrices != null) {
            prices.addAll(cachePrices);
        }
    }

    ////////////////////////////////////////////
    // public
    ////////////////////////////////////////////

    public MutableLiveData<AntiStopResult> getResultLiveData() {
        // Created on the first call, and the same instance is returned afterwards.
        if (resultLiveData == null) {
            resultLiveData = new MutableLiveData<>();
        }
        return resultLiveData;
    }

    /**
     * Returns one new price per cached price, in the same order, so index i still matches
     * keywordIds. An unknown op adds nothing, which yields an empty list. A non-numeric value
     * throws NumberFormatException, and a null op throws NullPointerException from the switch.
     */
    public List<String> computeNewPrices(String op, String value) {
        List<String> newPrices = new ArrayList<>();
        for (String it : prices) {
            switch (op) {
                case "-2":  //设为指定值
                    // The old price is ignored; value only passes through BigDecimal, so "1.50"
                    // stays "1.50".
                    newPrices.add(new BigDecimal(value).toString());
                    break;
                case "-1":  //清零
                    newPrices.add("0");
                    break;
                case "0":   //加法
                    // Example: "1.20" plus "0.35" gives "1.55"; the scale follows the larger
                    // operand scale.
                    newPrices.add(new BigDecimal(it).add(new BigDecimal(value)).toString());
                    break;
                case "1":   //减法
                    // Nothing clamps the result, so subtracting more than the price yields a
                    // negative string, such as "0.50" minus "1" giving "-0.50".
                    newPrices.add(new BigDecimal(it).subtract(new BigDecimal(value)).toString());
                    break;
                case "2":   //按百分比增加
                    // Example: price "2.00" with value "10": 2.00 × 110 = 220.00, divided by 100
                    // to two places HALF_UP, gives "2.20".
                    newPrices.add(new BigDecimal(it)
                            .multiply(new BigDecimal("100").add(new BigDecimal(value)))
                            .divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP).toString());
                    break;
                case "3":   //按百分比减少
                    // Example: price "1.25" with value "15": 1.25 × 85 = 106.25, divided by 100 is
                    // 1.0625, which rounds HALF_UP to "1.06".
                    newPrices.add(new BigDecimal(it)
                            .multiply(new BigDecimal("100").subtract(new BigDecimal(value)))
                            .divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP).toString());
                    break;
                default:
                    break;
            }
        }

        return newPrices;
    }

    /**
     * newPrices must line up with keywordIds. If it is shorter, get(i) throws inside
     * buildBidJson's try, and that keyword is logged and left out of the request.
     */
    public void batchUpdateKeywords(List<String> newPrices) {
        RetrofitManager.get().create(TAG, BatchUpdateApi.class)
                .updateKeywords(buildBidJson(newPrices))
                .enqueue(new ChxCallback<BatchAntiStopUpdateResponse>() {
                    @Override
                    protected void onResponse(ChxCall<BatchAntiStopUpdateResponse> call, Response<BatchAntiStopUpdateResponse> response) {
                        BatchAntiStopUpdateResponse result = response.body();
                        // With no body nothing is posted, so observers never get a result for this
                        // request.
                        if (result == null) {
                            return;
                        }

                        // For an error meant to be shown, the parser first fills result from its
                        // raw json, and the counts below are then read from it. An error not meant
                        // to be shown ends here with no result. A parse exception is printed, and
                        // processing continues with whatever result holds.
                        if (result.isError) {
                            if (result.isShowMsg) {
                                try {
                                    BatchAntiStopUpdateParser.parseBatchAntiStopUpdate(result.json, result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                return;
                            }
                        }

                        // getData() and its id lists must be non-null here, or the callback throws
                        // NullPointerException.
                        AntiStopResult aResult = new AntiStopResult();
                        aResult.successCount = result.getData().getKeywordIds().size();
                        aResult.failCount = result.getData().getFailKeywordIds().size();
                        aResult.keywordIds = result.getData().getKeywordIds();
                        aResult.failKeywordIds = result.getData().getFailKeywordIds();
                        aResult.errMsg = result.errMsg;
                        aResult.applyFailures(result.getData().getFailuresBeans());
                        // With at least one success, the bid event goes out at once and the
                        // LiveData result waits for the status lookup; with none, the result is
                        // posted directly.
                        if (aResult.successCount > 0) {
                            notifyBidPrices(result.getData().getKeywordIds(), newPrices);
                            notifyAndPost(result.getData().getKeywordIds(), aResult);
                        } else {
                            resultLiveData.postValue(aResult);
                        }
                    }
                });
    }

    ////////////////////////////////////////////
    // private
    ////////////////////////////////////////////

    private void notifyAndPost(List<String> ids, AntiStopResult antiStopResult) {
        // Sends the updated ids as a Gson JSON array. Only a non-error reply posts the edit event
        // and then the stored result. On an error, the result is never posted to the LiveData; the
        // message is only toasted when flagged.
        RetrofitManager.get().create(TAG, StatusApi.class)
                .getKeywordStatus(gson.toJson(ids))
                .enqueue(new ChxCallback<GetPlanStatusResponse>() {
                    @Override
                    protected void onResponse(ChxCall<GetPlanStatusResponse> call, Response<GetPlanStatusResponse> response) {
                        GetPlanStatusResponse result = response.body();
                        if (result == null) {
                            return;
                        }

                        if (result.isError) {
                            if (result.isShowMsg) {
                                ToastManager.getInstance().show(result.errMsg);
                            }
                        } else {
                            EventBus.getDefault().post(new AntiStopChangedMessage().setType("edit").setPlans(result.getData()));
                            resultLiveData.postValue(antiStopResult);
                        }
                    }
                });
    }

    /**
     * Maps each updated id to its position in keywordIds and takes the new price at that position.
     * Example: keywordIds [a,b,c], newPrices [1,2,3], ids [c,a] give [3,1]. An id not found is
     * skipped, which leaves the price list shorter than ids. For duplicate keyword ids, indexOf
     * uses the first one.
     */
    private void notifyBidPrices(List<String> ids, List<String> newPrices) {
        List<String> newPrices2 = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            int index = keywordIds.indexOf(ids.get(i));
            if (index >= 0) {
                newPrices2.add(newPrices.get(index));
            }
        }
        EventBus.getDefault().post(new AntiStopChangedMessage().setType("bid").setIds(ids).setPrice(newPrices2));
    }

    /**
     * Builds [{"id":…,"groupId":…,"price":…}, …] with one object per keyword. An item whose lookup
     * or put throws is printed and skipped, and the rest are still sent.
     */
    private String buildBidJson(List<String> newPrices) {
        JSONArray json = new JSONArray();
        for (int i = 0; i < keywordIds.size(); i++) {
            try {
                JSONObject itemJson = new JSONObject();
                itemJson.put("id", keywordIds.get(i));
                itemJson.put("groupId", groupIds.get(i));
                itemJson.put("price", newPrices.get(i));
                json.put(itemJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Cancels the requests created under this TAG, which includes both the update and the
        // status lookup.
        RetrofitManager.get().cancelRequestByTag(TAG);
    }
}
