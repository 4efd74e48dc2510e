/*
 * Turns a completed sign-in into stored account sessions and a navigation signal. A LoginSuccess
 * arrives through onChanged or handleLoginSuccess. CRM logins go straight to completeLogin. Other
 * logins first save the cookie and headers, then fetch the account detail, and ordinary accounts
 * also fetch a salt code. completeLogin builds DjLoginInfo entries from the CRM rows, the general
 * account or its sub-accounts, and sorts them. It applies the first entry's cookie, headers and
 * salt to the interceptors, caches all entries and posts "main". Both requests use the
 * "SignViewModule" tag, which onCleared cancels.
 */
package com.dalrevex.dj.sign.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.qihoo360.accounts.api.request.model.UserTokenInfo;
import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.common_api.retrofit.RetrofitManager;
import com.dalrevex.common_api.retrofit.adapter.ChxCall;
import com.dalrevex.common_api.retrofit.callback.ChxCallback;
import com.dalrevex.dj.business_api.net.interceptors.HeaderInterceptor;
import com.dalrevex.dj.business_api.net.interceptors.SignInterceptor;
import com.dalrevex.dj.business_api.room.entity.DjCookie;
import com.dalrevex.dj.business_api.room.entity.DjLoginInfo;
import com.dalrevex.dj.business_api.utils.AccountManager;
import com.dalrevex.dj.business_api.utils.CookieInterceptor;
import com.dalrevex.dj.business_api.view.dialog.DateSettingsDialog;
import com.dalrevex.dj.business_api.view.loading.LoadingManager;
import com.dalrevex.dj.business_api.view.toast.ToastManager;
import com.dalrevex.dj.sign.api.SaltCodeApi;
import com.dalrevex.dj.sign.api.UserDetailApi;
import com.dalrevex.dj.sign.message.LoginSuccess;
import com.dalrevex.dj.sign.response.CrmLoginResponse;
import com.dalrevex.dj.sign.response.GetGeneralResponse;
import com.dalrevex.dj.sign.response.SaltCodeResponse;
import com.dalrevex.dj.sign.login2.LoginUtils;
import com.dalrevex.sign_module.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

/**
 * Implements Observer so that it can be attached directly to a LiveData of LoginSuccess.
 */
public class LoginSuccessViewModel extends AndroidViewModel implements Observer<LoginSuccess> {

    /**
     * Receives "main" when handling ends. postValue is used because network callbacks set it.
     */
    private MutableLiveData<String> navigationTarget = new MutableLiveData<>();
    private MutableLiveData<LoginSuccess> loginSuccess = new MutableLiveData<>();

    public LoginSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getNavigationTarget() {
        return navigationTarget;
    }

    public MutableLiveData<LoginSuccess> getLoginSuccess() {
        return loginSuccess;
    }

    @Override
    public void onChanged(LoginSuccess loginSuccess) {
        handleLoginSuccess(loginSuccess);
    }

    /**
     * A null input is ignored. For sources other than CRM, the cookie and the operator id and type
     * are stored in the interceptors before requestGeneralLogin runs, so that state is in place
     * when the detail request is issued.
     */
    public void handleLoginSuccess(final LoginSuccess loginSuccess) {
        if (loginSuccess == null) {
            return;
        }
        // A CRM login already carries its account rows in getCrmLoginData, so no detail request is
        // made for it.
        if ("crm".equals(loginSuccess.getFrom())) {
            completeLogin(loginSuccess);
        } else {
            // 保存Cookie
            CookieInterceptor.getInstance().saveCookie(new DjCookie(loginSuccess.getQ(), loginSuccess.getT(), ""));
            // 保存用户类型和ID
            HeaderInterceptor.getInstance().setOptUserId(loginSuccess.getOptUserId());
            HeaderInterceptor.getInstance().setOptUserType(loginSuccess.getOptUserType());
            requestGeneralLogin(loginSuccess);
        }
    }

