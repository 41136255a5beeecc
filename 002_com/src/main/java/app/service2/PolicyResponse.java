/*
 * Gson model of a policy reply: data holds ppmsApiSdkParams, which carries policy id, version and
 * content, and the status keys are rltCode and rltMsg instead of code and msg.
 */
package app.service2;

import com.google.gson.annotations.SerializedName;

public final class PolicyResponse {
    @SerializedName(value = "rltCode")
    private String rltCode;
    @SerializedName(value = "rltMsg")
    private String rltMsg;

    @SerializedName(value = "data")
    private PolicyData data;

    public PolicyData getData() {
        return data;
    }

    public static final class PolicyData {
        @SerializedName(value = "ppmsApiSdkParams")
        private PpmsApiSdkParams ppmsApiSdkParams;

        public PpmsApiSdkParams getPpmsApiSdkParams() {
            return ppmsApiSdkParams;
        }

    }

    public static final class PpmsApiSdkParams {
        @SerializedName(value = "policyId")
        private String policyId;
        @SerializedName(value = "policyVersion")
        private String policyVersion;
        @SerializedName(value = "policyContent")
        private String policyContent;

        /**
         * Only the version is exposed; callers reach it through getData() then
         * getPpmsApiSdkParams(), each null when its key is missing.
         */
        public String getPolicyVersion() {
            return policyVersion;
        }

    }

}
