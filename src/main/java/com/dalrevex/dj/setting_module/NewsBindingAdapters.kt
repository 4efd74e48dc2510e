package com.dalrevex.dj.setting_module

import androidx.databinding.BindingAdapter
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView

import com.dalrevex.dj.business_api.room.entity.DjNewsInfo
import com.dalrevex.dj.setting_module.page.news.view.NewsListAdapter

@BindingAdapter("items")
fun setItems(listView: RecyclerView, items: PagedList<DjNewsInfo>?) {
    // Null leaves the current list; the adapter must be a NewsListAdapter or the cast throws.
    items?.let {
        (listView.adapter as NewsListAdapter).submitList(items)
        listView.adapter?.notifyDataSetChanged()
    }
}

/**
 * Data binding adapter for the "editStatue" attribute, which switches the NewsListAdapter between
 * selection mode and normal mode.
 */
@BindingAdapter("editStatue")
fun setEditStatus(listView: RecyclerView, isEdit: Boolean?) {
    // A null status leaves the current mode unchanged, and the same NewsListAdapter cast as
    // "items" applies.
    isEdit?.let {
        (listView.adapter as NewsListAdapter).apply {
            if (it) {
                enableSelectionMode()
            } else {
                disableSelectionMode()
            }
        }
    }
}
