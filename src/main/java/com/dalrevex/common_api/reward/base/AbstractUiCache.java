/*
 * Abstract supplier of reward views, typed by the given T and K values and a folder path.
 */
package com.dalrevex.common_api.reward.base;

import com.dalrevex.common.interfaces.RewardView;

import java.util.ArrayList;

public abstract class AbstractUiCache {
    public abstract<T, K> ArrayList<RewardView<T, K>> getUiCache(T t, K k, String folderPath);
}
