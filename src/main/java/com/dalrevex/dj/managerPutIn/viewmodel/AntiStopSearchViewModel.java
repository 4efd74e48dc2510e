/*
 * Loads a keyword and an item list from a process-wide cache, filters the items by that keyword
 * and then through ResultFilter, and exposes the result as a paged LiveData list. The constructor
 * reads both cache entries and removes them, so they are used only once. getPagedList builds a
 * LivePagedListBuilder over a factory that returns the single pageDataSource. That source's
 * loadInitial rebuilds the result from the current keyword, filter type and id lists, and delivers
 * it as one page. The setters only store state, so new values take effect on the next initial
 * load.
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

import com.dalrevex.common_api.pool.cache.CacheManager;
import com.dalrevex.dj.managerPutIn.message.AntiStopChangedMessage;
import com.dalrevex.dj.managerPutIn.response.AntiStopResponse;
import com.dalrevex.dj.managerPutIn.schedule.ChangeApplier;
import com.dalrevex.dj.managerPutIn.schedule.ResultFilter;

import java.util.ArrayList;
import java.util.List;

public class AntiStopSearchViewModel extends AndroidViewModel {

    /**
     * Full, unfiltered list; it is never null after construction, and onAntiStopChanged changes it
     * in place.
     */
    private List<AntiStopResponse.Data> allItems;
    /**
     * Number of keyword matches from the last filter pass. It is counted before ResultFilter runs,
     * so it can differ from the size of the paged list.
     */
    private int matchCount = 0;

    private int filterType = 0;
    /**
     * A first element of -1 counts as no selection in hasSelectedIds.
     */
    private List<Integer> includeIds = new ArrayList<>();
    private List<Integer> excludeIds = new ArrayList<>();


    /**
     * Every create call hands back the same pageDataSource field instead of a new instance.
     */
    private DataSource.Factory<Integer, AntiStopResponse.Data> dataSourceFactory = new DataSource.Factory<Integer, AntiStopResponse.Data>() {
        @NonNull
        @Override
        public DataSource<Integer, AntiStopResponse.Data> create() {
            return pageDataSource;
        }
    };

    /**
     * Raw type, so each hook casts its Object argument before passing it to the base
     * implementation.
     */
    private PagedList.BoundaryCallback<AntiStopResponse.Data> boundaryCallback = new PagedList.BoundaryCallback() {
        @Override
        public void onZeroItemsLoaded() {
            super.onZeroItemsLoaded();
        }

        @Override
        public void onItemAtFrontLoaded(@NonNull Object itemAtFront) {
            notifyFrontLoaded((AntiStopResponse.Data) itemAtFront);
        }

        @Override
        public void onItemAtEndLoaded(@NonNull Object itemAtEnd) {
            notifyEndLoaded((AntiStopResponse.Data) itemAtEnd);
        }

        public void notifyFrontLoaded(@NonNull AntiStopResponse.Data itemAtFront) {
            super.onItemAtFrontLoaded(itemAtFront);
        }

        public void notifyEndLoaded(@NonNull AntiStopResponse.Data itemAtEnd) {
            super.onItemAtEndLoaded(itemAtEnd);
        }
    };

    private PageKeyedDataSource<Integer, AntiStopResponse.Data> pageDataSource = new PageKeyedDataSource<Integer, AntiStopResponse.Data>() {
        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, AntiStopResponse.Data> callback) {
            // Stored in the field so that getFilteredData returns what the last load produced.
            filteredData = buildResults();
            // The whole result is passed as a single page with previous key 0 and next key 1.
            // loadAfter never calls its callback, so the list holds only these items.
            callback.onResult(filteredData, 0, 1);
        }

        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, AntiStopResponse.Data> callback) {

        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, AntiStopResponse.Data> callback) {

        }
    };

    private String keyword;
    private List<AntiStopResponse.Data> filteredData;

    public AntiStopSearchViewModel(@NonNull Application application) {
        super(application);

        // The two values arrive through the cache and are removed right after reading. A second
        // instance therefore gets null and starts with an empty keyword and no items.
        keyword = (String) CacheManager.getInstance().get("Search_Success_Data");
        CacheManager.getInstance().remove("Search_Success_Data");
        List<AntiStopResponse.Data> items = (List<AntiStopResponse.Data>) CacheManager.getInstance().get("tag_anti_stop");
        CacheManager.getInstance().remove("tag_anti_stop");


        allItems = new ArrayList<>();
        // An empty string replaces null so that keyword.length() in filterByKeyword cannot throw.
        if (keyword == null) keyword = "";
        if (items != null) {
            // The elements go into a list this ViewModel owns, so onAntiStopChanged never changes
            // the cached list object.
            allItems.addAll(items);
        }
        filteredData = new ArrayList<>();
    }

    public List<AntiStopResponse.Data> getFilteredData() {
        if (filteredData == null) filteredData = new ArrayList<>();
        return filteredData;
    }

    public int getMatchCount() {
        return matchCount;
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

    public void setIncludeIds(List<Integer> includeIds) {
        this.includeIds = includeIds;
    }

    public void setExcludeIds(List<Integer> excludeIds) {
        this.excludeIds = excludeIds;
    }

    public boolean hasFilterType() {
        return filterType > 0;
    }

    public boolean hasSelectedIds() {
        // Examples: [] gives false, [-1] gives false and [3] gives true; only the first element is
        // checked.
        boolean hasInclude = includeIds.size() > 0 && includeIds.get(0) != -1;
        boolean hasExclude = excludeIds.size() > 0 && excludeIds.get(0) != -1;
        return hasInclude || hasExclude;
    }

    public LiveData<PagedList<AntiStopResponse.Data>> getPagedList() {
        // Each call builds a new LiveData over the same data source.
        PagedList.Config config = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(10)
                .setPageSize(10)
                .setEnablePlaceholders(false)
                .build();
        LiveData<PagedList<AntiStopResponse.Data>> liveData = new LivePagedListBuilder<>(dataSourceFactory, config).setBoundaryCallback(boundaryCallback).build();
        return liveData;
    }

    private List<AntiStopResponse.Data> buildResults() {
        List<AntiStopResponse.Data> filtered = new ArrayList<>();
        if (allItems == null) return filtered;
        filterByKeyword(allItems, filtered);
        // Only the keyword matches reach ResultFilter, along with the filter type and both id
        // lists.
        return ResultFilter.sortAndFilter(filtered, filterType, includeIds, excludeIds);
    }

    private void filterByKeyword(List<AntiStopResponse.Data> source, List<AntiStopResponse.Data> result) {
        result.clear();
        matchCount = 0;
        // An empty keyword yields no results and a count of 0, rather than every item.
        if (keyword.length() == 0) return;
        for (AntiStopResponse.Data data : allItems) {
            // This is a case-sensitive substring test. Keyword "ab" matches "xabc" but not "XAB",
            // and each item's keyword must be non-null.
            if (data.keyword.contains(keyword)) {
                result.add(data);
                matchCount++;
            }
        }
    }

    public void onAntiStopChanged(AntiStopChangedMessage msg) {
        // Only allItems changes here; the visible list reflects it after the next initial load.
        ChangeApplier.applyAntiStopChange(msg, allItems);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
