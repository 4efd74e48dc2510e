/*
 * Extension that gives a Fragment a NewsViewModelFactory backed by the shared news repository.
 */
package com.dalrevex.dj.setting_module

import androidx.fragment.app.Fragment

fun Fragment.getNewsViewModelFactory(): NewsViewModelFactory {
    val appRepository = NewsRepositoryProvider.getRepository() ?: throw RuntimeException("get NewsRepository error")
    return NewsViewModelFactory(repository = appRepository)
}
