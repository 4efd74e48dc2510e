/*
 * Empty-state panel that inflates an icon-and-text layout into itself and shows one of several
 * fixed messages, chosen by an integer type. The constructor reads type and cover from XML,
 * inflates the layout, then sets the message. setType re-applies the message at runtime,
 * setViewBackground recolours the inflated background view, and cover decides whether the panel
 * takes touches for itself.
 */
package com.dalrevex.dj.business_api.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevex.dj.business_api.R;

/**
 * 没有数据的View
 */

public class NoDataView extends FrameLayout {
    //当前显示的类型
    private int type;
    /**
     * When true, onTouchEvent reports touches as handled even if the frame itself would not handle
     * them.
     */
    private boolean cover;
    private ImageView iconView;
    private TextView textView;
    private View parentView;

    //背景色资源，默认白色
    private int viewBackground = R.color.color_ffffff;

    public NoDataView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        readAttributes(context, attributeSet);
        // Must run before updateText, which writes to the text view found here.
        initView(context);
        updateText();
    }

    public NoDataView(Context context) {
        this(context, null);
    }

    public NoDataView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * In the editor or without attributes, type stays 0 and cover stays false.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        if (isInEditMode()) {
            return;
        }
        if (attributeSet == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.NoDataView);
        type = typedArray.getInteger(R.styleable.NoDataView_type, 0);
        cover = typedArray.getBoolean(R.styleable.NoDataView_isCover, false);
        typedArray.recycle();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pi_no_data, this);
        iconView = findViewById(R.id.mIconView);
        textView = findViewById(R.id.mTextView);
        parentView = findViewById(R.id.mParentView);
        // viewBackground holds a colour resource id, resolved to the actual colour here.
        parentView.setBackgroundColor(getResources().getColor(viewBackground));
    }

    private void updateText() {
        // Types outside 0 to 6 leave whatever text the view already shows.
        switch (type) {
            case 0:
                textView.setText("暂无推广计划，请去点睛平台创建");
                break;
            case 1:
                textView.setText("暂无有消费的关键词");
                break;
            case 2:
                textView.setText("抱歉，没有找到您所查询的推广计划");
                break;
            case 3:
                textView.setText("抱歉，没有找到您所查询的关键词");
                break;
            case 4:
                textView.setText("抱歉，未筛选到相应的推广计划");
                break;
            case 5:
                textView.setText("抱歉，未筛选到相应的关键词");
                break;
            case 6:
                textView.setText("暂无消息");
                break;
        }
    }

    // 设置类型 0、暂无推广计划 1、暂无关键词 2、无推广计划搜索结果 3、无关键词搜索结果
    // 4、抱歉，未筛选到相应的推广计划 5，抱歉，未筛选到相应的关键词 6、暂无消息
    public void setType(int type) {
        this.type = type;
        updateText();
    }

    /**
     * Takes effect from the next touch event; nothing is redrawn.
     */
    public void setCover(boolean cover) {
        this.cover = cover;
    }

    public void setViewBackground(int viewBackground) {
        this.viewBackground = viewBackground;
        // The new id is stored either way; the colour is applied at once only when the layout has
        // already been inflated.
        if (parentView != null) {
            parentView.setBackgroundColor(getResources().getColor(this.viewBackground));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the gesture, so its later events come to this view and it is not
        // passed on to views behind it, as needed for an overlay covering other content.
        return super.onTouchEvent(event) || cover;
    }
}
