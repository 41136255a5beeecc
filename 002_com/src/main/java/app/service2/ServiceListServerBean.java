/*
 * Holds the parsed reply of a service-list request as a tree of plain objects that Gson fills by
 * reflection, matching each JSON key named in @SerializedName to a private field. The root keeps
 * code, msg and data. Data splits into six sections: interactive, order, phone, shopping,
 * after-sale and near-store. Most sections carry a list of entries, each with a name, image URLs,
 * a jump URL, a forward type and a position. No setters or constructors are declared, so within
 * this file only Gson's reflective filling writes the fields, and every getNeedLoginFlag reports a
 * missing flag as false.
 */
package app.service2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the reply; code and msg are kept as strings but only data has a getter, so code and msg
 * are visible only through toString.
 */
public final class ServiceListServerBean {

    @SerializedName("code")
    private String code;

    @SerializedName("msg")
    private String msg;

    /**
     * If the reply has no data key, or sends null for it, the field stays null and getData returns
     * null, so callers must check before reading any section.
     */
    @SerializedName("data")
    private DataBean data;

    public final DataBean getData() {
        return this.data;
    }

    @Override
    public final String toString() {
        // The labels use an m prefix (mCode, mData, mMsg) rather than the JSON keys;
        // StringBuilder.append prints a null code, msg or data as the text null, and data's text
        // comes from DataBean.toString.
        return new StringBuilder("ServiceListServerBean{mCode='").append(code)
                .append("', mData=").append(data).append(", mMsg='").append(msg).append("'}").toString();
    }

    /**
     * Groups the six sections; each is a separate object and any of them is null when its key is
     * missing from the reply.
     */
    public static final class DataBean {

        @SerializedName("myInteractiveDto")
        private MyInteractiveDto myInteractiveDto;
        @SerializedName("myOrderDto")
        private OrderHomeData myOrderDto;
        @SerializedName("myPhoneDto")
        private MyPhoneDto myPhoneDto;
        @SerializedName("shoppingServiceDto")
        private ShoppingServiceDto shoppingServiceDto;
        @SerializedName("afterSaleServiceDto")
        private AfterSaleServiceDto afterSaleServiceDto;
        @SerializedName("nearStoreDto")
        private NearStoreDto nearStoreDto;

        @Override
        public final String toString() {
            // The interactive, shopping, after-sale and near-store classes declare no toString of
            // their own, so they appear here as the Object.toString class name and hash code,
            // while a null section prints as null.
            return "DataBean{mMyInteractiveDto=" +
                    myInteractiveDto +
                    ", mMyOrderDto=" +
                    myOrderDto +
                    ", mMyPhoneDto=" +
                    myPhoneDto +
                    ", mShoppingServiceDto=" +
                    shoppingServiceDto +
                    ", mAfterSaleServiceDto=" +
                    afterSaleServiceDto +
                    ", mNearStoreDto=" +
                    nearStoreDto +
                    '}';
        }
        /**
         * The section getters hand back the stored references unchanged, so any of them can return
         * null and callers should test before use.
         */
        public final AfterSaleServiceDto getAfterSaleServiceDto() {

            return afterSaleServiceDto;
        }

        public final MyInteractiveDto getMyInteractiveDto() {

            return myInteractiveDto;
        }

        public final OrderHomeData getMyOrderDto() {

            return myOrderDto;
        }
         public final MyPhoneDto getMyPhoneDto() {

            return myPhoneDto;
        }
         public final NearStoreDto getNearStoreDto() {

            return nearStoreDto;
        }
         public final ShoppingServiceDto getShoppingServiceDto() {

            return shoppingServiceDto;
        }
        
        /**
         * After-sale section: next to its own forwardType, jumpUrl and position it holds three
         * ServiceItemDto lists, which the reply keeps apart as key, regular and self services.
         */
        public static final class AfterSaleServiceDto {

            @SerializedName("floorType")
            private int floorType;
            @SerializedName("forwardType")
            private int forwardType;
            @SerializedName("jumpUrl")
            private String jumpUrl;
            /**
             * Boxed Boolean rather than boolean, so an absent or null key leaves null here instead
             * of a silent false; getNeedLoginFlag then decides how null is reported.
             */
            @SerializedName("needLoginFlag")
            private Boolean needLoginFlag;
            @SerializedName("imgUrl")
            private String imgUrl;
            /**
             * Primitive int: a reply without position leaves 0, which cannot be told apart from an
             * explicit 0.
             */
            @SerializedName("position")
            private int position;

            public final int getForwardType() {

                return forwardType;
            }

            public final String getJumpUrl() {

                return jumpUrl;
            }

            /**
             * Reads serviceName, whose field is declared lower in the class; Gson matches fields
             * by key name, so where a field is declared in the class has no effect on parsing.
             */
            public final String getServiceName() {

                return serviceName;
            }

