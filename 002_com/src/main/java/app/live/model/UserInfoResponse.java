/*
 * Gson model for a user info response. The "data" object becomes a UserProfile, and only a handful
 * of its fields can be read back through getters.
 */
package app.live.model;

import com.google.gson.annotations.SerializedName;

public final class UserInfoResponse {
   @SerializedName("data")
   private UserProfile data;
   /**
    * Parsed but has no getter here, so callers cannot read it through this class.
    */
   @SerializedName("retcode")
   private String retcode;

   public final UserProfile getData() {
      return this.data;
   }

   /**
    * Has no constructor, so any key missing from the JSON leaves strings null and numbers 0.
    */
   public static final class UserProfile {
      @SerializedName("age")
      private int age;
      @SerializedName("biggerAvatar")
      private String biggerAvatar;
      @SerializedName("birthday")
      private String birthday;
      /**
       * Fields typed Object take whatever JSON shape arrives, which Gson turns into maps, lists,
       * strings, numbers or booleans.
       */
      @SerializedName("canBeAdded")
      private Object canBeAdded;
      @SerializedName("constellation")
      private String constellation;
      @SerializedName("education")
      private Object education;
      @SerializedName("gender")
      private int gender;
      @SerializedName("interest")
      private Object interest;
      @SerializedName("isPublic")
      private Object isPublic;
      @SerializedName("level")
      private int level;
      @SerializedName("levelName")
      private String levelName;
      @SerializedName("location")
      private String location;
      /**
       * The JSON keys lookingfor and affectivestatus are lower case, unlike the Java names, so
       * renaming the fields leaves parsing unchanged while editing these strings does not.
       */
      @SerializedName("lookingfor")
      private Object lookingFor;
      @SerializedName("nickname")
      private String nickname;
      @SerializedName("occupation")
      private Object occupation;
      @SerializedName("qq")
      private Object qq;
      @SerializedName("smallAvatar")
      private String smallAvatar;
      @SerializedName("affectivestatus")
      private Object affectiveStatus;
      @SerializedName("signature")
      private String signature;
      @SerializedName("userId")
      private String userId;

      public final int getAge() {
         return this.age;
      }

      public final String getBiggerAvatar() {
         return this.biggerAvatar;
      }

      public final String getBirthday() {
         return this.birthday;
      }

      public final String getConstellation() {
         return this.constellation;
      }

      public final int getGender() {
         return this.gender;
      }

      public final String getLocation() {
         return this.location;
      }

      public final String getNickname() {
         return this.nickname;
      }
   }

}
