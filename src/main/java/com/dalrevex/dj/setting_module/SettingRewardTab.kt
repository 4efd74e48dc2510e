/*
 * A tab in the reward UI at fixed position 2 that is not selected by default. Its button comes
 * from an inflated SettingTabLayoutBinding, and its content is an UnreadNewsFragment. Selecting or
 * unselecting the tab sends stat events and toggles the selected state of the title and icon. Edit
 * status changes show or hide the red dot.
 */
package com.dalrevex.dj.setting_module

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.qihoo.sdk.report.QHStatAgent
import com.dalrevex.common.interfaces.IRewardHelper
import com.dalrevex.common_api.reward.base.AbstractUIRewardImpl
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.room.entity.DjNewsInfo
import com.dalrevex.dj.home_module.UnreadNewsFragment
import com.dalrevex.dj.setting_module.binding.SettingTabLayoutBinding

class SettingRewardTab : AbstractUIRewardImpl(), Observer<Any?>, EditStatusListener {
    private var mRewardHelper: IRewardHelper? = null
    private var binding: SettingTabLayoutBinding? = null
    /**
     * One fragment per tab. getContent returns this same instance, and setRewardHelper dispatches
     * it.
     */
    private val contentFragment: UnreadNewsFragment = UnreadNewsFragment()

    override fun setRewardHelper(rewardHelper: IRewardHelper?) {
        mRewardHelper = rewardHelper
        // The event is tagged with this tab's position, which getPosition returns as 2.
        mRewardHelper?.dispatch(IRewardHelper.Set.UI_EVENT, position, contentFragment)
    }

    override fun onChanged(list: Any?) {
        // The cast checks only that the value is a List. Element types are not checked, and a
        // non-List value throws ClassCastException.
        setNewsList(list as List<DjNewsInfo>?)
    }

    /**
     * Until getButton has inflated the binding, this does nothing.
     */
    override fun onEditStatusChanged(isEdit: Boolean) {
        if (isEdit) {
            binding?.redDot?.visibility = View.VISIBLE
        } else {
            binding?.redDot?.visibility = View.GONE
        }
    }

    fun setNewsList(newsList: List<DjNewsInfo>?) {

    }

    override fun getButton(context: Context?): View {
        // Each call inflates a new binding and replaces the previous one, so later updates reach
        // only the latest button.
        binding = SettingTabLayoutBinding.inflate(LayoutInflater.from(context), null, false)
        return binding!!.root
    }

    override fun getContent(context: Context?): Fragment {
        // The tab passes itself to the fragment through setSettingCallback before returning it.
        contentFragment.setSettingCallback(this)
        return contentFragment
    }

    override fun getDefaultSelect(): Boolean {
        return false
    }

    override fun getPosition(): Int {
        return 2
    }

    override fun onSelect() {
        super.onSelect()

        QHStatAgent.b(mContext, "我的")
        // Reports the same label to StatAgent.
        StatAgent.report(mContext, "我的")

        // Skipped if getButton was never called.
        binding?.run {
            title?.isSelected = true
            icon?.isSelected = true
        }

        // Sends the tab's position with the literal tag "position" through the reward helper.
        mRewardHelper?.dispatch(IRewardHelper.Set.UI_EVENT, position, "position")
    }

    override fun onUnSelect() {
        super.onUnSelect()

        QHStatAgent.c(mContext, "我的")

        binding?.run {
            title?.isSelected = false
            icon?.isSelected = false
        }
    }

}
