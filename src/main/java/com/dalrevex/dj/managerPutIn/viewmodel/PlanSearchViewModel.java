/*
 * Backs a plan search screen that keeps the full plan list, a keyword and several filter
 * selections, and exposes two paged LiveData lists built from the same filtered result. The source
 * behind getPlanPagedList first asks the server for plans, using the filter type, categories,
 * statuses, device and date range. It then replaces allPlans with the reply and filters by
 * keyword. The source behind getDatePagedList only refilters the list already held. The
 * constructor takes the keyword and plan list out of CacheManager and reads two integer resource
 * arrays, which setStatusIds and clearDefaultDevice compare against.
 */
package com.dalrevex.dj.managerPutIn.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.google.gson.Gson;
import com.dalrevex.base.DataUtils;
import com.dalrevex.common_api.pool.cache.CacheManager;
import com.dalrevex.common_api.retrofit.RetrofitManager;
import com.dalrevex.common_api.retrofit.adapter.ChxCall;
import com.dalrevex.common_api.retrofit.callback.ChxCallback;
import com.dalrevex.dj.business_api.view.toast.ToastManager;
import com.dalrevex.dj.managerPutIn.api.ListApi;
import com.dalrevex.dj.managerPutIn.message.PlanChangedMessage;
import com.dalrevex.dj.managerPutIn.response.PlanResponse;
import com.dalrevex.dj.managerPutIn.schedule.ChangeApplier;
import com.dalrevex.dj.managerPutIn.schedule.ResultFilter;
import com.dalrevex.dj.put_in_manager_module.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class PlanSearchViewModel extends AndroidViewModel {

    /**
     * Groups this ViewModel's network requests so onCleared can cancel them together.
     */
    private static final String REQUEST_TAG = "com.dalrevex.dj.managerPutIn.f.s";
    /**
     * Filled from the cache at construction, then replaced by the list from each server reply in
     * onInitialPlans.
     */
    private List<PlanResponse.Data> allPlans = new ArrayList<>();
    private int matchCount = 0;

    private int filterType = 0;
    /**
     * Each setter replaces the whole list object, so the caller's list is the one later read and,
     * for deviceIds, cleared.
     */
    private List<Integer> categoryIds = new ArrayList<>();
    private List<Integer> statusIds = new ArrayList<>();
    private List<Integer> dateRangeIds = new ArrayList<>();
    private List<Integer> deviceIds = new ArrayList<>();
    /**
     * Read once from resources in the constructor; only deviceMapper[2] and dateMapper[1] are
     * read.
     */
    private int[] dateMapper;
    private int[] deviceMapper;

    /**
     * Shared instance that turns the category and status id lists into JSON strings for the
     * request.
     */
    private static final Gson gson = new Gson();

    /**
     * Returns the one planDataSource, whose initial load goes to the network.
     */
    private DataSource.Factory<Integer, PlanResponse.Data> planFactory = new DataSource.Factory<Integer, PlanResponse.Data>() {
        @NonNull
        @Override
        public DataSource<Integer, PlanResponse.Data> create() {
            return planDataSource;
        }
    };


    /**
     * Returns the one dateDataSource, whose initial load only refilters allPlans.
     */
    private DataSource.Factory<Integer, PlanResponse.Data> dateFactory = new DataSource.Factory<Integer, PlanResponse.Data>() {
        @NonNull
        @Override
        public DataSource<Integer, PlanResponse.Data> create() {
            return dateDataSource;
        }
    };

    /**
     * Shared by both paged lists; each hook casts and forwards to the base class.
     */
    private PagedList.BoundaryCallback<PlanResponse.Data> boundaryCallback = new PagedList.BoundaryCallback() {
        @Override
        public void onZeroItemsLoaded() {
            super.onZeroItemsLoaded();
        }

        @Override
        public void onItemAtFrontLoaded(@NonNull Object itemAtFront) {
            notifyFrontLoaded((PlanResponse.Data) itemAtFront);
        }

        @Override
        public void onItemAtEndLoaded(@NonNull Object itemAtEnd) {
            notifyEndLoaded((PlanResponse.Data) itemAtEnd);
        }

        public void notifyFrontLoaded(@NonNull PlanResponse.Data itemAtFront) {
            super.onItemAtFrontLoaded(itemAtFront);
        }

        public void notifyEndLoaded(@NonNull PlanResponse.Data itemAtEnd) {
            super.onItemAtEndLoaded(itemAtEnd);
        }
    };

    private PageKeyedDataSource<Integer, PlanResponse.Data> planDataSource = new PageKeyedDataSource<Integer, PlanResponse.Data>() {
        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, PlanResponse.Data> callback) {
            // The page is delivered only when requestPlans calls back, on a reply, an error reply
            // or a failure.
            requestPlans(plans -> onInitialPlans(callback, plans));
        }

        private void onInitialPlans(@NonNull LoadInitialCallback callback, List plans) {
            // Replacing allPlans drops any change that onPlanChanged applied to the previous list.
            allPlans = plans;
            filteredPlans = buildFilteredPlans();
            callback.onResult(filteredPlans, 0, 1);
        }

        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, PlanResponse.Data> callback) {

        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, PlanResponse.Data> callback) {

        }
    };

    private PageKeyedDataSource<Integer, PlanResponse.Data> dateDataSource = new PageKeyedDataSource<Integer, PlanResponse.Data>() {
        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, PlanResponse.Data> callback) {
            // No request is made, so a new keyword or a change from onPlanChanged shows up without
            // a network round trip.
            filteredPlans = buildFilteredPlans();
            callback.onResult(filteredPlans, 0, 1);
        }

        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, PlanResponse.Data> callback) {

        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, PlanResponse.Data> callback) {

        }
    };


    private String keyword;
    private List<PlanResponse.Data> filteredPlans;

    public PlanSearchViewModel(@NonNull Application application) {
        super(application);
        keyword = (String) CacheManager.getInstance().get("Search_Success_Data");
        CacheManager.getInstance().remove("Search_Success_Data");
        List<PlanResponse.Data> plans = (List<PlanResponse.Data>) CacheManager.getInstance().get("tag_plan");
        CacheManager.getInstance().remove("tag_plan");

        // An empty string replaces null so that keyword.length() in filterByKeyword cannot throw.
        if (keyword == null) keyword = "";
        if (plans != null) {
            allPlans.addAll(plans);
        }
        filteredPlans = new ArrayList<>();

        dateMapper = application.getResources().getIntArray(R.array.pi_grid_data_date_mapper);
        deviceMapper = application.getResources().getIntArray(R.array.pi_grid_select_device_mapper);
    }

    public List<PlanResponse.Data> getFilteredPlans() {
        if (filteredPlans == null) filteredPlans = new ArrayList<>();
        return filteredPlans;
    }

    /**
     * With nothing selected this returns 0, the id that requestPlans maps to today's date for both
     * ends of the range.
     */
    public int getDateRangeId() {
        if (dateRangeIds.size() == 0) {
            return 0;
        }
        return dateRangeIds.get(0);
    }

    public void setDateRangeIds(List<Integer> dateRangeIds) {
        this.dateRangeIds = dateRangeIds;
    }

    public void setDeviceIds(List<Integer> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public void setCategoryIds(List<Integer> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setStatusIds(List<Integer> statusIds) {
        this.statusIds = statusIds;
        // This can clear the device selection, so calling setDeviceIds after setStatusIds would
        // put a cleared device back.
        if (statusIds.size() > 0 && statusIds.get(0) == deviceMapper[2]) {
            clearDefaultDevice();
        }
    }

    public void clearDefaultDevice() {
        if (deviceIds == null) {
            return;
        }
        if (deviceIds.size() == 0) {
            return;
        }
        // The list is cleared in place, which also empties the list object the caller passed to
        // setDeviceIds. Any exception is swallowed and leaves deviceIds as it was.
        try {
            if (deviceIds.get(0) == dateMapper[1]) {
                deviceIds.clear();
            }
        } catch (Exception e) {
        }
    }

    public boolean hasFilterType() {
        return filterType > 0;
    }

    public boolean hasSelectedIds() {
        // Device and date-range selections are ignored here; only categories and statuses count.
        boolean hasCategory = categoryIds.size() > 0 && categoryIds.get(0) != -1;
        boolean hasStatus = statusIds.size() > 0 && statusIds.get(0) != -1;
        return hasCategory || hasStatus;
    }

    public boolean isEmptyFilter() {
        // Only truly empty lists count. A list holding -1 is not empty here, even though
        // hasSelectedIds treats it as no selection.
        if (categoryIds.size() == 0 && statusIds.size() == 0 && deviceIds.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Each call builds a new LiveData, and every initial load of it sends a fresh request.
     */
    public LiveData<PagedList<PlanResponse.Data>> getPlanPagedList() {
        PagedList.Config config = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(10)
                .setPageSize(10)
                .setEnablePlaceholders(false)
                .build();
        LiveData<PagedList<PlanResponse.Data>> liveData = new LivePagedListBuilder<>(planFactory, config).setBoundaryCallback(boundaryCallback).build();
        return liveData;
    }

    public LiveData<PagedList<PlanResponse.Data>> getDatePagedList() {
        PagedList.Config config = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(10)
                .setPageSize(10)
                .setEnablePlaceholders(false)
                .build();
        LiveData<PagedList<PlanResponse.Data>> liveData = new LivePagedListBuilder<>(dateFactory, config).setBoundaryCallback(boundaryCallback).build();
        return liveData;
    }

    private List<PlanResponse.Data> buildFilteredPlans() {
        List<PlanResponse.Data> filtered = new ArrayList<>();
        if (allPlans == null) return filtered;
        filterByKeyword(allPlans, filtered);
        // Filter type and id lists are not applied locally; they only go to the server in
        // requestPlans.
        return ResultFilter.copyPlans(filtered);
    }

    private void filterByKeyword(List<PlanResponse.Data> source, List<PlanResponse.Data> result) {
        result.clear();
        matchCount = 0;
        // An empty keyword yields no plans and a count of 0.
        if (keyword.length() == 0) return;
        for (PlanResponse.Data data : source) {
            // This is a case-sensitive substring test, and each plan's ad_plan_name must be
            // non-null.
            if (data.ad_plan_name.contains(keyword)) {
                result.add(data);
                matchCount++;
            }
        }
    }

    /**
     * Receives the plan list that becomes allPlans in onInitialPlans.
     */
    public interface PlanCallback {
        void onResponse(List<PlanResponse.Data> plans);
    }

    private void requestPlans(PlanCallback callback) {
        // Example: filterType 2 becomes "2", and categoryIds [3,5] becomes "[3,5]". Of the devices
        // only the first id is sent, so [2,7] gives "2" and an empty list gives "".
        String filterTypeStr = String.valueOf(filterType);
        String categoryIdsStr = gson.toJson(categoryIds);
        String statusIdsStr = gson.toJson(statusIds);
        String deviceIdsStr = "";
        if (deviceIds.size() > 0) {
            deviceIdsStr += String.valueOf(deviceIds.get(0));
        }
        // Both dates start as today. They keep that value when dateRangeIds is empty, because
        // get(0) throws and the exception is caught and printed, and also when the id is not 0, 1
        // or 2. For id 2 the range starts seven days before today and ends today.
        String startDate = DataUtils.formatDaysAgo("yyyy-MM-dd", 0);
        String endDate = DataUtils.formatDaysAgo("yyyy-MM-dd", 0);
        try {
            if (dateRangeIds.get(0) == 0) {
                //当天
                startDate = DataUtils.formatDaysAgo("yyyy-MM-dd", 0);
                endDate = DataUtils.formatDaysAgo("yyyy-MM-dd", 0);
            } else if (dateRangeIds.get(0) == 1) {
                //前一天
                startDate = DataUtils.formatDaysAgo("yyyy-MM-dd", 1);
                endDate = DataUtils.formatDaysAgo("yyyy-MM-dd", 1);
            } else if (dateRangeIds.get(0) == 2) {
                //近七日
                startDate = DataUtils.formatDaysAgo("yyyy-MM-dd", 7);
                endDate = DataUtils.formatDaysAgo("yyyy-MM-dd", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is registered under REQUEST_TAG so that onCleared can cancel it.
        RetrofitManager.get().create(REQUEST_TAG, ListApi.class)
                .getCampaignList(filterTypeStr,
                        categoryIdsStr,
                        statusIdsStr,
                        deviceIdsStr,
                        startDate,
                        endDate).execute(new ChxCallback<PlanResponse>() {
            @Override
            protected void onResponse(ChxCall<PlanResponse> call, Response<PlanResponse> response) {
                PlanResponse plan = response.body();
                // A null body or an error reply keeps the current filtered result, as a failure
                // does, so loadInitial still delivers a page for this load.
                if (plan == null) {
                    // A new list is passed so that allPlans and filteredPlans do not end up as the
                    // same object.
                    callback.onResponse(new ArrayList<>(filteredPlans));
                    return;
                }
                if (plan.isError) {
                    // The server's message is shown only when the reply asks for it; the data
                    // handling is the same either way.
                    if (plan.isShowMsg) {
                        ToastManager.getInstance().show(plan.errMsg);
                    }
                    callback.onResponse(new ArrayList<>(filteredPlans));
                    return;
                }
                // The server's list becomes allPlans once it reaches onInitialPlans.
                callback.onResponse(plan.getData());
            }

            @Override
            protected void onFailure(ChxCall<PlanResponse> call, Throwable t) {
                // The base handling runs first, then loadInitial is completed with the kept
                // result.
                super.onFailure(call, t);
                //请求失败时沿用当前的筛选结果
                callback.onResponse(new ArrayList<>(filteredPlans));
            }
        });
    }

    public void onPlanChanged(PlanChangedMessage msg) {
        // Applies to allPlans, so either list shows the change on its next load until a server
        // reply replaces allPlans.
        ChangeApplier.applyPlanChange(msg, allPlans);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels any request still registered under REQUEST_TAG once the ViewModel is cleared.
        RetrofitManager.get().cancelRequestByTag(REQUEST_TAG);
    }
}
