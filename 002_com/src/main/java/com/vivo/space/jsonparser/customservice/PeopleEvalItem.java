/*
 * Holds a connection id, a random-service flag, a previous-service flag, a service person's index,
 * name and head image URL. toString writes them as a JSON-style object, and initFromString reads
 * the same keys back through JsonParserUtil2 so the item can be stored as a string and restored.
 */
package com.vivo.space.jsonparser.customservice;

import app.json.JsonParserUtil2;

import org.json.JSONObject;

/**
 * mIsPrev starts false and the index starts at 0 until set or parsed.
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

    @Override
    public String toString() {
        // The keys are shortened from the field names: "useRanService" holds mUseRandomService and
        // "serviceIsPrev" holds mIsPrev. initFromString must read the same names.
        return "{connectID:\"" + mConnectID + "\",useRanService:" + mUseRandomService + ",serviceIsPrev:" + mIsPrev
                + ",servicePeopleIndex:" + mServicePeopleIndex + ",servicePeopleName:\"" + mServicePeopleName
                + "\",serviceHeadImage:\"" + mServiceHeadImage + "\"}";
    }

    /**
     * Returns true after all six keys have been read. If the text is not a JSON object, the
     * constructor throws, fields stay unchanged, and the method returns false.
     */
    public boolean initFromString(String str) {
        try {
            JSONObject item = new JSONObject(str);
            mConnectID = JsonParserUtil2.getString("connectID", item);
            // Read under "useRanService", the key toString writes for this flag.
            mUseRandomService = JsonParserUtil2.getBoolean("useRanService", item);
            mIsPrev = JsonParserUtil2.getBoolean("serviceIsPrev", item);
            mServicePeopleIndex = JsonParserUtil2.getInt("servicePeopleIndex", item);
            mServicePeopleName = JsonParserUtil2.getString("servicePeopleName", item);
            mServiceHeadImage = JsonParserUtil2.getString("serviceHeadImage", item);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
