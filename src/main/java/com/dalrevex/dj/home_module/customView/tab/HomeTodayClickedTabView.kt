/*
 * A single tab view with a label and a TabBaseLine underline, which toggles between selected and
 * unselected on each click. setSelected and deselect show or hide the line and set the label's
 * selected state. onClick flips the private flag and then calls whichever of the two matches.
 */
package com.dalrevex.dj.home_module.customView.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.NonNull
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrevex.dj.home_module.R

class HomeTodayClickedTabView @JvmOverloads constructor(
    context: Context?,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defAttr), View.OnClickListener {
    private var tabNameView: AppCompatTextView? = null
    private var line: TabBaseLine? = null
    private var selected = false
    private var index: Int = 0
    init {
        // Inflating with this view as root attaches the layout and returns this view
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.home_today_clicked_times_tab_view, this)
        tabNameView = layout.findViewById(R.id.tab_name)
        line = layout.findViewById(R.id.tab_line)
        layout.setOnClickListener(this)
    }

    fun setSelected() {
        selected = true
        line?.visibility = View.VISIBLE
        // Marks the label as selected so any state-dependent styling of the label applies.
        tabNameView?.isSelected = true
    }

    fun deselect() {
        selected = false
        // INVISIBLE keeps the line's space, so the label does not shift when the selection
        // changes.
        line?.visibility = INVISIBLE
        tabNameView?.isSelected = false
    }

    fun setTabName(@NonNull name: String){
        tabNameView?.text = name
    }

    fun setTabTextColor(@ColorInt color: Int) {
        tabNameView?.setTextColor(color)
    }

    fun setTabLineColor(@ColorInt color: Int) {
        // The line repaints in the new colour through its own setColor.
        line?.setColor(color)
    }

    override fun onClick(v: View?) {
        // The flag follows clicks; setSelected and deselect also keep it in step.
        selected = !selected
        if (selected) {
            setSelected()
        } else {
            deselect()
        }
    }

    fun setIndex(position: Int) {
        index = position
    }
}
