/*
 * Keeps the filter selections of a plan list screen, fetches the matching plans over the network
 * and feeds them to paged lists. getPlanPagedList builds a list whose data source fetches with the
 * current filters and blocks until the reply arrives. getRefreshPagedList builds one that only
 * rebuilds from the plans already held. Both sources write planItems, the list handed to the
 * pager, while plans keeps the raw fetched list that onPlanChanged edits. Set the filters before
 * building a list, since requestPlans reads them only at fetch time.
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
import java.util.concurrent.CountDownLatch;

import retrofit2.Response;

/**
 * Description：计划列表页的数据源。<br>
 */
public class PlanListViewModel extends AndroidViewModel {
    private static final String TAG = PlanListViewModel.class.getName();

    /**
     * Starts true and is cleared by the first finished fetch, whether it succeeded or not; the
     * screen can set it again through setFirstLoad.
     */
    private boolean firstLoad = true;
    private static final Gson gson = new Gson();

    private int filterType = 0;
    private List<Integer> statusFilters = new ArrayList<>();
    private List<Integer> deviceFilters = new ArrayList<>();
    private List<Integer> dateRangeTypes = new ArrayList<>();
    private List<Integer> typeFilters = new ArrayList<>();
    /**
     * Stays null until the first fetch returns; getPlans hides that by returning a fresh empty
     * list.
     */
    private List<PlanResponse.Data> plans; // 远程获取
    /**
     * Hands back the same syncDataSource instance on each create call rather than building a new
     * one.
     */
    private DataSource.Factory<Integer, PlanResponse.Data> planSourceFactory = new DataSource.Factory<Integer, PlanResponse.Data>() {
        @Override
        @NonNull
        public DataSource<Integer, PlanResponse.Data> create() {
            return syncDataSource;
        }
    };
    /**
     * Hands back the same asyncDataSource instance on each create call, so a refresh list never
     * touches the network.
     */
    private DataSource.Factory<Integer, PlanResponse.Data> refreshSourceFactory = new DataSource.Factory<Integer, PlanResponse.Data>() {
        @Override
        @NonNull
        public DataSource<Integer, PlanResponse.Data> create() {
            return asyncDataSource;
        }
    };
    /**
     * Every override only calls the superclass, so reaching either end of the list or loading
     * nothing triggers no extra fetch.
     */
    private PagedList.BoundaryCallback<PlanResponse.Data> boundaryCallback = new PagedList.BoundaryCallback<PlanResponse.Data>() {
        @Override
        public void onItemAtEndLoaded(@NonNull PlanResponse.Data itemAtEnd) {
            super.onItemAtEndLoaded(itemAtEnd);
        }

        @Override
        public void onItemAtFrontLoaded(@NonNull PlanResponse.Data itemAtFront) {
            super.onItemAtFrontLoaded(itemAtFront);
        }

        @Override
        public void onZeroItemsLoaded() {
            super.onZeroItemsLoaded();
        }
    };
    /**
     * Loads everything as one page: the initial result has no previous key and 1 as the next key,
     * and loadBefore and loadAfter do nothing, so no further pages are ever filled.
     */
    private PageKeyedDataSource<Integer, PlanResponse.Data> syncDataSource = new PageKeyedDataSource<Integer, PlanResponse.Data>() {

        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, PlanResponse.Data> callback) {
            // The latch makes loadInitial wait until requestPlans has reported back, so the pager
            // gets its result within this call even if the reply comes on another thread. If the
            // waiting thread is interrupted, the stack trace is printed and the method returns
            // without a result.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            requestPlans(new PlanListCallback() {
                @Override
                public void onResponse(final List<PlanResponse.Data> p) {
                    plans = p;
                    // planItems is rebuilt from plans through ResultFilter.copyPlans, and that
                    // list, not plans itself, goes to the pager.
                    planItems = ResultFilter.copyPlans(plans);
                    callback.onResult(planItems, 0, 1);
                    countDownLatch.countDown();
                }
            });
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, PlanResponse.Data> callback) {

        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, PlanResponse.Data> callback) {

        }
    };
    /**
     * Makes no network call: it rebuilds planItems from the plans already fetched, so a refresh
     * list shows the last fetched data again, for example after onPlanChanged has edited plans.
     */
    private PageKeyedDataSource<Integer, PlanResponse.Data> asyncDataSource = new PageKeyedDataSource<Integer, PlanResponse.Data>() {

        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, PlanResponse.Data> callback) {
            planItems = ResultFilter.copyPlans(plans);
            callback.onResult(planItems, 0, 1);
        }

        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, PlanResponse.Data> callback) {

        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, PlanResponse.Data> callback) {

        }


    };

    /**
     * Integer arrays read from resources in the constructor; only deviceMapper[2] and
     * dateMapper[1] are used, as marker values in the filter setters.
     */
    private int[] dateMapper;
    private int[] deviceMapper;
    private List<PlanResponse.Data> planItems = new ArrayList<>();

    public PlanListViewModel(@NonNull Application application) {
        super(application);
        dateMapper = application.getResources().getIntArray(R.array.pi_grid_data_date_mapper);
        deviceMapper = application.getResources().getIntArray(R.array.pi_grid_select_device_mapper);
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setStatusFilters(List<Integer> statusFilters) {
        this.statusFilters = statusFilters;
    }

    public void setDeviceFilters(List<Integer> deviceFilters) {
        this.deviceFilters = deviceFilters;
        // A first device filter equal to deviceMapper[2] also drops the type filter through
        // clearDefaultTypeFilters.
        if (deviceFilters.size() > 0 && deviceFilters.get(0) == deviceMapper[2]) {
            this.clearDefaultTypeFilters();
        }
    }

    public void setDateRangeTypes(List<Integer> dateRangeTypes) {
        this.dateRangeTypes = dateRangeTypes;
    }

    /**
     * Returns the first selected range, or 0 when none is set; requestPlans also falls back to
     * offset 0 for both dates when the list is empty.
     */
    public int getDateRangeType() {
        if (dateRangeTypes.size() == 0) {
            return 0;
        }
        return dateRangeTypes.get(0);
    }

    public void setTypeFilters(List<Integer> typeFilters) {
        this.typeFilters = typeFilters;
    }

    /**
     * Clears the type filters only when their first entry equals dateMapper[1], and leaves a null
     * or empty list alone. The clear empties the very list passed to setTypeFilters, since the
     * field holds that same reference; any exception is swallowed.
     */
    public void clearDefaultTypeFilters() {
        if (typeFilters == null) {
            return;
        }
        if (typeFilters.size() == 0) {
            return;
        }
        try {
            if (this.typeFilters.get(0) == dateMapper[1]) {
                this.typeFilters.clear();
            }
        } catch (Exception e) {
        }
    }

    public List<PlanResponse.Data> getPlans() {
        if (plans == null) {
            return new ArrayList<>();
        }
        return plans;
    }

    /**
     * Replaces a null planItems with an empty list so callers never get null; getPlanItemCount
     * does the same before counting.
     */
    public List<PlanResponse.Data> getPlanItems() {
        if (planItems == null) {
            planItems = new ArrayList<>();
        }
        return planItems;
    }

    public int getPlanItemCount() {
        if (planItems == null) {
            planItems = new ArrayList<>();
        }
        return planItems.size();
    }

    /**
     * Clears the lists in place, so a list handed in through a setter is emptied for its owner
     * too.
     */
    public void resetFilters() {
        filterType = 0;
        statusFilters.clear();
        deviceFilters.clear();
        dateRangeTypes.clear();
        typeFilters.clear();
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    /**
     * A filter type of 0 or below counts as no type filter.
     */
    public boolean hasFilterType() {
        return filterType > 0;
    }

    /**
     * Only the first entry of each list is checked, and -1 there means no selection; for example
     * statusFilters [-1] with deviceFilters [3] gives true.
     */
    public boolean hasStatusOrDeviceFilter() {
        boolean hasStatusFilter = statusFilters.size() > 0 && statusFilters.get(0) != -1;
        boolean hasDeviceFilter = deviceFilters.size() > 0 && deviceFilters.get(0) != -1;
        return hasStatusFilter || hasDeviceFilter;
    }

    /**
     * Here a first date range of 0 counts as unset while the type list uses -1, so dateRangeTypes
     * [0] with typeFilters [-1] gives false.
     */
    public boolean hasDateOrTypeFilter() {
        boolean hasDateRangeFilter = dateRangeTypes.size() > 0 && dateRangeTypes.get(0) != 0;
        boolean hasTypeFilter = typeFilters.size() > 0 && typeFilters.get(0) != -1;
        return hasDateRangeFilter || hasTypeFilter;
    }

    /**
     * Each call builds a new LiveData whose list, once observed, runs syncDataSource and so starts
     * a network fetch.
     */
    public LiveData<PagedList<PlanResponse.Data>> getPlanPagedList() {
        //根据配置，构建一个 PagedList 列表
        PagedList.Config.Builder builder = new PagedList.Config.Builder();
        // The size hints of 10 do not limit how many rows arrive, because the data source returns
        // the whole fetched list as one page.
        PagedList.Config pagedListConfig = builder.setInitialLoadSizeHint(10)//初始化加载的数量
                .setPageSize(10)//配置分页加载的数量
                .setEnablePlaceholders(false)//是否启用PlaceHolder，默认启用
                .build();
        LivePagedListBuilder<Integer, PlanResponse.Data> livePagedListBuilder = new LivePagedListBuilder<>(planSourceFactory, pagedListConfig)
                .setBoundaryCallback(boundaryCallback);
        return livePagedListBuilder.build();
    }

    /**
     * Same configuration as getPlanPagedList but backed by asyncDataSource, so observing it only
     * rebuilds from the held plans.
     */
    public LiveData<PagedList<PlanResponse.Data>> getRefreshPagedList() {
        //根据配置，构建一个 PagedList 列表
        PagedList.Config.Builder builder = new PagedList.Config.Builder();
        PagedList.Config pagedListConfig = builder.setInitialLoadSizeHint(10)//初始化加载的数量
                .setPageSize(10)//配置分页加载的数量
                .setEnablePlaceholders(false)//是否启用PlaceHolder，默认启用
                .build();
        LivePagedListBuilder<Integer, PlanResponse.Data> livePagedListBuilder = new LivePagedListBuilder<>(refreshSourceFactory, pagedListConfig)
                .setBoundaryCallback(boundaryCallback);
        return livePagedListBuilder.build();
    }

    /**
     * Sends the current filters to the list API and answers through callback: with the fetched
     * data on success, or with a copy of the current planItems on a null body, an error reply or a
     * failure.
     */
    private void requestPlans(final PlanListCallback callback) {
        // Records the request time in the shared cache under plan_updata_time before the call is
        // made.
        CacheManager.getInstance().putString("plan_updata_time", System.currentTimeMillis() + "");
        String listTypeString = String.valueOf(filterType);
        // Status and device filters go as JSON arrays, for example [1,2], while only the first
        // type filter is sent, as a plain string, or an empty string when none is set.
        String planStatusString = gson.toJson(statusFilters);
        String planDeviceTypeString = gson.toJson(deviceFilters);
        String planTypeString = "";
        if (typeFilters.size() > 0) {
            planTypeString += String.valueOf(typeFilters.get(0));
        }
        String beginTimeString = DataUtils.formatDaysAgo("yyyy-MM-dd", 0);
        String endTimeString = DataUtils.formatDaysAgo("yyyy-MM-dd", 0);
        // Range 1 passes offset 1 to formatDaysAgo for both ends, range 2 uses 7 for the start and
        // 0 for the end, and 0 or any other value keeps 0 for both; an empty dateRangeTypes throws
        // on get(0), which is caught, so offset 0 stays.
        try {
            if (dateRangeTypes.get(0) == 0) {
                beginTimeString = DataUtils.formatDaysAgo("yyyy-MM-dd", 0);
                endTimeString = DataUtils.formatDaysAgo("yyyy-MM-dd", 0);
            } else if (dateRangeTypes.get(0) == 1) {
                beginTimeString = DataUtils.formatDaysAgo("yyyy-MM-dd", 1);
                endTimeString = DataUtils.formatDaysAgo("yyyy-MM-dd", 1);
            } else if (dateRangeTypes.get(0) == 2) {
                beginTimeString = DataUtils.formatDaysAgo("yyyy-MM-dd", 7);
                endTimeString = DataUtils.formatDaysAgo("yyyy-MM-dd", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Creating the API with TAG ties this request to onCleared, which cancels by the same tag.
        ListApi api = RetrofitManager.get().create(TAG, ListApi.class);
        api.getCampaignList(
                listTypeString,
                planStatusString,
                planDeviceTypeString,
                planTypeString,
                beginTimeString,
                endTimeString
        ).execute(new ChxCallback<PlanResponse>() {
            @Override
            protected void onResponse(ChxCall<PlanResponse> call, Response<PlanResponse> resp) {
                // firstLoad drops to false on every reply, including null bodies and errors.
                firstLoad = false;
                final PlanResponse response = resp.body();
                // A null body or an error hands back the current planItems, as a failure does.
                if (response == null) {
                    // Answering with a copy of planItems lets the latch in syncDataSource count
                    // down while the list keeps its current rows.
                    callback.onResponse(new ArrayList<>(planItems));
                    return;
                }
                if (response.isError) {
                    if (response.isShowMsg) {
                        ToastManager.getInstance().show(response.errMsg);
                    }
                    callback.onResponse(new ArrayList<>(planItems));
                    return;
                }
                callback.onResponse(response.getData());
            }

            @Override
            protected void onFailure(ChxCall<PlanResponse> call, Throwable t) {
                super.onFailure(call, t);
                firstLoad = false;
                callback.onResponse(new ArrayList<>(planItems));
            }
        });
    }

    /**
     * Applies the change to the fetched plans only; planItems, and so a shown list, picks it up
     * once asyncDataSource rebuilds it for a refresh list.
     */
    public void onPlanChanged(PlanChangedMessage message) {
        ChangeApplier.applyPlanChange(message, plans);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        RetrofitManager.get().cancelRequestByTag(TAG);
    }

    /**
     * Single-method callback through which requestPlans reports its list to the data source
     * waiting on it.
     */
    public interface PlanListCallback {
        void onResponse(List<PlanResponse.Data> plans);
    }
}
