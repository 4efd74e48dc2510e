/*
 * Drives a detail screen for one item. It reads the item id from a bundle, asks the view model to
 * load details, and renders each observed response into the binding: price text, plan and group
 * names, match-type label, an on/off switch and per-device cost statistics. The selected device
 * filter lives in deviceType. bindDetail seeds it once on the first load, and onCheckedChanged
 * updates it before bindCostStats recomputes the figures. Row clicks report a stat event and
 * navigate through ARouter, and the match-type screen gets its inputs through CacheManager keys.
 * On resume, a result cached by either editing screen is consumed and triggers a reload.
 */
package com.dalrevex.dj.managerPutIn.presenter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrevex.base.text.getTextString
import com.dalrevex.base.text.setTextString
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.utils.ParamMap
import com.dalrevex.dj.business_api.view.SwitchView
import com.dalrevex.dj.managerPutIn.fragment.AntiStopDetailFragment
import com.dalrevex.dj.managerPutIn.response.AntiStopDetailResponse
import com.dalrevex.dj.managerPutIn.schedule.MatchTypeHelper
import com.dalrevex.dj.managerPutIn.viewmodel.AntiStopBidViewModel
import com.dalrevex.dj.managerPutIn.viewmodel.AntiStopDetailViewModel
import com.dalrevex.dj.managerPutIn.viewmodel.AntiStopMatchModeViewModel
import com.dalrevex.dj.put_in_manager_module.binding.AntiStopDetailBinding
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Listens to three things: detail LiveData updates as an Observer, device radio changes through
 * onCheckedChanged, and switch toggles through onOpened and onClosed.
 */
