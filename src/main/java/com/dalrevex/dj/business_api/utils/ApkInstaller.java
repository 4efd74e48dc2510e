/*
 * Helpers for installing a downloaded APK, each using the activity on top of ActivityStack. They
 * check the install-unknown-apps permission, open its settings screen, and build a view intent for
 * the file. When no activity is on top they return false, do nothing, or return null. The install
 * intent is only returned, not started.
 */
package com.dalrevex.dj.business_api.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.dalrevex.base.activity.ActivityStack;

import java.io.File;

public class ApkInstaller {

  /**
   * Returns false when no activity is on top. Below Android O the permission is assumed granted.
   */
  public static boolean canInstallPackages() {
    Context act = ActivityStack.getTopActivity();
    if (act == null)
      return false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return act.getPackageManager().canRequestPackageInstalls();
    } else {
      return true;
    }
  }

  public static void openUnknownSourceSettings() {
    Context act = ActivityStack.getTopActivity();
    if (act == null)
      return;
    // The ACTION_MANAGE_UNKNOWN_APP_SOURCES screen exists only from Android O, so on older
    // versions the call does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
      // FLAG_ACTIVITY_NEW_TASK lets the intent be started from any Context.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      act.startActivity(intent);
    }
  }

  public static Intent buildInstallIntent(String apkPath) {
    Activity act = ActivityStack.getTopActivity();
    if (act == null)
      return null;
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    //兼容 7.0 以前
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
    } else {
      Uri uri = FileProvider.getUriForFile(act, "com.dalrevex.dj_android.fileprovider", new File(apkPath));
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.setDataAndType(uri, "application/vnd.android.package-archive");
    }
    return intent;
  }
}
