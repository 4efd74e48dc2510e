/*
 * Shows an update prompt from an UpdataResponse and runs the download and install of the new
 * package. The caller passes the response with setResponse before showing, and onViewCreated fills
 * the texts and wires both buttons to onClick. The cancel button either ends the app or dismisses,
 * depending on enable_skip. The confirm button starts UpdataTask with this dialog as its progress
 * callback and swaps the prompt layout for the progress layout; on success it hands the file path
 * to install. The response, path and download flag go into the saved-instance Bundle and are read
 * back in onCreate.
 */
package com.dalrevex.dj.business_api.net.updata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.common_api.ui.dialog.AbstractDialog;
import com.dalrevex.dj.business_api.R;
import com.dalrevex.dj.business_api.utils.ApkInstaller;

import java.util.Objects;

public class UpdataDialog extends AbstractDialog implements View.OnClickListener, UpdataTask.onProgressCallback {

    private static final String key = "UpdataResponse";
    private static final String path = "path";
    private static final String isDownLoad = "mIsDownLoad";

    private TextView mTitleView;
    private TextView mVersionView;
    private TextView mContentView;
    private TextView mCancelView;
    private TextView mSureView;
    private UpdataResponse mResponse;
    private View mStartLayout;
    private View mEndLayout;
    private ProgressBar mProgressView;
    private TextView mTextView;
    private boolean isLoading = false;

    private String mPath;
    private boolean mIsDownLoad = false;

    /**
     * Neither the back button nor an outside touch closes the dialog, so it can only be left
     * through the two buttons.
     */
    public UpdataDialog() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_updata_dialog;
    }

    /**
     * Caches the views that onViewCreated, onClick and the progress callbacks use; they stay null
     * until this has run.
     */
    @Override
    protected void init(View rootView) {
        mTitleView = rootView.findViewById(R.id.mTitleView);
        mVersionView = rootView.findViewById(R.id.mVersionView);
        mContentView = rootView.findViewById(R.id.mContentView);
        mCancelView = rootView.findViewById(R.id.mCancelView);
        mSureView = rootView.findViewById(R.id.mSureView);
        mStartLayout = rootView.findViewById(R.id.mStartLayout);
        mEndLayout = rootView.findViewById(R.id.mEndLayout);
        mProgressView = rootView.findViewById(R.id.mProgressView);
        mTextView = rootView.findViewById(R.id.mTextView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An enable_skip of "0" labels the cancel button as exit, matching onClick, which then
        // ends the app instead of dismissing.
        if ("0".equals(getResponse().getData().getEnable_skip())) {
            //强制更新
            mCancelView.setText(R.string.updata_exit);
        } else {
            //非强制更新
            mCancelView.setText(R.string.updata_cancel);
        }
        mVersionView.setText("v" + getResponse().getData().getVersion_num());
        mContentView.setText(getResponse().getData().getIntro());
        mCancelView.setOnClickListener(this);
        mSureView.setOnClickListener(this);
    }


    public void setResponse(UpdataResponse response) {
        mResponse = response;
    }

    /**
     * Creates an empty response on first use so callers never get null; in that empty Data
     * enable_skip is "", so the dialog treats the update as one that can be skipped.
     */
    public UpdataResponse getResponse() {
        if (mResponse == null) {
            mResponse = new UpdataResponse();
        }
        return mResponse;
    }

    @Override
    public void onClick(View v) {
        if (v == mCancelView) {
            if ("0".equals(getResponse().getData().getEnable_skip())) {
                //强制更新
                ActivityStack.clearAll();
                System.exit(0);
            } else {
                //非强制更新
                dismiss();
            }
        } else if (v == mSureView) {

            // Without install permission it opens the settings screen and returns before isLoading
            // is set, so the user can tap again once permission is granted.
            if (!ApkInstaller.canInstallPackages()) {
                ApkInstaller.openUnknownSourceSettings();
                return;
            }

            // Stops a second tap from starting a second download while one is running.
            if (isLoading) {
                return;
            }
            isLoading = true;
            Context context = getContext();
            if (context == null) {
                return;
            }
            //去下载
            mStartLayout.setVisibility(View.GONE);
            mEndLayout.setVisibility(View.VISIBLE);
            // Passing this dialog as the callback makes it receive the start, progress and success
            // events from the shared UpdataTask instance.
            UpdataTask.getInstance().initialize(context,
                    getResponse().getData().getMd5_sign(),
                    getResponse().getData().getUrl(), this);
        }
    }

    @Override
    public void onUpdataStart() {
        // Resets the bar to a 0 to 100 range, matching the whole percentages that onUpdataProgress
        // receives.
        mProgressView.setMax(100);
        mProgressView.setProgress(0);
        mTextView.setText("0%");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onUpdataProgress(int progress) {
        mProgressView.setProgress(progress);
        mTextView.setText(progress + "%");
    }

    @Override
    public void onUpdataSuccess(String path) {
        // Keeps the path so onSaveInstanceState can store it before the installer is launched.
        mPath = path;
        install();
    }

    @Override
    public void onUpdataError() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Reads back what onSaveInstanceState wrote under the same three keys.
            mResponse = (UpdataResponse) savedInstanceState.getSerializable(key);
            mPath = savedInstanceState.getString(path);
            mIsDownLoad = savedInstanceState.getBoolean(isDownLoad);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(key, mResponse);
        outState.putString(path, mPath);
        outState.putBoolean(isDownLoad, mIsDownLoad);
    }

    private void install() {
        try {
            // requireNonNull throws when the dialog has no activity; the catch only prints the
            // error, so the exit-or-dismiss step below still runs.
            Objects.requireNonNull(getActivity()).startActivity(ApkInstaller.buildInstallIntent(mPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When enable_skip is "0", the activity stack is cleared and the process exits right after
        // the installer is launched.
        if ("0".equals(getResponse().getData().getEnable_skip())) {
            //强制更新
            ActivityStack.clearAll();
            System.exit(0);
        } else {
            //非强制更新
            dismiss();
        }
    }

}
