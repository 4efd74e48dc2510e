/*
 * Shows a list of expandable area groups. Each group has a header with its name, its count of
 * chosen sub-areas, a select-all toggle and an expand icon, plus a wrapping layout of tappable
 * chips for its sub-areas. State lives in the AreaListResponse objects themselves: isSelect on a
 * group means expanded, isSelect on a sub-area means chosen, and getSelectNum on the group counts
 * the chosen sub-areas. Each tap updates that model and then re-syncs the views. Chip views are
 * pooled across all rows in recycledViews, and expanding or collapsing runs a 100 ms height
 * animation on the chip layout.
 */
package com.dalrevex.dj.managerPutIn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevex.dj.business_api.view.LineWrapLayout;
import com.dalrevex.dj.managerPutIn.response.AreaListResponse;
import com.dalrevex.dj.put_in_manager_module.R;

import java.util.ArrayList;
import java.util.List;

public class AreaListAdapter extends RecyclerView.Adapter {
    /**
     * Chip views taken out of any row's layout, reused by obtainChipView before a new one is
     * inflated.
     */
    private List<View> recycledViews = new ArrayList<>();
    /**
     * Adapter-owned copy of the groups; setAreaList replaces its contents but sends no change
     * notification.
     */
    private List<AreaListResponse> areaList = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((AreaViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setAreaList(List<AreaListResponse> areaList) {
        this.areaList.clear();
        this.areaList.addAll(areaList);
    }

    @NonNull
    public AreaViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pi_item_area_list, parent, false);

        AreaViewHolder res = new AreaViewHolder(view);

        return res;
    }

    /**
     * The select-all icon is on when the chosen count equals the sub-area count. For example 3 of
     * 3 turns it on, and an empty group also does, since 0 equals 0.
     */
    public void bindHolder(@NonNull AreaViewHolder holder, int position) {
        AreaListResponse item = areaList.get(position);
        holder.areaNameView.setText(item.getAreaname());
        setSelectNumText(item.getSelectNum(), holder.selectNumView);
        setSelectedState(item.getSelectNum() == item.getAreas().size(), holder.selectAreaView);
        setTabBackground(item.isSelect(), holder.selectView);
        // Chips are filled in through post, so they are built after the bind returns rather than
        // during it.
        holder.areaView.post(() -> bindAreaSelect(item, holder));

        // A reused holder may still carry the height of an earlier expanded group, so a collapsed
        // group is forced to zero height. The request is skipped when the height is already 0.
        int preHeight = holder.areaView.getHeight();
        if (!item.isSelect() && preHeight != 0) {
            holder.areaView.getLayoutParams().height = 0;
            holder.areaView.requestLayout();
        }
        // Posted after the chip fill, and posts run in order, so the height is re-measured only
        // once the chips exist.
        holder.areaView.post(() -> restoreHeight(holder, item, preHeight));

        // Listeners are rebound on every bind so they capture the group now shown in this holder.
        holder.clickLayout.setOnClickListener((v) -> toggleExpand(holder, item, v));
        holder.selectAreaLayout.setOnClickListener((v) -> refreshSelection(item, holder, v));
    }

    private void bindAreaSelect(AreaListResponse item, @NonNull AreaViewHolder holder) {
        populateAreaChips(item, holder.areaView,
                (v) -> toggleArea(item, holder, v));
    }

