/*
 * Drives an SMS sign-in form with three inputs: the mobile number, the verification code and the
 * captcha. Each text or focus change on an input updates one validity flag and one clear-button
 * visibility in the shared FragmentMessage. updateLoginEnable then combines those flags with the
 * terms checkbox into the login-enabled state. Button clicks send the field texts, with the area
 * code in front of the number, to SmsLoginViewModel. Its replies come back through messageLiveData
 * into onUserCenterMessage, which starts the resend countdown, shows the captcha, reports a login
 * success or shows an error.
 */
package com.dalrevex.dj.sign.login

import android.os.Build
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
import com.dalrevex.base.timer.CountDownHelper
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.view.loading.LoadingManager
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.sign.fragment.MobileSignFragment
import com.dalrevex.dj.sign.login2.CaptchaLoader
import com.dalrevex.dj.sign.message.FragmentMessage
import com.dalrevex.dj.sign.message.LoginSuccess
import com.dalrevex.dj.sign.message.UserCenterMessage
import com.dalrevex.dj.sign.viewmodel.LoginSuccessViewModel
import com.dalrevex.dj.sign.viewmodel.SmsLoginViewModel
import com.dalrevex.sign_module.R
import com.dalrevex.sign_module.binding.SignVerificationBinding

class MobileSignPresenter(fragment: Fragment, binding: ViewDataBinding) : AbstractPresenterImpl(fragment), View.OnFocusChangeListener, ViewEventListener {

    private val fragment: MobileSignFragment
    private val mBinding: SignVerificationBinding
    private val pageViewModel: LoginSuccessViewModel
    /**
     * Activity-scoped, so every fragment of the same activity shares this instance and its
     * messageLiveData.
     */
    private var loginViewModel: SmsLoginViewModel
    /**
     * The binding model for the layout; every visibility, enable flag and button label the view
     * shows is set on it.
     */
    private val message = FragmentMessage()
    private val countDownTimer: CountDownHelper
    /**
     * Kept in a field so that onDestroyView can remove this same observer instance.
     */
    private val userCenterObserver = object : Observer<UserCenterMessage> {

        override fun onChanged(userCenterMessage: UserCenterMessage) {
            onUserCenterMessage(userCenterMessage)
        }
    }
    private var mobileValid = false
    /**
     * Starts true, so the captcha does not block either button until validateCaptcha has checked
     * the captcha field.
     */
    private var captchaValid: Boolean
    private var hasVerificationText = false
    private var agreedToTerms = false

    init {
        // These casts throw ClassCastException if the presenter is built with any other fragment
        // or binding type.
        this.fragment = fragment as MobileSignFragment
        this.mBinding = binding as SignVerificationBinding
        // activity!! throws if the fragment is not yet attached, so the presenter must be built
        // after attachment.
        this.pageViewModel = ViewModelProviders.of(fragment.activity!!).get(LoginSuccessViewModel::class.java)
        this.loginViewModel = ViewModelProviders.of(fragment.activity!!).get(SmsLoginViewModel::class.java)
        this.countDownTimer = CountDownHelper.create()
        captchaValid = true
        // Registered once here with the fragment as lifecycle owner, and removed explicitly in
        // onDestroyView.
        loginViewModel.messageLiveData.observe(fragment, userCenterObserver)
    }

