package com.dalrevex.dj.home_module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.dalrevex.dj.business_api.base.DJBaseFragment
import com.dalrevex.dj.setting_module.EditStatusListener
import com.dalrevex.dj.setting_module.R
import com.dalrevex.dj.setting_module.binding.FragmentSettingBinding
import com.dalrevex.dj.setting_module.page.home.vm.SettingFragmentViewModel

/**
 * The "我的" tab's content: the settings page (setting_fragment_layout) bound to
 * SettingFragmentViewModel. The tab hands it the listener that shows its red dot in edit mode.
 */
class UnreadNewsFragment : DJBaseFragment() {
    private var settingCallback: EditStatusListener? = null

    fun setSettingCallback(callback: EditStatusListener) {
        settingCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentSettingBinding>(inflater, R.layout.setting_fragment_layout, container, false)
        binding.settingModel = ViewModelProviders.of(this).get(SettingFragmentViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
