/*
 * Holds one result row. The status icon is found once when the holder is created, while bind looks
 * up the name and company views and fills them on each full bind.
 */
package com.dalrevex.dj.home_module.customView.search

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrevex.dj.business_api.app.model.AccountBaseInfo
import com.dalrevex.dj.home_module.R

class SearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val iconView = itemView.findViewById<AppCompatImageView>(R.id.item_statue_icon)
    fun bind(iData: AccountBaseInfo) {
        itemView.findViewById<AppCompatTextView>(R.id.item_name).text = iData.name
        itemView.findViewById<AppCompatTextView>(R.id.company_name).text = iData.companyName
    }
}
