/*
 * Creates HomeViewModel with the shared AccountRepository injected.
 */
package com.dalrevex.dj.home_module.page

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalrevex.dj.home_module.page.account.AccountRepository

@Suppress("UNCHECKED_CAST")
class HomeViewModelFactory(private val repository: AccountRepository) :
    ViewModelProvider.NewInstanceFactory() {

    /**
     * Any class that HomeViewModel cannot be assigned to is rejected with
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            HomeViewModel(repository) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
    }

}
