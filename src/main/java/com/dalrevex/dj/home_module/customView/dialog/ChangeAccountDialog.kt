/*
 * An account-switching dialog that shows the selected account's name, a level icon and a
 * searchable account list. The constructor stores the data and both listeners and picks the first
 * enabled account as selected. init binds the views, shows that name, sets the level icon from the
 * cached "star_level" value, and hands the data and listeners to the list. setData replaces the
 * data, refreshes the list when it is bound and picks the selection again. Tapping the cover area
 * dismisses the dialog.
 */
package com.dalrevex.dj.home_module.customView.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.dj.business_api.app.model.AccountBriefInfo
import com.dalrevex.dj.business_api.view.dialog.BaseDialog
import com.dalrevex.dj.home_module.R
import com.dalrevex.dj.home_module.customView.home.setAccountLevel
import com.dalrevex.dj.home_module.customView.search.ListWithSearchBoxCustomView
import com.dalrevex.dj.home_module.customView.search.OnSearchItemSelectedListener
import com.dalrevex.dj.home_module.customView.search.OnSearchKeyChangedListener

/**
 * 切换账户对话框
 */
class ChangeAccountDialog : BaseDialog {

    private var selectedAccountName = ""

    private var accountData: ArrayList<AccountBriefInfo>

    private val itemSelectedListener: OnSearchItemSelectedListener

    private val searchBoxWordChangedListener: OnSearchKeyChangedListener

    private var accountList: ListWithSearchBoxCustomView? = null
    private var accountNameView: AppCompatTextView? = null
    private var levelView: ImageView? = null

    constructor(
        data: ArrayList<AccountBriefInfo>,
        iItemSelectedChangedListener: OnSearchItemSelectedListener,
        iSearchBoxWordChangedListener: OnSearchKeyChangedListener
    ) : super() {
        accountData = data
        itemSelectedListener = iItemSelectedChangedListener
        searchBoxWordChangedListener = iSearchBoxWordChangedListener
        // pickSelectedAccount also writes the field; assigning its result here sets it to "" when
        // no account is enabled.
        selectedAccountName = pickSelectedAccount()
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#99000000")))
    }

    /**
     * 默认选中哪个账户
     */
    private fun pickSelectedAccount(): String {
        // Stops at the first enabled item. For [A disabled, B enabled, C enabled] the result is
        // "B". When none is enabled it returns "" and leaves the field unchanged.
        accountData.forEach { item ->
            if (item.enabled) {
                selectedAccountName = item.name
                return selectedAccountName
            }
        }
        return ""
    }

    fun setData(data: ArrayList<AccountBriefInfo>) {
        accountData = data
        //刷新下检索列表的数据
        accountList?.setResultData(data)
        // The result is ignored, and accountNameView is only written in init, so the new name
        // appears the next time init runs.
        pickSelectedAccount()
    }

    override fun getLayoutId(): Int = R.layout.home_dialog_change_account_layout

    /**
     * 清空搜索框内容
     */
    fun clearSearchBox() {
        // Does nothing when the list is not bound yet.
        accountList?.mSearchBox?.setText("")
    }

    override fun init(view: View?) {
        accountList = view?.findViewById(R.id.list)
        accountNameView = view?.findViewById(R.id.account_name)
        levelView = view?.findViewById(R.id.account_level)
        accountNameView?.text = selectedAccountName

        levelView?.let {
            // The non-null cast requires the cache to hold a String under "star_level"; a null or
            // non-String value throws here.
            setAccountLevel(CacheManager.getInstance().get("star_level") as String, it)
        }
        // The list is only filled here and in setData, so data passed before the view exists
        // reaches it through this call.
        accountList?.setResultData(accountData)
        accountList?.setOnItemSelectedChangedListener(itemSelectedListener)
        accountList?.setOnSearchKeyChangedListener(searchBoxWordChangedListener)

        //点击覆盖区域，关闭对话框
        view?.findViewById<View?>(R.id.cover_view)?.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
