/*
 * Base presenter with empty click, check and lifecycle callbacks, so subclasses override only the
 * ones they need. Every constructor passes its host (an activity, an AndroidX fragment or a
 * platform fragment), together with this presenter, to LifecycleBinder.bind.
 */
package com.dalrevex.common_api.reward.base;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalrevex.common_api.reward.life.LifecycleBinder;

public abstract class AbstractPresenterImpl implements IClickListener, IPresenter {

    public AbstractPresenterImpl(@NonNull Activity activity) {
        init(activity);
    }

    public AbstractPresenterImpl(@NonNull FragmentActivity activity) {
        init(activity);
    }

    public AbstractPresenterImpl(@NonNull Fragment fragment) {
        init(fragment);
    }

    public AbstractPresenterImpl(@NonNull android.app.Fragment fragment) {
        init(fragment);
    }

    /**
     * Runs from the base constructor, so the binder receives this before subclass fields are
     * initialized, and any callback it triggers now sees them unset.
     */
    private void init(@NonNull Object o) {
        LifecycleBinder.getInstance().bind(o, this);
    }

    @Override
    public void onClick(View view) {}
    @Override
    public void onLongClick(View view) {}
    @Override
    public void onCheckedChanged(View buttonView, boolean isChecked) {}
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int check) {}

    @Override
    public void onHiddenChanged(boolean hidden) {}
    @Override
    public void onCreate() {}
    @Override
    public void onCreateView() {}
    @Override
    public void onResume() {}
    @Override
    public void onStop() {}
    @Override
    public void onDestroyView() {}
    @Override
    public void onDestroy() {}
}
