/*
 * Receives the header widget's taps; both account taps carry window x,y coordinates.
 */
package com.dalrevex.dj.home_module.customView.home

interface OnAccountInfoClickListener {
    fun onAccountClick(location: IntArray)
    fun onParentCountClick(location: IntArray)
    fun onBudgetStatueClick()
    fun onQrCodeClick()
}
