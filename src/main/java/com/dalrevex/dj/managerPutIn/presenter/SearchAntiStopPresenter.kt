/*
 * Drives a search screen for anti-stop records. It wires the input field, the result list and the
 * bottom tab dialogs to an AntiStopSearchViewModel shared with the host activity, and it renders
 * each PagedList the view model emits. onCreate must run first, because it creates the adapter,
 * restores the stored keyword and starts observing viewModel.pagedList with this presenter as the
 * observer. Each user action (search key, sort item, include/exclude selection) and each
 * AntiStopChangedMessage from EventBus writes into the view model and then calls observe again.
 * Results arrive in onChanged and are drawn by showSearchResult, and onDestroy undoes the EventBus
 * registration made in onCreate.
 */
package com.dalrevex.dj.managerPutIn.presenter

import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrevex.base.callback.ViewEventListener
import com.dalrevex.base.text.getTextString
import com.dalrevex.base.text.setTextChangedCallback
import com.dalrevex.base.text.setTextColorRes
import com.dalrevex.base.text.setTextString
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.business_api.callback.IndexedValueCallback
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.business_api.view.recyclerView.DividerDecoration
import com.dalrevex.dj.managerPutIn.activity.SearchSuccessActivity
import com.dalrevex.dj.managerPutIn.adapter.AntiStopListAdapter
import com.dalrevex.dj.managerPutIn.message.AntiStopChangedMessage
import com.dalrevex.dj.managerPutIn.response.AntiStopResponse
import com.dalrevex.dj.managerPutIn.schedule.RecyclerViewUtils
import com.dalrevex.dj.managerPutIn.view.PutInTabLayout
import com.dalrevex.dj.managerPutIn.view.dialog.BaseLinearSortDialog
import com.dalrevex.dj.managerPutIn.view.dialog.StatusDeviceSelectDialog
import com.dalrevex.dj.managerPutIn.viewmodel.AntiStopSearchViewModel
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.PutInSearchBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchAntiStopPresenter(activity: FragmentActivity, binding: ViewDataBinding) : AbstractPresenterImpl(activity),
    TextView.OnEditorActionListener, Observer<Any>, ViewEventListener, IndexedValueCallback<AntiStopResponse.Data>,
    PutInTabLayout.DialogStatusCallback, BaseLinearSortDialog.OnItemSelectListener,
    StatusDeviceSelectDialog.SelectionListener {

    /**
     * Both casts throw ClassCastException if the presenter is built with any other activity or
     * binding type.
     */
    private val activity: SearchSuccessActivity = activity as SearchSuccessActivity
    private val binding: PutInSearchBinding = binding as PutInSearchBinding
    /**
     * The view model is scoped to the activity, so anything else that asks this activity for
     * AntiStopSearchViewModel gets the same instance, with the same keyword and filters.
     */
    private val viewModel: AntiStopSearchViewModel =
        ViewModelProviders.of(activity).get(AntiStopSearchViewModel::class.java)
    /**
     * This is assigned in onCreate, so showSearchResult running before onCreate would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: AntiStopListAdapter

    /**
     * The cast to a PagedList of AntiStopResponse.Data is unchecked.
     */
    override fun onChanged(list: Any?) {
        showSearchResult(list as PagedList<AntiStopResponse.Data>)
    }

    /**
     * This is the text-change callback of the input field. The delete button shows only while the
     * field holds text, and INVISIBLE keeps its space in the layout.
     */
    override fun onEvent2(v: View, content: String) {
        if (content.isEmpty()) {
            binding.deleteView.visibility = View.INVISIBLE
        } else {
            binding.deleteView.visibility = View.VISIBLE
        }
    }

    override fun onCreate() {
        binding.titleView.setTextString("今日数据")

        binding.clearView.visibility = View.GONE
        binding.noDataView.setType(3)
        binding.emptyView.setType(5)

        binding.inputView.hint = activity.getString(R.string.pi_search_dialog_input_anti_stop_hide)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)

        val divider = DividerDecoration(
            activity,
            0,
            R.color.color_e3e3e3,
            1,
            activity.resources.getDimension(R.dimen.pi_manager_padding_l_r).toInt(),
            R.color.color_ffffff
        )
        binding.recyclerView.addItemDecoration(divider)
        adapter = AntiStopListAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setItemClickListener(this)

        binding.inputView.setTextChangedCallback(this)
        binding.inputView.setOnEditorActionListener(this)

        binding.tabLayout.setDialogStatusCallback(this)
        binding.tabLayout.setLinearSortItemClickListener(this)
        binding.tabLayout.setGridSelectButtonClickListener(this)

        // With the item animator removed, list changes are applied without item animations.
        binding.recyclerView.itemAnimator = null
        RecyclerViewUtils.setup(binding.recyclerView)

        val keyword = viewModel.keyword
        binding.inputView.setTextString(keyword)
        // This puts the cursor at the end of the restored keyword, for example at position 3 for
        // "abc".
        binding.inputView.setSelection(viewModel.keyword.length)

        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        viewModel.pagedList.observe(activity, this)
    }

    override fun onClick(v: View) {
        when {
            v == binding.searchBackView -> activity.finish()
            v == binding.deleteView -> binding.inputView.setTextString("")
            v == binding.searchIconView -> {
                // Batch management opens only when there is filtered data. The list is handed to
                // the next screen through CacheManager under "tag_anti_stop", and it is stored
                // before navigation starts.
                if (viewModel.filteredData.size == 0) {
                    ToastManager.getInstance().show("暂无数据！")
                    return
                }

                CacheManager.getInstance().putValue("tag_anti_stop", viewModel.filteredData)

                ARouter.getInstance()
                    .build("/manager/batch_manager")
                    .withString("type", "anti_stop")
                    .navigation(activity)
            }
            // The bottomContentLayout tab opens the linear sort dialog and the bottomLayout tab
            // opens the grid select dialog, both tagged "anti".
            v == binding.bottomContentLayout -> binding.tabLayout.showLinearSort(v, "anti")
            v == binding.bottomLayout -> binding.tabLayout.showGridSelect(v, "anti")
        }
    }

    /**
     * This is called when a tab dialog opens or closes, and it restyles the tab that owns v. The
     * sort tab passes hasFilterType and the select tab passes hasSelectedIds.
     */
    override fun onStatusChanged(v: View, isShow: Boolean) {
        when {
            v == binding.bottomContentLayout -> updateTabStyle(
                binding.bottomTextView,
                binding.bottomIconView,
                isShow,
                viewModel.hasFilterType()
            )
            v == binding.bottomLayout -> updateTabStyle(
                binding.bottomTitleView,
                binding.addView,
                isShow,
                viewModel.hasSelectedIds()
            )
        }
    }

    /**
     * An open dialog takes priority and gives blue text with the select icon. Otherwise the
     * hasSelectedData flag only matters for the bottomTitleView tab (blue text, select2 icon).
     * Every other case gets black text with the unselect icon.
     */
    private fun updateTabStyle(tv: TextView, iv: ImageView, show: Boolean, hasSelectedData: Boolean) {
        when {
            show -> {
                tv.setTextColorRes(R.color.color_0787ff)
                iv.setBackgroundResource(R.drawable.pi_manager_tab_icon_select)
            }
            hasSelectedData && tv == binding.bottomTitleView -> {
                tv.setTextColorRes(R.color.color_0787ff)
                iv.setBackgroundResource(R.drawable.pi_manager_tab_icon_select2)
            }
            else -> {
                tv.setTextColorRes(R.color.color_000000)
                iv.setBackgroundResource(R.drawable.pi_manager_tab_icon_unselect)
            }
        }
    }

    /**
     * An item click opens the detail screen. A null value passes a null id extra.
     */
    override fun onResult(position: Int, value: AntiStopResponse.Data?) {
        ARouter.getInstance()
            .build("/manager/detail")
            .withString("type", "anti_stop")
            .withString("id", value?.id)
            .navigation(activity)
    }

    /**
     * List 0 becomes the include ids and every later list becomes the exclude ids. For example,
     * [[a,b],[c]] includes the codes of a and b and excludes the code of c. With more than two
     * lists, each later list replaces the exclude ids, so the last one wins. Null data leaves the
     * filters untouched.
     */
    override fun onConfirm(data: MutableList<MutableList<StatusDeviceSelectDialog.StatusDeviceItem>>?) {
        data?.forEachIndexed { index, list ->
            val codes = mutableListOf<Int>()

            list.forEach { item ->
                codes.add(item.code)
            }


            if (index == 0) {
                viewModel.setIncludeIds(codes)
            } else {
                viewModel.setExcludeIds(codes)
            }
        }

        viewModel.pagedList.observe(activity, this)
    }

    /**
     * Selecting an item sets the filter type to its index. Deselecting it, or passing a null item,
     * sets -1.
     */
    override fun onItemSelected(index: Int, item: BaseLinearSortDialog.SortItem?) {
        if (item?.isSelected == true) {
            viewModel.setFilterType(index)
        } else {
            viewModel.setFilterType(-1)
        }

        viewModel.pagedList.observe(activity, this)
    }

    /**
     * Only the IME search action stores the keyword. The method returns true for every action, so
     * the editor treats all actions as handled.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val inputText = binding.inputView.getTextString()
            viewModel.keyword = inputText
            viewModel.pagedList.observe(activity, this)
        }
        return true
    }

    /**
     * The count in the header is the PagedList size, formatted into an HTML string resource. The
     * scroll to the top runs in the submitList callback, after the new list has been committed.
     */
    private fun showSearchResult(data: PagedList<AntiStopResponse.Data>) {
        binding.confirmView.text =
            Html.fromHtml(String.format(activity.getString(R.string.pi_search_success_anti_stop_data), data.size))
        adapter.submitList(data) {
            binding.recyclerView.scrollToPosition(0)
        }
        updateEmptyViews()
    }

    /**
     * The keyword is read from the input field, not from the view model, so an empty field shows
     * the toast each time a result arrives. noDataView depends on matchCount and emptyView depends
     * on the filtered data size, so both can be visible at once.
     */
    private fun updateEmptyViews() {
        val keyword = binding.inputView.getTextString()

        if (keyword.isNotEmpty()) {
            binding.dividerView.visibility = View.GONE
        } else {
            ToastManager.getInstance().show("请输入关键词")

            binding.dividerView.visibility = View.VISIBLE
        }
        if (viewModel.matchCount == 0) {
            binding.noDataView.visibility = View.VISIBLE
        } else {
            binding.noDataView.visibility = View.GONE
        }
        if (viewModel.filteredData.size == 0) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }
    }

    /**
     * Delivery on the MAIN thread keeps the view model and view updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: AntiStopChangedMessage) {
        viewModel.onAntiStopChanged(message)
        viewModel.pagedList.observe(activity, this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

}
