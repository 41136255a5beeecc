/*
 * Holds a nearby-stores reply that Gson fills by reflection from the JSON keys named in each
 * @SerializedName. The outer object carries code, msg and data. Data splits into an
 * experience-store block and a service-outlet block, and each block holds a describing string, a
 * list of ExperienceStore2 entries and a jump URL with a preset default. ExperienceStore2 is the
 * entry type for both lists and nests BizCardElement2 card elements and an EmployeeInfo2 record.
 * Setters let other code build or patch these objects after parsing, and each toString renders a
 * labelled text form for logging.
 */
package app.service2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class NearbyStoreBean {

    /**
     * Status code kept as a String; it has no getter, so outside this class it is visible only
     * through toString.
     */
    @SerializedName("code")
    private String code;

    /**
     * Null when the reply has no data key or sets it to JSON null, so callers of getData must
     * check it before reading either block.
     */
    @SerializedName("data")
    private NearbyStoreData data;

    @SerializedName("msg")
    private String msg;

    public final NearbyStoreData getData() {
        return this.data;
    }

    @Override
    public final String toString() {
        // The label starts with NearbyStoreBean and wraps code and msg in single quotes. With code
        // "200" and msg "ok" the text begins NearbyStoreBean{mCode='200', mMsg='ok', and a null
        // code prints as the word null inside the quotes.
        StringBuilder sb = new StringBuilder("NearbyStoreBean{mCode='");
        sb.append(this.code);
        sb.append("', mMsg='");
        sb.append(this.msg);
        sb.append("', mData=");
        // StringBuilder.append(Object) goes through String.valueOf, so a null data prints null. A
        // present NearbyStoreData does not override toString, so it prints its class name and hash
        // code rather than its two blocks.
        sb.append(this.data);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Each block comes from its own key and may be null on its own while the other is present.
     */
    public static final class NearbyStoreData {

        @SerializedName("experienceStoreDto")
        private ExperienceStoreDto experienceStoreDto;

        @SerializedName("serviceOutletDto")
        private ServiceOutletDto serviceOutletDto;

        public final ExperienceStoreDto getExperienceStoreDto() {
            return this.experienceStoreDto;
        }

        public final ServiceOutletDto getServiceOutletDto() {
            return this.serviceOutletDto;
        }

        /**
         * Service-outlet block whose serviceCenterDtos use the same ExperienceStore2 entry shape
         * as the experience-store list.
         */
        public static final class ServiceOutletDto {

            /**
             * The initializer runs in the implicit no-arg constructor that Gson uses, so this
             * default survives when the key is absent. An explicit JSON null still replaces it
             * with null.
             */
            @SerializedName("moreJumpUrl")
            private String moreJumpUrl = "https://www.brand-store.example/service/map.html";

            @SerializedName("serviceCenterDtos")
            private List<ExperienceStore2> serviceCenterDtos;

            /**
             * Descriptive text that no getter or setter exposes; toString is the only code here
             * that reads it.
             */
            @SerializedName("serviceOutletDes")
            private String serviceOutletDes;

            public final String getMoreJumpUrl() {
                return this.moreJumpUrl;
            }

            public final List<ExperienceStore2> getServiceCenterDtos() {
                return this.serviceCenterDtos;
            }

            /**
             * Overwrites the parsed or default URL as given; passing null makes getMoreJumpUrl
             * return null afterwards.
             */
            public final void setMoreJumpUrl(String str) {
                this.moreJumpUrl = str;
            }

            /**
             * The parameter is a raw ArrayList, so element types are not checked at compile time.
             * Callers must pass ExperienceStore2 items, or code reading getServiceCenterDtos gets
             * a ClassCastException when it takes an element out.
             */
            public final void setServiceCenterDtos(ArrayList list) {
                this.serviceCenterDtos = list;
            }

            @Override
            public final String toString() {
                // The label reads ServiceOutletDtoBean, not the class name, so searches through
                // log output must use that text.
                StringBuilder sb = new StringBuilder("ServiceOutletDtoBean{mServiceOutletDes='");
                sb.append(this.serviceOutletDes);
                sb.append("', mServiceCenterDtos=");
                return androidx.collection.g_2.c(sb, this.serviceCenterDtos, '}');
            }
        }

        /**
         * Experience-store block; same layout as ServiceOutletDto, with its own default jump URL
         * and its own describing string.
         */
        public static final class ExperienceStoreDto {

            @SerializedName("experienceStoreDes")
            private String experienceStoreDes;

            @SerializedName("experienceStores")
            private List<ExperienceStore2> experienceStores;

            /**
             * Same default rule as the service-outlet URL: it is kept when the key is absent and
             * replaced by null on an explicit JSON null.
             */
            @SerializedName("moreJumpUrl")
            private String moreJumpUrl = "https://www.brand-store.example/store";

            public final List<ExperienceStore2> getExperienceStores() {
                return this.experienceStores;
            }

            public final String getMoreJumpUrl() {
                return this.moreJumpUrl;
            }

            /**
             * Raw ArrayList again: the items must be ExperienceStore2, because nothing here checks
             * their type.
             */
            public final void setExperienceStores(ArrayList list) {
                this.experienceStores = list;
            }

            public final void setMoreJumpUrl(String str) {
                this.moreJumpUrl = str;
            }

            @Override
            public final String toString() {
                // Labelled ExperienceStoreDtoBean, with the description quoted and the store list
                // appended after it.
                StringBuilder sb = new StringBuilder("ExperienceStoreDtoBean{mExperienceStoreDes='");
                sb.append(this.experienceStoreDes);
                sb.append("', mExperienceStores=");
                return androidx.collection.g_2.c(sb, this.experienceStores, '}');
            }
        }
    }

    /**
     * One store or service-center entry, used by both lists in NearbyStoreData. Every String field
     * starts as an empty string, so its getter returns "" rather than null when the key is
     * missing. An explicit JSON null or a null passed to a setter still stores null.
     */
    public static final class ExperienceStore2 {

        /**
         * Unlike the string fields this list has no initializer, so getBizCardElements returns
         * null when the key is missing.
         */
        @SerializedName("bizCardElements")
        private List<BizCardElement2> bizCardElements;

        @SerializedName("businessTime")
        private String businessTime = "";

        @SerializedName("city")
        private String city = "";

        @SerializedName("delayWorkDay")
        private String delayWorkDay = "";

        @SerializedName("delayWorkTime")
        private String delayWorkTime = "";

        @SerializedName("detailAddress")
        private String detailAddress = "";

        /**
         * Distance arrives as text and is paired with distanceType; neither value is parsed into a
         * number in this class.
         */
        @SerializedName("distance")
        private String distance = "";

        @SerializedName("distanceType")
        private String distanceType = "";

        /**
         * Null when the entry carries no employeeInfo object, so callers of getEmployeeInfo must
         * check it first.
         */
        @SerializedName("employeeInfo")
        private EmployeeInfo2 employeeInfo;

        @SerializedName("exclusiveStore")
        private boolean exclusiveStore;

        @SerializedName("headImageUrl")
        private String headImageUrl = "";

        @SerializedName("hasActivity")
        private boolean hasActivity;

        /**
         * Read only by toString; there is no getter or setter for id.
         */
        @SerializedName("id")
        private int id;

        /**
         * Latitude and longitude default to 0.0 when absent, and the getters return that value
         * unchanged.
         */
        @SerializedName("latitude")
        private double latitude;

        @SerializedName("link")
        private String link = "";

        @SerializedName("longitude")
        private double longitude;

        @SerializedName("name")
        private String name = "";

        @SerializedName("phone")
        private String phone = "";

        @SerializedName("province")
        private String province = "";

        @SerializedName("recommendLevel")
        private String recommendLevel = "";

        @SerializedName("restDescription")
        private String restDescription = "";

        @SerializedName("restTime")
        private String restTime = "";

        /**
         * Null when absent. setServiceTagList is the one setter in this class that takes a typed
         * List rather than a raw ArrayList.
         */
        @SerializedName("serviceTagList")
        private List<String> serviceTagList;

        /**
         * Defaults to true, so a reply without this key reports that the head image is shown. A
         * JSON null also leaves it true, because Gson does not write null into primitive fields.
         */
        @SerializedName("showHeadImage")
        private boolean showHeadImage = true;

        /**
         * An int that defaults to 0 when absent; this class stores it without interpreting it.
         */
        @SerializedName("storeJumpType")
        private int storeJumpType;

        @SerializedName("storeLevel")
        private String storeLevel = "";

        @SerializedName("tag")
        private String tag = "";

        /**
         * Defaults to 0 when absent and is exposed through both a getter and a setter.
         */
        @SerializedName("thirdOrganizationId")
        private int thirdOrganizationId;

        /**
         * One card element with a dark-icon and a light-icon variant. elementCode and showOrder
         * have setters but no getters, so outside code can write them but cannot read them back.
         */
        public static final class BizCardElement2 {

            @SerializedName("elementCode")
            private String elementCode;

            @SerializedName("elementDarkIcon")
            private String elementDarkIcon;

            @SerializedName("elementLightIcon")
            private String elementLightIcon;

            @SerializedName("elementName")
            private String elementName;

            @SerializedName("showOrder")
            private int showOrder;

            public final String getElementDarkIcon() {
                return this.elementDarkIcon;
            }

            public final String getElementLightIcon() {
                return this.elementLightIcon;
            }

            public final String getElementName() {
                return this.elementName;
            }

            public final void setElementCode(String str) {
                this.elementCode = str;
            }

            public final void setElementDarkIcon(String str) {
                this.elementDarkIcon = str;
            }

            public final void setElementLightIcon(String str) {
                this.elementLightIcon = str;
            }

            public final void setElementName(String str) {
                this.elementName = str;
            }

            public final void setShowOrder(int showOrder) {
                this.showOrder = showOrder;
            }
        }

        /**
         * Employee record attached to a store. Every String field here starts as null, unlike
         * those of the enclosing class, and bind defaults to false.
         */
        public static final class EmployeeInfo2 {

            @SerializedName("bind")
            private boolean bind;

            @SerializedName("connectMeCodeUrl")
            private String connectMeCodeUrl;

            @SerializedName("employeeAvatar")
            private String employeeAvatar;

            @SerializedName("employeeBizId")
            private String employeeBizId;

            @SerializedName("employeeName")
            private String employeeName;

            @SerializedName("mobile")
            private String mobile;

            public final String getConnectMeCodeUrl() {
                return this.connectMeCodeUrl;
            }

            public final String getEmployeeAvatar() {
                return this.employeeAvatar;
            }

            public final String getEmployeeBizId() {
                return this.employeeBizId;
            }

            public final String getEmployeeName() {
                return this.employeeName;
            }

            public final String getMobile() {
                return this.mobile;
            }

            /**
             * Gson fills the bind field directly; this getter only reads it and plays no part in
             * parsing.
             */
            public final boolean isBind() {
                return this.bind;
            }

            public final void setConnectMeCodeUrl(String str) {
                this.connectMeCodeUrl = str;
            }

            public final void setEmployeeAvatar(String str) {
                this.employeeAvatar = str;
            }

            public final void setEmployeeBizId(String str) {
                this.employeeBizId = str;
            }

            public final void setEmployeeName(String str) {
                this.employeeName = str;
            }

            public final void setBind(boolean bind) {
                this.bind = bind;
            }

            public final void setMobile(String str) {
                this.mobile = str;
            }
        }

        public final List<BizCardElement2> getBizCardElements() {
            return this.bizCardElements;
        }

        public final String getBusinessTime() {
            return this.businessTime;
        }

        public final String getDelayWorkDay() {
            return this.delayWorkDay;
        }

        public final String getDelayWorkTime() {
            return this.delayWorkTime;
        }

        public final String getDetailAddress() {
            return this.detailAddress;
        }

        public final String getDistance() {
            return this.distance;
        }

        public final String getDistanceType() {
            return this.distanceType;
        }

        public final EmployeeInfo2 getEmployeeInfo() {
            return this.employeeInfo;
        }

        public final String getHeadImageUrl() {
            return this.headImageUrl;
        }

        public final double getLatitude() {
            return this.latitude;
        }

        public final String getLink() {
            return this.link;
        }

        public final double getLongitude() {
            return this.longitude;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPhone() {
            return this.phone;
        }

        public final String getRestDescription() {
            return this.restDescription;
        }

        public final String getRestTime() {
            return this.restTime;
        }

        public final List<String> getServiceTagList() {
            return this.serviceTagList;
        }

        public final int getStoreJumpType() {
            return this.storeJumpType;
        }

        public final String getStoreLevel() {
            return this.storeLevel;
        }

        public final int getThirdOrganizationId() {
            return this.thirdOrganizationId;
        }

        public final boolean isExclusiveStore() {
            return this.exclusiveStore;
        }

        public final boolean isShowHeadImage() {
            return this.showHeadImage;
        }

        /**
         * Raw ArrayList parameter: the items must be BizCardElement2, or later reads of
         * getBizCardElements fail on the cast.
         */
        public final void setBizCardElements(ArrayList list) {
            this.bizCardElements = list;
        }

        /**
         * The setters store their argument unchanged, so passing null undoes the empty-string
         * default that callers of the getters may rely on.
         */
        public final void setBusinessTime(String str) {
            this.businessTime = str;
        }

        public final void setCity(String str) {
            this.city = str;
        }

        public final void setDelayWorkTime(String str) {
            this.delayWorkTime = str;
        }

        public final void setDetailAddress(String str) {
            this.detailAddress = str;
        }

        public final void setDistance(String str) {
            this.distance = str;
        }

        public final void setDistanceType(String str) {
            this.distanceType = str;
        }

        public final void setEmployeeInfo(EmployeeInfo2 employeeInfo2) {
            this.employeeInfo = employeeInfo2;
        }

        public final void setExclusiveStore(boolean exclusiveStore) {
            this.exclusiveStore = exclusiveStore;
        }

        public final void setHeadImageUrl(String str) {
            this.headImageUrl = str;
        }

        public final void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public final void setLink(String str) {
            this.link = str;
        }

        public final void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public final void setName(String str) {
            this.name = str;
        }

        public final void setPhone(String str) {
            this.phone = str;
        }

        public final void setProvince(String str) {
            this.province = str;
        }

        public final void setRestDescription(String str) {
            this.restDescription = str;
        }

        public final void setServiceTagList(List<String> list) {
            this.serviceTagList = list;
        }

        public final void setStoreJumpType(int storeJumpType) {
            this.storeJumpType = storeJumpType;
        }

        public final void setThirdOrganizationId(int thirdOrganizationId) {
            this.thirdOrganizationId = thirdOrganizationId;
        }

        @Override
        public final String toString() {
            // Prints a chosen subset of fields, not all of them. For id 7 and name "Hall" the text
            // starts ExperienceStoresBean{mId=7, mName='Hall', and string values are quoted while
            // numbers and booleans are not.
            StringBuilder sb = new StringBuilder("ExperienceStoresBean{mId=");
            sb.append(this.id);
            sb.append(", mName='");
            sb.append(this.name);
            sb.append("', mStoreLevel='");
            sb.append(this.storeLevel);
            sb.append("', mDetailAddress='");
            sb.append(this.detailAddress);
            sb.append("', mProvince='");
            sb.append(this.province);
            sb.append("', mCity='");
            sb.append(this.city);
            sb.append("', mPhone='");
            sb.append(this.phone);
            sb.append("', mLongitude=");
            sb.append(this.longitude);
            sb.append(", mLatitude=");
            sb.append(this.latitude);
            sb.append(", mDistance='");
            sb.append(this.distance);
            sb.append("', mDistanceType='");
            sb.append(this.distanceType);
            sb.append("', mLink='");
            sb.append(this.link);
            sb.append("', mHasActivity=");
            sb.append(this.hasActivity);
            sb.append(", mRecommendLevel='");
            sb.append(this.recommendLevel);
            sb.append("', mStoreJumpType='");
            // storeJumpType is an int, yet it is placed inside quotes; for 2 the text reads
            // mStoreJumpType='2'.
            sb.append(this.storeJumpType);
            sb.append("', mServiceTagList=");
            // Appending the list uses its own toString: a null list prints null, and an ArrayList
            // prints its elements in brackets through each entry's toString.
            sb.append(this.serviceTagList);
            sb.append(", mHeadImageUrl='");
            sb.append(this.headImageUrl);
            sb.append("', mBusinessTime='");
            return android.support.v4.media.d_2.a(sb, this.businessTime, "'}");
        }
    }
}
