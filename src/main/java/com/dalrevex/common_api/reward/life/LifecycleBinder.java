package com.dalrevex.common_api.reward.life;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.dalrevex.common_api.reward.base.AbstractPresenterImpl;

/**
 * Hands the lifecycle of an activity or fragment to a presenter's hooks: create, resume, stop and
 * destroy, and for a fragment also the creation and destruction of its view.
 */
public class LifecycleBinder {
    private static class SingletonHolder {
        private static final LifecycleBinder INSTANCE = new LifecycleBinder();
    }

    public static LifecycleBinder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void bind(Object host, AbstractPresenterImpl presenter) {
        if (!(host instanceof LifecycleOwner)) {
            return;
        }
        Lifecycle lifecycle = ((LifecycleOwner) host).getLifecycle();
        Runnable observe = () -> lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            switch (event) {
                case ON_CREATE:
                    presenter.onCreate();
                    break;
                case ON_RESUME:
                    presenter.onResume();
                    break;
                case ON_STOP:
                    presenter.onStop();
                    break;
                case ON_DESTROY:
                    presenter.onDestroy();
                    break;
                default:
                    break;
            }
        });
        // A host that is already created would replay its events inside the presenter's
        // constructor, before the subclass has set its fields: they come once it has finished.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            new Handler(Looper.getMainLooper()).post(observe);
        } else {
            observe.run();
        }
        if (host instanceof Fragment) {
            bindView((Fragment) host, presenter);
        }
    }

    private void bindView(Fragment fragment, AbstractPresenterImpl presenter) {
        Observer<LifecycleOwner> viewObserver = new Observer<LifecycleOwner>() {
            @Override
            public void onChanged(LifecycleOwner owner) {
                if (owner == null) {
                    return;
                }
                presenter.onCreateView();
                owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        presenter.onDestroyView();
                    }
                });
            }
        };
        // A view that already exists would be delivered inside the presenter's constructor:
        // it comes once the constructor has finished, after the main lifecycle hooks.
        Runnable observeView = () -> fragment.getViewLifecycleOwnerLiveData().observeForever(viewObserver);
        if (fragment.getViewLifecycleOwnerLiveData().getValue() != null) {
            new Handler(Looper.getMainLooper()).post(observeView);
        } else {
            observeView.run();
        }
        fragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                fragment.getViewLifecycleOwnerLiveData().removeObserver(viewObserver);
            }
        });
    }
}
