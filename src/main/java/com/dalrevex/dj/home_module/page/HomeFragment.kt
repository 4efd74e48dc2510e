/*
 * Hosts the home screen: it inflates a data-bound layout whose presenter is HomeViewModel and
 * whose click handler is this fragment, sets up a tabbed ViewPager of product pages, and sends
 * account, search, budget and QR-code actions to the view model, to dialogs or to other
 * activities. Data is reloaded at three lifecycle points: onResume when the stored last-refresh
 * time is older than the interval, onHiddenChanged when the fragment becomes visible unless an
 * incoming intent has just refreshed it, and onActivityResult after a successful result. The two
 * popups are created on first use, reused on later clicks and released in onStop.
 */
package com.dalrevex.dj.home_module.page

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.dalrevex.dj.business_api.app.model.AccountBaseInfo
import com.dalrevex.dj.business_api.app.model.AccountBriefInfo
import com.dalrevex.dj.business_api.base.DJBaseFragment
import com.dalrevex.dj.business_api.callback.IntentCallback
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.room.DBManager
import com.dalrevex.dj.business_api.temp_activities.getTempActivitiesInfoLiveData
import com.dalrevex.dj.business_api.temp_activities.openTempActivitiesPage
import com.dalrevex.dj.business_api.utils.AccountManager
import com.dalrevex.dj.business_api.view.dialog.DialogListener
import com.dalrevex.dj.business_api.view.dialog.MessageDialog
import com.dalrevex.dj.home_module.R
import com.dalrevex.dj.home_module.budget.getViewModelFactory
import com.dalrevex.dj.home_module.customView.dialog.AdminNameDialog
import com.dalrevex.dj.home_module.customView.dialog.CameraPermissionDialog
import com.dalrevex.dj.home_module.customView.dialog.ChangeAccountDialog
import com.dalrevex.dj.home_module.customView.home.OnAccountInfoClickListener
import com.dalrevex.dj.home_module.customView.search.ListWithSearchBoxCustomView
import com.dalrevex.dj.home_module.customView.search.OnSearchItemSelectedListener
import com.dalrevex.dj.home_module.customView.search.OnSearchKeyChangedListener
import com.dalrevex.dj.home_module.databinding.FragmentHomeBinding
import com.dalrevex.dj.home_module.page.budget.BudgetListActivity
import com.dalrevex.dj.home_module.page.products.ProductTabsAdapter
import com.dalrevex.dj.home_module.page.qrcode.QRCodeScanActivity
import com.yanzhenjie.permission.AndPermission

/**
 * 首页Fragment
 */
