/*
 * Receives the search text each time it changes or is submitted.
 */
package com.dalrevex.dj.home_module.customView.search

import android.widget.EditText

interface OnSearchKeyChangedListener {
    fun onSearchKeyChanged(view: ListWithSearchBoxCustomView, searchBox: EditText?, key: CharSequence?)
}
