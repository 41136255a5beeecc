/*
 * Room entity for one custom_service row, holding a keys string, start and end times stored as
 * strings, and an integer canskip value. The insert and update adapters read it only through its
 * getters.
 */
package app.customservice2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(tableName = "custom_service")
public final class CustomServiceEntity {
  @ColumnInfo(collate = 4, name = "canskip")
  private int canSkip;
  
  @ColumnInfo(collate = 1, name = "endtime")
  private String endTime;
  
  @ColumnInfo(collate = 2, name = "keys")
  private String keys;
  
  @ColumnInfo(collate = 3, name = "starttime")
  private String startTime;

  public CustomServiceEntity() {
  }
  
  /**
   * Arguments come in the order keys, startTime, endTime, canSkip, which differs from both the
   * field order and the column order used by the adapters.
   */
  public CustomServiceEntity(String keys, String startTime, String endTime, int canSkip) {
    this.canSkip = canSkip;
    this.endTime = endTime;
    this.startTime = startTime;
    this.keys = keys;
  }
  
  public final int getCanSkip() {
    return this.canSkip;
  }
  
  public final String getEndTime() {
    return this.endTime;
  }
  
  public final String getKeys() {
    return this.keys;
  }
  
  public final String getStartTime() {
    return this.startTime;
  }

}
