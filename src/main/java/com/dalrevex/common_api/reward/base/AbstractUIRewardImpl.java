/*
 * Base for one selectable tab that pairs a button view with a content fragment. setCallback must
 * come first: it stores the helper and fetches the Context that getButton and getContent pass to
 * the subclass factories, which build and cache a new view on every call. Selecting or unselecting
 * with the tag "normal" shows or hides the cached fragment in a transaction fetched from the
 * helper; every tag is then passed to the base class.
 */
package com.dalrevex.common_api.reward.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalrevex.common.interfaces.IRewardHelper;
import com.dalrevex.common.select.BaseSelectable;

public abstract class AbstractUIRewardImpl extends BaseSelectable<View, Fragment> {

    protected Fragment mContent;
    protected View mButton;
    protected Context mContext;
    protected IRewardHelper mRewardHelper;

    @Override
    public void setCallback(IRewardHelper helper) {
        mRewardHelper = helper;
        mContext = (Context) helper.fetch(IRewardHelper.Get.CONTEXT);
        // Runs after mContext is set, so subclasses can already use it.
        setRewardHelper(helper);
    }

    @Override
    public View getButton() {
        mButton = getButton(mContext);
        return mButton;
    }

    @Override
    public Fragment getContent() {
        mContent = getContent(mContext);
        return mContent;
    }

    @Override
    public void onSelect() {

    }

    @Override
    public void onUnSelect() {

    }

    @Override
    public void onSelect(String idTag) {
        if ("normal".equals(idTag))
        {
            // getContent must have run first so that mContent holds the fragment to show.
            FragmentTransaction ft = (FragmentTransaction) mRewardHelper.fetch(IRewardHelper.Get.FRAGMENT_TRANSACTION);
            ft.show(mContent);
            ft.commit();
        }

        super.onSelect(idTag);
    }

    @Override
    public void onUnSelect(String idTag) {
        if ("normal".equals(idTag))
        {
            FragmentTransaction ft = (FragmentTransaction) mRewardHelper.fetch(IRewardHelper.Get.FRAGMENT_TRANSACTION);
            ft.hide(mContent);
            ft.commit();
        }
        super.onUnSelect(idTag);
    }

    @Override
    public boolean getDefaultSelect() {
        return false;
    }

    protected abstract void setRewardHelper(IRewardHelper helper);
    protected abstract View getButton(Context context);
    protected abstract Fragment getContent(Context context);
}
