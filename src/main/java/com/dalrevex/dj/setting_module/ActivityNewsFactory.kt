/*
 * Extension that gives an Activity a NewsViewModelFactory backed by the shared news repository.
 */
package com.dalrevex.dj.setting_module

import android.app.Activity

fun Activity.getNewsViewModelFactory(): NewsViewModelFactory {
    // Throws a RuntimeException instead of building a factory without a repository.
    val appRepository = NewsRepositoryProvider.getRepository() ?: throw RuntimeException("get NewsRepository error")
    return NewsViewModelFactory(repository = appRepository)
}
