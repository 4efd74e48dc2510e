/*
 * Builds the three tab fragments once, then routes every screen change through the
 * navigation-target LiveData. onCreate, back presses and image clicks post a string, and onChanged
 * passes it to handleAction, which switches fragments, finishes the activity with a result code,
 * or opens another page. currentTab holds the shown fragment's tag and decides what back and
 * forget-password do. Third-party login presenters are created on the first click and post their
 * LoginSuccess to the same view model, which observes that LiveData itself. onResume also replays
 * a login cached under "other_login".
 */
package com.dalrevex.dj.sign.login;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.sina.weibo.sdk.WbSdk;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.common_api.pool.cache.CacheManager;
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl;
import com.dalrevex.dj.business_api.room.entity.DjTempActivitiesInfo;
import com.dalrevex.dj.business_api.stat.StatAgent;
import com.dalrevex.dj.business_api.temp_activities.TempActivitiesManager;
import com.dalrevex.dj.business_api.utils.ThreadDispatcher;
import com.dalrevex.dj.business_api.view.loading.LoadingManager;
import com.dalrevex.dj.business_api.view.toast.ToastManager;
import com.dalrevex.dj.sign.activity.SignActivity;
import com.dalrevex.dj.sign.fragment.CrmSignFragment;
import com.dalrevex.dj.sign.fragment.MobileSignFragment;
import com.dalrevex.dj.sign.fragment.NormalSignFragment;
import com.dalrevex.dj.sign.login2.CaptchaLoader;
import com.dalrevex.dj.sign.message.LoginSuccess;
import com.dalrevex.dj.sign.viewmodel.LoginSuccessViewModel;
import com.dalrevex.sign_module.R;
import com.dalrevex.sign_module.binding.SignDialogBinding;

import java.util.Objects;

/**
 * Drives the sign-in screen. Navigation-target strings from LoginSuccessViewModel pick a tab fragment or
 * finish the activity, and the image clicks start third-party logins.
 */
public class SignPresenter extends AbstractPresenterImpl implements Observer<String> {

    private SignDialogBinding binding;

    private SignActivity signActivity;

    private LoginSuccessViewModel viewModel;

    /**
     * Tag of the visible fragment; it is empty until the first switch, and none of the fragments
     * added in onCreate carries the empty tag.
     */
    private String currentTab = "";

    /**
     * This and the two presenters below are created on the first matching click and reused, so
     * each registers its LiveData observer only once.
     */
    private WeChatLoginPresenter weChatLogin;

    private QqLoginPresenter qqLogin;

    private WeiboLoginPresenter weiboLogin;

    public SignPresenter(@NonNull FragmentActivity activity, ViewDataBinding dataBinding) {
        super(activity);
        binding = (SignDialogBinding) dataBinding;
        signActivity = (SignActivity) activity;
        viewModel = ViewModelProviders.of(activity).get(LoginSuccessViewModel.class);

        viewModel.getNavigationTarget().observe(activity, this);

        // The view model is its own observer here, so LoginSuccess values posted by the platform
        // presenters and by restoreOtherLoginResult are handled inside it, not in this presenter.
        viewModel.getLoginSuccess().observe(activity, viewModel);

        // Bound to the activity lifecycle, so banner updates stop once it is destroyed.
        TempActivitiesManager.getTempActivitiesInfoLiveData().observe(signActivity, this::showTempActivity);
    }