class AntiStopDetailPresenter(fragment: Fragment, binding: ViewDataBinding) :
    AbstractPresenterImpl(fragment), Observer<Any>,
    SwitchView.OnStateChangedListener {

    /**
     * The constructor requires this fragment subclass and this binding subclass, because any other
     * type makes these casts throw ClassCastException.
     */
    private val fragment: AntiStopDetailFragment = fragment as AntiStopDetailFragment
    private val mBinding: AntiStopDetailBinding = binding as AntiStopDetailBinding
    /**
     * Scoped to the fragment, so the same view model instance is returned for as long as that
     * fragment's store lives.
     */
    private val viewModel: AntiStopDetailViewModel =
        ViewModelProviders.of(this.fragment).get(AntiStopDetailViewModel::class.java)

    /**
     * An empty value means no device has been chosen yet, and bindDetail then applies a default
     * selection exactly once.
     */
    private var deviceType: String = ""

    fun loadFromBundle(bundle: Bundle?) {
        // A null bundle or a missing "id" key leaves the id null.
        viewModel.antiStopId = bundle?.getString("id")
    }

    override fun onCreateView() {
        // The switch listener and the observer are registered before loadDetail, so the loaded
        // result reaches bindDetail.
        mBinding.mSwView.onStateChangedListener = this
        viewModel.detailLiveData.observe(fragment, this)

        // All device options stay hidden until a detail arrives, because the device field decides
        // which ones appear.
        mBinding.mAllView.visibility = View.GONE
        mBinding.mPcView.visibility = View.GONE
        mBinding.mMobileView.visibility = View.GONE

        viewModel.loadDetail()
    }

    override fun onResume() {
        // Each cached result is removed before reloading, so it causes a single reload. If both
        // results are present, loadDetail runs twice.
        val result =
            CacheManager.getInstance().getByClass(AntiStopBidViewModel.AntiStopResult::class.java)
        if (result != null) {
            CacheManager.getInstance().removeByClass(AntiStopBidViewModel.AntiStopResult::class.java)
            viewModel.loadDetail()
        }

        val result2 =
            CacheManager.getInstance().getByClass(AntiStopMatchModeViewModel.AntiStopResult::class.java)
        if (result2 != null) {
            CacheManager.getInstance().removeByClass(AntiStopMatchModeViewModel.AntiStopResult::class.java)
            viewModel.loadDetail()
        }
    }

    override fun onChanged(data: Any?) {
        // Any non-null value of another type makes this cast throw.
        bindDetail(data as AntiStopDetailResponse.DataBean?)
    }

    @SuppressLint("SetTextI18n")
    fun bindDetail(data: AntiStopDetailResponse.DataBean?) {
        if (data == null) {
            // A null detail only shows the empty-state view and leaves every other field as it
            // was.
            mBinding.mNoAntiStop.visibility = View.VISIBLE
            return
        }

        mBinding.mNoAntiStop.visibility = View.GONE
        mBinding.mAntiStopNameView.text = data.keyword
        mBinding.mPlanStatus.text = data.statusString
        try {
            // An empty or zero key price falls back to the group price, shown with a group-bid
            // prefix. For example, key_price "0" and group_price "1.5" give "组出价（¥ 1.50）" and
            // "出价：1.50". A non-numeric price throws NumberFormatException, which the catch
            // swallows.
            if (data.key_price == "" || data.key_price.toDouble() == 0.00) {
                mBinding.mBudgetView.setText(
                    "组出价（¥ " + BigDecimal(data.group_price).setScale(
                        2,
                        RoundingMode.HALF_UP
                    ).toString() + "）"
                )
                mBinding.mLateTimeView.text =
                    "出价：" + BigDecimal(data.group_price).setScale(2, RoundingMode.HALF_UP)
                        .toString()
            } else {
                mBinding.mBudgetView.setText(
                    "¥ " + BigDecimal(data.key_price).setScale(
                        2,
                        RoundingMode.HALF_UP
                    ).toString()
                )
                mBinding.mLateTimeView.text =
                    "出价：" + BigDecimal(data.key_price).setScale(2, RoundingMode.HALF_UP)
                        .toString()
            }
        } catch (e: Exception) {
            // an unparsable price leaves the price fields as they are
        }

        mBinding.mPlanNameView.text = data.ad_plan_name
        mBinding.mGroupNameView.text = data.ad_group_name
        // The label comes from the view model's groupType and matchType, not from data.
        mBinding.mRegexNameView.text =
            MatchTypeHelper.getMatchTypeLabel(viewModel.groupType, viewModel.matchType)
        // Status "1" means opened, the same value onOpened sends.
        mBinding.mSwView.isOpened = data.status == "1"
        // Device "1" offers only the mobile option, and it is disabled. On the first load it is
        // selected through onCheckedChanged with a null group, which also reports the mobile stat
        // event. Later loads keep the current choice and only refresh the stats.
        if (data.device == "1") {
            mBinding.mAllView.visibility = View.GONE
            mBinding.mPcView.visibility = View.GONE
            mBinding.mMobileView.visibility = View.VISIBLE
            mBinding.mMobileView.isEnabled = false
            if (deviceType == "") {
                onCheckedChanged(null, mBinding.mMobileView.id)
            } else {
                bindCostStats()
            }
        } else {
            // Any other device value shows all three options, and "all" is the default on the
            // first load.
            mBinding.mAllView.visibility = View.VISIBLE
            mBinding.mPcView.visibility = View.VISIBLE
            mBinding.mMobileView.visibility = View.VISIBLE
            if (deviceType == "") {
                onCheckedChanged(null, mBinding.mAllView.id)
            } else {
                bindCostStats()
            }
        }

    }

    override fun onClick(v: View) {
        val name = mBinding.mAntiStopNameView.getTextString()
        // An empty name means no detail has been bound yet, so clicks are ignored.
        if (name == "") return
        if (v == mBinding.mBidLayout) {//出价
            StatAgent.reportWithParams(
                fragment.context,
                "详情页出价",
                ParamMap.singleEntry("tier", "关键词")
            )
            // Passes the view model's current id, group and price fields, which may be null.
            ARouter.getInstance()
                .build("/manager/oneBid")
                .withString("name", name)
                .withString("id", viewModel.antiStopId)
                .withString("group_id", viewModel.adGroupId)
                .withString("group_price", viewModel.groupPrice)
                .withString("price", viewModel.keyPrice)
                .navigation(fragment.context)
        } else if (v == mBinding.mRegexLayout) {
            StatAgent.report(
                fragment.context,
                "详情页匹配方式"
            )
            // The match-type screen reads its inputs from these cache keys. The id is wrapped in a
            // one-element list.
            CacheManager.getInstance().putValue(
                "tag_anti_stop_ids",
                listOf(viewModel.antiStopId)
            )
            CacheManager.getInstance().putString(
                "anti_stop_type",
                viewModel.groupType
            )
            CacheManager.getInstance().putString(
                "anti_stop_match_type",
                viewModel.matchType
            )
            CacheManager.getInstance().putString(
                "anti_stop_name",
                name
            )
            ARouter.getInstance().build("/manager/regex_name").withString("from", "detail").navigation(fragment.context)
        }
    }

    /**
     * An id that matches none of the three options leaves deviceType unchanged but still refreshes
     * the stats.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup?, checkId: Int) {
        if (checkId == mBinding.mAllView.id) {
            deviceType = "all"
            StatAgent.reportWithParams(
                fragment.context,
                "详情页设备--全部",
                ParamMap.singleEntry("tier", "关键词")
            )
        } else if (checkId == mBinding.mMobileView.id) {
            deviceType = "mobile"
            StatAgent.reportWithParams(
                fragment.context,
                "详情页设备--移动",
                ParamMap.singleEntry("tier", "关键词")
            )
        } else if (checkId == mBinding.mPcView.id) {
            deviceType = "pc"
            StatAgent.reportWithParams(
                fragment.context,
                "详情页设备--计算机",
                ParamMap.singleEntry("tier", "关键词")
            )
        }
        val name = mBinding.mAntiStopNameView.getTextString()
        // Skips the stats until a name has been bound. bindDetail sets the name before it calls
        // here, so a first load with a non-empty keyword still renders them.
        if (name == "") return
        bindCostStats()
    }

    /**
     * Chooses mobile, pc or the summed figures by deviceType, and leaves the views untouched while
     * deviceType is empty. The average cost is costs divided by clicks to two decimals, half up.
     * For example, costs "10" and clicks "3" give 3.33.
     */
    private fun bindCostStats() {
        val mobile = viewModel.mobileInfo
        if (deviceType == "mobile") {
            //消耗
            mBinding.mConsumeView.setTextString("消费：" + BigDecimal(mobile?.costs).setScale(2, RoundingMode.HALF_UP))
            //点击
            mBinding.mClickNumView.setTextString("点击：" + mobile?.clicks)

            // Clicks of exactly "0" print a fixed "0.00" instead of dividing, which would throw
            // ArithmeticException.
            if (mobile?.clicks == "0") {
                mBinding.mAverageConsumeView.setTextString("平均点击费用：" + "0.00")
            } else {
                //平均点击费用
                mBinding.mAverageConsumeView.setTextString("平均点击费用：" + BigDecimal(mobile?.costs).divide(
                        BigDecimal(mobile?.clicks),
                        2,
                        BigDecimal.ROUND_HALF_UP
                    ))
            }
        } else {
            val pc = viewModel.pcInfo
            if (deviceType == "pc") {
                mBinding.mConsumeView.setTextString("消费：" + BigDecimal(pc?.costs).setScale(2, RoundingMode.HALF_UP))
                mBinding.mClickNumView.setTextString("点击：" + pc?.clicks)
                if (pc?.clicks == "0") {
                    mBinding.mAverageConsumeView.setTextString("平均点击费用：" + "0.00")
                } else {
                    mBinding.mAverageConsumeView.setTextString("平均点击费用：" + BigDecimal(pc?.costs).divide(
                            BigDecimal(pc?.clicks),
                            2,
                            BigDecimal.ROUND_HALF_UP
                        ))
                }
            } else if (deviceType == "all") {
                // Sums both devices. For example, pc 5.5 cost and 2 clicks plus mobile 4.5 cost
                // and 3 clicks give 10.00 cost, 5 clicks and a 2.00 average.
                val totalCost = BigDecimal(pc?.costs).add(BigDecimal(mobile?.costs))
                val totalClick = BigDecimal(pc?.clicks).add(BigDecimal(mobile?.clicks))
                mBinding.mConsumeView.setTextString("消费：" + totalCost.setScale(2, RoundingMode.HALF_UP))
                mBinding.mClickNumView.setTextString("点击：" + totalClick)
                // The sum of "0" and "0" prints as "0", so this string check catches a zero total
                // before the divide.
                if (totalClick.toString() == "0") {
                    mBinding.mAverageConsumeView.setTextString("平均点击费用：" + "0.00")
                } else {
                    mBinding.mAverageConsumeView.setTextString("平均点击费用：" + totalCost.divide(
                            totalClick,
                            2,
                            BigDecimal.ROUND_HALF_UP
                        ))
                }


            }
        }

    }

    override fun onOpened(view: SwitchView) {
        StatAgent.reportWithParams(
            fragment.context,
            "详情页启用",
            ParamMap.singleEntry("tier", "关键词")
        )
        // Reports the enable event, then asks the view model to store status "1".
        viewModel.updateStatus("1")
    }

    override fun onClosed(view: SwitchView) {
        StatAgent.reportWithParams(
            fragment.context,
            "详情页暂停",
            ParamMap.singleEntry("tier", "关键词")
        )
        // Reports the pause event, then asks the view model to store status "0".
        viewModel.updateStatus("0")
    }
}
