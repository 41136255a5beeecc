/*
 * Gson model for one authenticity-identify result line: a description text, its type and an image
 * URL (read from the JSON key "image"). An index field lets callers record the entry's position.
 */
package com.vivo.space.service.jsonparser.customservice;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public final class CardAuthQueryIdentifyBean 
{
    @SerializedName("desText")
    private String desText;

    @SerializedName("desType")
    private String desType;

    @SerializedName("image")
    private String imageUrl;

    /**
     * Not annotated, but Gson still maps it under the key "index"; it stays 0 unless the JSON or
     * setIndex supplies a value.
     */
    private int index = 0;

    public final String getDesText() 
    {
        return this.desText;
    }

    public final String getDesType() 
    {
        return this.desType;
    }

    public final String getImage() 
    {
        return this.imageUrl;
    }

    public final int getIndex() 
    {
        return this.index;
    }

    public final void setIndex(int i) 
    {
        this.index = i;
    }

    @Override
    @NonNull
    public final String toString() 
    {
      // Output covers type, text and image only; index is not printed.
      StringBuilder sb = new StringBuilder("CtsCardAuthQueryIdentifyBean{mDesType='");
      sb.append(desType);
      sb.append("', mDesText='");
      sb.append(desText);
      sb.append("', mImageUrl='");
      sb.append(imageUrl);
      sb.append("'}");
      return sb.toString();
    }

}
