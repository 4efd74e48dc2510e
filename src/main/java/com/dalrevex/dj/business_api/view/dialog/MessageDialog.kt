/*
 * Two-button message dialog built on AbstractDialog: subclasses supply the title, content and
 * button texts, callers attach a DialogListener and call show, and init fills the
 * normal_dialog_layout views when the layout is created. A button click first dismisses the
 * dialog, then passes the view to the listener's left or right callback. Each show variant calls
 * setScreen with WRAP_CONTENT before delegating, and onCancel calls it with MATCH_PARENT.
 */
package com.dalrevex.dj.business_api.view.dialog

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dalrevex.base.text.setTextColorRes
import com.dalrevex.common_api.ui.dialog.AbstractDialog
import com.dalrevex.dj.business_api.R

/**
 * A non-null title or content from the constructor takes precedence over getTitle and getContent.
 */
abstract class MessageDialog(private var title: String?, private var content: String?) : AbstractDialog(), View.OnClickListener {

    private var leftButton: AppCompatTextView? = null
    private var rightButton: AppCompatTextView? = null

    override fun onClick(v: View?) {
        if (isAdded) {
            dismiss()
        }


        // Buttons are matched against the views captured in init, so a click from any other view
        // only dismisses.
        if (v == leftButton) {
            listener?.onLeftClick(v)
        } else if (v == rightButton) {
            listener?.onRightClick(v)
        }
    }

    abstract fun getTitle(): String

    abstract fun getContent(): String

    abstract fun getLeftButtonText(): String

    abstract fun getRightButtonText(): String

    /**
     * Return a color resource id, not a color value, because init passes it to setTextColorRes.
     */
    open fun getLeftButtonColor(): Int {
        return R.color.color_666666
    }

    open fun getRightButtonColor(): Int {
        return R.color.color_328aff
    }

    private var listener: DialogListener? = null
    /**
     * Returns this so it can be chained before show, e.g. setListener(l).show(activity).
     */
    fun setListener(listener: DialogListener): MessageDialog {
        this.listener = listener
        return this
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setScreen(LayoutParams.MATCH_PARENT)
    }

    override fun show(fragment: Fragment) {
        setScreen(LayoutParams.WRAP_CONTENT)
        super.show(fragment)
    }

    override fun show(activity: FragmentActivity) {
        setScreen(LayoutParams.WRAP_CONTENT)
        super.show(activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.normal_dialog_layout
    }

    override fun init(rootView: View?) {

        rootView?.findViewById<AppCompatTextView>(R.id.dialog_title)?.text = title ?: getTitle()
        rootView?.findViewById<AppCompatTextView>(R.id.dialog_content)?.text = content ?: getContent()
        leftButton = rootView?.findViewById(R.id.dialog_left_button)
        leftButton?.text = getLeftButtonText()
        leftButton?.setOnClickListener(this)
        leftButton?.setTextColorRes(getLeftButtonColor())

        rightButton = rootView?.findViewById(R.id.dialog_right_button)
        rightButton?.text = getRightButtonText()
        rightButton?.setTextColorRes(getRightButtonColor())
        rightButton?.setOnClickListener(this)
    }
}