            /**
             * Returns false for null and the parsed value otherwise, so the result can be unboxed
             * without a null check; a reply without needLoginFlag yields false, and one with true
             * yields true.
             */
            public final Boolean getNeedLoginFlag() {

                if (needLoginFlag == null) {
                    return false;
                }

                return needLoginFlag;
            }


            public final int getPosition() {

                return position;
            }

            @SerializedName("serviceName")
            private String serviceName;
            /**
             * Each list is null when its key is missing and empty when the reply sends an empty
             * array; the getters return the same list object, so changes made through it alter
             * this bean.
             */
            @SerializedName("regularServices")
            private List<ServiceItemDto> regularServices;
            @SerializedName("keyServices")
            private List<ServiceItemDto> keyServices;
            @SerializedName("selfServices")
            private List<ServiceItemDto> selfServices;

            public final List<ServiceItemDto> getKeyServices() {

                return keyServices;
            }

            public final List<ServiceItemDto> getRegularServices() {

                return regularServices;
            }

            public final List<ServiceItemDto> getSelfServices() {

                return selfServices;
            }

            /**
             * One entry of the after-sale lists, holding a name, a description, image URLs
             * (including a dark variant and a default), a serviceType, and a jumpUrl with its
             * forwardType.
             */
            public static final class ServiceItemDto {

                public final String getDarkImageUrl() {

                    return darkImageUrl;
                }

                public final String getDefaultImg() {

                    return defaultImg;
                }
                public final int getForwardType() {

                    return forwardType;
                }
                public final String getImgUrl() {

                    return imgUrl;
                }
                public final String getJumpUrl() {

                    return jumpUrl;
                }

                public final String getServiceDesc() {

                    return serviceDesc;
                }

                public final String getServiceName() {

                    return serviceName;
                }

                public final int getServiceType() {

                    return serviceType;
                }
                /**
                 * Follows the same null-to-false rule as the other getNeedLoginFlag methods in
                 * this file.
                 */
                public final Boolean getNeedLoginFlag() {

                    if (needLoginFlag == null) {
                        return false;
                    }

                    return needLoginFlag;

                }

                @SerializedName("serviceName")
                private String serviceName;
                @SerializedName("serviceDesc")
                private String serviceDesc;
                @SerializedName("position")
                private int position;
                @SerializedName("imgUrl")
                private String imgUrl;
                @SerializedName("imgUrl2")
                private String imgUrl2;
                @SerializedName("imgUrl3")
                private String imgUrl3;
                @SerializedName("darkImageUrl")
                private String darkImageUrl;
                @SerializedName("serviceType")
                private int serviceType;
                @SerializedName("jumpUrl")
                private String jumpUrl;
                @SerializedName("forwardType")
                private int forwardType;
                @SerializedName("floorDetailId")
                private int floorDetailId;
                @SerializedName("defaultImg")
                private String defaultImg;
                @SerializedName("needLoginFlag")
                private Boolean needLoginFlag;
            }
        }

        /**
         * Near-store section: beside the common name, image, jump and position fields it has two
         * descriptive texts, experienceStoreDes and serviceOutletDes, and its entries use the
         * FloorDetailDto type shared with the shopping and phone sections.
         */
        public static final class NearStoreDto {

            @SerializedName("floorType")
            private int floorType;
            @SerializedName("needLoginFlag")
            private Boolean needLoginFlag;

            /**
             * This is the only accessor in the class; it returns 0 when the reply omits position.
             */
            public final int getPosition() {

                return position;
            }

            @SerializedName("imgUrl")
            private String imgUrl;
            @SerializedName("position")
            private int position;
            @SerializedName("forwardType")
            private int forwardType;
            @SerializedName("experienceStoreDes")
            private String experienceStoreDes;
            @SerializedName("serviceName")
            private String serviceName;
            @SerializedName("serviceOutletDes")
            private String serviceOutletDes;
            @SerializedName("jumpUrl")
            private String jumpUrl;
            @SerializedName("floorDetailDtoList")
            private List<FloorDetailDto> floorDetailDtoList;
        }

        /**
         * Shopping section: a header made of name, image, jump target and position, followed by a
         * FloorDetailDto list.
         */
        public static final class ShoppingServiceDto {

            @SerializedName("floorType")
            private int floorType;
            @SerializedName("needLoginFlag")
            private Boolean needLoginFlag;
            @SerializedName("imgUrl")
            private String imgUrl;

            /**
             * Returns null when floorDetailDtoList is absent, so code that loops over the result
             * needs a null check first.
             */
            public final List<FloorDetailDto> getFloorDetailDtoList() {

                return floorDetailDtoList;
            }
            public final Boolean getNeedLoginFlag() {

                if (needLoginFlag == null) {
                    return false;
                }
                return needLoginFlag;
            }

