/*
 * Shared Room statement that removes every custom_service row, acquired and released by
 * CustomServiceDaoImpl.deleteAll.
 */
package app.customservice2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class CustomServiceDeleteStatement extends SharedSQLiteStatement {
  @Override
  public String createQuery() {
    return "delete from custom_service";
  }

    public CustomServiceDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
