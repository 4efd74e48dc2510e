/*
 * Edits the exact negative keywords, one per line, in a LineEditLayout. It keeps them in the exact
 * list of the NegativeWordsViewModel it shares with the normal-keyword presenter. onCreateView
 * loads the plan's exact limit, sets the length cap and stored text, then registers this presenter
 * for the layout's line and edit callbacks. Edits flow back through onLinesChanged into
 * setNegativeExact. Each edit then runs the shared conflict check, which compares this list with
 * the normal one.
 */
package com.dalrevex.dj.managerPutIn.presenter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.dalrevex.base.ActivityUtils
import com.dalrevex.base.text.setTextRes
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.managerPutIn.fragment.NegativeWordsAltFragment
import com.dalrevex.dj.managerPutIn.schedule.NegativeWordUtils
import com.dalrevex.dj.managerPutIn.view.linesEdit.LineEditLayout
import com.dalrevex.dj.managerPutIn.viewmodel.NegativeWordsViewModel
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.LineEditBinding

/**
 * 精确否定关键字presenter
 */
class PreciseNegativeWordPresenter(
    fragment: Fragment,
    binding: ViewDataBinding
) : AbstractPresenterImpl(fragment),
    LineEditLayout.LineEditCallback,
    LineEditLayout.NextLineCallback {

    private val fragment = fragment as NegativeWordsAltFragment
    private val binding = binding as LineEditBinding
    /**
     * This model is scoped to the host activity, so it holds the same lists the normal-keyword
     * presenter edits. The !! throws if the fragment is detached.
     */
    private val viewModel =
        ViewModelProviders.of(this.fragment.activity!!).get(NegativeWordsViewModel::class.java)

    /**
     * 精确否定关键字最大数量，默认400，创建视图时更新；最大长度40
     */
    private var maxWords = 400
    private val maxEms = 40

    /**
     * on create view
     */
    override fun onCreateView() {

        // The exact limit from NegativeWordUtils replaces the default of 400 before it is passed
        // to setMaxLines.
        maxWords = NegativeWordUtils.getPlanExactNegateLimit()
        //设置提示文字 精确否定
        binding.textView.setTextRes(R.string.pi_negative_word_cache2)
        //设置最大行数
        binding.lineEditLayout.setMaxLines(maxWords)
        //设置最大长度
        binding.lineEditLayout.setMaxEms(maxEms)
        //设置已有的
        binding.lineEditLayout.setText(viewModel.getExactText())
        //设置回调
        binding.lineEditLayout.setOnCreateNextLineCallback(this)
        //设置回调
        binding.lineEditLayout.setLineEditCallback(this)
    }

    /**
     * on click
     */
    override fun onClick(view: View) {
        when (view) {
            binding.rootView -> {
                // A tap on the root moves focus and cursor to the end of the lines, then shows the
                // keyboard for that focused view.
                binding.lineEditLayout.focusAndMoveCursorToEnd()
                ActivityUtils.showKeyboard(binding.lineEditLayout.getFocusView())
            }
            else ->{}
        }
    }

    /**
     * Called with false, this does nothing; only true refocuses the last line.
     */
    fun resetLineEdit(visible: Boolean) {
        if (visible) {
            binding.lineEditLayout.focusAndMoveCursorToEnd()
        }
    }

    /**
     *每行回调
     */
    override fun allowNextLine(lines: Int): Boolean {
        // Once the count reaches maxWords, for example 400 of 400, a warning toast appears unless
        // one is already visible. The method returns true whether or not the limit is reached.
        if (lines >= this.maxWords) {
            if (!ToastManager.getInstance().isShowing) {
                ToastManager.getInstance().show("精确否定关键词不能超过${maxWords}个")
            }
        }

        return true
    }

    /**
     *行发生改变
     */
    override fun onLinesChanged(list: MutableList<String>) {
        // The exact list is saved before the conflict check reads it. editText is shown for more
        // than one line or one non-blank line, and hidden with INVISIBLE, which keeps its space,
        // otherwise. For example, [] and [" "] hide it, while ["a"] shows it.
        viewModel.setNegativeExact(list)
        if (list.size > 1) {
            binding.editText.visibility = View.VISIBLE
        } else if (list.size == 1) {
            if ("" == list[0].trim()) {
                binding.editText.visibility = View.INVISIBLE
            } else {
                binding.editText.visibility = View.VISIBLE
            }
        } else {
            binding.editText.visibility = View.INVISIBLE
        }
        if (viewModel.hasConflictingWords()) {
            // Earlier toasts are cancelled so the conflict warning is not queued behind them.
            ToastManager.getInstance().cancelAll()
            ToastManager.getInstance().show("关键词不能同时添加为否定关键词与精确否定关键词")
        }
    }

    override fun needsTruncate(s: String, index: Int): Boolean {
        // Returns true when index lies beyond the stored exact list, or when the trimmed stored
        // entry differs from s. An index of 3 with three stored entries gives true.
        val list = viewModel.getNegativeExact()
        if (list.size <= index) return true
        return list[index].trim() != s
    }

    /**
     * 行固定了，就进行提示
     */
    override fun onLinesFixed() {
        // The over-length warning is deferred with post until the layout's current callback
        // finishes, and earlier toasts are cleared first.
        binding.textView.post {
            ToastManager.getInstance().cancelAll()
            ToastManager.getInstance().show("精确否定关键词长度不能超过${maxEms}个字符")
        }
    }

}
