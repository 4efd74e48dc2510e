/*
 * Drives a two-tab pager of negative-keyword fragments and submits the edits through a
 * NegativeWordsViewModel. The pager and the radio buttons are kept in step in both directions:
 * onCheckedChanged moves the pager, and onPageSelected checks the matching radio button.
 * currentPage records the tab last reported to QHStatAgent, so onResume, onStop and page changes
 * each call it with the right tab label. The activity closes when the observed result is a
 * success; otherwise a toast is shown.
 */
package com.dalrevex.dj.managerPutIn.presenter

import android.app.Activity
import android.view.View
import android.widget.RadioGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.qihoo.sdk.report.QHStatAgent
import com.dalrevex.base.ActivityUtils
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.business_api.base.DJBaseFragment
import com.dalrevex.dj.business_api.utils.ErrorMessages
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.managerPutIn.activity.NegativeWordsActivity
import com.dalrevex.dj.managerPutIn.adapter.ManagerPagerAdapter
import com.dalrevex.dj.managerPutIn.fragment.NegativeWordsAltFragment
import com.dalrevex.dj.managerPutIn.fragment.NegativeWordsFragment
import com.dalrevex.dj.managerPutIn.schedule.NegativeWordUtils
import com.dalrevex.dj.managerPutIn.viewmodel.NegativeWordsViewModel
import com.dalrevex.dj.put_in_manager_module.binding.ViewPagerPutInBinding
import java.util.Arrays

class NegativeWordsPresenter(activity: Activity, binding: ViewDataBinding) :
	AbstractPresenterImpl(activity),
	Observer<NegativeWordsViewModel.NegativeWordsResult>, ViewPager.OnPageChangeListener {

	private val activity: NegativeWordsActivity
	private val binding: ViewPagerPutInBinding
	private val viewModel: NegativeWordsViewModel
	/**
	 * -1 means no tab has been recorded yet; onResume sets it from the pager before any page
	 * change is compared against it.
	 */
	private var currentPage = -1

	override fun onChanged(result: NegativeWordsViewModel.NegativeWordsResult) {
		showResult(result)
	}

	init {
		this.activity = activity as NegativeWordsActivity
		this.binding = binding as ViewPagerPutInBinding
		// The ViewModel is scoped to the activity, so every ViewModelProviders.of lookup on this
		// activity gets this same instance.
		viewModel = ViewModelProviders.of(this.activity).get(NegativeWordsViewModel::class.java)
	}

	override fun onCreate() {
		val fragments: List<DJBaseFragment> =
			Arrays.asList<DJBaseFragment>(NegativeWordsFragment(), NegativeWordsAltFragment())
		val fm: FragmentManager = activity.supportFragmentManager
		val adapter = ManagerPagerAdapter(fm, fragments)
		binding.pager.setAdapter(adapter)
		binding.pager.addOnPageChangeListener(this)
		binding.negativeWordsView.setChecked(true)
		// Results are delivered to onChanged only while the activity's lifecycle is at least
		// started.
		viewModel.getResult().observe(activity, this)
	}

	override fun onResume() {
		currentPage = binding.pager.getCurrentItem()
		when (currentPage) {
			0 -> QHStatAgent.b(activity, "否定关键词")
			1 -> QHStatAgent.b(activity, "精确否定关键词")
		}
	}

	override fun onStop() {
		currentPage = binding.pager.getCurrentItem()
		when (currentPage) {
			0 -> QHStatAgent.c(activity, "否定关键词")
			1 -> QHStatAgent.c(activity, "精确否定关键词")
		}
	}

	/**
	 * The checks run in order: conflicting words first, then the plain limit, then the exact
	 * limit. The first one that fails shows a toast and nothing is submitted.
	 */
	override fun onClick(view: View) {
		if (view == binding.contentNameView) {
			ActivityUtils.hideKeyboard(binding.titleView)
			if (viewModel.hasConflictingWords()) {
				ToastManager.getInstance().show("关键词不能同时添加为否定关键词与精确否定关键词")
				return
			}
			val maxCount = NegativeWordUtils.getPlanNegateLimit()
			// The comparison is strictly greater-than. With a limit of 100, a list of exactly 100
			// phrases passes and a list of 101 is rejected.
			if (viewModel.getNegativePhrases().size > maxCount) {
				ToastManager.getInstance().show("否定关键词不能超过" + maxCount + "个")
				return
			}
			val maxAlt = NegativeWordUtils.getPlanExactNegateLimit()
			if (viewModel.getNegativeExact().size > maxAlt) {
				ToastManager.getInstance().show("精确否定关键词不能超过" + maxAlt + "个")
				return
			}
			viewModel.submit()
		}
	}

	/**
	 * Maps each radio button to a pager index. Any other id leaves the pager where it is.
	 */
	override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
		if (checkedId == binding.negativeWordsView.getId()) {
			binding.pager.setCurrentItem(0)
		} else if (checkedId == binding.negativeWords2View.getId()) {
			binding.pager.setCurrentItem(1)
		}
	}

	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

	}

	override fun onPageSelected(position: Int) {
		// Reselecting the recorded page does nothing, so QHStatAgent is not called twice for the
		// same tab.
		if (currentPage == position) return
		// Close the statistics page of the tab being left
		when (currentPage) {
			0 -> QHStatAgent.c(activity, "否定关键词")
			1 -> QHStatAgent.c(activity, "精确否定关键词")
		}
		currentPage = position
		when (currentPage) {
			0 -> {
				QHStatAgent.b(activity, "否定关键词")
				// Checks the radio button when the page changed by swiping rather than by a radio
				// tap.
				binding.negativeWordsView.setChecked(true)
			}
			1 -> {
				QHStatAgent.b(activity, "精确否定关键词")
				binding.negativeWords2View.setChecked(true)
			}
		}
	}

	override fun onPageScrollStateChanged(state: Int) {

	}

	/**
	 * Failures take precedence over successes. For example, failCount 1 with successCount 3 still
	 * takes the failure branch. Only the first failure's code is inspected, and code "30101"
	 * caches the result and finishes the activity just like a success.
	 */
	fun showResult(t: NegativeWordsViewModel.NegativeWordsResult) {
		if (t.failCount > 0) {
			if ("30101" == t.failures[0].code) {
				CacheManager.getInstance().put(t)
				activity.finish()
			} else {
				ToastManager.getInstance().show(ErrorMessages.getMessage(t.failures[0].code))
			}
			return
		}
		if (t.successCount > 0) {
			CacheManager.getInstance().put(t)
			activity.finish()
			return
		}
		if (t.message != null) {
			ToastManager.getInstance().show(t.message)
			return
		}
		ToastManager.getInstance().show("修改否词失败，请稍后重试")
	}
}
