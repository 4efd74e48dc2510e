package com.dalrevex.common_api.reward.contract;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalrevex.common.interfaces.RewardView;

import java.util.ArrayList;

/**
 * Implemented by the selector and both concrete presenters. The concrete ones read their item
 * lists in bindContent, bindButtons and selectIndex, so setItems must come first. The selector
 * enforces that order.
 */
public interface RewardPresenter {
    /**
     * 绑定内容层容器窗口
     *
     * @param container 内容层容器
     */
    void bindContent(@NonNull ViewGroup container);

    /**
     * 绑定按钮层容器窗口
     *
     * @param container 按钮层容器
     */
    void bindButtons(@NonNull ViewGroup container);

    /**
     * 设置奖励样式元素
     *
     * @param items 奖励样式元素
     */
    void setItems(@NonNull ArrayList<RewardView<View, Fragment>> items);

    /**
     * 设置事件回调类。用于回调控件交互的事件
     *
     * @param callback 事件回调类
     */
    void setEventCallback(@NonNull EventCallback callback);

    /**
     * 选择某项奖励页面
     *
     * @param index 选中的索引
     * @throws Exception 选择过程中出现的异常
     */
    void selectIndex(int index) throws Exception;
}
