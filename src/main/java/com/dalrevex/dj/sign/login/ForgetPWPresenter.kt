/*
 * Runs a password-reset form. Text and focus listeners on the mobile, SMS code, image code and
 * password fields keep per-field validity flags, and the results go to the layout through a
 * FragmentMessage bound to it: visibility, enabled states and button text. The send-code and
 * submit clicks show a loading indicator and pass the entered values to ResetPasswordViewModel.
 * Its messageLiveData returns UserCenterMessage results to handleMessage, which dismisses the
 * loading indicator and then reveals a captcha, finishes the activity, starts the resend countdown
 * or shows an error. onCreate must run before input so the message is attached to the binding, and
 * onDestroy cancels the countdown.
 */
package com.dalrevex.dj.sign.login

import android.os.Build
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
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
import com.dalrevex.base.toast.ToastUtils
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.view.loading.LoadingManager
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.sign.activity.ForgetPWActivity
import com.dalrevex.dj.sign.login2.CaptchaLoader
import com.dalrevex.dj.sign.message.FragmentMessage
import com.dalrevex.dj.sign.message.UserCenterMessage
import com.dalrevex.dj.sign.viewmodel.ResetPasswordViewModel
import com.dalrevex.sign_module.R
import com.dalrevex.sign_module.binding.RegisterBinding