            public final int getPosition() {

                return position;
            }

            @SerializedName("position")
            private int position;
            @SerializedName("serviceName")
            private String serviceName;
            @SerializedName("forwardType")
            private int forwardType;
            @SerializedName("jumpUrl")
            private String jumpUrl;
            @SerializedName("floorDetailDtoList")
            private List<FloorDetailDto> floorDetailDtoList;
        }

        /**
         * Phone section describing a device by image, name, number and an int deviceImgOrigin,
         * with an optional nested DeviceRecommendDto.
         */
        public static final class MyPhoneDto {

            public final String getDeviceImg() {

                return deviceImg;
            }

            public final int getDeviceImgOrigin() {

                return deviceImgOrigin;
            }

            public final String getDeviceName() {

                return deviceName;
            }

            public final String getDeviceNumber() {

                return deviceNumber;
            }

            public final DeviceRecommendDto getDeviceRecommendDto() {

                return deviceRecommendDto;
            }

            public final int getForwardType() {

                return forwardType;
            }

            public final String getJumpUrl() {

                return jumpUrl;
            }

            public final int getPosition() {

                return position;
            }

            public final String getServiceName() {

                return serviceName;
            }

            public final Boolean getNeedLoginFlag() {

                if (needLoginFlag == null) {
                    return false;
                }
                return needLoginFlag;
            }

            @Override
            public final String toString() {

                // The text covers deviceImg, deviceRecommendDto, floorType, forwardType, imgUrl,
                // jumpUrl, position, serviceName and the detail list, but leaves out deviceName,
                // deviceNumber, deviceImgOrigin and needLoginFlag; null values print as null.
                return new StringBuilder("MyPhoneDtoBean{mDeviceImg='").append(deviceImg)
                        .append("', mDeviceRecommendDto=").append(deviceRecommendDto).append(", mFloorType=").append(floorType)
                        .append(", mForwardType=").append(forwardType).append(", mImgUrl='").append(imgUrl).append("', mJumpUrl='")
                        .append(jumpUrl).append("', mPosition=").append(position).append(", mServiceName='").append(serviceName)
                        .append("', mFloorDetailDtoList=").append(floorDetailDtoList).append('}').toString();
            }

            @SerializedName("position")
            private int position;
            @SerializedName("jumpUrl")
            private String jumpUrl;
            @SerializedName("deviceImg")
            private String deviceImg;
            @SerializedName("imgUrl")
            private String imgUrl;
            @SerializedName("deviceImgOrigin")
            private int deviceImgOrigin;
            @SerializedName("deviceName")
            private String deviceName;
            @SerializedName("forwardType")
            private int forwardType;
            @SerializedName("deviceNumber")
            private String deviceNumber;
            @SerializedName("floorType")
            private int floorType;
            @SerializedName("needLoginFlag")
            private Boolean needLoginFlag;
            /**
             * Null when the key is absent; DeviceRecommendDto declares no toString, so in the text
             * above it shows as a class name and hash code.
             */
            @SerializedName("deviceRecommendDto")
            private DeviceRecommendDto deviceRecommendDto;
            @SerializedName("serviceName")
            private String serviceName;
            @SerializedName("floorDetailDtoList")
            private List<FloorDetailDto> floorDetailDtoList;

            /**
             * Recommendation card inside the phone section, identified by an int bannerId and
             * carrying a name, an image, and a jumpUrl with its forwardType.
             */
            public static final class DeviceRecommendDto {

                public final int getBannerId() {

                    return bannerId;
                }
                public final int getForwardType() {

                    return forwardType;
                }
                public final String getImgUrl() {

                    return imgUrl;
                }
                public final String getJumpUrl() {

                    return jumpUrl;
                }
                public final String getName() {

                    return name;
                }
                @SerializedName("forwardType")
                private int forwardType;
                @SerializedName("bannerId")
                private int bannerId;
                @SerializedName("imgUrl")
                private String imgUrl;
                @SerializedName("jumpUrl")
                private String jumpUrl;
                @SerializedName("name")
                private String name;
                @SerializedName("needLoginFlag")
                private Boolean needLoginFlag;
            }
        }

        /**
         * Interactive section: three counters, readNum, fanNum and interactiveNum, each 0 when
         * absent, plus a list whose entries are ServiceIconBean rather than FloorDetailDto.
         */
        public static final class MyInteractiveDto {

            public final int getFanNum() {

                return fanNum;
            }

            /**
             * Returns the ServiceIconBean list as parsed, or null when the reply has no
             * floorDetailDtoList in this section.
             */
            public final List<ServiceIconBean> getFloorDetailDtoList() {

                return floorDetailDtoList;
            }

