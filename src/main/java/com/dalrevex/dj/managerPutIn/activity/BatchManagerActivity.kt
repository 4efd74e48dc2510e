/*
 * Runs the batch management screen in plan or anti-stop mode, chosen by the routed type extra.
 * onCreate injects the extra and inflates the layout. setupListeners then builds the matching
 * presenter, binds it through a ClickListenerDelegate and observes TextViewModel.message. Each
 * value posted to that LiveData becomes the count in the title through updateTitle. An unknown
 * type closes the screen before anything is wired.
 */
package com.dalrevex.dj.managerPutIn.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrevex.base.text.setTextString
import com.dalrevex.common_api.reward.listener.ClickListenerDelegate
import com.dalrevex.common_api.reward.base.IClickListener
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.managerPutIn.presenter.BatchPlanPresenter
import com.dalrevex.dj.managerPutIn.presenter.BatchPresenter
import com.dalrevex.dj.managerPutIn.viewmodel.TextViewModel
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.BatchBinding

@Route(path = "/manager/batch_manager")
class BatchManagerActivity: DJTranslucentStatueBarBaseActivity(), View.OnClickListener, Observer<Any> {
    companion object {
        private const val TYPE = "type"
        const val PLAN = "plan"
        const val ANTI_STOP = "anti_stop"
    }

    private lateinit var mBinding: BatchBinding

    @Autowired(name = TYPE)
    @JvmField
    var type = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before setupListeners, because type decides which presenter is built
        // and which title text is used.
        ARouter.getInstance().inject(this)
        mBinding = DataBindingUtil.setContentView(this, R.layout.pi_activity_batch_manager)
        setupListeners()
        qiu.niorgai.StatusBarCompat.a(this)
    }

    private fun setupListeners() {
        // Example: "plan" builds BatchPlanPresenter and "anti_stop" builds BatchPresenter. An
        // empty or any other value finishes the screen and returns, so no title, clicks or
        // observer are set up.
        val presenter: IClickListener = when (type) {
            PLAN -> BatchPlanPresenter(this, mBinding)
            ANTI_STOP -> BatchPresenter(this, mBinding)
            else -> {
                finish()
                return
            }
        }
        // The title shows a count of 0 until the view model posts a value.
        updateTitle("0")

        /**点击事件*/
        val clickDelegate = ClickListenerDelegate()
        clickDelegate.setDelegate(presenter)
        mBinding.clickListener = clickDelegate

        /**界面点击*/
        mBinding.mBackView.setOnClickListener(this)

        // ViewModelProviders.of(this) scopes the model to this activity, so any code that gets
        // TextViewModel from this activity receives the same message LiveData.
        val model = ViewModelProviders.of(this).get(TextViewModel::class.java)
        model.message.observe(this, this)
    }

    /**
     * The cast accepts a String or null; any other value type throws ClassCastException.
     */
    override fun onChanged(it: Any?) {
        updateTitle(it as String?)
    }

    /**
     * A null count shows as 0. For example, PLAN with "3" shows the pi_plan text followed by （3）.
     * A type other than the two modes leaves the title unchanged.
     */
    fun updateTitle(num: String?) {
        when (type) {
            PLAN -> mBinding.mTitleView.setTextString("${getString(R.string.pi_plan)}（${num?:0}）")
            ANTI_STOP -> mBinding.mTitleView.setTextString("${getString(R.string.pi_antistop)}（${num?:0}）")
        }
    }

    /**
     * This ignores which view was clicked; only the back view is registered with this listener.
     */
    override fun onClick(v: View?) {
        /**关闭界面*/
        finish()
    }

}
