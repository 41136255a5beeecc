package searchhistory;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One word the user searched for, kept once (the word is the key) with the time of its latest
 * search; the search home lists them newest first.
 */
@Entity(tableName = "search_history")
public class SearchHistoryEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "search_words")
    private String searchWords;

    @ColumnInfo(name = "search_time")
    private long searchTime;

    public SearchHistoryEntity(long searchTime, @NonNull String searchWords) {
        this.searchTime = searchTime;
        this.searchWords = searchWords;
    }

    @NonNull
    public String getSearchWords() {
        return searchWords;
    }

    public void setSearchWords(@NonNull String searchWords) {
        this.searchWords = searchWords;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
