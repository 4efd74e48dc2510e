/*
 * Runs the detail screen of a single plan by filling FilterBinding views from the detail data that
 * PlanDetailViewModel publishes through LiveData. onCreateView wires the listeners, starts
 * observing and triggers the first load, and every emission then goes through bindPlanDetail and
 * from there to refreshReport, which formats cost, clicks, average click cost and click rate for
 * the selected device. The deviceFilter field is shared by bindPlanDetail, onCheckedChanged and
 * refreshReport, and while it is empty the first bind picks a default device. Clicks on the edit
 * containers record a stat event, put the plan id and current values in CacheManager, and navigate
 * with ARouter. onResume consumes the result objects that those screens cache and then reloads.
 */
package com.dalrevex.dj.managerPutIn.presenter

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrevex.base.text.getTextString
import com.dalrevex.base.text.setTextColorRes
import com.dalrevex.base.text.setTextString
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.utils.ParamMap
import com.dalrevex.dj.business_api.view.SwitchView
import com.dalrevex.dj.managerPutIn.fragment.PlanDetailFragment
import com.dalrevex.dj.managerPutIn.response.PlanDetailResponse
import com.dalrevex.dj.managerPutIn.schedule.NegativeWordUtils
import com.dalrevex.dj.managerPutIn.schedule.TimeSlots
import com.dalrevex.dj.managerPutIn.view.PutInTabLayout
import com.dalrevex.dj.managerPutIn.view.dialog.BaseLinearSortDialog
import com.dalrevex.dj.managerPutIn.viewmodel.BidAdjustViewModel
import com.dalrevex.dj.managerPutIn.viewmodel.BudgetViewModel
import com.dalrevex.dj.managerPutIn.viewmodel.NegativeWordsViewModel
import com.dalrevex.dj.managerPutIn.viewmodel.PlanAreaViewModel
import com.dalrevex.dj.managerPutIn.viewmodel.PlanDetailViewModel
import com.dalrevex.dj.managerPutIn.viewmodel.PlanScheduleViewModel
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.FilterBinding
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Collections

/**
 * Acts as the detail observer, the on/off switch listener, the tab dialog status callback and the
 * date-range item listener all at once, so every callback lands in this one object.
 */