            public final int getForwardType() {

                return forwardType;
            }

            public final int getInteractiveNum() {

                return interactiveNum;
            }

            public final String getJumpUrl() {

                return jumpUrl;
            }
             public final Boolean getNeedLoginFlag() {

                if (needLoginFlag == null) {
                    return false;
                }
                return needLoginFlag;
            }
            public final int getPosition() {

                return position;
            }

            public final int getReadNum() {

                return readNum;
            }
            public final String getServiceName() {

                return serviceName;
            }
             @SerializedName("readNum")
            private int readNum;
            @SerializedName("fanNum")
            private int fanNum;
            @SerializedName("serviceName")
            private String serviceName;
            @SerializedName("interactiveNum")
            private int interactiveNum;
            @SerializedName("floorType")
            private int floorType;
            @SerializedName("position")
            private int position;
            @SerializedName("jumpUrl")
            private String jumpUrl;
            @SerializedName("forwardType")
            private int forwardType;
            @SerializedName("needLoginFlag")
            private Boolean needLoginFlag;
            @SerializedName("imgUrl")
            private String imgUrl;
            @SerializedName("floorDetailDtoList")
            private List<ServiceIconBean> floorDetailDtoList;
        }

        /**
         * Entry type shared by the floorDetailDtoList of the near-store, shopping and phone
         * sections. It has the same keys as ServiceIconBean plus floorDetailId, but getters only
         * for the name, the three image fields, the jump pair and the login flag.
         */
        public static final class FloorDetailDto {

            public final String getDarkImageUrl() {

                return darkImageUrl;
            }

            public final String getDefaultImg() {

                return defaultImg;
            }

            public final int getForwardType() {

                return forwardType;
            }

            public final String getImgUrl() {

                return imgUrl;
            }

            public final String getJumpUrl() {

                return jumpUrl;
            }

            /**
             * Same null-to-false rule as the section-level getNeedLoginFlag methods.
             */
            public final Boolean getNeedLoginFlag() {

                if (needLoginFlag == null) {
                    return false;
                }

                return needLoginFlag;

            }

            public final String getServiceName() {

                return serviceName;
            }

            @SerializedName("serviceName")
            private String serviceName;
            @SerializedName("serviceType")
            private int serviceType;
            @SerializedName("jumpUrl")
            private String jumpUrl;
            @SerializedName("forwardType")
            private int forwardType;
            @SerializedName("darkImageUrl")
            private String darkImageUrl;
            @SerializedName("floorDetailId")
            private int floorDetailId;
            @SerializedName("defaultImg")
            private String defaultImg;
            @SerializedName("position")
            private int position;
            @SerializedName("needLoginFlag")
            private Boolean needLoginFlag;
            @SerializedName("imgUrl")
            private String imgUrl;
        }
    }

    /**
     * Declared directly in the outer class rather than inside DataBean. In this file only
     * MyInteractiveDto uses it.
     */
    public static final class ServiceIconBean {
        @Override
        public final String toString() {
            return android.support.v4.media.c_2.a(new StringBuilder("ServiceIconBean{mForwardType='").append(forwardType)
                    .append("', mImgUrl='").append(imgUrl).append("', mJumpUrl='").append(jumpUrl).append("', mPosition=")
                    .append(position).append(", mServiceName='").append(serviceName).append("', mDefaultImg='").append(defaultImg)
                    .append("', mServiceType='"), serviceType, "'}");
        }
        /**
         * Every field of this class has a getter, unlike FloorDetailDto, which has no accessor for
         * position or serviceType.
         */
        public final String getDarkImageUrl() {

            return darkImageUrl;
        }

        public final String getDefaultImg() {

            return defaultImg;
        }
        public final int getForwardType() {

            return forwardType;
        }

        public final String getImgUrl() {

            return imgUrl;
        }
        public final String getJumpUrl() {

            return jumpUrl;
        }
        public final Boolean getNeedLoginFlag() {

            if (needLoginFlag == null) {
                return false;
            }

            return needLoginFlag;
        }

        public final int getPosition() {
            return position;
        }

        public final String getServiceName() {

            return serviceName;
        }

        public final int getServiceType() {

            return serviceType;
        }

        @SerializedName("needLoginFlag")
        private Boolean needLoginFlag;
        @SerializedName("serviceName")
        private String serviceName;
        @SerializedName("forwardType")
        private int forwardType;
        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("jumpUrl")
        private String jumpUrl;
        @SerializedName("darkImageUrl")
        private String darkImageUrl;
        @SerializedName("position")
        private int position;
        /**
         * Primitive int, so a missing serviceType reads as 0 through getServiceType.
         */
        @SerializedName("serviceType")
        private int serviceType;
        @SerializedName("defaultImg")
        private String defaultImg;
    }
}
