/*
 * Drives a password login form with account, password and captcha fields, and follows the login
 * request through to a navigation or error result. Text, focus and checkbox callbacks update four
 * flags and the visibility fields of a shared FragmentMessage, and updateLoginButton combines the
 * flags into isCanLogin. A login click sends the field values to PasswordLoginViewModel, and the
 * reply comes back through an observer. That reply either reveals the captcha, saves the account
 * and posts a LoginSuccess, or shows an error. The observer is registered in init and removed in
 * onDestroyView, and onCreateView must bind viewState before the callbacks change it.
 */
package com.dalrevex.dj.sign.login

import android.os.Build
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dalrevex.base.NetworkUtils
import com.dalrevex.base.callback.ViewEventListener
import com.dalrevex.base.text.getTextString
import com.dalrevex.base.text.setTextChangedCallback
import com.dalrevex.base.text.setTextString
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.business_api.view.loading.LoadingManager
import com.dalrevex.dj.sign.fragment.NormalSignFragment
import com.dalrevex.dj.sign.login2.CaptchaLoader
import com.dalrevex.dj.sign.message.FragmentMessage
import com.dalrevex.dj.sign.message.LoginSuccess
import com.dalrevex.dj.sign.message.UserCenterMessage
import com.dalrevex.dj.sign.viewmodel.LoginSuccessViewModel
import com.dalrevex.dj.sign.viewmodel.PasswordLoginViewModel
import com.dalrevex.sign_module.R
import com.dalrevex.sign_module.binding.SignFragmentBinding

/**
 * 密码登录
 */
