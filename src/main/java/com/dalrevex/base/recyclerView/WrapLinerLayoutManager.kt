/*
 * LinearLayoutManager whose layout pass catches IndexOutOfBoundsException from the standard layout
 * and prints its stack trace, so the exception does not propagate out of onLayoutChildren.
 */
package com.dalrevex.base.recyclerView

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrapLinerLayoutManager : LinearLayoutManager {
    
    constructor(context: Context) : super(context)
    
    constructor(context: Context, attrs:AttributeSet, defStyleAttr:Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)
    
    /**
     * 布局时可能抛出 IndexOutOfBoundsException，用try-catch捕获异常
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e:IndexOutOfBoundsException) {
            // Only IndexOutOfBoundsException is caught; any other exception still propagates, and
            // the rest of the superclass layout after the throw is skipped.
            e.printStackTrace()
        }
    }
    
    
}
