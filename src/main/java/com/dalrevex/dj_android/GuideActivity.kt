/*
 * Shows a three-page swipeable introduction and then leaves it for the main screen. onCreate
 * builds the page views, hands them to GuidePagerAdapter, and registers the activity as both the
 * page-change listener and the click listener. onPageSelected swaps the dot indicator and reveals
 * the enter button only on the last page. Tapping that button stores the "enter_app" flag in
 * CacheManager, which SplashActivity reads to decide whether to show the guide again. It then
 * routes to "/app/main" and finishes.
 */
package com.dalrevex.dj_android

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrevex.base.DensityUtils
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.dj.business_api.app.AppContextHolder
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import kotlinx.android.synthetic.main.activity_guide.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Route(path = "/app/guide")
class GuideActivity : DJTranslucentStatueBarBaseActivity(), ViewPager.OnPageChangeListener,
    View.OnClickListener {

    override fun onClick(v: View?) {
        //点击页面去首页 存储记录一下用户的选择
        GlobalScope.launch(Dispatchers.IO) {
            CacheManager.getInstance().putString("enter_app", "1")
        }
        ARouter.getInstance().build("/app/main").navigation(this)
        // Finishing takes the guide off the back stack, so Back on the main screen does not return
        // here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        val pages = createGuidePages()
        val targetView = viewPager as ViewPager
        targetView.addOnPageChangeListener(this)
        // onClick ignores which view was tapped, so any other view given this listener would
        // trigger the same exit.
        enter_app.setOnClickListener(this)
        // The adapter keeps this list as it is, so the three views built here are the very ones it
        // attaches and detaches.
        viewPager.adapter = GuidePagerAdapter(pages)
        //状态栏设置
        qiu.niorgai.StatusBarCompat.a(this)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Positions outside 0..2 change nothing. The three cases match the three pages from
     * createGuidePages, so adding a page needs a new case here.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                guide_dot.setImageResource(R.drawable.guide_dot_one)
                enter_app.visibility = View.GONE
            }
            1 -> {
                guide_dot.setImageResource(R.drawable.guide_dot_two)
                enter_app.visibility = View.GONE
            }
            2 -> {
                guide_dot.setImageResource(R.drawable.guide_dot_three)
                // Swiping back from page 2 to page 0 or 1 hides the button again through the cases
                // above.
                enter_app.visibility = View.VISIBLE
            }
        }
    }

    //创建三个Page
    private fun createGuidePages(): List<View> {
        // Each page is an ImageView as wide as the screen with wrap-content height, and FIT_START
        // aligns the scaled image to the top. The order in which pages are added sets the page
        // order and must stay in step with the cases in onPageSelected.
        val views = mutableListOf<View>()
        val resourcesInfo = ImageView(this)
        // The width is read once and reused for all three pages.
        val width = DensityUtils.getScreenWidth(AppContextHolder.getContext())
        val p = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        resourcesInfo.layoutParams = p
        resourcesInfo.setImageDrawable(getDrawable(R.drawable.guide_page_one))
        resourcesInfo.scaleType = ImageView.ScaleType.FIT_START
        val emptyInfo = ImageView(this)
        emptyInfo.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        emptyInfo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.guide_page_two))
        emptyInfo.scaleType = ImageView.ScaleType.FIT_START
        val marketInfo = ImageView(this)
        marketInfo.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        marketInfo.setImageDrawable(getDrawable(R.drawable.guide_page_three))
        marketInfo.scaleType = ImageView.ScaleType.FIT_START

        views.add(resourcesInfo)
        views.add(emptyInfo)
        views.add(marketInfo)
        return views
    }

}