class HomeFragment : DJBaseFragment(),
    ViewPager.OnPageChangeListener, IntentCallback,
    OnAccountInfoClickListener, OnSearchItemSelectedListener, OnSearchKeyChangedListener {

    /**
     * Scoped to this fragment, so it survives configuration changes but not removal of the
     * fragment; the factory supplies the repository-backed HomeViewModel.
     */
    private val mViewModel: HomeViewModel by viewModels({ this },
        { getViewModelFactory() })

    /**
     * 账户选择弹窗
     */
    private var accountSelectPopup: ChangeAccountDialog? = null

    /**
     * 个人账户名提示弹窗
     */
    private var hintPopup: AdminNameDialog? = null

    /**
     * 需要的权限及请求码
     */
    private val permissions = arrayOf(Manifest.permission.CAMERA)
    private val requestCode = 1

    private lateinit var mDataBinding: FragmentHomeBinding
    private val refreshIntervalMillis = 2 * 60 * 1000 // 每次OnResume时刷新数据间隔
    private var skipRefresh = false // 收到Intent后为true，下次显示时不刷新数据


    /**
     * Refreshes right away and sets skipRefresh, so the next time onHiddenChanged reports the
     * fragment visible it does not reload the same data again.
     */
    override fun onIntent(intent: Intent?) {
        mViewModel.refresh()
        skipRefresh = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // With this behavior only the visible tab's fragment reaches RESUMED, while neighbouring
        // tabs stay created but paused.
        val pagerAdapter =
            ProductTabsAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        mDataBinding = FragmentHomeBinding.inflate(inflater, container, false)
            .apply {
                presenter = mViewModel
                clicks = this@HomeFragment
                viewPager.adapter = pagerAdapter
                viewPager.addOnPageChangeListener(this@HomeFragment)
                // Keeps up to two pages on each side of the current one alive instead of
                // destroying them on swipe.
                viewPager.offscreenPageLimit = 2
                accountInfo.setProductLines(viewPager)
            }

        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed; null data
        // is ignored and leaves the icon's current visibility unchanged.
        getTempActivitiesInfoLiveData().observe(viewLifecycleOwner, Observer {data ->
            if (data != null) {
                // Only the exact string "1" shows the entry icon; any other value hides it.
                if (data.display == "1") {
                    requireView().findViewById<AppCompatImageView>(R.id.temp_activities_enter).visibility = View.VISIBLE
                    // The icon is loaded with Glide only while the fragment is attached to a
                    // context.
                    context?.let {
                        Glide.with(it).load(data.icon_url).into(requireView().findViewById<AppCompatImageView>(R.id.temp_activities_enter))
                    }
                } else {
                    requireView().findViewById<AppCompatImageView>(R.id.temp_activities_enter).visibility = View.GONE
                }

            }
        })

        mDataBinding.titleIcon.setOnClickListener {
            context?.let {
                val businessName = it.getString(R.string.home_name)
                openTempActivitiesPage(it, businessName)
            }
        }

        return mDataBinding.root
    }

    // ViewDataBinding和LiveData感知器绑定关联上view的生命周期
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onResume() {
        super.onResume()
        val now = System.currentTimeMillis()
        // Example: with the 120000 ms interval, a stored refresh time 100000 ms ago skips the
        // reload, while one 130000 ms ago triggers reloadAll.
        if (now - DBManager.getDB().getDjAppSettingDao().getHomeFragmentLastOnResumeRefreshTime() > refreshIntervalMillis) {
            mViewModel.reloadAll()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The requestCode parameter shadows the field, so this compares the incoming code; a
        // reload happens only when that code is 4 and the result is RESULT_OK.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            mViewModel.reloadAll()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // 显示时重新设置状态栏
            qiu.niorgai.StatusBarCompat.b(activity as Activity)
            // An intent received while hidden suppresses exactly one reload, because the flag is
            // cleared below whether or not the reload was skipped.
            if (!skipRefresh) {
                mViewModel.reloadAll()
            }
            skipRefresh = false
        }

    }

    /**
     * Dropping the references makes the next click build a new dialog, which is also the only time
     * its top offset is applied.
     */
    override fun onStop() {
        super.onStop()
        hintPopup?.dismiss()
        accountSelectPopup?.dismiss()
        hintPopup = null
        accountSelectPopup = null
    }


    override fun onAccountClick(location: IntArray) {
        StatAgent.report(context,"账户名下拉框")
        // Without login info there is no account list to show, so the tap is only reported.
        if (null == AccountManager.getLoginInfos()) {
            return
        }

        if (accountSelectPopup == null) {
            accountSelectPopup =
                ChangeAccountDialog(mViewModel.accountBriefList as ArrayList<AccountBriefInfo>, this, this)
            // The offset comes from the clicked view's y position (location[1]) and is set only
            // when the dialog is created, so later clicks reuse it until onStop clears the dialog.
            accountSelectPopup?.setTopOffset(location[1])
        }
        accountSelectPopup?.run {
            // The list is passed again on every click so a reused dialog shows the current
            // accounts.
            setData(mViewModel.accountBriefList as ArrayList<AccountBriefInfo>)
            show(this@HomeFragment)
        }
    }

    override fun onParentCountClick(location: IntArray) {
        if (hintPopup == null) {
            // A missing account name is shown as an empty string; the name is set again below so a
            // reused dialog stays current.
            hintPopup = AdminNameDialog(AccountManager.getAccountName() ?: "")
            hintPopup?.setTopOffset(location[1])
        }
        hintPopup?.setAdminName(AccountManager.getAccountName() ?: "")
        hintPopup?.show(this)
    }

    override fun onBudgetStatueClick() {
        BudgetListActivity.start(this)
        StatAgent.report(requireContext(), "首页预算设置")
    }

    private fun startQrCodeScan() {
        startActivity(Intent(requireContext(), QRCodeScanActivity::class.java))
        StatAgent.report(requireContext(), "扫码")
    }

    /**
     * Asks for the CAMERA runtime permission; the scanner opens only when it is granted, otherwise
     * the rationale dialog is shown.
     */
    override fun onQrCodeClick() {
        AndPermission.with(this)
            .runtime().permission(permissions).onGranted {
                startQrCodeScan()
            }.onDenied { permissions ->
                showPermissionRationale(permissions)
            }.start()
    }

    /**
     * 显示权限申请理由
     */
    private fun showPermissionRationale(permissions: List<String>) {
        val dialog: MessageDialog = CameraPermissionDialog()
        dialog.setListener(object : DialogListener {
            override fun onLeftClick(view: View?) {
                dialog.dismiss()
            }

            // Opens the app's permission settings using the field requestCode (1); the dialog is
            // closed either way.
            override fun onRightClick(view: View?) {
                AndPermission.with(this@HomeFragment).runtime()
                    .setting().start(requestCode)
                dialog.dismiss()
            }
        }).show(this)
    }

    override fun onSearchKeyChanged(
        searchView: ListWithSearchBoxCustomView,
        etKey: EditText?, key: CharSequence?
    ) {
        // A null key becomes the text "null" through Kotlin's toString on a nullable value before
        // it is searched.
        searchView.setResultData(mViewModel.searchAccounts(key.toString()))
    }

    override fun onItemSelected(data: AccountBaseInfo?, startPosition: Int, itemPosition: Int) {
        // The popup is closed and its search box cleared on every selection, even when the same
        // account is chosen again.
        accountSelectPopup?.dismiss()
        accountSelectPopup?.clearSearchBox()
        // Switching happens only when the chosen position differs from the start position, so
        // reselecting the current account triggers no reload.
        if (startPosition != itemPosition) {

            mViewModel.switchAccount((data as AccountBriefInfo).accountId)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * The view model always receives the tab index; only positions 0 to 2 send a statistics event,
     * and any other index reports nothing.
     */
    override fun onPageSelected(position: Int) {
        mViewModel.setSelectedTab(position)
        when(position) {
            0 ->  StatAgent.report(context,"搜索概览")
            1 ->  StatAgent.report(context,"移动概览")
            2 ->  StatAgent.report(context,"展示概览")
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
