/*
 * Base ConstraintLayout for the home budget options. It keeps a selected flag and one click
 * listener, and a click on the view reports the widget itself to that listener. select() and
 * deselect() only delegate to applySelectedState, so the stored flag changes only when a subclass
 * writes mSelected there.
 */
package com.dalrevex.dj.home_module.customView.budget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

abstract class AbstractHomeBudgetItemWidget @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Backing flag for mSelected and selectedStatue; it starts false, so every widget is built
     * unselected.
     */
    private var selected = false

    private var listener: BudgetItemListener? = null

    /**
     * 是否处于选中状态
     */
    var mSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }

    /**
     * 点击监听
     */
    var mListener: BudgetItemListener?
        get() = listener
        set(value) {
            listener = value
        }

    /**
     * 是否处于选中状态
     */
    val selectedStatue: Boolean
        get() = mSelected

    /**
     * The listener is read at click time, so one assigned after construction through either setter
     * still gets clicks.
     */
    init {
        setOnClickListener {
            mListener?.onBudgetItemClicked(this)
        }
    }

    fun select() {
        applySelectedState(true)
    }

    fun deselect() {
        applySelectedState(false)
    }

    /**
     * Has the same effect as assigning mListener, since both write the same private field.
     */
    fun setItemClickListener(listener: BudgetItemListener) {
        this.listener = listener
    }

    /**
     * 不同模式的按钮选中、不选中时显示样式不一样
     */
    abstract fun applySelectedState(selected: Boolean)

}
