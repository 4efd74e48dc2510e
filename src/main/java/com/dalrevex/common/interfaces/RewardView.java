/*
 * Describes a selectable item that exposes its position, button, content and selection state, and
 * takes an IRewardHelper callback.
 */
package com.dalrevex.common.interfaces;

public interface RewardView<T, K> {

    int getPosition();

    T getButton();

    K getContent();

    void setCallback(IRewardHelper callback);

    void onSelect(String id);

    void onUnSelect(String id);

    boolean getDefaultSelect();

    boolean isCanSelect();
}
