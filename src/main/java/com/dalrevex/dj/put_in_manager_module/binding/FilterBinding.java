/*
 * Holds typed references to the views of a filter layout, plus one bindable click listener, so
 * screen code reaches each view through a field instead of a lookup by id. A concrete subclass
 * passes the root view and every child view into the protected constructor, which stores each one
 * in a final field. The base ViewDataBinding receives the binding component, the root and the
 * observable-field count. The listener is written through an abstract setter that the subclass
 * must implement, and the getter reads it back.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.business_api.view.SwitchView;
import com.dalrevex.dj.managerPutIn.view.PutInTabLayout;

public abstract class FilterBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageOne;
    @NonNull
    public final AppCompatImageView imageTwo;
    @NonNull
    public final AppCompatImageView imageThree;
    @NonNull
    public final AppCompatImageView imageFour;
    @NonNull
    public final AppCompatImageView imageFive;
    @NonNull
    public final AppCompatImageView imageSix;
    @NonNull
    public final AppCompatImageView imageSeven;
    @NonNull
    public final RelativeLayout relativeContainer;
    @NonNull
    public final AppCompatRadioButton radioButtonOne;
    @NonNull
    public final ConstraintLayout containerOne;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final ConstraintLayout containerTwo;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textSix;
    @NonNull
    public final TextView textSeven;
    @NonNull
    public final TextView textEight;
    @NonNull
    public final TextView textNine;
    @NonNull
    public final AppCompatRadioButton radioButtonTwo;
    @NonNull
    public final TextView textTen;
    @NonNull
    public final ConstraintLayout containerThree;
    @NonNull
    public final TextView textEleven;
    @NonNull
    public final AppCompatImageView imageEight;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final TextView textTwelve;
    @NonNull
    public final AppCompatRadioButton radioButtonThree;
    @NonNull
    public final TextView textThirteen;
    @NonNull
    public final TextView textFourteen;
    @NonNull
    public final ConstraintLayout containerFour;
    @NonNull
    public final TextView textFifteen;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final SwitchView switchView;
    /**
     * Same PutInTabLayout type as the tabLayout field of TabPageBinding.
     */
    @NonNull
    public final PutInTabLayout tabLayout;
    @NonNull
    public final LinearLayoutCompat linearLayoutCompat;
    @Bindable
    protected IClickListener clickListener;

    /**
     * Takes 36 views after the three base arguments, and the caller must pass them in exactly this
     * order. Neighbours of the same type, such as the long runs of TextViews and image views,
     * would swap silently if reordered, because the compiler cannot tell them apart.
     */
    protected FilterBinding(DataBindingComponent dataBindingComponent, View root, int localFieldCount, AppCompatImageView imageOne, AppCompatImageView imageTwo, AppCompatImageView imageThree, AppCompatImageView imageFour, AppCompatImageView imageFive, AppCompatImageView imageSix, AppCompatImageView imageSeven, RelativeLayout relativeContainer, AppCompatRadioButton radioButtonOne, ConstraintLayout containerOne, TextView textOne, TextView textTwo, TextView textThree, ConstraintLayout containerTwo, TextView textFour, TextView textFive, TextView textSix, TextView textSeven, TextView textEight, TextView textNine, AppCompatRadioButton radioButtonTwo, TextView textTen, ConstraintLayout containerThree, TextView textEleven, AppCompatImageView imageEight, LinearLayout linearContainer, TextView textTwelve, AppCompatRadioButton radioButtonThree, TextView textThirteen, TextView textFourteen, ConstraintLayout containerFour, TextView textFifteen, RadioGroup radioGroup, SwitchView switchView, PutInTabLayout tabLayout, LinearLayoutCompat linearLayoutCompat) {
        // localFieldCount tells the base class how many observable objects this layout may track.
        super(dataBindingComponent, root, localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.relativeContainer = relativeContainer;
        this.radioButtonOne = radioButtonOne;
        this.containerOne = containerOne;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.containerTwo = containerTwo;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.radioButtonTwo = radioButtonTwo;
        this.textTen = textTen;
        this.containerThree = containerThree;
        this.textEleven = textEleven;
        this.imageEight = imageEight;
        this.linearContainer = linearContainer;
        this.textTwelve = textTwelve;
        this.radioButtonThree = radioButtonThree;
        this.textThirteen = textThirteen;
        this.textFourteen = textFourteen;
        this.containerFour = containerFour;
        this.textFifteen = textFifteen;
        this.radioGroup = radioGroup;
        this.switchView = switchView;
        this.tabLayout = tabLayout;
        this.linearLayoutCompat = linearLayoutCompat;
    }

    /**
     * Abstract, so each concrete binding decides how a new listener reaches its views; the
     * annotation allows null.
     */
    public abstract void setClickListener(@Nullable IClickListener clickListener);

    /**
     * Returns the listener the last setter stored, or null if none was ever set.
     */
    @Nullable
    public IClickListener getClickListener() {
        return clickListener;
    }
}
