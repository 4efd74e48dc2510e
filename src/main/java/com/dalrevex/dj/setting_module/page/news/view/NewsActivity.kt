/*
 * Hosts the news screen: a tab strip over a view pager of four news-tab fragments, plus edit and
 * back buttons bound through data binding. onCreate builds the fragment list first, then the
 * layout, the pager adapter and the tab wiring, because the adapter and the tab lambdas index into
 * that list. The edit button hands the shared NewsMainViewModel two lambdas that act on whichever
 * tab is selected. Leaving a tab cancels its editing.
 */
package com.dalrevex.dj.setting_module.page.news.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.utils.trackMessageCategory
import com.dalrevex.dj.setting_module.getNewsViewModelFactory
import com.dalrevex.dj.setting_module.R
import com.dalrevex.dj.setting_module.binding.ActivityNewsBinding
import com.dalrevex.dj.setting_module.page.news.v.tabFragments.AllNewsTabFragment
import com.dalrevex.dj.setting_module.page.news.v.tabFragments.BudgetTabFragment
import com.dalrevex.dj.setting_module.page.news.v.tabFragments.NotSufficientFundsTabFragment
import com.dalrevex.dj.setting_module.page.news.v.tabFragments.ThreadDataTabFragment
import com.dalrevex.dj.setting_module.page.news.vm.NewsMainViewModel
import qiu.niorgai.StatusBarCompat

class NewsActivity : DJTranslucentStatueBarBaseActivity(), TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {

    //tabs
    private lateinit var tabFragments: List<BaseNewsFragment>

    private lateinit var viewDataBinding: ActivityNewsBinding

    /**
     * Created lazily from the module's factory and shared with the tab fragments, which reach it
     * through the activity.
     */
    val viewModel: NewsMainViewModel by viewModels {
        getNewsViewModelFactory()
    }

    companion object Launcher {

        fun start(context: Context) {
            context.startActivity(Intent(context, NewsActivity::class.java))
        }
    }

    /**
     * Looks up the fragment by the selected tab index, so tab order must match tabFragments order;
     * setupWithViewPager keeps them matched by building the tabs from the pager's pages.
     */
    private val refreshTab: () -> Unit = {
        tabFragments[viewDataBinding.tabs.selectedTabPosition].refresh()
    }

    private val releaseTab: () -> Unit = {
        tabFragments[viewDataBinding.tabs.selectedTabPosition].onTabHidden()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.a(this)
        // Must run before the pager adapter below is built, since the adapter and both lambdas
        // read this lateinit list.
        // Fragments restored by the fragment manager are reused so the list matches the pager.
        tabFragments = createTabFragments().map { created ->
            supportFragmentManager.fragments.firstOrNull { it.javaClass == created.javaClass } as? BaseNewsFragment
                    ?: created
        }
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.setting_activity_news)
        viewDataBinding.activity = this
        val newsModel = viewModel
        viewDataBinding.newsModel = newsModel
        with(viewDataBinding){
            viewDataBinding.viewPager.adapter = NewsPagerAdapter(supportFragmentManager, 1, tabFragments)
            viewDataBinding.tabs.setupWithViewPager(viewDataBinding.viewPager)
            viewDataBinding.tabs.addOnTabSelectedListener(this@NewsActivity)
        }
        viewDataBinding.lifecycleOwner = this
    }

    /**
     * The order here is the tab order, so adding a tab means adding its fragment here as well.
     */
    private fun createTabFragments(): ArrayList<BaseNewsFragment> {
        return arrayListOf(
                AllNewsTabFragment(),
                NotSufficientFundsTabFragment(),
                BudgetTabFragment(),
                ThreadDataTabFragment()
        )
    }

    fun clickBackUpBtn(view: View) {
        finish()
    }

    fun clickEditBtn(view: View) {
        StatAgent.report(this, "消息通知--编辑")
        // Both lambdas read the selected tab when they are invoked, not when they were created.
        viewModel.switchEditStatus(refreshTab, releaseTab)

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is tracked as position 0.
        trackMessageCategory(this, tab?.position ?: 0)
    }

    /**
     * Runs for the tab being left, so its edit mode and the activity's are ended whenever the user
     * switches tabs.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.let {
            tabFragments[it.position].onTabHidden()
        }
    }


    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
