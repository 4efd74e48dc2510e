/*
 * Holds the edit-mode flag of the news main screen and asks the repository to refresh news once,
 * when the model is created.
 */
package com.dalrevex.dj.setting_module.page.news.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalrevex.dj.setting_module.page.news.repo.NewsRepository
import kotlinx.coroutines.launch

class NewsMainViewModel(repository: NewsRepository) : ViewModel() {
	private val editStatus: MutableLiveData<Boolean> = MutableLiveData(false)

	val editStatusLiveData: LiveData<Boolean> = editStatus

	init {
		viewModelScope.launch { repository.refreshNews() }
	}

	/**
	 * Calls cancel when the flag is set and edit otherwise, then flips the flag. A null flag
	 * counts as false, so from false edit() runs and the flag becomes true.
	 */
	fun switchEditStatus(edit: () -> Unit, cancel: () -> Unit) {
		val status = editStatus.value ?: false
		if (status) {
			cancel()
		} else {
			edit()
		}
		editStatus.value = status.not()
	}

	fun cancelEdit() {
		editStatus.value = false
	}
}