class ForgetPWPresenter(activity: FragmentActivity, binding: ViewDataBinding) : AbstractPresenterImpl(activity),
    View.OnFocusChangeListener, Observer<UserCenterMessage>, ViewEventListener {
    /**
     * These flags start false, so isCanLogin stays false until each field has been edited or
     * focused and the agreement box has been checked.
     */
    private var mobileValid: Boolean = false
    private var codeValid: Boolean = false
    private var agreementChecked: Boolean = false
    private var passwordValid: Boolean = false
    /**
     * The constructor casts here, so passing any FragmentActivity other than ForgetPWActivity
     * throws ClassCastException when the presenter is built.
     */
    private val activity: ForgetPWActivity = activity as ForgetPWActivity
    private val viewModel: ResetPasswordViewModel
    private val mBinding: RegisterBinding
    private val message: FragmentMessage
    private val timeDownManager = CountDownHelper.create()
    /**
     * This starts true so that neither the send-code check nor isCanLogin asks for an image code
     * before any captcha has been shown. handleMessage checks it again against the field once a
     * captcha arrives.
     */
    private var imageCodeValid = true

    init {
        // The view model is scoped to the activity, so anything else using the same activity gets
        // this same instance and its messageLiveData.
        viewModel = ViewModelProviders.of(activity)[ResetPasswordViewModel::class.java]
        this.mBinding = binding as RegisterBinding
        message = FragmentMessage()
        // The activity is the lifecycle owner, so results reach onChanged only while the activity
        // is at least started.
        viewModel.messageLiveData.observe(activity, this as Observer<in UserCenterMessage>)
    }

    override fun onChanged(o: UserCenterMessage) {
        handleMessage(o)
    }

    override fun onCreate() {
        // importantForAutofill exists only from API 26, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBinding.mEditMobileView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }
        // Each of the four fields reports text changes to onEvent2 and focus changes to
        // onFocusChange, and both routes end in updateLoginState.
        mBinding.mEditMobileView.setTextChangedCallback(this)
        mBinding.mEditMobileView.onFocusChangeListener = this
        mBinding.mEditVerificationView.setTextChangedCallback(this)
        mBinding.mEditVerificationView.onFocusChangeListener = this
        mBinding.mEditVerView.setTextChangedCallback(this)
        mBinding.mEditVerView.onFocusChangeListener = this
        mBinding.mEditPassWordView.setTextChangedCallback(this)
        mBinding.mEditPassWordView.onFocusChangeListener = this
        // These initial values are set before the message is bound, so the layout first shows an
        // enabled send-code button with its default label and the hidden-password icon.
        message.verCodeText = activity.getString(R.string.sign_get_vercode)
        message.srcId = (R.drawable.sign_hide)
        message.isVerCodeEnable = true
        mBinding.message = message
    }

    /**
     * This re-runs the field's handler with its current text and the new focus flag. When a field
     * loses focus, its clear control is hidden but its validity result stays the same.
     */
    override fun onFocusChange(view: View, b: Boolean) {
        if (view === mBinding.mEditMobileView) {
            val s = mBinding.mEditMobileView.getTextString()
            handleMobileInput(s, b)
        } else if (view === mBinding.mEditVerificationView) {
            val s = mBinding.mEditVerificationView.getTextString()
            handleCodeInput(s, b)
        } else if (view === mBinding.mEditVerView) {
            val s = mBinding.mEditVerView.getTextString()
            handleImageCodeInput(s, b)
        } else if (view === mBinding.mEditPassWordView) {
            val s = mBinding.mEditPassWordView.getTextString()
            handlePasswordInput(s, b)
        }
        updateLoginState()
    }

    override fun onClick(view: View) {
        if (view === mBinding.showPasswordView) {
            activity.finish()
            return
        } else if (view === mBinding.clearVerCodeView) {
            // This clears all fields; the image-code field is cleared only while the captcha row
            // is visible. A new captcha is then requested.
            mBinding.mEditMobileView.setTextString("")
            mBinding.mEditVerificationView.setTextString("")
            if (message.layoutThreeVisible == View.VISIBLE) {
                mBinding.mEditVerView.setTextString("")
            }
            mBinding.mEditPassWordView.setTextString("")
            CaptchaLoader.getInstance().loadCaptchaForActivity()
        } else if (view === mBinding.clearVerView) {
            mBinding.mEditVerificationView.setTextString("")
        } else if (view === mBinding.verCodeButton) {
            // The checks run in order: mobile, then image code, then network. The first one that
            // fails shows a toast and returns before the loading indicator appears.
            if (!mobileValid) {
                ToastManager.getInstance().show("请输入正确的手机号")
                return
            }
            if (!imageCodeValid) {
                ToastManager.getInstance().show("请输入图形验证码")
                return
            }
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastManager.getInstance().show("网络异常")
                return
            }
            // The country-code text is prefixed to the number. For example, "86" and "13812345678"
            // become "8613812345678".
            val tel =
                mBinding.mCountryCodeView.getTextString() + ((mBinding.mEditMobileView)).getTextString()
            val imageCode = mBinding.mEditVerView.getTextString()
            // handleMessage dismisses this indicator once the view model posts a result.
            LoadingManager.show()
            viewModel.checkAccount(activity, tel, imageCode)
        } else if (view === mBinding.eyeView) {
            mBinding.mEditVerView.setTextString("")
        } else if (view === mBinding.passwordLoginText) {
            ARouter.getInstance().build("/setting/protocol").navigation(activity)
            StatAgent.report(activity,"用户使用协议")
        } else if (view === mBinding.mobileLoginText) {
            ARouter.getInstance().build("/setting/privacy").navigation(activity)
            StatAgent.report(activity,"隐私政策")
        } else if (view === mBinding.clearConfirmView) {
            CaptchaLoader.getInstance().loadCaptchaForActivity()
        } else if (view === mBinding.clearPasswordView) {
            mBinding.mEditPassWordView.setTextString("")
        } else if (view === mBinding.clearMobileView) {
            // This toggles visibility. If the password is currently shown, it is masked and the
            // icon is set to the hidden drawable; otherwise it becomes plain text. The flag is
            // flipped only after this, and the cursor is kept at the end of the text.
            if (message.isPasswordShow) {
                mBinding.mEditPassWordView.transformationMethod = PasswordTransformationMethod.getInstance()
                message.srcId =  (R.drawable.sign_hide)
            } else {
                mBinding.mEditPassWordView.transformationMethod = HideReturnsTransformationMethod.getInstance()
                message.srcId = (R.drawable.sign_show)
            }
            mBinding.mEditPassWordView.setSelection(mBinding.mEditPassWordView.getTextString().length)
            message.isPasswordShow = !message.isPasswordShow
            updateLoginState()
        } else if (view === mBinding.registerButton) {

            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastManager.getInstance().show("网络异常")
                return
            }

            // The area and the number are passed separately here, while the send-code path joins
            // them into a single string.
            val area = mBinding.mCountryCodeView.getTextString()
            val tel = mBinding.mEditMobileView.getTextString()
            val verCode = mBinding.mEditVerificationView.getTextString()
            val password = mBinding.mEditPassWordView.getTextString()

            LoadingManager.show()
            viewModel.resetPassword(activity, area, tel, verCode, password)
            StatAgent.report(activity,"找回密码")
        }
    }

    override fun onCheckedChanged(buttonView: View, p1: Boolean) {
        // Only protocolCheckBox updates agreementChecked; other buttons are ignored.
        if (buttonView === mBinding.protocolCheckBox) {
            agreementChecked = p1
            updateLoginState()
        }
    }

    /**
     * Text changes are treated as happening while the field is focused, so the clear control shows
     * as soon as the text is non-empty.
     */
    override fun onEvent2(view: View, text: String) {
        if (view === mBinding.mEditMobileView) {
            handleMobileInput(text, true)
        } else if (view === mBinding.mEditVerificationView) {
            handleCodeInput(text, true)
        } else if (view === mBinding.mEditVerView) {
            handleImageCodeInput(text, true)
        } else if (view === mBinding.mEditPassWordView) {
            handlePasswordInput(text, true)
        }
        updateLoginState()
    }

    private fun handleMobileInput(text: String, focused: Boolean) {
        // Only the length is checked: exactly 11 characters. "1381234567" (10 characters) is
        // invalid, and letters are not rejected.
        mobileValid = text.length == 11
        if (text.isNotEmpty() && focused) {
            message.viewOneClearVisible = View.VISIBLE
        } else {
            message.viewOneClearVisible = View.GONE
        }
    }

    private fun handleCodeInput(text: String, focused: Boolean) {
        // Any non-empty SMS code counts as valid.
        codeValid = text.isNotEmpty()
        if (text.isNotEmpty() && focused) {
            message.viewTwoClearVisible = View.VISIBLE
        } else {
            message.viewTwoClearVisible = View.GONE
        }
    }

    private fun handleImageCodeInput(text: String, focused: Boolean) {
        // At least 4 characters are needed: "abc" is invalid and "abcd" is valid.
        imageCodeValid = text.length >= 4
        if (text.isNotEmpty() && focused) {
            message.viewThreeClearVisible = View.VISIBLE
        } else {
            message.viewThreeClearVisible = View.GONE
        }
    }

    private fun handlePasswordInput(text: String, focused: Boolean) {
        // The range is inclusive: 7 characters is invalid, 8 and 20 are valid, and 21 is invalid.
        passwordValid = text.length in 8..20
        if (text.isNotEmpty() && focused) {
            // Unlike the other fields, this toggles viewFourLayoutVisible rather than a
            // clear-control flag.
            message.viewFourLayoutVisible = View.VISIBLE
        } else {
            message.viewFourLayoutVisible = View.GONE
        }
    }

    private fun updateLoginState() {
        // Requires an 11-character mobile, a non-empty SMS code, the agreement ticked, a valid
        // password and a valid image code (true until a captcha has been shown).
        message.isCanLogin =
            mobileValid && codeValid && agreementChecked && passwordValid && imageCodeValid
    }

    /**
     * The branches take precedence in this order: captcha first, then reset success, then SMS
     * sent, and any other message is shown as an error.
     */
    fun handleMessage(userCenterMessage: UserCenterMessage) {
        LoadingManager.dismiss()
        if (userCenterMessage.isShowCaptcha) {
            // imageCodeValid is checked again against the current field text. An empty field now
            // makes it false, which blocks send-code and isCanLogin until at least 4 characters
            // are entered.
            handleImageCodeInput(mBinding.mEditVerView.getTextString(), true)
            message.layoutThreeVisible = View.VISIBLE
            message.verSrcBitmap = userCenterMessage.bitmap
            updateLoginState()
        } else if (userCenterMessage.isSuccess) {
            ToastUtils.show("新密码设置成功")
            activity.finish()
        } else if (userCenterMessage.isSendSuccess) {
            ToastManager.getInstance().show(R.string.sign_send_sms_success)
            startCountDown()
        } else {
            ToastManager.getInstance().show(userCenterMessage.errorMsg)
        }
    }

    private fun startCountDown() {
        // Each tick disables the send-code button and shows the remaining seconds. onFinish
        // re-enables the button, restores the default label and recomputes isCanLogin.
        timeDownManager.setDuration(120).start(object : CountDownHelper.Callback {
            override fun onTick(seconds: Int, helper: CountDownHelper) {
                message.isVerCodeEnable = false
                message.setCanChangeVerCodeEnable(false)
                message.verCodeText = "重新发送($seconds)"
            }

            override fun onFinish(helper: CountDownHelper) {
                message.setCanChangeVerCodeEnable(true)
                message.isVerCodeEnable = true
                message.verCodeText = activity.getString(R.string.sign_get_vercode)
                updateLoginState()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown is cancelled so its callbacks stop updating the message after the
        // presenter is destroyed.
        timeDownManager.cancel()
    }
}
