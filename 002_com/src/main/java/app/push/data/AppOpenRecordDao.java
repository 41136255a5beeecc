/*
 * Room DAO contract for app_open_record: insert with replace on conflict (strategy 1), read every
 * row, or wipe the table.
 */
package app.push.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.ArrayList;

@Dao
public interface AppOpenRecordDao {
    @Insert(onConflict = 1)
    void insert(AppOpenEntity record);

    @Query("SELECT * FROM app_open_record")
    ArrayList getAllRecords();

    @Query("DELETE FROM app_open_record")
    void deleteAllData();
}