    private void requestGeneralLogin(final LoginSuccess loginSuccess) {
        RetrofitManager.get().create("SignViewModule", UserDetailApi.class)
                .getDetail()
                .enqueue(new ChxCallback<GetGeneralResponse>() {
                    @Override
                    public void start(String tag) {
                        LoadingManager.showWithMessage(getApplication().getString(R.string.loading_text));
                    }

                    @Override
                    public void response(ChxCall<GetGeneralResponse> call, Response<GetGeneralResponse> retrofitResponse) {
                        final GetGeneralResponse generalResponse = retrofitResponse.body();
                        // A missing body ends quietly: no entries are built and nothing is posted
                        // to navigationTarget.
                        if (generalResponse == null) {
                            return;
                        }
                        // An expired session still goes to completeLogin, with the user type the
                        // caller set. For example, with the default "", no branch adds entries, so
                        // the flow only saves the name and posts "main".
                        if (LoginUtils.isSessionExpired(generalResponse)) {
                            completeLogin(loginSuccess);
                            return;
                        }
                        if (generalResponse.isError) {
                            // Errno 10010 opens the date settings dialog, but only when the top
                            // activity is a FragmentActivity; otherwise nothing is shown.
                            if (generalResponse.errno == 10010) {
                                Activity activity = ActivityStack.getTopActivity();
                                if (activity instanceof FragmentActivity) {
                                    DateSettingsDialog dialog = new DateSettingsDialog();
                                    dialog.show((FragmentActivity) activity);
                                }
                            }
                            // 服务器返回用户名或密码错误
                            else if (generalResponse.errno == 20348) {
                                // This errno shows a "phone number not bound to an account"
                                // message for mobile logins and a wrong username or password
                                // message for every other source.
                                if ("mobile".equals(loginSuccess.getFrom())) {
                                    ToastManager.getInstance().show("暂未使用该手机号绑定点睛账户");
                                } else {
                                    ToastManager.getInstance().show("用户名或密码错误");
                                }
                            } else {
                                ToastManager.getInstance().show(generalResponse.errMsg);
                            }
                        } else {
                            GetGeneralResponse.Data data = generalResponse.data;
                            if (data == null) {
                                return;
                            }
                            // 将账户信息设置到loginSuccess中
                            loginSuccess.setGeneralLoginData(data);
                            // A puid of "1" sets type "4", and completeLogin then expands
                            // puid_list into one entry per sub-account. Any other puid sets type
                            // "0" and fetches the salt first, because the single general entry
                            // stores that salt.
                            if ("1".equals(data.puid)) {
                                loginSuccess.setOptUserType("4");
                                completeLogin(loginSuccess);
                            } else {
                                loginSuccess.setOptUserType("0");
                                requestSaltCode(loginSuccess);
                            }
                        }
                    }

                    @Override
                    protected void onResponse(ChxCall<GetGeneralResponse> call, Response<GetGeneralResponse> retrofitResponse) {

                    }
                });
    }

    /**
     * Nickname and avatar come from the token when there is one. Without a token, only the
     * nickname is set, and it comes from the account name.
     */
    private LoginUtils.LoginInfo buildAccountInfo(LoginSuccess loginSuccess) {
        UserTokenInfo userTokenInfo = loginSuccess.getUserTokenInfo();
        LoginUtils.LoginInfo info = new LoginUtils.LoginInfo();
        if (userTokenInfo != null) {
            info.nickname = userTokenInfo.nickname;
            info.headUrl = userTokenInfo.headPic;
        } else {
            info.nickname = loginSuccess.getAccount();
        }
        return info;
    }

