/*
 * Hosts a column of line numbers beside a multi-line input inside a vertical scroll container, and
 * keeps each newline-separated line within a width limit. That limit is counted in units where
 * ASCII characters weigh 1 and other characters weigh 2. Every text change goes through
 * ChangeWatcher: the text is split on newlines, lines that the LineEditCallback flags are cut near
 * the cursor, the text is written back with the cursor shifted by the removed length, and the
 * resulting lines are reported. The enter key is gated separately by NextLineCallback. The watcher
 * is attached only by setLineEditCallback, and it calls the NextLineCallback once the text has
 * more than maxLines lines, so that callback needs to be set first.
 */
package com.dalrevex.dj.managerPutIn.view.linesEdit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalrevex.base.DensityUtils;
import com.dalrevex.dj.put_in_manager_module.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 定义：支持多行编辑，以及光标定位的编辑框
 */
public class LineEditLayout extends ScrollView {
    private LineEditText inputEdit;
    private EditText lineNumberView;
    /**
     * One watcher instance, so trimOverflowLines can detach it and reattach the same object around
     * its own writes to the input.
     */
    private ChangeWatcher watcher = new ChangeWatcher();
    /**
     * Width limit per line in weight units (ASCII 1, other characters 2). It is read on each text
     * change, so setMaxEms takes effect at the next edit.
     */
    private int maxEms = 10;
    /**
     * Logical line count above which afterTextChanged passes the current count to
     * nextLineCallback.
     */
    private int maxLines = 10;
    private NextLineCallback nextLineCallback;

    public LineEditLayout(Context context) {
        this(context, null);
    }

    public LineEditLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化视图，添加视图文件，赋值子View变量
     */
    private void init(Context context) {
        // Inflating into this ScrollView makes the layout's views its children. The two ids below
        // must exist in pi_layout_lineedit, and mInputView must be a LineEditText.
        LayoutInflater.from(context).inflate(R.layout.pi_layout_lineedit, this);
        lineNumberView = findViewById(R.id.mLineView);
        inputEdit = findViewById(R.id.mInputView);
        // Gives the input the line-number view, which LineEditText rewrites when its text changes.
        inputEdit.setEditText(lineNumberView);

        // Widths are still zero while the constructor runs, so sizing is deferred with post.
        post(() -> {
            syncInputWidth(context);
        });

    }

    /**
     * 设置输入框宽度
     */
    private void syncInputWidth(Context context) {
        // 6dp is subtracted from the layout width as a margin. That result is captured now, and
        // the width of the number column is read in a second post.
        int width = (int) (getWidth() - DensityUtils.dpToPx(context, 6f));
        lineNumberView.post(() -> {
            applyInputMinWidth(width);
        });
    }

    /**
     * 设置EditText的最小宽度
     */
    private void applyInputMinWidth(int width) {
        int lineWidth = lineNumberView.getWidth();
        // Minimum width is the layout width minus 6dp minus the number column width, so the input
        // fills the rest of the row. For example, 360px minus 18px (6dp at 3x density) minus 40px
        // gives 302px.
        inputEdit.setMinWidth(width - lineWidth);
    }

