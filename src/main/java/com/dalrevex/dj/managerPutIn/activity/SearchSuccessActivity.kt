/*
 * Screen at ARouter path /manager/search_success that hands its layout's clicks to a presenter
 * chosen by the injected "type" argument. onCreate injects the argument, inflates the layout, and
 * then installs the presenter. An unrecognised type closes the screen.
 */
package com.dalrevex.dj.managerPutIn.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrevex.common_api.reward.listener.ClickListenerDelegate
import com.dalrevex.common_api.reward.base.IClickListener
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.managerPutIn.presenter.SearchAntiStopPresenter
import com.dalrevex.dj.managerPutIn.presenter.SearchPlanPresenter
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.PutInSearchBinding

@Route(path = "/manager/search_success")
class SearchSuccessActivity : DJTranslucentStatueBarBaseActivity() {

    companion object {
        const val TYPE = "type"
    }

    private lateinit var binding: PutInSearchBinding

    @Autowired(name = TYPE)
    @JvmField
    var type: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before setupRewardListener so that type is filled. Left empty, it would
        // hit the else branch and finish the activity.
        ARouter.getInstance().inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.pi_activity_search_success)
        setupRewardListener()
        // status bar setup from the qiu.niorgai library
        qiu.niorgai.StatusBarCompat.a(this)
    }

    private fun setupRewardListener() {
        // "plan" selects SearchPlanPresenter and "anti_stop" selects SearchAntiStopPresenter, and
        // both receive this activity and the binding.
        val clickListener: IClickListener = when (type) {
            "plan" -> SearchPlanPresenter(this, binding)
            "anti_stop" -> SearchAntiStopPresenter(this, binding)

            else -> {
                finish()
                return
            }
        }
        // The chosen presenter is wrapped in a ClickListenerDelegate before it is set on the
        // binding, rather than being assigned directly.
        val clickListenerDelegate = ClickListenerDelegate()
        clickListenerDelegate.setDelegate(clickListener)
        binding.clickListener = clickListenerDelegate
    }
}
