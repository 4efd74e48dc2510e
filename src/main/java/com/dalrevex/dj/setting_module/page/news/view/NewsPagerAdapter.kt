/*
 * Pages through a fixed list of news fragments and takes each page's title from that fragment's
 * getPageName.
 */
package com.dalrevex.dj.setting_module.page.news.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class NewsPagerAdapter(fm: FragmentManager, behavior: Int,
                         private val fragments: List<BaseNewsFragment>
):
    FragmentPagerAdapter(fm, behavior) {

    /**
     * Hands back the stored instance, so a position outside the list throws.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragments[position].getPageName()
    }
}
