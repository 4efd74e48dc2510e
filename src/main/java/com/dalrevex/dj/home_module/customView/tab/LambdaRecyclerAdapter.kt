/*
 * Adapts three lambdas to RecyclerView.Adapter. The count lambda is called on every getItemCount,
 * so it follows changes to the backing data.
 */
package com.dalrevex.dj.home_module.customView.tab

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LambdaRecyclerAdapter<VH : RecyclerView.ViewHolder>(
    private val iGetItemCount: () -> Int,
    private val iCreateViewHolder: (ViewGroup, Int) -> VH,
    private val iBindViewHolder: (VH, Int) -> Unit
) : RecyclerView.Adapter<VH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return iCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        iBindViewHolder(holder,position)
    }

    // Every position gets its own view type
    override fun getItemViewType(position: Int): Int {
        // Since view types never repeat, a holder is reused only at its own position, and
        // createTab receives the position as its viewType.
        return position
    }

    override fun getItemCount(): Int {
        return iGetItemCount()
    }
}
