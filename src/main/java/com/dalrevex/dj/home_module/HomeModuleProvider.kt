package com.dalrevex.dj.home_module

import com.dalrevex.dj.business_api.room.DBManager
import com.dalrevex.dj.home_module.page.account.AccountLocalDataSource
import com.dalrevex.dj.home_module.page.account.AccountRemoteDataSource
import com.dalrevex.dj.home_module.page.account.AccountRepository
import com.dalrevex.dj.home_module.page.account.DefaultAccountRepository
import com.dalrevex.dj.home_module.page.products.DefaultProductLinesRepository
import com.dalrevex.dj.home_module.page.products.LocalProductDataSource
import com.dalrevex.dj.home_module.page.products.ProductLineRepository
import com.dalrevex.dj.home_module.page.products.ProductRemoteDataSource

/**
 * The home module's repositories. The account repository is one for the app, as it keeps the last
 * detail; each product line gets its own repository, as one keeps the stats it fetched last.
 */
object HomeModuleProvider {
    @Volatile
    private var accountRepository: AccountRepository? = null

    fun getAccountRepository(): AccountRepository? = synchronized(this) {
        accountRepository ?: DefaultAccountRepository(
            AccountRemoteDataSource(),
            AccountLocalDataSource(DBManager.getDB().djAccountDao)
        ).also { accountRepository = it }
    }

    fun getProductsPresenter(): ProductLineRepository? =
        DefaultProductLinesRepository(ProductRemoteDataSource(), LocalProductDataSource())
}
