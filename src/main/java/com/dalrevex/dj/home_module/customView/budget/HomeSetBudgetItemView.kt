/*
 * A tappable row showing a name and a content text, with initial values read from the
 * HomeSetBudgetItemView XML attributes. The two shorter constructors chain into the three-argument
 * one. That constructor reads the attributes, inflates and fills the row, then recycles the typed
 * array. Clicks go to one SetBudgetItemListener, and setItemContent later replaces the content and
 * shows or hides the insufficient-budget notice.
 */
package com.dalrevex.dj.home_module.customView.budget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrevex.dj.home_module.R

/**
 * 设置预算item
 */
class HomeSetBudgetItemView : ConstraintLayout, View.OnClickListener {

    private var listener: SetBudgetItemListener? = null

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // With a null context the typed array is null, so both texts become empty strings.
        val tps = context?.obtainStyledAttributes(attrs, R.styleable.HomeSetBudgetItemView)
        initItemViews(
            name = tps?.getString(R.styleable.HomeSetBudgetItemView_homeBudgetItemName),
            content = tps?.getString(R.styleable.HomeSetBudgetItemView_homeBudgetItemContent)
        )
        // Recycled only after both strings have been read and applied.
        tps?.recycle()
    }

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?) : this(context, null)

    override fun onClick(view: View?) {
        // Does nothing until setListener has been called.
        listener?.onSetBudgetItemClicked(this)
    }

    /**
     * 初始化预算item
     */
    private fun initItemViews(name: String?, content: String?) {
        val view = LayoutInflater.from(context).inflate(R.layout.home_budget_item_layout, this)
        view.findViewById<TextView>(R.id.item_name).text = name ?: ""
        view.findViewById<TextView>(R.id.item_content).text = content ?: ""
        // inflate with a root and attachToRoot true returns the root, so the click listener covers
        // this whole row.
        view.setOnClickListener(this)
    }

    /**
     * 设置content里面显示的内容
     * @param content 预算字段
     * @param insufficient 是否显示预算不足提示
     */
    fun setItemContent(content: String, insufficient: Boolean) {
        findViewById<TextView>(R.id.item_content)?.text = content
        // true makes the notice VISIBLE; false makes it GONE, so it takes no layout space.
        if (insufficient) {
            findViewById<TextView>(R.id.budget_insufficient).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.budget_insufficient).visibility = View.GONE
        }
    }

    fun setListener(listener: SetBudgetItemListener) {
        this.listener = listener
    }
}
