package com.vivo.space.fenlalin.powercheck.hot.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend-style DAO. Each result is delivered through the trailing Continuation.
 */
@Dao
public interface PieInfoDao {
    @Query("SELECT COUNT(*) FROM pie_48_part_info WHERE part_identifier = :identifier")
    Object countByIdentifier(int identifier, Continuation<? super Integer> continuation);

    /**
     * onConflict 1 is REPLACE. An inserted row whose id already exists overwrites that row instead
     * of failing.
     */
    @Insert(onConflict = 1)
    Object insert(Pie48PartInfo[] pie48PartInfoArr, Continuation<? super Unit> continuation);

    @Query("DELETE FROM pie_48_part_info")
    Object deleteAll(Continuation<? super Unit> continuation);

    @Query("SELECT COUNT(*) FROM pie_48_part_info")
    Object count(Continuation<? super Integer> continuation);

    @Query("SELECT * FROM pie_48_part_info")
    Object getAll(Continuation<? super List<Pie48PartInfo>> continuation);
}
