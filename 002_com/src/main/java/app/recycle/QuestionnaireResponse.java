/*
 * Maps a questionnaire reply with a code, a msg and a data object that holds a template id and a
 * list of questions. Each question has a key, a value, a multiple flag and a list of answer
 * options, and each option is a key and value pair. All three nested types are non-static inner
 * classes, so each one is bound to an instance of the level above it.
 */
package app.recycle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class QuestionnaireResponse {
    @SerializedName("data")
    private QuestionnaireData data;
    @SerializedName("code")
    private int code = -1;
    @SerializedName("msg")
    private String msg;

    public final int getCode() {
        return code;
    }

    public final QuestionnaireData getData() {
        return data;
    }

    public final class QuestionnaireData {
        @SerializedName("templateId")
        private String templateId;
        @SerializedName("questionOptions")
        private List<QuestionItem2> questionOptions;

        public final List<QuestionItem2> getQuestionOptions() {
            return questionOptions;
        }

        public final String getTemplateId() {
            return templateId;
        }

        public final class QuestionItem2 {
            @SerializedName("answerOptions")
            private List<AnswerOption> answerOptions;
            @SerializedName("questionKey")
            private String questionKey;
            @SerializedName("questionValue")
            private String questionValue;
            @SerializedName("multiple")
            private boolean multiple;

            public final List<AnswerOption> getAnswerOptions() {
                return answerOptions;
            }

            public final String getQuestionKey() {
                return questionKey;
            }

            public final String getQuestionValue() {
                return questionValue;
            }

            public final boolean isMultiple() {
                return multiple;
            }

            public final class AnswerOption {
                @SerializedName("answerKey")
                private String answerKey;
                @SerializedName("answerValue")
                private String answerValue;

                public final String getAnswerKey() {
                    return answerKey;
                }

                public final String getAnswerValue() {
                    return answerValue;
                }
            }
        }
    }
}
