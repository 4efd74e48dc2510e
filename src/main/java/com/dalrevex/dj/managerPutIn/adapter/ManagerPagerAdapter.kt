/*
 * Serves a fixed list of fragments to a pager by position. Because of
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current page reaches the resumed state.
 */
package com.dalrevex.dj.managerPutIn.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ManagerPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>): FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
       // A position outside the list throws IndexOutOfBoundsException.
       return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

}
