/*
 * Shows a tabbed area picker with one tab and one pager page per top-level area, built from a list
 * set through setAreaList before the view exists. The dialog works on the caller's own area
 * objects, so it snapshots their selection when the view is built and writes that snapshot back
 * into the objects on every dismiss or cancel. Confirm retakes the snapshot first, so the current
 * choices are kept. The cancel button or a plain cancel restores the choices held at opening.
 */
package com.dalrevex.dj.managerPutIn.view.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dalrevex.dj.business_api.view.dialog.BaseDialog
import com.dalrevex.dj.managerPutIn.response.AreaListResponse
import com.dalrevex.dj.put_in_manager_module.R

class AreaSelectDialog : BaseDialog() {

    private var areaList: List<AreaListResponse>? = null
    /**
     * Holds clones of the selected entries: second-level ones with selectNum > 0 and third-level
     * ones with isSelect. They are matched back by areacode, and restoreSelection removes each
     * entry as it uses it.
     */
    private var selectedAreas: ArrayList<AreaListResponse>? = null

    private var cancelView: View? = null
    private var sureView: View? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null

    init {
        setPassTouchThrough(false)
        setAdjustForNavBar(true)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#99000000")))
    }

    override fun getLayoutId(): Int = R.layout.pi_dialog_select_area

    override fun init(view: View) {
        // If setAreaList was not called, nothing is bound and selectedAreas stays null, so
        // restoreSelection later does nothing.
        areaList ?: return
        cancelView = view.findViewById(R.id.mCancelView)
        cancelView?.setOnClickListener(this)
        sureView = view.findViewById(R.id.mSureView)
        sureView?.setOnClickListener(this)
        tabLayout = view.findViewById(R.id.mTabLayout)
        viewPager = view.findViewById(R.id.mViewPager)
        // Posted so it runs after init returns. setupWithViewPager builds tabs from the adapter,
        // which sets no titles, so they are cleared and rebuilt with area names in list order,
        // keeping tab i on page i.
        view.post {
            val adapter = AreaPagerAdapter(childFragmentManager, areaList!!)
            viewPager?.adapter = adapter
            tabLayout?.setupWithViewPager(viewPager)
            tabLayout?.removeAllTabs()
            setupTabs()
        }
        selectedAreas = collectSelectedAreas()
    }

    fun setAreaList(list: List<AreaListResponse>) {
        areaList = list
    }

    private fun setupTabs() {
        if (areaList != null) {
            for (li in areaList!!) {
                if (tabLayout != null)
                    tabLayout!!.addTab(tabLayout!!.newTab().setText(li.areaname))
            }
        }

        // newTab().parent is the TabLayout itself, a HorizontalScrollView whose first child holds
        // the tab views.
        val tabs = tabLayout!!.newTab().parent as HorizontalScrollView
        if (tabs.childCount == 0)
            return

        val tabStrip = tabs.getChildAt(0) as ViewGroup
        val tabCount = tabStrip.childCount
        if (tabCount == 0)
            return

        var padding: Int
        val tabLeft = tabStrip.getChildAt(0)
        padding = tabLeft.paddingLeft
        val tabRight = tabStrip.getChildAt(tabCount - 1)
        val tabRightPadding = tabLeft.paddingRight

        // Gives the first tab a left margin equal to its left padding and the last tab a right
        // margin equal to the first tab's right padding.
        var params = tabLeft.layoutParams as LinearLayout.LayoutParams
        params.setMargins(padding, 0, 0, 0)
        params = tabRight.layoutParams as LinearLayout.LayoutParams
        params.setMargins(0, 0, tabRightPadding, 0)
    }

    private fun collectSelectedAreas(): ArrayList<AreaListResponse> {
        val list = ArrayList<AreaListResponse>()
        if (areaList != null) {
            for (area in areaList!!) {
                for (temp1 in area.areas) {
                    if (temp1.selectNum > 0) list.add(temp1.clone())
                    for (temp2 in temp1.areas) {
                        if (temp2.isSelect) list.add(temp2.clone())
                    }
                }
            }
        }
        return list
    }

    override fun onClick(v: View) {
        if (v == cancelView) {
            dismiss()
        } else if (v == sureView) {
            // Retaking the snapshot before dismiss means the restore inside dismiss writes back
            // the current choices, so they are kept.
            selectedAreas = collectSelectedAreas()
            dismiss()
        }
    }

    override fun dismiss() {
        restoreSelection()
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        restoreSelection()
        super.onCancel(dialog)
    }

    private fun restoreSelection() {
        selectedAreas ?: return
        areaList?.let { areaList ->
            for (i in areaList) {
                for (i1 in i.areas) {
                    i1.selectNum = 0
                    // Each matched snapshot entry is removed so it is used only once, and the
                    // break right after remove stops the for-each before its iterator sees the
                    // changed list. For example, if the snapshot holds code A with selectNum 2, A
                    // is first zeroed and then set back to 2.
                    for (i0 in selectedAreas!!) {
                        if (i0.areacode == i1.areacode) {
                            i1.selectNum = i0.selectNum
                            selectedAreas!!.remove(i0)
                            break
                        }
                    }
                    for (i2 in i1.areas) {
                        i2.isSelect = false
                        for (i0 in selectedAreas!!) {
                            if (i0.areacode == i2.areacode) {
                                i2.isSelect = i0.isSelect
                                selectedAreas!!.remove(i0)
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
