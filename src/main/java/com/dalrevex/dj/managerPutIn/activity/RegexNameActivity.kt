/*
 * Screen at ARouter path /manager/regex_name that shows one of two fragments, chosen by the
 * injected "from" argument, under a title view. onCreate inflates the layout, runs ARouter
 * injection to fill from, and then picks the fragment and its title. An unknown value closes the
 * screen.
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
import com.dalrevex.dj.managerPutIn.fragment.RegexNameFragment
import com.dalrevex.dj.managerPutIn.fragment.RegexNameOneFragment
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.TitleBinding

@Route(path = "/manager/regex_name")
class RegexNameActivity : DJTranslucentStatueBarBaseActivity(), View.OnClickListener {

    companion object {
        const val FROM = "from"
    }

    private lateinit var binding: TitleBinding

    @Autowired(name = FROM)
    @JvmField
    var from: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.pi_activity_regexname)
        // Injection must come before showFragment, because from stays empty until then. An empty
        // value falls to the else branch and finishes the activity.
        ARouter.getInstance().inject(this)
        showFragment()
        // status bar setup from the qiu.niorgai library
        qiu.niorgai.StatusBarCompat.a(this)
    }

    private fun showFragment() {
        // For example, "detail" sets the pi_set_regex title and builds RegexNameOneFragment, while
        // "batch" sets pi_change_regex and builds RegexNameFragment.
        val fragment = when (from) {
            "detail" -> {
                binding.titleView.setTextRes(R.string.pi_set_regex)
                RegexNameOneFragment()
            }
            "batch" -> {
                binding.titleView.setTextRes(R.string.pi_change_regex)
                RegexNameFragment()
            }
            else -> {
                finish()
                // Returning here skips the fragment transaction, since no fragment was chosen.
                return
            }
        }
        // The fragment is added, not replaced, into R.id.mContentLayout. A fragment restored
        // there from saved state is kept, and no second one is added.
        if (supportFragmentManager.findFragmentById(R.id.mContentLayout) != null) return
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.mContentLayout, fragment)
        fragmentTransaction.commit()
    }

    /**
     * Every click routed here closes the screen, whichever view was tapped.
     */
    override fun onClick(v: View) {
        finish()
    }

}
