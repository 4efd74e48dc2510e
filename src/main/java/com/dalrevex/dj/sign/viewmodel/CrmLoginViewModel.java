/*
 * Logs in to the CRM service with a phone number and SMS code over Retrofit and posts a successful
 * response on crmLoginResult. loginCrm first saves a cookie with blank fields, then enqueues the
 * request under the tag "CrmViewModule"; onCleared cancels requests with that same tag. The
 * response callback sorts the outcomes: a missing body is dropped, an expired session posts null,
 * error responses show a dialog or a toast, and only a good response is posted.
 */
package com.dalrevex.dj.sign.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.common_api.retrofit.RetrofitManager;
import com.dalrevex.common_api.retrofit.adapter.ChxCall;
import com.dalrevex.common_api.retrofit.callback.ChxCallback;
import com.dalrevex.dj.business_api.room.entity.DjCookie;
import com.dalrevex.dj.business_api.utils.CookieInterceptor;
import com.dalrevex.dj.business_api.view.dialog.DateSettingsDialog;
import com.dalrevex.dj.business_api.view.loading.LoadingManager;
import com.dalrevex.dj.business_api.view.toast.ToastManager;
import com.dalrevex.dj.sign.api.CrmLoginApi;
import com.dalrevex.dj.sign.login2.LoginUtils;
import com.dalrevex.dj.sign.response.CrmLoginResponse;
import com.dalrevex.sign_module.R;

import retrofit2.Response;

/**
 * Crm登录
 */
public class CrmLoginViewModel extends AndroidViewModel {

    /**
     * Observers receive null for an expired session and the response object on success; the other
     * outcomes post nothing.
     */
    private MutableLiveData<CrmLoginResponse> crmLoginResult = new MutableLiveData<>();

    public CrmLoginViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<CrmLoginResponse> getCrmLoginResult() {
        return crmLoginResult;
    }

    public void loginCrm(String phoneNumber, String smsCCode) {
        //强制清除cookie
        CookieInterceptor.getInstance().saveCookie(new DjCookie("", "", ""));

        RetrofitManager.get()
                .create("CrmViewModule", CrmLoginApi.class)
                .login(phoneNumber, smsCCode)
                .enqueue(new ChxCallback<CrmLoginResponse>() {

                    @Override
                    public void start(String tag) {
                        LoadingManager.showWithMessage(getApplication().getString(R.string.loading_text));
                    }

                    // Left empty; all handling is done in response below.
                    @Override
                    protected void onResponse(ChxCall<CrmLoginResponse> call, Response<CrmLoginResponse> response) {
                        //do nothing
                    }

                    @Override
                    public void response(ChxCall<CrmLoginResponse> call, Response<CrmLoginResponse> response) {
                        CrmLoginResponse crmLoginResponse = response.body();
                        // A missing body returns without posting, so observers see no change.
                        if (crmLoginResponse == null) {
                            return;
                        }

                        //登录失效
                        if (LoginUtils.isSessionExpired(crmLoginResponse)) {
                            crmLoginResult.postValue(null);
                            return;
                        }

                        // errno 10010 opens DateSettingsDialog, but only when the top activity is
                        // a FragmentActivity; any other error toasts errMsg. Neither branch posts
                        // to crmLoginResult.
                        if (crmLoginResponse.isError) {
                            if (crmLoginResponse.errno == 10010) {
                                Activity act = ActivityStack.getTopActivity();
                                if (act instanceof FragmentActivity) {
                                    new DateSettingsDialog().show((FragmentActivity) act);
                                }
                            } else {
                                ToastManager.getInstance().show(crmLoginResponse.errMsg);
                            }
                        } else {
                            crmLoginResult.postValue(crmLoginResponse);
                        }
                    }
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        RetrofitManager.get().cancelRequestByTag("CrmViewModule");
    }
}
