/*
 * Immutable request body whose single long id Gson writes under the "id" key. Equals and hashCode
 * both rest on that id alone, so two requests with the same id count as equal and hash alike.
 */
package app.forum.detail;

import com.google.gson.annotations.SerializedName;

public final class SuggestQuestionRequest {
    @SerializedName(value = "id")
    private final long id;

    public SuggestQuestionRequest(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SuggestQuestionRequest)) return false;
        SuggestQuestionRequest that = (SuggestQuestionRequest) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits together, so ids above the int range still
        // spread across hash buckets.
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "ForumSuggestAndQuestionRequestBean(id=" + id + ')';
    }
}
