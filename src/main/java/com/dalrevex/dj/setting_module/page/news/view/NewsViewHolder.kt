/*
 * Binds one news row and turns clicks into changes on the bound item, then passes each changed
 * item to the view model through update. Its listener callbacks record this row's position in the
 * adapter's selectedPosition and refresh a row recorded earlier.
 */
package com.dalrevex.dj.setting_module.page.news.view

import androidx.recyclerview.widget.RecyclerView
import com.dalrevex.dj.setting_module.binding.SettingNewsItemBinding
import com.dalrevex.dj.setting_module.customView.swipe.NewsItemListener
import com.dalrevex.dj.setting_module.page.news.vm.BaseNewsTabViewModel

class NewsViewHolder(private val viewModel: BaseNewsTabViewModel, private val adapter: NewsListAdapter, val viewDataBinding: SettingNewsItemBinding)
    : RecyclerView.ViewHolder(viewDataBinding.root), NewsItemListener {

    init {
        viewDataBinding.titleText.setOnClickListener {
            viewDataBinding.newsInfo?.show = false
            // When no item is bound, nothing is changed or stored.
            viewDataBinding.newsInfo?.let { viewModel.update(it) }
        }
        viewDataBinding.sourceText.setOnClickListener {
            viewDataBinding.newsInfo?.watched = true
            viewDataBinding.newsInfo?.let { viewModel.update(it) }
        }
        viewDataBinding.imageIcon.setOnClickListener {
            // A null choose counts as false, so the first tap sets it to true.
            viewDataBinding.newsInfo?.choose = !(viewDataBinding.newsInfo?.choose?:false)
            viewDataBinding.newsInfo?.let { viewModel.update(it) }
        }
        viewDataBinding.root.setOnClickListener {
            // The detail screen still starts when no item is bound, but with an empty id.
            NewsDetailActivity.start(itemView.context,
                    viewDataBinding.newsInfo?.newsId?: "")
        }
    }


    override fun onSelected() {
        // Only a different recorded row is redrawn, so selecting the same row again changes
        // nothing.
        if (adapter.selectedPosition != adapterPosition){
            adapter.onItemChanged(adapter.selectedPosition)
        }
    }

    override fun onCleared() {
        adapter.selectedPosition = adapterPosition
    }
}
