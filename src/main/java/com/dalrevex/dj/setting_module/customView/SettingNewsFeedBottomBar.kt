/*
 * Bottom action bar for a news list with a delete button, a select-all icon and a select-watched
 * text, sending their clicks to one NewsFeedBottomBarListener. Clicking a toggle flips its flag
 * and reports the new value. Only the setters change the icon or the text colour, so the host has
 * to call them back to show the new state. Delete clicks reach the listener only after
 * setCanDelete(true). Every setter treats a null argument as false.
 */
package com.dalrevex.dj.setting_module.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.dalrevex.dj.setting_module.R

class SettingNewsFeedBottomBar : ConstraintLayout, View.OnClickListener {
    private val deleteButton: AppCompatTextView
    private val allChooseButton: AppCompatImageView
    private val chooseWatchedButton: AppCompatTextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Passing this as root attaches the inflated views to the bar, so the returned view is the
        // bar itself and the findViewById lookups search its children.
        val root = LayoutInflater.from(context).inflate(
            R.layout.setting_bottom_bar_news_layout,
            this
        )

        deleteButton = root.findViewById(R.id.delete)
        allChooseButton = root.findViewById(R.id.all_choose)
        chooseWatchedButton = root.findViewById(R.id.choose_watched)
        deleteButton.setOnClickListener(this)
        allChooseButton.setOnClickListener(this)
        chooseWatchedButton.setOnClickListener(this)
    }

    /**
     * Flipped on each click and overwritten by setAllChooseState, so a click after
     * setAllChooseState(true) reports false.
     */
    private var allChooseChecked = false

    private var chooseWatchedChecked = false

    /**
     * Starts false, so delete clicks are dropped until setCanDelete(true) is called.
     */
    private var canDeleteFlag = false

    private var clickListener: NewsFeedBottomBarListener? = null

    override fun onClick(v: View?) {
        // Clicks are matched by view identity against the three buttons; a click from any other
        // view is ignored.
        if (v == deleteButton) {
            if (canDeleteFlag) {
                clickListener?.onDeleteClick(v)
            }
        } else if (v == allChooseButton) {
            allChooseChecked = !allChooseChecked
            // Reports the flipped value without changing the icon.
            clickListener?.onAllChooseClick(v, allChooseChecked)
        } else if (v == chooseWatchedButton) {
            chooseWatchedChecked = !chooseWatchedChecked
            clickListener?.onChooseWatchedClick(v, chooseWatchedChecked)
        }
    }

    fun setNewsFeedBottomBarClickListener(listener: NewsFeedBottomBarListener?) {
        clickListener = listener
    }

    /**
     * Sets the flag as well as the icon, so the next click reports the opposite of the value
     * passed here.
     */
    fun setAllChooseState(checked: Boolean?) {
        if (allChooseButton == null) return
        allChooseChecked = checked ?: false
        if (allChooseChecked) {
            allChooseButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.setting_news_all_choose
                )
            )
        } else {
            allChooseButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.setting_news_no_choose
                )
            )
        }
    }

    /**
     * Checked shows the text in color_328aff and unchecked in color_dcdcdc, the same pair that
     * setCanDelete uses.
     */
    fun setChooseWatchedState(checked: Boolean?) {
        if (chooseWatchedButton == null) return
        chooseWatchedChecked = checked ?: false
        if (chooseWatchedChecked) {
            chooseWatchedButton.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_328aff
                )
            )
        } else {
            chooseWatchedButton.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_dcdcdc
                )
            )
        }
    }

    /**
     * Turns forwarding of delete clicks on or off and switches the delete text colour to match.
     */
    fun setCanDelete(checked: Boolean?) {
        if (deleteButton == null) return
        canDeleteFlag = checked ?: false
        if (canDeleteFlag) {
            deleteButton.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_328aff
                )
            )
        } else {
            deleteButton.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_dcdcdc
                )
            )
        }
    }

}