    // 获取盐值
    private void requestSaltCode(final LoginSuccess loginSuccess) {
        // Uses the same tag as the detail request, so onCleared cancels it too. Only a successful
        // response reaches completeLogin; a null body or an error leaves navigationTarget
        // untouched.
        RetrofitManager.get().create("SignViewModule", SaltCodeApi.class)
                .getSaltCode()
                .enqueue(new ChxCallback<SaltCodeResponse>() {
                    @Override
                    public void start(String tag) {
                        LoadingManager.showWithMessage(getApplication().getString(R.string.loading_text));
                    }

                    @Override
                    public void response(ChxCall<SaltCodeResponse> call, Response<SaltCodeResponse> retrofitResponse) {
                        SaltCodeResponse response = retrofitResponse.body();
                        if (response == null) {
                            return;
                        }
                        if (response.isError) {
                            if (response.errno == 10010) {
                                Activity activity = ActivityStack.getTopActivity();
                                if (activity instanceof FragmentActivity) {
                                    DateSettingsDialog dialog = new DateSettingsDialog();
                                    dialog.show((FragmentActivity) activity);
                                }
                            } else {
                                ToastManager.getInstance().show(response.errMsg);
                            }
                        } else {
                            // The salt must be on loginSuccess before completeLogin runs, because
                            // addGeneralLoginInfo copies it from there.
                            loginSuccess.setSaltCode(response.data);
                            completeLogin(loginSuccess);
                        }
                    }

                    @Override
                    protected void onResponse(ChxCall<SaltCodeResponse> call, Response<SaltCodeResponse> retrofitResponse) {

                    }
                });
    }

    /**
     * A "crm" source adds one entry per CRM row, type "0" adds the single general entry, and type
     * "4" adds one entry per sub-account. The login name is saved in every case. With no entries,
     * the method posts "main" without touching the interceptors or the account cache.
     */
    private void completeLogin(LoginSuccess loginSuccess) {
        List<DjLoginInfo> infos = new ArrayList<>();
        // CRM登录信息
        if ("crm".equals(loginSuccess.getFrom())) {
            addCrmLoginInfos(loginSuccess, infos);
        }
        if ("0".equals(loginSuccess.getOptUserType())) {
            addGeneralLoginInfo(loginSuccess, infos);
        }
        // 子账户(puid_list)
        if ("4".equals(loginSuccess.getOptUserType())) {
            addSubAccountInfos(loginSuccess, infos);
        }
        // 保存用户名信息
        LoginUtils.saveLoginInfo(buildAccountInfo(loginSuccess));
        if (infos.size() == 0) {
            navigationTarget.postValue("main");
            return;
        }
        // 排序
        Collections.sort(infos);
        // 默认使用排序后的第一个账户
        DjLoginInfo loginInfo = infos.get(0);
        // This code assigns q and t only in addGeneralLoginInfo, so for CRM entries the cookie is
        // built from the entry's token together with whatever q and t DjLoginInfo already holds.
        CookieInterceptor.getInstance().saveCookie(new DjCookie(loginInfo.q, loginInfo.t, loginInfo.token));
        HeaderInterceptor.getInstance().setOptUserId(loginInfo.advisor_id);
        HeaderInterceptor.getInstance().setOptUserType(loginInfo.accountType);
        SignInterceptor.getInstance().saveSaltCode(loginInfo.saltCode);
        //多账户缓存
        AccountManager.saveLoginInfos(infos);
        // 跳转
        navigationTarget.postValue("main");
    }

    /**
     * getCrmLoginData never returns null, so an absent row list yields no entries. Each entry uses
     * the login account as both accountName and crmAccount, and the row's own advisor id, salt and
     * token.
     */
    private void addCrmLoginInfos(LoginSuccess loginSuccess, List<DjLoginInfo> infos) {
        for (CrmLoginResponse.CrmLoginData crmLoginData : loginSuccess.getCrmLoginData()) {
            DjLoginInfo info = new DjLoginInfo();
            info.id = crmLoginData.id;
            info.type = loginSuccess.getFrom();
            // crm登录账号
            info.accountName = loginSuccess.getAccount();
            info.user_name = crmLoginData.user_name;
            info.area_id = crmLoginData.area_id;
            info.company_name = crmLoginData.company_name;
            info.advisor_id = crmLoginData.getAdvisor_id();
            info.saltCode = crmLoginData.getSaltCode();
            info.token = crmLoginData.getToken();
            info.accountType = loginSuccess.getOptUserType();
            info.crm_role_id = crmLoginData.crm_role_id;
            info.crm_role_name = crmLoginData.crm_role_name;
            info.crmAccount = loginSuccess.getAccount();
            infos.add(info);
        }
    }

