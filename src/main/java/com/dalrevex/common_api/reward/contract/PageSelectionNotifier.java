/*
 * Turns ViewPager page-selection events into from/to index pairs for a SelectionCallback. It
 * remembers the last selected index, seeded by the constructor, and ignores all scroll events.
 */
package com.dalrevex.common_api.reward.contract;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class PageSelectionNotifier implements ViewPager.OnPageChangeListener {
    // 前一页的索引值
    private int currentIndex;
    // 页面改变之后的回调接口
    private SelectionCallback callback;

    // 构造方法
    public PageSelectionNotifier(int currentIndex, @NonNull SelectionCallback callback) {
        // 将参数中的页索引值赋值成员变量
        this.currentIndex = currentIndex;
        // 将参数中的回调接口赋值成员变量
        this.callback = callback;
    }

    /**
     * The callback runs before currentIndex is updated, so it receives the previous page: seeded
     * with 0, selecting 2 calls onPageChanged(0, 2), and a later 1 gives (2, 1).
     */
    @Override
    public void onPageSelected(int newIndex) {
        // 触发回调
        callback.onPageChanged(currentIndex, newIndex);
        // 更新当前页索引值
        currentIndex = newIndex;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 页面改变后的回调接口
     */
    public interface SelectionCallback {
        /**
         * 页面改变
         *
         * @param fromIndex 前一页的索引值
         * @param toIndex   后一页的索引值
         */
        void onPageChanged(int fromIndex, int toIndex);
    }
}
