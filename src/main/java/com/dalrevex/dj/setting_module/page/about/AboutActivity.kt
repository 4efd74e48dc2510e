/*
 * Shows an about screen: it fills in the app version text, opens ProtocolActivity with a stat
 * report when the protocol entry is tapped, and closes itself when the title bar's back control
 * fires.
 */
package com.dalrevex.dj.setting_module.page.about

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.dalrevex.base.process.AppInfoUtil
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.view.title.BackListener
import com.dalrevex.dj.business_api.view.title.TitleView
import com.dalrevex.dj.setting_module.R
import com.dalrevex.dj.setting_module.customView.SettingMessageItemEnterWidget

/**
 * 关于页面
 */
class AboutActivity : DJTranslucentStatueBarBaseActivity(), View.OnClickListener,
    BackListener {
    companion object {
        /**
         * Builds an explicit intent from the caller's context, so callers need no knowledge of
         * extras or flags.
         */
        fun start(context: Context) {
            val intent = Intent(context, AboutActivity::class.java)
            context.startActivity(intent)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        qiu.niorgai.StatusBarCompat.a(this)
        setContentView(R.layout.setting_activity_about)
        val versionName: AppCompatTextView = findViewById(R.id.version_name)
        // The version is joined into the text directly, which is why SetTextI18n is suppressed; a
        // version name of 1.2.0 shows as 版本号V1.2.0.
        versionName.text = "版本号V" + AppInfoUtil.getVersionName(this)
        findViewById<SettingMessageItemEnterWidget>(R.id.item_enter).setOnClickListener(this)
        findViewById<TitleView>(R.id.title_bar).setBackListener(this)
    }

    override fun back(view: View?) {
        finish()
    }

    override fun onClick(v: View) {
        // Compares by the view found under item_enter, so taps from any other view are ignored.
        if (v == findViewById<SettingMessageItemEnterWidget>(R.id.item_enter)) {
            ProtocolActivity.start(this)
            StatAgent.report(this, "关于--使用协议")
        }
    }
}
