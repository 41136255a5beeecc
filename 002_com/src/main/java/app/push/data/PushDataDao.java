/*
 * Room DAO contract for push_data rows keyed by pushId: replace-on-conflict insert, full read,
 * lookup of one push, marking a push reported, wiping the table, and updating click time, recent
 * app-open count and update time together.
 */
package app.push.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.ArrayList;

@Dao
public interface PushDataDao {
    @Insert(onConflict = 1)
    void insert(PushDataEntity pushDataEntity);

    @Query("SELECT * FROM push_data")
    ArrayList getAllPushData();

    @Query("SELECT * FROM push_data WHERE pushId = :pushId")
    PushDataEntity getPushById(String pushId);

    @Query("UPDATE push_data SET reported = 1 WHERE pushId = :pushId")
    void markReported(String pushId);

    @Query("DELETE FROM push_data")
    void deleteAllData();

    @Query("UPDATE push_data SET pushClickTime = :pushClickTime , appOpenTimesRecent = :appOpenTimesRecent , updateTime = :updateTime WHERE pushId = :pushId")
    void updateClickInfo(long pushClickTime, String pushId, int appOpenTimesRecent, long updateTime);
}
