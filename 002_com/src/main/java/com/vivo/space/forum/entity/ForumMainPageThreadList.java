/*
 * Gson model of the forum main-page response: a status code, message and toast, plus a data
 * object. The data object bundles navigation rows, banners, cross banners tied to list positions,
 * a sign-in result, optional cache content and a page of thread contents. The nested beans mostly
 * map JSON keys to fields and expose getters. The few setters let client code attach a post list
 * or replace a cross list after parsing. Two transient fields record the page number requested and
 * whether the result came from the network; callers set these after deserialization.
 */
package com.vivo.space.forum.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import com.vivo.space.common.bean.Content;

import java.util.ArrayList;
import java.util.List;

public class ForumMainPageThreadList {
   /**
    * Payload under the top-level "data" key; Gson leaves any field null when its key is missing,
    * so callers check each list or bean before use.
    */
   public static class DataBean {
      @SerializedName("navigations")
      private List<NavigationsBean> mNavigations;
      /**
       * The "unitContents" object holds the paged thread contents; getThreads is marked nullable
       * for when the key is absent.
       */
      @SerializedName("unitContents")
      private ThreadsBean mThreads;
      /** Same keys as the double feeds' banners, so one banner adapter shows both. */
      @SerializedName("banners")
      private List<ForumMainPageThreadListServerBean.DataBean.BannersBean> mBanners;
      /**
       * Groups of cross banners, each group carrying its own list position, unlike the single
       * entries in mCrossDtos.
       */
      @SerializedName("crossListDtos")
      private List<CrossListDtosBean> mCrossListDtos;
      /**
       * Single cross banners (CrossDtosBean), each placed at its own list position; the stagger
       * list without a style switch inserts them between its posts.
       */
      @SerializedName("crossDtos")
      private List<CrossDtosBean> mCrossDtos;
      @SerializedName("signInResult")
      private SignInResultBean mSignInResult;
      /**
       * Cache content the server hands with the page; absent when it sends none.
       */
      @SerializedName("cacheData")
      @Nullable
      private CacheDataBean mCacheData;
      /**
       * Optional second navigation row using the same NavigationsBean shape as mNavigations.
       */
      @SerializedName("secondNavigations")
      @Nullable
      private List<NavigationsBean> mSecondNavigations;
      public final List<ForumMainPageThreadListServerBean.DataBean.BannersBean> getBanners() {
         return mBanners;
      }
      public final List<CrossListDtosBean> getCrossListDtos() {
         return mCrossListDtos;
      }
      public final List<CrossDtosBean> getCrossDtos() {
         return mCrossDtos;
      }
      public final List<NavigationsBean> getNavigations() {
         return mNavigations;
      }
      @Nullable
      public final List<NavigationsBean> getSecondNavigations() {
         return mSecondNavigations;
      }
      @Nullable
      public final CacheDataBean getCacheData() {
         return mCacheData;
      }
      public final SignInResultBean getSignInResult() {
         return mSignInResult;
      }
      @Nullable
      public final ThreadsBean getThreads() {
         return mThreads;
      }
      /**
       * One group of cross items that share a list position; setCrossList lets client code replace
       * the items after parsing.
       */
      public static class CrossListDtosBean {
         @SerializedName("crossList")
         private List<CrossListBean> mCrossList;
         @SerializedName("position")
         private int mPosition;
         public final List<CrossListBean> getCrossList() {
            return mCrossList;
         }
         public final int getPosition() {
            return mPosition;
         }
         public final void setCrossList(List<CrossListBean> mCrossList) {
            this.mCrossList = mCrossList;
         }
         /**
          * One item of a cross group; it reuses CrossDtosBean's banner info type, but unlike
          * CrossDtosBean it maps crossType and position as strings, and exposes only the banner
          * info and that string position.
          */
         public static class CrossListBean {
            @SerializedName("bannerInfoDto")
            private CrossDtosBean.BannerInfoDtoBean mBannerInfoDto;
            @SerializedName("crossId")
            private String mCrossId;
            @SerializedName("crossType")
            private String mCrossType;
            @SerializedName("id")
            private String mId;
            @SerializedName("position")
            private String mPosition;
            public final CrossDtosBean.BannerInfoDtoBean getBannerInfoDto() {
               return mBannerInfoDto;
            }
            public final String getPosition() {
               return mPosition;
            }
         }
      }
      /**
       * A single cross banner whose position and crossType are ints; toString lists every field
       * and appends the nested banner info's own toString.
       */
      public static class CrossDtosBean {
         @SerializedName("bannerInfoDto")
         private BannerInfoDtoBean mBannerInfoDto;
         @SerializedName("crossId")
         private String mCrossId;
         @SerializedName("crossType")
         private int mCrossType;
         @SerializedName("id")
         private String mId;
         @SerializedName("position")
         private int mPosition;
         @Override
         public final String toString() {
            return "CrossDtosBean{mId='" + mId + '\'' + ", mCrossId='" + mCrossId + '\'' + ", mCrossType=" + mCrossType + ", mPosition=" + mPosition + ", mBannerInfoDto=" + mBannerInfoDto + '}';
         }
         public final BannerInfoDtoBean getBannerInfoDto() {
            return mBannerInfoDto;
         }
         public final String getId() {
            return mId;
         }
         public final int getPosition() {
            return mPosition;
         }
         /**
          * Banner details whose field names differ from the JSON keys: "bannerId" fills mId,
          * "picUrl" fills mImageUrl and "linkDest" fills mLinkUrl; linkType stays a raw int.
          */
         public static class BannerInfoDtoBean {
            @SerializedName("name")
            private String mBannerName;
            @SerializedName("bannerId")
            private String mId;
            @SerializedName("picUrl")
            private String mImageUrl;
            @SerializedName("linkType")
            private int mLinkType;
            @SerializedName("linkDest")
            private String mLinkUrl;
            @Override
            public final String toString() {
               return "BannerInfoDtoBean{mId='" + mId + '\'' + ", mBannerName='" + mBannerName + '\'' + ", mImageUrl='" + mImageUrl + '\'' + ", mLinkType=" + mLinkType + ", mLinkUrl='" + mLinkUrl + '\'' + '}';
            }
            public final String getBannerName() {
               return mBannerName;
            }
            public final String getId() {
               return mId;
            }
            public final String getImageUrl() {
               return mImageUrl;
            }
            public final int getLinkType() {
               return mLinkType;
            }
            public final String getLinkUrl() {
               return mLinkUrl;
            }
         }
      }
      /**
       * Holds the sign-in flag as the raw int the server sends; this class gives its values no
       * meaning.
       */
      public static class SignInResultBean {
         @SerializedName("todaySignInFlag")
         private int mTodaySignInFlag;
         public final int getTodaySignInFlag() {
            return mTodaySignInFlag;
         }
      }
      /**
       * Wraps the cache content string stored under the "content" key.
       */
      public static class CacheDataBean {
         @SerializedName("content")
         private String mContent;
         public final String getContent() {
            return mContent;
         }
      }
      /**
       * One navigation entry: a name, a link type and destination, and light and dark image URLs.
       * Both URL getters are nullable because either key may be absent; sourceId is parsed but has
       * no getter.
       */
      public static class NavigationsBean {
         @SerializedName("sourceId")
         private int mSourceId;
         @SerializedName("name")
         private String mName;
         @SerializedName("picUrl")
         private String mPicUrl;
         @SerializedName("linkType")
         private int mLinkType;
         @SerializedName("linkDest")
         private String mLinkDest;
         @SerializedName("darkPicUrl")
         private String mDarkPicUrl;
         @Nullable
         public final String getDarkPicUrl() {
            return mDarkPicUrl;
         }
         public final String getLinkDest() {
            return mLinkDest;
         }
         public final int getLinkType() {
            return mLinkType;
         }
         public final String getName() {
            return mName;
         }
         @Nullable
         public final String getPicUrl() {
            return mPicUrl;
         }
      }
      /**
       * One page of thread contents: "list" fills the raw content list, "hasNext" tells whether a
       * further page exists, and "directTrans" is kept as an unparsed string.
       */
      public static class ThreadsBean {
         @SerializedName("list")
         private List<Content> mContentList;
         @SerializedName("hasNext")
         private boolean mHasNext;
         @SerializedName("directTrans")
         private String mDirectTrans;
         private List<ForumPostListBean> mList;
         public final List<Content> getContentList() {
            return mContentList;
         }
         public final String getDirectTrans() {
            return mDirectTrans;
         }
         public final List<ForumPostListBean> getList() {
            return mList;
         }
         public final boolean isHasNext() {
            return mHasNext;
         }
         public final void setList(ArrayList list) {
            this.mList = list;
         }
      }
      /**
       * Maps the banner keys to fields named after them; DataBean's mBanners is typed with
       * ForumMainPageThreadListServerBean's banner class rather than this one.
       */
      public static class BannersBean {
         @SerializedName("bannerId")
         private String mBannerId;
         @SerializedName("name")
         private String mName;
         @SerializedName("linkDest")
         private String mLinkDest;
         @SerializedName("linkType")
         private int mLinkType;
         @SerializedName("picUrl")
         private String mPicUrl;
         public final String getBannerId() {
            return mBannerId;
         }
         public final String getLinkDest() {
            return mLinkDest;
         }
         public final int getLinkType() {
            return mLinkType;
         }
         public final String getName() {
            return mName;
         }
         public final String getPicUrl() {
            return mPicUrl;
         }
      }
   }
   /**
    * Top-level status code, message and toast text from the server; this class does not interpret
    * the code.
    */
   @SerializedName("code")
   private int mCode;
   @SerializedName("msg")
   private String mMsg;
   @SerializedName("toast")
   private String mToast;
   @SerializedName("data")
   private DataBean mData;
   /**
    * Transient, so Gson neither reads nor writes it; it holds only what setRequestPageNum stores
    * after parsing.
    */
   private transient int mRequestPageNum;
   /**
    * Starts false and can only be set to true, through markRefreshFromNet; nothing here clears it
    * again.
    */
   private transient boolean mRefreshFromNet;
   public final int getCode() {
      return mCode;
   }
   public final DataBean getData() {
      return mData;
   }
   public final int getRequestPageNum() {
      return mRequestPageNum;
   }
   public final boolean isRefreshFromNet() {
      return mRefreshFromNet;
   }
   public final void markRefreshFromNet() {
      this.mRefreshFromNet = true;
   }
   public final void setRequestPageNum(int mRequestPageNum) {
      this.mRequestPageNum = mRequestPageNum;
   }
}
