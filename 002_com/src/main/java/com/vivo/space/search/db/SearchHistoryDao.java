package com.vivo.space.search.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import searchhistory.SearchHistoryEntity;

/**
 * The search history table. Callers run these off the main thread.
 */
@Dao
public interface SearchHistoryDao {

    /** Every stored word, newest search first. */
    @Query("SELECT * FROM search_history ORDER BY search_time DESC")
    List<SearchHistoryEntity> getAll();

    /** The stored row of a word, or null. */
    @Query("SELECT * FROM search_history WHERE search_words = :words LIMIT 1")
    SearchHistoryEntity queryByWords(String words);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchHistoryEntity entity);

    @Update
    void update(SearchHistoryEntity entity);

    @Query("DELETE FROM search_history")
    void deleteAll();
}
