/*
 * Defines the market tab: its button view, its MarketFragment content, its selection rules and its
 * selection side effects. setRewardHelper registers a listener under UI_EVENT with index 1 that
 * refreshes the fragment, and each selection dispatches the string "position" under the same event
 * and index. isCanSelect gates the tab on two login states and routes elsewhere when it refuses
 * selection.
 */
package com.dalrevex.dj.dj_marketing;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qihoo.sdk.report.QHStatAgent;
import com.dalrevex.common.interfaces.IRewardHelper;
import com.dalrevex.common_api.reward.base.AbstractUIRewardImpl;
import com.dalrevex.dj.business_api.callback.VoidCallback;
import com.dalrevex.dj.business_api.stat.StatAgent;
import com.dalrevex.dj.business_api.utils.AccountManager;
import com.dalrevex.dj.business_api.utils.QhLoginManager;

public class MarketRewardTab extends AbstractUIRewardImpl {

    private IRewardHelper rewardHelper;
    private AppCompatImageView iconView;
    private AppCompatTextView nameView;

    /**
     * Reads marketFragment when the callback fires, not when it is built, so declaring that field
     * later in the class is fine.
     */
    private VoidCallback uiEventListener = new VoidCallback() {
        @Override
        public void onAction() {
            marketFragment.refresh();
        }
    };

    private MarketFragment marketFragment = new MarketFragment();

    @Override
    protected void setRewardHelper(IRewardHelper rewardHelper) {
        this.rewardHelper = rewardHelper;
        rewardHelper.dispatch(IRewardHelper.Set.UI_EVENT, 1, uiEventListener);
    }

    @Override
    protected View getButton(Context context) {
        RelativeLayout layout = (RelativeLayout) RelativeLayout.inflate(context, R.layout.djm_tab_layout, null);
        // The ids come from home_module's R class, so djm_tab_layout must contain views with those
        // ids; otherwise the fields stay null and the setSelected calls fail.
        iconView = layout.findViewById(com.dalrevex.dj.home_module.R.id.home_icon);
        nameView = layout.findViewById(com.dalrevex.dj.home_module.R.id.home_name);
        return layout;
    }

    @Override
    protected Fragment getContent(Context context) {
        return marketFragment;
    }

    @Override
    public boolean isCanSelect() {
        // Three outcomes: logged in through QhLoginManager but not AccountManager refreshes the
        // page and allows selection; logged in on both opens /djm/djm and refuses; not logged in
        // on QhLoginManager opens /sign/sign and refuses.
        if (QhLoginManager.isLoggedIn()) {
            if (!AccountManager.isLoggedIn()) {
                marketFragment.refresh();
                return true;
            }
            ARouter.getInstance().build("/djm/djm").navigation(marketFragment.getActivity(), 8);
            return false;
        }
        ARouter.getInstance().build("/sign/sign").navigation(marketFragment.getActivity(), 8);
        return false;
    }

    @Override
    public void onSelect() {
        super.onSelect();
        QHStatAgent.b(mContext, "点睛");
        StatAgent.Companion.report(mContent.getContext(), "点睛");
        // Needs setRewardHelper and getButton to have run, since rewardHelper, iconView and
        // nameView are null until then.
        rewardHelper.dispatch(IRewardHelper.Set.UI_EVENT, 1, "position");
        iconView.setSelected(true);
        nameView.setSelected(true);

    }

    @Override
    public void onUnSelect() {
        super.onUnSelect();
        QHStatAgent.c(mContext, "点睛");
        iconView.setSelected(false);
        nameView.setSelected(false);
    }

    @Override
    public int getPosition() {
        return 1;
    }

    @Override
    public boolean getDefaultSelect() {
        return true;
    }
}
