/*
 * Observable model for data binding on the settings screen, holding the push switch, new-message
 * count, version name and update flag. Each setter stores the value and then notifies its BR id,
 * so bound views refresh on every assignment, even an unchanged one.
 */
package com.dalrevex.dj.setting_module.db

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.dalrevex.base.process.AppInfoUtil
import com.dalrevex.dj.business_api.app.AppContextHolder
import com.dalrevex.dj.setting_module.BR

class AppSettingInfo : BaseObservable() {

    @get:Bindable
    var pushMessage: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.pushMessage)
        }

    @get:Bindable
    var newMessage: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.newMessage)
        }

    /**
     * Read once at construction; a null version name becomes an empty string.
     */
    @get:Bindable
    var appVersionName: String = AppInfoUtil.getVersionName(AppContextHolder.getContext()) ?: ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.appVersionName)
        }

    @get:Bindable
    var needUpdate: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.needUpdate)
        }
}
