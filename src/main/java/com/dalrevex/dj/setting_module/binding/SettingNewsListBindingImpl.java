/*
 * Binds the news list screen to a BaseNewsTabViewModel and a BaseNewsFragment. Edit mode drives
 * the bottom bar and the recycler's edit state, the chosen and all-news paged lists drive
 * select-all, delete and empty-view state, and the loading flag drives the refresh spinner. Four
 * LiveData values are observed through local field slots 0 to 3; their change callbacks, like the
 * two setters, only OR bits into mDirtyFlags and request a rebind. executeBindings swaps the bits
 * out under the lock, reads only the values those bits need, then writes the views.
 */
package com.dalrevex.dj.setting_module.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.dalrevex.dj.business_api.room.entity.DjNewsInfo;
import com.dalrevex.dj.setting_module.BR;
import com.dalrevex.dj.setting_module.NewsBindingAdaptersKt;
import com.dalrevex.dj.setting_module.R;
import com.dalrevex.dj.setting_module.customView.NewsFeedBottomBarListener;
import com.dalrevex.dj.setting_module.page.news.view.BaseNewsFragment;
import com.dalrevex.dj.setting_module.page.news.vm.BaseNewsTabViewModel;

/**
 * Bits in mDirtyFlags: 0x1 edit mode, 0x2 chosen news, 0x4 all news, 0x8 loading, 0x10 list view
 * model, 0x40 fragment and 0x80 full rebind. Bits 0x100 to 0x2000 are set only locally in
 * executeBindings, where 0x800 means the chosen list is non-empty.
 */
