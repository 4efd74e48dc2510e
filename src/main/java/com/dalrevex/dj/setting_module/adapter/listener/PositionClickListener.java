/*
 * Binds a fixed position to a View click listener: each click calls the callback's onItemClick
 * with the stored position and the clicked view, so one callback can serve many list rows.
 */
package com.dalrevex.dj.setting_module.adapter.listener;

import android.view.View;

public  final class PositionClickListener implements View.OnClickListener
{
    public interface ItemClickCallback
    {
        void onItemClick(int position, View view);
    }
    final ItemClickCallback callback;
    final int position;

    public PositionClickListener(ItemClickCallback paramItemClickCallback, int paramInt)
    {
        this.callback = paramItemClickCallback;
        this.position = paramInt;
    }

    @Override
    public void onClick(View paramView)
    {
        this.callback.onItemClick(this.position, paramView);
    }
}
