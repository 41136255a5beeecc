/*
 * Room DAO for forum_recommend_tab_table: batch inserts that replace conflicting rows, trimming to
 * the newest timestamps, a row count and the newest content ids.
 */
package com.vivo.space.forum.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface RecommendTabDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAll(ExposureContentEntity[] entities, Continuation<? super Unit> $completion);

    /**
     * Rows tied with a kept timestamp survive: with a limit of 2 and timestamps 5, 5, 5 and 3, the
     * subquery keeps 5 and 5, so only the row with 3 is deleted and three rows remain.
     */
    @Query("DELETE FROM forum_recommend_tab_table WHERE timestamp NOT IN " +
            "(SELECT timestamp FROM forum_recommend_tab_table ORDER BY timestamp DESC LIMIT :limitSize)")
    Object trimOld(Continuation $completion);

    @Query("SELECT COUNT(*) FROM forum_recommend_tab_table")
    int getRecommendCount();

    @Query("SELECT contentId FROM forum_recommend_tab_table ORDER BY timestamp DESC LIMIT :limitSize")
    Object getContentIds(Continuation<? super List<String>> $completion);
}
