/*
 * Reads and writes message rows in the news table, filtered by the show, choose and watched flags,
 * newsType and accountId. Room stores the Boolean flags as integers, so fixed queries test IS 1 or
 * IS 0 and parameterised ones take 1 or 0 as Int. Results come as lists read once on the calling
 * thread, LiveData re-emitted on table changes, or DataSource.Factory for paging. Inserts skip
 * existing newsIds, so flag changes go through updateNews.
 */
package com.dalrevex.dj.business_api.room.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dalrevex.dj.business_api.room.entity.DjNewsInfo

@Dao
interface DjNewsDao {

    /**
     * A message whose newsId is already stored is skipped, keeping its existing watched, choose
     * and show flags.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertNews(news: DjNewsInfo)//存储新消息

    /**
     * Ignore applies row by row: duplicates in the list are dropped and the rest are still
     * inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertNewsList(newsList: List<DjNewsInfo>)

    @Query("SELECT * FROM news WHERE show IS 1")
    fun getAllNewsLiveData(): LiveData<List<DjNewsInfo>>

    /**
     * Unlike the other readers, this includes hidden rows (show is 0) and every account.
     */
    @Query("SELECT * FROM news ")
    fun getAllNews(): List<DjNewsInfo>


    @Query("SELECT * FROM news WHERE show IS 1 And choose IS 1 ")
    fun getSelectedNews(): List<DjNewsInfo>

    @Query("SELECT * FROM news WHERE show IS 1 And choose IS 1 ")
    fun getSelectedNewsLiveData(): LiveData<List<DjNewsInfo>>

    @Query("SELECT * FROM news WHERE show IS 1 And watched IS 0 ")
    fun getUnWatchedNewsLiveData(): LiveData<List<DjNewsInfo>>

    /**
     * Requires all three flags set, so a message that is selected but unread is excluded.
     */
    @Query("SELECT * FROM news WHERE show IS 1 And watched IS 1 AND choose IS 1 ")
    fun getWatchedAndSelectedNews(): List<DjNewsInfo>

    @Query("SELECT * FROM news WHERE show IS 1 And watched IS 1 AND choose IS 1 ")
    fun getWatchedAndSelectedNewsLiveData(): LiveData<List<DjNewsInfo>>

    @Query("SELECT * FROM news WHERE show IS 1 And watched IS 1 ")
    fun getWatchedNews(): List<DjNewsInfo>

    @Query("SELECT * FROM news WHERE show IS 1 And  watched IS 1 ")
    fun getWatchedNewsLiveData(): LiveData<List<DjNewsInfo>>

    @Query("SELECT * FROM news WHERE show IS 1 And watched IS 0 ")
    fun queryUnWatchedNews(): List<DjNewsInfo>

    @Query("SELECT * FROM news WHERE show IS 1 And watched IS 1")
    fun queryWatchedNews(): List<DjNewsInfo>

    /**
     * Table names are case-insensitive in SQLite, so NEWS reads the same news table; hidden
     * messages are never returned.
     */
    @Query("SELECT * FROM NEWS WHERE show IS 1 And newsId IS :id")
    fun queryNewsLiveDataById(id: String): LiveData<DjNewsInfo>

    /**
     * Returns null when no visible message has this id, including when the message exists but is
     * hidden.
     */
    @Query("SELECT * FROM NEWS WHERE show IS 1 And newsId IS :id")
    fun queryNewsById(id: String): DjNewsInfo?

    @Query("SELECT * FROM news WHERE newsType IS :newsType And show IS :showType And choose IS :chooseType And watched IS :watched And accountId IS :accountId ORDER BY time DESC")
    fun queryByNewsType(newsType: Int, showType: Int, chooseType: Int, watched: Int, accountId: String): DataSource.Factory<Int, DjNewsInfo>

    /**
     * 获取指定账号下指定newsType与显示状态的消息列表
     */
    @Query("SELECT * FROM news WHERE newsType IS :newsType And show IS :showType  And accountId IS :accountId ORDER BY time DESC ")
    fun queryAllShowNews(newsType: Int, showType: Int, accountId: String): List<DjNewsInfo>

    /**
     * Overload without newsType: every type of the account whose show flag equals showType, for
     * example 1 for visible.
     */
    @Query("SELECT * FROM news WHERE  show IS :showType  And accountId IS :accountId ORDER BY time DESC ")
    fun queryAllShowNews(showType: Int, accountId: String): List<DjNewsInfo>

    /**
     * List counterpart of queryByNewsTypeWithoutWatchedStatueLiveData.
     */
    @Query("SELECT * FROM news WHERE newsType IS :newsType And show IS :showType And choose IS :chooseType  And accountId IS :accountId ORDER BY time DESC ")
    fun queryByNewsType(newsType: Int, showType: Int, chooseType: Int, accountId: String): List<DjNewsInfo>

    @Query("SELECT * FROM news WHERE show IS :showType And choose IS :chooseType  And accountId IS :accountId ORDER BY time DESC ")
    fun queryByNewsType(showType: Int, chooseType: Int, accountId: String): List<DjNewsInfo>

    /**
     * Same SQL as the five-argument queryByNewsType; both return a paging factory keyed by Int
     * position, not LiveData.
     */
    @Query("SELECT * FROM news WHERE newsType IS :newsType And show IS :showType And choose IS :chooseType And watched IS :watched And accountId IS :accountId ORDER BY time DESC")
    fun queryByNewsTypeLiveData(newsType: Int, showType: Int, chooseType: Int, watched: Int, accountId: String): DataSource.Factory<Int, DjNewsInfo>

