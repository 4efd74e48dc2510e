/*
 * A selectable budget option with an amount field. On construction it inflates its layout into
 * itself and wires the field's focus, touch and text callbacks back to this class. Selecting swaps
 * the icon and focuses the field; the focus callback then shows the keyboard and moves the cursor
 * to the end. Deselecting clears focus, which hides the keyboard. Every text change is passed to
 * YenInputFormatter, and a tap on the field reports the widget like a click on the whole view.
 */
package com.dalrevex.dj.home_module.customView.budget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.dalrevex.base.ActivityUtils
import com.dalrevex.dj.business_api.utils.YenInputFormatter
import com.dalrevex.dj.home_module.R

/**
 * 账户当天预算
 */
class HomeDailyBudgetWidget @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractHomeBudgetItemWidget(context, attrs, defStyle), TextWatcher, View.OnFocusChangeListener,
    View.OnTouchListener {

    /**
     * This runs after the superclass init, so the base click listener is already installed.
     */
    init {
        initViews()
    }

    /**
     * 初始化View
     */
    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.home_daily_budget_item_layout, this)
        // This must follow the inflate, because applySelectedState looks up child views. At this
        // point mSelected is false, so it shows the unselected icon. It also calls clearFocus
        // before the focus listener below is attached, so the keyboard is not touched during
        // construction.
        applySelectedState(mSelected)
        findViewById<AppCompatEditText>(R.id.today_budget_account).onFocusChangeListener = this
        findViewById<AppCompatEditText>(R.id.today_budget_account).setOnTouchListener(this)
        findViewById<AppCompatEditText>(R.id.today_budget_account).addTextChangedListener(this)
    }

    /**
     * view被选中状态
     */
    override fun applySelectedState(selected: Boolean) {
        if (selected) {
            findViewById<AppCompatImageView>(R.id.today_budget_icon).setImageResource(R.drawable.home_selected_oval)
            // Focusing the field fires onFocusChange, which opens the keyboard and places the
            // cursor.
            findViewById<AppCompatEditText>(R.id.today_budget_account).requestFocus()
        } else {
            findViewById<AppCompatImageView>(R.id.today_budget_icon).setImageResource(R.drawable.home_unselected_oval)
            findViewById<AppCompatEditText>(R.id.today_budget_account).clearFocus()
        }
        mSelected = selected
    }

    /**
     * 输入框焦点变化时处理键盘，获得焦点时把光标移到末尾
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            ActivityUtils.showKeyboard(view)
            (view as? AppCompatEditText)?.let {
                // Empty text gives 0. For text "120" the length is 3, so setSelection(3) puts the
                // cursor after the last digit.
                val contentLength = findViewById<AppCompatEditText>(R.id.today_budget_account).text?.length ?: 0
                it.setSelection(contentLength)
            }
        } else {
            ActivityUtils.hideKeyboard(view)
        }
    }

    /**
     * edittext内容变化，格式化预算金额
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        YenInputFormatter.formatYenInput(findViewById<AppCompatEditText>(R.id.today_budget_account), s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * 点击预算输入框，选中该view
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Only ACTION_UP reports, so a tap notifies once rather than once per motion event.
        // Returning false leaves the event to the field, so it still takes focus and positions the
        // cursor.
        if (event?.action == MotionEvent.ACTION_UP) {
            mListener?.onBudgetItemClicked(this)
        }
        return false
    }

    /**
     * 设置默认预算
     */
    fun setDefaultBudget(budget: String) {
        // setText fires onTextChanged, so the default value also goes through the formatter.
        findViewById<AppCompatEditText>(R.id.today_budget_account).setText(budget)
    }

    /**
     * 获取当天预算
     */
    fun getBudget(): String {
        // Returns the field's current text as displayed, after any formatting, or an empty string
        // when it is empty.
        return findViewById<AppCompatEditText>(R.id.today_budget_account).text.toString()
    }
}
