package com.dalrevex.common_api.reward.presenter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalrevex.common.interfaces.RewardView;
import com.dalrevex.common_api.reward.contract.EventCallback;
import com.dalrevex.common_api.reward.contract.RewardPresenter;

import java.util.ArrayList;

/**
 * 根据内容对应的容器类型来选择具体的 RewardPresenter 的实现方式
 */
public class RewardPresenterSelector implements RewardPresenter {
    /**
     * Selector 类会通知到的 RewardPresenter 接口实现
     * 可能的值有如下几种：
     * 1.{@link FragmentRewardPresenter}
     * 2.{@link ViewPagerRewardPresenter}
     * 根据 contentContainer 的值来选择具体的实现类
     */
    private RewardPresenter presenter;
    /**
     * 构造方法中传入的 Fragment 对象
     * 外部传入的 Fragment
     */
    private Fragment fragment;
    /**
     * 构造方法中传入的 FragmentActivity 对象
     * 外部传入的 FragmentActivity
     */
    private FragmentActivity activity;
    /**
     * 外部传入的奖励样式元素列表
     */
    private ArrayList<RewardView<View, Fragment>> items;
    /**
     * 设置事件回调的监听对象
     * 页面整体的回调接口
     */
    private EventCallback callback;
    /**
     * 内容容器控件
     * 选择内容布局的 ViewGroup 控件
     */
    private ViewGroup contentContainer;
    /**
     * 按钮容器控件
     * 选择按钮布局的 ViewGroup 控件
     */
    private ViewGroup buttonContainer;
    /**
     * 是否已经设置过 items 集合对象
     */
    private boolean isItemsLoaded = false;
    /**
     * 等待同步到 presenter 的选中下标
     */
    private int pendingIndex = -1;

    /**
     * 构造函数
     */
    public RewardPresenterSelector(@NonNull Fragment fragment) {
        // 将外部传入的 Fragment 赋值到类成员变量中
        this.fragment = fragment;
    }

    /**
     * 构造函数
     */
    public RewardPresenterSelector(@NonNull FragmentActivity activity) {
        // 将外部传入的 FragmentActivity 赋值到类成员变量中
        this.activity = activity;
    }

    /**
     * Each call creates a new presenter. Values already pushed to an earlier presenter were
     * cleared and are not replayed to the new one.
     */
    @Override
    public void bindContent(@NonNull ViewGroup container) {
        // 将传入的 ViewGroup 赋值到成员变量中
        this.contentContainer = container;
        // 在具体情况下初始化具体的 RewardPresenter 对象
        initPresenter();
        // 同步刷新状态到 presenter 对象内部
        notifyParamsToPresenter();
    }

    @Override
    public void bindButtons(@NonNull ViewGroup container) {
        // 将传入的 ViewGroup 赋值到成员变量中
        this.buttonContainer = container;
        // 同步刷新状态到 presenter 对象内部
        notifyParamsToPresenter();
    }

    @Override
    public void setItems(@NonNull ArrayList<RewardView<View, Fragment>> items) {
        // 将传入的 items 赋值到成员变量中
        this.items = items;
        // 项目已经可以刷新
        this.isItemsLoaded = true;
        // 同步刷新状态到 presenter 对象内部
        notifyParamsToPresenter();
    }

    @Override
    public void setEventCallback(@NonNull EventCallback callback) {
        // 将传入的 callback 赋值到成员变量中
        this.callback = callback;
        // 同步刷新状态到 presenter 对象内部
        notifyParamsToPresenter();
    }

    @Override
    public void selectIndex(int index) throws Exception {
        pendingIndex = index;
        // 同步刷新状态到 presenter 对象内部
        notifyParamsToPresenter();
    }

    /**
     * 在具体情况下初始化具体的 RewardPresenter 对象
     */
    private void initPresenter() {
        // A ViewPager container selects the pager presenter. Any other container uses fragment
        // transactions.
        if (contentContainer instanceof ViewPager) {
            createViewPagerPresenter();
        } else {
            createFragmentPresenter();
        }
    }

    /**
     * 创建 ViewPagerRewardPresenter 对象
     */
    private void createViewPagerPresenter() {
        if (activity != null) {
            presenter = new ViewPagerRewardPresenter(activity);
        } else if (fragment != null) {
            presenter = new ViewPagerRewardPresenter(fragment);
        }
    }

    /**
     * 创建 FragmentRewardPresenter 对象
     */
    private void createFragmentPresenter() {
        if (activity != null) {
            presenter = new FragmentRewardPresenter(activity);
        } else if (fragment != null) {
            presenter = new FragmentRewardPresenter(fragment);
        }
    }

    /**
     * 同步刷新状态到 presenter 对象内部
     */
    private void notifyParamsToPresenter() {
        // Until bindContent creates a presenter, every value stays buffered here.
        if (presenter == null) {
            return;
        }
        // 如果设置过回调接口，则同步到 presenter
        if (callback != null) {
            presenter.setEventCallback(callback);
            // Each buffered value is pushed once and then cleared, so later notifications do not
            // apply it again.
            callback = null;
        }
        // 判断 items 是否已经加载，如果还没有加载 items，则返回
        if (!isItemsLoaded) {
            return;
        }
        // Items are pushed before content and buttons, the order the presenters need.
        if (items != null) {
            presenter.setItems(items);
            items = null;
        }
        // 触发内容布局属性的刷新
        if (contentContainer != null) {
            presenter.bindContent(contentContainer);
            contentContainer = null;
        }
        // 触发按钮布局属性的刷新
        if (buttonContainer != null) {
            presenter.bindButtons(buttonContainer);
            buttonContainer = null;
        }
        // Pushed after the items, content and buttons, whose lists and pager selectIndex needs. If
        // it still throws, the exception is printed and pendingIndex is kept for the next
        // notification.
        if (pendingIndex != -1) {
            try {
                presenter.selectIndex(pendingIndex);
                pendingIndex = -1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
