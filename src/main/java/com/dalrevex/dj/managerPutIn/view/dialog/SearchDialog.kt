/*
 * Provides a full-screen search over lists already held in CacheManager, where searchType chooses
 * plans or anti-stop keywords and so decides the cached list, the hint, the no-data style and the
 * route. searchType must be set through setSearchType before onViewCreated reads it. The
 * keyboard's search action checks the text against the cached names. A match stores the text in
 * CacheManager, navigates to the success route and dismisses, while no match shows the no-data
 * view and keeps the dialog open. Every dismiss or cancel first clears the input through the
 * clear-icon click path.
 */
package com.dalrevex.dj.managerPutIn.view.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrevex.base.DensityUtils
import com.dalrevex.base.callback.ViewEventListener
import com.dalrevex.base.text.getTextString
import com.dalrevex.base.text.setTextChangedCallback
import com.dalrevex.base.text.setTextString
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.dj.business_api.view.NoDataView
import com.dalrevex.dj.business_api.view.dialog.BaseDialog
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.managerPutIn.response.AntiStopResponse
import com.dalrevex.dj.managerPutIn.response.PlanResponse
import com.dalrevex.dj.put_in_manager_module.R

class SearchDialog : BaseDialog(),
    View.OnClickListener, TextView.OnEditorActionListener, ViewEventListener {

    private var planList: List<PlanResponse.Data>? = null
    private var antiStopList: List<AntiStopResponse.Data>? = null

    private var cancelView: View? = null
    private var clearIconView: View? = null
    private var inputView: EditText? = null
    private var noDataView: NoDataView? = null

    /**
     * Any value other than 0 or 1 loads no list and sets no hint; a non-empty search then skips
     * both branches and just dismisses.
     */
    private var searchType = 0

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#f4f4f4")))
    }

    override fun getLayoutId(): Int = R.layout.pi_dialog_search

    override fun init(view: View) {
        //-------------------------------知道状态栏 方便确定是否移动
        val statusBarHeight = DensityUtils.getStatusBarHeight(view.context)
        val statusBarView = view.findViewById<TextView>(R.id.mStatusBarView)
        // Posted so the view's on-screen position is known when StatusBarHeightSetter measures it.
        statusBarView.post(StatusBarHeightSetter(statusBarView, statusBarHeight))
        //-------------------------------搜索无结果
        noDataView = view.findViewById(R.id.mSearchNoLayout)
        noDataView?.setViewBackground(R.color.color_f4f4f4)
        //-------------------------------取消按钮
        cancelView = view.findViewById(R.id.mTextCancelView)
        cancelView!!.setOnClickListener(this)
        //-------------------------------输入框
        inputView = view.findViewById(R.id.mInputView)
        inputView?.let { it.setTextChangedCallback(this) }
        inputView?.setOnEditorActionListener(this)
        //-------------------------------清除图标
        clearIconView = view.findViewById(R.id.mIconCancelView)
        clearIconView?.setOnClickListener(this)
        //-------------------------------介入动画
        val coverView = view.findViewById<View>(R.id.mCoverView)
        coverView.setOnClickListener(this)
        val animLayout = view.findViewById<LinearLayout>(R.id.mAnimLayout)
        // Posted so animLayout has its measured width before the scale animation starts.
        animLayout.post { animateScaleXIn(animLayout, coverView, animLayout.width) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (searchType) {
            1 -> {
                // The cached object must be a List or null; this cast does not check element
                // types, so a wrong entry fails only when it is read.
                antiStopList = CacheManager.getInstance().get("tag_anti_stop") as List<AntiStopResponse.Data>?
                inputView?.hint = view.context.getText(R.string.pi_search_dialog_input_anti_stop_hide)
                noDataView?.setType(3)
            }
            0 -> {
                planList = CacheManager.getInstance().get("tag_plan") as List<PlanResponse.Data>?
                inputView?.hint = view.context.getText(R.string.pi_search_dialog_input_plan_hide)
                noDataView?.setType(2)
            }
        }
    }

    /**
     * Shows the clear icon only while the input has text; INVISIBLE keeps its layout space.
     */
    override fun onEvent2(view: View?, text: String) {
        if (text.isNotEmpty()) {
            clearIconView?.visibility = View.VISIBLE
        } else {
            clearIconView?.visibility = View.INVISIBLE
        }
    }

    override fun onClick(v: View) {
        if (v === cancelView) {
            dismiss()
        } else if (v === clearIconView) {
            // Clearing the input is also what dismiss and onCancel trigger by calling onClick with
            // this view.
            inputView?.let { it.setTextString("") }
        }
    }

    /**
     * Cancel is hidden while the entry animation runs; both end and cancel show it again, so it is
     * never left hidden.
     */
    override fun onAnimStart(view: View) {
        super.onAnimStart(view)
        cancelView?.visibility = View.INVISIBLE
    }

    override fun onAnimEnd(view: View) {
        super.onAnimEnd(view)
        cancelView?.visibility = View.VISIBLE
    }

    override fun onAnimCancel(view: View) {
        super.onAnimCancel(view)
        cancelView?.visibility = View.VISIBLE
    }

    /**
     * Returns true for every action, so the editor's default handling never runs, even for
     * non-search actions.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val string = inputView!!.getTextString()
            // Empty input only shows a type-specific toast and keeps the dialog open.
            if (string.isEmpty()) {
                if (searchType == 1) {
                    ToastManager.getInstance().show(
                        R.string.pi_input_antistop,
                        dialog?.window
                    )
                } else if (searchType == 0) {
                    ToastManager.getInstance().show(
                        R.string.pi_input_plan,
                        dialog?.window
                    )
                }
                return true
            }
            if (searchType == 1) {
                // A match means some cached keyword contains the text; with no match the no-data
                // view is shown and the method returns without dismissing.
                if (!matchAntiStopName(string)) {
                    noDataView?.visibility = View.VISIBLE
                    return true
                } else {
                    noDataView?.visibility = View.INVISIBLE
                }
                // The query is stored before navigation, and the type extra tells which list was
                // searched.
                CacheManager.getInstance().putString("Search_Success_Data", string)
                ARouter.getInstance().build("/manager/search_success").withString("type", "anti_stop").navigation(v?.context)
            } else if (searchType == 0) {
                if (!matchPlanName(string)) {
                    noDataView?.visibility = View.VISIBLE
                    return true
                } else {
                    noDataView?.visibility = View.INVISIBLE
                }
                CacheManager.getInstance().putString("Search_Success_Data", string)
                ARouter.getInstance().build("/manager/search_success").withString("type", "plan").navigation(v?.context)
            }
            dismiss()
        }
        return true
    }

    override fun dismiss() {
        // Goes through onClick to clear the input; clearIconView must already be bound by init,
        // otherwise !! throws.
        onClick(clearIconView!!)
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        onClick(clearIconView!!)
        super.onCancel(dialog)
    }

    //TYPE为投放：0，防断：1
    fun setSearchType(type: Int) {
        searchType = type
    }

    //判断输入关键字是不是在list中
    private fun matchPlanName(str: String): Boolean {
        if (planList != null) {
            for (i in planList!!)
                if ((i.ad_plan_name).contains(str)) {
                    return true
                }
        }
        return false
    }

    //判断输入关键字是不是在list中
    private fun matchAntiStopName(str: String): Boolean {
        if (antiStopList != null) {
            for (i in antiStopList!!)
                if ((i.keyword).contains(str)) {
                    return true
                }
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class StatusBarHeightSetter(
        private val statusBarView: TextView,
        private val statusBarHeight: Int) : Runnable {

        /**
         * Sets the view's height to the status bar height minus its own top on screen: with a 72
         * px status bar, a view at y 0 gets 72 px, and a view already at y 72 gets 0.
         */
        override fun run() {
            val location = IntArray(2)
            statusBarView.getLocationOnScreen(location)
            statusBarView.height = statusBarHeight - location[1]
        }
    }
}
