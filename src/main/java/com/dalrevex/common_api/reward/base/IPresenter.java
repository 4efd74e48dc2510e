/*
 * Screen lifecycle and visibility callbacks that a presenter receives.
 */
package com.dalrevex.common_api.reward.base;

public interface IPresenter {
    void onHiddenChanged(boolean hidden);
    void onCreate();
    void onCreateView();
    void onResume();
    void onStop();
    void onDestroyView();
    void onDestroy();
}
