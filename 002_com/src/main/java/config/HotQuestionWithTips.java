/*
 * Pairs a hot-question reply with a maintenance-tips reply so both travel as one value; the
 * constructor stores the two references as given and the getters return them unchanged.
 */
package config;

public final class HotQuestionWithTips {
    private HotQuestionResponse hotQuestion;
    private MaintainTipsResponse maintainTips;

    public HotQuestionWithTips(HotQuestionResponse hotQuestionResponse, MaintainTipsResponse maintainTipsResponse) {
        this.hotQuestion = hotQuestionResponse;
        this.maintainTips = maintainTipsResponse;
    }

    public final HotQuestionResponse getHotQuestion() {
        return this.hotQuestion;
    }

    public final MaintainTipsResponse getMaintainTips() {
        return this.maintainTips;
    }
}