class PlanDetailPresenter(
    fragment: Fragment, binding: ViewDataBinding
) : AbstractPresenterImpl(fragment),
    Observer<PlanDetailResponse.Data>,
    SwitchView.OnStateChangedListener,
    PutInTabLayout.DialogStatusCallback,
    BaseLinearSortDialog.OnItemSelectListener {

    /**
     * A fragment of any other type makes this cast throw ClassCastException when the presenter is
     * built, and the same holds for the binding below.
     */
    private val fragment = fragment as PlanDetailFragment

    private val binding = binding as FilterBinding

    /**
     * The view model is scoped to the fragment, so it holds the plan id, the reports and dateRange
     * for as long as that fragment's ViewModelStore lives.
     */
    private val viewModel = ViewModelProviders.of(fragment).get(PlanDetailViewModel::class.java)

    /**
     * Empty means no device has been chosen yet. onCheckedChanged sets it to "all", "mobile" or
     * "pc", and refreshReport draws nothing while it is still empty.
     */
    private var deviceFilter = ""

    /**
     * A null emission is passed on unchanged, and bindPlanDetail then shows only textEleven.
     */
    override fun onChanged(t: PlanDetailResponse.Data?) {
        bindPlanDetail(t)
    }

    fun loadPlanId(bundle: Bundle?) {
        // A null bundle or a missing "id" key passes null as the plan id.
        viewModel.setPlanId(bundle?.getString("id"))
    }

    /**
     * The listeners and the observer are attached before loadDetail starts the request. All three
     * device buttons start hidden until bindPlanDetail knows which devices the plan targets.
     */
    override fun onCreateView() {
        binding.let {
            it.tabLayout.setDialogStatusCallback(this)
            it.tabLayout.setLinearSortItemClickListener(this)
            it.switchView.setOnStateChangedListener(this)
        }
        viewModel.detailLiveData.observe(fragment, this)
        binding.let {
            it.radioButtonOne.visibility = View.GONE
            it.radioButtonThree.visibility = View.GONE
            it.radioButtonTwo.visibility = View.GONE
        }
        viewModel.loadDetail()
    }

    // Edit screens leave a result in the cache; consume it and reload the details
    override fun onResume() {
        // Each result type is checked on its own, so when several edit screens left results,
        // loadDetail runs once for each result found.
        if (CacheManager.getInstance()
                .getByClass(BudgetViewModel.BudgetResult::class.java) != null
        ) {
            CacheManager.getInstance().removeByClass(BudgetViewModel.BudgetResult::class.java)
            viewModel.loadDetail()
        }
        if (CacheManager.getInstance()
                .getByClass(BidAdjustViewModel.BidResult::class.java) != null
        ) {
            CacheManager.getInstance().removeByClass(BidAdjustViewModel.BidResult::class.java)
            viewModel.loadDetail()
        }
        if (CacheManager.getInstance()
                .getByClass(PlanScheduleViewModel.BatchUpdateResult::class.java) != null
        ) {
            CacheManager.getInstance()
                .removeByClass(PlanScheduleViewModel.BatchUpdateResult::class.java)
            viewModel.loadDetail()
        }
        if (CacheManager.getInstance()
                .getByClass(NegativeWordsViewModel.NegativeWordsResult::class.java) != null
        ) {
            CacheManager.getInstance()
                .removeByClass(NegativeWordsViewModel.NegativeWordsResult::class.java)
            viewModel.loadDetail()
        }
        if (CacheManager.getInstance()
                .getByClass(PlanAreaViewModel.SubmitResult::class.java) != null
        ) {
            CacheManager.getInstance().removeByClass(PlanAreaViewModel.SubmitResult::class.java)
            viewModel.loadDetail()
        }
    }

    /**
     * A null value shows textEleven and returns early, so every other view keeps whatever the last
     * successful bind wrote.
     */
    fun bindPlanDetail(data: PlanDetailResponse.Data?) {
        if (data == null) {
            binding.textEleven.visibility = View.VISIBLE
            return
        }

        binding.textEleven.visibility = View.GONE
        binding.textThirteen.setTextString(data.title)
        binding.textFourteen.setTextString(data.statusString)
        binding.textSeven.setTextString(data.deviceString)
        binding.textOne.setTextString(data.regionString)
        // The latest time is read from the view model and not from data.
        binding.textNine.setTextString("最晚撞线时间：${viewModel.lateTime}")

        // When the budget label is the unlimited-budget text, no spend rate can be computed, so
        // the rate shows a dash and the label is shown as is.
        when {
            data.exp_amtString == "不限定预算" -> {
                binding.textEight.setTextString(String.format(fragment.getString(R.string.pi_exp_amt_rate), "—"))
                binding.textFour.setTextString(data.exp_amtString)
            }
            else -> {
                val mobileReport = viewModel.mobileReport
                val computerReport = viewModel.computerReport
                // Adds the PC and mobile costs. Each cost is parsed from its string by the
                // BigDecimal(String) constructor.
                val cost = BigDecimal(computerReport?.costs).add(BigDecimal(mobileReport?.costs))
                // Spend as a whole percentage of exp_amt. For example, cost 37.5 with exp_amt
                // "200" gives 3750 / 200 = 18.75, which rounds HALF_UP at scale 0 to 19 and is
                // shown as "19%".
                val rate = cost.multiply(BigDecimal("100")).divide(BigDecimal(data.exp_amt), 0 , RoundingMode.HALF_UP)
                binding.textEight.setTextString(String.format(fragment.getString(R.string.pi_exp_amt_rate), rate) + "%")
                // Rounds the budget string to whole units, so "1500.5" becomes "¥ 1501".
                binding.textFour.setTextString( "¥ " + BigDecimal(data.exp_amtString).setScale(0, RoundingMode.HALF_UP))
            }
        }

        // Status "1" opens the switch. onOpened and onClosed send the same "1" and "0" codes back.
        binding.switchView.setOpened(data.status == "1")
        binding.textThree.setTextString("目前比例：" + data.plan_ext.percent + "%")

        binding.textFifteen.setTextString(TimeSlots.summarize(data.schedule))
        binding.textTen.setTextString(NegativeWordUtils.countNegativeWords(data.negativewords))

        // Device "1" offers only the mobile option, disabled, and hides linearLayoutCompat, the
        // mobile weight entry. Any other value shows all three options.
        when {
            data.device == "1" -> {
                binding.linearLayoutCompat.visibility = View.GONE
                binding.radioButtonOne.visibility = View.GONE
                binding.radioButtonThree.visibility = View.GONE
                binding.radioButtonTwo.visibility = View.VISIBLE
                binding.radioButtonTwo.isEnabled = false
                // On the first bind the default option is applied through onCheckedChanged, which
                // itself calls refreshReport, and the early return stops the report from being
                // drawn twice.
                if (deviceFilter == "") {
                    // There is no RadioGroup here because this is a direct call and not a UI
                    // event.
                    onCheckedChanged(null, binding.radioButtonTwo.id)
                    return
                }
            }
            else -> {
                binding.linearLayoutCompat.visibility = View.VISIBLE
                binding.radioButtonOne.visibility = View.VISIBLE
                binding.radioButtonThree.visibility = View.VISIBLE
                binding.radioButtonTwo.visibility = View.VISIBLE
                if (deviceFilter == "") {
                    onCheckedChanged(null, binding.radioButtonOne.id)
                    return
                }
            }
        }

        // Later binds keep the device the user chose and only redraw the report.
        refreshReport()
    }

    /**
     * textThirteen is filled only by bindPlanDetail, so clicks are ignored until a non-empty title
     * has been bound.
     */
    override fun onClick(v: View) {
        val name = binding.textThirteen.getTextString()
        if (name == "") return
        when (v) {
            binding.linearContainer -> {
                // Opens the date-range list on the tab layout. onCreateView registers this
                // presenter as that list's item listener, so a pick reaches onItemSelected.
                binding.tabLayout.showDataSort(binding.linearContainer, "plan")
                StatAgent.reportWithParams(
                    fragment.context, "详情页时间框", ParamMap.singleEntry("tier", "计划")
                )
            }
            binding.linearLayoutCompat -> {
                StatAgent.report(fragment.context, " 详情页--移动出价比例")
                // Each edit route puts the plan id under "plan_ids" as a one-element list before
                // it navigates. The edit screen's result is then picked up in onResume.
                CacheManager.getInstance().putValue("plan_ids", Collections.singletonList(viewModel.planId))
                ARouter.getInstance()
                    .build("/manager/mobile_weight")
                    .withString("name", name)
                    .withString("weight", viewModel.percent)
                    .navigation(fragment.context!!)
            }
            binding.containerTwo -> {
                StatAgent.report(fragment.context, "详情页预算")
                // The current budget goes along as an extra, while the schedule, the negative
                // words and the region further down go through CacheManager.
                CacheManager.getInstance().putValue("plan_ids", Collections.singletonList(viewModel.planId))
                ARouter.getInstance()
                    .build("/manager/budget")
                    .withString("type", "detail")
                    .withString("name", name)
                    .withString("budget", viewModel.expAmount)
                    .navigation(fragment.context!!)
            }
            binding.containerFour -> {
                StatAgent.reportWithParams(
                    fragment.context, "详情页--投放时段", ParamMap.singleEntry("tier", "计划")
                )
                CacheManager.getInstance().putValue("plan_ids", Collections.singletonList(viewModel.planId))
                // The schedule is cached as a string under "plan_schedule" for the time-slot
                // screen.
                CacheManager.getInstance().putString("plan_schedule", viewModel.schedule)
                ARouter.getInstance()
                    .build("/manager/put_time")
                    .withString("from", "detail")
                    .withString("name", name)
                    .navigation(fragment.context)
            }
            binding.containerThree -> {
                StatAgent.reportWithParams(
                    fragment.context, "详情页--否定关键词", ParamMap.singleEntry("tier", "计划")
                )
                CacheManager.getInstance().putValue("plan_ids", Collections.singletonList(viewModel.planId))
                // The negative words are cached as a value and not a string, unlike the schedule
                // and the region.
                CacheManager.getInstance().putValue("plan_negative_words", viewModel.negativeWords)
                ARouter.getInstance()
                    .build("/manager/negative_words")
                    .withString("name", name)
                    .navigation(fragment.context)
            }
            binding.containerOne -> {
                StatAgent.report(fragment.context, "详情页--投放地域")
                CacheManager.getInstance().putValue("plan_ids", Collections.singletonList(viewModel.planId))
                // The region string is cached under "plan_area". This route passes no name extra.
                CacheManager.getInstance().putString("plan_area", viewModel.region)
                ARouter.getInstance()
                    .build("/manager/area")
                    .navigation(fragment.context)
            }
        }
    }

    /**
     * The stat event fires for the default picks made in bindPlanDetail as well as for user taps.
     * An unknown id leaves deviceFilter unchanged but still falls through to the refresh.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            binding.radioButtonOne.id -> {
                deviceFilter = "all"
                StatAgent.reportWithParams(
                    fragment.context, "详情页设备--全部", ParamMap.singleEntry("tier", "计划")
                )
            }
            binding.radioButtonTwo.id -> {
                deviceFilter = "mobile"
                StatAgent.reportWithParams(
                    fragment.context, "详情页设备--移动", ParamMap.singleEntry("tier", "计划")
                )
            }
            binding.radioButtonThree.id -> {
                deviceFilter = "pc"
                StatAgent.reportWithParams(
                    fragment.context, "详情页设备--计算机", ParamMap.singleEntry("tier", "计划")
                )
            }
        }

        // The report is redrawn only after a title has been bound, because refreshReport reads
        // report data that only exists after a load.
        val name = binding.textThirteen.getTextString()
        if (name == "") return

        refreshReport()
    }

    /**
     * Always writes cost, clicks and average click cost. Only when dateRange is above 0 does it
     * overwrite textEight and textNine, which bindPlanDetail had filled with the budget rate and
     * the latest time, with views and click rate.
     */
    private fun refreshReport() {
        val mobileReport = viewModel.mobileReport
        when {
            deviceFilter == "mobile" -> {
                binding.textSix.setTextString("消费：" + BigDecimal(mobileReport?.costs).setScale(2, RoundingMode.HALF_UP))
                binding.textFive.setTextString("点击：" + mobileReport?.clicks)

                // Clicks are compared as text, so only the exact string "0" takes the zero branch.
                if (mobileReport?.clicks == "0") {
                    binding.textTwo.setTextString("平均点击费用：0.00")
                } else {
                    // Cost per click at two decimals. For example, costs "12.345" and clicks "4"
                    // give 3.08625, which rounds HALF_UP to 3.09.
                    val clickCost = BigDecimal(mobileReport?.costs).divide(BigDecimal(mobileReport?.clicks), 2, BigDecimal.ROUND_HALF_UP)
                    binding.textTwo.setTextString("平均点击费用：$clickCost")
                }

                if (viewModel.dateRange > 0) {
                    binding.textEight.setTextString("展示：" + mobileReport?.views)

                    if (mobileReport?.views == "0") {
                        binding.textNine.setTextString("点击率：—")
                    } else {
                        // Click rate as a percentage at two decimals. For example, 3 clicks and
                        // 250 views give 300 / 250 = 1.20, shown as "1.20%".
                        val clickRate = BigDecimal(mobileReport?.clicks).multiply(BigDecimal(100)).divide(BigDecimal(mobileReport?.views), 2, BigDecimal.ROUND_HALF_UP)
                        binding.textNine.setTextString("点击率：${clickRate}%")
                    }
                }
            }
            // Has the same layout as the mobile branch but reads the PC report.
            deviceFilter == "pc" -> {
                val computerReport = viewModel.computerReport
                binding.textSix.setTextString("消费：" + BigDecimal(computerReport?.costs).setScale(2, RoundingMode.HALF_UP))
                binding.textFive.setTextString("点击：" + computerReport?.clicks)

                if (computerReport?.clicks == "0") {
                    binding.textTwo.setTextString("平均点击费用：0.00")
                } else {
                    val clickCost = BigDecimal(computerReport?.costs).divide(BigDecimal(computerReport?.clicks), 2, BigDecimal.ROUND_HALF_UP)
                    binding.textTwo.setTextString("平均点击费用：$clickCost")
                }

                if (viewModel.dateRange > 0) {
                    binding.textEight.setTextString("展示：" + computerReport?.views)

                    if (computerReport?.views == "0") {
                        binding.textNine.setTextString("点击率：—")
                    } else {
                        val clickRate = BigDecimal(computerReport?.clicks).multiply(BigDecimal(100)).divide(BigDecimal(computerReport?.views), 2, BigDecimal.ROUND_HALF_UP)
                        binding.textNine.setTextString("点击率：${clickRate}%")
                    }
                }
            }
            // Sums the PC and mobile reports field by field before formatting.
            deviceFilter == "all" -> {
                val computerReport = viewModel.computerReport
                // For example, PC costs "10.00" plus mobile "5.5" gives 15.50, and with 2 + 3 = 5
                // clicks the average click cost is 3.10.
                val cost = BigDecimal(computerReport?.costs).add(BigDecimal(mobileReport?.costs))
                val click = BigDecimal(computerReport?.clicks).add(BigDecimal(mobileReport?.clicks))
                val view = BigDecimal(computerReport?.views).add(BigDecimal(mobileReport?.views))

                binding.textSix.setTextString("消费：" + cost.setScale(2, RoundingMode.HALF_UP))
                binding.textFive.setTextString("点击：" + click)

                // The zero check compares the text of the summed BigDecimal, so two "0" counts
                // give "0" and take this branch.
                if (click.toString() == "0") {
                    binding.textTwo.setTextString("平均点击费用：0.00")
                } else {
                    binding.textTwo.setTextString("平均点击费用：${cost.divide(click, 2, BigDecimal.ROUND_HALF_UP)}")
                }

                if (viewModel.dateRange > 0) {
                    binding.textEight.setTextString("展示：$view")

                    // A zero view total shows a dash instead of dividing.
                    if (view.toString() == "0") {
                        binding.textNine.setTextString("点击率：—")
                    } else {
                        val clickRate = click.multiply(BigDecimal(100)).divide(view, 2, BigDecimal.ROUND_HALF_UP)
                        binding.textNine.setTextString("点击率：${clickRate}%")
                    }
                }
            }
        }
    }

    override fun onOpened(view: SwitchView?) {
        StatAgent.reportWithParams(
            fragment.context, "详情页启用", ParamMap.singleEntry("tier", "计划")
        )
        // Sends "1", the same code that bindPlanDetail reads to open the switch.
        viewModel.changeStatus("1")
    }

    override fun onClosed(view: SwitchView?) {
        StatAgent.reportWithParams(
            fragment.context, "详情页暂停", ParamMap.singleEntry("tier", "计划")
        )
        // Sends "0" to pause the plan.
        viewModel.changeStatus("0")
    }

    /**
     * A null item clears the label and sets dateRange to 0, which stops refreshReport from writing
     * views and click rate. The detail is reloaded for the new range.
     */
    override fun onItemSelected(position: Int, item: BaseLinearSortDialog.SortItem?) {
        binding.textTwelve.setTextString(item?.label ?: "")
        viewModel.dateRange = item?.value ?: 0
        viewModel.loadDetail()
    }

    /**
     * Only linearContainer, the date-range tab, changes style here, and events from other views
     * are ignored.
     */
    override fun onStatusChanged(v: View?, status: Boolean) {
        when (v) {
            binding.linearContainer -> this.updateTabStyle(binding.textTwelve, binding.imageEight, status)
        }
    }

    /**
     * When status is true the text turns blue and the icon switches to its selected image. When it
     * is false both go back to the plain look.
     */
    private fun updateTabStyle(view: TextView, imageView: ImageView, status: Boolean) {
        if (status) {
            view.setTextColorRes(R.color.color_0787ff)
            imageView.setBackgroundResource(R.drawable.pi_manager_tab_icon_select)
        } else {
            view.setTextColorRes(R.color.color_000000)
            imageView.setBackgroundResource(R.drawable.pi_manager_tab_icon_unselect)
        }
    }

    companion object
}
