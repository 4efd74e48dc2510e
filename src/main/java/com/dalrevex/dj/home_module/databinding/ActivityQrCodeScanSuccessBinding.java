/*
 * Declares the typed binding for the scan-success screen: six final view references (two text
 * views, give-up and sign-in buttons, a logo image and a title bar) and one bindable variable, the
 * hosting activity. A subclass implements setActivity and turns it into click handlers.
 * getActivity returns the stored field, which is null until set.
 */
package com.dalrevex.dj.home_module.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.dj.business_api.view.title.TitleView;
import com.dalrevex.dj.home_module.page.qrcode.QRCodeScanSuccessActivity;

abstract public class ActivityQrCodeScanSuccessBinding extends ViewDataBinding {

    /**
     * The subclass resolves the views and passes them in this parameter order. They are stored
     * once and never reassigned.
     */
    protected ActivityQrCodeScanSuccessBinding(DataBindingComponent component, View root, int i, TextView ensureToast, TextView ensureYourself, Button giveUpButton, ImageView logo, Button signInButton, TitleView titleView) {
        super(component, root, i);
        this.ensureToast = ensureToast;
        this.ensureYourself = ensureYourself;
        this.giveUpButton = giveUpButton;
        this.logo = logo;
        this.signInButton = signInButton;
        this.titleView = titleView;
    }

    @NonNull
    public final TextView ensureToast;

    @NonNull
    public final TextView ensureYourself;

    @NonNull
    public final Button giveUpButton;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final Button signInButton;

    @NonNull
    public final TitleView titleView;

    public abstract void setActivity(@Nullable QRCodeScanSuccessActivity activity);

    @Bindable
    protected QRCodeScanSuccessActivity activity;

    @Nullable
    public QRCodeScanSuccessActivity getActivity() {
        return activity;
    }
}
