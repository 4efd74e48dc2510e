/*
 * Implements the binding. It finds the views in the inflated layout, tracks which inputs changed
 * in one bit mask, and writes message values and listeners into the views when the framework runs
 * executeBindings. Setters and property-change callbacks only set bits and request a rebind.
 * executeBindings then takes and clears the mask under the lock and updates only the views whose
 * bits are set. Bit 0x1 means a new message object, 0x2 a new click listener, 0x4 through 0x100
 * single message properties, and 0x200 a full refresh from invalidateAll.
 */
package com.dalrevex.sign_module.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.sign.message.FragmentMessage;
import com.dalrevex.sign_module.binding.BR;
import com.dalrevex.sign_module.R;

public class SignFragmentBindingImpl extends SignFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps layout ids to binding-array slots 15 to 24, for views found by id rather than by
    // binding tag. Slots 0 to 14 hold the root and the tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 15);
    sViewsWithIds.put(R.id.accountLayout, 16);
    sViewsWithIds.put(R.id.mEditAccountView, 17);
    sViewsWithIds.put(R.id.passwordLayout, 18);
    sViewsWithIds.put(R.id.mEditPassWordView, 19);
    sViewsWithIds.put(R.id.mEditVerView, 20);
    sViewsWithIds.put(R.id.protocol, 21);
    sViewsWithIds.put(R.id.textView, 22);
    sViewsWithIds.put(R.id.textView3, 23);
    sViewsWithIds.put(R.id.textView4, 24);
  }

  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * Reused across rebinds, so a listener change only swaps the delegate instead of allocating a
   * new object. It stays null until the first non-null click listener is bound.
   */
  private CheckedChangeListenerWrapper checkedChangeListener;
  private ClickListenerWrapper clickListenerWrapper;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x200
     * before any binding runs.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

  public SignFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 25-slot array: slot 0 is the root, slots 1 to 14 are the tagged
        // views, and slots 15 to 24 are the ids from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private SignFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, used for the message. Each cast
        // must match the view type at that slot in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 1,
            (LinearLayoutCompat) bindings[16],
            (AppCompatImageView) bindings[1],
            (AppCompatCheckBox) bindings[9],
            (LinearLayoutCompat) bindings[2],
            (AppCompatEditText) bindings[17],
            (AppCompatEditText) bindings[19],
            (AppCompatEditText) bindings[20],
            (AppCompatImageView) bindings[4],
            (AppCompatTextView) bindings[8],
            (AppCompatButton) bindings[12],
            (AppCompatImageView) bindings[3],
            (AppCompatTextView) bindings[11],
            (AppCompatTextView) bindings[10],
            (AppCompatTextView) bindings[13],
            (AppCompatTextView) bindings[14],
            (AppCompatImageView) bindings[7],
            (AppCompatImageView) bindings[6],
            (LinearLayoutCompat) bindings[18],
            (ConstraintLayout) bindings[21],
            (AppCompatTextView) bindings[22],
            (AppCompatTextView) bindings[23],
            (AppCompatTextView) bindings[24],
          (AppCompatTextView) bindings[15],
            (LinearLayoutCompat) bindings[5]);
        // Removes the tags that mapBindings used to locate these views.
        this.clearAccountView.setTag(null);
        this.agreeCheckBox.setTag(null);
        this.viewTwoLayout.setTag(null);
        this.srcImageView.setTag(null);
        this.actionTextView.setTag(null);
        this.loginButton.setTag(null);
        this.actionImageView.setTag(null);
        this.verTextView.setTag(null);
        this.sendCodeTextView.setTag(null);
        this.registerTextView.setTag(null);
        this.helpTextView.setTag(null);
        this.verImageView.setTag(null);
        this.clearVerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
      this.thirdLayout.setTag(null);
      // Associates this binding with the root view, so the binding can later be looked up from
      // that view.
      setRootTag(root);
        // Schedules the first full bind, so every view reflects the initial null variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. This is enough because 0x200 is part of every mask
                // tested in executeBindings, so all views still update.
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit, even a single property bit, is still waiting for
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes generic variable ids to the typed setters and returns false for any other id. A
        // value of the wrong type throws ClassCastException at the cast.
        if (BR.message == variableId) {
            setMessage((FragmentMessage) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((IClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable FragmentMessage Message) {
        // Moves change observation from the previous message to this one, or stops it for null.
        // Later property notifications then reach onFieldChange with local id 0.
        updateRegistration(0, Message);
        this.message = Message;
        synchronized(this) {
            // Bit 0x1 alone reloads every message-derived value, because each message mask
            // includes it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable IClickListener ClickListener) {
        // The listener is not observed, so only replacing the listener itself triggers a listener
        // rebind.
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMessageChanged((FragmentMessage) object, fieldId);
        }
        return false;
    }
    private boolean onMessageChanged(FragmentMessage Message, int fieldId) {
        // BR._all means the whole object changed and is handled like a new message. Each named
        // property sets only its own bit; for example, canLogin sets 0x100, so only the login
        // button's enabled state is recomputed. Unknown ids return false and request nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.viewOneClearVisible) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.viewTwoLayoutVisible) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.srcId) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.layoutThreeVisible) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.viewThreeClearVisible) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.verSrcBitmap) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.canLogin) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a change arriving mid-bind sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply when the message is null. Since 0 equals View.VISIBLE, every
        // controlled view is shown, the images get 0 or null, and the login button is disabled.
        int layoutThreeVisibility = 0;
        int viewOneClearVisibility = 0;
        int viewThreeClearVisibility = 0;
        int viewTwoLayoutVisibility = 0;
        android.graphics.Bitmap verSrcBitmapMessageGet = null;
        int srcIdMessageGet = 0;
        boolean canLoginMessageGet = false;
        CheckedChangeListenerWrapper checkedChangeListenerValue = null;
        ClickListenerWrapper clickListenerValue = null;
        FragmentMessage Message = this.message;
        IClickListener clickListener = this.clickListener;

        // 0x3fd is every bit except the listener bit 0x2, so a listener-only change skips reading
        // the message.
        if ((dirtyFlags & 0x3fdL) != 0) {

            // Each mask combines the property's own bit with 0x1 (new message) and 0x200 (full
            // refresh). For layoutThreeVisible, 0x221 = 0x200 | 0x20 | 0x1.
            if (((dirtyFlags & 0x221L) != 0)) {
                if (Message != null) {
                  layoutThreeVisibility = Message.getLayoutThreeVisible();
                }
            }
            if (((dirtyFlags & 0x205L) != 0)) {
                if (Message != null) {
                  viewOneClearVisibility = Message.getViewOneClearVisible();
                }
            }
            if (((dirtyFlags & 0x241L) != 0)) {
                if (Message != null) {
                  viewThreeClearVisibility = Message.getViewThreeClearVisible();
                }
            }
            if (((dirtyFlags & 0x209L) != 0)) {
                if (Message != null) {
                  viewTwoLayoutVisibility = Message.getViewTwoLayoutVisible();
                }
            }
            if (((dirtyFlags & 0x281L) != 0)) {
                if (Message != null) {
                    // read message.verSrcBitmap
                    verSrcBitmapMessageGet = Message.getVerSrcBitmap();
                }
            }
          if (((dirtyFlags & 0x211L) != 0)) {
            if (Message != null) {
              srcIdMessageGet = Message.getSrcId();
            }
          }
          if (((dirtyFlags & 0x301L) != 0)) {
            if (Message != null) {
              canLoginMessageGet = Message.isCanLogin();
            }
          }
        }
        if ((dirtyFlags & 0x202L) != 0) {

                // With a null listener, both wrapper values stay null. The views below then get
                // null listeners, which removes their earlier handlers.
                if (clickListener != null) {
                    checkedChangeListener = (checkedChangeListener == null)? new CheckedChangeListenerWrapper(): checkedChangeListener;
                    checkedChangeListenerValue = checkedChangeListener.setListener(clickListener);
                    clickListenerWrapper = (clickListenerWrapper == null)? new ClickListenerWrapper(): clickListenerWrapper;
                    clickListenerValue = clickListenerWrapper.setListener(clickListener);

            }
        }
        if ((dirtyFlags & 0x205L) != 0) {

            this.clearAccountView.setVisibility(viewOneClearVisibility);
        }
        if ((dirtyFlags & 0x202L) != 0) {

            // Every clickable view shares one wrapper, so the listener must tell sources apart by
            // the View passed to onClick.
            this.clearAccountView.setOnClickListener(clickListenerValue);
            // The null InverseBindingListener means the checkbox state is not written back to any
            // variable. Only the change callback is forwarded.
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)checkedChangeListenerValue, (androidx.databinding.InverseBindingListener)null);

            this.srcImageView.setOnClickListener(clickListenerValue);
            this.actionTextView.setOnClickListener(clickListenerValue);
            this.loginButton.setOnClickListener(clickListenerValue);
            this.actionImageView.setOnClickListener(clickListenerValue);
            this.verTextView.setOnClickListener(clickListenerValue);
            this.sendCodeTextView.setOnClickListener(clickListenerValue);
            this.registerTextView.setOnClickListener(clickListenerValue);
            this.helpTextView.setOnClickListener(clickListenerValue);
            this.verImageView.setOnClickListener(clickListenerValue);
            this.clearVerView.setOnClickListener(clickListenerValue);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            this.viewTwoLayout.setVisibility(viewTwoLayoutVisibility);
        }
        if ((dirtyFlags & 0x211L) != 0) {

          // A static helper on FragmentMessage. The same name is called with an int here and with
          // a Bitmap for the verification image.
          com.dalrevex.dj.sign.message.FragmentMessage.setImageViewResource(this.srcImageView, srcIdMessageGet);
        }
      if ((dirtyFlags & 0x301L) != 0) {

        this.loginButton.setEnabled(canLoginMessageGet);
      }
        if ((dirtyFlags & 0x281L) != 0) {

            com.dalrevex.dj.sign.message.FragmentMessage.setImageViewResource(this.verImageView, verSrcBitmapMessageGet);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            this.clearVerView.setVisibility(viewThreeClearVisibility);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            this.thirdLayout.setVisibility(layoutThreeVisibility);
        }
    }
    // Listener Stub Implementations
    // callbacks implementations
    public static class CheckedChangeListenerWrapper implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * Returns null for a null listener, so the caller can pass the result straight to the view
         * and detach the handler.
         */
        public CheckedChangeListenerWrapper setListener(@Nullable com.dalrevex.common_api.reward.base.IClickListener listener) {
        this.listener = listener;
        return this.listener == null ? null : this;
    }

    private com.dalrevex.common_api.reward.base.IClickListener listener;
    @Override
    public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
        // Forwards the checkbox and its new checked state. The wrapper is only attached after
        // setListener received a non-null listener.
        listener.onCheckedChanged(arg0, arg1);
    }
    }
    public static class ClickListenerWrapper implements android.view.View.OnClickListener{
        /**
         * Same contract as the checked-change wrapper: it returns itself only when a non-null
         * listener was stored.
         */
        public ClickListenerWrapper setListener(@Nullable com.dalrevex.common_api.reward.base.IClickListener listener) {
        this.listener = listener;
        return this.listener == null ? null : this;
    }

    private com.dalrevex.common_api.reward.base.IClickListener listener;
    @Override
    public void onClick(android.view.View arg0) {
        // Passes the clicked view, so one listener can serve all the views it is attached to.
        listener.onClick(arg0);
    }
    }
}
