/*
 * Room access to pie_config_info: one suspending call clears the table and one bulk-inserts, and
 * REPLACE overwrites rows on a key conflict.
 */
package com.vivo.space.fenlalin.powercheck.hot.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface PieConfigDao {
  @Query("DELETE FROM pie_config_info")
  public suspend fun deleteAll()

  @Insert(onConflict = 1)
  public suspend fun insertAll(vararg pieConfigInfo: PieConfigInfo?)
}
