/*
 * Manages plan selection and batch status changes for a list of plans taken from the cache. The
 * list is shown as a single PagedList page. Selection is held in each plan's isSelect flag, with a
 * separately kept selectedCount. batchUpdateStatus sends only the selected plans. It then narrows
 * planList to the plans that failed, other than code "30101", and posts events for deleted and
 * edited plans. Observers tell results apart by the status string. It is the requested status for
 * the update summary, "-3" for a selection count, and "-2" with no counts. getResultLiveData must
 * be called before any select or update method, since they use the field directly.
 */
package com.dalrevex.dj.managerPutIn.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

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
import com.dalrevex.dj.managerPutIn.response.PlanResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class PlanViewModel extends AndroidViewModel {

    private static final String TAG = "com.dalrevex.dj.managerPutIn.f.g";
    /**
     * Holds the same objects the cache held, since addAll copies references, so flag changes here
     * also show on those objects.
     */
    private List<PlanResponse.Data> planList;
    /**
     * Kept by hand rather than counted from the isSelect flags; select, deselect, selectAll,
     * setSelectedCount and the update callback each rewrite it.
     */
    private int selectedCount = 0;
    private Gson gson = new Gson();

    private MutableLiveData<UpdateResult> resultLiveData;

    /**
     * The constructors leave the counts they don't take at zero.
     */
    public static class UpdateResult {
        public String status;
        public int successCount;
        public int failCount;
        public int selectedCount;
        public int ignoredCount;

        public UpdateResult(String status) {
            this.status = status;
        }

        public UpdateResult(String status, int selectedCount) {
            this.status = status;
            this.selectedCount = selectedCount;
        }

        public UpdateResult(String status, int successCount, int failCount) {
            this.status = status;
            this.successCount = successCount;
            this.failCount = failCount;
        }

        /**
         * Counts failures with code "30101"; filterFailures drops those same plans, and
         * notifyDeletedPlans reports their ids.
         */
        void applyFailures(List<BatchUpdateResponse.failuresBean> failures) {
            ignoredCount = 0;
            for (BatchUpdateResponse.failuresBean failure : failures) {
                if ("30101".equals(failure.code)) {
                    ignoredCount++;
                }
            }
        }
    }

    public PlanViewModel(@NonNull Application application) {
        super(application);

        List<PlanResponse.Data> cachedPlans = (List<PlanResponse.Data>) CacheManager.getInstance().get("tag_plan");
        CacheManager.getInstance().remove("tag_plan");
        // A missing entry gives an empty plan list.
        if (cachedPlans == null) {
            cachedPlans = new ArrayList<>();
        }
        planList = new ArrayList<>();
        planList.addAll(cachedPlans);

        // Clears every flag so the starting selection matches selectedCount's initial zero.
        clearSelection();
    }

    private void clearSelection() {
        for (PlanResponse.Data item : planList) {
            item.isSelect = false;
        }
    }

    ////////////////////////////////////////////
    // public
    ////////////////////////////////////////////

    public MutableLiveData<UpdateResult> getResultLiveData() {
        if (resultLiveData == null) {
            resultLiveData = new MutableLiveData<>();
        }
        return resultLiveData;
    }

    /**
     * Each override hands straight to the base class implementation and starts no loading of its
     * own.
     */
    private PagedList.BoundaryCallback<PlanResponse.Data> boundaryCallback = new PagedList.BoundaryCallback<PlanResponse.Data>() {
        @Override
        public void onItemAtEndLoaded(@NonNull PlanResponse.Data itemAtEnd) {
            loadEnd(itemAtEnd);
        }

        @Override
        public void onItemAtFrontLoaded(@NonNull PlanResponse.Data itemAtFront) {
            loadFront(itemAtFront);
        }

        @Override
        public void onZeroItemsLoaded() {
            super.onZeroItemsLoaded();
        }

        public void loadFront(@NonNull PlanResponse.Data itemAtFront) {
            super.onItemAtFrontLoaded(itemAtFront);
        }

        public void loadEnd(@NonNull PlanResponse.Data itemAtEnd) {
            super.onItemAtEndLoaded(itemAtEnd);
        }
    };

    private PageKeyedDataSource<Integer, PlanResponse.Data> pageKeyedSource
            = new PageKeyedDataSource<Integer, PlanResponse.Data>() {
        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, PlanResponse.Data> callback) {
            // The page is built from planItem.clone() results rather than the planList objects,
            // and it holds every plan at once, ignoring the requested load size.
            List<PlanResponse.Data> datas = new ArrayList<>();
            for (PlanResponse.Data planItem : planList) {
                datas.add(planItem.clone());
            }
            // loadAfter and loadBefore below never call their callbacks, so this initial page is
            // all the list ever receives.
            callback.onResult(datas, 0, 1);
        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, PlanResponse.Data> callback) {
        }

        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, PlanResponse.Data> callback) {
        }
    };

    private DataSource.Factory<Integer, PlanResponse.Data> pagingFactory =
            new DataSource.Factory<Integer, PlanResponse.Data>() {
                @NonNull
                @Override
                public DataSource<Integer, PlanResponse.Data> create() {
                    // Every call returns the one pageKeyedSource field, not a new source.
                    return pageKeyedSource;
                }
            };

    public LiveData<PagedList<PlanResponse.Data>> getPagedPlans() {
        // Each call builds a new LiveData. The size hints of 10 do not limit anything, since
        // loadInitial returns all plans.
        PagedList.Config pageConfig = new PagedList.Config.Builder().setInitialLoadSizeHint(10).setPageSize(10).setEnablePlaceholders(false).build();
        return new LivePagedListBuilder<>(pagingFactory, pageConfig)
                .setBoundaryCallback(boundaryCallback)
                .build();
    }

    public int getPlanCount() {
        return planList.size();
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public List<String> getSelectedPlanIds() {
        List<String> selectedIds = new ArrayList<>();
        for (PlanResponse.Data item : planList) {
            if (item.isSelect) {
                // Ids of flagged plans in planList order; empty when nothing is flagged.
                selectedIds.add(item.ad_plan_id);
            }
        }
        return selectedIds;
    }

    public void selectAll(boolean selectedAll) {
        for (PlanResponse.Data item : planList) {
            item.isSelect = selectedAll;
        }

        if (selectedAll) {
            // The count becomes the list size or zero, matching the flags just set; a "-3" result
            // carries it.
            selectedCount = planList.size();
        } else {
            selectedCount = 0;
        }
        resultLiveData.postValue(new UpdateResult("-3", selectedCount));
    }

    /**
     * Each matching plan adds one, even if it was already selected, so selecting the same id twice
     * raises the count by two. An unknown id leaves the count unchanged. A plan with a null
     * ad_plan_id throws NullPointerException.
     */
    public void selectPlan(String id) {
        for (PlanResponse.Data item : planList) {
            if (item.ad_plan_id.equals(id)) {
                item.isSelect = true;
                selectedCount++;
            }
        }
        // An empty list forces the count back to zero, whatever it held.
        if (planList.size() == 0) {
            selectedCount = 0;
        }

        resultLiveData.postValue(new UpdateResult("-3", selectedCount));
    }

    /**
     * Each matching plan subtracts one, even if it was not selected, so the count can drop below
     * the real number of flagged plans, or below zero.
     */
    public void deselectPlan(String id) {
        for (PlanResponse.Data item : planList) {
            if (item.ad_plan_id.equals(id)) {
                item.isSelect = false;
                selectedCount--;
            }
        }
        if (planList.size() == 0) {
            selectedCount = 0;
        }

        resultLiveData.postValue(new UpdateResult("-3", selectedCount));
    }

    /**
     * Keeps, in failure order, each plan whose id fails with a code other than "30101". Example:
     * plans [A,B,C] with failures [{C,"x"},{A,"30101"}] leave [C]. If the same id appears twice in
     * failures, that plan is added twice. With no failures, the list is emptied.
     */
    public void filterFailures(List<BatchUpdateResponse.failuresBean> failures) {
        if (failures.size() == 0) {
            planList = new ArrayList<>();
            return;
        }

        List<PlanResponse.Data> newPlanList = new ArrayList<>();
        for (BatchUpdateResponse.failuresBean failureItem : failures) {
            for (PlanResponse.Data planItem : planList) {
                // Keep failures except for code 30101.
                if (planItem.ad_plan_id.equals(failureItem.id) && !"30101".equals(failureItem.code)) {
                    newPlanList.add(planItem);
                    break;
                }
            }
        }
        planList = new ArrayList<>();
        planList.addAll(newPlanList);
        // The remaining plans were selected and the update failed.
    }

    /**
     * Only plans flagged in planList are sent. setValue must run on the main thread, so this
     * callback relies on being delivered there.
     */
    public void batchUpdateStatus(String status) {
        RetrofitManager.get().create(TAG, BatchUpdateApi.class)
                .updateCampaigns(buildStatusJson(status))
                .enqueue(new ChxCallback<BatchUpdateResponse>() {
                    @Override
                    protected void onResponse(ChxCall<BatchUpdateResponse> call, Response<BatchUpdateResponse> response) {
                        BatchUpdateResponse result = response.body();
                        if (result == null) {
                            return;
                        }

                        // On an error, planList and the selection stay as they were, and no result
                        // is posted.
                        if (result.isError) {
                            if (result.isShowMsg) {
                                ToastManager.getInstance().show(result.errMsg);
                            }
                        } else {
                            // The first value observers see carries the requested status and the
                            // success and failure counts.
                            UpdateResult updateResult = new UpdateResult(status,
                                    result.getData().getSuccess().size(),
                                    result.getData().getFailures().size());
                            updateResult.applyFailures(result.getData().getFailures());
                            resultLiveData.setValue(updateResult);

                            // Drop the updated plans,
                            // keeping the ones that failed.
                            filterFailures(result.getData().getFailures());
                            notifyDeletedPlans(result.getData().getFailures());

                            // The count is set to the list size rather than recounted from the
                            // flags.
                            selectedCount = planList.size();
                            resultLiveData.setValue(new UpdateResult("-3", selectedCount));

                            // For status "-1", the success ids go out as a delete event, and "-2"
                            // follows at once with no status lookup.
                            if (status.equals("-1")) {
                                EventBus.getDefault().post(new PlanChangedMessage().setType("delete").setIds(result.getData().getSuccess()));
                                resultLiveData.setValue(new UpdateResult("-2"));
                            } else {
                                // The status lookup posts "-2" when it succeeds. When there were
                                // failures, "-2" is also set here, so observers can receive it
                                // twice.
                                notifyPlansEdited(result.getData().getSuccess());

                                if (result.getData().getFailures().size() != 0) {
                                    resultLiveData.setValue(new UpdateResult("-2"));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Posts one delete event holding the ids that failed with "30101"; nothing is posted when
     * there are none.
     */
    public void notifyDeletedPlans(List<BatchUpdateResponse.failuresBean> failures) {
        List<String> ids = new ArrayList<>();
        for (BatchUpdateResponse.failuresBean item : failures) {
            if ("30101".equals(item.code)) {
                ids.add(item.id);
            }
        }
        if (ids.size() > 0) {
            EventBus.getDefault().post(new PlanChangedMessage().setType("delete").setIds(ids));
        }
    }

    ////////////////////////////////////////////
    // private
    ////////////////////////////////////////////
    private void notifyPlansEdited(List<String> ids) {
        // With no successful ids, no lookup is sent and no "-2" comes from this path.
        if (ids.size() == 0) {
            return;
        }

        // Sends the ids as a Gson JSON array; only a non-error reply posts the edit event and then
        // "-2".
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
                            resultLiveData.postValue(new UpdateResult("-2"));
                        }
                    }
                });
    }

    /**
     * Example: selected plans p1 and p3 with status "1" give
     * [{"planId":"p1","status":"1","type":"2"},{"planId":"p3",…}]. With nothing selected the
     * request carries "[]". An item that throws is printed and skipped.
     */
    private String buildStatusJson(String targetStatus) {
        JSONArray json = new JSONArray();
        for (int i = 0; i < planList.size(); i++) {
            if (planList.get(i).isSelect) {
                try {
                    JSONObject attrsJson = new JSONObject();
                    attrsJson.put("planId", planList.get(i).ad_plan_id);
                    attrsJson.put("status", targetStatus);
                    attrsJson.put("type", "2");
                    json.put(attrsJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
