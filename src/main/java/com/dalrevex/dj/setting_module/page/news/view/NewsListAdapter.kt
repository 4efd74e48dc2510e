/*
 * Paged RecyclerView adapter for news rows: it binds each DjNewsInfo into an item layout, shows a
 * selection icon while selection mode is on, and formats the stored time. As an ItemTouchListener
 * it reorders rows on drag, and on swipe it hides a row in the store through the tab view model.
 * Rows are diffed by newsId, and full equality decides whether a row's content changed.
 */
package com.dalrevex.dj.setting_module.page.news.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalrevex.dj.business_api.room.entity.DjNewsInfo
import com.dalrevex.dj.setting_module.BR
import com.dalrevex.dj.setting_module.R
import com.dalrevex.dj.setting_module.binding.SettingNewsItemBinding
import com.dalrevex.dj.setting_module.customView.swipe.ItemTouchListener
import com.dalrevex.dj.setting_module.page.news.vm.BaseNewsTabViewModel
import java.text.SimpleDateFormat
import java.util.Collections

class NewsListAdapter(private val viewModel: BaseNewsTabViewModel)
    : PagedListAdapter<DjNewsInfo, NewsViewHolder>(diffCallback), ItemTouchListener {

    private var isSelectionMode = false

    /**
     * notifyDataSetChanged rebinds every visible row, so all icons switch at once.
     */
    fun enableSelectionMode() {
        isSelectionMode = true
        notifyDataSetChanged()
    }

    fun disableSelectionMode() {
        isSelectionMode = false
        notifyDataSetChanged()
    }

    var selectedPosition = RecyclerView.NO_POSITION

    override fun onBindViewHolder(iHolder: NewsViewHolder, position: Int) {
        val dataBinding = iHolder.viewDataBinding
        val item = getItem(position)
        dataBinding.setVariable(BR.newsInfo, item)
        // The bindings run now so newsInfo is set before the time text below reads it.
        dataBinding.executePendingBindings()
        if (isSelectionMode) {
            dataBinding.imageIcon.visibility = View.VISIBLE
        } else {
            dataBinding.imageIcon.visibility = View.GONE
        }

        // A recycled row may still be scrolled sideways from a swipe, so it is reset to its rest
        // position.
        if(iHolder.itemView.scrollX!=0)
            iHolder.itemView.scrollTo(0, 0)
        // A new formatter is made on each bind and uses the default locale and time zone; a stored
        // time of 1700000000 is formatted from 1700000000000 ms.
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm")
        // the stored time is in seconds, appending "000" turns it into milliseconds
        dataBinding.commentCountText.setText(format.format((dataBinding.newsInfo?.time + "000").toLong()))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val dataBinding = DataBindingUtil.inflate<SettingNewsItemBinding>(LayoutInflater.from(parent.context), R.layout.setting_item_news_layout, parent, false)
        return NewsViewHolder(viewModel, this, dataBinding)
    }

    /**
     * Moves a row one step at a time: moving from 1 to 3 swaps 1↔2 then 2↔3, so the moved item
     * lands at 3 and the rows at 2 and 3 shift up by one; equal positions swap nothing.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(currentList, i, i + 1)
            }
        } else if (fromPosition >= toPosition) {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(currentList, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }


    override fun onItemSwiped(position: Int) {
        // The paged list cannot be changed, so the row is hidden in the store as its delete does,
        // and the next list drops it.
        getItem(position)?.let {
            it.show = false
            viewModel.update(it)
        }
    }

    fun onItemChanged(position: Int) {
        // Negative positions such as NO_POSITION are skipped.
        if(position >= 0)
            notifyItemChanged(position)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<DjNewsInfo>() {
            override fun areItemsTheSame(oldItem: DjNewsInfo, newItem: DjNewsInfo): Boolean {
                return oldItem.newsId == newItem.newsId
            }

            override fun areContentsTheSame(oldItem: DjNewsInfo, newItem: DjNewsInfo): Boolean {
                return oldItem == newItem
            }
        }
    }
}
