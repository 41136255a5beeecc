/*
 * Pairs a phone spec reply with a questionnaire reply. Both fields are public and can be set
 * directly.
 */
package app.recycle;

public final class RecycleEvaluationBean {
    public PhoneSpecResponse phoneSpec;
    public QuestionnaireResponse questionnaire;

    public final PhoneSpecResponse getPhoneSpec() {
        return phoneSpec;
    }

    public final QuestionnaireResponse getQuestionnaire() {
        return questionnaire;
    }
}
