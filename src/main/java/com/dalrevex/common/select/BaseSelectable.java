/*
 * Gives RewardView implementations default behavior. The select and unselect calls that take an id
 * forward to no-argument hooks, which do nothing unless overridden. No item starts selected, and
 * every item may be selected.
 */
package com.dalrevex.common.select;

import com.dalrevex.common.interfaces.RewardView;

public abstract class BaseSelectable<T, K> implements RewardView<T, K> {
    @Override
    public void onSelect(String id) {
        onSelect();
    }

    @Override
    public void onUnSelect(String id) {
        onUnSelect();
    }

    @Override
    public boolean getDefaultSelect() {
        return false;
    }

    @Override
    public boolean isCanSelect() {
        return true;
    }

    public void onSelect() {
    }
    public void onUnSelect() {
    }
}
