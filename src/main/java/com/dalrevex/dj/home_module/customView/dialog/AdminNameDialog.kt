/*
 * A dialog that shows an admin name inside a string resource rendered as HTML; tapping the cover
 * area dismisses it. The name can be set before or after the view exists. init caches the text
 * view and renders it, while setAdminName stores the name and renders again. Rendering does
 * nothing while the text view is not cached or no context is attached. onStart gives the window a
 * semi-transparent black background.
 */
package com.dalrevex.dj.home_module.customView.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Html
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrevex.dj.business_api.view.dialog.BaseDialog
import com.dalrevex.dj.home_module.R

class AdminNameDialog : BaseDialog {

    private var adminNameView: AppCompatTextView? = null
    private var adminName: String

    constructor(adminName: String) {
        this.adminName = adminName
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#99000000")))
    }

    override fun getLayoutId(): Int = R.layout.home_dialog_show_admin_name_layout

    override fun init(view: View?) {
        //点击覆盖区域，关闭对话框
        view?.findViewById<ConstraintLayout>(R.id.cover_view)?.setOnClickListener {
            dismiss()
        }
        adminNameView = view?.findViewById(R.id.admin_name)
        // Renders whatever name is stored, whether it came from the constructor or from a later
        // setAdminName.
        updateAdminNameView()
    }

    fun setAdminName(adminName: String) {
        this.adminName = adminName
        // Before init has cached the view, adminNameView is null, so only the stored name changes.
        updateAdminNameView()
    }

    private fun updateAdminNameView() {
        // API 24 and up use the overload that takes a mode flag; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            // With no context attached nothing is shown, but the stored name is still used on the
            // next render.
            context?.let {
                adminNameView?.text = Html.fromHtml(getString(R.string.home_admin_name, adminName), Html.FROM_HTML_MODE_LEGACY)
            }
        } else {
            context?.let {
                adminNameView?.text = Html.fromHtml(getString(R.string.home_admin_name, adminName))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
