/*
 * Base for each news tab page: a subclass supplies its view model and a page name. This class
 * inflates the list layout, binds the view model and itself into it, and wires up a RecyclerView
 * with a paged adapter, a divider and a drag/swipe touch helper. The hosting activity drives the
 * tab through refresh, onTabHidden and clearSelection, and the bottom bar drives it through
 * swipeListener. Both paths end in calls on the tab's view model. onTabHidden also reaches back
 * into the hosting NewsActivity to end its edit mode.
 */
package com.dalrevex.dj.setting_module.page.news.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import com.dalrevex.dj.business_api.base.DJBaseFragment
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.view.dialog.DialogListener
import com.dalrevex.dj.business_api.view.recyclerView.DividerDecoration
import com.dalrevex.dj.setting_module.R
import com.dalrevex.dj.setting_module.binding.SettingNewsListBinding
import com.dalrevex.dj.setting_module.customView.NewsFeedBottomBarListener
import com.dalrevex.dj.setting_module.customView.dialog.DialogManager
import com.dalrevex.dj.setting_module.customView.dialog.DialogType
import com.dalrevex.dj.setting_module.customView.swipe.ItemTouchCallback
import com.dalrevex.dj.setting_module.page.news.vm.BaseNewsTabViewModel

abstract class BaseNewsFragment: DJBaseFragment(){

    /**
     * Called on every onCreateView, so a new view model is built each time the view is recreated.
     */
    abstract fun createViewModel(): BaseNewsTabViewModel

    abstract fun getPageName(): String

    private lateinit var viewModel: BaseNewsTabViewModel

    private lateinit var viewDataBinding: SettingNewsListBinding
    
    /**
     * viewModel must be assigned before setupRecyclerView runs, because the adapter is built
     * around it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = createViewModel()
        viewDataBinding = SettingNewsListBinding.inflate(inflater, container, false)
        with(viewDataBinding) {
            listViewModel = viewModel
            actionViewModel = this@BaseNewsFragment
            setupRecyclerView(this)
        }

        return viewDataBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to the view's lifecycle rather than the fragment's stops LiveData updates once
        // the view is destroyed.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    private fun setupRecyclerView(viewBinding: SettingNewsListBinding) {

        val adapter = NewsListAdapter(viewModel)

        viewBinding.recyclerView.setHasFixedSize(true)

        viewBinding.recyclerView.addItemDecoration(DividerDecoration(
                viewBinding.recyclerView.context,
                0,
                R.color.color_eeeeee,
                1
        ))

        val itemTouchCallback = ItemTouchCallback(adapter)
        ItemTouchHelper(itemTouchCallback).attachToRecyclerView(viewBinding.recyclerView)

        viewBinding.recyclerView.adapter = adapter

    }

    //------------ for viewpager functions---------------//
    val swipeListener = object : NewsFeedBottomBarListener {
        override fun onDeleteClick(v: View?) {
            StatAgent.report(context, "消息通知--删除")
            // Only the left dialog button deletes; the right one does nothing here.
            DialogManager.show(DialogType.DELETE_ALL_NEWS, object : DialogListener {
                override fun onLeftClick(view: View?) {
                    viewModel.deleteNews()

                }

                override fun onRightClick(view: View?) {
                }
            })
        }

        override fun onAllChooseClick(v: View?, checked: Boolean) {
            StatAgent.report(context, "消息通知--全选")
            viewModel.chooseThisTypeAllNews(checked)
        }

        // isChecked is ignored; every click asks the view model to select the watched news.
        override fun onChooseWatchedClick(v: View?, isChecked: Boolean) {
            StatAgent.report(context, "消息通知--已读")
            viewModel.selectedWatchedNews()
        }
    }

    fun refresh() {
        viewModel.startEdit()
    }

    /**
     * The hosting activity must be a NewsActivity, since the cast throws otherwise; both this
     * tab's and the activity's edit state are cancelled.
     */
    fun onTabHidden() {
        viewModel.cancelEdit()
        (activity as NewsActivity).viewModel.cancelEdit()
    }

    fun clearSelection() {
        viewModel.refresh()
    }


    //------------end for viewpager functions---------------//


    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private var viewCache: HashMap<Int, View>? = null
}
