/*
 * Confirmation popup for batch actions on plans or keywords. Callers set the operation ("use" or
 * "delete"), the target ("plan" or "anti_stop") and the selected count. init reads them once,
 * while building the view, to choose which section is visible, the button labels and the prompt
 * text. Both action buttons close the popup and then pass the operation to the listener; the close
 * view only dismisses.
 */
package com.dalrevex.dj.managerPutIn.view.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalrevex.common_api.ui.dialog.AbstractDialog;
import com.dalrevex.dj.put_in_manager_module.R;

public class BatchOperationDialog extends AbstractDialog implements View.OnClickListener {

    /**
     * A no-op by default, so clicks need no null check.
     */
    private BatchActionListener listener = new NoOpBatchActionListener();

    private View closeView;
    private TextView leftButton;
    private TextView rightButton;

    /**
     * 批量操作类型："use" 或 "delete"
     */
    private String operation = "use";

    /**
     * 操作作用对象："plan" 或 "anti_stop"
     */
    private String target = "plan";

    /**
     * 已选项数量
     */
    private int selectedCount;

    public interface BatchActionListener {
        void onLeftClick(String operation);
        void onRightClick(String operation);
    }

    public void setListener(@NonNull BatchActionListener listener) {
        this.listener = listener;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * Shown only in the start/use section's text, which is written for either target.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pi_dialog_batch;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void init(View dialog) {
        // The fields below are read only here, so their setters must be called before the view is
        // built to have any effect.
        TextView mDeleteText1View = dialog.findViewById(R.id.mDeleteText1View);
        TextView mStartText2View = dialog.findViewById(R.id.mStartText2View);
        RelativeLayout mStartLayout = dialog.findViewById(R.id.mStartLayout);
        RelativeLayout mDeleteLayout = dialog.findViewById(R.id.mDeleteLayout);
        closeView = dialog.findViewById(R.id.mCloseView);
        closeView.setOnClickListener(this);
        leftButton = dialog.findViewById(R.id.mLeftButton);
        leftButton.setOnClickListener(this);
        rightButton = dialog.findViewById(R.id.mRightButton);
        rightButton.setOnClickListener(this);

        // For any other operation value, both layouts and both button labels stay as the layout
        // file defines them.
        if ("delete".equals(operation)) {
            mDeleteLayout.setVisibility(View.VISIBLE);
            mStartLayout.setVisibility(View.GONE);
            leftButton.setText(R.string.pi_cancel);
            rightButton.setText(R.string.pi_sure);
        } else if ("use".equals(operation)) {
            mDeleteLayout.setVisibility(View.GONE);
            mStartLayout.setVisibility(View.VISIBLE);
            leftButton.setText(R.string.pi_start_use);
            rightButton.setText(R.string.pi_stop);
        }

        // Both texts are set whatever the operation is, since only one section is visible.
        // Example: target "plan" with a count of 3 gives "您已选择 3 个计划".
        if ("plan".equals(target)) {
            mDeleteText1View.setText("确定要删除所选计划吗？");
            mStartText2View.setText("您已选择 " + selectedCount + " 个计划");
        } else if ("anti_stop".equals(target)) {
            mDeleteText1View.setText("确定要删除所选关键词吗？");
            mStartText2View.setText("您已选择 " + selectedCount + " 个关键词");
        }

    }

    @Override
    public void onClick(View view) {
        // Each branch dismisses before calling the listener, so the listener runs with the popup
        // already closing; the close view calls no listener.
        if (view == closeView) {
            dismiss();
        } else if (view == leftButton) {
            dismiss();
            listener.onLeftClick(operation);
        } else if (view == rightButton) {
            dismiss();
            listener.onRightClick(operation);
        }
    }

    /**
     * Empty handlers for the default listener, used until setListener is called.
     */
    private class NoOpBatchActionListener implements BatchActionListener {
        @Override
        public void onLeftClick(String operation) {
        }
        @Override
        public void onRightClick(String operation) {
        }
    }
}
