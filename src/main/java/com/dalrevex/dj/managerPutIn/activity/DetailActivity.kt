/*
 * Hosts a detail screen that picks one of two fragments from the routed type and hands the routed
 * id to it. onCreate must inject the extras before setupFragment reads type and detailId, and must
 * inflate the layout before setupFragment touches binding. An unrecognised type closes the
 * activity without adding a fragment. Tapping the title text also closes it.
 */
package com.dalrevex.dj.managerPutIn.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrevex.base.text.setTextRes
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.managerPutIn.fragment.AntiStopDetailFragment
import com.dalrevex.dj.managerPutIn.fragment.PlanDetailFragment
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.TitleContentBinding

@Route(path = "/manager/detail")
class DetailActivity : DJTranslucentStatueBarBaseActivity(), View.OnClickListener {
    private lateinit var binding: TitleContentBinding

    @JvmField @Autowired(name = "type") var type: String = ""
    @JvmField @Autowired(name = "id") var detailId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupFragment; without it type and detailId stay empty, so the else
        // branch would finish the activity every time.
        ARouter.getInstance().inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.pi_activity_detail)
        setupFragment()
        qiu.niorgai.StatusBarCompat.a(this)
    }

    companion object {}

    private fun setupFragment() {
        val bundle = Bundle()
        // The chosen fragment receives the id under the key "id"; an absent extra gives an empty
        // string here.
        bundle.putString("id", detailId)
        // Example: "plan" sets the plan subtitle and builds PlanDetailFragment, "anti_stop" builds
        // AntiStopDetailFragment, and "" or any other value falls to else.
        val fragment = when (type) {
            "plan" -> {
                binding.subtitleText.setTextRes(R.string.pi_plan)
                PlanDetailFragment()
            }
            "anti_stop" -> {
                binding.subtitleText.setTextRes(R.string.pi_antistop)
                AntiStopDetailFragment()
            }
            else -> {
                finish()
                // Returning early skips the arguments, click listener and transaction for an
                // activity that is already finishing.
                return
            }
        }
        fragment.arguments = bundle
        binding.titleText.setOnClickListener(this)
        val fragmentManager = this.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // replace swaps out whatever fragment is already in mContentView instead of stacking on
        // it, and commit schedules the transaction rather than running it at once.
        fragmentTransaction.replace(R.id.mContentView, fragment)
        fragmentTransaction.commit()
    }

    /**
     * Only the title text is registered with this listener in this class, so the view argument is
     * not checked.
     */
    override fun onClick(view: View?) {
        finish()
    }
}
