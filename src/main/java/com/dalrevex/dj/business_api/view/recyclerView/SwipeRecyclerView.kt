/*
 * RecyclerView that keeps moves ending left of the touch-down point for itself and lets its parent
 * intercept other moves. Every dispatched event first asks the parent not to intercept. A down
 * records its x, and each move decides again from that point.
 */
package com.dalrevex.dj.business_api.view.recyclerView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 优化侧滑效果的RecyclerView
 */
class SwipeRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attributeSet, defStyle) {


    /**
     * 实现的本质是通过协商拦截机制完成的
     */

    private var downX: Float = 0f
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)

        ev?.let {
            when(it.action){
                MotionEvent.ACTION_DOWN ->{
                    downX = it.x
                }
                MotionEvent.ACTION_MOVE ->{
                    // Example: down at x 500, then a move to 480 keeps the parent out, while a
                    // move to 520 lets it intercept.
                    if(it.x < downX){
                        parent.requestDisallowInterceptTouchEvent(true)
                    }else{
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }



        return super.dispatchTouchEvent(ev)
    }
}
