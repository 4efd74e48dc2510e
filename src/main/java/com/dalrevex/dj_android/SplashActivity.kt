/*
 * Entry screen that requires storage permissions, plus phone state on Android P and below, before
 * moving on. If they are already granted, or once the runtime request succeeds, enterNextScreen
 * routes to the main screen if the guide was completed and to the guide otherwise. A denial turns
 * the missing permissions into readable names and shows PermissionDialog. Cancel finishes the
 * activity, while "go" opens system settings. onActivityResult then checks again and either
 * proceeds or asks again.
 */
package com.dalrevex.dj_android

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.business_api.temp_activities.refreshTempActivitiesInfo
import com.dalrevex.dj.business_api.view.dialog.DialogListener
import com.yanzhenjie.permission.AndPermission
import java.util.HashSet

class SplashActivity : DJTranslucentStatueBarBaseActivity() {

    private val requestCode = 1
    /**
     * Declared as var because onCreate may replace it, and every later check uses the replaced
     * array.
     */
    private var permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        // SDK_INT above P means Android 10 and later, where READ_PHONE_STATE is removed from the
        // list.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            //Android Q以上权限
            permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        if (AndPermission.hasPermissions(this, permissions)) {
            enterNextScreen()
        } else {
            requestPermissions()
        }
    }

    private fun requestPermissions() {
        try {
            AndPermission.with(this@SplashActivity).runtime()
                .permission(permissions)
                .onGranted { permissions -> enterNextScreen() }
                .onDenied { permissions -> showDeniedPermissions(permissions) }
                .start()
        } catch (e: Exception) {
        }
    }

    /**
     * Any result, such as returning from the settings screen, triggers a new check. So the user
     * loops between the request and the dialog until the permissions are granted or they cancel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (AndPermission.hasPermissions(this, permissions)) {
            enterNextScreen()
        } else {
            requestPermissions()
        }
    }

    private fun showDeniedPermissions(permissions: List<String>) {
        val buffer = StringBuffer()
        // The set merges the duplicate label that both storage permissions map to, so denying all
        // three yields two entries. HashSet iteration order is not defined, so the names may
        // appear in either order.
        val set = HashSet<String>()
        for (permission in permissions) {
            var per = ""
            when (permission) {
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                    per = "存储、"
                }
                Manifest.permission.READ_EXTERNAL_STORAGE -> {
                    per = "存储、"
                }
                Manifest.permission.READ_PHONE_STATE -> {
                    per = "读取IMEI、"
                }
            }
            set.add(per)
        }
        set.forEach {
            buffer.append(it)
        }
        var msg = buffer.toString()
        // Each label ends with the separator "、", and dropping the last character removes the
        // trailing one. For example, "存储、读取IMEI、" becomes "存储、读取IMEI".
        msg = msg.substring(0, msg.length - 1)
        showPermissionDialog(msg)
    }

    private fun showPermissionDialog(content: String) {
        val dialog = PermissionDialog(content)
        dialog.setListener(object : DialogListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {
                // This uses the requestCode field (1), and the settings screen's result comes back
                // through onActivityResult.
                AndPermission.with(this@SplashActivity).runtime().setting().start(requestCode)
                dialog.dismiss()
            }
        }).show(this)
    }

    private fun enterNextScreen() {
        refreshTempActivitiesInfo()
        // Only the exact string "1" written by GuideActivity skips the guide; a missing or
        // different value shows it.
        val enterApp = CacheManager.getInstance().get("enter_app") as String?
        if (enterApp == "1") {
            ARouter.getInstance().build("/app/main").navigation(this)
        } else {
            ARouter.getInstance().build("/app/guide").navigation(this)
        }
        // Finishing keeps Back on the next screen from returning to this one.
        finish()
    }
}
