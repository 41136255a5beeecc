/*
 * Gson model for a banner list response. The top-level "data" array becomes a list of BannerItem,
 * each exposing most fields through getters and letting data, extra and showType change after
 * parsing.
 */
package app.live.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class BannerListResponse {
   @SerializedName("data")
   private ArrayList<BannerItem> list;

   /**
    * Gson uses this no-argument constructor, so a response without "data" still gives an empty
    * list rather than null; an explicit JSON null still replaces it.
    */
   public BannerListResponse() {
      this.list = new ArrayList<>();
   }

   public final ArrayList<BannerItem> getList() {
      return this.list;
   }

   public static final class BannerItem {
      @SerializedName("data")
      private String data;
      /**
       * Has no SerializedName, so Gson matches it by the field name itself; unlike most strings
       * here, it starts as null.
       */
      private String extra;
      @SerializedName("divide")
      private int divide;
      @SerializedName("group")
      private String group;
      @SerializedName("forwardType")
      private String forwardType;
      @SerializedName("imgUrl")
      private String imgUrl;
      @SerializedName("needLogin")
      private int needLogin;
      @SerializedName("point_style")
      private String pointStyle;
      @SerializedName("position")
      private int position;
      @SerializedName("session")
      private int session;
      @SerializedName("show_type")
      private int showType;
      @SerializedName("style")
      private int style;
      @SerializedName("title")
      private String title;

      /**
       * Five strings start empty. group and extra start as null, and numbers start as 0 until
       * parsing fills them.
       */
      public BannerItem() {
         String empty = "";
         this.forwardType = empty;
         this.imgUrl = empty;
         this.title = empty;
         this.pointStyle = empty;
         this.data = empty;
      }

      public final String getExtra() {
         return this.extra;
      }

      public final String getData() {
         return this.data;
      }

      public final int getDivide() {
         return this.divide;
      }

      public final String getGroup() {
         return this.group;
      }

      public final int getNeedLogin() {
         return this.needLogin;
      }

      public final String getPointStyle() {
         return this.pointStyle;
      }

      public final int getSession() {
         return this.session;
      }

      public final int getShowType() {
         return this.showType;
      }

      public final int getStyle() {
         return this.style;
      }

      public final String getTitle() {
         return this.title;
      }

      public final void setExtra(String extra) {
         this.extra = extra;
      }

      public final void setData(String data) {
         this.data = data;
      }

      /**
       * Overrides whatever show_type the server sent with 2.
       */
      public final void setShowTypeTwo() {
         this.showType = 2;
      }
   }
}
