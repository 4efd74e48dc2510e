/*
 * Drives a phone-number sign-up form: it checks the input fields as they change, enables the
 * submit action, sends requests through a shared view model and reacts to their results.
 * Text-change and focus callbacks feed the check methods, which set validity flags and
 * clear-button visibility on the bound FragmentMessage, and every path ends in updateLoginButton.
 * Clicks start requests through CodeLoginViewModel after showing a loading indicator. Results come
 * back through the observed messageLiveData into handleLoginResult, which hides the loader and may
 * show a captcha, cache a login, start the resend countdown or open a dialog.
 */
package com.dalrevex.dj.sign.login

import android.os.Build
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrevex.base.NetworkUtils
import com.dalrevex.base.callback.ViewEventListener
import com.dalrevex.base.text.getTextString
import com.dalrevex.base.text.setTextChangedCallback
import com.dalrevex.base.text.setTextString
import com.dalrevex.base.timer.CountDownHelper
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.business_api.view.loading.LoadingManager
import com.dalrevex.dj.sign.dialog.HasAccountDialog
import com.dalrevex.dj.sign.login2.CaptchaLoader
import com.dalrevex.dj.sign.message.FragmentMessage
import com.dalrevex.dj.sign.message.LoginSuccess
import com.dalrevex.dj.sign.message.UserCenterMessage
import com.dalrevex.dj.sign.viewmodel.CodeLoginViewModel
import com.dalrevex.sign_module.R
import com.dalrevex.sign_module.binding.FragmentMessageBinding

class RegisterPresenter(mActivity: FragmentActivity, binding: ViewDataBinding) : AbstractPresenterImpl(mActivity), View.OnFocusChangeListener, Observer<Any>, ViewEventListener, HasAccountDialog.ToLoginListener {
    /**
     * Assigned in the init block, which runs after the initializers of the fields declared above
     * it.
     */
    private val activity: FragmentActivity
    private val binding: FragmentMessageBinding
    private val viewModel: CodeLoginViewModel

