/*
 * Room DAO for the search_selectContact table: returns every row ordered by _date descending,
 * inserts or updates rows, and finds a single row by _tid.
 */
package com.vivo.space.forum.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface SearchContactDao {
    @Query("select * from search_selectContact order by _date desc")
    suspend fun getAllContacts(): List<SelectContactEntity>

    @Insert
    suspend fun insertContacts(vararg searchContactEntity: SelectContactEntity)

    @Update
    suspend fun updateContacts(vararg searchContactEntity: SelectContactEntity)

    /**
     * Returns null when no row has that _tid.
     */
    @Query("select * from search_selectContact where _tid =:tid")
    suspend fun getContactByTid(tid: String): SelectContactEntity?
}