    override fun onCreateView() {
        super.onCreateView()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBinding.mEditMobileView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }
        mBinding.mEditMobileView.setTextChangedCallback(this)
        mBinding.mEditMobileView.onFocusChangeListener = this
        mBinding.mEditVerificationView.setTextChangedCallback(this)
        mBinding.mEditVerificationView.onFocusChangeListener = this
        mBinding.mEditVerView.setTextChangedCallback(this)
        mBinding.mEditVerView.onFocusChangeListener = this
        // The label is set before the message is bound, so the first binding pass already shows
        // it.
        message.verCodeText = fragment.getString(R.string.sign_get_vercode)
        mBinding.message = message
        message.setVerCodeEnable(true)
        restoreSavedMobile()
    }

    private fun restoreSavedMobile() {
        // A missing entry becomes an empty string; a non-String value under this key would throw
        // on the cast.
        val mobile = CacheManager.getInstance().get("mobile_account") as String?
        mBinding.mEditMobileView.setTextString(mobile ?: "")
        // hasFocus is false, so the clear button stays hidden, but mobileValid still follows the
        // restored text. For example, an 11-character saved number makes it true.
        validateMobile(mobile ?: "", false)
        // Puts the cursor after the restored number.
        mBinding.mEditMobileView.setSelection(mBinding.mEditMobileView.getTextString().length)
    }

    /**
     * When the page is hidden, it is reset to the saved number only. captchaValid is forced back
     * to true afterwards, whatever validation the cleared captcha field produced.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            mBinding.mEditMobileView.setTextString("")
            mBinding.mEditVerificationView.setTextString("")
            mBinding.mEditVerView.setTextString("")
            restoreSavedMobile()
            captchaValid = true
        }
    }

    /**
     * Fields are matched by identity. Typing implies focus, so hasFocus is true and a non-empty
     * field shows its clear button.
     */
    override fun onEvent2(view: View, text: String) {
        if (view === mBinding.mEditMobileView) {
            validateMobile(text, true)
        } else if (view === mBinding.mEditVerificationView) {
            validateVerification(text, true)
        } else if (view === mBinding.mEditVerView) {
            validateCaptcha(text, true)
        }
        updateLoginEnable()
    }

    /**
     * Reads the field's current text. Losing focus hides the clear button but keeps the validity
     * flag for that text.
     */
    override fun onFocusChange(view: View, focused: Boolean) {
        if (view === mBinding.mEditMobileView) {
            validateMobile(mBinding.mEditMobileView.getTextString(), focused)
        } else if (view === mBinding.mEditVerificationView) {
            validateVerification(mBinding.mEditVerificationView.getTextString(), focused)
        } else if (view === mBinding.mEditVerView) {
            validateCaptcha(mBinding.mEditVerView.getTextString(), focused)
        }
        updateLoginEnable()
    }

    public override fun onClick(view: View) {
        super.onClick(view)
        if (view === mBinding.loginButton) {
            // The network is checked before the loading dialog appears, so a failed check leaves
            // no dialog to dismiss.
            if (!NetworkUtils.isNetworkAvailable(fragment.context)) {
                ToastManager.getInstance().show("网络异常")
                return
            }
            LoadingManager.showWithMessage(fragment.getString(R.string.loading_text))
            val areaCode = mBinding.mCountryCodeView.getTextString()
            // With area code "86" and number "13800000000", account becomes "8613800000000".
            val account = areaCode + mBinding.mEditMobileView.getTextString()
            val verCode = mBinding.mEditVerificationView.getTextString()
            val passWord = mBinding.mEditVerView.getTextString()
            loginViewModel.sendSmsCode(fragment.context, account, verCode, passWord)
            StatAgent.report(fragment.context, "手机号登录")
        } else if (view === mBinding.countryTextView) {
            // Navigation is only requested, as a string key. Because postValue is used, only the
            // last of several quick posts is delivered.
            pageViewModel.navigationTarget.postValue("normal")
        } else if (view === mBinding.protocolTextView) {
            pageViewModel.navigationTarget.postValue("registered")
        } else if (view === mBinding.signTextView) {
            pageViewModel.navigationTarget.postValue("protocol")
        } else if (view === mBinding.verCodeHintView) {
            pageViewModel.navigationTarget.postValue("privacy")
        } else if (view === mBinding.clearMobileView) {
            // Clearing the number also clears the verification code. The captcha text is cleared
            // only while the captcha layout is visible, and a new captcha is then loaded.
            mBinding.mEditMobileView.setTextString("")
            mBinding.mEditVerificationView.setTextString("")
            if (message.layoutThreeVisible == View.VISIBLE) {
                mBinding.mEditVerView.setTextString("")
            }
            CaptchaLoader.getInstance().loadCaptchaForActivity()
        } else if (view === mBinding.clearPasswordView) {
            mBinding.mEditVerificationView.setTextString("")
        } else if (view === mBinding.clearVerificationView) {
            mBinding.mEditVerView.setTextString("")
        } else if (view === mBinding.clearVerCodeView) {
            CaptchaLoader.getInstance().loadCaptchaForActivity()
        } else if (view === mBinding.verCodeButton) {
            // Checks run in order (number, then captcha, then network), and only the first failure
            // shows a toast. Before any captcha check, captchaValid is still true, so only the
            // number is needed.
            if (!mobileValid) {
                ToastManager.getInstance().show("请输入正确的手机号")
                return
            }
            if (!captchaValid) {
                ToastManager.getInstance().show("请输入图形验证码")
                return
            }
            if (!NetworkUtils.isNetworkAvailable(fragment.context)) {
                ToastManager.getInstance().show("网络异常")
                return
            }
            val areaCode = mBinding.mCountryCodeView.getTextString()
            val account = areaCode + mBinding.mEditMobileView.getTextString()
            val captchaCode = mBinding.mEditVerView.getTextString()
            LoadingManager.show()
            // The captcha text may be empty when no captcha has been asked for.
            loginViewModel.loginWithSmsCode(fragment.context, account, captchaCode)
        }
    }

    public override fun onCheckedChanged(view: View, isChecked: Boolean) {
        if (view === mBinding.protocolCheckBox) {
            // The checkbox adds no field check of its own; it only feeds the combined login state.
            agreedToTerms = isChecked
            updateLoginEnable()
        }
    }

    private fun validateMobile(text: String, hasFocus: Boolean) {
        // Only the length is checked: "1380000000" (10 characters) is invalid, while any 11
        // characters count as valid.
        mobileValid = text.length == 11
        if (text.isNotEmpty() && hasFocus) {
            message.setViewOneClearVisible(View.VISIBLE)
        } else {
            message.setViewOneClearVisible(View.GONE)
        }
    }

    private fun validateVerification(text: String, hasFocus: Boolean) {
        hasVerificationText = text.isNotEmpty()
        if (text.isNotEmpty() && hasFocus) {
            message.setViewTwoClearVisible(View.VISIBLE)
        } else {
            message.setViewTwoClearVisible(View.GONE)
        }
    }

    private fun validateCaptcha(text: String, hasFocus: Boolean) {
        // Any four or more characters count as a valid captcha.
        captchaValid = text.length >= 4
        if (text.isNotEmpty() && hasFocus) {
            message.setViewThreeClearVisible(View.VISIBLE)
        } else {
            message.setViewThreeClearVisible(View.GONE)
        }
    }

    private fun updateLoginEnable() {
        // Login is enabled only when all four flags are true.
        message.setCanLogin(mobileValid && hasVerificationText && agreedToTerms && captchaValid)
    }

    private fun onUserCenterMessage(userCenterMessage: UserCenterMessage) {
        // The branches are tried in order: captcha request, login success, code sent, then
        // anything else as an error.
        if (userCenterMessage.isShowCaptcha) {
            // 显示输入图形验证码布局
            LoadingManager.dismiss()
            // The current captcha text is checked again, so an empty field now sets captchaValid
            // to false and blocks both buttons until it holds four characters.
            validateCaptcha(mBinding.mEditVerView.getTextString(), true)
            message.layoutThreeVisible = View.VISIBLE
            message.verSrcBitmap = userCenterMessage.bitmap
            updateLoginEnable()
        } else if (userCenterMessage.isSuccess) {
            // Only the number without the area code is stored, which is what restoreSavedMobile
            // puts back.
            CacheManager.getInstance().putString("mobile_account", mBinding.mEditMobileView.getTextString())
            val userTokenInfo = userCenterMessage.userTokenInfo
            val loginSuccess = LoginSuccess()
            loginSuccess.userTokenInfo = userTokenInfo
            loginSuccess.optUserType = "0"
            loginSuccess.from = "mobile"
            pageViewModel.loginSuccess.postValue(loginSuccess)
        } else if (userCenterMessage.isSendSuccess) {
            LoadingManager.dismiss()
            ToastManager.getInstance().show(R.string.sign_send_sms_success)
            startCountDown()
        } else {
            LoadingManager.dismiss()
            ToastManager.getInstance().show(userCenterMessage.errorMsg)
        }
    }

    /**
     * 发送验证码倒计时
     */
    private fun startCountDown() {
        // The duration is set to 120. Every tick keeps the code button disabled and shows the
        // remaining count in its label. onFinish enables the button again and restores the
        // original label.
        countDownTimer.setDuration(120).start(object : CountDownHelper.Callback {

            override fun onTick(remainingSeconds: Int, countDownTimer: CountDownHelper) {
                message.setVerCodeEnable(false)
                message.setCanChangeVerCodeEnable(false)
                message.setVerCodeText("重新发送(" + remainingSeconds + ")")
            }

            override fun onFinish(countDownTimer: CountDownHelper) {
                message.setCanChangeVerCodeEnable(true)
                message.setVerCodeEnable(true)
                message.verCodeText = fragment.getString(R.string.sign_get_vercode)
                updateLoginEnable()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops further ticks from writing to the message after the view is gone.
        countDownTimer.cancel()
        loginViewModel.messageLiveData.removeObserver(userCenterObserver)
    }
}
