/*
 * Loads one plan's detail for a chosen date range, adds display text to it, publishes it through
 * LiveData, and changes the plan's status. setPlanId and setDateRange come first. loadDetail then
 * fetches the detail, keeps it in detail, and fills status, device, region and budget text before
 * posting it. changeStatus sends a batch status update and, on success, re-fetches the plan's
 * status, broadcasts an "edit" message and patches the kept detail in place. The getters read the
 * last loaded detail and fall back to empty or null values before one arrives.
 */
package com.dalrevex.dj.managerPutIn.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.dalrevex.base.DataUtils;
import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.common_api.pool.cache.CacheManager;
import com.dalrevex.common_api.retrofit.RetrofitManager;
import com.dalrevex.common_api.retrofit.adapter.Chx;
import com.dalrevex.common_api.retrofit.adapter.ChxCall;
import com.dalrevex.common_api.retrofit.callback.ChxCallback;
import com.dalrevex.dj.business_api.view.toast.ToastManager;
import com.dalrevex.dj.managerPutIn.activity.DetailActivity;
import com.dalrevex.dj.managerPutIn.api.BatchUpdateApi;
import com.dalrevex.dj.managerPutIn.api.DetailApi;
import com.dalrevex.dj.managerPutIn.api.StatusApi;
import com.dalrevex.dj.managerPutIn.message.PlanChangedMessage;
import com.dalrevex.dj.managerPutIn.response.BatchUpdateResponse;
import com.dalrevex.dj.managerPutIn.response.GetPlanStatusResponse;
import com.dalrevex.dj.managerPutIn.response.PlanDetailResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class PlanDetailViewModel extends AndroidViewModel {

    private static final String TAG = "com.dalrevex.dj.managerPutIn.f.m";

    private Gson gson = new Gson();

    /**
     * Created lazily by getDetailLiveData; the callbacks post into it directly, so it has to exist
     * before a response arrives.
     */
    private MutableLiveData<PlanDetailResponse.Data> detailLiveData;

    /**
     * Last successful detail; refreshStatus edits its fields rather than reloading it.
     */
    private PlanDetailResponse.Data detail;

    private String planId;

    /**
     * Selects the report period in loadDetail; it starts at 0.
     */
    private int dateRange = 0;

    private String lateTime;

    /**
     * Reads a one-shot "late_time" entry from the cache and removes it. An empty string or a
     * failed cast becomes a dash, while a missing entry leaves lateTime null.
     */
    public PlanDetailViewModel(@NonNull Application application) {
        super(application);

        try {
            lateTime = (String) CacheManager.getInstance().get("late_time");
            if ("".equals(lateTime)) {
                lateTime = "—";
            }
            CacheManager.getInstance().remove("late_time");
        } catch (Exception e) {
            e.printStackTrace();
            lateTime = "—";
        }
    }

    public MutableLiveData<PlanDetailResponse.Data> getDetailLiveData() {
        if (detailLiveData == null) {
            detailLiveData = new MutableLiveData<>();
        }
        return detailLiveData;
    }

    public String getLateTime() {
        return lateTime;
    }

    public String getRegion() {
        if (detail == null) {
            return "";
        }
        return detail.getRegion();
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setDateRange(int dateRange) {
        this.dateRange = dateRange;
    }

    public int getDateRange() {
        return dateRange;
    }

    public String getPlanId() {
        return planId;
    }

    /**
     * Without a detail this returns a new empty list; otherwise it returns the detail's own list.
     */
    public List<PlanDetailResponse.Data.Negativewords> getNegativeWords() {
        if (detail == null) {
            return new ArrayList<>();
        }
        return detail.getNegativewords();
    }

    public String getSchedule() {
        if (detail == null) {
            return "";
        }
        return detail.getSchedule();
    }

    public PlanDetailResponse.Data.ReportBean getMobileReport() {
        if (detail == null) {
            return null;
        }
        return detail.getReport().getMobile();
    }

    public PlanDetailResponse.Data.ReportBean getComputerReport() {
        if (detail == null) {
            return null;
        }
        return detail.getReport().getComputer();
    }

    /**
     * Returns the budget text only when it parses to a non-zero number. An empty string, "0.00",
     * text that does not parse, or no detail at all each give "", the last through the caught
     * exception.
     */
    public String getExpAmount() {
        try {
            if ("".equals(detail.exp_amt) || Double.parseDouble(detail.exp_amt) == 0) {
                return "";
            }
            return detail.exp_amt;
        } catch (Exception e) {
            return "";
        }
    }

    public String getPercent() {
        if (detail == null) {
            return "";
        }
        return detail.getPlan_ext().percent;
    }

    public void loadDetail() {

        DetailApi service = RetrofitManager.get().create
                (TAG, DetailApi.class);

        // 0: today, 1: yesterday, 2: last seven days
        String startDate = "";
        String endDate = "";
        // Dates are formatted as days before today, so range 2 runs from seven days ago through
        // today. Any value other than 0, 1 or 2 falls back to today only. If formatting throws,
        // both dates stay empty and the request is still sent.
        try {
            if (dateRange == 0) {
                startDate = DataUtils.formatDaysAgo("yyyy-MM-dd", 0);
                endDate = DataUtils.formatDaysAgo("yyyy-MM-dd", 0);
            } else if (dateRange == 1) {
                startDate = DataUtils.formatDaysAgo("yyyy-MM-dd", 1);
                endDate = DataUtils.formatDaysAgo("yyyy-MM-dd", 1);
            } else if (dateRange == 2) {
                startDate = DataUtils.formatDaysAgo("yyyy-MM-dd", 7);
                endDate = DataUtils.formatDaysAgo("yyyy-MM-dd", 0);
            } else {
                startDate = DataUtils.formatDaysAgo("yyyy-MM-dd", 0);
                endDate = DataUtils.formatDaysAgo("yyyy-MM-dd", 0);
            }
        } catch (Exception e) {
            e.toString();
        }

        Chx<PlanDetailResponse> call = service.getCampaignDetail(planId, startDate, endDate);
        call.enqueue(new ChxCallback<PlanDetailResponse>() {

                         // The inherited start handling runs only while the top activity's class
                         // has DetailActivity's simple name, so loads started from elsewhere skip
                         // it.
                         @Override
                         public void start(String msg) {
                             Activity activity = ActivityStack.getTopActivity();
                             if (activity != null) {
                                 if (activity.getClass().getSimpleName().equals(DetailActivity.class.getSimpleName())) {
                                     super.start(msg);
                                 }
                             }
                         }

                         @Override
                         protected void onResponse(ChxCall<PlanDetailResponse> call, Response<PlanDetailResponse>
                                 resp) {
                             PlanDetailResponse response = resp.body();
                             if (response == null) {
                                 return;
                             }

                             if (response.isError) {
                                 // On this error code the plan is broadcast as deleted and null is
                                 // posted, so observers must handle a null detail. Other errors
                                 // show a toast when allowed and leave the old detail in place.
                                 if ("30101".equals(response.errno + "")) {
                                     EventBus.getDefault().post(new PlanChangedMessage().setType("delete")
                                             .setIds(Collections.singletonList(planId)));
                                     detailLiveData.postValue(null);
                                 } else if (response.isShowMsg) {
                                     ToastManager.getInstance().show(response.errMsg);
                                 }

                                 return;
                             }

                             // The new detail replaces the old one before the apply methods run,
                             // because each of them reads the detail field.
                             detail = response.getData();
                             applyStatusText();
                             applyDeviceText();
                             applyRegionText();
                             try {
                                 // An empty or zero budget gets a fixed label. A value such as
                                 // "50" is shown as is, and text that does not parse gives "".
                                 if ("".equals(detail.exp_amt) || Double.parseDouble(detail.exp_amt) == 0) {
                                     detail.exp_amtString = "不限定预算";
                                 } else {
                                     detail.exp_amtString = detail.exp_amt;
                                 }
                             } catch (Exception e) {
                                 detail.exp_amtString = "";
                             }
                             detailLiveData.postValue(detail);
                         }
                     }
        );
    }

    public void changeStatus(String status) {

        BatchUpdateApi service = RetrofitManager.get().create
                (TAG, BatchUpdateApi.class);
        Chx<BatchUpdateResponse> call = service.updateCampaigns
                (buildStatusBody(status));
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

                             // The status is re-read rather than taken from the request, so the
                             // detail shows what the server now reports.
                             refreshStatus();
                         }
                     }
        );
    }

    private void refreshStatus() {

        StatusApi service = RetrofitManager.get().create
                (TAG, StatusApi.class);
        Chx<GetPlanStatusResponse> call = service
                .getPlanStatus(gson.toJson(buildPlanIdList()));
        call.enqueue(new ChxCallback<GetPlanStatusResponse>() {
                         @Override
                         protected void onResponse
                                 (ChxCall<GetPlanStatusResponse> call, Response<GetPlanStatusResponse>
                                         resp) {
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

                             // Only the first entry is used because the request lists this plan
                             // alone. The message still carries the whole list and is posted even
                             // when no detail is loaded.
                             GetPlanStatusResponse.Data status = response.getData().get(0);

                             EventBus.getDefault().post(new PlanChangedMessage().setType("edit").setPlans(response.getData()));
                             if (detail == null) {
                                 return;
                             }
                             detail.status = status.status;
                             detail.ad_plan_status = status.show_status;
                             applyStatusText();
                             detailLiveData.postValue(detail);
                         }
                     }
        );
    }

    /**
     * Builds a one-element array holding planId, status and type "2". A put failure is printed and
     * the array is returned as built so far.
     */
    private String buildStatusBody(String status) {
        JSONArray jsonArray = new JSONArray();

        try {
            JSONObject object = new JSONObject();
            object.put("planId", planId);
            object.put("status", status);
            object.put("type", "2");

            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonArray.toString();
    }

    private List<String> buildPlanIdList() {
        List<String> ids = new ArrayList<>();
        ids.add(planId);
        return ids;
    }

    private void applyStatusText() {
        if (detail == null) {
            return;
        }
        // Each show-status code from "0" to "5" maps to a fixed label; any other code gives "".
        switch (detail.ad_plan_status) {
            case "1":
                detail.statusString = "有效";
                break;
            case "0":
                detail.statusString = "暂停投放";
                break;
            case "2":
                detail.statusString = "非投放日期";
                break;
            case "3":
                detail.statusString = "非投放时段";
                break;
            case "4":
                detail.statusString = "推广计划预算不足";
                break;
            case "5":
                detail.statusString = "搜索推广预算不足";
                break;
            default:
                detail.statusString = "";
                break;
        }
    }

    private void applyDeviceText() {
        if (detail == null) {
            return;
        }
        // Device "1" and "0" each get a fixed label; any other value gives "".
        switch (detail.device) {
            case "1":
                detail.deviceString = "移动";
                break;
            case "0":
                detail.deviceString = "计算机+移动";
                break;
            default:
                detail.deviceString = "";
                break;
        }
    }

    private void applyRegionText() {
        if (detail == null) {
            return;
        }
        // Only the exact text ["0"] gets the all-region label; any other non-empty region text
        // gets the partial-region label.
        if ("".equals(detail.getRegion())) {
            detail.regionString = "";
        } else if ("[\"0\"]".equals(detail.getRegion())) {
            detail.regionString = "全部地域";
        } else {
            detail.regionString = "部分地域";
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels the detail, update and status calls alike, since all three services share TAG.
        RetrofitManager.get().cancelRequestByTag(TAG);
    }

}
