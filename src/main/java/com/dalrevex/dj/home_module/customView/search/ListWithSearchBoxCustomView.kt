/*
 * Combines a search box with a height-capped result list. Each text change and each search key
 * press passes the current text to an OnSearchKeyChangedListener. Results handed to setResultData
 * go to a SearchResultAdapter. That adapter's selection events come back through this view's
 * onItemSelected, which forwards them to the listener set with setOnItemSelectedChangedListener.
 * This view is itself the text watcher, the editor action listener and the adapter's selection
 * listener, all wired in init.
 */
package com.dalrevex.dj.home_module.customView.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import com.dalrevex.base.recyclerView.WrapLinerLayoutManager
import com.dalrevex.dj.business_api.app.model.AccountBaseInfo
import com.dalrevex.dj.business_api.view.recyclerView.DividerDecoration
import com.dalrevex.dj.business_api.view.recyclerView.MaxHeightRecyclerView
import com.dalrevex.dj.home_module.R

/**
 * A null context throws at construction, because the superclass call unwraps it with !!.
 */
class ListWithSearchBoxCustomView(
    context: Context?,
    attributeSet: AttributeSet?,
    defStyleAttr: Int
) : LinearLayoutCompat(
    context!!, attributeSet, defStyleAttr
), TextWatcher, TextView.OnEditorActionListener, OnSearchItemSelectedListener {

    /**
     * Set once in init to the layout's search_box view, and passed to the key listener with every
     * callback.
     */
    var mSearchBox: EditText? = null
    private val resultAdapter = SearchResultAdapter()
    private var searchKeyChangedListener: OnSearchKeyChangedListener? = null
    private var searchResults: List<AccountBaseInfo>? = null
    private var itemSelectedListener: OnSearchItemSelectedListener? = null

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Fires on every change with the new text, including text set from code, with no debounce, so
     * the listener sees each keystroke.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        searchKeyChangedListener?.onSearchKeyChanged(this, mSearchBox, s)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The search key sends the current text again, so a search can be repeated without
        // editing. Returning true for every action id skips the TextView's own default handling of
        // any action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchKeyChangedListener?.onSearchKeyChanged(this, mSearchBox, mSearchBox?.text)
        }
        return true
    }

    fun setOnSearchKeyChangedListener(listener: OnSearchKeyChangedListener) {
        searchKeyChangedListener = listener
    }

    /**
     * The adapter gets the same list reference, resets the selection to the last item flagged
     * enabled and redraws every row; null empties the list.
     */
    fun setResultData(results: List<AccountBaseInfo>?) {
        searchResults = results
        resultAdapter.setResults(results)
    }

    fun setOnItemSelectedChangedListener(listener: OnSearchItemSelectedListener) {
        itemSelectedListener = listener
    }


    /**
     * Without a registered listener, a selection still shows in the list but is not reported.
     */
    override fun onItemSelected(item: AccountBaseInfo?, position: Int, previousPosition: Int) {
        itemSelectedListener?.onItemSelected(item, position, previousPosition)
    }


    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    init {
        // With attachToRoot true, the layout is added under this view and this view is returned,
        // so root lookups search its own children.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.home_list_with_search_box_layout, this, true)
        mSearchBox = root.findViewById<EditText>(R.id.search_box)
        // This is the same view as mSearchBox, looked up again with its AppCompat type.
        root.findViewById<AppCompatEditText>(R.id.search_box).addTextChangedListener(this)
        root.findViewById<AppCompatEditText>(R.id.search_box).setOnEditorActionListener(this)

        val layoutManager = WrapLinerLayoutManager(context!!)
        root.findViewById<MaxHeightRecyclerView>(R.id.recycler_view).apply {
            this.layoutManager = layoutManager
            addItemDecoration(
                DividerDecoration(
                    root.context, 0, R.color.color_e4e4e4, 1
                )
            )
            adapter = resultAdapter
        }

        // Row taps flow from the adapter to this view and on to itemSelectedListener.
        resultAdapter.setItemSelectedListener(this)
    }
}
