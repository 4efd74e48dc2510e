/*
 * Binds the settings page's item rows, title and bottom text view to a SettingFragmentViewModel,
 * and sends their clicks back into it. Setters and LiveData change callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later swaps those bits out under the lock,
 * reads only the model values its bits call for, and writes them to the views. Two LiveData values
 * are observed through local field slots: slot 0 holds the login info list and slot 1 the switch
 * state, and their changes arrive in onFieldChange. Each click listener is a PositionClickListener
 * with a fixed position, which onItemClick maps to one view-model action.
 */
package com.dalrevex.dj.setting_module.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.dj.setting_module.BR;
import com.dalrevex.dj.setting_module.adapter.listener.PositionClickListener;

/**
 * Bits in mDirtyFlags: 0x1 means the login info LiveData changed, 0x2 the switch state LiveData
 * changed, 0x4 the view model was replaced, and 0x10 a full rebind; 0x20 to 0x100 are set only
 * inside executeBindings, once it knows whether the login list is empty.
 */
public class SettingMessageItemsBindingImpl extends FragmentSettingBinding
        implements PositionClickListener.ItemClickCallback {

    /**
     * Null because the layout has no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings gets no id-to-slot table here, unlike SettingNewsListBindingImpl, which
     * maps R.id.content.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayoutCompat containerTop;
    @NonNull
    private final TextView settingTitle;
    @NonNull
    private final LinearLayoutCompat containerBottom;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll replaces it with 0x10; any
     * non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public SettingMessageItemsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array from the inflated tree. Slots 0 to 2 are this class's
        // own containers and title, and slots 3 to 8 are passed to the superclass views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SettingMessageItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, matching the two LiveData slots that
        // updateLiveDataRegistration uses in executeBindings.
        super(bindingComponent, root, 2
                , (com.dalrevex.dj.setting_module.customView.SettingMessageItemEnterWidget) bindings[7]
                , (com.dalrevex.dj.setting_module.customView.SettingMessageItemEnterWidget) bindings[6]
                , (com.dalrevex.dj.setting_module.customView.SettingMessageItemEnterWidget) bindings[5]
                , (com.dalrevex.dj.setting_module.customView.SettingMessageItemEnterWidget) bindings[4]
                , (com.dalrevex.dj.setting_module.customView.SettingMessageItemEnterWidget) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
        // Clears the tag on each captured view once mapBindings has used it to find them.
        this.itemOne.setTag(null);
        this.itemTwo.setTag(null);
        this.itemThree.setTag(null);
        this.itemFour.setTag(null);
        this.itemFive.setTag(null);
        this.containerTop = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.containerTop.setTag(null);
        this.settingTitle = (android.widget.TextView) bindings[1];
        this.settingTitle.setTag(null);
        this.containerBottom = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.containerBottom.setTag(null);
        this.textView.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback3 = new PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough. 0x10 falls inside every mask executeBindings
            // tests except 0x180, and the visibility branch then sets 0x180 itself, so every view
            // refreshes.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a bit set on another thread is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Maps layout variable ids: BR.viewModel goes to the settings model and BR.view to the
        // host view. Any other id returns false, so the caller knows it was not consumed.
        if (BR.viewModel == variableId) {
            setSettingModel((com.dalrevex.dj.setting_module.page.home.vm.SettingFragmentViewModel) variable);
        } else if (BR.view == variableId) {
            setHostView((android.view.View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSettingModel(@Nullable com.dalrevex.dj.setting_module.page.home.vm.SettingFragmentViewModel SettingModel) {
        // The model is stored before its bit is set, so a rebind started by either call sees the
        // new model.
        this.settingModel = SettingModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setHostView(@Nullable android.view.View HostView) {
        // Only stores the view; no dirty bit or rebind follows, and executeBindings never reads
        // it.
        this.view = HostView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the login info list
        // and 1 the switch state. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onLoginInfoChanged((androidx.lifecycle.LiveData<java.util.List<com.dalrevex.dj.business_api.room.entity.QhLoginInfo>>) object, fieldId);
            case 1:
                return onSwitchStateChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onLoginInfoChanged(androidx.lifecycle.LiveData<java.util.List<com.dalrevex.dj.business_api.room.entity.QhLoginInfo>> ViewModelLoginInfo, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1; other field ids are ignored and
        // return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSwitchStateChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSwitchState, int fieldId) {
        // Same rule as onLoginInfoChanged, but marks bit 0x2 for the switch row.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the pending bits under the lock, so changes made during this pass
            // land in a fresh mDirtyFlags for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean switchStateGetValue = null;
        java.util.List<com.dalrevex.dj.business_api.room.entity.QhLoginInfo> ViewModelLoginInfoGetValue = null;
        com.dalrevex.dj.setting_module.page.home.vm.SettingFragmentViewModel settingModel = this.settingModel;
        int viewModelLoginInfoGetValueSizeInt0 = 0;
        int viewVISIBLEViewViewGONE = 0;
        boolean viewDataBindingSafeUnboxSwitchStateGetValue = false;
        java.lang.CharSequence stringValueOfViewModelUserNameSpanned = null;
        boolean ViewModellvisiblePro = false;
        java.lang.String ViewModelversionTag = null;
        boolean ViewModelhasNewVersion = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> switchState = null;
        androidx.lifecycle.LiveData<java.util.List<com.dalrevex.dj.business_api.room.entity.QhLoginInfo>> ViewModelLoginInfo = null;

        // 0x17 covers every bit that needs a model read; a pass with only other bits reads nothing
        // here.
        if ((dirtyFlags & 0x17L) != 0) {
            // The version tag and the new-version dot depend only on the model object (0x4) or a
            // full rebind (0x10), not on either LiveData.
            if ((dirtyFlags & 0x14L) != 0) {


                if (settingModel != null) {
                    // read SettingViewModel.versionTag
                    ViewModelversionTag = settingModel.getVersionTag();
                    // read SettingViewModel.hasNewVersion
                    ViewModelhasNewVersion = settingModel.hasNewVersion();
                }
            }
            // Runs when the login list changes, the model changes or on a full rebind.
            // Re-registering slot 0 each time points the observer at the current model's LiveData;
            // a null model passes null and drops the old observer.
            if ((dirtyFlags & 0x15L) != 0) {

                if (settingModel != null) {
                    // read SettingViewModel.qhLoginInfo
                    ViewModelLoginInfo = settingModel.getQhLoginInfos();
                }
                updateLiveDataRegistration(0, ViewModelLoginInfo);


                if (ViewModelLoginInfo != null) {
                    // read SettingViewModel.qhLoginInfo.getValue()
                    ViewModelLoginInfoGetValue = ViewModelLoginInfo.getValue();
                }


                // read SettingViewModel.qhLoginInfo.getValue().size()
                viewModelLoginInfoGetValueSizeInt0 = (ViewModelLoginInfoGetValue != null) ? ViewModelLoginInfoGetValue.size() : 0;
                // read (SettingViewModel.qhLoginInfo.getValue().size()) > (0)
                ViewModellvisiblePro = viewModelLoginInfoGetValueSizeInt0 > 0;
                // A null LiveData, a null value and an empty list all give size 0. For example, a
                // list of 2 gives true, VISIBLE and bits 0x40 and 0x100; an empty list gives GONE
                // and bits 0x20 and 0x80.
                if ((dirtyFlags & 0x15L) != 0) {
                    if (ViewModellvisiblePro) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }


                // login info not empty ? View.VISIBLE : View.GONE
                viewVISIBLEViewViewGONE = ((ViewModellvisiblePro) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The switch state refreshes on its own change, a new model or a full rebind.
            // safeUnbox turns a null or unset value into false, so the switch then shows closed.
            if ((dirtyFlags & 0x16L) != 0) {

                if (settingModel != null) {
                    // read SettingViewModel.switchState
                    switchState = settingModel.getSwitchState();
                }
                updateLiveDataRegistration(1, switchState);


                if (switchState != null) {
                    // read SettingViewModel.switchState.getValue()
                    switchStateGetValue = switchState.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(SettingViewModel.switchState.getValue())
                viewDataBindingSafeUnboxSwitchStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(switchStateGetValue);
            }
        }
        // Bit 0x80 or 0x100 is always set whenever the login block ran, so the user name is read
        // on every login-list, model or full-rebind pass, whether the list was empty or not.
        if ((dirtyFlags & 0x180L) != 0) {


            if (settingModel != null) {
                // read SettingViewModel.userNameSpanned
                stringValueOfViewModelUserNameSpanned = settingModel.getUserNameSpanned();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {

            // The model itself is passed as the switch row's change listener, so the listener is
            // replaced along with the model and becomes null when the model is null.
            this.itemFive.setOnSwitchButtonStatueChangedListener(settingModel);
            this.itemTwo.setSetting_right_label_red_dot_visible(ViewModelhasNewVersion);
            this.itemTwo.setSetting_right_text(ViewModelversionTag);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.itemFive.setSetting_is_switch_opened(viewDataBindingSafeUnboxSwitchStateGetValue);
        }
        // Click listeners are attached only on a full rebind. They read this.settingModel at click
        // time, so a later model swap needs no rebinding here.
        if ((dirtyFlags & 0x10L) != 0) {

            this.itemOne.setOnClickListener(mCallback5);
            this.itemTwo.setOnClickListener(mCallback4);
            this.itemThree.setOnClickListener(mCallback3);
            this.itemFour.setOnClickListener(mCallback2);
            this.settingTitle.setOnClickListener(mCallback1);
            this.textView.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The title text and the bottom view's visibility update together on mask 0x15, the
            // same passes that read the user name and the login list.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingTitle, stringValueOfViewModelUserNameSpanned);
            this.textView.setVisibility(viewVISIBLEViewViewGONE);
        }
    }

    /**
     * position is the number given to PositionClickListener. Each case reads the current model and
     * does nothing when it is null, and positions outside 1 to 6 are ignored. For example, a tap
     * on itemThree carries 3 and calls clearCache.
     */
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // user click
        switch (position) {
            case 1:
                // SettingViewModel
                com.dalrevex.dj.setting_module.page.home.vm.SettingFragmentViewModel settingModel = this.settingModel;
                // SettingViewModel != null
                boolean settingModelJavaLangObjectNull = false;
                settingModelJavaLangObjectNull = (settingModel) != (null);
                if (settingModelJavaLangObjectNull) {
                    // openSignPage
                    settingModel.openSignPage();
                }
                break;
            case 2:
                // SettingViewModel
                com.dalrevex.dj.setting_module.page.home.vm.SettingFragmentViewModel settingModels = this.settingModel;
                // SettingViewModel != null
                boolean settingModelJavaLangObjectNull1 = false;
                settingModelJavaLangObjectNull1 = (settingModels) != (null);
                if (settingModelJavaLangObjectNull1) {
                    // openNews
                    settingModels.openNews();
                }
                break;
            case 3:
                // SettingViewModel
                com.dalrevex.dj.setting_module.page.home.vm.SettingFragmentViewModel settingModels1 = this.settingModel;
                // SettingViewModel != null
                boolean settingModelJavaLangObjectNull2 = false;
                settingModelJavaLangObjectNull2 = (settingModels1) != (null);
                if (settingModelJavaLangObjectNull2) {
                    // clearCache
                    settingModels1.clearCache();
                }
                break;
            case 4:
                // SettingViewModel
                com.dalrevex.dj.setting_module.page.home.vm.SettingFragmentViewModel settingModels2 = this.settingModel;
                // SettingViewModel != null
                boolean settingModelJavaLangObjectNull3 = false;
                settingModelJavaLangObjectNull3 = (settingModels2) != (null);
                if (settingModelJavaLangObjectNull3) {
                    // checkUpdate
                    settingModels2.checkUpdate();
                }
                break;
            case 5:
                // SettingViewModel
                com.dalrevex.dj.setting_module.page.home.vm.SettingFragmentViewModel settingModels3 = this.settingModel;
                // SettingViewModel != null
                boolean settingModelJavaLangObjectNull4 = false;
                settingModelJavaLangObjectNull4 = (settingModels3) != (null);
                if (settingModelJavaLangObjectNull4) {
                    // openAbout
                    settingModels3.openAbout();
                }
                break;
            case 6:
                // SettingViewModel
                com.dalrevex.dj.setting_module.page.home.vm.SettingFragmentViewModel settingModels4 = this.settingModel;
                // SettingViewModel != null
                boolean settingModelJavaLangObjectNull5 = false;
                settingModelJavaLangObjectNull5 = !((settingModels4) == (null));
                if (settingModelJavaLangObjectNull5) {
                    // showSignOutDialog
                    settingModels4.showSignOutDialog();
                }
                break;
        }
    }
}
