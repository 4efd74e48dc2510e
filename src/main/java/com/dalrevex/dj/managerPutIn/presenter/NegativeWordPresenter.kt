/*
 * Edits the normal negative keywords, one per line, in a LineEditLayout. Every line change is
 * stored in the activity-scoped NegativeWordsViewModel, which it shares with the exact-keyword
 * presenter. onCreateView sets the line and length limits, loads the stored text and registers
 * this class for both layout callbacks. From then on the layout drives allowNextLine,
 * onLinesChanged, needsTruncate and onLinesFixed. Each change is stored first and then checked
 * against the exact list for conflicts.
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
import com.dalrevex.dj.managerPutIn.fragment.NegativeWordsFragment
import com.dalrevex.dj.managerPutIn.schedule.NegativeWordUtils
import com.dalrevex.dj.managerPutIn.view.linesEdit.LineEditLayout
import com.dalrevex.dj.managerPutIn.viewmodel.NegativeWordsViewModel
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.LineEditBinding

/**
 * 普通否定关键词presenter
 */
class NegativeWordPresenter(
    fragment: Fragment,
    binding: ViewDataBinding
) : AbstractPresenterImpl(fragment), LineEditLayout.LineEditCallback, LineEditLayout.NextLineCallback {
    private val fragment = fragment as NegativeWordsFragment
    private val binding = binding as LineEditBinding
    /**
     * Because the model comes from the activity, this presenter and PreciseNegativeWordPresenter
     * read and write the same instance. The !! throws if the fragment is not attached.
     */
    private val viewModel = ViewModelProviders.of(this.fragment.activity!!).get(NegativeWordsViewModel::class.java)

    /**
     * 普通否定关键词最大数量，默认200，创建视图时更新；最大长度40
     */
    private var maxWords = 200
    private val maxEms = 40

    /**
     * on create view
     */
    override fun onCreateView() {
        // The plan limit replaces the default of 200 before setMaxLines uses it below.
        maxWords = NegativeWordUtils.getPlanNegateLimit()

        //设置提示文字 普通否定
        binding.textView.setTextRes(R.string.pi_negative_word_cache)
        //设置最大行数
        binding.lineEditLayout.setMaxLines(maxWords)
        //设置最大长度
        binding.lineEditLayout.setMaxEms(maxEms)
        //设置已有的
        binding.lineEditLayout.setText(viewModel.getPhrasesText())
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
                // Tapping the root area puts the cursor at the end of the text and opens the
                // keyboard on the focused line.
                binding.lineEditLayout.focusAndMoveCursorToEnd()
                ActivityUtils.showKeyboard(binding.lineEditLayout.getFocusView())
            }
            else ->{}
        }
    }

    /**
     * Passing false does nothing; only a visible editor is refocused.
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
        // The warning appears once the line count reaches the limit, for example 200 lines when
        // maxWords is 200. It is skipped while any toast is showing, so repeated line creation
        // doesn't replace it. The method returns true in every case.
        if (lines >= this.maxWords) {
            if (!ToastManager.getInstance().isShowing) {
                ToastManager.getInstance().show("否定关键词不能超过${maxWords}个")
            }
        }
        return true
    }

    /**
     *行发生改变
     */
    override fun onLinesChanged(list: MutableList<String>) {
        // The list is stored before the conflict check so that hasConflictingWords sees it.
        // editText becomes VISIBLE for two or more lines or one non-blank line. It is INVISIBLE
        // for an empty list or a single blank line such as "  ".
        viewModel.setNegativePhrases(list)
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
            // Pending toasts are cancelled so the conflict message shows at once.
            ToastManager.getInstance().cancelAll()
            ToastManager.getInstance().show("关键词不能同时添加为否定关键词与精确否定关键词")
        }
    }

    override fun needsTruncate(s: String, index: Int): Boolean {
        // Returns true when no phrase is stored at index or the stored phrase, trimmed, differs
        // from s. A stored " shoe " against "shoe" gives false.
        val list = viewModel.getNegativePhrases()
        if (list.size <= index) return true
        return list[index].trim() != s
    }

    /**
     * 行固定了，就进行提示
     */
    override fun onLinesFixed() {
        // The toast is posted to the text view's queue and runs after the current callback, after
        // clearing any earlier toasts.
        binding.textView.post {
            ToastManager.getInstance().cancelAll()
            ToastManager.getInstance().show("否定关键词长度不能超过${maxEms}个字符")
        }
    }


}
