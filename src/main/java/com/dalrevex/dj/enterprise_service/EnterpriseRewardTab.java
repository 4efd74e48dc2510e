/*
 * Defines the enterprise service tab with an EnterpriseServiceFragment as content, at position 0.
 * setRewardHelper hands the fragment to the helper under UI_EVENT with index 0. Each selection
 * passes the tab label to QHStatAgent and StatAgent, marks the button views selected and
 * dispatches "position" under the same event and index.
 */
package com.dalrevex.dj.enterprise_service;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.qihoo.sdk.report.QHStatAgent;
import com.rong.cheng.enterprise_service.R;
import com.dalrevex.common.interfaces.IRewardHelper;
import com.dalrevex.common_api.reward.base.AbstractUIRewardImpl;
import com.dalrevex.dj.business_api.stat.StatAgent;

public class EnterpriseRewardTab extends AbstractUIRewardImpl {

    private AppCompatImageView iconView;
    private AppCompatTextView nameView;
    private IRewardHelper rewardHelper;
    /**
     * Created once with the tab, so getContent and the helper dispatch share the same fragment
     * instance.
     */
    private Fragment contentFragment = new EnterpriseServiceFragment();


    @Override
    protected void setRewardHelper(IRewardHelper rewardHelper) {
        this.rewardHelper = rewardHelper;
        rewardHelper.dispatch(IRewardHelper.Set.UI_EVENT, 0, contentFragment);
    }


    @Override
    protected View getButton(Context context) {
        RelativeLayout layout = (RelativeLayout) RelativeLayout.inflate(context, R.layout.eps_tab_layout, null);
        iconView = layout.findViewById(R.id.eps_icon);
        nameView = layout.findViewById(R.id.eps_name);
        return layout;
    }

    @Override
    protected Fragment getContent(Context context) {
        return contentFragment;
    }

    @Override
    public void onSelect() {
        super.onSelect();
        QHStatAgent.b(mContext, "企业服务");
        StatAgent.Companion.report(mContent.getContext(), "企业服务");
        iconView.setSelected(true);
        nameView.setSelected(true);
        // rewardHelper is null until setRewardHelper runs, so that call must come before any
        // selection.
        rewardHelper.dispatch(IRewardHelper.Set.UI_EVENT, 0, "position");
    }

    @Override
    public void onUnSelect() {
        super.onUnSelect();
        // Uses the same label as onSelect, pairing the two stat calls.
        QHStatAgent.c(mContext, "企业服务");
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
