/*
 * Applies one percentage to every plan whose ids were handed over through the shared cache, and
 * reports success and failure counts through LiveData. The constructor takes the "plan_ids" entry
 * and removes it, so the list must be in the cache before this view model is created and is read
 * only once. submitPercent sends one batch update for all plans. Error responses end with an
 * optional toast and no result.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class BidAdjustViewModel extends AndroidViewModel {

    private static final String TAG = "com.dalrevex.dj.managerPutIn.f.j";

    public class BidResult {
        public int successCount;

        public int failCount;

        public List<BatchUpdateResponse.failuresBean> failures;

        public String message;
    }

    /**
     * Stays empty when no ids were cached, in which case submitPercent sends the body "[]".
     */
    private List<String> planIds = new ArrayList<>();

    private MutableLiveData<BidResult> result;

    public BidAdjustViewModel(@NonNull Application application) {
        super(application);

        // Unchecked cast. Removing the entry right after reading keeps a later view model from
        // picking up the same ids.
        List<String> ids = (List<String>) CacheManager.getInstance().get("plan_ids");
        CacheManager.getInstance().remove("plan_ids");

        if (ids != null) {
            planIds.addAll(ids);
        }
    }

    public MutableLiveData<BidResult> getResult() {
        if (result == null) {
            result = new MutableLiveData<>();
        }
        return result;
    }

    public void submitPercent(String percent) {

        BatchUpdateApi service = RetrofitManager.get().create
                (TAG, BatchUpdateApi.class);
        Chx<BatchUpdateResponse> call = service.updateCampaigns
                (buildPercentBody(percent));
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

                             BidResult bidResult = new BidResult();
                             // Three successes and one failure give successCount 3 and failCount
                             // 1; message copies errMsg unchanged.
                             bidResult.successCount = response.getData().getSuccess().size();
                             bidResult.failCount = response.getData().getFailures().size();
                             bidResult.failures = response.getData().getFailures();
                             bidResult.message = response.errMsg;
                             result.postValue(bidResult);
                         }
                     }
        );
    }

    /**
     * Each plan becomes an object with planId, type "2" and ad_ext_type. The ad_ext_type value is
     * itself JSON text, so percent "20" gives a string of the form
     * {"mobile":{"percent":"20","type":"3"}}. A plan whose object fails to build is printed and
     * left out.
     */
    private String buildPercentBody(String percent) {
        JSONArray jsonArray = new JSONArray();

        for (String planId : planIds) {
            try {
                JSONObject object = new JSONObject();
                object.put("planId", planId);
                object.put("type", "2");

                JSONObject object1 = new JSONObject();
                object1.put("percent", percent);
                object1.put("type", "3");

                JSONObject object2 = new JSONObject();
                object2.put("mobile", object1);

                object.put("ad_ext_type", object2.toString());

                jsonArray.put(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels requests still tagged by this view model when it is discarded.
        RetrofitManager.get().cancelRequestByTag(TAG);
    }

}
