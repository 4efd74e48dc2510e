/*
 * Holds the views of a form page for subclasses, plus a bindable click listener. The views are six
 * row layouts, six checkboxes, six divider views, five edit fields, three text views, an icon and
 * a title bar. A subclass casts its mapBindings slots and passes them to the constructor in one
 * fixed order. It implements setClickListener to store the listener and schedule a rebind. It
 * reads the protected listener field in executeBindings, while callers read it through
 * getClickListener.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.business_api.view.TitleWithStatusBarLayout;

public abstract class FormPageBinding extends ViewDataBinding {
    /**
     * SelectFormBinding fills the six row layouts from the IDs ll1 to ll6, in that order.
     */
    @NonNull
    public final LinearLayout llTitleRow;
    @NonNull
    public final LinearLayout llSecondRow;
    @NonNull
    public final LinearLayout llThirdRow;
    @NonNull
    public final LinearLayout llFourthRow;
    @NonNull
    public final LinearLayout llFifthRow;
    @NonNull
    public final LinearLayout llSixthRow;
    /**
     * SelectFormBinding fills selectIcon, the six dividers and labelText from the tagged slots 1
     * to 8, and these eight views are the ones given its click handler.
     */
    @NonNull
    public final AppCompatImageView selectIcon;
    /**
     * nameEdit holds mEditView1, and editText2 to editText5 hold mEditView3 to mEditView6. No
     * mEditView2 ID is mapped.
     */
    @NonNull
    public final AppCompatEditText nameEdit;
    @NonNull
    public final AppCompatEditText editText2;
    @NonNull
    public final AppCompatEditText editText3;
    @NonNull
    public final AppCompatEditText editText4;
    @NonNull
    public final AppCompatEditText editText5;
    /**
     * Typed as plain View, so any widget may occupy these slots.
     */
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final View divider4;
    @NonNull
    public final View divider5;
    @NonNull
    public final View divider6;
    /**
     * Filled from mNameStartView.
     */
    @NonNull
    public final TextView statusText;
    /**
     * checkBox1 to checkBox6 hold mSelectView1 to mSelectView6 in order.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox1;
    @NonNull
    public final AppCompatCheckBox checkBox2;
    @NonNull
    public final AppCompatCheckBox checkBox3;
    @NonNull
    public final AppCompatCheckBox checkBox4;
    @NonNull
    public final AppCompatCheckBox checkBox5;
    @NonNull
    public final AppCompatCheckBox checkBox6;
    @NonNull
    public final TextView labelText;
    /**
     * Holds the mTitleView view.
     */
    @NonNull
    public final TextView valueText;
    /**
     * Filled from the view with ID title.
     */
    @NonNull
    public final TitleWithStatusBarLayout titleBar; // 标题栏

    /**
     * The argument order is the contract with subclasses, and swapping two arguments of the same
     * type compiles but stores the wrong view. index goes to ViewDataBinding as its count of
     * observed fields.
     */
    protected FormPageBinding(DataBindingComponent bindingComponent, View root, int index,
                              LinearLayout llTitleRow,
                              LinearLayout llSecondRow,
                              LinearLayout llThirdRow,
                              LinearLayout llFourthRow,
                              LinearLayout llFifthRow,
                              LinearLayout llSixthRow,
                              AppCompatImageView selectIcon,
                              AppCompatEditText nameEdit,
                              AppCompatEditText editText2,
                              AppCompatEditText editText3,
                              AppCompatEditText editText4,
                              AppCompatEditText editText5,
                              View divider1,
                              View divider2,
                              View divider3,
                              View divider4,
                              View divider5,
                              View divider6,
                              TextView statusText,
                              AppCompatCheckBox checkBox1,
                              AppCompatCheckBox checkBox2,
                              AppCompatCheckBox checkBox3,
                              AppCompatCheckBox checkBox4,
                              AppCompatCheckBox checkBox5,
                              AppCompatCheckBox checkBox6,
                              TextView labelText,
                              TextView valueText,
                              TitleWithStatusBarLayout titleBar) {
        super(bindingComponent, root, index);
        this.llTitleRow = llTitleRow;
        this.llSecondRow = llSecondRow;
        this.llThirdRow = llThirdRow;
        this.llFourthRow = llFourthRow;
        this.llFifthRow = llFifthRow;
        this.llSixthRow = llSixthRow;
        this.selectIcon = selectIcon;
        this.nameEdit = nameEdit;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.statusText = statusText;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.checkBox5 = checkBox5;
        this.checkBox6 = checkBox6;
        this.labelText = labelText;
        this.valueText = valueText;
        this.titleBar = titleBar;
    }

    /**
     * Bindable, so notifyPropertyChanged with its id reaches observers. Protected, so subclasses
     * store and read it directly.
     */
    @Bindable
    protected IClickListener listener;

    /**
     * SelectFormBinding's version stores the listener, sets dirty bit 1 and requests a rebind.
     */
    public abstract void setClickListener(@Nullable IClickListener listener);

    @Nullable
    public IClickListener getClickListener() {
        // Null until a listener is set, and again after null is passed.
        return listener;
    }

}