    /**
     * 输入框监听到的数据
     */
    private val message: FragmentMessage
    private var captchaDialog: HasAccountDialog? = null
    private val timer: CountDownHelper
    /**
     * Per-field validity flags written by the check methods and combined in updateLoginButton.
     * captchaValid starts true, so the captcha does not block submission until a result asks for
     * one.
     */
    private var mobileValid = false
    private var verificationValid = false
    private var captchaValid = true
    private var passwordValid = false
    private var agreementChecked = false
    /**
     * Branches are tested in a fixed order, so a result with isShowCaptcha set is handled as a
     * captcha request even if other flags are set. The loader is dismissed first on every outcome.
     */
    fun handleLoginResult(message: UserCenterMessage) {
        LoadingManager.dismiss()
        if (message.isShowCaptcha) {
            // 显示验证码
            checkCaptcha(
                binding.mEditVerView.getTextString(),
                true
            )
            this.message.setLayoutThreeVisible(View.VISIBLE)
            this.message.setVerSrcBitmap(message.bitmap)
            updateLoginButton()
        } else if (message.isSuccess) {
            // 登录成功
            val userTokenInfo = message.userTokenInfo
            val loginSuccess = LoginSuccess()
            loginSuccess.account = userTokenInfo.account
            loginSuccess.userTokenInfo = userTokenInfo
            loginSuccess.optUserType = "0"
            loginSuccess.from = "mobile"
            // Stores the login under the "other_login" key before finishing, so the result is kept
            // after this screen closes.
            CacheManager.getInstance().putValue("other_login", loginSuccess)
            activity.finish()
        } else if (message.isSendSuccess) {
            // 发送验证码成功
            ToastManager.getInstance().show(R.string.sign_send_sms_success)
            startCountdown()
        } else if (message.isHasAccount) {
            // Creates the dialog once and reuses it; its listener is this presenter, so confirming
            // in it calls onToLogin.
            if (captchaDialog == null) {
                captchaDialog = HasAccountDialog()
                captchaDialog?.setListener(this)
            }
            val combinationCode =
                binding.mCountryCodeView.getTextString() + binding.mEditMobileView.getTextString()
            captchaDialog?.setPhoneNumber(combinationCode)
            captchaDialog?.show(activity)
        } else {
            // Any result with none of the flags set is shown as an error toast.
            ToastManager.getInstance().show(message.errorMsg)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Turns off autofill for the mobile field on API 26 and later, where the
        // importantForAutofill property exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.mEditMobileView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }
        // All four fields report text changes to onEvent2 and focus changes to onFocusChange on
        // this presenter.
        binding.mEditMobileView.setTextChangedCallback(this)
        binding.mEditMobileView.onFocusChangeListener = this
        binding.mEditVerificationView.setTextChangedCallback(this)
        binding.mEditVerificationView.onFocusChangeListener = this
        binding.mEditVerView.setTextChangedCallback(this)
        binding.mEditVerView.onFocusChangeListener = this
        binding.mEditPassWordView.setTextChangedCallback(this)
        binding.mEditPassWordView.onFocusChangeListener = this
        message.verCodeText = activity.getString(R.string.sign_get_vercode)
        message.setSrcId(R.drawable.sign_hide)
        // Binds message to the layout, so later changes to its properties drive visibility, text
        // and enabled state.
        binding.message = message
        message.isVerCodeEnable = true
    }

    /**
     * Text-change callback; passes hasFocus as true, so a non-empty field being edited shows its
     * clear button.
     */
    override fun onEvent2(v: View, text: String) {
        if (v === binding.mEditMobileView) {
            checkMobile(text, true)
        } else if (v === binding.mEditVerificationView) {
            checkVerification(text, true)
        } else if (v === binding.mEditVerView) {
            checkCaptcha(text, true)
        } else if (v === binding.mEditPassWordView) {
            checkPassword(text, true)
        }
        updateLoginButton()
    }

    /**
     * On focus loss the check runs with hasFocus false, which hides that field's clear button but
     * still updates its validity flag.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v === binding.mEditMobileView) {
            checkMobile(binding.mEditMobileView.getTextString(), hasFocus)
        } else if (v === binding.mEditVerificationView) {
            checkVerification(binding.mEditVerificationView.getTextString(), hasFocus)
        } else if (v === binding.mEditVerView) {
            checkCaptcha(binding.mEditVerView.getTextString(), hasFocus)
        } else if (v === binding.mEditPassWordView) {
            checkPassword(binding.mEditPassWordView.getTextString(), hasFocus)
        }
        updateLoginButton()
    }

    override fun onClick(v: View) {
        // Each branch compares the clicked view by identity with one binding view; a view that
        // matches none is ignored.
        if (v === binding.showPasswordView) {
            activity.finish()
        } else if (v === binding.clearVerCodeView) {
            // Empties all four inputs (the captcha only while its row is visible) and then loads a
            // new captcha.
            binding.mEditMobileView.setTextString("")
            binding.mEditVerificationView.setTextString("")
            if (message.layoutThreeVisible == View.VISIBLE) {
                binding.mEditVerView.setTextString("")
            }
            binding.mEditPassWordView.setTextString("")
            CaptchaLoader.getInstance().loadCaptchaForActivity()
        } else if (v === binding.passwordEyeView) {
            binding.mEditVerificationView.setTextString("")
        } else if (v === binding.verCodeButton) {
            if (!mobileValid) {
                ToastManager.getInstance().show("请输入正确的手机号")
                return
            }
            if (!captchaValid) {
                ToastManager.getInstance().show("请输入图形验证码")
                return
            }
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastManager.getInstance().show("网络异常")
                return
            }
            // loginWithCode gets the country code and mobile text joined into one string.
            val qihooId =
                binding.mCountryCodeView.getTextString() + binding.mEditMobileView.getTextString()
            val captcha = binding.mEditVerView.getTextString()
            LoadingManager.show()
            viewModel.loginWithCode(activity, qihooId, captcha)
        } else if (v === binding.smsModeText) {
            ARouter.getInstance().build("/setting/protocol").navigation(activity)
            StatAgent.report(activity, "用户使用协议")
        } else if (v === binding.passwordModeText) {
            // 隐私政策
            ARouter.getInstance().build("/setting/privacy").navigation(activity)
            StatAgent.report(activity, "隐私政策")
        } else if (v === binding.clearAccountView) {
            binding.mEditVerView.setTextString("")
        } else if (v === binding.verCodeImage) {
            CaptchaLoader.getInstance().loadCaptchaForActivity()
        } else if (v === binding.clearPasswordView) {
            binding.mEditPassWordView.setTextString("")
        } else if (v === binding.clearMobileView) {
            // Toggles password masking: a shown password gets masked with the sign_hide icon, a
            // masked one gets shown with sign_show, and the flag is flipped after.
            if (message.isPasswordShow) {
                binding.mEditPassWordView.transformationMethod = PasswordTransformationMethod.getInstance()
                message.setSrcId(R.drawable.sign_hide)
            } else {
                binding.mEditPassWordView.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                message.setSrcId(R.drawable.sign_show)
            }
            // Puts the cursor back at the end of the text after the transformation method is
            // swapped.
            binding.mEditPassWordView.setSelection(
                binding.mEditPassWordView.getTextString().length
            )
            message.isPasswordShow = !message.isPasswordShow
            updateLoginButton()
        } else if (v === binding.protocolText) {
            activity.finish()
        } else if (v === binding.loginButton) {
            // Only network availability is checked here; field validity is not re-checked in this
            // branch.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastManager.getInstance().show("网络异常")
                return
            }
            // Unlike loginWithCode, sendLoginSms receives the country code and the number as separate
            // arguments.
            val combinationCode = binding.mCountryCodeView.getTextString()
            val qihooId = binding.mEditMobileView.getTextString()
            val captcha = binding.mEditVerificationView.getTextString()
            val password = binding.mEditPassWordView.getTextString()
            LoadingManager.show()
            viewModel.sendLoginSms(activity, combinationCode, qihooId, captcha, password)
            StatAgent.report(activity, "账号注册")
        }
    }

    /**
     * Only the agreement checkbox is handled; its state goes straight into agreementChecked.
     */
    override fun onCheckedChanged(button: View, isChecked: Boolean) {
        if (button === binding.protocolCheckBox) {
            agreementChecked = isChecked
            updateLoginButton()
        }
    }

    private fun checkMobile(mobile: String, hasFocus: Boolean) {
        // Only the length is tested: exactly 11 characters is valid, so 10 or 12 characters fail.
        mobileValid = mobile.length == MOBILE_LENGTH
        if (mobile.isNotEmpty() && hasFocus) {
            message.viewOneClearVisible = View.VISIBLE
        } else {
            message.viewOneClearVisible = View.GONE
        }
    }

    /**
     * 验证验证码
     */
    private fun checkVerification(verification: String, hasFocus: Boolean) {
        verificationValid = verification.isNotEmpty()
        if (verification.isNotEmpty() && hasFocus) {
            message.viewTwoClearVisible = View.VISIBLE
        } else {
            message.viewTwoClearVisible = View.GONE
        }
    }

    /**
     * 验证图形验证码
     */
    private fun checkCaptcha(captcha: String, hasFocus: Boolean) {
        // Any captcha of 4 or more characters counts as valid; 3 fails.
        captchaValid = captcha.length >= 4
        if (captcha.isNotEmpty() && hasFocus) {
            message.viewThreeClearVisible = View.VISIBLE
        } else {
            message.viewThreeClearVisible = View.GONE
        }
    }

    /**
     * 验证密码
     */
    private fun checkPassword(password: String, hasFocus: Boolean) {
        // Valid lengths are 8 to 20 inclusive: 7 characters fail, 8 and 20 pass, 21 fails.
        passwordValid = password.length > 7 && password.length <= 20
        if (password.isNotEmpty() && hasFocus) {
            // The password field shows or hides a whole layout rather than a single clear view
            // like the other fields.
            message.viewFourLayoutVisible = View.VISIBLE
        } else {
            message.viewFourLayoutVisible = View.GONE
        }
    }

    private fun updateLoginButton() {
        // Needs the mobile number, the SMS code, the captcha, the password and the agreement box
        // all to be valid at once.
        message.isCanLogin =
            mobileValid && verificationValid && agreementChecked && captchaValid && passwordValid
    }

    /**
     * The cast assumes the view model only posts UserCenterMessage; any other type would throw
     * ClassCastException.
     */
    override fun onChanged(o: Any) {
        handleLoginResult(o as UserCenterMessage)
    }

    /**
     * Runs the shared timer for COUNT_DOWN_TIME. Each tick keeps the code button disabled and
     * shows the remaining count. Finishing re-enables the button and restores the original label.
     */
    private fun startCountdown() {
        timer
            .setDuration(COUNT_DOWN_TIME)
            .start(object : CountDownHelper.Callback {
                override fun onTick(time: Int, countDownHelper: CountDownHelper) {
                    message.isVerCodeEnable = false
                    message.setCanChangeVerCodeEnable(false)
                    message.verCodeText = "重新发送(" + time + ")"
                }

                override fun onFinish(countDownHelper: CountDownHelper) {
                    message.setCanChangeVerCodeEnable(true)
                    message.isVerCodeEnable = true
                    message.verCodeText = activity.getString(R.string.sign_get_vercode)
                    updateLoginButton()
                }
            })
    }

    override fun onToLogin() {
        activity.finish()
    }

    /**
     * Cancels the countdown so its callbacks stop updating message once the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timer.cancel()
    }

    companion object {
        private const val MOBILE_LENGTH = 11
        private const val COUNT_DOWN_TIME = 120
    }

    init {
        activity = mActivity
        this.binding = binding as FragmentMessageBinding
        // The view model is scoped to the activity, so other users of the same activity share its
        // instance and its messageLiveData.
        viewModel = ViewModelProviders.of(activity).get(
            CodeLoginViewModel::class.java
        )
        message = FragmentMessage()
        timer = CountDownHelper.create()
        captchaValid = true
        // Observing with the activity as lifecycle owner delivers results to onChanged only while
        // the activity is active and stops at its destruction.
        viewModel.messageLiveData.observe(activity, this)
    }
}
