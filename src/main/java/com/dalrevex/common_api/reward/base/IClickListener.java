/*
 * Callbacks for clicks, long clicks, and checked changes of a compound view or a radio group.
 */
package com.dalrevex.common_api.reward.base;

import android.view.View;
import android.widget.RadioGroup;

public interface IClickListener {
    void onClick(View view);
    void onLongClick(View view);
    void onCheckedChanged(View buttonView, boolean isChecked);
    void onCheckedChanged(RadioGroup radioGroup, int check);
}
