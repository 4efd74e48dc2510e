/*
 * Looks up the label and separator of a device type tab once per holder, for DeviceTypeTabLayout
 * to set text, colour and visibility.
 */
package com.dalrevex.dj.home_module.customView.tab

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrevex.dj.home_module.R

class DeviceTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tabName: AppCompatTextView? = itemView.findViewById(R.id.tab_name)
    val line = itemView.findViewById<View>(R.id.line)
}
