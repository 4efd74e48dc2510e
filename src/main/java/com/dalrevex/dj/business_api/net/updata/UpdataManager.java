/*
 * Asks the server for the newest app version and decides whether to show UpdataDialog. A single
 * shared instance sends the request. checkData rejects the response unless its signature matches
 * an MD5 recomputed over its fields, and isShouldUpdata then compares the installed version name
 * with the server's. The cached updata_time date keeps the dialog to once a day, unless
 * enable_skip is "0" or the check was started with toasts on. UpdateCallback gets a message on bad
 * data or request failure, and null when no update is needed.
 */
package com.dalrevex.dj.business_api.net.updata;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.dalrevex.base.DataUtils;
import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.base.log.Logger;
import com.dalrevex.base.process.AppInfoUtil;
import com.dalrevex.base.security.Md5Utils;
import com.dalrevex.common_api.pool.cache.CacheManager;
import com.dalrevex.common_api.retrofit.RetrofitManager;
import com.dalrevex.common_api.retrofit.adapter.ChxCall;
import com.dalrevex.common_api.retrofit.callback.ChxCallback;
import com.dalrevex.dj.business_api.R;
import com.dalrevex.dj.business_api.app.AppContextHolder;
import com.dalrevex.dj.business_api.config.ApiConfig;
import com.dalrevex.dj.business_api.view.toast.ToastManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Response;

public class UpdataManager {

    private static class Factory {
        private final static UpdataManager mInstance = new UpdataManager();
    }

    public static UpdataManager getInstance() {
        return Factory.mInstance;
    }

    private UpdataManager() {
    }

    /**
     * Counts checks started in this process; silent checks (isShowToast false) only run while it
     * is still 0.
     */
    private int count = 0;

    public void initialize(Context context) {
        initialize(context, true);
    }

    public void initialize(Context context, boolean isShowToast) {
        initialize(context, isShowToast, null);
    }

    /**
     * Callback checks are silent, so after any earlier check this call returns without sending a
     * request and without calling the callback.
     */
    public void initialize(Context context, UpdateCallback callback) {
        initialize(context, false, callback);
    }

