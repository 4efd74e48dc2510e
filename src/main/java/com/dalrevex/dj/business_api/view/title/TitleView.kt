/*
 * Title bar that inflates title_layout into itself with a back icon, a centered title and optional
 * right text, and reads its starting values from TitleView XML attributes. onClick sends clicks on
 * the back icon and on the right text to a BackListener or RightClickListener set later. The
 * setters ignore null, so a listener stays once it is set.
 */
package com.dalrevex.dj.business_api.view.title

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.dalrevex.dj.business_api.R

/**
 * 通用头部
 */
class TitleView : RelativeLayout, View.OnClickListener {
    private var backListener: BackListener? = null
    private var rightClickListener: RightClickListener? = null
    private var titleName:String = ""
    private var rightText:String = ""
    private var backButton: AppCompatImageView? = null
    private var titleView: AppCompatTextView? = null
    private var rightTextView: AppCompatTextView? = null
    private var backIcon: Drawable? = null



    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with this as root attaches the layout, so the lookups below search the
        // inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.title_layout, this)
        backButton = view.findViewById(R.id.back)
        titleView = view.findViewById(R.id.title)
        rightTextView = view.findViewById(R.id.title_right_text)
        // Without attrs the constructor stops here, so no background color is set and the back
        // icon gets neither a drawable nor a click listener.
        if (null == attrs) {
            return
        }
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleView)
        titleName = a.getString(R.styleable.TitleView_title_name)?:""
        backIcon = a.getDrawable(R.styleable.TitleView_back_icon)
        // Falls back to -0x1 when title_color is absent, and the value becomes the view's
        // background color.
        val titleColor = a.getColor(R.styleable.TitleView_title_color, -0x1)
        rightText = a.getString(R.styleable.TitleView_title_right_text)?:"";
        setBackgroundColor(titleColor)
        if (null != backButton) {
            if (backIcon != null) {
                backButton?.setImageDrawable(backIcon)
            } else {
                backButton?.setImageResource(R.drawable.title_back_icon)
            }
            backButton?.setOnClickListener(this)
        }
        // Both setters work on strings already copied out of the typed array, which is recycled
        // afterwards.
        setTitle_name(titleName)
        setTitle_right_text(rightText)
        a.recycle()
    }

    override fun onClick(v: View?) {
       if(v == backButton){
           backListener?.back(v)
       }else if(v == rightTextView){
           rightClickListener?.onRightClick(v)
       }

    }

    fun setBackListener(listener: BackListener?) {
        if (listener != null) {
            backListener = listener
        }
    }

    fun setRightClickListener(listener: RightClickListener?) {
        if (listener != null) {
            rightClickListener = listener
        }
    }

    /**
     * 右边文字
     */
    fun setTitle_right_text(right_text: String?) {
        if(right_text != null){
            rightText = right_text
            // Empty text is stored but leaves the view's text unchanged, and the click listener is
            // attached only once the text is non-empty.
            if (rightTextView != null && rightText.isNotEmpty()) {
                rightTextView?.text = rightText
                rightTextView?.setOnClickListener(this)
            }
        }

    }

    /**
     * 中间标题
     */
    fun setTitle_name(titleName: String?) {
        // Null or empty input returns early, so the title cannot be cleared through this setter.
        if(titleName.isNullOrEmpty()){
            return
        }
        this.titleName = titleName
        titleView?.text = this.titleName;
    }
}
