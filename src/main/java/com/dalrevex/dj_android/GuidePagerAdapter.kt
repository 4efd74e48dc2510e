/*
 * Serves a fixed list of prebuilt views to a ViewPager. instantiateItem adds the view at a
 * position to the container and returns that view as its key. destroyItem removes the same view,
 * and isViewFromObject matches a view against its key by equality.
 */
package com.dalrevex.dj_android

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class GuidePagerAdapter(private val pages: List<View>) : PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(pages[position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = pages[position]
        container.addView(view)
        return view
    }

    override fun getCount(): Int {
        return pages.size
    }
}
