/*
 * Receives the device tab position each time the selected tab binds.
 */
package com.dalrevex.dj.home_module.customView.tab

fun interface DeviceTabSelectedListener {
        fun onDeviceTabSelected(position: Int)
}
