/*
 * Compound settings row that inflates setting_item_message_enter_layout into itself and configures
 * it from XML attributes. The constructor must find the child views before reading attributes,
 * since updateViews writes to them. itemType 1 shows a push switch and hides the red dot, right
 * icon and right label; any other value shows those three and hides the switch. The public setters
 * store their value and apply it only when the matching view is in the required state.
 */
package com.dalrevex.dj.setting_module.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrevex.base.DensityUtils;
import com.dalrevex.dj.business_api.view.SwitchView;
import com.dalrevex.dj.setting_module.R;

public class SettingMessageItemEnterWidget extends ConstraintLayout {

    private AppCompatImageView rightIcon, leftIcon, redDot,rightLabelRedDot;
    private AppCompatTextView rightLabel, leftLabel;
    private SwitchView pushSwitch;
    private CharSequence rightText, leftText;
    private float rightTextSize, leftTextSize;
    private Drawable rightIconDrawable, leftIconDrawable;
    /**
     * Visibility code for the red dot: 1 visible, 2 invisible, 0 or anything else gone.
     */
    private int redDotVisible = 0;

    private @ColorInt
    int rightTextColor, leftTextColor;

    /**
     * 1 selects switch mode; every other value selects label mode.
     */
    private int itemType = 0;
    private boolean switchOpened = false;

    public SettingMessageItemEnterWidget(Context context) {
        this(context, null);
    }

    public SettingMessageItemEnterWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingMessageItemEnterWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before initAttributes, since updateViews uses the views it sets.
        findViews();
        initAttributes(context, attrs);
    }

    private void initAttributes(@NonNull final Context context, final AttributeSet attrs) {
        // Without XML attributes updateViews is skipped, so the views keep the layout's defaults
        // and itemType stays 0.
        if (attrs == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingMessageItemEnterWidget);
        // getDimension returns pixels, which is why updateViews applies sizes with
        // COMPLEX_UNIT_PX.
        leftTextSize = typedArray.getDimension(R.styleable.SettingMessageItemEnterWidget_setting_left_text_size, DensityUtils.sp2px(context, 14.0F));
        rightTextSize = typedArray.getDimension(R.styleable.SettingMessageItemEnterWidget_setting_right_text_size, DensityUtils.sp2px(context, 12.0F));
        leftTextColor = typedArray.getColor(R.styleable.SettingMessageItemEnterWidget_setting_left_text_color, Color.parseColor("#333333"));
        rightTextColor = typedArray.getColor(R.styleable.SettingMessageItemEnterWidget_setting_right_text_color, Color.parseColor("#CCCCCC"));
        rightText = typedArray.getText(R.styleable.SettingMessageItemEnterWidget_setting_right_text);
        leftText = typedArray.getText(R.styleable.SettingMessageItemEnterWidget_setting_left_text);
        leftIconDrawable = typedArray.getDrawable(R.styleable.SettingMessageItemEnterWidget_setting_left_icon);
        rightIconDrawable = typedArray.getDrawable(R.styleable.SettingMessageItemEnterWidget_setting_right_icon);
        redDotVisible = typedArray.getInteger(R.styleable.SettingMessageItemEnterWidget_setting_red_dot_visible, 0);
        itemType = typedArray.getInteger(R.styleable.SettingMessageItemEnterWidget_setting_item_type, 0);
        switchOpened = typedArray.getBoolean(R.styleable.SettingMessageItemEnterWidget_setting_is_switch_opened,false);
        // Returns the TypedArray to the framework; it must not be read after this.
        typedArray.recycle();
        updateViews();
    }

    private void updateViews() {
        if (itemType == 1) {
            redDot.setVisibility(GONE);
            rightIcon.setVisibility(GONE);
            rightLabel.setVisibility(GONE);
            pushSwitch.setVisibility(VISIBLE);
            // Applies the stored switch state now that the switch is visible, which the setter
            // requires.
            setSetting_is_switch_opened(switchOpened);
        } else {
            pushSwitch.setVisibility(GONE);
            redDot.setVisibility(VISIBLE);
            rightIcon.setVisibility(VISIBLE);
            rightLabel.setVisibility(VISIBLE);
            // Runs after rightLabel is made VISIBLE, since the setter applies text only to a
            // visible label.
            setSetting_right_text(rightText);
            setSetting_red_dot_visible(redDotVisible);
        }

        // A null or empty left text leaves the layout's text, color and size untouched.
        if (leftText != null && leftText.length() > 0) {
            leftLabel.setText(leftText);
            leftLabel.setTextColor(leftTextColor);
            leftLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        }
        if (leftIconDrawable != null) {
            leftIcon.setImageDrawable(leftIconDrawable);
        }
        else {
            leftIcon.setVisibility(GONE);
        }
    }


    private void findViews() {
        View root = View.inflate(getContext(), R.layout.setting_item_message_enter_layout, this);
        rightIcon = root.findViewById(R.id.right_icon);
        leftIcon = root.findViewById(R.id.left_icon);
        rightLabel = root.findViewById(R.id.right_label);
        leftLabel = root.findViewById(R.id.left_label);
        redDot = root.findViewById(R.id.red_dot);
        rightLabelRedDot = root.findViewById(R.id.right_label_red_dot);
        pushSwitch = root.findViewById(R.id.switch_push);
    }

    public void setOnSwitchButtonStatueChangedListener(@NonNull SwitchView.OnStateChangedListener onStateChangedListener) {
        // Ignores the listener unless the widget is in switch mode with the switch shown; a widget
        // built in code without attributes has itemType 0, so its listener is dropped.
        if (itemType != 1 || pushSwitch == null || pushSwitch.getVisibility() == INVISIBLE || pushSwitch.getVisibility() == GONE) {
            return;
        }
        pushSwitch.setOnStateChangedListener(onStateChangedListener);
    }

    public void setSetting_is_switch_opened(boolean switchOpened) {
        // The value is stored even when the switch is not shown.
        this.switchOpened = switchOpened;
        if (itemType != 1 || pushSwitch == null || pushSwitch.getVisibility() == INVISIBLE || pushSwitch.getVisibility() == GONE) {
            return;
        }
        pushSwitch.setOpened(this.switchOpened);
    }

    public void setSetting_right_text(CharSequence rightText) {
        this.rightText = rightText;
        // Color and size are applied only together with non-empty text; null or empty text leaves
        // the label as it was.
        if (rightLabel.getVisibility() == VISIBLE && rightLabel != null && this.rightText != null && this.rightText.length() > 0) {
            rightLabel.setText(this.rightText);
            rightLabel.setTextColor(rightTextColor);
            rightLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }
    }

    public void setSetting_red_dot_visible(int redDotVisible) {
        this.redDotVisible = redDotVisible;
        if (redDot == null) return;
        // The right icon is refreshed here too; a null drawable keeps the current image.
        if (this.rightIconDrawable != null) {
            rightIcon.setImageDrawable(rightIconDrawable);
        }
        // Example: 2 gives INVISIBLE, keeping the dot's space in the layout, while 5 falls to the
        // default and gives GONE.
        switch (this.redDotVisible) {
            case 1:
                redDot.setVisibility(VISIBLE);
                break;
            case 0:
                redDot.setVisibility(GONE);
                break;
            case 2:
                redDot.setVisibility(INVISIBLE);
                break;
            default:
                redDot.setVisibility(GONE);
                break;
        }
    }

    public void setSetting_right_label_red_dot_visible(boolean visible) {
        if (rightLabelRedDot == null) return;
        rightLabelRedDot.setVisibility(visible ? VISIBLE : GONE);
    }
}
