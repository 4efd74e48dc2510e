/*
 * Loads one keyword entry by its id and exposes its fields and a display status to the screen
 * through detailLiveData. loadDetail fetches the record, stores it in detail, fills its status
 * text and posts it. updateStatus sends a pause or enable request built from that stored detail;
 * on success it calls loadPlanStatus, which refetches the status, broadcasts an edit message on
 * EventBus and reposts the detail. setAntiStopId has to be called before loadDetail, and a load
 * has to succeed before updateStatus, because the request body reads detail. All requests share
 * TAG so that onCleared can cancel them together.
 */
package com.dalrevex.dj.managerPutIn.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.common_api.retrofit.RetrofitManager;
import com.dalrevex.common_api.retrofit.adapter.ChxCall;
import com.dalrevex.common_api.retrofit.callback.ChxCallback;
import com.dalrevex.dj.business_api.utils.ErrorMessages;
import com.dalrevex.dj.business_api.view.toast.ToastManager;
import com.dalrevex.dj.managerPutIn.activity.DetailActivity;
import com.dalrevex.dj.managerPutIn.api.BatchUpdateApi;
import com.dalrevex.dj.managerPutIn.api.DetailApi;
import com.dalrevex.dj.managerPutIn.api.StatusApi;
import com.dalrevex.dj.managerPutIn.message.AntiStopChangedMessage;
import com.dalrevex.dj.managerPutIn.response.AntiStopDetailResponse;
import com.dalrevex.dj.managerPutIn.response.BatchAntiStopUpdateResponse;
import com.dalrevex.dj.managerPutIn.response.GetPlanStatusResponse;
import com.dalrevex.dj.managerPutIn.schedule.StatusMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class AntiStopDetailViewModel extends AndroidViewModel {
    /**
     * Tag attached to every request made here, and used in onCleared to cancel them all at once.
     */
    private static final String TAG = "com.dalrevex.dj.managerPutIn.f.a";
    private String antiStopId;
    private com.google.gson.Gson gson = new com.google.gson.Gson();
    /**
     * Last detail returned by the server. loadDetail replaces it and loadPlanStatus updates its
     * status; it stays null until a load succeeds, which the null checks in the getters below
     * depend on.
     */
    private AntiStopDetailResponse.DataBean detail;
    private MutableLiveData<AntiStopDetailResponse.DataBean> detailLiveData;

    public AntiStopDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Creates the LiveData on the first call. The response callbacks post to this field directly,
     * so this getter has to be called before a load completes.
     */
    public MutableLiveData<AntiStopDetailResponse.DataBean> getDetailLiveData() {
        if (detailLiveData == null) {
            detailLiveData = new MutableLiveData<>();
        }
        return detailLiveData;
    }

    public void setAntiStopId(String antiStopId) {
        this.antiStopId = antiStopId;
    }

    public String getAntiStopId() {
        return antiStopId;
    }

    public String getAdGroupId() {
        return detail == null ? "" : detail.ad_group_id;
    }

    public String getGroupPrice() {
        return detail == null ? "" : detail.group_price;
    }

    /**
     * Falls back to the plan type when the group type is null. Unlike the getters around it, this
     * reads detail without a null check, so a detail must already be loaded.
     */
    public String getGroupType() {
        if (detail.ad_group_type != null)
            return detail.ad_group_type;
        else
            return detail.ad_plan_type;
    }

    public String getMatchType() {
        return detail.match_type;
    }

    public AntiStopDetailResponse.DataBean.InfoBean getMobileInfo() {
        return detail == null ? null : detail.getMobile();
    }

    /**
     * Treats an empty or numerically zero key price as unset. For example, "0.00" parses to 0 and
     * gives "", while "1.5" is returned unchanged.
     */
    public String getKeyPrice() {
        if (detail == null) {
            return "";
        } else {
            if ("".equals(detail.key_price) || Double.parseDouble(detail.key_price) == 0) {
                return "";
            } else {
                return detail.key_price;
            }
        }
    }

    public AntiStopDetailResponse.DataBean.InfoBean getPcInfo() {
        return detail == null ? null : detail.getPc();
    }

    /**
     * Fetches the detail for antiStopId. On success it stores the detail, fills statusString and
     * posts it; on an error response detail keeps its previous value.
     */
    public void loadDetail() {
        RetrofitManager.get()
                .create(TAG, DetailApi.class)
                .getKeywordDetail(antiStopId)
                .enqueue(new ChxCallback<AntiStopDetailResponse>() {
                    @Override
                    public void start(String msg) {
                        // Start handling is passed to the base callback only while a
                        // DetailActivity is on top of the activity stack, compared by simple class
                        // name.
                        Activity activity = ActivityStack.getTopActivity();
                        if (activity != null && activity.getClass().getSimpleName().equals(DetailActivity.class.getSimpleName())) {
                            super.start(msg);
                        }
                    }

                    @Override
                    protected void onResponse(ChxCall<AntiStopDetailResponse> call, Response<AntiStopDetailResponse> response) {
                        AntiStopDetailResponse body = response.body();
                        if (body == null) return;
                        if (body.isError) {
                            // These three error codes clear the LiveData and post a delete message
                            // carrying this id, so listeners can drop the entry. Any other error
                            // only shows errMsg, and only when isShowMsg is set.
                            switch (String.valueOf(body.errno)) {
                                case "30101":
                                case "40101":
                                case "60101":
                                    detailLiveData.postValue(null);
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new AntiStopChangedMessage()
                                            .setType("delete")
                                            .setIds(Collections.singletonList(antiStopId)));
                                    break;
                                default:
                                    if (body.isShowMsg) {
                                        ToastManager.getInstance().show(body.errMsg);
                                    }
                            }
                            return;
                        }
                        // The status text is filled before posting, so observers receive
                        // statusString already set.
                        detail = body.getData();
                        refreshStatusText();
                        detailLiveData.postValue(detail);
                    }
                });
    }

    /**
     * Sends value through buildBatchUpdateBody, so "0" pauses and "1" enables the stored entry. A
     * successful reply triggers loadPlanStatus to read back the new status.
     */
    public void updateStatus(String value) {
        RetrofitManager.get()
                .create(TAG, BatchUpdateApi.class)
                .updateKeywords(buildBatchUpdateBody(value))
                .enqueue(new ChxCallback<BatchAntiStopUpdateResponse>() {

                    @Override
                    protected void onResponse(ChxCall<BatchAntiStopUpdateResponse> call, Response<BatchAntiStopUpdateResponse> response) {
                        BatchAntiStopUpdateResponse body = response.body();
                        if (body == null) return;
                        if (body.isError) {
                            // The error body is read as raw JSON: the first id in
                            // data.failKeywordIds is looked up in data.failures and its code is
                            // mapped to a message. A missing key or a parse error drops to the
                            // catch, which shows errMsg instead when isShowMsg is set.
                            try {
                                JSONObject object = new JSONObject(body.json);
                                JSONObject data = object.getJSONObject("data");
                                String id = data
                                        .getJSONArray("failKeywordIds")
                                        .getString(0);
                                JSONObject failures = data.getJSONObject("failures");
                                String code = failures
                                        .getJSONObject(id)
                                        .getString("code");
                                ToastManager
                                        .getInstance()
                                        .show(ErrorMessages.getMessage(code));
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (body.isShowMsg) {
                                    ToastManager.getInstance().show(body.errMsg);
                                }
                            }
                            return;
                        }

                        loadPlanStatus();
                    }
                });
    }

    /**
     * Requests the status of the ids from collectDetailIds, sent as a JSON array string such as
     * ["k1"].
     */
    private void loadPlanStatus() {
        RetrofitManager.get()
                .create(TAG, StatusApi.class)
                .getKeywordStatus(gson.toJson(collectDetailIds()))
                .enqueue(new ChxCallback<GetPlanStatusResponse>() {

                    @Override
                    protected void onResponse(ChxCall<GetPlanStatusResponse> call, Response<GetPlanStatusResponse> response) {
                        GetPlanStatusResponse body = response.body();
                        if (body == null) return;
                        if (body.isError) {
                            if (body.isShowMsg) {
                                ToastManager.getInstance().show(body.errMsg);
                            }
                            return;
                        }
                        // The edit message is posted before the null check, so listeners get the
                        // new statuses even when no detail is held.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new AntiStopChangedMessage()
                                .setType("edit")
                                .setPlans(body.getData()));
                        if (detail == null) return;
                        // Only the returned entry whose id matches the held detail changes its
                        // status; all other entries are ignored here.
                        for (GetPlanStatusResponse.Data data : body.getData()) {
                            if (detail.id.equals(data.id)) {
                                detail.status = data.status;
                            }
                        }
                        refreshStatusText();
                        detailLiveData.postValue(detail);
                    }
                });
    }

    /**
     * Returns a one-element list with the detail id, or an empty list when no detail is loaded;
     * Gson turns the empty list into "[]".
     */
    private List<String> collectDetailIds() {
        List<String> result = new ArrayList<>();
        if (detail != null) {
            result.add(detail.id);
        }
        return result;
    }

    /**
     * Builds a one-element JSON array for the batch update. For id "k1", group "g1" and status
     * "0", the item holds id "k1", groupId "g1" and status "pause". Any value other than "0" or
     * "1" leaves the status key out. If an exception is thrown, it is printed and the array is
     * returned as it stands, possibly empty.
     */
    private String buildBatchUpdateBody(String status) {
        JSONArray array = new JSONArray();
        try {
            JSONObject item = new JSONObject();
            item.put("id", detail.id);
            item.put("groupId", detail.ad_group_id);
            switch (status) {
                case "0":
                    item.put("status", "pause");
                    break;
                case "1":
                    item.put("status", "enable");
                    break;
            }
            array.put(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    /**
     * StatusMapper combines the audit status and the run status into one code. A negative code
     * means there is no label, so statusString becomes empty.
     */
    private void refreshStatusText() {
        int mappedStatus = StatusMapper.mapStatus(detail.audit_status, detail.status);
        if (mappedStatus >= 0) {
            detail.statusString = getStatusText(mappedStatus);
        } else {
            detail.statusString = "";
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        RetrofitManager.get().cancelRequestByTag(TAG);
    }

    // status codes as returned by StatusMapper.mapStatus
    private String getStatusText(int status) {
        // Maps each code from 0 to 4 to a fixed label; any other code gives an empty string.
        switch (status) {
            case 2:
                return "有效";
            case 0:
                return "暂停投放";
            case 4:
                return "审核拒绝";
            case 3:
                return "待审核";
            case 1:
                return "搜索无效";
            default:
                return "";
        }
    }
}
