/*
 * Publishes the tab list of one group through LiveData. The list comes from a static
 * AbstractUiCache, which setUiCache must set before load is called; every instance shares that one
 * cache.
 */
package com.dalrevex.common_api.reward.viewmodel;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalrevex.common.interfaces.RewardView;
import com.dalrevex.common_api.reward.base.AbstractUiCache;

import java.util.ArrayList;

/**
 * Holds the tabs of one group, built by the cache that the app hands in at its start.
 */
public class RewardViewModel extends ViewModel {
    private static AbstractUiCache uiCache;

    private final MutableLiveData<ArrayList<RewardView<View, Fragment>>> data = new MutableLiveData<>();

    public static void setUiCache(AbstractUiCache cache) {
        uiCache = cache;
    }

    public LiveData<ArrayList<RewardView<View, Fragment>>> getData() {
        return data;
    }

    public void load(Activity activity, String group) {
        if (uiCache != null) {
            // Without a cache, load leaves data unchanged, so observers receive nothing.
            // LiveData.setValue has to be called on the main thread.
            data.setValue(uiCache.<View, Fragment>getUiCache(null, null, group));
        }
    }
}
