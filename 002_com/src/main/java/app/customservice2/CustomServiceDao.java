/*
 * Room data-access contract for the custom_service table: clear every row, or insert entities.
 */
package app.customservice2;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

@Dao
public interface CustomServiceDao {
  @Query("delete from custom_service")
  void deleteAll();
  
  @Insert
  void insert(CustomServiceEntity... entities);
}
