package com.vivo.search;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Parcelable payload of an intent plus string, intent and integer maps, written and read in one
 * fixed order.
 */
public class ResultPayload implements Parcelable
{
  public static final Parcelable.Creator<ResultPayload> CREATOR = new Parcelable.Creator<ResultPayload>()
  {
    public ResultPayload createFromParcel(Parcel paramParcel)
    {
      return new ResultPayload(paramParcel);
    }

    public ResultPayload[] newArray(int paramInt)
    {
      return new ResultPayload[paramInt];
    }
  };
  protected HashMap<String, String> stringMap = new HashMap<>();
  protected HashMap<String, Intent> intentMap = new HashMap<>();
  protected HashMap<String, Integer> integerMap = new HashMap<String, Integer>();

  protected final Intent intent;

  ResultPayload(Parcel paramParcel)
  {
    // Reads from the start of the parcel, whatever its position was when passed in.
    paramParcel.setDataPosition(0);
    this.intent = ((Intent)paramParcel.readParcelable(ResultPayload.class.getClassLoader()));
    // If only the intent was written, the maps keep their empty defaults.
    while (paramParcel.dataPosition() < paramParcel.dataSize())
    {
      this.stringMap = paramParcel.readHashMap(HashMap.class.getClassLoader());
      this.intentMap = paramParcel.readHashMap(HashMap.class.getClassLoader());
      this.integerMap = paramParcel.readHashMap(HashMap.class.getClassLoader());
    }
  }

  public ResultPayload(Intent paramIntent)
  {
    this.intent = paramIntent;
  }

  /**
   * Only the intent map is set; the intent and the other two maps are null and are written as null
   * maps.
   */
  public ResultPayload(HashMap paramHashMap)
  {
    this.intent = null;
    this.stringMap = null;
    this.intentMap = paramHashMap;
    this.integerMap = null;
  }

  public final int describeContents()
  {
    return 0;
  }

  /**
   * Write order must match the reading constructor: intent, string map, intent map, integer map.
   */
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeParcelable(this.intent, paramInt);
    paramParcel.writeMap(this.stringMap);
    paramParcel.writeMap(this.intentMap);
    paramParcel.writeMap(this.integerMap);
  }
}
