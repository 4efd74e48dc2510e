/*
 * Reports a row selection with its new index and the previously selected index.
 */
package com.dalrevex.dj.home_module.customView.search

import com.dalrevex.dj.business_api.app.model.AccountBaseInfo

interface OnSearchItemSelectedListener {
    fun onItemSelected(item: AccountBaseInfo?, position: Int, previousPosition: Int)
}
