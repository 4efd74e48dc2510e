/*
 * Lazily builds one NewsRepository from a Room-backed local source and a remote source, then
 * caches it for every later caller.
 */
package com.dalrevex.dj.setting_module

import com.dalrevex.dj.business_api.room.DBManager
import com.dalrevex.dj.setting_module.page.news.repo.DefaultNewsRepository
import com.dalrevex.dj.setting_module.page.news.repo.NewsLocalDataSource
import com.dalrevex.dj.setting_module.page.news.repo.NewsRemoteDataSource
import com.dalrevex.dj.setting_module.page.news.repo.NewsRepository

object NewsRepositoryProvider {
    @Volatile
    private var repository: NewsRepository? = null

    /**
     * Locking on the object means concurrent first calls create only one repository. If creation
     * throws, nothing is cached and the next call retries. The shown code never returns null
     * despite the nullable type.
     */
    fun getRepository(): NewsRepository? = synchronized(this) {
        repository ?: createRepository().also { repository = it }
    }

    private fun createRepository(): NewsRepository {
        // The local source wraps the database's djNewsDao.
        return DefaultNewsRepository(createNewsDao(),
                                     NewsRemoteDataSource())
    }

    private fun createNewsDao(): NewsLocalDataSource {
        val database = DBManager.getDB()
        return NewsLocalDataSource(database.djNewsDao)
    }
}
