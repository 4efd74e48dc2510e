/*
 * Exposes the single RecyclerView of its layout as a final field. It declares no bindable
 * variables, so a subclass only has to supply that view.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    protected RecyclerBinding(DataBindingComponent dataBindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(dataBindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
