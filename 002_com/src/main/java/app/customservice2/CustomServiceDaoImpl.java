/*
 * Runs the two custom_service operations against the generated database, each inside its own
 * transaction. deleteAll runs a shared pre-compiled delete statement, and insert hands the
 * entities to the insertion adapter. Both methods check for a suspending transaction before
 * opening their own.
 */
package app.customservice2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vivo.space.serverconfig.customerservice.CustomServiceDb_Impl;

public final class CustomServiceDaoImpl implements CustomServiceDao {
  private final CustomServiceDb_Impl database;
  
  private final EntityInsertionAdapter<CustomServiceEntity> insertionAdapter;
  
  /**
   * Room hands out one reusable statement through acquire, so each acquire must be paired with a
   * release.
   */
  private final SharedSQLiteStatement deleteStatement;


  public CustomServiceDaoImpl(CustomServiceDb_Impl customServiceDb) {
    this.database = customServiceDb;
    this.insertionAdapter = new CustomServiceInsertAdapter(customServiceDb);
    new CustomServiceUpdateAdapter(customServiceDb);

    this.deleteStatement = new CustomServiceDeleteStatement(customServiceDb);
  }
  
  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement supportSQLiteStatement = this.deleteStatement.acquire();
    this.database.beginTransaction();
    try {
      supportSQLiteStatement.executeUpdateDelete();
      // Only reached when no exception was thrown, so endTransaction commits; otherwise the delete
      // is rolled back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Released in finally so the shared statement is returned even when the delete throws.
      this.deleteStatement.release(supportSQLiteStatement);
    }
  }
  
  @Override
  public void insert(CustomServiceEntity... entities) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The whole varargs batch shares one transaction, so a failure on any entity rolls back the
      // rows already inserted in this call; an empty array commits nothing.
      this.insertionAdapter.insert(entities);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
