/*
 * Extension helpers that set and read TextView and EditText text as strings or resources, and
 * report the text after each edit; Java callers see them as static EditTextUtils methods.
 */
@file:JvmName("EditTextUtils")

package com.dalrevex.base.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalrevex.base.callback.ViewEventListener

/*
 *这是具体的EditText等，里面主要是文本的操作
 */

fun TextView.setTextRes(textId: Int) {
    setText(textId)
}

fun TextView.setTextColorRes(colorId: Int) {
    // Resolves the colour resource through the view's context, because setTextColor takes a colour
    // value, not a resource id.
    setTextColor(ContextCompat.getColor(context, colorId))
}

fun TextView.getTextString() = text.toString()

fun TextView.setTextString(value: String) {
    text = value
}

fun EditText.getTextString() = text.toString()

fun EditText.setTextString(value: String) {
    setText(value)
}

fun EditText.setTextChangedCallback(callback: ViewEventListener) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            // Passes the EditText and its final text, or null when the Editable is null; the other
            // two hooks do nothing.
            callback.onEvent2(this@setTextChangedCallback, p0?.toString())
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }
    })
}
