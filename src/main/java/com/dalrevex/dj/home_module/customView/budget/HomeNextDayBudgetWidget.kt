/*
 * The next-day budget amount field, which has no selected appearance. It inflates its layout,
 * attaches itself as the field's focus and text watcher, and passes every text change to
 * YenInputFormatter. Gaining focus shows the keyboard, moves the cursor to the end and reports a
 * statistics event; losing focus hides the keyboard. It registers no touch listener on the field,
 * so only the base class's click handler reports this widget to mListener.
 */
package com.dalrevex.dj.home_module.customView.budget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.dalrevex.base.ActivityUtils
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.utils.YenInputFormatter
import com.dalrevex.dj.home_module.R

/**
 * 次日预算
 */
class HomeNextDayBudgetWidget @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractHomeBudgetItemWidget(context, attrs, defStyle), TextWatcher, View.OnFocusChangeListener {

    init {
        initViews()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //根据输入实时格式化预算金额
        YenInputFormatter.formatYenInput(findViewById<AppCompatEditText>(R.id.next_day_budget_account), s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * 初始化View
     */
    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.home_next_day_budget_item_layout, this)
        // applySelectedState is empty in this class, so this call changes nothing.
        applySelectedState(mSelected)
        // The safe calls skip the wiring if the layout has no such field.
        findViewById<AppCompatEditText>(R.id.next_day_budget_account)?.onFocusChangeListener = this
        findViewById<AppCompatEditText>(R.id.next_day_budget_account)?.addTextChangedListener(this)
    }

    /**
     * 设置默认的次日预算
     */
    fun setDefaultBudget(budget: String) {
        findViewById<AppCompatEditText>(R.id.next_day_budget_account)?.setText(budget)
    }

    /**
     * 获取修改后的次日预算
     */
    fun getBudget(): String {
        // Falls back to an empty string when the field or its text is missing.
        return findViewById<AppCompatEditText>(R.id.next_day_budget_account)?.text?.toString() ?: ""
    }

    /**
     * 次日预算无选中效果
     */
    override fun applySelectedState(selected: Boolean) {
    }

    /**
     * 次日预算输入框焦点变化时处理键盘，获得焦点时上传统计数据
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            ActivityUtils.showKeyboard(view)
            (view as? AppCompatEditText)?.let {
                // Empty text gives 0, so the cursor goes to position 0; otherwise it goes after
                // the last character.
                val budgetLength = findViewById<AppCompatEditText>(R.id.next_day_budget_account).text?.length ?: 0
                it.setSelection(budgetLength)
                // Uploaded each time the field gains focus, including when focus comes back.
                //次日预算点击事件
                StatAgent.report(context, "次日预算")
            }
        } else {
            // Focus lost, which also happens when the parent clears it.
            ActivityUtils.hideKeyboard(view)
        }
    }
}
