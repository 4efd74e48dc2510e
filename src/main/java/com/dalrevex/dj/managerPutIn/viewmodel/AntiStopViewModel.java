/*
 * Holds a list of keyword entries handed over once through CacheManager, tracks which are
 * selected, and sends a batch enable, pause or delete request for the selected ones. The
 * constructor takes the cached list and clears every selection, and a paged list built over a
 * single-page data source shows copies of the entries. Selection methods set isSelect flags and
 * selectedCount, then post a "-3" StatusEvent. submitStatusChange sends the selected rows, cuts
 * items down to part of the failed entries, announces removed or changed entries over EventBus and
 * reports progress through resultLiveData. getResultLiveData must be called before any selection
 * or submit method, because only it creates resultLiveData.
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
import com.dalrevex.dj.managerPutIn.message.AntiStopChangedMessage;
import com.dalrevex.dj.managerPutIn.response.AntiStopResponse;
import com.dalrevex.dj.managerPutIn.response.BatchAntiStopUpdateResponse;
import com.dalrevex.dj.managerPutIn.response.GetPlanStatusResponse;
import com.dalrevex.dj.managerPutIn.schedule.BatchAntiStopUpdateParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class AntiStopViewModel extends AndroidViewModel {

    /**
     * Created lazily by getResultLiveData; every other method writes to it directly.
     */
    private MutableLiveData<StatusEvent> resultLiveData;
    private Gson gson = new Gson();
    /**
     * Working set of entries; retainFailedItems swaps in a new list rather than editing this one,
     * and its isSelect flags are the selection every getter reads.
     */
    private List<AntiStopResponse.Data> items;
    /**
     * Tag attached to every request made here, so onCleared can cancel them together.
     */
    private static final String TAG = "com.dalrevex.dj.managerPutIn.f.e";
    /**
     * Counter kept beside the flags; the select methods, setSelectedCount and a finished submit
     * set it, and it is sent as the count of "-3" events.
     */
    private int selectedCount = 0;

    public AntiStopViewModel(@NonNull Application application) {
        super(application);
        // The cached list is read and removed at once, so only the first instance gets it; a
        // missing entry gives an empty list.
        List<AntiStopResponse.Data> data = (List<AntiStopResponse.Data>) CacheManager.getInstance().get("tag_anti_stop");
        CacheManager.getInstance().remove("tag_anti_stop");
        if (data == null) data = new ArrayList<>();
        items = new ArrayList<>();
        items.addAll(data);
        // Clears flags carried over on the cached objects, so that nothing is selected, matching
        // selectedCount 0.
        refreshItemStates();
    }

    private void refreshItemStates() {
        for (AntiStopResponse.Data item : items) {
            item.isSelect = false;
        }
    }

    /**
     * Each override only forwards to the base implementation, so boundary events add no behaviour
     * here.
     */
    private PagedList.BoundaryCallback<AntiStopResponse.Data> boundaryCallback = new PagedList.BoundaryCallback<AntiStopResponse.Data>() {
        @Override
        public void onZeroItemsLoaded() {
            super.onZeroItemsLoaded();
        }

        @Override
        public void onItemAtFrontLoaded(@NonNull AntiStopResponse.Data itemAtFront) {
            notifyItemAtFrontLoaded(itemAtFront);
        }

        @Override
        public void onItemAtEndLoaded(@NonNull AntiStopResponse.Data itemAtEnd) {
            notifyItemAtEndLoaded(itemAtEnd);
        }

        public void notifyItemAtFrontLoaded(@NonNull AntiStopResponse.Data data) {
            super.onItemAtFrontLoaded(data);
        }

        public void notifyItemAtEndLoaded(@NonNull AntiStopResponse.Data data) {
            super.onItemAtEndLoaded(data);
        }
    };

    /**
     * Returns the same data source instance on every create() call.
     */
    private DataSource.Factory<Integer, AntiStopResponse.Data> dataSourceFactory = new DataSource.Factory<Integer, AntiStopResponse.Data>() {
        @NonNull
        @Override
        public DataSource<Integer, AntiStopResponse.Data> create() {
            return pageDataSource;
        }
    };

    private PageKeyedDataSource<Integer, AntiStopResponse.Data> pageDataSource = new PageKeyedDataSource<Integer, AntiStopResponse.Data>() {
        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params,
                                @NonNull LoadInitialCallback<Integer, AntiStopResponse.Data> callback) {
            // Hands the pager the results of clone() instead of the stored entries; selection is
            // tracked on the entries in items.
            List<AntiStopResponse.Data> items = new ArrayList<>();
            for (AntiStopResponse.Data item : AntiStopViewModel.this.items) {
                items.add(item.clone());
            }
            // Sends the whole list as one page with previous key 0 and next key 1; loadBefore and
            // loadAfter do nothing, so no more pages ever load.
            callback.onResult(items, 0, 1);
        }

        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params,
                               @NonNull LoadCallback<Integer, AntiStopResponse.Data> callback) {

        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params,
                              @NonNull LoadCallback<Integer, AntiStopResponse.Data> callback) {

        }
    };

    public LiveData<PagedList<AntiStopResponse.Data>> getPagedList() {
        // loadInitial ignores these sizes and returns every entry regardless.
        PagedList.Config config = new PagedList.Config.Builder()
                .setInitialLoadSizeHint(10)
                .setPageSize(10)
                .setEnablePlaceholders(false)
                .build();

        return new LivePagedListBuilder<>(dataSourceFactory, config)
                .setBoundaryCallback(boundaryCallback)
                .build();
    }

    public MutableLiveData<StatusEvent> getResultLiveData() {
        if (resultLiveData == null) {
            resultLiveData = new MutableLiveData<>();
        }
        return resultLiveData;
    }

    public int getItemCount() {
        return items.size();
    }

    public List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();
        for (AntiStopResponse.Data item : items) {
            if (item.isSelect) ids.add(item.id);
        }
        return ids;
    }

    /**
     * Index 1 gets ids of selected entries whose plan type is "1" and index 0 all others, e.g.
     * selected types 1, 2, 1 give [[id2], [id1, id3]]; both lists are present even when empty.
     */
    public List<List<String>> getSelectedIdsByType() {
        List<List<String>> ids = new ArrayList<>();
        ids.add(new ArrayList<>());
        ids.add(new ArrayList<>());
        for (AntiStopResponse.Data item : items) {
            if (item.isSelect) {
                if (item.getAd_plan_type().equals("1")) {
                    ids.get(1).add(item.id);
                } else {
                    ids.get(0).add(item.id);
                }
            }
        }
        return ids;
    }

    /**
     * One group id per selected entry in list order, so a group shared by two selected entries
     * appears twice.
     */
    public List<String> getSelectedGroupIds() {
        List<String> ids = new ArrayList<>();
        for (AntiStopResponse.Data item : items) {
            if (item.isSelect) ids.add(item.ad_group_id);
        }
        return ids;
    }

    // Falls back to the group price when the keyword price is zero
    public List<String> getSelectedPrices() {
        List<String> prices = new ArrayList<>();
        for (AntiStopResponse.Data item : items) {
            if (item.isSelect) {
                // A non-numeric key price makes BigDecimal throw NumberFormatException, which
                // leaves this method.
                BigDecimal bigDecimal = new BigDecimal(item.getKey_price());
                double key_price = bigDecimal.doubleValue();
                // The test is numeric, so "0.00" counts as zero and adds the group price, while
                // "1.5" adds "1.5"; the original string is added, not the parsed number.
                if (key_price == 0) {
                    prices.add(item.getGroup_price());
                } else {
                    prices.add(item.getKey_price());
                }
            }
        }
        return prices;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public int getSelectedCount() {
        return this.selectedCount;
    }

    /**
     * The counter becomes the list size or 0, e.g. 7 entries selected gives a "-3" event with
     * count 7.
     */
    public void selectAll(boolean isSelected) {
        for (AntiStopResponse.Data item : items) {
            item.isSelect = isSelected;
        }
        if (isSelected) {
            selectedCount = items.size();
        } else {
            selectedCount = 0;
        }
        resultLiveData.postValue(new StatusEvent("-3", selectedCount));
    }

    /**
     * Adds one to the counter for each entry whose id matches; the counter is forced to 0 when the
     * list is empty.
     */
    public void selectItem(String id) {
        for (AntiStopResponse.Data item : items) {
            if (item.id.equals(id)) {
                item.isSelect = true;
                selectedCount++;
            }
        }
        if (items.size() == 0) {
            selectedCount = 0;
        }
        resultLiveData.postValue(new StatusEvent("-3", selectedCount));
    }

    /**
     * Mirror of selectItem: one subtraction per matching id, and 0 when the list is empty.
     */
    public void deselectItem(String id) {
        for (AntiStopResponse.Data item : items) {
            if (item.id.equals(id)) {
                item.isSelect = false;
                selectedCount--;
            }
        }
        if (items.size() == 0) {
            selectedCount = 0;
        }
        resultLiveData.postValue(new StatusEvent("-3", selectedCount));
    }

    /**
     * An empty failure list leaves no entries; otherwise each failure keeps the first entry with
     * its id unless the code is 60101, 40101 or 30101. Order follows the failure list, e.g.
     * failures [B code 500, A code 60101] over items [A, B] leave [B]; failure ids not in items
     * are skipped.
     */
    public void retainFailedItems(List<BatchAntiStopUpdateResponse.FailuresBean> list) {
        if (list.size() == 0) {
            AntiStopViewModel.this.items = new ArrayList<>();
            return;
        }
        List<AntiStopResponse.Data> items = new ArrayList<>();
        for (BatchAntiStopUpdateResponse.FailuresBean failuresBean : list) {
            for (AntiStopResponse.Data data : AntiStopViewModel.this.items) {
                if (data.id.equals(failuresBean.getId())) {
                    if (!"60101".equals(failuresBean.getCode()) && !"40101".equals(failuresBean.getCode()) && !"30101".equals(failuresBean.getCode())) {
                        items.add(data);
                        break;
                    }
                }
            }
        }
        // Kept entries keep their current isSelect flags.
        AntiStopViewModel.this.items = new ArrayList<>();
        AntiStopViewModel.this.items.addAll(items);
    }

    /**
     * Value carried by resultLiveData: "-3" events fill count, submit results fill successCount,
     * failCount and blockedCount, and "-2" events carry only the action.
     */
    public static class StatusEvent {
        public String action;
        public int count;
        public int successCount;
        public int failCount;
        public int blockedCount;

        public StatusEvent(String action) {
            this.action = action;
        }

        public StatusEvent(String action, int count) {
            this.action = action;
            this.count = count;
        }

        StatusEvent(String action, int successCount, int failCount) {
            this.action = action;
            this.successCount = successCount;
            this.failCount = failCount;
        }

        /**
         * Counts failures whose code is 60101, 40101 or 30101, the same set retainFailedItems
         * drops; the empty if-branch passes over all other codes.
         */
        void countBlockedFailures(List<BatchAntiStopUpdateResponse.FailuresBean> list) {
            blockedCount = 0;
            for (BatchAntiStopUpdateResponse.FailuresBean failure : list) {
                if (!"60101".equals(failure.getCode()) && !"40101".equals(failure.getCode()) && !"30101".equals(failure.getCode())) {
                } else {
                    blockedCount++;
                }
            }
        }
    }

    /**
     * Posts one "delete" message with the ids of failures coded 60101, 40101 or 30101; nothing is
     * posted when none match.
     */
    public void broadcastDeletedIds(List<BatchAntiStopUpdateResponse.FailuresBean> list) {
        List<String> ids = new ArrayList<>();
        for (BatchAntiStopUpdateResponse.FailuresBean failuresBean : list) {
            if ("60101".equals(failuresBean.getCode()) || "40101".equals(failuresBean.getCode()) || "30101".equals(failuresBean.getCode())) {
                ids.add(failuresBean.getId());
            }
        }
        if (ids.size() > 0) {
            EventBus.getDefault().post(new AntiStopChangedMessage().setType("delete").setIds(ids));
        }
    }

    /**
     * The request body reflects the selection at call time; the callback works on whatever items
     * holds when the response arrives.
     */
    public void submitStatusChange(String action) {
        RetrofitManager.get().create(TAG, BatchUpdateApi.class)
                .updateKeywords(buildStatusJson(action))
                .enqueue(new ChxCallback<BatchAntiStopUpdateResponse>() {
                    @Override
                    protected void onResponse(ChxCall<BatchAntiStopUpdateResponse> call, Response<BatchAntiStopUpdateResponse> response) {
                        BatchAntiStopUpdateResponse body = response.body();
                        if (body == null) return;

                        // An error body is not final: the parser fills body from its raw json, and
                        // only when parsing throws is the message shown and handling stopped.
                        if (body.isError) {
                            try {
                                BatchAntiStopUpdateParser.parseBatchAntiStopUpdate(body.json, body);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (body.isShowMsg) {
                                    ToastManager.getInstance().show(body.errMsg);
                                }
                                return;
                            }
                        }

                        StatusEvent statusEvent = new StatusEvent(action,
                                body.getData().getKeywordIds().size(),
                                body.getData().getFailKeywordIds().size());
                        statusEvent.countBlockedFailures(body.getData().getFailuresBeans());
                        resultLiveData.setValue(statusEvent);

                        // Must run before selectedCount is set below from the trimmed list, e.g. 5
                        // submitted with 2 kept failures gives a "-3" event with count 2.
                        retainFailedItems(body.getData().getFailuresBeans());
                        broadcastDeletedIds(body.getData().getFailuresBeans());

                        selectedCount = items.size();
                        resultLiveData.setValue(new StatusEvent("-3", selectedCount));

                        // Delete announces all succeeded ids as removed and posts "-2" at once;
                        // other actions fetch fresh status for succeeded ids and post "-2" here
                        // only when something failed, otherwise refreshPlanStatus posts it after a
                        // good reply. With no successes and no failures no "-2" is posted.
                        if (action.equals("-1")) {
                            EventBus.getDefault().post(new AntiStopChangedMessage().setType("delete").setIds(body.getData().getKeywordIds()));
                            resultLiveData.setValue(new StatusEvent("-2"));
                        } else {
                            refreshPlanStatus(body.getData().getKeywordIds());
                            if (body.getData().getFailKeywordIds().size() != 0)
                                resultLiveData.setValue(new StatusEvent("-2"));
                        }
                    }
                });
    }

    private void refreshPlanStatus(List<String> ids) {
        // An empty list sends no request and so no "-2" event.
        if (ids.size() == 0) return;
        // Ids go out as one JSON array string made by Gson, e.g. ["k1","k2"].
        RetrofitManager.get().create(TAG, StatusApi.class)
                .getKeywordStatus(gson.toJson(ids))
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
                        EventBus.getDefault().post(new AntiStopChangedMessage()
                                .setType("edit")
                                .setPlans(body.getData()));
                        // Reached only on a non-error reply, after the "edit" message with the new
                        // statuses.
                        resultLiveData.setValue(new StatusEvent("-2"));
                    }
                });
    }

    /**
     * One row per selected entry with id, groupId and a status word: "1" enable, "0" pause, "-1"
     * delete; any other value leaves status out, and a row whose put throws is skipped.
     */
    private String buildStatusJson(String status) {
        JSONArray json = new JSONArray();
        for (AntiStopResponse.Data item : items) {
            if (item.isSelect) {
                try {
                    JSONObject row = new JSONObject();
                    row.put("id", item.id);
                    row.put("groupId", item.ad_group_id);
                    switch (status) {
                        case "1":
                            row.put("status", "enable");
                            break;
                        case "0":
                            row.put("status", "pause");
                            break;
                        case "-1":
                            row.put("status", "delete");
                            break;
                    }
                    json.put(row);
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
        // Cancels every pending request made under TAG.
        RetrofitManager.get().cancelRequestByTag(TAG);
    }
}
