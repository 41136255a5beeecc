/*
 * Gson model of a reward reply: data holds RewardData with an hrefUrl string and a RewardResult
 * whose points and experience rewards arrive as strings, not numbers, so they need parsing before
 * any arithmetic.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import app.net.BaseServerBean;

public final class RewardResponse extends BaseServerBean {
    @SerializedName("data")
    private RewardData data;

    public final RewardData getData() {
        return data;
    }

    /**
     * Either part is null when its key is missing.
     */
    public static final class RewardData {
        @SerializedName("rewardResult")
        private RewardResult rewardResult;
        @SerializedName("hrefUrl")
        private String hrefUrl;

        public final String getHrefUrl() {
            return hrefUrl;
        }

        public final RewardResult getRewardResult() {
            return rewardResult;
        }

        public static final class RewardResult {
            @SerializedName("pointsReward")
            private String pointsReward;
            @SerializedName("experiencesReward")
            private String experiencesReward;

            public final String getExperiencesReward() {
                return experiencesReward;
            }

            public final String getPointsReward() {
                return pointsReward;
            }
        }
    }
}
