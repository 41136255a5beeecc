package com.vivo.space.jsonparser.customservice;

import com.vivo.space.jsonparser.JsonFieldReader;

import org.json.JSONObject;

/**
 * Evaluation card for a human service session. It is saved as text by toString and restored by
 * initFromString.
 */
public class PeopleEvalItem extends CtsDataItem {

    private String mConnectID;
    private boolean mUseRandomService;
    private boolean mIsPrev = false;
    private int mServicePeopleIndex;
    private String mServicePeopleName;
    private String mServiceHeadImage;

    public String getConnectID() {
        return mConnectID;
    }

    public void setConnectID(String connectId) {
        mConnectID = connectId;
    }

    public boolean isUseRandomService() {
        return mUseRandomService;
    }

    public void setUseRandomService(boolean useRandomService) {
        mUseRandomService = useRandomService;
    }

    public int getServicePeopleIndex() {
        return mServicePeopleIndex;
    }

    public void setServicePeopleIndex(int servicePeopleIndex) {
        mServicePeopleIndex = servicePeopleIndex;
    }

    public String getServicePeopleName() {
        return mServicePeopleName;
    }

    public void setServicePeopleName(String servicePeopleName) {
        mServicePeopleName = servicePeopleName;
    }

    public String getServiceHeadImage() {
        return mServiceHeadImage;
    }

    public void setServiceHeadImage(String servicePeopleImage) {
        mServiceHeadImage = servicePeopleImage;
    }

    public boolean isPrev() {
        return mIsPrev;
    }

    public void setIsPrev(boolean isPrev) {
        mIsPrev = isPrev;
    }

    /**
     * Keys must match initFromString. Two differ from the field names: useRanService for
     * mUseRandomService and serviceIsPrev for mIsPrev.
     */
    @Override
    public String toString() {
        return "{connectID:\"" + mConnectID + "\",useRanService:" + mUseRandomService + ",serviceIsPrev:" + mIsPrev
                + ",servicePeopleIndex:" + mServicePeopleIndex + ",servicePeopleName:\"" + mServicePeopleName
                + "\",serviceHeadImage:\"" + mServiceHeadImage + "\"}";
    }

    /**
     * Fields are set in order, so a parse error partway leaves the earlier fields overwritten and
     * returns false.
     */
    public boolean initFromString(String str) {
        try {
            JSONObject item = new JSONObject(str);
            mConnectID = JsonFieldReader.getString("connectID", item);
            mUseRandomService = JsonFieldReader.getBoolean("useRanService", item);
            mIsPrev = JsonFieldReader.getBoolean("serviceIsPrev", item);
            mServicePeopleIndex = JsonFieldReader.getInt("servicePeopleIndex", item);
            mServicePeopleName = JsonFieldReader.getString("servicePeopleName", item);
            mServiceHeadImage = JsonFieldReader.getString("serviceHeadImage", item);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
