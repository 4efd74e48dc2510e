/*
 * Keeps an EditText's text prefixed with "¥ " and turns such text back into the bare amount.
 */
package com.dalrevex.dj.business_api.utils

import android.widget.EditText
import com.dalrevex.base.text.getTextString
import com.dalrevex.base.text.setTextString

/**
 * @Description: 处理通过键盘输入货币格式的yen
 */
object YenInputFormatter {
    /**
     * 为输入内容补上"¥ "前缀，只剩符号时清空
     */
    fun formatYenInput(view: EditText, text: String) {
        if (text == "") return
        // Text without the prefix loses all spaces and ¥ signs, gets "¥ " in front, and moves the
        // cursor to the end. For example, "12" and "¥12" both become "¥ 12".
        if (!text.startsWith("¥ ")) {
            view.setTextString(
                "¥ ${text.replace(" ", "").replace("¥", "")}"
            );
            view.setSelection(view.getTextString().length)
        }
        if (!(text.indexOf("¥ ") == 0)) {
            view.setTextString(
                "¥ ${text.replace(" ", "").replace("¥", "")}"
            );
            view.setSelection(view.getTextString().length)
        }
        // Text that is only the prefix is cleared. A lone "¥" is first rewritten to "¥ " above and
        // then cleared below.
        if (text == "¥ ") {
            view.setTextString("")
        }
        if (text == "¥") {
            view.setTextString("")
        }
    }


    fun stripYenSign(text: String): String {
        if (text == "") return ""
        if (text == "¥ ") return ""
        if (text == "¥") return ""
        // For example, "¥ 1 000" becomes "1000".
        return if (text.isNotEmpty()) text.replace(" ", "").replace("¥", "") else text
    }
}
