package com.dalrevex.common_api.reward.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dalrevex.common.interfaces.IRewardHelper;
import com.dalrevex.common.interfaces.RewardView;
import com.dalrevex.common.select.BaseSelectable;
import com.dalrevex.common_api.reward.adapter.TabPagerAdapter;
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl;
import com.dalrevex.common_api.reward.contract.EventCallback;
import com.dalrevex.common_api.reward.contract.NoOpEventCallback;
import com.dalrevex.common_api.reward.contract.PageLifecycle;
import com.dalrevex.common_api.reward.contract.PageSelectionNotifier;
import com.dalrevex.common_api.reward.contract.RewardPresenter;
import com.dalrevex.common_api.reward.util.AppLogicLoader;

import java.util.ArrayList;

/**
 * 基于 ViewPager、Fragment、FragmentActivity 的实现
 */
public class ViewPagerRewardPresenter extends AbstractPresenterImpl implements IRewardHelper,
        PageSelectionNotifier.SelectionCallback, RewardPresenter {
    // 多个 Fragment 组成的 View 单元对象列表
    private ArrayList<RewardView<View, Fragment>> items;
    // 按钮列表
    private ArrayList<View> buttons;
    // 内容 Fragment 列表
    private ArrayList<Fragment> contents;
    // 每项是否已经被选中的列表
    private ArrayList<Boolean> selectedFlags;
    // 外部传入的 ViewPager
    private ViewPager viewPager;
    // 代理的事件回调接口
    private EventCallback callback = new NoOpEventCallback();
    // 同一时刻只能选择一项标签，记录当前已经选中标签的下标
    private volatile int selectedIndex = 0;
    // 本次点击可能要跳转到的下标
    private volatile int pendingIndex = -1;
    // 当前注册在 ViewPager 上的页面监听
    private PageSelectionNotifier pageNotifier;
    // 外部传入的 Fragment
    private Fragment fragment;
    // 外部传入的 FragmentActivity
    private FragmentActivity activity;

    /**
     * 构造方法
     *
     * @param fragment Fragment
     */
    ViewPagerRewardPresenter(@NonNull Fragment fragment) {
        super(fragment);
        // 将构造方法传入的参数 fragment 赋值到类成员变量中
        this.fragment = fragment;
    }

    /**
     * 构造方法
     *
     * @param activity FragmentActivity
     */
    ViewPagerRewardPresenter(@NonNull FragmentActivity activity) {
        super(activity);
        // 将构造方法传入的参数 activity 赋值到类成员变量中
        this.activity = activity;
    }

    /**
     * Containers that are not a ViewPager are ignored. Requires setItems first, because contents,
     * items and selectedFlags are read. Each call sets a new adapter and replaces the page
     * listener. That listener starts from selectedIndex as it stands after the loop below.
     */
    @Override
    public void bindContent(@NonNull ViewGroup container) {
        // 只处理 ViewPager 容器，并将其赋值到类成员变量中
        if (!(container instanceof ViewPager)) {
            return;
        }
        if (viewPager != null && pageNotifier != null) {
            viewPager.removeOnPageChangeListener(pageNotifier);
        }
        viewPager = (ViewPager) container;
        // 设置 ViewPager 的适配器
        viewPager.setAdapter(new TabPagerAdapter(obtainFragmentManager(),
                contents, 1));
        // 设置默认选中的 View
        for (int position = 0; position < items.size(); ++position) {
            // 从 selectedFlags 中找到本下标是否存在选中的标识
            boolean isSelected = selectedFlags.get(position);
            // 获取 Fragment 单元的对象
            RewardView<View, Fragment> view = items.get(position);
            // 跳过 null 判断
            if (view == null || !(view instanceof BaseSelectable)) {
                // Items that are not selectable keep their flag but get no selection style.
                continue;
            }
            // 获取可以点击交互的 View 接口
            BaseSelectable<View, Fragment> select = (BaseSelectable<View, Fragment>) view;
            // setItems leaves at most one flag true, so selectedIndex changes at most once here.
            // Without a default it stays 0, the pager's first page.
            if (isSelected) {
                // 当前 View 选中
                selectedIndex = position;
                // "viewpager" is this presenter's style key. The fragment presenter passes
                // "normal".
                select.onSelect("viewpager");
            } else {
                // 当前 View 不选中
                select.onUnSelect("viewpager");
            }
        }
        viewPager.setCurrentItem(selectedIndex, false);
        // ViewPager 页面改变的监听和回调
        pageNotifier = new PageSelectionNotifier(selectedIndex, this);
        viewPager.addOnPageChangeListener(pageNotifier);
    }

    /**
     * Requires setItems first, because buttons is null until then. The container is emptied and
     * rebuilt on each call.
     */
    @Override
    public void bindButtons(@NonNull ViewGroup container) {
        // 首先回收、删除已经添加的按钮对象
        container.removeAllViews();
        // 以 Fragment 构造时没有 activity，改用容器的 Context
        Context context = activity != null ? activity : container.getContext();
        // 为每一个按钮创建外层布局并添加到容器中
        for (View button : buttons) {
            // Positions whose item gave no button stay null and get no slot.
            if (button == null) {
                continue;
            }
            // 构造一个透明的 OverLay 控件，用于拦截点击事件
            View overlay = new View(context);
            // 设置点击监听事件，在 onButtonClicked 中处理点击事件，并尝试切换至最新选中的页面
            overlay.setOnClickListener((v) -> {
                onButtonClicked(button, v);
            });
            // 创建 FrameLayout，将按钮和 OverLay 放到同一个 FrameLayout 中来
            FrameLayout frameLayout = new FrameLayout(context);
            // The overlay is added after the button at the same size, so it sits on top and takes
            // every tap instead of the button.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // 将按钮添加至内部的 FrameLayout
            if (button.getParent() instanceof ViewGroup) {
                ((ViewGroup) button.getParent()).removeView(button);
            }
            frameLayout.addView(button, layoutParams);
            // 将 OverLay 添加至内部的 FrameLayout
            frameLayout.addView(overlay, layoutParams);
            // Fills the container by default. In a LinearLayout, width 0 with weight 1 shares the
            // width evenly; for example, four buttons each get a quarter.
            ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // 判断 Container 对象的类型，是否属于 LinearLayout，若属于，则需要自定义权重
            if (container instanceof LinearLayout) {
                params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                ((LinearLayout.LayoutParams) params).weight = 1.0f;
            } else if (container instanceof LinearLayoutCompat) {
                // LinearLayoutCompat does not extend LinearLayout, so it needs its own branch.
                params = new LinearLayoutCompat.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                ((LinearLayoutCompat.LayoutParams) params).weight = 1.0f;
            }
            // 将包含按钮的 FrameLayout 添加到容器中
            container.addView(frameLayout, params);
        }
    }

    /**
     * 按钮的点击事件回调
     *
     * @param button 对应的按钮的对象
     * @param view   OverLay 的控件对象
     */
    private void onButtonClicked(View button, View view) {
        // Exceptions are printed and swallowed, so a tap never crashes. An unselectable item
        // clears pendingIndex; other early returns leave it set for the next CLICK dispatch.
        // setCurrentItem fires onPageSelected when
        // the page changes, so onPageChanged runs switchSelection a second time and sends the
        // PageLifecycle events. viewPager is null until bindContent; the resulting
        // NullPointerException comes after the selection has already changed.
        try {
            // 获取当前的下标
            pendingIndex = buttons.indexOf(button);
            // 如果下标非法则不跳转
            if (pendingIndex < 0 || pendingIndex >= items.size())
                return;
            // 获取对应的 Fragment 单元对象
            RewardView<View, Fragment> item = items.get(pendingIndex);
            // 跳过空操作
            if (item == null)
                return;
            // 是否可以点击，可以点击才能触发 switchSelection
            if (item instanceof BaseSelectable && !((BaseSelectable) item).isCanSelect()) {
                pendingIndex = -1;
                return;
            }
            // 切换至最新下标
            switchSelection(selectedIndex, pendingIndex);
            // 更新当前的下标
            if (pendingIndex != -1)
                selectedIndex = pendingIndex;
            // 将尝试的下标变更成默认值
            pendingIndex = -1;
            // 切换 ViewPager
            viewPager.setCurrentItem(selectedIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each item is stored at its own getPosition, not at its place in the argument. The lists are
     * filled to full size first because set needs existing slots. With duplicate positions the
     * later item wins. A position of size or more throws after that item already has this
     * presenter as its callback.
     */
    @Override
    public void setItems(@NonNull ArrayList<RewardView<View, Fragment>> items) {
        // 获取参数的大小
        int size = items.size();
        // 创建内部的成员列表
        this.items = new ArrayList<>(size);
        // 初始化默认值为 null 的列表
        AppLogicLoader.fill(this.items, size, null);
        // 获取按钮对应的列表
        this.buttons = new ArrayList<>(size);
        // 初始化默认值为 null 的列表
        AppLogicLoader.fill(this.buttons, size, null);
        // 获取内容布局对应的列表
        this.contents = new ArrayList<>(size);
        // 初始化默认值为 null 的列表
        AppLogicLoader.fill(this.contents, size, null);
        // 获取每个元素是否被选中的标识
        this.selectedFlags = new ArrayList<>(size);
        // 初始化默认值为 false 的列表
        AppLogicLoader.fill(this.selectedFlags, size, false);
        // 遍历 items 列表，将列表中的值分别放到内部变量中
        for (RewardView<View, Fragment> item : items) {
            // 设置控件单元事件回调的监听者
            item.setCallback(this);
            // 判断下标是否越界
            if (item.getPosition() >= size)
                throw new IndexOutOfBoundsException(item.getClass().getName() + ": position is error,The total count: " +
                        size + ",The position: " + item.getPosition());
            // 放到类成员变量的 ArrayList 中去
            this.items.set(item.getPosition(), item);
            // getButton and getContent may give null, and bindButtons skips null buttons. The
            // adapter receives contents with any null slots.
            this.buttons.set(item.getPosition(), item.getButton());
            this.contents.set(item.getPosition(), item.getContent());
            // 记录默认选中的标识
            if (item instanceof BaseSelectable) {
                // 将 RewardView 转换成为可交互的回调类
                BaseSelectable<View, Fragment> idleable = (BaseSelectable<View, Fragment>) item;
                // 将默认选中的标识赋值到内部的列表中
                selectedFlags.set(idleable.getPosition(), idleable.getDefaultSelect());
            }
        }
        // 只保留第一个被选中的标签，避免多个标签同时被选中
        ensureSingleSelection();
    }

    @Override
    public void setEventCallback(@NonNull EventCallback callback) {
        // Replaces the no-op default.
        this.callback = callback;
    }

    /**
     * 尝试选中指定 index 的元素
     *
     * @param index 下标
     */
    @Override
    public void selectIndex(int index) throws Exception {
        // The bounds come from buttons, so setItems must have run. Out-of-range indexes are
        // ignored and isCanSelect is not checked. Before bindContent, setCurrentItem throws after
        // selectedIndex is already updated, and the selector keeps its pending index.
        if (index < 0 || index >= buttons.size()) {
            return;
        }
        // 切换至最新下标
        switchSelection(selectedIndex, index);
        // 更新当前的下标
        selectedIndex = index;
        // 切换 ViewPager
        viewPager.setCurrentItem(selectedIndex);
    }

    /**
     * Runs on every page change, from taps and swipes alike. It updates flags, styles and
     * selectedIndex.
     */
    @Override
    public void onPageChanged(int current, int next) {
        try {
            // 切换至最新下标
            switchSelection(current, next);
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectedIndex = next;
        // 触发页面切换事件
        Fragment currentFragment = getFragmentAt(current);
        // getFragmentAt gives null for a bad index, so no lifecycle event is sent for it. The old
        // page is unselected before the new one is selected.
        if (currentFragment instanceof PageLifecycle) {
            ((PageLifecycle) currentFragment).onUnselected();
        }
        Fragment nextFragment = getFragmentAt(next);
        if (nextFragment instanceof PageLifecycle) {
            ((PageLifecycle) nextFragment).onSelected();
        }
    }

    /**
     * Only the page at selectedIndex gets onActivate, after the base hook runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 触发页面激活事件
        Fragment fragment = getFragmentAt(selectedIndex);
        if (fragment instanceof PageLifecycle) {
            ((PageLifecycle) fragment).onActivate();
        }
    }

    /**
     * Mirrors onResume, sending onDeactivate to the page at selectedIndex.
     */
    @Override
    public void onStop() {
        super.onStop();
        // 触发页面隐藏事件
        Fragment fragment = getFragmentAt(selectedIndex);
        if (fragment instanceof PageLifecycle) {
            ((PageLifecycle) fragment).onDeactivate();
        }
    }

    /**
     * 获取对应位置的 Fragment 对象
     *
     * @param index 下标
     * @return Fragment
     */
    private Fragment getFragmentAt(int index) {
        // An out-of-range index or unset contents ends in a printed exception and null, which
        // callers treat as no page.
        try {
            return contents.get(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 确保外部传入数据时唯一选中一个标签
     */
    private void ensureSingleSelection() {
        // 从下标 0 开始依次遍历每一个标签单元是否被选中
        int index = 0;
        // 从下标 0 开始依次遍历每一个标签单元是否被选中
        for (; index < selectedFlags.size(); ++index) {
            // 第一个被选中的标签，退出标签遍历
            if (selectedFlags.get(index)) {
                // 将下标移动到下一个位置
                ++index;
                // Steps past the first true flag so only later ones are cleared. For example,
                // [true, false, true] becomes [true, false, false]. With no true flag, nothing is
                // cleared.
                break;
            }
        }
        // 从下一个位置开始遍历，将后续的所有已选中项均设置成为未选中状态
        for (; index < selectedFlags.size(); ++index) {
            // 将该标签设置成未被选中
            selectedFlags.set(index, false);
        }
    }

    /**
     * 切换奖励页面
     *
     * @param unSelectedIndex 取消选中的位置
     * @param selectedIndex   选中的位置
     */
    private synchronized void switchSelection(int unSelectedIndex, int selectedIndex) throws Exception {
        // 取消已经选中的标签，并将 flags 中对应的下标设置成 false
        if (unSelectedIndex >= 0 && unSelectedIndex != selectedIndex && unSelectedIndex < contents.size()) {
            // Skipped when the same index is chosen again, so that item gets onSelect again but
            // never onUnSelect. Deselect runs before select, which keeps at most one flag true.
            deselectItem(unSelectedIndex);
        }
        // 选中新的标签，并将 flags 中对应的下标设置成 true
        if (selectedIndex >= 0 && selectedIndex < contents.size()) {
            selectItem(selectedIndex);
        }
    }

    /**
     * 选中某一个项
     *
     * @param index 下标
     */
    private void selectItem(int index) throws Exception {
        // The flag is set even when the item is null or not selectable.
        if (index < 0 || index >= items.size())
            return;
        // 将下标对应的 false 设置成 true
        selectedFlags.set(index, true);
        // 获取对应下标的单元对象
        RewardView<View, Fragment> itemView = items.get(index);
        // 跳过空异常
        if (itemView == null)
            return;
        // 更新某个 Fragment 单元的样式
        if (itemView instanceof BaseSelectable) {
            BaseSelectable<View, Fragment> view = (BaseSelectable<View, Fragment>) itemView;
            view.onSelect("viewpager");
        }
    }

    /**
     * 取消选中某一个项
     *
     * @param index 下标
     */
    private void deselectItem(int index) throws Exception {
        // 如果下标非法则不切换
        if (index < 0 || index >= items.size())
            return;
        // 根据下标将命中的下标设置成未选中状态
        selectedFlags.set(index, false);
        // 获取对应下标的单元对象
        RewardView<View, Fragment> itemView = items.get(index);
        // 跳过空异常
        if (itemView == null)
            return;
        // 更新某个 Fragment 单元的样式
        if (itemView instanceof BaseSelectable) {
            BaseSelectable<View, Fragment> view = (BaseSelectable<View, Fragment>) itemView;
            view.onUnSelect("viewpager");
        }
    }

    /**
     * 根据 activity 或 fragment 获取本地的 FragmentManager
     *
     * @return FragmentManager
     */
    private FragmentManager obtainFragmentManager() {
        // The activity takes precedence. With a fragment, its child manager is used for the
        // adapter and for transactions.
        FragmentManager manager = null;
        //得到Fragment的管理器
        if (activity != null) {
            manager = activity.getSupportFragmentManager();
        } else if (fragment != null) {
            manager = fragment.getChildFragmentManager();
        }
        return manager;
    }

    /**
     * The caller picks the return type, and a mismatch fails with ClassCastException at the
     * caller. CONTEXT is null for an unattached fragment. FRAGMENT_TRANSACTION is a new,
     * uncommitted transaction on each call.
     */
    @Override
    public <T> T fetch(Get which) {
        switch (which) {
            case CONTEXT:
                if (activity != null) {
                    return (T) activity;
                } else if (fragment != null) {
                    return (T) fragment.getActivity();
                }
                break;
            case FRAGMENT_TRANSACTION:
                FragmentManager manager = obtainFragmentManager();
                if (manager != null) {
                    return (T) manager.beginTransaction();
                }
                break;
            case SELECT_INDEX:
                return (T) Integer.valueOf(selectedIndex);
        }
        return null;
    }


    @Override
    public void dispatch(Set what, int index, Object object) {
        switch (what) {
            // Unlike a button tap, this does not move the pager; only flags, styles and
            // selectedIndex change.
            case CLICK:
                try {
                    if (index < 0 || index >= contents.size())
                        return;
                    // 切换至最新下标
                    if (pendingIndex != -1) {
                        // An index left in pendingIndex by an early return in onButtonClicked is
                        // deselected instead of selectedIndex.
                        switchSelection(pendingIndex, index);
                    } else {
                        switchSelection(selectedIndex, index);
                    }
                    // 将尝试的下标变更成默认值
                    pendingIndex = -1;
                    // 更新当前的下标
                    this.selectedIndex = index;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // UI events go straight to the callback, which is the no-op until setEventCallback is
            // called.
            case UI_EVENT:
                // 分发单项事件控件的交互，在落地应用中处理
                callback.dispatchEvent(index, object);
                break;
        }
    }
}