public class SettingNewsListBindingImpl extends SettingNewsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.content to slot 5, so mapBindings finds the FrameLayout through its id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private SettingNewsRefreshListener mRefreshListener;
    /**
     * -1 marks every bit pending until invalidateAll sets 0x80 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public SettingNewsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root layout, 1 refresh layout, 2 recycler, 3 empty view, 4 bottom bar, 5
        // content frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SettingNewsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, one per LiveData slot used in executeBindings.
        super(bindingComponent, root, 4
                , (com.dalrevex.dj.setting_module.customView.SettingNewsFeedBottomBar) bindings[4]
                , (android.widget.FrameLayout) bindings[5]
                , (com.dalrevex.dj.business_api.view.NoDataView) bindings[3]
                , (com.dalrevex.dj.business_api.view.recyclerView.SwipeRecyclerView) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
        this.bottomBar.setTag(null);
        this.emptyView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask executeBindings tests, so a full rebind refreshes every
            // view; 0x800 is then worked out from the chosen list.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR.viewModel goes to the list model, BR.hostView to setHostView and BR.view to the
        // fragment setter; any other id returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setListViewModel((BaseNewsTabViewModel) variable);
        } else if (BR.hostView == variableId) {
            setHostView((android.view.View) variable);
        } else if (BR.view == variableId) {
            setActionViewModel((BaseNewsFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListViewModel(@Nullable BaseNewsTabViewModel ListViewModel) {
        this.listViewModel = ListViewModel;
        synchronized (this) {
            // 0x10 is part of all four LiveData masks, so a new model re-registers every observer
            // against its own LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setHostView(@Nullable android.view.View HostView) {
        // Only stores the view; no dirty bit or rebind follows, and executeBindings does not read
        // hostView.
        this.hostView = HostView;
    }

    @Override
    public void setActionViewModel(@Nullable BaseNewsFragment ActionViewModel) {
        this.actionViewModel = ActionViewModel;
        synchronized (this) {
            // 0x40 affects only the refresh and bottom-bar listeners, under mask 0xc0.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers come from the updateLiveDataRegistration calls: 0 edit mode, 1 chosen news,
        // 2 all news, 3 loading.
        switch (localFieldId) {
            case 0:
                return onEditModeChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onNewsListChanged((androidx.lifecycle.LiveData<androidx.paging.PagedList<com.dalrevex.dj.business_api.room.entity.DjNewsInfo>>) object, fieldId);
            case 2:
                return onWatchedListChanged((androidx.lifecycle.LiveData<androidx.paging.PagedList<com.dalrevex.dj.business_api.room.entity.DjNewsInfo>>) object, fieldId);
            case 3:
                return onRefreshingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onEditModeChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ListViewModelEditMode, int fieldId) {
        // Only BR._all marks the bit; the other three callbacks follow the same rule with 0x2, 0x4
        // and 0x8.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onNewsListChanged(androidx.lifecycle.LiveData<androidx.paging.PagedList<com.dalrevex.dj.business_api.room.entity.DjNewsInfo>> ListViewModelChoosedNews, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onWatchedListChanged(androidx.lifecycle.LiveData<androidx.paging.PagedList<com.dalrevex.dj.business_api.room.entity.DjNewsInfo>> ListViewModelAllNews, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onRefreshingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ListViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Bits set while this pass runs stay in mDirtyFlags for the next one.
            mDirtyFlags = 0;
        }
        BaseNewsTabViewModel listViewModel = this.listViewModel;
        BaseNewsFragment actionViewModel = this.actionViewModel;
        boolean editMode = false;
        int boundView1 = 0;
        PagedList<DjNewsInfo> choosedNewsGetValue = null;
        boolean boundView3 = false;
        int choosedNewsSize = 0;
        boolean hasNews = false;
        LiveData<PagedList<DjNewsInfo>> watchedNews = null;
        PagedList<DjNewsInfo> watchedNewsGetValue = null;
        int emptyViewVisibility = 0;
        boolean loading = false;
        NewsFeedBottomBarListener listViewModelSwipeListener = null;
        SettingNewsRefreshListener actionViewModelRefreshListener = null;
        boolean allChosen = false;

        // 0x9f covers every bit that needs a view-model read; a pass driven only by 0x40 skips
        // this block.
        if ((dirtyFlags & 0x9fL) != 0) {
            if ((dirtyFlags & 0x91L) != 0) {
                LiveData<Boolean> editModeData = null;

                if (listViewModel != null) {
                    // read ListViewModel.editMode
                    editModeData = listViewModel.getEditMode();
                }
                // Re-registering slot 0 on every pass follows model swaps. A null model registers
                // null, and safeUnbox yields false, so edit mode reads as off.
                updateLiveDataRegistration(0, editModeData);

                // read androidx.databinding.ViewDataBinding.safeUnbox(ListViewModel.editMode.getValue())
                editMode = ViewDataBinding.safeUnbox(editModeData != null ? editModeData.getValue() : null);
                if ((dirtyFlags & 0x91L) != 0) {
                    if (editMode) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // read ListViewModel.editMode ? View.VISIBLE : View.GONE
                boundView1 = ((editMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The chosen-list section also runs on all-news changes (0x4), because the select-all
            // state compares the two sizes.
            if ((dirtyFlags & 0x96L) != 0) {
                LiveData<PagedList<DjNewsInfo>> choosedNews = null;

                if (listViewModel != null) {
                    // read ListViewModel.choosedNews
                    choosedNews = listViewModel.getChoosedNews();
                }
                updateLiveDataRegistration(1, choosedNews);

                if (choosedNews != null) {
                    // read ListViewModel.choosedNews.getValue()
                    choosedNewsGetValue = choosedNews.getValue();
                }

                // read (ListViewModel.choosedNews.getValue().size()) > (0)
                boundView3 = (choosedNewsGetValue != null ? choosedNewsGetValue.size() : 0) > 0;
                // For example, 2 chosen entries give true and bit 0x800, while a null or empty
                // list gives false and 0x400.
                if ((dirtyFlags & 0x96L) != 0) {
                    if (boundView3) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // The delete and choose-watched flags use mask 0x92, which leaves out 0x4, so they
                // are not rewritten when only the all-news list changes.
                if ((dirtyFlags & 0x92L) != 0) {
                    // read ListViewModel.choosedNews.getValue().size()
                    choosedNewsSize = (choosedNewsGetValue != null) ? choosedNewsGetValue.size() : 0;
                    hasNews = choosedNewsSize > 0;
                }
            }
            if ((dirtyFlags & 0x94L) != 0) {

                if (listViewModel != null) {
                    // read ListViewModel.allNews
                    watchedNews = listViewModel.getAllNews();
                }
                // Slot 2 may be registered again below, in the 0x800 block, with a fresh
                // getAllNews read.
                updateLiveDataRegistration(2, watchedNews);

                if (watchedNews != null) {
                    // read ListViewModel.allNews.getValue()
                    watchedNewsGetValue = watchedNews.getValue();
                }

                // read (ListViewModel.allNews.getValue().size()) > (0)
                boolean hasWatchedNews = (watchedNewsGetValue != null ? watchedNewsGetValue.size() : 0) > 0;
                if ((dirtyFlags & 0x94L) != 0) {
                    if (hasWatchedNews) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // the empty view shows only while there is no news
                emptyViewVisibility = ((hasWatchedNews) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // A null LiveData or value gives loading false, which stops the spinner.
            if ((dirtyFlags & 0x98L) != 0) {
                LiveData<Boolean> loadingData = null;

                if (listViewModel != null) {
                    // read ListViewModel.loading
                    loadingData = listViewModel.getLoading();
                }
                updateLiveDataRegistration(3, loadingData);

                // read ListViewModel.loading.getValue()
                loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
            }
        }
        // Listeners change on a new fragment or a full rebind, and only when the fragment is
        // non-null. Otherwise both stay null, and the views below get null listeners whenever 0xc0
        // is set.
        if ((dirtyFlags & 0xc0L) != 0 && actionViewModel != null) {
            if (mRefreshListener == null) {
                mRefreshListener = new SettingNewsRefreshListener();
            }
            // withViewModel returns the shared instance here, since the fragment is non-null.
            actionViewModelRefreshListener = mRefreshListener.withViewModel(actionViewModel);
            // read ActionViewModel.swipeListener
            listViewModelSwipeListener = actionViewModel.getSwipeListener();
        }
        // batch finished
        if ((dirtyFlags & 0x800L) != 0) {
            // all chosen: chosen count equals the count of all news
            if (listViewModel != null) {
                // read ListViewModel.allNews
                watchedNews = listViewModel.getAllNews();
            }
            // The all-news list is read again here because this block can run without the 0x94
            // section, as on a change to chosen news alone.
            updateLiveDataRegistration(2, watchedNews);

            // With 0x800 set the chosen list is non-empty, so its own size is used. For example, 3
            // chosen out of 3 gives allChosen true, and 2 out of 3 gives false.
            int choosedCount = (choosedNewsGetValue != null) ? choosedNewsGetValue.size() : choosedNewsSize;
            if (watchedNews != null) {
                // read ListViewModel.allNews.getValue()
                watchedNewsGetValue = watchedNews.getValue();
            }
            allChosen = choosedCount == (watchedNewsGetValue != null ? watchedNewsGetValue.size() : 0);
        }
        // The all-choose state is true only when the chosen section ran, the chosen list is
        // non-empty and its size equals the all-news size. An empty chosen list gives false even
        // when all-news is empty too.
        boolean boundView2 = (dirtyFlags & 0x96L) != 0 && boundView3 && allChosen;

        // Bottom bar visibility and the recycler's edit status follow edit mode: VISIBLE while
        // editing, GONE otherwise.
        if ((dirtyFlags & 0x91L) != 0) {

            this.bottomBar.setVisibility(boundView1);
            NewsBindingAdaptersKt.setEditStatus(this.recyclerView, Boolean.valueOf(editMode));
        }
        if ((dirtyFlags & 0x96L) != 0) {

            this.bottomBar.setAllChooseState(boundView2);
        }
        // Both flags are true only when at least one entry is chosen.
        if ((dirtyFlags & 0x92L) != 0) {

            this.bottomBar.setCanDelete(hasNews);
            this.bottomBar.setChooseWatchedState(hasNews);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.bottomBar.setNewsFeedBottomBarClickListener(listViewModelSwipeListener);
            this.refreshLayout.setOnRefreshListener(actionViewModelRefreshListener);
        }
        // The recycler gets the all-news PagedList as read, which is null when there is no model
        // or no value.
        if ((dirtyFlags & 0x94L) != 0) {

            this.emptyView.setVisibility(emptyViewVisibility);
            NewsBindingAdaptersKt.setItems(this.recyclerView, watchedNewsGetValue);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            this.refreshLayout.setRefreshing(loading);
        }
    }

    /**
     * Connects the SwipeRefreshLayout callback to the fragment: a pull to refresh calls
     * clearSelection on the fragment last passed to withViewModel.
     */
    public static class SettingNewsRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
        private BaseNewsFragment mViewModel;

        /**
         * Returns null for a null fragment, so the refresh layout then gets no listener; the field
         * is overwritten either way.
         */
        public SettingNewsRefreshListener withViewModel(BaseNewsFragment value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onRefresh() {
            mViewModel.clearSelection();
        }
    }
}
