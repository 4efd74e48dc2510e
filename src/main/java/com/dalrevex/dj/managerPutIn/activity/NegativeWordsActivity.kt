/*
 * Displays the routed name on a layout whose clicks go to NegativeWordsPresenter through a
 * ClickListenerDelegate, and sends this activity to QHStatAgent from the base class's pause and
 * resume hooks. onCreate injects the extras, then inflates the layout, then runs setupViews, which
 * needs both.
 */
package com.dalrevex.dj.managerPutIn.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.qihoo.sdk.report.QHStatAgent
import com.dalrevex.base.text.setTextString
import com.dalrevex.common_api.reward.listener.ClickListenerDelegate
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.managerPutIn.presenter.NegativeWordsPresenter
import com.dalrevex.dj.managerPutIn.schedule.WindowResizeHelper
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.ViewPagerPutInBinding

@Route(path = "/manager/negative_words")
class NegativeWordsActivity : DJTranslucentStatueBarBaseActivity(), View.OnClickListener {
    @JvmField @Autowired(name = "name") var name: String = ""

    private lateinit var binding: ViewPagerPutInBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.pi_activity_negative_words)
        setupViews()
        qiu.niorgai.StatusBarCompat.a(this)
        // Runs after setContentView, so the activity's content view already exists when the helper
        // receives the activity.
        WindowResizeHelper.assistActivity(this)
    }

    companion object {}

    private fun setupViews() {
        // Shows whatever inject assigned, the empty default only if inject was never called.
        binding.nameInfoView.setTextString(name)
        val presenter = NegativeWordsPresenter(this, binding)
        val listener = ClickListenerDelegate()
        listener.setDelegate(presenter)
        // The presenter receives this activity and the binding, so it can act on both when the
        // bound click listener fires.
        binding.clickListener = listener
    }

    override fun onClick(view: View?) {
        finish()
    }

    /**
     * Replaces the base activity's pause hook with a direct QHStatAgent call that passes this
     * activity.
     */
    override fun qdasPause() {
        QHStatAgent.b(this)
    }

    /**
     * Resume counterpart of qdasPause, also passing this activity to QHStatAgent.
     */
    override fun qdasResume() {
        QHStatAgent.c(this)
    }
}
