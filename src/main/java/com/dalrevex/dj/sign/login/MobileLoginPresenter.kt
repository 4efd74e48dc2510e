/*
 * Runs a mobile-number and SMS-code login screen hosted by BindMobileActivity. Text and focus
 * callbacks from three edit fields update validity flags and clear-icon visibility on a
 * FragmentMessage bound to the layout. updateLoginButton combines those flags with the agreement
 * checkbox into isCanLogin. Clicks send code or login requests through LoginViewModel, and its
 * messageLiveData results return through onChanged to handleUserCenterMessage. That method shows a
 * captcha, caches the login result and finishes, or starts the resend countdown, so onCreate must
 * bind message before any field events arrive.
 */
package com.dalrevex.dj.sign.login

import android.os.Build
import android.view.View
import android.view.View.OnFocusChangeListener
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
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
import com.dalrevex.dj.business_api.view.loading.LoadingManager
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.sign.activity.BindMobileActivity
import com.dalrevex.dj.sign.login2.CaptchaLoader
import com.dalrevex.dj.sign.message.FragmentMessage
import com.dalrevex.dj.sign.message.LoginSuccess
import com.dalrevex.dj.sign.message.UserCenterMessage
import com.dalrevex.dj.sign.viewmodel.LoginViewModel
import com.dalrevex.sign_module.R
import com.dalrevex.sign_module.binding.LoginBinding

