/*
 * Collects a weekly time slot schedule for a set of plans, submits it as a batch update and
 * reports the outcome. The constructor takes the plan ids and a serialized schedule from the
 * shared cache and removes both entries, so each handoff is read once. submitSchedule encodes the
 * selectable slots per weekday and sends one update per plan; when any plan succeeded, it fetches
 * their fresh status, broadcasts it as an edit message on the EventBus and only then posts a
 * BatchUpdateResult. Call getResultLiveData before a reply arrives, since the callbacks post to
 * the field directly.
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
import com.dalrevex.dj.managerPutIn.adapter.PutTimeAdapter;
import com.dalrevex.dj.managerPutIn.api.BatchUpdateApi;
import com.dalrevex.dj.managerPutIn.api.StatusApi;
import com.dalrevex.dj.managerPutIn.message.PlanChangedMessage;
import com.dalrevex.dj.managerPutIn.response.BatchUpdateResponse;
import com.dalrevex.dj.managerPutIn.response.GetPlanStatusResponse;
import com.dalrevex.dj.managerPutIn.schedule.TimeSlots;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class PlanScheduleViewModel extends AndroidViewModel {
    private static final String TAG = PlanScheduleViewModel.class.getName();

    private Gson gson = new Gson();

    private List<String> planIds = new ArrayList<>();
    private List<PutTimeAdapter.TimeSlot> planSlots = new ArrayList<>();

    private MutableLiveData<BatchUpdateResult> resultLiveData;

    public PlanScheduleViewModel(@NonNull Application application) {
        super(application);
        // Unchecked cast of the cache entry to a list of ids; a missing entry leaves planIds
        // empty.
        List<String> tempPlanIds = (List<String>) CacheManager.getInstance().get("plan_ids");
        CacheManager.getInstance().remove("plan_ids");
        if (tempPlanIds != null) {
            planIds.clear();
            planIds.addAll(tempPlanIds);
        }
        String tempSlotString = (String) CacheManager.getInstance().get("plan_schedule");
        CacheManager.getInstance().remove("plan_schedule");
        List<PutTimeAdapter.TimeSlot> tempSlots = null;
        try {
            // If buildSlots throws JSONException, planSlots stays empty and the stack trace is
            // printed.
            tempSlots = TimeSlots.buildSlots(tempSlotString);
            planSlots.clear();
            planSlots.addAll(tempSlots);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public MutableLiveData<BatchUpdateResult> getResultLiveData() {
        if (resultLiveData == null) {
            resultLiveData = new MutableLiveData<>();
        }
        return resultLiveData;
    }

    public List<PutTimeAdapter.TimeSlot> getPlanSlots() {
        return planSlots;
    }

    /**
     * Every plan gets the same schedule string under type "2"; for ids p1 and p2 the body is an
     * array of two objects that differ only in planId.
     */
    public void submitSchedule() throws Exception{
        String scheduleString = buildScheduleJson();
        JSONArray array = new JSONArray();
        for (String planId: planIds) {
            JSONObject object = new JSONObject();
            object.put("planId", planId);
            object.put("type", "2");
            object.put("schedule", scheduleString);
            array.put(object);
        }
        String params = array.toString();
        BatchUpdateApi api = RetrofitManager.get().create(TAG, BatchUpdateApi.class);
        api.updateCampaigns(params).enqueue(new ChxCallback<BatchUpdateResponse>() {
            @Override
            protected void onResponse(ChxCall<BatchUpdateResponse>  call, Response<BatchUpdateResponse>  resp) {
                BatchUpdateResponse response = resp.body();
                // A null body or an error reply posts nothing, so observers of resultLiveData get
                // no value in those cases.
                if (response == null) {
                    return;
                }
                if (response.isError) {
                    if (response.isShowMsg) {
                        ToastManager.getInstance().show(response.errMsg);
                    }
                    return;
                }

                BatchUpdateResult result = new BatchUpdateResult();
                // Counts are the sizes of the success and failure lists in the reply; for example
                // 3 ids succeeded and 1 failed gives 3 and 1.
                result.successCount = response.getData().getSuccess().size();
                result.failureCount = response.getData().getFailures().size();
                result.setFailures(response.getData().getFailures());
                result.errorMessage = response.errMsg;

                // With no successes the result is posted at once; otherwise posting waits for the
                // status refresh of the updated plans.
                if (result.successCount > 0) {
                    List<String> updatePlanList = response.getData().getSuccess();
                    refreshPlanStatus(updatePlanList, result);
                } else {
                    resultLiveData.postValue(result);
                }
            }
        });
    }

    private void refreshPlanStatus(List<String> updatePlanList, final BatchUpdateResult result) {
        StatusApi api = RetrofitManager.get().create(TAG, StatusApi.class);
        // The updated ids are sent as one JSON array string.
        api.getPlanStatus(gson.toJson(updatePlanList)).enqueue(new ChxCallback<GetPlanStatusResponse>() {
            @Override
            protected void onResponse(ChxCall<GetPlanStatusResponse>  call, Response<GetPlanStatusResponse>  resp) {
                GetPlanStatusResponse response = resp.body();
                if (response == null) {
                    return;
                }
                if (response.isError) {
                    if (response.isShowMsg) {
                        ToastManager.getInstance().show(response.errMsg);
                    }
                    return;
                }
                // The result is posted only after this message, and not at all if the status
                // request gives a null body or an error.
                PlanChangedMessage message = new PlanChangedMessage()
                        .setType("edit")
                        .setPlans(response.getData());
                org.greenrobot.eventbus.EventBus.getDefault()
                        .post(message);
                resultLiveData.postValue(result);
            }
        });
    }

    /**
     * Seven lists, one per week 1..7. slot.dayOfWeek picks the list as dayOfWeek - 1, so it must be
     * between 1 and 7.
     */
    private String buildScheduleJson() throws Exception {
        List<List<Integer>> data = new ArrayList<>();
        data.add(new ArrayList<Integer>());
        data.add(new ArrayList<Integer>());
        data.add(new ArrayList<Integer>());
        data.add(new ArrayList<Integer>());
        data.add(new ArrayList<Integer>());
        data.add(new ArrayList<Integer>());
        data.add(new ArrayList<Integer>());
        for (PutTimeAdapter.TimeSlot slot: planSlots) {
            if (!slot.selectable) {
                continue;
            }
            // Unselectable slots are skipped, so each day's list holds only its selectable slots
            // in planSlots order; two selectable slots with dayOfWeek 1, the first selected, give
            // week 1 the hour list [1,0].
            data.get(slot.dayOfWeek - 1).add(slot.selected ? 1 : 0);
        }
        JSONArray array = new JSONArray();
        // All seven weeks are written even when their list is empty, as an empty hour array.
        for (int i = 0 ; i < data.size(); i++) {
            List<Integer> singleday = data.get(i);
            //构建每日的投放时段状态
            JSONObject object = new JSONObject();
            object.put("week", i + 1);
            // Gson turns the list into JSON array text, which is parsed back so it nests as an
            // array and not as a quoted string.
            object.put("hour", new JSONArray(this.gson.toJson(singleday)));
            array.put(object);
        }
        return array.toString();
    }

    /**
     * Checks selected on every slot, selectable or not.
     */
    public boolean hasActiveSlot() {
        for (PutTimeAdapter.TimeSlot slot : planSlots) {
            if (slot.selected) { //有选中时段
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        RetrofitManager.get().cancelRequestByTag(TAG);
    }

    /**
     * Non-static inner class, so each instance is tied to the view model that created it.
     */
    public class BatchUpdateResult {
        public int successCount;
        public int failureCount;
        public List<BatchUpdateResponse.failuresBean> failures;
        public String errorMessage;
        /**
         * Counts failures whose code is the string 30101; setFailures recomputes it each time it
         * is called.
         */
        public int planLimitErrorCount;

        void setFailures(List<BatchUpdateResponse.failuresBean> failures) {
            this.failures = failures;
            this.planLimitErrorCount = 0;
            for (BatchUpdateResponse.failuresBean b : failures) {
                if ("30101".equals(b.code)) {
                    this.planLimitErrorCount++;
                }
            }
        }
    }
}