    /**
     * Missing general data adds nothing. q, t, the advisor id, the salt and the type come from the
     * LoginSuccess, and the rest comes from the data. This lets addSubAccountInfos vary the
     * per-account parts by passing modified copies.
     */
    private void addGeneralLoginInfo(LoginSuccess loginSuccess, List<DjLoginInfo> infos) {
        GetGeneralResponse.Data generalLoginData = loginSuccess.getGeneralLoginData();
        if (generalLoginData == null) {
            return;
        }
        DjLoginInfo info = new DjLoginInfo();
        info.id = generalLoginData.id;
        info.type = loginSuccess.getFrom();
        info.accountName = loginSuccess.getAccount();
        info.user_name = generalLoginData.user_name;
        info.area_id = generalLoginData.area_id;
        info.q = loginSuccess.getQ();
        info.t = loginSuccess.getT();
        info.token = generalLoginData.getToken();
        info.saltCode = loginSuccess.getSaltCode();
        info.advisor_id = loginSuccess.getOptUserId();
        info.accountType = loginSuccess.getOptUserType();
        info.allowDomain = generalLoginData.allowDomain;
        info.balance = generalLoginData.balance;
        info.company_address = generalLoginData.company_address;
        info.company_name = generalLoginData.company_name;
        info.day_quota = generalLoginData.day_quota;
        info.email = generalLoginData.email;
        info.goods_package_test_user = generalLoginData.goods_package_test_user;
        info.match_test_user = generalLoginData.match_test_user;
        info.morrow_quota_mv = generalLoginData.morrow_quota_mv;
        info.mv_quota = generalLoginData.mv_quota;
        info.puid = generalLoginData.puid;
        info.quota_app = generalLoginData.quota_app;
        info.quota_dianjing = generalLoginData.quota_dianjing;
        info.status = generalLoginData.status;
        info.status_app = generalLoginData.status_app;
        info.status_dianjing = generalLoginData.status_dianjing;
        info.status_show = generalLoginData.status_show;
        info.user_industry = generalLoginData.user_industry;
        infos.add(info);
    }

    /**
     * The parent account gets no entry of its own; for example, a puid_list of three items yields
     * three entries. Each entry keeps the parent's other data fields, and the shared token's q, t
     * and qid.
     */
    private void addSubAccountInfos(LoginSuccess loginSuccess, List<DjLoginInfo> infos) {
        GetGeneralResponse.Data generalLoginData = loginSuccess.getGeneralLoginData();
        if (generalLoginData == null) {
            return;
        }
        // 获取全部子账户
        ArrayList<GetGeneralResponse.PuidBean> puid_list = generalLoginData.puid_list;
        if (puid_list == null || puid_list.size() == 0) {
            return;
        }
        for (GetGeneralResponse.PuidBean puidBean : puid_list) {
            try {
                // 逐个子账户进行添加
                GetGeneralResponse.Data data = generalLoginData.clone();
                // Setting the account, salt and data on this copy leaves the caller's LoginSuccess
                // unchanged, because the setters replace fields rather than mutate shared objects.
                LoginSuccess loginSuccess1 = loginSuccess.clone();
                // 只更新不同的字段
                data.id = puidBean.id;
                data.area_id = puidBean.area_id;
                data.token = puidBean.token;
                data.user_name = puidBean.user_name;
                data.company_name = puidBean.company_name;
                // Every sub-account entry takes the parent's user_name as its account name, while
                // user_name inside the data becomes the sub-account's own name.
                loginSuccess1.setAccount(generalLoginData.user_name);
                loginSuccess1.setSaltCode(puidBean.saltCode);
                loginSuccess1.setGeneralLoginData(data);
                addGeneralLoginInfo(loginSuccess1, infos);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels pending requests tagged "SignViewModule", which covers both the detail request
        // and the salt request.
        RetrofitManager.get().cancelRequestByTag("SignViewModule");
    }
}
