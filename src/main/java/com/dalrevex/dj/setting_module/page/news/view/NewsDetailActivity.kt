/*
 * Shows one news item: start passes the id as an intent extra, and onCreate binds a
 * NewsDetailViewModel into the layout and asks it to load from the launching intent.
 */
package com.dalrevex.dj.setting_module.page.news.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.setting_module.R
import com.dalrevex.dj.setting_module.binding.ActivityNewsDetailBinding
import com.dalrevex.dj.setting_module.page.news.vm.NewsDetailViewModel
import qiu.niorgai.StatusBarCompat

class  NewsDetailActivity : DJTranslucentStatueBarBaseActivity() {

    private var viewDataBinding: ActivityNewsDetailBinding? = null

    companion object Launcher {

        /**
         * "id" is the only extra set here; loadNews receives the whole intent.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, NewsDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.a(this)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.setting_activity_news_detail)
        viewDataBinding?.lifecycleOwner = this
        // The view model is kept across configuration changes, yet loadNews runs again on every
        // onCreate.
        viewDataBinding?.newsDetailModel = ViewModelProviders.of(this).get(NewsDetailViewModel::class.java)
        viewDataBinding?.newsDetailModel?.loadNews(intent)
    }

    /**
     * super.onNewIntent does not replace getIntent, so the new intent is passed straight to
     * loadNews.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        viewDataBinding?.newsDetailModel?.loadNews(intent)
    }

}
