/*
 * Holds a user-profile reply that Gson fills from JSON: a retcode string and a nested Data object
 * with the profile fields. Getters expose Data and part of its fields, and no setters or
 * constructors are declared, so within this file only Gson writes the values.
 */
package app.service2;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class UserProfileResponse {

    /**
     * getData returns null when the reply lacks data, so callers check it before reading any
     * profile field.
     */
    @Nullable
    @SerializedName("data")
    private Data data;

    public final Data getData() {

        return this.data;
    }

    public static final class Data {
    
        public final int getAge() {

            return age;
        }
        public final String getBiggerAvatar() {

            return biggerAvatar;
        }
        public final String getBirthday() {

            return birthday;
        }
        public final String getConstellation() {

            return constellation;
        }
        /**
         * Kept as an int, so a reply without gender reads as 0.
         */
        public final int getGender() {

            return gender;
        }

        public final String getLevel() {

            return level;
        }
        public final String getDeepLinkUrl() {

            return deepLinkUrl;
        }
        public final String getIconWithTextUrl() {

            return iconWithTextUrl;
        }
        public final String getLevelName() {

            return levelName;
        }
        public final String getLocation() {

            return location;
        }
        public final String getMedalIconUrl() {

            return medalIconUrl;
        }
        public final String getNickname() {

            return nickname;
        }
        public final String getPhoneNum() {

           return phoneNum;
        }
           
        @SerializedName("iconWithTextUrl")
        private String iconWithTextUrl;
        @SerializedName("gender")
        private int gender;
        /**
         * Keys typed Object, such as lookingfor, education, interest, qq, isPublic, occupation,
         * canBeAdded and affectivestatus, take whatever JSON shape arrives: a String, a Double for
         * any number, a Map for an object, a List for an array, or null.
         */
        @SerializedName("lookingfor")
        private Object lookingfor;
        @SerializedName("level")
        private String level;
        @SerializedName("constellation")
        private String constellation;
        @SerializedName("education")
        private Object education;
        @SerializedName("interest")
        private Object interest;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("age")
        private int age;
        @SerializedName("medalIconUrl")
        private String medalIconUrl;
        @SerializedName("smallAvatar")
        private String smallAvatar;
        @SerializedName("userId")
        private String userId;
        @SerializedName("levelName")
        private String levelName;
        @SerializedName("birthday")
        private String birthday;
        @SerializedName("qq")
        private Object qq;
        @SerializedName("phoneNum")
        private String phoneNum;
        @SerializedName("deepLinkUrl")
        private String deepLinkUrl;
        @SerializedName("isPublic")
        private Object isPublic;
        @SerializedName("occupation")
        private Object occupation;
        @SerializedName("canBeAdded")
        private Object canBeAdded;
        @SerializedName("affectivestatus")
        private Object affectivestatus;
        @SerializedName("signature")
        private String signature;
        @SerializedName("biggerAvatar")
        private String biggerAvatar;
        @SerializedName("vivoId")
        private String vivoId;
        @SerializedName("location")
        private String location;
    }   
       
    /**
     * Declared as String, so Gson also accepts a numeric retcode in the JSON and stores its digits
     * as text.
     */
    @SerializedName("retcode")
    private String retcode;
    
}
