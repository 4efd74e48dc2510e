/*
 * Shows a dialog saying that a phone number is already registered. The cancel control only
 * dismisses the dialog. The login control dismisses it and then calls the ToLoginListener given to
 * setListener.
 */
package com.dalrevex.dj.sign.dialog;

import android.view.View;
import android.widget.TextView;

import com.dalrevex.common_api.ui.dialog.AbstractDialog;
import com.dalrevex.sign_module.R;

/**
 * 已有账号和手机号
 */
public class HasAccountDialog extends AbstractDialog implements View.OnClickListener {
    private View cancelView, toLoginView;
    private ToLoginListener listener;
    public String phoneNumber;

    public void setListener(ToLoginListener listener) {
        this.listener = listener;
    }

    public interface ToLoginListener {
        void onToLogin();
    }

    /**
     * Call this before init runs. init copies phoneNumber into the message text once, and later
     * calls do not change what is shown.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sign_dialog_hasaccount;
    }

    @Override
    protected void init(View mRootView) {
        cancelView = mRootView.findViewById(R.id.mCancelView);
        cancelView.setOnClickListener(this);
        toLoginView = mRootView.findViewById(R.id.mToLoginView);
        toLoginView.setOnClickListener(this);

        TextView mMobileHasView = (TextView) mRootView.findViewById(R.id.mMobileHasView);
        mMobileHasView.setText("手机号" + phoneNumber + "已注册");
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by comparing the View objects found in init, so any other view
        // with this listener is ignored.
        if (v == cancelView) {
            dismiss();
        } else if (v == toLoginView) {
            dismiss();
            listener.onToLogin();
        }
    }
}
