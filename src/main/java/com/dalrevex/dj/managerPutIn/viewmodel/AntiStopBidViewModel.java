/*
 * Sends a single price change for one plan and group, then reports how many ids the server
 * accepted or rejected through a LiveData result. updatePrice posts a JSON body built from the
 * planId and groupId set beforehand. When at least one id succeeded, it posts a "bid" change
 * message and chains a status lookup for those ids, and observers get the result only after that
 * lookup succeeds. With no successes the result is posted at once. All requests share TAG, so
 * onCleared can cancel any still in flight.
 */
package com.dalrevex.dj.managerPutIn.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.dalrevex.common_api.retrofit.RetrofitManager;
import com.dalrevex.common_api.retrofit.adapter.Chx;
import com.dalrevex.common_api.retrofit.adapter.ChxCall;
import com.dalrevex.common_api.retrofit.callback.ChxCallback;
import com.dalrevex.dj.business_api.view.toast.ToastManager;
import com.dalrevex.dj.managerPutIn.api.BatchUpdateApi;
import com.dalrevex.dj.managerPutIn.api.StatusApi;
import com.dalrevex.dj.managerPutIn.message.AntiStopChangedMessage;
import com.dalrevex.dj.managerPutIn.response.BatchAntiStopUpdateResponse;
import com.dalrevex.dj.managerPutIn.response.GetPlanStatusResponse;
import com.dalrevex.dj.managerPutIn.schedule.BatchAntiStopUpdateParser;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class AntiStopBidViewModel extends AndroidViewModel {

    private static final String TAG = "com.dalrevex.dj.managerPutIn.f.l";

    /**
     * Outcome of one update: the counts are list sizes, failures holds the server's per-id
     * details, and message copies errMsg unchanged.
     */
    public class AntiStopResult {
        public int successCount;

        public int failCount;

        public List<BatchAntiStopUpdateResponse.FailuresBean> failures;

        public String message;
    }

    private Gson gson = new Gson();

    private String planId;

    private String groupId;

    /**
     * Created lazily by getResult; the callbacks post straight into this field, so getResult has
     * to be called before a response arrives.
     */
    private MutableLiveData<AntiStopResult> result;

    public AntiStopBidViewModel(@NonNull Application application) {
        super(application);
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public MutableLiveData<AntiStopResult> getResult() {
        if (result == null) {
            result = new MutableLiveData<>();
        }
        return result;
    }

    /**
     * The price is sent as given in a one-element array, so set planId and groupId before calling.
     */
    public void updatePrice(String price) {

        BatchUpdateApi service = RetrofitManager.get().create
                (TAG, BatchUpdateApi.class);
        Chx<BatchAntiStopUpdateResponse> call = service.updateKeywords
                (buildPriceBody(price));
        call.enqueue(new ChxCallback<BatchAntiStopUpdateResponse>() {
                         @Override
                         protected void onResponse
                                 (ChxCall<BatchAntiStopUpdateResponse> call, Response<BatchAntiStopUpdateResponse>
                                         resp) {
                             BatchAntiStopUpdateResponse response = resp.body();
                             if (response == null) {
                                 return;
                             }
                             // An error response that should show its message is filled in from
                             // its raw json by the parser, and processing goes on to build a
                             // result from it. An error that should not show a message ends here
                             // with nothing posted. Parser exceptions are only printed.
                             if (response.isError) {
                                 if (!response.isShowMsg) {
                                     return;
                                 }
                                 try {
                                     BatchAntiStopUpdateParser.parseBatchAntiStopUpdate(response.json, response);
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                             }

                             // Keyword ids ["a","b"] with fail ids ["c"] give successCount 2 and
                             // failCount 1.
                             AntiStopResult antiStopResult = new AntiStopResult();
                             antiStopResult.successCount = response.getData().getKeywordIds().size();
                             antiStopResult.failCount = response.getData().getFailKeywordIds().size();
                             antiStopResult.failures = response.getData().getFailuresBeans();
                             antiStopResult.message = response.errMsg;

                             // The change message carries this view model's planId and the
                             // submitted price as single-element lists. The status refresh then
                             // holds back the result until fresh statuses are known.
                             if (antiStopResult.successCount > 0) {
                                 EventBus.getDefault().post(new AntiStopChangedMessage().setType
                                         ("bid").setIds(Collections.singletonList
                                                 (planId)).setPrice
                                         (Collections.singletonList
                                                 (price)));

                                 refreshStatus(response.getData().getKeywordIds(), antiStopResult);
                             } else {
                                 result.postValue(antiStopResult);
                             }

                         }
                     }
        );
    }

    /**
     * The result parameter shadows the field, which is why the callback posts through
     * AntiStopBidViewModel.this.result. On an empty or error status response nothing is posted, so
     * observers see no result for that update.
     */
    private void refreshStatus(List<String> ids, AntiStopResult result) {
        StatusApi service = RetrofitManager.get().create(TAG, StatusApi.class);
        Chx<GetPlanStatusResponse> call = service.getKeywordStatus
                (gson.toJson(ids));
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

                             // The "edit" message with refreshed statuses goes out before
                             // observers receive the earlier counts.
                             EventBus.getDefault().post(new AntiStopChangedMessage().setType("edit").setPlans(response.getData()));
                             AntiStopBidViewModel.this.result.postValue(result);
                         }
                     }
        );
    }

    /**
     * Builds JSON array text holding one object with id, groupId and price. A put failure is
     * printed and the array is returned as built so far, possibly "[]".
     */
    private String buildPriceBody(String price) {
        JSONArray jsonArray = new JSONArray();

        try {
            JSONObject object = new JSONObject();
            object.put("id", planId);
            object.put("groupId", groupId);
            object.put("price", price);

            jsonArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonArray.toString();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels every request this class created, since each service is created with the same
        // TAG.
        RetrofitManager.get().cancelRequestByTag(TAG);
    }

}
