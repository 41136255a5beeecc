/*
 * Reads and writes user profiles in forum_userinfo_table through Room. Both inserts overwrite any
 * row with the same primary key, and the two extra lookups just pass through to the single-row
 * query by openId.
 */
package com.vivo.space.forum.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Profiles of the people in the message sessions (forum_userinfo_table), keyed by openId.
 */
@Dao
interface UserInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: UserInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUsers(vararg users: UserInfo)

    /**
     * A null openId is bound as NULL, and openId=NULL matches no row in SQL, so the result is then
     * null.
     */
    @Query("SELECT * FROM forum_userinfo_table where openId=:openId")
    suspend fun getUserByOpenId(openId: String?): UserInfo?

    @Query("SELECT * FROM forum_userinfo_table")
    suspend fun getAllUsers(): List<UserInfo>

    suspend fun getUserInfoByOpenId(openId: String?): UserInfo? = getUserByOpenId(openId)

    suspend fun findUserInfoById(openId: String?): UserInfo? = getUserByOpenId(openId)
}
