/*
 * Supplies one tab of a host UI: its button view, its content fragment, a rule for whether it may
 * be selected and its reactions to selection and deselection. When the host hands over its helper,
 * setRewardHelper registers AccountChangeManager for UI events. getButton must run before onSelect
 * or onUnSelect, because it assigns the icon and name views those methods toggle. Selection is
 * refused when no account is logged in or the account has status_dianjing "0".
 */
package com.dalrevex.dj.managerPutIn;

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
import com.dalrevex.dj.business_api.room.entity.DjLoginInfo;
import com.dalrevex.dj.business_api.utils.AccountManager;
import com.dalrevex.dj.business_api.view.toast.ToastManager;
import com.dalrevex.dj.managerPutIn.fragment.PutInManagerFragment;
import com.dalrevex.dj.managerPutIn.schedule.AccountChangeManager;
import com.dalrevex.dj.put_in_manager_module.R;

public class PutInManagerTab extends AbstractUIRewardImpl {
  /**
   * Created once per tab instance; getContent returns this same fragment on every call.
   */
  private Fragment fragment = new PutInManagerFragment();
  private AppCompatImageView iconView;
  private AppCompatTextView nameView;

  @Override protected void setRewardHelper(IRewardHelper helper) {
    //监听账号切换
    helper.dispatch(IRewardHelper.Set.UI_EVENT, 1, AccountChangeManager.getInstance());
  }

  /**
   * Inflates the tab button and keeps its icon and label, whose selected state onSelect and
   * onUnSelect later flip.
   */
  @Override protected View getButton(Context context) {
    LinearLayoutCompat layout =
        (LinearLayoutCompat) View.inflate(context, R.layout.pi_tab_layout, null);
    iconView = layout.findViewById(R.id.pi_icon);
    nameView = layout.findViewById(R.id.pi_name);
    return layout;
  }

  /**
   * Only the "0" value of status_dianjing blocks selection and shows a toast. Any other value,
   * including null, lets the tab be selected.
   */
  @Override public boolean isCanSelect() {
    DjLoginInfo bean = AccountManager.getCurrentLoginInfo();
    if (bean == null) {
      //未登录，不可选中
      return false;
    }
    if ("0".equals(bean.status_dianjing)) {
      //未开通搜索产品线，不可选中
      ToastManager.getInstance().show("暂未开通搜索产品线，\n无法访问");
      return false;
    }
    return true;
  }

  @Override protected Fragment getContent(Context context) {
    return fragment;
  }

  @Override public void onSelect() {
    super.onSelect();
    // Uses the same event name as the StatAgent report below, so both stat channels record the
    // same page.
    QHStatAgent.b(mContext, "点睛营销_投放管理");
    StatAgent.Companion.report(mContent.getContext(), "点睛营销_投放管理");
    iconView.setSelected(true);
    nameView.setSelected(true);
  }

  @Override public void onUnSelect() {
    super.onUnSelect();
    QHStatAgent.c(mContext, "点睛营销_投放管理");
    iconView.setSelected(false);
    nameView.setSelected(false);
  }

  /**
   * Fixed slot of this tab among the host's tabs.
   */
  @Override public int getPosition() {
    return 1;
  }

  /**
   * The tab is never the initially selected one.
   */
  @Override public boolean getDefaultSelect() {
    return false;
  }
}