    private void showTempActivity(DjTempActivitiesInfo info) {
        if (info == null) {
            return;
        }

        // Only a display value of "1" shows the banner and loads its icon with Glide; any other
        // value, including null, hides it, while a null info object returned earlier and left
        // visibility unchanged.
        if (Objects.equals(info.getDisplay(), "1")) {
            binding.ruleImage.setVisibility(View.VISIBLE);
            Glide.with(signActivity)
                    .load(info.getIcon_url())
                    .into(binding.ruleImage);
        } else {
            binding.ruleImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate() {
        FragmentManager fm = signActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        CrmSignFragment crmFragment = new CrmSignFragment();
        MobileSignFragment mobileFragment = new MobileSignFragment();
        NormalSignFragment normalFragment = new NormalSignFragment();
        // All three fragments are added hidden in one transaction, so later switches only toggle
        // visibility and each fragment keeps its state.
        ft.add(binding.contentLayout.getId(), normalFragment, "normal");
        ft.hide(normalFragment);
        ft.add(binding.contentLayout.getId(), crmFragment, "crm");
        ft.hide(crmFragment);
        ft.add(binding.contentLayout.getId(), mobileFragment, "mobile");
        ft.hide(mobileFragment);
        // commitAllowingStateLoss avoids the exception a plain commit throws after the state has
        // been saved, at the cost of losing this transaction if the state is restored.
        ft.commitAllowingStateLoss();

        // Posting instead of calling switchFragment directly sends the first tab through the same
        // onChanged path as every later one.
        viewModel.getNavigationTarget().postValue("normal");
    }

    public void onBackPressed() {
        // The crm tab backs out to the normal tab; from any other tab the activity closes with
        // result 4105, the same code the help image's close path sets.
        if (currentTab.equals("crm")) {
            viewModel.getNavigationTarget().postValue("normal");
        } else {
            signActivity.setResult(4105);
            signActivity.finish();
        }
    }

    @Override
    public void onResume() {
        // Once this page is back on top, hide the loading dialog and pick up a cached third-party login
        ThreadDispatcher.newInstance().newDelayedRunner()
                .setReadiness(this::isSignActivityVisible)
                .setDelay(50)
                .run(LoadingManager::dismiss);
        // The cached login is replayed only when the sign activity is the top activity, or when
        // the stack reports no top activity at all.
        ThreadDispatcher.newInstance().newDelayedRunner()
                .setReadiness(this::isSignActivityOnTop)
                .setDelay(200)
                .run(this::restoreOtherLoginResult);
    }

    private boolean isSignActivityVisible() {
        // Compares class names rather than instances, so any SignActivity on top counts; a null
        // top activity also counts as visible.
        Activity topActivity = ActivityStack.getTopActivity();
        if (topActivity == null) {
            return true;
        }
        return topActivity.getClass().getName().equals(signActivity.getClass().getName());
    }

    private boolean isSignActivityOnTop() {
        // Same test as isSignActivityVisible: a null top, or a top activity of the same class,
        // returns true.
        Activity topActivity = ActivityStack.getTopActivity();
        if (topActivity == null) {
            return true;
        }
        return topActivity.getClass().getName().equals(signActivity.getClass().getName());
    }

    private void restoreOtherLoginResult() {
        LoginSuccess login = (LoginSuccess) CacheManager.getInstance().get("other_login");
        if (login != null) {
            // Removed before posting, so the cached login is replayed at most once even if
            // onResume runs again.
            CacheManager.getInstance().remove("other_login");
            viewModel.getLoginSuccess().postValue(login);
        }
    }

    private void switchFragment(String tag) {
        FragmentManager fm = signActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Looks up the outgoing fragment by the old tag; on the first switch the tag is empty, no
        // fragment matches, and nothing is hidden.
        Fragment cur = fm.findFragmentByTag(currentTab);
        if (cur != null) {
            ft.hide(cur);
        }
        Fragment select = fm.findFragmentByTag(tag);
        if (select != null) {
            ft.show(select);
        }
        ft.commitAllowingStateLoss();
        // Updated even when no fragment matches, so an unknown tag hides the current fragment,
        // shows none, and still becomes currentTab.
        currentTab = tag;
    }

    public void handleAction(String type) {
        switch (type) {
            case "normal":
                switchFragment(type);
                break;
            case "crm":
                switchFragment(type);
                break;
            case "mobile":
                switchFragment(type);
                break;
            case "main":
                // Result 4104 is set only for the "main" target; the close paths set 4105.
                signActivity.setResult(4104);
                signActivity.finish();
                break;
            case "forget_password":
                // The mobile tab, or any other tag, ignores the forget-password action.
                if (currentTab.equals("normal")) {
                    ARouter.getInstance().build("/sign/forget").navigation(signActivity);
                } else if (currentTab.equals("crm")) {
                    ToastManager.getInstance().show(R.string.sign_forget_password_click_crm);
                }
                break;
            case "registered":
                ARouter.getInstance().build("/sign/Registered").navigation(signActivity);
                StatAgent.Companion.report(signActivity, "注册");
                break;
            case "protocol":
                ARouter.getInstance().build("/setting/protocol").navigation(signActivity);
                StatAgent.Companion.report(signActivity, "用户使用协议");
                break;
            case "privacy":
                ARouter.getInstance().build("/setting/privacy").navigation(signActivity);
                StatAgent.Companion.report(signActivity, "隐私政策");
                break;
            // Unlisted targets fall through to switchFragment, the same as the three tab tags.
            default:
                switchFragment(type);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == binding.signImage) {
            // Each platform button first checks that its app is installed, and shows a toast
            // instead of starting a login when it is not.
            IWXAPI wxapi = WXAPIFactory.createWXAPI(signActivity, "YOUR_WECHAT_APP_ID", true);
            if (!wxapi.isWXAppInstalled()) {
                ToastManager.getInstance().show("未安装微信");
                return;
            }

            if (weChatLogin == null) {
                weChatLogin = new WeChatLoginPresenter(signActivity);
            }
            weChatLogin.loginWithWeChat();
        } else if (view == binding.shareImage) {
            Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", signActivity);
            if (!mTencent.isSupportSSOLogin(signActivity)) {
                ToastManager.getInstance().show("未安装QQ");
                return;
            }

            if (qqLogin == null) {
                qqLogin = new QqLoginPresenter(signActivity);
            }
            qqLogin.loginWithQQ();
        } else if (view == binding.copyImage) {
            if (!WbSdk.isWbInstall(signActivity)) {
                ToastManager.getInstance().show("未安装微博");
                return;
            }

            if (weiboLogin == null) {
                weiboLogin = new WeiboLoginPresenter(signActivity);
            }
            weiboLogin.loginWithWeibo();
        } else if (view == binding.backImage) {
            viewModel.getNavigationTarget().postValue("crm");
        } else if (view == binding.helpImage) {
            // Mirrors onBackPressed, with a stat report added before closing.
            if (currentTab.equals("crm")) {
                viewModel.getNavigationTarget().postValue("normal");
            } else {
                StatAgent.Companion.report(signActivity, "登录页_关闭");
                signActivity.setResult(4105);
                signActivity.finish();
            }
        } else if (view == binding.ruleImage) {
            TempActivitiesManager.openTempActivitiesPage(signActivity, signActivity.getString(R.string.sign_name));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the navigation observer and the view references, and clears the captcha loader's
        // callback.
        viewModel.getNavigationTarget().removeObservers(signActivity);
        signActivity = null;
        binding = null;
        CaptchaLoader.getInstance().clearCallback();
    }

    @Override
    public void onChanged(String action) {
        handleAction(action);
    }
}
