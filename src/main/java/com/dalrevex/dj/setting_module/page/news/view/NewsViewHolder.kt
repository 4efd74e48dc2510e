package com.dalrevex.dj.setting_module.page.news.view

import androidx.recyclerview.widget.RecyclerView
import com.dalrevex.dj.setting_module.binding.SettingNewsItemBinding
import com.dalrevex.dj.setting_module.customView.swipe.NewsItemListener
import com.dalrevex.dj.setting_module.page.news.vm.BaseNewsTabViewModel

/**
 * Each row toggles its own news flags and passes the item to the view model; selection is tracked
 * through the adapter.
 */
class NewsViewHolder(private val viewModel: BaseNewsTabViewModel, private val adapter: NewsListAdapter, val viewDataBinding: SettingNewsItemBinding)
    : RecyclerView.ViewHolder(viewDataBinding.root), NewsItemListener {

    init {
        viewDataBinding.titleText.setOnClickListener {
            viewDataBinding.newsInfo?.show = false
            // When no item is bound, the flag change is skipped and updateNews receives null.
            viewModel.updateNews(viewDataBinding.newsInfo)
        }
        viewDataBinding.sourceText.setOnClickListener {
            viewDataBinding.newsInfo?.watched = true
            viewModel.updateNews(viewDataBinding.newsInfo)
        }
        viewDataBinding.imageIcon.setOnClickListener {
            // A null choose counts as false, so the first tap sets it to true.
            viewDataBinding.newsInfo?.choose = !(viewDataBinding.newsInfo?.choose?:false)
            viewModel.updateNews(viewDataBinding.newsInfo)
        }
        viewDataBinding.root.setOnClickListener {
            NewsDetailActivity.start(itemView.context,
                    viewDataBinding.newsInfo?.newsId?: "")
        }
    }


    override fun onItemSelected() {
        // Notifies the previously selected position only when it is another row.
        if (adapter.getSelectedPosition() != adapterPosition){
            adapter.onItemChanged(adapter.getSelectedPosition())
        }
    }

    override fun onItemClicked() {
        // adapterPosition is -1 while the holder is detached from the list.
        adapter.setSelectedPosition(adapterPosition)
    }
}
