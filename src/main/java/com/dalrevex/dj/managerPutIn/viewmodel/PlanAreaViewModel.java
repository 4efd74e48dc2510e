/*
 * Edits the delivery regions of a batch of plans. Plan ids and the current region codes arrive
 * once through CacheManager, and a flat region list from the server is shaped into a tree on which
 * those codes become selections. Select flags and selectNum on the nodes returned by getAreas
 * decide what submitPlan sends; hasSelection reads selectNum. Region codes are only sent once
 * loadRegions has filled the tree, except with selectAll, which sends "0" alone. submitPlan builds
 * one update row per plan and posts a SubmitResult, and onCleared cancels pending requests under
 * TAG.
 */
package com.dalrevex.dj.managerPutIn.viewmodel;

import android.app.Application;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalrevex.common_api.pool.cache.CacheManager;
import com.dalrevex.common_api.retrofit.RetrofitManager;
import com.dalrevex.common_api.retrofit.adapter.ChxCall;
import com.dalrevex.common_api.retrofit.callback.ChxCallback;
import com.dalrevex.dj.business_api.view.toast.ToastManager;
import com.dalrevex.dj.managerPutIn.api.BatchUpdateApi;
import com.dalrevex.dj.managerPutIn.api.RegionApi;
import com.dalrevex.dj.managerPutIn.response.AreaListResponse;
import com.dalrevex.dj.managerPutIn.response.BatchUpdateResponse;
import com.dalrevex.dj.managerPutIn.response.RegionListResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class PlanAreaViewModel extends AndroidViewModel {

    private List<String> planIds = new ArrayList<>();
    private List<AreaListResponse> areas = new ArrayList<>();
    /**
     * Region codes from the cached selection, each mapped to "1"; applySelection treats any code
     * present as selected.
     */
    private SparseArray<String> selectedAreaCodes = new SparseArray<>(); // 全选地域
    /**
     * True when the cached selection was exactly ["0"]; submitPlan then sends only "0" for every
     * plan.
     */
    private boolean selectAll = false;                                   // 全网投放
    private MutableLiveData<SubmitResult> resultLiveData = new MutableLiveData<>();
    /**
     * Tag for all requests here, used by onCleared to cancel them.
     */
    private static final String TAG = "d";

    public MutableLiveData<SubmitResult> getResult() {
        return resultLiveData;
    }

    public PlanAreaViewModel(@NonNull Application application) {
        super(application);

        // Read and removed at once, so only the first instance receives the selection.
        String area = (String) CacheManager.getInstance().get("plan_area");
        if (area != null) {
            // Only the exact string ["0"] counts; ["0","11"] leaves selectAll false. The loop
            // below still puts code 0 into the map.
            if ("[\"0\"]".equals(area)) selectAll = true;
            try {
                JSONArray array = new JSONArray(area);
                for (int i = 0; i < array.length(); i++) {
                    // A non-numeric entry throws inside the try and ends the loop; codes read
                    // before it stay, later ones are lost.
                    selectedAreaCodes.put(Integer.parseInt(array.optString(i)), "1");
                }
            } catch (Exception e) {
                e.toString();
            }
        }
        CacheManager.getInstance().remove("plan_area");

        // Plan ids come the same one-shot way; a missing entry leaves planIds empty, and
        // submitPlan then sends "[]".
        List<String> ids = (List<String>) CacheManager.getInstance().get("plan_ids");
        CacheManager.getInstance().remove("plan_ids");
        if (ids != null) planIds.addAll(ids);
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public boolean isSelectAll() {
        return this.selectAll;
    }

    /**
     * True as soon as any node at any depth has selectNum above zero.
     */
    public boolean hasSelection() {
        return hasAnySelected(areas);
    }

    public List<AreaListResponse> getAreas() {
        return areas;
    }

    /**
     * A null or error reply leaves areas as they were; a good reply replaces them with a new tree.
     */
    public void loadRegions() {
        RetrofitManager.get().create(TAG, RegionApi.class)
                .getRegionList()
                .enqueue(new ChxCallback<RegionListResponse>() {
                    @Override
                    protected void onResponse(ChxCall<RegionListResponse> call, Response<RegionListResponse> response) {
                        RegionListResponse body = response.body();
                        if (body == null) return;

                        if (body.isError) {
                            if (body.isShowMsg) {
                                ToastManager.getInstance().show(body.errMsg);
                            }
                            return;
                        }

                        areas.clear();
                        SparseArray<AreaListResponse> area = new SparseArray<>();
                        // Starts at level 0 with an empty map; the entry whose code is 0 becomes
                        // the root, and its children form the top-level list.
                        buildAreaTree(body.getData(), 0, area, 0);
                        // With no entry of code 0 the list stays empty after the clear.
                        AreaListResponse areaListResponse = area.get(0);
                        if (areaListResponse != null) {
                            List<AreaListResponse> list = areaListResponse.getAreas();
                            // applySelection runs after the two reshaping steps, so selectNum
                            // counts the children they add.
                            collectAreas(list, list);
                            ensureLeafAreas(list);
                            applySelection(list);
                            areas.addAll(list);
                        }
                    }
                });
    }

    // Links the flat region list into a tree, one level per pass, until every entry is placed
    private void buildAreaTree(List<RegionListResponse.DataBean> data,
                               int level,
                               SparseArray<AreaListResponse> map,
                               int count) {
        // Each pass scans the whole list for one level, links each match to its parent already in
        // the map and registers it by code; e.g. levels 0, 1, 1, 2 take passes for 0, 1 and 2. A
        // parent on the same or a higher level is not yet in the map, so its child is registered
        // but linked to nothing.
        for (RegionListResponse.DataBean dataBean : data) {
            if (dataBean.getArealevel() == level) {
                AreaListResponse areaListResponse = AreaListResponse.create(dataBean.getAreacode(),
                        dataBean.getAreaname(), dataBean.getArealevel(), dataBean.getParentareacode());
                AreaListResponse areaListResponse1 = map.get(areaListResponse.getParentareacode());
                if (areaListResponse1 != null) areaListResponse1.getAreas().add(areaListResponse);
                map.put(areaListResponse.getAreacode(), areaListResponse);
                count++;
                // Stops as soon as every entry is placed, skipping the rest of the scan and later
                // passes.
                if (count == data.size()) return;
            }
        }
        if (count < data.size()) buildAreaTree(data, level + 1, map, count);
    }

    // Areas below level 3 are also added to the child list of their nearest level-3 ancestor's parent
    private void collectAreas(List<AreaListResponse> areas, List<AreaListResponse> output) {
        // Example: a level-2 area X with level-3 child Y and level-4 grandchild Z ends with
        // children [Y, Z], while Z also stays under Y. A level-1 area gains nothing, since each
        // level-2 child gathers into its own list.
        for (AreaListResponse area : areas) {
            if (area.getArealevel() < 3) {
                List<AreaListResponse> found = new ArrayList<>();
                collectAreas(area.getAreas(), found);
                area.getAreas().addAll(found);
            } else {
                if (area.getArealevel() == 3) {
                    collectAreas(area.getAreas(), output);
                } else {
                    output.add(area);
                    collectAreas(area.getAreas(), output);
                }
            }
        }
    }

    // Gives every second-level area without children a copy of itself one level down
    private void ensureLeafAreas(List<AreaListResponse> list) {
        // E.g. a level-2 area with code 500 and no children gets a level-3 child with code 500 and
        // the same parent code; appendRegionIds then sends 500 whether the parent counts as full
        // or the copy is flagged.
        for (AreaListResponse areas : list) {
            for (AreaListResponse resp : areas.getAreas()) {
                if (resp.getAreas().size() == 0) {
                    AreaListResponse area = AreaListResponse.create(resp.getAreacode(),
                            resp.getAreaname(), resp.getArealevel() + 1, resp.getParentareacode());
                    resp.getAreas().add(area);
                }
            }
        }
    }

    /**
     * A code marked below level 3 selects the whole branch: selectNum becomes the child count and
     * every descendant is flagged; a marked code at level 3 or deeper flags only that node.
     * Unmarked codes get the default "-1" and are left alone, and recursion goes on in every case.
     */
    private void applySelection(List<AreaListResponse> areas) {
        for (AreaListResponse area : areas) {
            if (area.getArealevel() < 3) {
                String selected = selectedAreaCodes.get(area.getAreacode(), "-1");
                if ("1".equals(selected)) {
                    area.setSelectNum(area.getAreas().size());
                    selectAllChildren(area.getAreas());
                }
            } else {
                String selected = selectedAreaCodes.get(area.getAreacode(), "-1");
                if ("1".equals(selected)) area.setSelect(true);
            }
            applySelection(area.getAreas());
        }
    }

    /**
     * Each descendant gets select true and selectNum equal to its own child count, so
     * appendRegionIds sees every branch below as full.
     */
    private void selectAllChildren(List<AreaListResponse> children) {
        for (AreaListResponse area : children) {
            area.setSelect(true);
            area.setSelectNum(area.getAreas().size());
            selectAllChildren(area.getAreas());
        }
    }

    /**
     * An error reply shows its message if flagged and posts nothing; a good reply is posted with
     * postValue.
     */
    public void submitPlan() {
        RetrofitManager.get().create(TAG, BatchUpdateApi.class)
                .updateCampaigns(buildPlanJson())
                .enqueue(new ChxCallback<BatchUpdateResponse>() {
                    @Override
                    protected void onResponse(ChxCall<BatchUpdateResponse> call, Response<BatchUpdateResponse> response) {
                        BatchUpdateResponse body = response.body();
                        if (body == null) return;

                        if (body.isError) {
                            if (body.isShowMsg) {
                                ToastManager.getInstance().show(body.errMsg);
                            }
                            return;
                        }
                        SubmitResult result = new SubmitResult();
                        result.successCount = body.getData().getSuccess().size();
                        result.failCount = body.getData().getFailures().size();
                        result.failures = body.getData().getFailures();
                        // message carries errMsg even on success.
                        result.message = body.errMsg;
                        resultLiveData.postValue(result);
                    }
                });
    }

    // 构造上传内容
    private String buildPlanJson() {
        // Every plan gets the same region list, rebuilt per row; no plan ids give "[]".
        JSONArray json = new JSONArray();
        for (String id : planIds) {
            try {
                JSONObject el = new JSONObject();
                el.put("planId", id);
                el.put("type", "2");
                JSONArray region = new JSONArray();
                if (selectAll) {
                    region.put("0");
                } else {
                    appendRegionIds(areas, region);
                }
                // Stored as a JSON string inside the row, e.g. "[\"0\"]", not as a nested array.
                el.put("region", region.toString());
                json.put(el);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    /**
     * A full branch (selectNum equal to its child count) is sent as its own code only, a partial
     * branch is searched deeper, and a leaf is sent if flagged. E.g. an area with 3 children and
     * selectNum 3 adds its one code; with selectNum 2 it adds codes found among its children
     * instead.
     */
    private void appendRegionIds(List<AreaListResponse> areas, JSONArray region) {
        for (AreaListResponse area : areas) {
            if (area.getAreas().size() == 0) {
                if (area.isSelect()) {
                    region.put(area.getAreacode());
                }
            } else {
                if (area.getSelectNum() == area.getAreas().size()) {
                    region.put(area.getAreacode());
                } else {
                    appendRegionIds(area.getAreas(), region);
                }
            }
        }
    }

    private boolean hasAnySelected(List<AreaListResponse> list) {
        for (AreaListResponse area : list) {
            if (area.getSelectNum() > 0) return true;
            if (hasAnySelected(area.getAreas())) return true;
        }
        return false;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        RetrofitManager.get().cancelRequestByTag(TAG);
    }

    /**
     * Result of one submitPlan call: sizes of the success and failure lists, the failure entries
     * and the response errMsg.
     */
    public class SubmitResult {
        public int successCount;
        public int failCount;
        public List<BatchUpdateResponse.failuresBean> failures;
        public String message;

        public SubmitResult() {
        }
    }
}