class AccountLoginPresenter(fragment: Fragment, binding: ViewDataBinding) :
    AbstractPresenterImpl(fragment), View.OnFocusChangeListener, ViewEventListener {

    /**
     * Casts without a check, so constructing this with any other fragment type throws
     * ClassCastException.
     */
    private val loginFragment: NormalSignFragment = fragment as NormalSignFragment
    /**
     * Holds the visibility flags, the eye icon id, the captcha bitmap and isCanLogin; onCreateView
     * binds it as the layout's message so changes here reach the views.
     */
    private val viewState = FragmentMessage()
    /**
     * Casts without a check, just like the fragment above.
     */
    private val viewBinding: SignFragmentBinding = binding as SignFragmentBinding

    // 页面导航
    private val navViewModel: LoginSuccessViewModel

    // 登录
    private val loginViewModel: PasswordLoginViewModel

    // 登录结果回调
    private val userCenterObserver = Observer<UserCenterMessage> {
        // Every message that loginViewModel emits goes through handleUserCenterMessage.
        handleUserCenterMessage(it)
    }

    // 登录按钮的启用条件
    private var accountFilled = false
    private var passwordFilled = false
    private var agreed = false
    /**
     * Set to true in init, so a captcha the user has not touched does not block login; once typed,
     * only an exact length of 4 passes.
     */
    private var verCodeValid = false

    init {

        // Both view models are scoped to the activity, so other screens in that activity share
        // them; the !! throws if the fragment is not attached yet.
        navViewModel = ViewModelProviders.of(fragment.activity!!)[LoginSuccessViewModel::class.java]
        loginViewModel = ViewModelProviders.of(fragment.activity!!)[PasswordLoginViewModel::class.java]


        // 初始化为true
        verCodeValid = true

        // Uses the fragment as the lifecycle owner, and onDestroyView also removes the observer
        // explicitly.
        loginViewModel.messageLiveData.observe(fragment, userCenterObserver)
    }

    override fun onCreateView() {
        super.onCreateView()
        // importantForAutofill only exists from API 26, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            viewBinding.mEditAccountView.importantForAutofill =
                View.IMPORTANT_FOR_AUTOFILL_NO
        }
        // This presenter is the text and focus listener for all three fields, and onEvent2 and
        // onFocusChange tell them apart by view identity.
        viewBinding.mEditAccountView.setTextChangedCallback(this)
        viewBinding.mEditAccountView.onFocusChangeListener = this
        viewBinding.mEditPassWordView.setTextChangedCallback(this)
        viewBinding.mEditPassWordView.onFocusChangeListener = this
        viewBinding.mEditVerView.setTextChangedCallback(this)
        viewBinding.mEditVerView.onFocusChangeListener = this
        // Starts with the hide icon, the same one the srcImageView toggle sets when it switches
        // back to masked input.
        viewState.srcId = R.drawable.sign_hide
        viewBinding.message = viewState

        // Runs after the binding is set, so the restored account updates the bound viewState.
        loadSavedAccount()
    }

    /**
     * 获取缓存保存的账号
     */
    private fun loadSavedAccount() {
        val cacheManager = CacheManager.getInstance()
        // The cache returns null when no account was saved, and that falls back to an empty field.
        val normalAccount = cacheManager["normal_account"] as String?
        viewBinding.mEditAccountView.setTextString(normalAccount ?: "")
        // Passes hasFocus as false so the clear icon stays hidden while accountFilled still
        // reflects the restored text.
        updateAccountState(normalAccount ?: "", false)
        viewBinding.mEditAccountView.setSelection(
            viewBinding.mEditAccountView.getTextString().length
        )
    }

    /**
     * On hide, wipes all three fields, restores the saved account and makes the captcha count as
     * valid again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            viewBinding.mEditAccountView.setTextString("")
            viewBinding.mEditPassWordView.setTextString("")
            viewBinding.mEditVerView.setTextString("")
            loadSavedAccount()
            verCodeValid = true
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * A text change implies focus, so the state updates run with hasFocus set to true.
     */
    override fun onEvent2(view: View, text: String) {
        if (view == viewBinding.mEditAccountView) {
            updateAccountState(text, true)
        } else if (view == viewBinding.mEditPassWordView) {
            updatePasswordState(text, true)
        } else if (view == viewBinding.mEditVerView) {
            updateVerCodeState(text, true)
        }
        updateLoginButton()
    }

    /**
     * Recomputes state from the field's current text, so leaving a field hides its clear icon or
     * layout.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (view == viewBinding.mEditAccountView) {
            updateAccountState(viewBinding.mEditAccountView.getTextString(), hasFocus)
        } else if (view == viewBinding.mEditPassWordView) {
            updatePasswordState(
                viewBinding.mEditPassWordView.getTextString(),
                hasFocus
            )
        } else if (view == viewBinding.mEditVerView) {
            updateVerCodeState(viewBinding.mEditVerView.getTextString(), hasFocus)
        }
        updateLoginButton()
    }

    /**
     * The agreement checkbox is the only source of the agreed flag.
     */
    override fun onCheckedChanged(view: View, isChecked: Boolean) {
        if (view == viewBinding.agreeCheckBox) {
            agreed = isChecked
            updateLoginButton()
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        if (view == viewBinding.loginButton) {
            // 普通登录
            if (!NetworkUtils.isNetworkAvailable(loginFragment.context)) {
                ToastManager.getInstance().show("网络异常")
                return
            }

            // handleUserCenterMessage dismisses this in its captcha and error branches, but its
            // success branch leaves it showing.
            LoadingManager.showWithMessage(loginFragment.getString(R.string.loading_text))

            val username = viewBinding.mEditAccountView.getTextString()
            val password = viewBinding.mEditPassWordView.getTextString()
            val captchaCode = viewBinding.mEditVerView.getTextString()
            // The result comes back asynchronously through messageLiveData to userCenterObserver.
            loginViewModel.loginWithPassword(
                loginFragment.context,
                username,
                password,
                captchaCode
            )
            StatAgent.report(loginFragment.context, "点睛账户登录")
        } else if (view == viewBinding.helpTextView) {
            // Navigation requests are posted as string keys on navViewModel; postValue hands them
            // to the main thread, so observers receive them after this click returns.
            navViewModel.navigationTarget.postValue("mobile")
        } else if (view == viewBinding.actionTextView) {
            // 忘记密码
            navViewModel.navigationTarget.postValue("forget_password")
        } else if (view == viewBinding.registerTextView) {
            navViewModel.navigationTarget.postValue("registered")
        } else if (view == viewBinding.sendCodeTextView) {
            navViewModel.navigationTarget.postValue("protocol")
        } else if (view == viewBinding.verTextView) {
            navViewModel.navigationTarget.postValue("privacy")
        } else if (view == viewBinding.clearAccountView) {
            // 清空
            viewBinding.mEditAccountView.setTextString("")
            viewBinding.mEditPassWordView.setTextString("")
            // Clears the captcha field only while the captcha layout is visible.
            if (viewState.layoutThreeVisible == View.VISIBLE) {
                viewBinding.mEditVerView.setTextString("")
            }

            // Clearing the account also requests a fresh captcha.
            CaptchaLoader.getInstance().loadCaptchaForActivity()
        } else if (view == viewBinding.actionImageView) {
            // 清空密码框
            viewBinding.mEditPassWordView.setTextString("")
        } else if (view == viewBinding.clearVerView) {
            // 清空图形用户验证
            viewBinding.mEditVerView.setTextString("")
        } else if (view == viewBinding.verImageView) {
            // 刷新图形验证码
            CaptchaLoader.getInstance().loadCaptchaForActivity()
        } else if (view == viewBinding.srcImageView) {
            // Picks the branch from the current state, and the flag flips afterwards on the
            // following line.
            if (viewState.isPasswordShow) {
                // 隐藏密码
                viewBinding.mEditPassWordView.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                viewState.srcId = R.drawable.sign_hide
            } else {
                // 显示密码
                viewBinding.mEditPassWordView.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                viewState.srcId = R.drawable.sign_show
            }
            // Moves the cursor back to the end of the password after its display changes.
            viewBinding.mEditPassWordView.setSelection(
                viewBinding.mEditPassWordView.getTextString().length
            )
            viewState.isPasswordShow = !viewState.isPasswordShow
            updateLoginButton()
        }
    }

    /**
     * 更新账号状态
     */
    private fun updateAccountState(username: String, hasFocus: Boolean) {
        // Only emptiness counts here: a single space makes the account filled.
        accountFilled = username.isNotEmpty()
        if (username.isNotEmpty() && hasFocus) {
            // 需要清空
            viewState.viewOneClearVisible = View.VISIBLE
        } else {
            viewState.viewOneClearVisible = View.GONE
        }
    }

    /**
     * 更新密码输入框状态
     */
    private fun updatePasswordState(password: String, hasFocus: Boolean) {
        passwordFilled = password.isNotEmpty()
        if (password.isNotEmpty() && hasFocus) {
            // 显示布局
            viewState.viewTwoLayoutVisible = View.VISIBLE
        } else {
            viewState.viewTwoLayoutVisible = View.GONE
        }
    }

    /**
     * 更新图形验证码状态
     */
    private fun updateVerCodeState(verCode: String, hasFocus: Boolean) {
        // Example: "12" gives false, "1234" gives true and "12345" gives false, while the clear
        // icon depends only on the text being non-empty.
        verCodeValid = verCode.length == 4
        if (verCode.isNotEmpty() && hasFocus) {
            // 显示布局
            viewState.viewThreeClearVisible = View.VISIBLE
        } else {
            viewState.viewThreeClearVisible = View.GONE
        }
    }

    /**
     * 登录按钮的状态
     */
    private fun updateLoginButton() {
        // Example: with account and password filled, the box checked and the captcha untouched
        // (verCodeValid still true), the result is true.
        viewState.isCanLogin = accountFilled && passwordFilled && agreed && verCodeValid
    }

    private fun handleUserCenterMessage(userCenterMessage: UserCenterMessage) {
        // The captcha check comes before success, so a message that asks for a captcha never
        // counts as a login.
        if (userCenterMessage.isShowCaptcha) {
            LoadingManager.dismiss()
            // 需要显示验证码
            updateVerCodeState(viewBinding.mEditVerView.getTextString(), true)
            viewState.layoutThreeVisible = View.VISIBLE
            viewState.verSrcBitmap = userCenterMessage.bitmap
            updateLoginButton()
        } else if (userCenterMessage.isSuccess) {
            val cacheManager = CacheManager.getInstance()
            // The account is saved only after a successful login, and loadSavedAccount reads it
            // back later.
            cacheManager.putString(
                "normal_account",
                viewBinding.mEditAccountView.getTextString()
            )
            val userTokenInfo = userCenterMessage.userTokenInfo
            val loginSuccess = LoginSuccess()
            loginSuccess.setUserTokenInfo(userTokenInfo)
            // This password path always tags the result with these two fixed values.
            loginSuccess.setOptUserType("0")
            loginSuccess.setFrom("normal")

            // Handing off to navViewModel completes the login here; the loading dialog is not
            // dismissed in this branch.
            navViewModel.loginSuccess.postValue(loginSuccess)
        } else {
            LoadingManager.dismiss()
            // Shows the error text from the message as is.
            ToastManager.getInstance().show(userCenterMessage.errorMsg)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches from the activity-scoped view model, which outlives this view.
        loginViewModel.messageLiveData.removeObserver(userCenterObserver)
    }
}
