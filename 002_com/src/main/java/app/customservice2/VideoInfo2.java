/*
 * Gson-mapped holder for two video URL and MD5 pairs: a plain one and a fold variant. It exposes
 * them through getters and a readable toString.
 */
package app.customservice2;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public final class VideoInfo2 {

  @SerializedName("foldVideoMd5")
  private String foldVideoMd5;

  @SerializedName("foldVideoUrl")
  private String foldVideoUrl;

  @SerializedName("videoMd5")
  private String videoMd5;

  @SerializedName("videoUrl")
  private String videoUrl;



  @Override
  @NonNull
  public final String toString() {
    // Prints the fields as mVideoMd5, mVideoUrl, mFoldVideoUrl, mFoldVideoMd5, which is not their
    // declaration order; a null field prints as "null".
    StringBuilder sb = new StringBuilder("{mVideoMd5 ='");
    sb.append(this.videoMd5);
    sb.append("', mVideoUrl ='");
    sb.append(this.videoUrl);
    sb.append("', mFoldVideoUrl ='");
    sb.append(this.foldVideoUrl);
    sb.append("', mFoldVideoMd5 ='");
    return android.support.v4.media.d_2.a(sb, this.foldVideoMd5, "'}");
  }

  public final String getFoldVideoMd5() {return this.foldVideoMd5;
  }

  public final String getFoldVideoUrl() {
    return this.foldVideoUrl;
  }


  public final String getVideoMd5() {
    return this.videoMd5;
  }

  public final String getVideoUrl() {
    return this.videoUrl;
  }

}