    /**
     * 让EditText获取焦点，并将光标移到末位。
     */
    public void focusAndMoveCursorToEnd() {
        inputEdit.requestFocus();
        try {
            // requireNonNull turns a null Editable into an exception, which is caught and printed;
            // focus is still requested but the cursor does not move.
            inputEdit.setSelection(Objects.requireNonNull(inputEdit.getText()).toString().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setMaxEms(int maxEms) {
        this.maxEms = maxEms;
    }

    /**
     * 判断EditText是否有焦点
     */
    @Override
    public boolean hasFocus() {
        // Reports focus of the input only, not whether any other descendant of this ScrollView
        // holds it.
        return inputEdit.isFocused();
    }

    public View getFocusView() {
        return inputEdit;
    }

    /**
     * 设置每行编辑的回调，并开始监听输入变化
     */
    public void setLineEditCallback(@NonNull LineEditCallback callback) {
        // Adding the listener is what starts trimming and reporting; before this call, text
        // changes are neither trimmed nor reported.
        watcher.setCallback(callback);
        inputEdit.addTextChangedListener(watcher);
    }

    /**
     * EditText输入的观察者
     */
    private class ChangeWatcher implements TextWatcher {
        private LineEditCallback callback;

        ChangeWatcher() {
        }

        public void setCallback(LineEditCallback callback) {
            this.callback = callback;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // splitLines keeps trailing empty strings, so text ending in a newline yields a final
            // empty line, and empty text yields one empty line.
            List<String> lines = splitLines(s);
            // Trims flagged lines in place and may rewrite the EditText; the list passed on below
            // already holds the trimmed lines.
            trimOverflowLines(lines, callback);
            callback.onLinesChanged(lines);
            // Counts logical lines from the split, unlike handleEditorAction, which uses the
            // laid-out count that includes wrapped lines.
            if (lines.size() > maxLines) {
                nextLineCallback.allowNextLine(lines.size());
            }
        }
    }

    public void setOnCreateNextLineCallback(NextLineCallback nextLineCallback) {
        this.nextLineCallback = nextLineCallback;
        // Enter actions are routed through handleEditorAction; this replaces any editor action
        // listener set earlier on the input.
        inputEdit.setOnEditorActionListener((textView, actionId, event) -> {
            return handleEditorAction(nextLineCallback, textView, actionId, event);
        });
    }

    private boolean handleEditorAction(NextLineCallback nextLineCallback, TextView textView, int actionId, KeyEvent event) {
        // 只处理回车动作，不允许换行时消费该事件
        if (actionId == EditorInfo.IME_NULL ||
                actionId == EditorInfo.IME_ACTION_NONE) {
            // getLineCount counts laid-out lines, so a wrapped line adds more than one here.
            // Returning true consumes the action, so no newline is inserted.
            boolean allowLine = nextLineCallback.allowNextLine(inputEdit.getLineCount());
            return !allowLine;
        }
        return false;
    }

    /**
     * 设置EditText的文字
     */
    public void setText(String pendingText) {
        // Null or empty text is ignored, so this method cannot clear the field.
        if (pendingText == null || "".equals(pendingText)) {
            return;
        }
        if (inputEdit == null || lineNumberView == null) {
            return;
        }

        // Three nested posts (on this view, the line-number view, then the input) defer the write
        // behind three rounds of queued messages.
        post(() -> {
            setTextDeferred(pendingText);
        });
    }

    private void setTextDeferred(String pendingText) {
        lineNumberView.post(() -> {
            setTextOnInput(pendingText);
        });
    }

    private void setTextOnInput(String pendingText) {
        inputEdit.post(() -> {
            applyText(pendingText);
        });
    }

    private void applyText(String pendingText) {
        // setText fires the watcher if one is attached, so oversized lines are trimmed at once;
        // the cursor is then forced to the end.
        inputEdit.setText(pendingText);
        try {
            inputEdit.setSelection(Objects.requireNonNull(inputEdit.getText()).toString().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分割行
     */
    public List<String> splitLines(Editable editable) {
        // Returns a new mutable list, because trimOverflowLines replaces elements in it.
        List<String> lines = new ArrayList<>();
        if (editable == null) {
            return lines;
        }
        String text = editable.toString();
        // Limit -1 keeps trailing empty strings: the text a followed by a newline gives two lines,
        // a and an empty one, so line indices match the newline count.
        String[] array = text.split("\n", -1);
        List<String> split = Arrays.asList(array);
        lines.addAll(split);
        return lines;
    }

    /**
     * 行数裁剪
     */
    private void trimOverflowLines(List<String> list, LineEditCallback callback) {
        int index = 0;
        boolean needUpdate = false;
        int offset = 0;
        int padding = 0;
        // Cursor position in the whole text before any trimming; every offset below is in this
        // same coordinate space.
        int cursor = inputEdit.getSelectionStart();
        //遍历所有行
        for (String line : list) {
            offset += line.length();
            //行是否需要裁剪
            if (callback.needsTruncate(line, index)) {
                // offset is the sum of original line lengths so far and index is the number of
                // newlines before this line, so i is this line's end in the full text. For lines
                // ab and cde, the second gives offset 5, i 6 and lineStart 3.
                int i = offset + index;
                int lineStart = i - line.length();
                String truncated = truncateAroundCursor(line, lineStart, cursor);
                if (!line.equals(truncated)) {
                    //如果已分割行的开始不大于光标起始位置，那么已分割行的长度会影响到光标的偏移位置
                    if (lineStart <= cursor) {
                        // A line starting at or before the cursor loses only characters before it,
                        // so the negative padding moves the cursor back by the removed count.
                        padding += truncated.length() - line.length();
                    }
                    list.set(index, truncated);
                    needUpdate = true;
                }
            }
            index++;
        }

        //如果行被修改过
        if (needUpdate) {
            // The watcher is detached while the trimmed text is written back; otherwise setText
            // would re-enter afterTextChanged.
            inputEdit.removeTextChangedListener(watcher);
            inputEdit.setText(joinLines(list));
            int selection = cursor + padding;
            try {
                // An out-of-range selection is caught and printed, so the watcher is still
                // reattached.
                inputEdit.setSelection(selection);
            } catch (Exception e) {
                e.printStackTrace();
            }
            inputEdit.addTextChangedListener(watcher);
            // Runs before onLinesChanged in afterTextChanged, and only when at least one line
            // changed.
            callback.onLinesFixed();
        }
    }

    /**
     * 根据光标所在位置的索引开始截取一行工艺
     */
    private String truncateAroundCursor(String line, int lineStart, int cursor) {
        /*
            如果当前已分割行的开始大于光标起始位置，或者当前已分割行的末尾小于光标起始位置,都表示当前已分割行不在光标位置。
            此时用来截取已分割行的截取光标，本应该在末尾。
        */
        if (lineStart > cursor || line.length() + lineStart < cursor) {
            // When the cursor lies outside this line's span, the line is cut from its end.
            return truncateToLimit(line);
        }
        // The cursor is converted to an offset within the line.
        int outputCursor = cursor - lineStart;
        return truncateFromOffset(line, outputCursor);
    }

    /**
     * 以光标位置为基准在任意位置截取一行工艺的字段，长度为最大大写英文字母的个数。中英文混合时，中文将会占两个字符的长度。
     *
     * @param cursor 光标位置
     */
    private String truncateFromOffset(String line, int cursor) {
        char[] chars = line.toCharArray();
        int needCutIndex = -1;
        int totalCount = 0;
        /*
        首先获取已分割行从光标位置开始的字段总字符个数，因为是以光标位置为基准，在任意位置进行截取，正好有这么多个。
        英文或数字要占一个字符长度，中文要占2个字符串长度
         */
        for (int i = cursor; i < chars.length; i++) {
            // The weight of the part after the cursor is counted first, so that part is always
            // kept.
            totalCount += charWidth(chars[i]);
        }
        /*
          从光标，向字段开头一个一个字符的遍历，获取总长度。需要判断总长度是否还小于规定配置数。小于，则继续加。等于，说明当前位置就是需要截取的位置。
          当未分割行已扫描的子段大于配置，则已扫描的子段就是需要截取的字段，上一个小标就是截取光标的位置。
         */
        for (int i = 0; i < cursor; i++) {
            // Characters from the start of the line are then added until the limit is reached; the
            // last one that fits is kept and the rest up to the cursor is dropped. With maxEms 10,
            // abcdefghijkl and cursor 5, the tail weighs 7, and a, b, c bring it to 10, giving abc
            // plus fghijkl.
            totalCount += charWidth(chars[i]);
            if (totalCount == maxEms) {
                needCutIndex = i + 1;
                break;
            } else if (totalCount > maxEms) {
                needCutIndex = i;
                break;
            }
        }
        // -1 means everything before the cursor fits, so the line is returned unchanged.
        if (needCutIndex == -1) {
            return line;
        }
        String sub = line.substring(0, needCutIndex);
        return sub + line.substring(cursor);
    }

    /**
     * 因光标已不在当前已分割行，则直接从第一个字符开始算起，会被超出的部分按照原来的位置进行截取
     */
    private String truncateToLimit(String line) {
        char[] chars = line.toCharArray();
        int needCutIndex = -1;
        int totalCount = 0;
        /*
            从第一个字符开始向最后遍历
         */
        for (int i = 0; i < chars.length; i++) {
            // Keeps the longest prefix whose weight does not exceed maxEms. For example, with
            // maxEms 10, two Chinese characters followed by abcdefgh keep the two characters plus
            // abcdef.
            totalCount += charWidth(chars[i]);
            if (totalCount == maxEms) {
                needCutIndex = i + 1;
                break;
            } else if (totalCount > maxEms) {
                needCutIndex = i;
                break;
            }
        }
        if (needCutIndex == -1) {
            return line;
        }
        return line.substring(0, needCutIndex);
    }

    /**
     * 获取字符占的长度
     */
    private int charWidth(char c) {
        String text = String.valueOf(c);
        // Any character that UTF-8 encodes in more than one byte weighs 2, which includes accented
        // Latin letters as well as Chinese.
        int bytes = text.getBytes(StandardCharsets.UTF_8).length;
        return bytes < 2 ? 1 : 2;
    }

    /**
     * 获取已修改过的所有行，拼接成需要的格式。
     */
    private String joinLines(List<String> lines) {
        StringBuilder builder = new StringBuilder();
        for (String line : lines) {
            builder.append(line);
            builder.append("\n");
        }
        // Removes the trailing separator. An empty list yields empty text, and so does a list
        // holding one empty line, which makes this the inverse of splitLines.
        if (!"".equals(builder.toString())) {
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder.toString();
    }


    /**
     * 定义：每行编辑模式 回调
     */
    public interface LineEditCallback {
        /**
         * 返回当前行是否需要裁剪
         *
         * @param line  行内容
         * @param index 行索引
         */
        boolean needsTruncate(String line, int index);

        /**
         * 行变化后，返回列表
         */
        void onLinesChanged(List<String> lines);

        /**
         * 行被裁剪完后
         */
        void onLinesFixed();
    }

    public interface NextLineCallback {
        /**
         * 返回是否允许换行
         *
         * @param lineCount 行数
         * @return true：允许换行 false：不允许换行
         */
        boolean allowNextLine(int lineCount);
    }
}
