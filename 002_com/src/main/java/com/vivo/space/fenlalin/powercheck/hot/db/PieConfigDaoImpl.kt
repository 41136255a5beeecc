/*
 * Implements PieConfigDao over PieDataDb_Impl. Each suspend call runs its SQL through
 * CoroutinesRoom.execute on the write path, inside one transaction. That transaction is committed
 * only when no exception escapes.
 */
package com.vivo.space.fenlalin.powercheck.hot.db

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

public class PieConfigDaoImpl(
	database: PieDataDb_Impl
) : PieConfigDao {
  private val __db: PieDataDb_Impl

  private val __insertionAdapterOfPieConfigInfo: EntityInsertionAdapter<PieConfigInfo>

  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  init {
    this.__db = database
    this.__insertionAdapterOfPieConfigInfo = PieConfigInfoInsertionAdapter(database)
    this.__preparedStmtOfDeleteAll = PieConfigInfoDeleteStatement(database)
  }

  public override suspend fun insertAll(vararg pieConfigInfo: PieConfigInfo?): Unit = CoroutinesRoom.execute(__db, true, Callable {
    __db.beginTransaction()
    try {
      // Null entries are dropped before the insert, so a call with only nulls commits an empty
      // transaction.
      __insertionAdapterOfPieConfigInfo.insert(pieConfigInfo.filterNotNull())
      __db.setTransactionSuccessful()
      Unit
    } finally {
      __db.endTransaction()
    }
  })

  public override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(__db, true, Callable {
    // The shared statement is acquired before the transaction and released in finally, after the
    // transaction ends, so the next delete can reuse it.
    val acquire: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    __db.beginTransaction()
    try {
      acquire.executeUpdateDelete()
      __db.setTransactionSuccessful()
      Unit
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteAll.release(acquire)
    }
  })
}