    private void initialize(Context context, boolean isShowToast, UpdateCallback callback) {
        if (!isShowToast && count > 0) {
            return;
        }
        count++;
        RetrofitManager.get().create(UpdataService.class).
                checkNewVersion().enqueue(new ChxCallback<UpdataResponse>() {
            @Override
            public void start(String msg) {
                if (isShowToast) {
                    super.start(msg);
                }
            }

            @Override
            protected void onResponse(ChxCall<UpdataResponse> call, Response<UpdataResponse> response) {
                UpdataResponse data = response.body();
                // A null body, an error flag or a signature mismatch from checkData all end here
                // with the same message.
                if (data == null || data.isError || checkData(data.data)) {
                    if (null != callback) {
                        callback.end("数据异常");
                    }
                    return;
                }
                boolean isShould = false;
                try {
                    // A version name that is null or has non-numeric parts throws; the catch
                    // leaves isShould false, so no dialog is shown.
                    isShould = isShouldUpdata(AppInfoUtil.getVersionName(context),
                            data.getData().getVersion_num());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The dialog is shown if it has not been shown today, if enable_skip is "0", or if
                // the check was started with toasts on.
                if (isShould) {
                    //需要更新
                    if (checkTime()
                            || "0".equals(data.getData().getEnable_skip())
                            || isShowToast) {
                        // Stores today's date before showing, so checkTime blocks further
                        // automatic prompts until the date changes.
                        CacheManager.getInstance().putString("updata_time", DataUtils.formatToday("yyyy-MM-dd"),
                                new CacheManager.TIME[0]);
                        if (context instanceof FragmentActivity) {

                            CacheManager.getInstance().
                                    putString("app_new_version",
                                            data.getData().getVersion_num(), new CacheManager.TIME[0]);

                            Activity activity = (Activity) context;
                            // If the calling activity is closing, the dialog goes to the current
                            // top activity instead, and is skipped unless that one is also a
                            // FragmentActivity.
                            if (activity.isFinishing()
                                    || activity.isDestroyed()) {
                                activity = ActivityStack.getTopActivity();
                            }
                            if (activity instanceof FragmentActivity) {
                                UpdataDialog dialog = new UpdataDialog();
                                dialog.setResponse(data);
                                dialog.show((FragmentActivity) activity);
                            }
                        }
                    }
                } else {
                    if (null != callback) {
                        callback.end(null);
                    }
                    // Only a check with toasts on stores the installed version as the newest and
                    // tells the user the app is up to date.
                    if (isShowToast) {
                        CacheManager.getInstance().
                                putString("app_new_version",
                                        AppInfoUtil.getVersionName(AppContextHolder.getContext()),
                                        new CacheManager.TIME[0]);
                        ToastManager.getInstance().show(R.string.updata_new_now);
                    }
                }
            }

            @Override
            protected void onFailure(ChxCall<UpdataResponse> call, Throwable t) {
                Logger.logError("onFailure: " + t.getMessage());
                if (null != callback) {
                    callback.end("数据异常");
                }
            }
        });
    }

    /**
     * Returns true when the data is missing or its signature does not match. The six fields are
     * sorted by key and joined as key=value pairs with &, for example
     * enable_skip=1&intro=x&md5_sign=y&up_time=z&url=u&version_num=2.0. The trailing & is removed
     * and the first ten characters of the app id are appended. The upper-case MD5 of that text
     * must equal the sign field. The app id needs at least ten characters.
     */
    private boolean checkData(UpdataResponse.Data data) {
        if (data == null) {
            return true;
        }
        List<Parameter> list = new ArrayList<>();
        list.add(new Parameter("enable_skip", data.getEnable_skip()));
        list.add(new Parameter("intro", data.getIntro()));
        list.add(new Parameter("md5_sign", data.getMd5_sign()));
        list.add(new Parameter("up_time", data.getUp_time()));
        list.add(new Parameter("url", data.getUrl()));
        list.add(new Parameter("version_num", data.getVersion_num()));
        Collections.sort(list, comparator);
        StringBuilder builder = new StringBuilder();
        for (Parameter p : list) {
            builder.append(p.getKey())
                    .append("=")
                    .append(p.getValue())
                    .append("&");
        }
        builder.delete(builder.length() - 1, builder.length());
        String sign = Md5Utils
                .md5(builder.toString() + ApiConfig.AppKeys.appId.substring(0, 10))
                .toUpperCase();
        return !data.getSign().equals(sign);
    }

    /**
     * Orders keys ignoring case and breaks ties with the case-sensitive order, so keys that differ
     * only in case still get a fixed order.
     */
    private Comparator<Parameter> comparator = new Comparator<Parameter>() {
        public int compare(Parameter lhs, Parameter rhs) {
            String v1 = lhs.key;
            String v2 = rhs.key;
            int result = String.CASE_INSENSITIVE_ORDER.compare(v1, v2);
            if (result == 0) {
                result = v1.compareTo(v2);
            }
            return result;
        }
    };

    private class Parameter {
        private String key;
        private String value;

        Parameter(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * True when no date is cached or when the cached date differs from today, both as yyyy-MM-dd
     * strings.
     */
    private boolean checkTime() {
        String time = DataUtils.formatToday("yyyy-MM-dd");
        String lastTime = (String) CacheManager.getInstance().get("updata_time");
        if (lastTime == null) {
            return true;
        }
        return !time.equals(lastTime);
    }

    /**
     * 获取是否应该更新.
     *
     * @param version1 本地版本
     * @param version2 服务器版本
     */
    public static boolean isShouldUpdata(String version1, String version2) throws Exception {
        if (version1.equals(version2) || "".equals(version2)) {
            return false;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int index = 0;
        // 获取最小长度值
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        // 循环判断每位的大小
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        if (diff != 0) {
            diff = (diff > 0) ? 0 : 1;
            return diff == 1;
        } else {
            index = minLen;
            //如果本地版本位数更多
            if (version1Array.length > index) {
                return false;
            }
            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface UpdateCallback {
        /**
         * 结束.
         */
        void end(String msg);
    }

}
