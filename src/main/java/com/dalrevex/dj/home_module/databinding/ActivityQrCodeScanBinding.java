/*
 * Declares the typed binding for the QR scanning screen: final references to the back image, the
 * scanner's container layout and the ZXingView, plus two bindable variables, a view model and the
 * hosting activity. A subclass supplies the setters and decides which variable changes refresh the
 * views. The getters return the stored fields, which are null until set.
 */
package com.dalrevex.dj.home_module.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dalrevex.dj.home_module.page.qrcode.QRCodeScanActivity;
import com.dalrevex.dj.home_module.page.qrcode.QRCodeScanViewModel;

abstract public class ActivityQrCodeScanBinding extends ViewDataBinding {

    /**
     * The views arrive already looked up by the subclass. This constructor only stores them, and
     * each stays fixed for the binding's lifetime because the fields are final.
     */
    protected ActivityQrCodeScanBinding(DataBindingComponent component, View root, int i, ImageView backImage, RelativeLayout zxingLayout, ZXingView zxingView) {
        super(component, root, i);
        this.backImage = backImage;
        this.zxingLayout = zxingLayout;
        this.zxingView = zxingView;
    }

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final RelativeLayout zxingLayout;

    @NonNull
    public final ZXingView zxingView;

    public abstract void setPresenter(@Nullable QRCodeScanViewModel presenter);

    public abstract void setActivity(@Nullable QRCodeScanActivity activity);

    @Bindable
    protected QRCodeScanViewModel presenter;

    @Bindable
    protected QRCodeScanActivity activity;

    @Nullable
    public QRCodeScanViewModel getPresenter() {
        return presenter;
    }

    @Nullable
    public QRCodeScanActivity getActivity() {
        return activity;
    }
}
