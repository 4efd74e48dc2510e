package com.dalrevex.common_api.reward.contract;

/**
 * 为支持 ViewPager 页面的生命周期事件回调
 * 如果 ViewPager 中的页面需要实现某些生命周期的事件处理，请实现该接口
 * 在 ViewPagerRewardPresenter 中会自动化触发这些接口类
 */
public interface PageLifecycle {

    /**
     * 当前页面被选中
     */
    void onSelected();

    /**
     * 当前页面不再被选中
     */
    void onUnselected();

    /**
     * 当前页面在窗口内激活
     */
    void onActivate();

    /**
     * 当前页面在窗口内隐藏
     */
    void onDeactivate();
}
