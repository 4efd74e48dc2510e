/*
 * Looks up the cost tab's views once per holder. Each is nullable, so binding code skips any view
 * the inflated layout lacks.
 */
package com.dalrevex.dj.home_module.customView.tab

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrevex.dj.home_module.R

class CostClickViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val background: View? = itemView.findViewById(R.id.bg)
    val indicator: ImageView? = itemView.findViewById(R.id.indicator)
    val tabName: TextView? = itemView.findViewById(R.id.tab_name)
    val type: TextView? = itemView.findViewById(R.id.type)

}
