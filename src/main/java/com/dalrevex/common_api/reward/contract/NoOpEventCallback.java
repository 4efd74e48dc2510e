/*
 * Ignores every event; presenters start with it so dispatch needs no null check.
 */
package com.dalrevex.common_api.reward.contract;

/**
 * 控件事件回调的默认实现类
 */
public class NoOpEventCallback implements EventCallback {

    @Override
    public void dispatchEvent(int index, Object object) {
    }
}
