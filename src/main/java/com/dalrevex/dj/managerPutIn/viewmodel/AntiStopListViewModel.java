/*
 * Loads the full keyword list from the server and serves it to the screen as a single-page
 * PagedList, sorted and filtered by ResultFilter using offset, planIds and adGroupIds. The remote
 * list's data source fetches through loadList, caches the raw result in items and the filtered
 * result in pagedItems. The local list's data source refilters the cached items without a request.
 * Each factory hands back one fixed data source, and neither source loads pages before or after
 * the first. Changes broadcast as AntiStopChangedMessage are applied to the cached items through
 * onAntiStopChanged.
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

import com.dalrevex.common_api.retrofit.RetrofitManager;
import com.dalrevex.common_api.retrofit.adapter.ChxCall;
import com.dalrevex.common_api.retrofit.callback.ChxCallback;
import com.dalrevex.dj.business_api.view.toast.ToastManager;
import com.dalrevex.dj.managerPutIn.api.ListApi;
import com.dalrevex.dj.managerPutIn.message.AntiStopChangedMessage;
import com.dalrevex.dj.managerPutIn.response.AntiStopResponse;
import com.dalrevex.dj.managerPutIn.schedule.ChangeApplier;
import com.dalrevex.dj.managerPutIn.schedule.ResultFilter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AntiStopListViewModel extends AndroidViewModel {
    private static final String TAG = "com.dalrevex.dj.managerPutIn.f.b";
    /**
     * Full unfiltered list from the last load; it stays null until loadList first returns.
     * getItems hands out this same list, not a copy.
     */
    private List<AntiStopResponse.Data> items;
    /**
     * Starts true and turns false once loadList gets its first response or failure.
     */
    private boolean firstPage = true;
    private int offset = 0;
    /**
     * setPlanIds and setAdGroupIds store the caller's list itself, so reset clears that same list
     * in place.
     */
    private List<Integer> planIds = new ArrayList<>();
    private List<Integer> adGroupIds = new ArrayList<>();

    public AntiStopListViewModel(@NonNull Application application) {
        super(application);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPlanIds(List<Integer> planIds) {
        this.planIds = planIds;
    }

    public void setAdGroupIds(List<Integer> adGroupIds) {
        this.adGroupIds = adGroupIds;
    }

    /**
     * Returns a new empty list when nothing has loaded yet, without storing it.
     */
    public List<AntiStopResponse.Data> getItems() {
        if (items == null) return new ArrayList<>();
        return items;
    }

    /**
     * Creates pagedItems on demand so callers never receive null; the count getter below does the
     * same.
     */
    public List<AntiStopResponse.Data> getPagedItems() {
        if (pagedItems == null) pagedItems = new ArrayList<>();
        return pagedItems;
    }

    public int getPagedItemCount() {
        if (pagedItems == null) pagedItems = new ArrayList<>();
        return pagedItems.size();
    }

    /**
     * Clears offset and both filters but keeps items, pagedItems and firstPage, so a following
     * local list refilters the cached data.
     */
    public void reset() {
        offset = 0;
        planIds.clear();
        adGroupIds.clear();
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public boolean hasOffset() {
        return offset > 0;
    }

    /**
     * A filter counts as set only when its list is non-empty and its first id is not -1. For
     * example, planIds [-1] with adGroupIds [] gives false, while planIds [5] gives true.
     */
    public boolean hasFilter() {
        boolean a = planIds.size() > 0 && planIds.get(0) != -1;
        boolean b = adGroupIds.size() > 0 && adGroupIds.get(0) != -1;
        return a || b;
    }

    /**
     * Every call to create returns the one remoteDataSource held in the field rather than a new
     * instance. The field is read only when create runs, after construction.
     */
    private DataSource.Factory<Integer, AntiStopResponse.Data> remoteFactory = new DataSource.Factory<Integer, AntiStopResponse.Data>() {
        @NonNull
        @Override
        public DataSource<Integer, AntiStopResponse.Data> create() {
            return remoteDataSource;
        }
    };

    private DataSource.Factory<Integer, AntiStopResponse.Data> localFactory = new DataSource.Factory<Integer, AntiStopResponse.Data>() {
        @NonNull
        @Override
        public DataSource<Integer, AntiStopResponse.Data> create() {
            return localDataSource;
        }
    };

    /**
     * Each hook forwards to the PagedList.BoundaryCallback default, which does nothing, so
     * reaching either end of the list starts no load.
     */
    private PagedList.BoundaryCallback<AntiStopResponse.Data> boundaryCallback = new PagedList.BoundaryCallback<AntiStopResponse.Data>() {
        @Override
        public void onZeroItemsLoaded() {
            super.onZeroItemsLoaded();
        }

        public void loadPrevious(@NonNull AntiStopResponse.Data itemAtFront) {
            super.onItemAtFrontLoaded(itemAtFront);
        }

        @Override
        public void onItemAtFrontLoaded(@NonNull AntiStopResponse.Data itemAtFront) {
            loadPrevious(itemAtFront);
        }

        public void loadNext(@NonNull AntiStopResponse.Data itemAtEnd) {
            super.onItemAtEndLoaded(itemAtEnd);
        }

        @Override
        public void onItemAtEndLoaded(@NonNull AntiStopResponse.Data itemAtEnd) {
            loadNext(itemAtEnd);
        }
    };

    /**
     * Builds a new LiveData over remoteFactory on every call, with pages of 10 and no
     * placeholders; loading it fetches from the server.
     */
    public LiveData<PagedList<AntiStopResponse.Data>> getRemotePagedList() {
        PagedList.Config config = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(10)
                .setPageSize(10)
                .setEnablePlaceholders(false)
                .build();
        return new LivePagedListBuilder<>(remoteFactory, config)
                .setBoundaryCallback(boundaryCallback)
                .build();
    }

    /**
     * Same setup over localFactory, so the list is rebuilt from the cached items and the current
     * filters without a request.
     */
    public LiveData<PagedList<AntiStopResponse.Data>> getLocalPagedList() {
        PagedList.Config config = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(10)
                .setPageSize(10)
                .setEnablePlaceholders(false)
                .build();
        return new LivePagedListBuilder<>(localFactory, config)
                .setBoundaryCallback(boundaryCallback)
                .build();
    }


    private PageKeyedDataSource<Integer, AntiStopResponse.Data> remoteDataSource = new PageKeyedDataSource<Integer, AntiStopResponse.Data>() {
        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, AntiStopResponse.Data> callback) {
            loadList(list -> fillInitial(callback, list));
        }

        // Caches the raw list in items, filters it with the current offset and filters into
        // pagedItems, and hands that result to paging with previous key 0 and next key 1.
        private void fillInitial(@NonNull LoadInitialCallback callback, List list) {
            AntiStopListViewModel.this.items = list;
            AntiStopListViewModel.this.pagedItems = ResultFilter.sortAndFilter(
                    items,
                    offset,
                    planIds,
                    adGroupIds);
            callback.onResult(pagedItems, 0, 1);
        }

        // Loads nothing; the whole filtered result is delivered by loadInitial.
        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, AntiStopResponse.Data> callback) {

        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, AntiStopResponse.Data> callback) {

        }
    };

    private PageKeyedDataSource<Integer, AntiStopResponse.Data> localDataSource = new PageKeyedDataSource<Integer, AntiStopResponse.Data>() {
        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, AntiStopResponse.Data> callback) {
            // Reuses items from the last remote load, so filter changes take effect without a new
            // request.
            pagedItems = ResultFilter.sortAndFilter(
                    items,
                    offset,
                    planIds,
                    adGroupIds);
            callback.onResult(pagedItems, 0, 1);
        }

        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, AntiStopResponse.Data> callback) {

        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, AntiStopResponse.Data> callback) {

        }
    };
    /**
     * Declared after the data sources but initialised with the other fields, before any
     * loadInitial runs.
     */
    private List<AntiStopResponse.Data> pagedItems = new ArrayList<>();

    /**
     * Each branch below calls callback once: with the server data on success, or with a copy of
     * the cached items otherwise.
     */
    private void loadList(ResponseCallback callback) {
        RetrofitManager.get().create(TAG, ListApi.class)
                .getKeywordList()
                .execute(new ChxCallback<AntiStopResponse>() {
                    @Override
                    protected void onResponse(ChxCall<AntiStopResponse> call, Response<AntiStopResponse> response) {
                        firstPage = false;
                        AntiStopResponse body = response.body();
                        // On a null body or an error body a copy of the cached items is passed on.
                        if (body == null) {
                            callback.onResponse(new ArrayList<>(AntiStopListViewModel.this.getItems()));
                            return;
                        }
                        if (body.isError) {
                            if (body.isShowMsg) {
                                ToastManager.getInstance().show(body.errMsg);
                            }
                            callback.onResponse(new ArrayList<>(AntiStopListViewModel.this.getItems()));
                            return;
                        }
                        callback.onResponse(body.getData());
                    }

                    @Override
                    protected void onFailure(ChxCall<AntiStopResponse> call, Throwable e) {
                        super.onFailure(call, e);
                        firstPage = false;
                        // On failure a copy of the cached items is passed on, so the next
                        // filter pass runs over the whole list.
                        callback.onResponse(new ArrayList<>(AntiStopListViewModel.this.getItems()));
                    }
                });
    }

    /**
     * Applies the message to items in place, so the change reaches the screen only when a list is
     * next built from items.
     */
    public void onAntiStopChanged(AntiStopChangedMessage message) {
        ChangeApplier.applyAntiStopChange(message, items);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels every request still running under TAG.
        RetrofitManager.get().cancelRequestByTag(TAG);
    }

    public interface ResponseCallback {
        void onResponse(List<AntiStopResponse.Data> response);
    }
}
