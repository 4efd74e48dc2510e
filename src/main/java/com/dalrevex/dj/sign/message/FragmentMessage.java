/*
 * Holds the observable state of a sign-in form for data binding: which input rows and clear icons
 * are visible, whether login is allowed, whether the verification-code control is enabled, whether
 * the password is shown, and an image given as a drawable id or a verification bitmap. Each
 * bindable setter stores its value and then calls notifyPropertyChanged with the generated BR id,
 * so bound views refresh. Two static binding adapters let the same "android:src" attribute take
 * either an int resource id or a Bitmap. setCanChangeVerCodeEnable works as a lock:
 * setVerCodeEnable has an effect only while that lock is open.
 */
package com.dalrevex.dj.sign.message;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.dalrevex.sign_module.BR;

public class FragmentMessage extends BaseObservable {
    // 是否可以点击登录
    private boolean canLogin = false;
    /**
     * Visibility fields hold View.VISIBLE, INVISIBLE or GONE. Most start INVISIBLE, so the view
     * keeps its space while hidden. layoutThreeVisible starts GONE, so its view takes no space
     * until it is changed.
     */
    private int layoutOneVisible = View.INVISIBLE;
    //clear图标显示
    private int viewOneClearVisible = View.INVISIBLE;
    private int layoutTwoVisible = View.INVISIBLE;
    private int viewTwoClearVisible = View.INVISIBLE;
    private int viewTwoLayoutVisible = View.INVISIBLE;
    private int layoutThreeVisible = View.GONE;
    private int viewThreeClearVisible = View.INVISIBLE;
    private int layoutFourVisible = View.INVISIBLE;
    private int viewFourLayoutVisible = View.INVISIBLE;

    private int viewFourClearVisible = View.INVISIBLE;

    /**
     * Gate for setVerCodeEnable. While it is false, calls that try to enable or disable the code
     * control are ignored. It has no getter and sends no notification, because no view binds to
     * it.
     */
    private boolean canChangeVerCodeEnable = true;
    private boolean verCodeEnable = false;

    //输入密码是否显示
    private boolean isPasswordShow = false;

    /**
     * Drawable resource id that reaches an ImageView through the int overload of the "android:src"
     * adapter below.
     */
    @DrawableRes
    private int srcId = 0;

    /**
     * Bitmap that reaches an ImageView through the Bitmap overload of the "android:src" adapter,
     * which loads it with Glide.
     */
    private Bitmap verSrcBitmap = null;

    private String verCodeText;

    @Bindable
    public boolean isCanLogin() {
        return canLogin;
    }

    public void setCanLogin(boolean canLogin) {
        this.canLogin = canLogin;
        notifyPropertyChanged(BR.canLogin);
    }

    public void setCanChangeVerCodeEnable(boolean canChangeVerCodeEnable) {
        this.canChangeVerCodeEnable = canChangeVerCodeEnable;
    }

    @Bindable
    public boolean isVerCodeEnable() {
        return verCodeEnable;
    }

    /**
     * While the gate is closed, neither the field nor the notification changes, so bound views
     * keep their previous state.
     */
    public void setVerCodeEnable(boolean verCodeEnable) {
        if (canChangeVerCodeEnable) {
            this.verCodeEnable = verCodeEnable;
            notifyPropertyChanged(BR.verCodeEnable);
        }
    }

    @Bindable
    public String getVerCodeText() {
        return verCodeText;
    }

    public void setVerCodeText(String verCodeText) {
        this.verCodeText = verCodeText;
        notifyPropertyChanged(BR.verCodeText);
    }

    @Bindable
    public int getViewOneClearVisible() {
        return viewOneClearVisible;
    }

    public void setViewOneClearVisible(int viewOneClearVisible) {
        this.viewOneClearVisible = viewOneClearVisible;
        notifyPropertyChanged(BR.viewOneClearVisible);
    }

    @Bindable
    public int getViewTwoClearVisible() {
        return viewTwoClearVisible;
    }

    public void setViewTwoClearVisible(int viewTwoClearVisible) {
        this.viewTwoClearVisible = viewTwoClearVisible;
        notifyPropertyChanged(BR.viewTwoClearVisible);
    }

    @Bindable
    public int getViewTwoLayoutVisible() {
        return viewTwoLayoutVisible;
    }

    public void setViewTwoLayoutVisible(int viewTwoLayoutVisible) {
        this.viewTwoLayoutVisible = viewTwoLayoutVisible;
        notifyPropertyChanged(BR.viewTwoLayoutVisible);
    }

    @Bindable
    public int getLayoutThreeVisible() {
        return layoutThreeVisible;
    }

    public void setLayoutThreeVisible(int layoutThreeVisible) {
        this.layoutThreeVisible = layoutThreeVisible;
        notifyPropertyChanged(BR.layoutThreeVisible);
    }

    @Bindable
    public int getViewThreeClearVisible() {
        return viewThreeClearVisible;
    }

    public void setViewThreeClearVisible(int viewThreeClearVisible) {
        this.viewThreeClearVisible = viewThreeClearVisible;
        notifyPropertyChanged(BR.viewThreeClearVisible);
    }

    @Bindable
    public int getViewFourLayoutVisible() {
        return viewFourLayoutVisible;
    }

    public void setViewFourLayoutVisible(int viewFourLayoutVisible) {
        this.viewFourLayoutVisible = viewFourLayoutVisible;
        notifyPropertyChanged(BR.viewFourLayoutVisible);
    }

    @Bindable
    public boolean isPasswordShow() {
        return isPasswordShow;
    }

    /**
     * The notification uses BR.passwordShow, because data binding derives the property name from
     * the isPasswordShow getter and drops the "is" prefix.
     */
    public void setPasswordShow(boolean passwordShow) {
        isPasswordShow = passwordShow;
        notifyPropertyChanged(BR.passwordShow);
    }

    @Bindable
    public int getSrcId() {
        return srcId;
    }

    public void setSrcId(int srcId) {
        this.srcId = srcId;
        notifyPropertyChanged(BR.srcId);
    }

    @Bindable
    public Bitmap getVerSrcBitmap() {
        return verSrcBitmap;
    }

    public void setVerSrcBitmap(Bitmap verSrcBitmap) {
        this.verSrcBitmap = verSrcBitmap;
        notifyPropertyChanged(BR.verSrcBitmap);
    }

    /**
     * Both adapters bind android:src. Data binding picks the overload from the static type of the
     * bound expression, and this one takes int resource ids.
     */
    @BindingAdapter({"android:src"})
    public static void setImageViewResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }

    /**
     * A Bitmap expression binds here, and Glide loads the bitmap into the view.
     */
    @BindingAdapter({"android:src"})
    public static void setImageViewResource(ImageView imageView, Bitmap bitmap) {
        Glide.with(imageView.getContext()).load(bitmap).into(imageView);
    }

}
