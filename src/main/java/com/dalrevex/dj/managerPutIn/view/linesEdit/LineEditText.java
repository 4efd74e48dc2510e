/*
 * An edit field that, after each draw in which its text differs from the last drawn text, writes
 * the numbers 1 to N on separate lines into an attached EditText. N is this field's laid-out line
 * count, so wrapped lines are numbered too. The attached view is set by setEditText, and nothing
 * is numbered until then. When the text is empty, the numbers view is made transparent and
 * cleared.
 */
package com.dalrevex.dj.managerPutIn.view.linesEdit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.dalrevex.dj.put_in_manager_module.R;

/**
 * 定义：带行位置的编辑框
 */
public class LineEditText extends AppCompatEditText {
    private EditText lineNumberView;
    private StringBuilder lineNumberText = new StringBuilder();
    /**
     * Text seen at the last update; comparing against it in onDraw avoids rebuilding the numbers
     * on every redraw.
     */
    private String lastText = "";

    public LineEditText(Context context) {
        super(context);
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEditText(EditText editText) {
        this.lineNumberView = editText;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Editable text = getText();
        if (text != null && !lastText.equals(text.toString())) {
            updateLineNumbers(text.toString());
            lastText = text.toString();
        }
    }

    private void updateLineNumbers(CharSequence text) {
        if (lineNumberView == null) {
            return;
        }
        // -1 marks empty text, so the loop below writes nothing.
        int number = -1;
        if (text != null && !"".equals(text.toString())) {
            int lineCount = getLineCount();
            lineNumberView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4f4f4));
            lineNumberView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_000000));
            number = lineCount;
        } else {
            lineNumberView.setBackgroundColor(Color.parseColor("#00000000"));
            lineNumberView.setTextColor(Color.parseColor("#00000000"));
        }
        // The numbers view's current line count, or -1 when it shows nothing; equal counts skip
        // the rewrite.
        int lines = lineNumberText != null && !"".equals(lineNumberText.toString()) ? lineNumberView.getLineCount() : -1;
        if (number == lines) {
            return;
        }
        if (lineNumberText == null) {
            lineNumberText = new StringBuilder();
        }

        lineNumberText.delete(0, lineNumberText.length());
        for (int i = 1; i <= number; i++) {
            // Each number is followed by a newline, and the last one is removed below, so three
            // lines give 1, 2 and 3 on three rows.
            lineNumberText.append(i).append("\n");
        }
        if (!"".equals(lineNumberText.toString())) {
            lineNumberText.delete(lineNumberText.length() - 1, lineNumberText.length());
        }
        lineNumberView.setText(lineNumberText.toString());
    }

}
