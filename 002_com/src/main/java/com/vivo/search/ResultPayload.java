/*
 * Parcelable holder for an Intent plus three string-keyed maps of strings, Intents and integers.
 * writeToParcel writes the Intent and then the three maps in that order, and the Parcel
 * constructor reads them back in the same order, so both sides must change together.
 */
package com.vivo.search;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class ResultPayload implements Parcelable
{
  public static final Parcelable.Creator<ResultPayload> CREATOR = new Parcelable.Creator<ResultPayload>()
  {
    public ResultPayload createFromParcel(Parcel parcel)
    {
      return new ResultPayload(parcel);
    }

    public ResultPayload[] newArray(int size)
    {
      return new ResultPayload[size];
    }
  };
  protected HashMap<String, String> stringMap = new HashMap<>();
  protected HashMap<String, Intent> intentMap = new HashMap<>();
  protected HashMap<String, Integer> integerMap = new HashMap<String, Integer>();

  protected final Intent intent;

  ResultPayload(Parcel parcel)
  {
    // Rewinds to the start, so the Parcel must hold only this payload's data.
    parcel.setDataPosition(0);
    this.intent = ((Intent)parcel.readParcelable(ResultPayload.class.getClassLoader()));
    // Maps are read only if bytes remain after the Intent; otherwise the empty maps from the field
    // initialisers stay.
    while (parcel.dataPosition() < parcel.dataSize())
    {
      this.stringMap = parcel.readHashMap(HashMap.class.getClassLoader());
      this.intentMap = parcel.readHashMap(HashMap.class.getClassLoader());
      this.integerMap = parcel.readHashMap(HashMap.class.getClassLoader());
    }
  }

  public ResultPayload(Intent intent)
  {
    this.intent = intent;
  }

  public ResultPayload(HashMap intentMap)
  {
    this.intent = null;
    this.stringMap = null;
    this.intentMap = intentMap;
    this.integerMap = null;
  }

  public final int describeContents()
  {
    return 0;
  }

  public final void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeParcelable(this.intent, flags);
    parcel.writeMap(this.stringMap);
    parcel.writeMap(this.intentMap);
    parcel.writeMap(this.integerMap);
  }
}
