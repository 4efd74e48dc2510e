/*
 * Callback that receives a result value together with its index.
 */
package com.dalrevex.dj.business_api.callback;

/**
 * 带索引的数据回调
 */
public interface IndexedValueCallback<T> {

    void onResult(int index, T t);

}
