/*
 * Runs a QQ login and turns its outcome into the next screen. loginWithQQ shows a loading
 * indicator and asks QqLoginViewModel to log in, and the result comes back as an OtherLoginMessage
 * through that view model's LiveData into onChanged. A successful login becomes a LoginSuccess
 * posted to the activity-scoped LoginSuccessViewModel. An incomplete profile sends the user to
 * mobile binding, and any other outcome shows the message's error text.
 */
package com.dalrevex.dj.sign.login;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalrevex.common_api.pool.cache.CacheManager;
import com.dalrevex.dj.business_api.stat.StatAgent;
import com.dalrevex.dj.business_api.view.loading.LoadingManager;
import com.dalrevex.dj.business_api.view.toast.ToastManager;
import com.dalrevex.dj.sign.message.LoginSuccess;
import com.dalrevex.dj.sign.message.OtherLoginMessage;
import com.dalrevex.dj.sign.viewmodel.LoginSuccessViewModel;
import com.dalrevex.dj.sign.viewmodel.QqLoginViewModel;

public class QqLoginPresenter implements Observer<OtherLoginMessage> {

    private QqLoginViewModel viewModel;

    private LoginSuccessViewModel userViewModel;

    private FragmentActivity activity;

    /**
     * Both view models are scoped to the activity, so LoginSuccessViewModel is the instance
     * SignPresenter also observes, and results arrive only while the activity is active.
     */
    public QqLoginPresenter(FragmentActivity fragmentActivity) {
        activity = fragmentActivity;
        viewModel = ViewModelProviders.of(fragmentActivity).get(QqLoginViewModel.class);
        userViewModel = ViewModelProviders.of(fragmentActivity).get(LoginSuccessViewModel.class);
        // Each new instance adds another observer, which is why SignPresenter builds one lazily
        // and reuses it; a second instance would handle every result twice.
        viewModel.getMessageLiveData().observe(fragmentActivity, this);
    }

    public void loginWithQQ() {
        // The indicator stays up until handleLoginMessage dismisses it when the result arrives.
        LoadingManager.show();
        viewModel.loginWithQq(activity);
        StatAgent.Companion.report(activity, "三方登录--QQ");
    }

    public void handleLoginMessage(OtherLoginMessage msg) {
        // Dismissed first because every branch below ends the wait.
        LoadingManager.dismiss();
        // Success is tested before isNeedCompleteInfo, so a message with both flags set is treated
        // as a completed login.
        if (msg.isLoginSuccess) {
            com.qihoo360.accounts.api.request.model.UserTokenInfo userTokenInfo = msg.userTokenInfo;
            LoginSuccess login = new LoginSuccess();
            login.setAccount(userTokenInfo.account);
            login.setUserTokenInfo(userTokenInfo);
            login.setOptUserType("0");
            login.setFrom(msg.platformName);
            // postValue delivers on the main thread; if several values are posted before it runs,
            // observers see only the last one.
            userViewModel.getLoginSuccess().postValue(login);
        } else if (msg.isNeedCompleteInfo) {
            // Keep the third-party credentials so the mobile binding page can finish the login
            CacheManager.getInstance().putString("accessToken", msg.accessToken);
            CacheManager.getInstance().putString("openId", msg.openId);
            CacheManager.getInstance().putString("platformName", msg.platformName);
            ARouter.getInstance().build("/sign/bind_mobile").navigation(activity);
        } else {
            ToastManager.getInstance().show(msg.errorMsg, activity);
        }
    }

    @Override
    public void onChanged(OtherLoginMessage otherLoginMessage) {
        handleLoginMessage(otherLoginMessage);
    }
}
