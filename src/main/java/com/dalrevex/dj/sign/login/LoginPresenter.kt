/*
 * Drives an account-and-password login form hosted in a CrmSignFragment, keeping a FragmentMessage
 * bound to the layout in step with the two fields, the protocol checkbox and the password toggle.
 * Text, focus and checkbox callbacks update the hasAccount, hasPassword and agreeChecked flags,
 * and each of them ends in updateLoginButton. Tapping login hands the typed credentials to
 * CrmLoginViewModel. The result comes back through an observer registered in init and removed in
 * onDestroyView, which caches the account and posts a LoginSuccess to the activity-scoped
 * LoginSuccessViewModel. The navigation links post their target strings to that same shared view
 * model instead of navigating themselves.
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
import com.dalrevex.base.callback.ViewEventListener
import com.dalrevex.base.text.getTextString
import com.dalrevex.base.text.setTextChangedCallback
import com.dalrevex.base.text.setTextString
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.sign.fragment.CrmSignFragment
import com.dalrevex.dj.sign.message.FragmentMessage
import com.dalrevex.dj.sign.message.LoginSuccess
import com.dalrevex.dj.sign.response.CrmLoginResponse
import com.dalrevex.dj.sign.viewmodel.CrmLoginViewModel
import com.dalrevex.dj.sign.viewmodel.LoginSuccessViewModel
import com.dalrevex.sign_module.R
import com.dalrevex.sign_module.binding.LoginBinding2

class LoginPresenter(fragment: Fragment, binding: ViewDataBinding) :
    AbstractPresenterImpl(fragment),
    View.OnFocusChangeListener,
    ViewEventListener {

    private val fragmentView: CrmSignFragment
    private val message: FragmentMessage
    private val loginViewModel: LoginSuccessViewModel
    private val crmViewModel: CrmLoginViewModel
    private val binding: LoginBinding2

    private val loginObserver: Observer<CrmLoginResponse>

    init {
        // The cast throws ClassCastException if the presenter is built for any other fragment
        // type; fragmentView is used only for its context when reporting stats.
        fragmentView = fragment as CrmSignFragment
        message = FragmentMessage()
        // Both view models are scoped to the activity, not the fragment, so the values posted here
        // can be read by the activity and its other fragments; activity!! throws if the fragment
        // is not yet attached.
        loginViewModel = ViewModelProviders
            .of(fragment.activity!!)
            .get(LoginSuccessViewModel::class.java)

        crmViewModel = ViewModelProviders
            .of(fragment.activity!!)
            .get(CrmLoginViewModel::class.java)

        this.binding = binding as LoginBinding2

        loginObserver = object : Observer<CrmLoginResponse> {
            override fun onChanged(loginResponse: CrmLoginResponse?) {
                handleLoginResponse(loginResponse)
            }
        }

        // The fragment is the lifecycle owner, so results are delivered only while it is at least
        // started.
        crmViewModel.getCrmLoginResult().observe(fragment, loginObserver)
    }

    public override fun onCreateView() {
        super.onCreateView()
        // The autofill opt-out API exists only from API 26 (O), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.mEditAccountView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO)
        }
        binding.mEditAccountView.setTextChangedCallback(this)
        binding.mEditAccountView.setOnFocusChangeListener(this)
        binding.mEditPassWordView.setTextChangedCallback(this)
        binding.mEditPassWordView.setOnFocusChangeListener(this)
        // sign_hide is the same icon onClick sets when it switches the password back to
        // PasswordTransformationMethod.
        message.setSrcId(R.drawable.sign_hide)
        binding.message = message
        restoreAccount()
    }

    private fun restoreAccount() {
        // A missing cache entry becomes an empty field. Focus is passed as false, so the clear
        // icon stays hidden, and the cursor is moved to the end of the restored text.
        val account = CacheManager.getInstance().get("crm_account") as String?
        binding.mEditAccountView.setTextString(if (account != null) account else "")
        updateAccountState(if (account != null) account else "", false)
        binding.mEditAccountView.setSelection(binding.mEditAccountView.getTextString().length)
    }

    public override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            // Both fields are emptied, then the cached account is written back in, so the form
            // ends up with the last saved account and an empty password.
            binding.mEditAccountView.setTextString("")
            binding.mEditPassWordView.setTextString("")
            restoreAccount()
        }
    }

    /**
     * Typing counts as focused, so the clear icon appears as soon as the edited field is
     * non-empty.
     */
    override fun onEvent2(view: View, text: String) {
        if (view == binding.mEditAccountView) {
            updateAccountState(text, true)
        } else if (view == binding.mEditPassWordView) {
            updatePasswordState(text, true)
        }
        updateLoginButton()
    }

    /**
     * Losing focus hides the icon, but the has flag still follows the current text.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (view == binding.mEditAccountView) {
            updateAccountState(binding.mEditAccountView.getTextString(), hasFocus)
        } else if (view == binding.mEditPassWordView) {
            updatePasswordState(binding.mEditPassWordView.getTextString(), hasFocus)
        }
        updateLoginButton()
    }

    /**
     * All three start false, so login stays disabled until each has become true.
     */
    private var hasAccount: Boolean = false
    private var hasPassword: Boolean = false
    private var agreeChecked: Boolean = false
    override fun onCheckedChanged(view: View, checked: Boolean) {
        if (view == binding.protocolCheckBox) {
            agreeChecked = checked
            updateLoginButton()
        }
    }

    public override fun onResume() {
        super.onResume()
    }

    override fun onClick(view: View) {
        super.onClick(view)
        if (view == binding.loginButton) {
            val account = binding.mEditAccountView.getTextString()
            val password = binding.mEditPassWordView.getTextString()
            // The answer arrives asynchronously through loginObserver into handleLoginResponse.
            crmViewModel.loginCrm(account, password)
            StatAgent.report(fragmentView.context,"CRM账户登录")
        } else if (view == binding.forgotTextView) {
            // postValue delivers the target string to the observers of getNavigationTarget on the
            // main thread.
            loginViewModel.getNavigationTarget()
                .postValue("forget_password")
        } else if (view == binding.registerTextView) {
            loginViewModel.getNavigationTarget()
                .postValue("protocol")

        } else if (view == binding.otherLoginView) {
            loginViewModel.getNavigationTarget()
                .postValue("privacy")

        } else if (view == binding.clearMobileView) {
            binding.mEditAccountView.setTextString("")
            binding.mEditPassWordView.setTextString("")
        } else if (view == binding.clearAccountView) {
            binding.mEditPassWordView.setTextString("")
        } else if (view == binding.clearPasswordView) {
            // isPasswordShow still holds the old state here and is flipped only after the swap.
            // Worked case: false leads to HideReturnsTransformationMethod and sign_show, then the
            // flag becomes true.
            if (message.isPasswordShow()) {
                binding.mEditPassWordView.transformationMethod = PasswordTransformationMethod.getInstance()
                message.setSrcId(R.drawable.sign_hide)
            } else {
                binding.mEditPassWordView.transformationMethod = HideReturnsTransformationMethod.getInstance()
                message.setSrcId(R.drawable.sign_show)
            }
            // Puts the cursor back at the end of the password after the transformation changes.
            binding.mEditPassWordView.setSelection(binding.mEditPassWordView.getTextString().length)
            message.setPasswordShow(!message.isPasswordShow())
            updateLoginButton()
        }
    }

    private fun updateAccountState(input: String, focus: Boolean) {
        // Worked case: "abc" with focus true gives hasAccount true and the icon VISIBLE; an empty
        // string gives false and GONE whatever the focus.
        hasAccount = input.isNotEmpty()
        if (hasAccount && focus) {
            message.setViewOneClearVisible(View.VISIBLE)
        } else {
            message.setViewOneClearVisible(View.GONE)
        }
    }

    private fun updatePasswordState(input: String, focus: Boolean) {
        hasPassword = input.isNotEmpty()
        if (hasPassword && focus) {
            message.setViewTwoLayoutVisible(View.VISIBLE)
        } else {
            message.setViewTwoLayoutVisible(View.GONE)
        }
    }

    private fun updateLoginButton() {
        // Worked case: account and password filled but the checkbox unchecked gives false.
        message.setCanLogin(hasAccount && hasPassword && agreeChecked)
    }

    private fun handleLoginResponse(loginResponse: CrmLoginResponse?) {
        val cacheManager = CacheManager.getInstance()

        // Stored under the same key that restoreAccount reads, so the next time the form opens it
        // is prefilled with this account.
        cacheManager.putString("crm_account", binding.mEditAccountView.getTextString())

        val loginSuccess = LoginSuccess()
        // Runs for every value the LiveData emits; a null response passes null data through
        // instead of failing.
        loginSuccess.setCrmLoginData(loginResponse?.data)
        loginSuccess.setOptUserType("3")
        loginSuccess.setAccount(binding.mEditAccountView.getTextString())
        loginSuccess.setFrom("crm")
        loginViewModel.loginSuccess.postValue(loginSuccess)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the observer when the view goes away, so no result reaches handleLoginResponse
        // while the bindings are gone.
        crmViewModel.getCrmLoginResult().removeObserver(loginObserver)
    }
}
