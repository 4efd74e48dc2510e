/*
 * Defines the home tab with a HomeFragment as content at position 0, selected by default.
 * setRewardHelper hands the fragment to the helper under UI_EVENT with index 0 without keeping the
 * helper. As a result, selection here only passes the label to QHStatAgent and StatAgent and
 * toggles the button views' selected state.
 */
package com.dalrevex.dj.home_module;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.qihoo.sdk.report.QHStatAgent;
import com.dalrevex.common.interfaces.IRewardHelper;
import com.dalrevex.common_api.reward.base.AbstractUIRewardImpl;
import com.dalrevex.dj.business_api.stat.StatAgent;
import com.dalrevex.dj.home_module.page.HomeFragment;

public class HomeRewardTab extends AbstractUIRewardImpl {


    private AppCompatImageView iconView;
    private AppCompatTextView nameView;
    /**
     * One instance per tab, shared by getContent and the helper dispatch.
     */
    private Fragment contentFragment = new HomeFragment();

    @Override
    protected void setRewardHelper(IRewardHelper helper) {
        helper.dispatch(IRewardHelper.Set.UI_EVENT, 0, contentFragment);
    }

    @Override
    protected View getButton(Context context) {
        LinearLayoutCompat layout = (LinearLayoutCompat) LinearLayoutCompat.inflate(context, R.layout.home_tab_layout, null);
        // iconView and nameView stay null until getButton runs, so onSelect and onUnSelect need it
        // called first.
        iconView = layout.findViewById(R.id.home_icon);
        nameView = layout.findViewById(R.id.home_name);
        return layout;
    }

    @Override
    protected Fragment getContent(Context context) {
        return contentFragment;
    }

    @Override
    public void onSelect() {
        super.onSelect();
        QHStatAgent.b(mContext, "点睛营销_首页");
        StatAgent.Companion.report(mContent.getContext(), "点睛营销_首页");
        iconView.setSelected(true);
        nameView.setSelected(true);
    }

    @Override
    public void onUnSelect() {
        super.onUnSelect();
        // Same label as onSelect, so the two stat calls pair up.
        QHStatAgent.c(mContext, "点睛营销_首页");
        iconView.setSelected(false);
        nameView.setSelected(false);
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public boolean getDefaultSelect() {
        return true;
    }
}
