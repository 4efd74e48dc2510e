/*
 * Supplies a ViewPager with one AreaListFragment per top-level area, handing each fragment that
 * area's nested areas list; the page count follows the list given at construction.
 */
package com.dalrevex.dj.managerPutIn.view.dialog

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dalrevex.dj.managerPutIn.fragment.AreaListFragment
import com.dalrevex.dj.managerPutIn.response.AreaListResponse

internal class AreaPagerAdapter(fm: FragmentManager, list: List<AreaListResponse>) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val areaList = list

    override fun getCount(): Int = areaList.size

    override fun getItem(position: Int): Fragment {
        val fragment = createFragment()
        fragment.setAreaList(areaList[position].areas)
        return fragment
    }

    /**
     * Returns null instead of the base class's bundle, so this adapter writes out no page fragment
     * state.
     */
    override fun saveState(): Parcelable? = null

    private fun createFragment(): AreaListFragment {
        return AreaListFragment()
    }
}
