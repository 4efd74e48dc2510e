/*
 * Declares the abstract binding for a sign dialog layout. It exposes nine typed view fields and
 * two bindable variables, a SignMessage and an IClickListener. A subclass passes the views to the
 * constructor, and the same subclass fills and observes the variables through its implementation
 * of setClickListener.
 */
package com.dalrevex.sign_module.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.sign.message.SignMessage;

public abstract class SignDialogBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final AppCompatImageView shareImage;

    @NonNull
    public final AppCompatImageView copyImage;

    @NonNull
    public final AppCompatImageView signImage;

    @NonNull
    public final AppCompatImageView helpImage;

    @NonNull
    public final AppCompatImageView ruleImage;

    @NonNull
    public final LinearLayoutCompat topLayout;

    @Bindable
    protected SignMessage message;

    /**
     * In SignDialogBindingImpl this is assigned by setClickListener and read in executeBindings.
     */
    @Bindable
    protected IClickListener clickListener;

    /**
     * Arguments are positional, so a subclass must pass the views in exactly this order. Several
     * parameter names (frameLayout, copy1, appCompatImageView) differ from the fields they fill.
     */
    protected SignDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout bottomLayout, AppCompatImageView backImage, FrameLayout frameLayout,
                                AppCompatImageView shareImage, AppCompatImageView copy1, AppCompatImageView appCompatImageView,
                                AppCompatImageView helpImage, AppCompatImageView ruleImage, LinearLayoutCompat topLayout
    ){
        // The local field count sizes the runtime's observer slots; SignDialogBindingImpl passes
        // 1.
        super(_bindingComponent, _root, _localFieldCount);

        this.bottomLayout = bottomLayout;
        this.backImage = backImage;
        this.contentLayout = frameLayout;
        this.shareImage = shareImage;
        this.copyImage = copy1;
        this.signImage = appCompatImageView;
        this.helpImage = helpImage;
        this.ruleImage=ruleImage;
        this.topLayout= topLayout;
    }

    /**
     * SignDialogBindingImpl stores the listener, sets dirty bit 0x2 and requests a rebind.
     */
    public abstract void setClickListener(@Nullable com.dalrevex.common_api.reward.base.IClickListener listener);

    @Nullable
    public SignMessage getMessage() {
        // Null until a message has been set.
        return message;
    }

    @Nullable
    public IClickListener getClickListener() {
        return clickListener;
    }
}