class MobileLoginPresenter(
    activity: FragmentActivity,
    viewDataBinding: ViewDataBinding
) :
    AbstractPresenterImpl(activity), OnFocusChangeListener, Observer<Any>,
    ViewEventListener {
    /**
     * The constructor argument must really be a BindMobileActivity, otherwise construction throws
     * ClassCastException.
     */
    private val activity: BindMobileActivity = activity as BindMobileActivity

    private val message = FragmentMessage()
    /**
     * Scoped to the activity, so every ViewModelProviders lookup with this activity gets the same
     * LoginViewModel instance.
     */
    private val viewModel: LoginViewModel =
        ViewModelProviders.of(activity).get(LoginViewModel::class.java)
    /**
     * The binding passed in must be a LoginBinding, or construction fails with ClassCastException.
     */
    private val binding: LoginBinding = viewDataBinding as LoginBinding
    private val countdown: CountDownHelper = CountDownHelper.create()

    /**
     * These three flags start false, so login stays disabled until the mobile and SMS-code fields
     * are valid and the agreement box is ticked.
     */
    private var mobileValid = false
    private var verificationFilled = false
    private var agreementChecked = false
    // Stays true until a captcha is requested and its input is checked
    private var captchaValid = true

    init {
        // Uses the activity as lifecycle owner, so results are delivered only while it is active,
        // and the observer is dropped when it is destroyed.
        viewModel.messageLiveData.observe(activity, this)
    }

    override fun onChanged(o: Any) {
        // Every emitted value is cast to UserCenterMessage; any other type throws here.
        handleUserCenterMessage(o as UserCenterMessage)
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The autofill flag exists only from API 26, hence the version guard.
            binding.mEditMobileView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }
        binding.mEditMobileView.setTextChangedCallback(this)
        binding.mEditMobileView.onFocusChangeListener = this

        binding.mEditVerificationView.setTextChangedCallback(this)
        binding.mEditVerificationView.onFocusChangeListener = this

        binding.mEditVerView.setTextChangedCallback(this)
        binding.mEditVerView.onFocusChangeListener = this

        // Sets the button label before binding message to the layout, so the first bound state
        // already shows it.
        message.verCodeText = activity.getString(R.string.sign_get_vercode)
        binding.message = message
        message.isVerCodeEnable = true
    }

    /**
     * Called with the new text of an edited field; focus is passed as true because typing happens
     * in the focused field.
     */
    override fun onEvent2(view: View, text: String) {
        if (view == binding.mEditMobileView) {
            applyMobileInput(text, hasFocus = true)
        } else if (view == binding.mEditVerificationView) {
            applyVerificationInput(text, hasFocus = true)
        } else if (view == binding.mEditVerView) {
            applyCaptchaInput(text, hasFocus = true)
        }
        updateLoginButton()
    }

    /**
     * On focus loss, validity is recomputed from the current text while the clear icon hides,
     * since hasFocus is false.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (view == binding.mEditMobileView) {
            applyMobileInput(binding.mEditMobileView.getTextString(), hasFocus)
        } else if (view == binding.mEditVerificationView) {
            applyVerificationInput(binding.mEditVerificationView.getTextString(), hasFocus)
        } else if (view == binding.mEditVerView) {
            applyCaptchaInput(binding.mEditVerView.getTextString(), hasFocus)
        }
        updateLoginButton()
    }

    override fun onClick(view: View) {
        super.onClick(view)
        if (view === binding.clearVerCodeView) {
            activity.finish()
        } else if (view === binding.loginButton) {
            if (!NetworkUtils.isNetworkConnected(activity)) {
                ToastManager.getInstance().show("网络异常")
                return
            }
            LoadingManager.showWithMessage(activity.getString(R.string.loading_text))
            val countryCode = binding.mCountryCodeView.getTextString()
            // The country-code text and mobile are joined with no separator, e.g. "86" and
            // "13800000000" give "8613800000000".
            val fullMobile = countryCode + binding.mEditMobileView.getTextString()
            val verification = binding.mEditVerificationView.getTextString()

            // The result comes back asynchronously through messageLiveData to
            // handleUserCenterMessage, which dismisses the loading dialog.
            viewModel.loginWithSmsCode(activity, fullMobile, verification)
            StatAgent.report(activity, "绑定手机号")
        } else if (view === binding.passwordLoginText) {
            ARouter.getInstance()
                .build("/setting/protocol")
                .navigation(activity)
            StatAgent.report(activity, "用户使用协议")
        } else if (view === binding.mobileLoginText) {
            ARouter.getInstance().build("/setting/privacy").navigation(activity)
            StatAgent.report(activity, "隐私政策")
        } else if (view === binding.clearMobileView) {
            binding.mEditMobileView.setTextString("")
            binding.mEditVerificationView.setTextString("")
            // The captcha field is cleared only while its row is shown, and a fresh captcha is
            // then requested either way.
            if (message.layoutThreeVisible == View.VISIBLE) {
                binding.mEditVerView.setTextString("")
            }
            CaptchaLoader.getInstance().loadCaptchaForActivity()
        } else if (view === binding.clearVerificationView) {
            binding.mEditVerificationView.setTextString("")
        } else if (view === binding.clearPasswordView) {
            binding.mEditVerView.setTextString("")
        } else if (view === binding.verCodeImage) {
            CaptchaLoader.getInstance().loadCaptchaForActivity()
        } else if (view === binding.verCodeView) {
            // Checks run in order of mobile, captcha, then network, and the first failure shows a
            // toast and returns before any loading dialog appears.
            if (!mobileValid) {
                ToastManager.getInstance().show("请输入正确的手机号")
                return
            }
            if (!captchaValid) {
                ToastManager.getInstance().show("请输入图形验证码")
                return
            }
            if (!NetworkUtils.isNetworkConnected(activity)) {
                ToastManager.getInstance().show("网络异常")
                return
            }
            val countryCode = binding.mCountryCodeView.getTextString()
            val mobile = binding.mEditMobileView.getTextString()
            val verCode = binding.mEditVerView.getTextString()
            LoadingManager.show()
            // Before a captcha has been shown, captchaValid is still true, so verCode may be empty
            // here.
            viewModel.startPhoneLogin(activity, countryCode, mobile, verCode)
        }
    }

    override fun onCheckedChanged(view: View, isChecked: Boolean) {
        if (view === binding.protocolCheckBox) {
            agreementChecked = isChecked
            updateLoginButton()
        }
    }

    private fun applyMobileInput(text: String, hasFocus: Boolean) {
        // Only the length is checked: 11 characters pass, and 10 do not, whatever the characters
        // are.
        mobileValid = text.length == 11
        if (text.isNotEmpty() && hasFocus) {
            message.viewOneClearVisible = View.VISIBLE
        } else {
            message.viewOneClearVisible = View.GONE
        }
    }

    private fun applyVerificationInput(text: String, hasFocus: Boolean) {
        verificationFilled = text.isNotEmpty()
        if (text.isNotEmpty() && hasFocus) {
            message.viewTwoClearVisible = View.VISIBLE
        } else {
            message.viewTwoClearVisible = View.GONE
        }
    }

    private fun applyCaptchaInput(text: String, hasFocus: Boolean) {
        // Four or more characters count as valid, so "abc" fails and "abcd" passes.
        captchaValid = text.length >= 4
        if (text.isNotEmpty() && hasFocus) {
            message.viewThreeClearVisible = View.VISIBLE
        } else {
            message.viewThreeClearVisible = View.GONE
        }
    }

    private fun updateLoginButton() {
        // All four conditions must hold; any single false flag disables the login button.
        message.isCanLogin = mobileValid && verificationFilled && agreementChecked && captchaValid
    }

    fun handleUserCenterMessage(message: UserCenterMessage) {
        LoadingManager.dismiss()
        // Branch order matters: a captcha request is handled first, even if other flags on the
        // message are also set.
        if (message.isShowCaptcha) {
            // Recomputes captchaValid from the current captcha text, so an empty field makes it
            // false and disables both login and code sending until four characters are typed.
            applyCaptchaInput(binding.mEditVerView.getTextString(), hasFocus = true)
            this.message.layoutThreeVisible = View.VISIBLE
            this.message.verSrcBitmap = message.bitmap
            updateLoginButton()
        } else if (message.isSuccess) {
            val userTokenInfo = message.userTokenInfo
            val countryCode = binding.mCountryCodeView.getTextString()
            // Overwrites userTokenInfo.account with the same country-code-plus-mobile string that the
            // login click sends.
            userTokenInfo.account = countryCode + binding.mEditMobileView.getTextString()
            val loginSuccess = LoginSuccess()
            loginSuccess.account = userTokenInfo.account
            loginSuccess.userTokenInfo = userTokenInfo
            loginSuccess.optUserType = "0"
            loginSuccess.from = userTokenInfo.platform
            // The result is stored in CacheManager under "other_login" before the activity
            // finishes.
            CacheManager.getInstance().putValue("other_login", loginSuccess)
            activity.finish()
        } else if (message.isSendSuccess) {
            ToastManager.getInstance().show(R.string.sign_send_sms_success)
            // Starts only after the server reports the SMS was sent, so failed sends leave the
            // button enabled.
            startCountdown()
        } else {
            ToastManager.getInstance().show(message.errorMsg)
        }
    }

    private fun startCountdown() {
        // Passes 120 to CountDownHelper, and each tick shows the remaining count in the button
        // text.
        countdown.setDuration(120)
            .start(object : CountDownHelper.Callback {
                override fun onTick(remaining: Int, timer: CountDownHelper?) {
                    // Re-applied on every tick, so the send button stays disabled for the whole
                    // countdown.
                    message.isVerCodeEnable = false
                    message.setCanChangeVerCodeEnable(false)
                    message.verCodeText = "重新发送($remaining)"
                }

                override fun onFinish(timer: CountDownHelper?) {
                    message.setCanChangeVerCodeEnable(true)
                    message.isVerCodeEnable = true
                    message.verCodeText = activity.getString(R.string.sign_get_vercode)
                    // Re-evaluates isCanLogin once the countdown ends, using the current flags.
                    updateLoginButton()
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops later ticks from writing to message after the view is gone.
        countdown.cancel()
    }
}
