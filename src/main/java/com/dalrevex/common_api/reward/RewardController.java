/*
 * Connects a host screen to a tab presenter and a RewardViewModel. The controller observes the
 * view model's tab list with the host as lifecycle owner. Each change passes the list to the
 * presenter and attaches its content and button views to the top and bottom containers. Each
 * container is bound at most once, and only after both it and a tab list exist, so containers and
 * data may arrive in either order.
 */
package com.dalrevex.common_api.reward;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.dalrevex.common.interfaces.RewardView;
import com.dalrevex.common_api.reward.contract.EventCallback;
import com.dalrevex.common_api.reward.contract.RewardPresenter;
import com.dalrevex.common_api.reward.presenter.RewardPresenterSelector;
import com.dalrevex.common_api.reward.viewmodel.RewardViewModel;

import java.util.ArrayList;

public class RewardController implements Observer<ArrayList<RewardView<View, Fragment>>> {
    private ViewGroup topContainer, bottomContainer;
    /**
     * Cleared once the matching container is bound; after that, replacing the container does not
     * bind it again.
     */
    private boolean topPending = true, bottomPending = true;

    private Activity activity;
    private RewardPresenter helper;
    private RewardViewModel viewModel;
    private ArrayList<RewardView<View, Fragment>> tabs;


    @Override
    public void onChanged(@Nullable ArrayList<RewardView<View, Fragment>> views) {

        this.setTabs(views);

    }

    private RewardController(FragmentActivity activity, Fragment fragment) {
        // Starts as the activity and is replaced by the fragment when only a fragment is given, so
        // observation follows the fragment's lifecycle.
        LifecycleOwner lifecycleOwner = activity;

        if (activity != null) {
            this.activity = activity;
            this.helper = new RewardPresenterSelector(activity);
            viewModel = ViewModelProviders.of(activity).get(RewardViewModel.class);
        }

        else {
            if (fragment == null)
                return;
            this.activity = fragment.getActivity();
            this.helper = new RewardPresenterSelector(fragment);
            viewModel = ViewModelProviders.of(fragment).get(RewardViewModel.class);
            lifecycleOwner = fragment;
        }

        // LiveData delivers its current value, if any, once the owner is active, so onChanged may
        // run later rather than inside this constructor.
        viewModel.getData().observe(lifecycleOwner, this);
    }

    public static RewardController bind(@NonNull FragmentActivity activity) {
        return new RewardController(activity, null);
    }

    public void showMessage(String str) {
        viewModel.load(activity, str);
    }

    public RewardController setTopContainer(@NonNull ViewGroup container) {
        topContainer = container;
        applyContainers();
        return this;
    }

    public RewardController setBottomContainer(@NonNull ViewGroup container) {
        bottomContainer = container;
        applyContainers();
        return this;
    }

    public RewardController setListener(@NonNull EventCallback listener) {
        helper.setEventCallback(listener);
        return this;
    }

    public void selectTab(int state) {

        // Any exception from the presenter is printed and swallowed, so the caller gets no signal
        // that the selection failed.
        try {
            helper.selectIndex(state);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each new list replaces the presenter's items, but containers that were already bound are not
     * bound again.
     */
    public void setTabs(ArrayList<RewardView<View, Fragment>> tabList) {
        this.tabs = tabList;
        helper.setItems(tabs);
        applyContainers();
    }

    private void applyContainers() {
        // Nothing binds until a tab list has arrived; setters called earlier only store the
        // container.
        if (tabs == null)
            return;
        if (topContainer != null && topPending) {
            helper.bindContent(topContainer);
            topPending = false;
        }

        if (bottomContainer != null && bottomPending) {
            helper.bindButtons(bottomContainer);
            bottomPending =false;
        }

    }

}
