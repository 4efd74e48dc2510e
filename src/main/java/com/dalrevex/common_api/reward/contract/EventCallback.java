package com.dalrevex.common_api.reward.contract;

/**
 * 控件事件的接口
 */
public interface EventCallback {
    /**
     * 分发控件事件
     *
     * @param index  事件源对应的下标
     * @param object 事件源的数据
     */
    void dispatchEvent(int index, Object object);
}
