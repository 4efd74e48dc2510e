/*
 * A base for dialog fragments: a subclass supplies a layout id and an init hook, and this class
 * inflates that layout and builds the dialog around it. The window style is chosen in onCreate,
 * from either the wrap/full layout mode or an explicit theme. The two show helpers use the isAdded
 * flag, which onDetach clears, to avoid adding the same instance twice. show(FragmentManager,
 * String) uses reflection to mark the DialogFragment as shown and then commits with state loss
 * allowed. dismiss only removes the dialog while a live activity exists, but it always notifies
 * the dismiss listener.
 */
package com.dalrevex.common_api.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalrevex.common_api.R;

import java.lang.reflect.Field;

public abstract class AbstractDialog extends AppCompatDialogFragment {
    private static final String TAG = "AbstractDialog";

    /**
     * Chooses the default style in setScreen: WRAP_CONTENT maps to dialog_wrap and MATCH_PARENT
     * maps to dialog_full.
     */
    public enum LayoutParams {
        WRAP_CONTENT,
        MATCH_PARENT,
    }

    private DialogInterface.OnDismissListener mDismissListener;

    private DialogInterface.OnCancelListener mCancelListener;

    /**
     * Set by show(FragmentActivity) and show(Fragment) and cleared in onDetach;
     * show(FragmentManager, String) neither checks it nor sets it.
     */
    protected boolean isAdded = false;

    /**
     * Read only in onCreateDialog, so a change takes effect only if it is made before the dialog
     * is created.
     */
    private boolean isCanceledOnTouchOutside = true;

    private LayoutParams mParams = LayoutParams.WRAP_CONTENT;

    /**
     * 0 means no override; any nonzero value replaces the style that setScreen picks from the
     * layout mode.
     */
    @StyleRes
    private int mTheme;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is applied here, before onCreateDialog runs, using whatever mParams and mTheme
        // hold at this moment, so setTheme must be called before this fragment's onCreate.
        setScreen(mParams);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to the container here, and init runs before the view is
        // returned, so subclasses can bind their views inside init.
        View view = inflater.inflate(getLayoutId(), container,false);
        init(view);
        return view;
    }



    protected abstract @LayoutRes int getLayoutId();
    protected abstract void init(View root);

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return dialog;
    }

    public void setScreen(LayoutParams layout) {
        mParams = layout;
        int style = 0;
        switch (layout) {
            case WRAP_CONTENT:
                style = R.style.dialog_wrap;
                break;
            case MATCH_PARENT:
                style = R.style.dialog_full;
        }
        // Example: with mTheme 0 and MATCH_PARENT the result is dialog_full; with any theme set,
        // the theme wins whatever the layout mode is.
        style = mTheme != 0 ? mTheme : style;
        setStyle(AppCompatDialogFragment.STYLE_NORMAL, style);
    }

    public void setTheme(@StyleRes int style) {
        mTheme = style;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }

    public boolean isCanceledOnTouchOutside() {
        return isCanceledOnTouchOutside;
    }

    public void setCanceledOnTouchOutside(boolean enable) {
        isCanceledOnTouchOutside = enable;
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        mCancelListener = cancelListener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    public void show(@NonNull FragmentActivity activity) {
        if (!isAdded) {
            // The flag is set before showing, so a second call made before the fragment detaches
            // does nothing.
            isAdded = true;
            show(activity.getSupportFragmentManager(), TAG);
        }
    }

    public void show(@NonNull Fragment fragment) {
        if (!isAdded) {
            isAdded = true;
            show(fragment.getChildFragmentManager(), TAG);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Set DialogFragment's private show state by reflection so the
            // transaction can be committed allowing state loss.
            Class<?> clazz = AbstractDialog.class.getSuperclass().getSuperclass();
            // Two levels up from this class is DialogFragment, which declares mDismissed and
            // mShownByMe.
            Field field = clazz.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(this, false);

            Field field1 = clazz.getDeclaredField("mShownByMe");
            field1.setAccessible(true);
            field1.set(this, true);

            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }
        catch (Exception e) {
            e.printStackTrace();
            // If any step fails, for example a field is not found or the commit throws, the normal
            // show() is used instead.
            super.show(manager, tag);
        }
    }



    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCancelListener != null) {
            mCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void dismiss() {
        // Dismisses with state loss allowed, and skips the dismiss entirely when there is no
        // activity or the activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }
        if (mDismissListener != null) {
            mDismissListener.onDismiss(null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the flag here lets the same instance be shown again after it has been removed.
        isAdded = false;
    }
}