    /**
     * Matches every newsType; all four filters are exact, so watched 0 with chooseType 1 yields
     * selected unread messages.
     */
    @Query("SELECT * FROM news WHERE show IS :showType And choose IS :chooseType And watched IS :watched And accountId IS :accountId ORDER BY time DESC")
    fun queryByStringLiveData(showType: Int, chooseType: Int, watched: Int, accountId: String): DataSource.Factory<Int, DjNewsInfo>

    @Query("SELECT * FROM news WHERE show IS :showType And accountId IS :accountId ORDER BY time DESC ")
    fun queryByStringLiveData(showType: Int, accountId: String): DataSource.Factory<Int, DjNewsInfo>

    /**
     * Ignores watched, so read and unread messages appear together.
     */
    @Query("SELECT * FROM news WHERE show IS :showType And choose IS :chooseType  And accountId IS :accountId ORDER BY time DESC")
    fun queryWithoutWatchedStatueLiveData(showType: Int, chooseType: Int, accountId: String): DataSource.Factory<Int, DjNewsInfo>

    /**
     * Ignores choose, e.g. showType 1 and watched 0 pages all unread visible messages of the
     * account.
     */
    @Query("SELECT * FROM news WHERE show IS :showType And watched IS :watched And accountId IS :accountId ORDER BY time DESC")
    fun queryWithoutChooseStatueLiveData(showType: Int, watched: Int, accountId: String): DataSource.Factory<Int, DjNewsInfo>

    @Query("SELECT * FROM news WHERE newsType IS :newsType And show IS :showType And watched IS :watched And accountId IS :accountId ORDER BY time DESC")
    fun queryByNewsTypeWithoutChooseStatueLiveData(newsType: Int, showType: Int, watched: Int, accountId: String): DataSource.Factory<Int, DjNewsInfo>

    @Query("SELECT * FROM news WHERE newsType IS :newsType And show IS :showType And accountId IS :accountId ORDER BY time DESC")
    fun queryByNewsTypeLiveData(newsType: Int, showType: Int, accountId: String): DataSource.Factory<Int, DjNewsInfo>

    @Query("SELECT * FROM news WHERE  newsType IS :newsType And show IS :showType And choose IS :chooseType  And accountId IS :accountId ORDER BY time DESC")
    fun queryByNewsTypeWithoutWatchedStatueLiveData(newsType: Int, showType: Int, chooseType: Int, accountId: String): DataSource.Factory<Int, DjNewsInfo>


    /**
     * Room matches the row by the newsId primary key; other field values in news do not need to
     * match.
     */
    @Delete
    fun deleteNews(news: DjNewsInfo)

    /**
     * Removes hidden messages for every account, not just the current one.
     */
    @Query("DELETE FROM news WHERE show IS 0")
    fun deleteUnShowNews()

    @Query("DELETE FROM news")
    fun deleteAll()

    /**
     * Deletes across all accounts and regardless of show; time is a String column, so the
     * comparison runs on text.
     */
    @Query("DELETE FROM news WHERE time < :time")
    fun deleteNewsFrom(time: Long)

    /**
     * Each row is matched by newsId; ones not in the table are skipped without error.
     */
    @Delete
    fun deleteNewsList(newsList: List<DjNewsInfo>)

    /**
     * Per-account forms below mirror the global ones above, most adding ORDER BY time DESC, which
     * sorts the String time as text.
     */
    @Query("SELECT * FROM news WHERE show IS 1 And accountId IS :accountId ORDER BY time DESC")
    fun getCurrentAccountAllNewsLiveData(accountId: String): LiveData<List<DjNewsInfo>>

    @Query("SELECT * FROM news WHERE show IS 1 And accountId IS :accountId")
    fun getCurrentAccountAllNews(accountId: String): List<DjNewsInfo>


    @Query("SELECT * FROM news WHERE show IS 1 And choose IS 1 AND accountId IS :accountId ")
    fun getCurrentAccountSelectedNews(accountId: String): List<DjNewsInfo>

    @Query("SELECT * FROM news WHERE show IS 1 And choose IS 1 AND accountId IS :accountId  ORDER BY time DESC")
    fun getCurrentAccountSelectedNewsLiveData(accountId: String): LiveData<List<DjNewsInfo>>

    @Query("SELECT * FROM news WHERE show IS 1 And watched IS 0 AND accountId IS :accountId  ORDER BY time DESC")
    fun getCurrentAccountUnWatchedNewsLiveData(accountId: String): LiveData<List<DjNewsInfo>>

    @Query("SELECT * FROM news WHERE show IS 1 And watched IS 1 AND choose IS 1 AND accountId IS :accountId  ORDER BY time DESC")
    fun getCurrentAccountWatchedAndSelectedNewsLiveData(accountId: String): LiveData<List<DjNewsInfo>>

    @Query("SELECT * FROM news WHERE show IS 1 And watched IS 1 AND accountId IS :accountId ORDER BY time DESC")
    fun getCurrentAccountWatchedNews(accountId: String): List<DjNewsInfo>

    @Query("SELECT * FROM news WHERE show IS 1 And watched IS 0 AND accountId IS :accountId")
    fun queryCurrentAccountUnWatchedNews(accountId: String): List<DjNewsInfo>

    /**
     * Writes every column of the row matching newsId, so pass the full updated object; nothing
     * happens if no such row exists, since inserts never overwrite.
     */
    @Update
    fun updateNews(news: DjNewsInfo)

}