    /**
     * The chip's tag is the sub-area object set in bindChips. Flipping it moves the group's count
     * up or down by one: with 3 sub-areas and 2 chosen, tapping the third makes the count 3 and
     * turns the select-all icon on. Any exception, such as an unexpected tag type, is printed and
     * swallowed.
     */
    private void toggleArea(AreaListResponse item, @NonNull AreaViewHolder holder, View v) {
        try {
            AreaListResponse area = (AreaListResponse) v.getTag();
            area.setSelect(!area.isSelect());
            v.setSelected(area.isSelect());
            if (area.isSelect()) {
                item.setSelectNum(item.getSelectNum() + 1);
            } else {
                item.setSelectNum(item.getSelectNum() - 1);
            }

            setSelectedState(item.getSelectNum() == item.getAreas().size(), holder.selectAreaView);
            setSelectNumText(item.getSelectNum(), holder.selectNumView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the new measured height only when the group is expanded and the chip layout's height
     * changed across the bind.
     */
    private static void restoreHeight(@NonNull AreaViewHolder holder, AreaListResponse item, int preHeight) {
        int postHeight = holder.areaView.getLayoutMeasureHeight();
        if (item.isSelect() && preHeight != postHeight) {
            holder.areaView.getLayoutParams().height = holder.areaView.getLayoutMeasureHeight();
            holder.areaView.requestLayout();
        }
    }

    /**
     * Updates the model first, then the header, then the chips. Chip errors are printed and
     * swallowed so the header still reflects the new state.
     */
    private void refreshSelection(@NonNull AreaListResponse item, @NonNull AreaViewHolder holder, View v) {
        toggleAllSelect(item);
        setSelectedState(item.getSelectNum() == item.getAreas().size(), holder.selectAreaView);
        setSelectNumText(item.getSelectNum(), holder.selectNumView);

        try {
            updateChildrenSelected(item.getAreas(), holder.areaView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * animateToggle flips isSelect before the background is set, so the icon shows the state the
     * group is moving to.
     */
    private void toggleExpand(@NonNull AreaViewHolder holder, AreaListResponse item, View v) {
        animateToggle(holder.areaView, holder.areaView.getLayoutMeasureHeight(), item);
        setTabBackground(item.isSelect(), holder.selectView);
    }

    @Override
    public int getItemCount() {
        return areaList.size();
    }

    private void updateChildrenSelected(@NonNull List<AreaListResponse> areas, @NonNull ViewGroup areaView) {
        int size = areas.size();
        for (int i = 0; i < size; i++) {
            AreaListResponse area = areas.get(i);
            // Child i is matched to sub-area i by position. Its tag is the TextView stored by
            // obtainChipView, and a missing child throws, which the caller catches.
            TextView child = (TextView) areaView.getChildAt(i).getTag();
            child.setSelected(area.isSelect());
        }
    }

    /**
     * If any sub-area is unchosen, all become chosen; otherwise all are cleared. For example 2 of
     * 5 becomes 5 of 5, and 5 of 5 becomes 0.
     */
    private void toggleAllSelect(@NonNull AreaListResponse item) {
        List<AreaListResponse> areas = item.getAreas();
        int selectNum = item.getSelectNum();
        int areaNum = areas.size();
        boolean isSelect = selectNum < areaNum;
        item.setSelectNum(isSelect ? areas.size() : 0);

        for (AreaListResponse area1 : areas) {
            area1.setSelect(isSelect);
        }
    }

    private void setSelectedState(boolean isSelection, @NonNull View selectAreaView) {
        selectAreaView.setSelected(isSelection);
    }

    private void setTabBackground(boolean isExpand, @NonNull View selectView) {
        if (isExpand) {
            selectView.setBackgroundResource(R.drawable.pi_manager_tab_icon_select);
        } else {
            selectView.setBackgroundResource(R.drawable.pi_manager_tab_icon_unselect);
        }
    }

    /**
     * A count of zero shows no text instead of "0".
     */
    private void setSelectNumText(int val, @NonNull TextView tv) {
        tv.setText(val == 0 ? "" : "" + val);
    }

    /**
     * Makes the layout's child count follow the sub-area count. Missing chips are obtained and
     * passed to setData. Extra chips are removed from the end and pooled: with 5 children and 3
     * sub-areas, indices 4 and then 3 are removed.
     */
    private void populateAreaChips(@NonNull AreaListResponse areaItem, @NonNull LineWrapLayout area, View.OnClickListener toggleSelectListener) {
        int childCount = area.getChildCount();
        int dataCount = areaItem.getAreas().size();
        if (dataCount > childCount) {
            int diff = dataCount - childCount;
            List<View> areas = new ArrayList<>();
            for (int i = 0; i < diff; i++) {
                areas.add(obtainChipView(area.getContext()));
            }
            area.setData(areas);
        } else if (dataCount < childCount) {
            int diff = childCount - dataCount;
            for (int i = 1; i <= diff; i++) {
                int removePos = childCount - i;
                View chipView = area.getChildAt(removePos);
                area.removeView(chipView);
                recycleChipView(chipView);
            }
        }
        try {
            bindChips(areaItem.getAreas(), area, toggleSelectListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A chip is taken from the front of the pool when it has any; otherwise one is inflated
     * without a parent, which is why the lint warning is suppressed. A new chip stores its inner
     * TextView as its tag, and later code reads it from there.
     */
    @SuppressLint("InflateParams")
    private View obtainChipView(@NonNull Context context) {
        View view;
        if (recycledViews.size() > 0) {
            view = recycledViews.get(0);
            recycledViews.remove(0);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.pi_item_grid_select, null, false);
            view.setTag((TextView) view.findViewById(R.id.mItemView));
        }
        return view;
    }

    private void recycleChipView(@NonNull View chipView) {
        recycledViews.add(chipView);
    }

    /**
     * For each index, the chip's TextView gets the sub-area's chosen state and name, its tag is
     * set to the sub-area object that toggleArea reads, and the shared click listener is attached.
     */
    private void bindChips(@NonNull List<AreaListResponse> areaChips, @NonNull ViewGroup areaView, View.OnClickListener toggleSelectListener) throws Exception {
        int size = areaChips.size();
        for (int i = 0; i < size; i++) {
            AreaListResponse area = areaChips.get(i);
            View stub = areaView.getChildAt(i);
            TextView tv = (TextView) stub.getTag();
            tv.setSelected(area.isSelect());
            tv.setText(area.getAreaname());
            tv.setTag(area);
            tv.setOnClickListener(toggleSelectListener);
        }
    }

    /**
     * Any running animation is cleared first. The current isSelect picks the direction, and the
     * flag is flipped at once rather than when the animation ends.
     */
    private void animateToggle(@NonNull View targetView, int targetHeight, @NonNull AreaListResponse item) {
        targetView.clearAnimation();
        if (item.isSelect()) {
            collapseAnimation(targetView, targetHeight);
        } else {
            expandAnimation(targetView, targetHeight);
        }
        item.setSelect(!item.isSelect());
    }

    /**
     * Grows the height linearly from 0: with a target of 300 and interpolated time 0.5, the height
     * is 150.
     */
    private void expandAnimation(@NonNull View targetView, int targetHeight) {
        targetView.startAnimation(createAnimation(new AreaAnimationCallback() {
            @Override
            public void onStart() {
                targetView.getLayoutParams().height = 0;
                targetView.requestLayout();
            }

            @Override
            public void onProgress(float interpolatedTime) {
                int newHeight = (int) (targetHeight * interpolatedTime);
                targetView.getLayoutParams().height = newHeight;
                targetView.requestLayout();
            }

            @Override
            public void onEnd() {
                targetView.getLayoutParams().height = targetHeight;
                targetView.requestLayout();
            }
        }));
    }

    /**
     * Shrinks from the target down to 0: with a target of 300 and interpolated time 0.5, the
     * height is 300 minus 150, which is 150.
     */
    private void collapseAnimation(@NonNull View targetView, int targetHeight) {
        targetView.startAnimation(createAnimation(new AreaAnimationCallback() {
            @Override
            public void onStart() {
                targetView.getLayoutParams().height = targetHeight;
                targetView.requestLayout();
            }

            @Override
            public void onProgress(float interpolatedTime) {
                int newHeight = targetHeight - (int) (targetHeight * interpolatedTime);
                targetView.getLayoutParams().height = newHeight;
                targetView.requestLayout();
            }

            @Override
            public void onEnd() {
                targetView.getLayoutParams().height = 0;
                targetView.requestLayout();
            }
        }));
    }

    /**
     * The animation applies no transformation; each frame only drives the callback. onEnd can run
     * from the final frame, from the end listener and on repeat, and it only sets the final
     * height, so repeated calls give the same result.
     */
    private Animation createAnimation(@NonNull AreaAnimationCallback animationCallback) {
        Animation res = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    animationCallback.onEnd();
                } else {
                    animationCallback.onProgress(interpolatedTime);
                }
            }
        };
        res.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationCallback.onStart();
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                animationCallback.onEnd();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                animationCallback.onEnd();
            }
        });
        res.setDuration(100);
        return res;
    }
    
    /**
     * Caches the header views and the chip layout found in one inflated row.
     */
    static class AreaViewHolder extends RecyclerView.ViewHolder {
        View clickLayout;
        ImageView selectAreaView;
        FrameLayout selectAreaLayout;
        TextView selectNumView;
        TextView areaNameView;
        ImageView selectView;
        LineWrapLayout areaView;

        AreaViewHolder(@NonNull View root) {
            super(root);
            clickLayout = root.findViewById(R.id.mClickLayout);
            selectAreaLayout = root.findViewById(R.id.mSelectAreaLayout);
            selectAreaView = root.findViewById(R.id.mSelectAreaView);
            areaNameView = root.findViewById(R.id.mAreaNameView);
            selectNumView = root.findViewById(R.id.mSelectNumView);
            selectView = root.findViewById(R.id.mSelectView);
            areaView = root.findViewById(R.id.mAreaView);
        }
    }

    /**
     * Lets expand and collapse share one animation builder while each supplies its own start,
     * per-frame and final heights.
     */
    private interface AreaAnimationCallback {
        void onStart();

        void onProgress(float interpolatedTime);

        void onEnd();
    }
}
