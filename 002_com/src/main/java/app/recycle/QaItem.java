/*
 * Holds one question and answer pair as strings that Gson reads by name. The setters let code fill
 * in or change either value after parsing.
 */
package app.recycle;

import com.google.gson.annotations.SerializedName;

public final class QaItem {
    @SerializedName("question")
    private String question;

    public final String getAnswer() {
        return answer;
    }

    public final void setAnswer(String answer) {
        this.answer = answer;
    }

    public final void setQuestion(String question) {
        this.question = question;
    }

    public final String getQuestion() {
        return question;
    }

    @SerializedName("answer")
    private String answer;
}
