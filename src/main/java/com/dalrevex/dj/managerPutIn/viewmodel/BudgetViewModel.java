/*
 * Sets one budget amount on a batch of plans. It takes the plan ids from the cache and removes the
 * cache entry. It sends one update that carries the same amount for every plan. If any plan is
 * updated, it posts a budget event built from the submitted amount, then looks up those plans'
 * status and posts an edit event followed by the result. Errors are toasted when flagged, and on
 * an error no result reaches the LiveData. getResultLiveData must be called before a response
 * arrives, because the callbacks post to the field directly.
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
import com.dalrevex.dj.managerPutIn.message.PlanChangedMessage;
import com.dalrevex.dj.managerPutIn.response.BatchUpdateResponse;
import com.dalrevex.dj.managerPutIn.response.GetPlanStatusResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class BudgetViewModel extends AndroidViewModel {

    private static final String TAG = "com.dalrevex.dj.managerPutIn.f.i";

    /**
     * Summary handed to observers; the counts are the sizes of the server's success and failure
     * lists.
     */
    public class BudgetResult {
        public int successCount;
        public int failCount;
        public String errMsg;
        public List<BatchUpdateResponse.failuresBean> failures;
        public int ignoredCount;

        /**
         * Keeps the failure list and counts entries with code "30101"; the reset means a repeated
         * call does not double the count. A null list throws NullPointerException.
         */
        void applyFailures(List<BatchUpdateResponse.failuresBean> failures) {
            this.failures = failures;
            ignoredCount = 0;
            for (BatchUpdateResponse.failuresBean failure : failures) {
                if ("30101".equals(failure.code)) {
                    ignoredCount++;
                }
            }
        }
    }

    private List<String> planIds;
    private Gson gson = new Gson();

    private MutableLiveData<BudgetResult> resultLiveData;

    public BudgetViewModel(@NonNull Application application) {
        super(application);

        // The entry is removed right after it is read, so a later BudgetViewModel gets an empty
        // list unless the cache is filled again.
        List<String> cacheIds = (List<String>) CacheManager.getInstance().get("plan_ids");
        CacheManager.getInstance().remove("plan_ids");
        planIds = new ArrayList<>();
        // A missing entry leaves planIds empty; the update is then still sent, with an empty
        // array.
        if (cacheIds != null) {
            planIds.addAll(cacheIds);
        }
    }

    ////////////////////////////////////////////
    // public
    ////////////////////////////////////////////

    public MutableLiveData<BudgetResult> getResultLiveData() {
        // Created on the first call; the same instance is returned afterwards.
        if (resultLiveData == null) {
            resultLiveData = new MutableLiveData<>();
        }
        return resultLiveData;
    }

    /**
     * The budget string is passed through unchanged into both the request and the budget event;
     * nothing here checks it.
     */
    public void updateBudget(String budget) {
        RetrofitManager.get().create(TAG, BatchUpdateApi.class)
                .updateCampaigns(buildBudgetJson(budget))
                .enqueue(new ChxCallback<BatchUpdateResponse>() {
                    @Override
                    protected void onResponse(ChxCall<BatchUpdateResponse> call, Response<BatchUpdateResponse> response) {
                        BatchUpdateResponse result = response.body();
                        if (result == null) {
                            return;
                        }

                        // An error ends the flow with at most a toast; no result is posted.
                        if (result.isError) {
                            if (result.isShowMsg) {
                                ToastManager.getInstance().show(result.errMsg);
                            }
                        } else {
                            BudgetResult budgetResult = new BudgetResult();
                            // getData(), getSuccess() and getFailures() must be non-null, or the
                            // callback throws NullPointerException.
                            budgetResult.successCount = result.getData().getSuccess().size();
                            budgetResult.failCount = result.getData().getFailures().size();
                            budgetResult.applyFailures(result.getData().getFailures());
                            budgetResult.errMsg = result.errMsg;

                            if (budgetResult.successCount > 0) {
                                // Each updated id gets an entry carrying the submitted budget
                                // string, not a value read back from the server.
                                List<PlanChangedMessage.Budget> newBudget = new ArrayList<>();
                                for (String id : result.getData().getSuccess()) {
                                    PlanChangedMessage.Budget budgetItem = new PlanChangedMessage.Budget();
                                    budgetItem.id = id;
                                    budgetItem.budget = budget;
                                    newBudget.add(budgetItem);
                                }

                                PlanChangedMessage updateEvent = new PlanChangedMessage();
                                updateEvent.setType("budget");
                                updateEvent.setBudget(newBudget);
                                EventBus.getDefault().post(updateEvent);

                                // The LiveData result is posted only after the status lookup
                                // succeeds; with no successes it is posted at once.
                                notifyBudgetChanged(result.getData().getSuccess(), budgetResult);
                            } else {
                                resultLiveData.postValue(budgetResult);
                            }
                        }
                    }
                });
    }

    private void notifyBudgetChanged(List<String> ids, BudgetResult budgetResult) {
        // Sends the updated ids as a Gson JSON array. Only a non-error reply posts the edit event
        // with the returned data and then the held result.
        RetrofitManager.get().create(TAG, StatusApi.class)
                .getPlanStatus(gson.toJson(ids))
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
                            EventBus.getDefault().post(new PlanChangedMessage().setType("edit").setPlans(result.getData()));
                            resultLiveData.postValue(budgetResult);
                        }
                    }
                });
    }

    /**
     * Example: planIds ["p1","p2"] and budget "500" give
     * [{"planId":"p1","exp_amt":"500","type":"2"},{"planId":"p2",…}]. An item that throws is
     * printed and skipped.
     */
    private String buildBudgetJson(String budget) {
        JSONArray json = new JSONArray();
        for (String it : planIds) {
            try {
                JSONObject attrsJson = new JSONObject();
                attrsJson.put("planId", it);
                attrsJson.put("exp_amt", budget);
                attrsJson.put("type", "2");
                json.put(attrsJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Cancels the requests created under this TAG, which covers both the update and the status
        // lookup.
        RetrofitManager.get().cancelRequestByTag(TAG);
    }
}
