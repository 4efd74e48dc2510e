/*
 * Single-selection RecyclerView adapter over AccountBaseInfo items, where each item's enabled flag
 * marks the chosen row and selectedPosition mirrors it. Tapping a row moves the flag and refreshes
 * only the two check icons through a payload. It then notifies the selection listener.
 */
package com.dalrevex.dj.home_module.customView.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrevex.dj.business_api.app.model.AccountBaseInfo
import com.dalrevex.dj.home_module.R

class SearchResultAdapter : RecyclerView.Adapter<SearchResultViewHolder>() {
    private var searchResults: List<AccountBaseInfo>? = null
    private var itemSelectedListener: OnSearchItemSelectedListener? = null
    /**
     * -1 means no row is selected.
     */
    private var selectedPosition = -1
    fun setResults(results: List<AccountBaseInfo>?) {
        selectedPosition = -1
        searchResults = results
        // If several items arrive enabled, the last one wins: with rows 1 and 3 enabled,
        // selectedPosition ends as 3, while row 1 keeps its flag.
        searchResults?.forEachIndexed { position, item ->
            if (item.enabled)
                selectedPosition = position
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_item_search_result_layout, parent, false)
        return SearchResultViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so the !! lookups below run only when a list is set.
        return searchResults?.size ?: 0
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        // unused
    }

    override fun onBindViewHolder(
        holder: SearchResultViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full bind; the payload 0 sent by the click handler skips straight
        // to the icon update below.
        if (payloads.isEmpty()) {
            val item = searchResults!![position]
            holder.bind(item)
            holder.itemView.setOnClickListener {
                // Example: with row 2 selected, tapping row 5 clears row 2's flag and sets row
                // 5's, refreshes rows 2 and 5, and reports (item, 5, 2). The flags change on the
                // objects in the caller's own list.
                if (selectedPosition >= 0) searchResults!![selectedPosition].enabled = false
                searchResults!![position].enabled = true
                val previousPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(previousPosition, 0)
                notifyItemChanged(selectedPosition, 0)
                itemSelectedListener?.onItemSelected(item, selectedPosition, previousPosition)
            }
        }
        // Runs on both full and payload binds, so the icon shows only on the selected row.
        if (selectedPosition == position) {
            holder.iconView.visibility = View.VISIBLE
        } else {
            holder.iconView.visibility = View.INVISIBLE
        }
    }

    fun setItemSelectedListener(listener: OnSearchItemSelectedListener) {
        itemSelectedListener = listener
    }
}
