/*
 * Recounts, for each area group, how many of its sub-areas are selected.
 */
package com.dalrevex.dj.managerPutIn.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.dalrevex.dj.managerPutIn.response.AreaListResponse;

import java.util.List;

public class AreaSelectViewModel extends AndroidViewModel {

    public AreaSelectViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Clears each entry's own select flag and sets selectNum to its count of selected children;
     * children flagged true, false, true give 2.
     */
    public void recountSelection(List<AreaListResponse> data) {
        for (AreaListResponse datum : data) {
            int selectNum = 0;
            datum.setSelect(false);
            for (AreaListResponse item : datum.getAreas()) {
                if (item.isSelect()) selectNum++;
            }
            datum.setSelectNum(selectNum);
        }
    }
}
