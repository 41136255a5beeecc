/*
 * Content provider behind Android's settings search index. It reports non-indexable keys, raw
 * entries and XML resources from SearchProviderHelper.searchIndexProvider, and turns each into a
 * MatrixCursor row laid out by SearchIndexablesContract. onCreate sets up MMKV storage first.
 * fillPriority sets the first column, the rank, of each row. Serving raw data also schedules the
 * process to exit one second later through the provider's Handler.
 */
package com.vivo.search;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Build;
import android.os.Handler;
import android.provider.SearchIndexablesContract;
import android.provider.SearchIndexablesProvider;

import com.tencent.mmkv.MMKV;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.phonemanual.widget.SearchProviderHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import search.PayloadSerializer;
import search.SearchIndexEntry;
import search.SearchResource;

import app.device.SystemInfoUtils;

public class SpaceSearchIndexablesProvider extends SearchIndexablesProvider
{
  /**
   * Bound to the Looper of the thread that constructs the provider; queryRawData posts the delayed
   * exit on it.
   */
  private Handler handler = new Handler();

  // Rank value depends on OS version and device series
  private static void fillPriority(Object[] row)
  {
	double osVersion = AppInfoUtils.getOsVersion();

	// For example, OS 12.0 or above gives -3700 whatever the series, 11.0 on the IQOO series gives
	// -700, and 9.0 gives -3600.
	if (osVersion >= 12.0D)
	{
		row[0] = -3700;
    }
    else
    {
    	if (osVersion > 9.2D)
    	{
    		if ("IQOO".equals(SystemInfoUtils.getVivoSeries()))
    		row[0] = -700;
    		else
    		row[0] = -3700;
    	}
        else
        {
        row[0] = -3600;
      }
    }
  }

  public final boolean onCreate()
  {
    LogUtils.debug("SpaceSearchIndexablesProvider", "SpaceSearchIndexablesProvider onCreate");
    Context context = getContext();
    try
    {
      LogUtils.info("SpaceSearchIndexablesProvider", "loadMMKVLib()");
      // API level 27 gets an explicit storage directory under the app's files dir and a
      // MmkvLoader, which loads the native library through NativeLibraryLoader; other levels use
      // MMKV's default setup.
      if (Build.VERSION.SDK_INT == 27)
        MMKV.initialize(context.getFilesDir().getAbsolutePath() + "/mmkv", new MmkvLoader(context));
      else
        MMKV.initialize(context);
    }
    catch (Exception e)
    {
      LogUtils.errorWithThrowable("SpaceSearchIndexablesProvider", "loadMMKVLib() error", e);
    }
    // Returns true even when MMKV setup fails, because the error is only logged.
    return true;
  }

  public final Cursor queryNonIndexableKeys(String[] projection)
  {
    MatrixCursor cursor = new MatrixCursor(SearchIndexablesContract.NON_INDEXABLES_KEYS_COLUMNS);
    ArrayList keys = new ArrayList();
    // Each key becomes a row with a single column.
    keys.addAll(SearchProviderHelper.searchIndexProvider.getNonIndexableKeys(getContext().getApplicationContext()));
    Iterator iterator = keys.iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return cursor;
      cursor.addRow(new Object[] { (String)iterator.next() });
    }
  }

  public final Cursor queryRawData(String[] projection)
  {
    MatrixCursor cursor = new MatrixCursor(SearchIndexablesContract.INDEXABLES_RAW_COLUMNS);
    List entries = SearchProviderHelper.searchIndexProvider.getIndexEntries(getContext().getApplicationContext());
    // With no entries, the method returns an empty cursor and does not schedule the exit.
    if (entries == null)
      return cursor;
    Iterator iterator = entries.iterator();
    while (iterator.hasNext())
    {
      SearchIndexEntry entry = (SearchIndexEntry)iterator.next();

      // Sixteen values, one per column of INDEXABLES_RAW_COLUMNS. The row is built by position, so
      // moving an index shifts data into another column, and a different length is rejected by
      // MatrixCursor.
      Object[] arrayOfObject = new Object[16];
      fillPriority(arrayOfObject);
      arrayOfObject[1] = entry.title;
      arrayOfObject[2] = null;
      arrayOfObject[3] = null;
      arrayOfObject[4] = null;
      arrayOfObject[5] = null;
      arrayOfObject[6] = entry.summary;
      arrayOfObject[7] = entry.className;
      arrayOfObject[8] = Integer.valueOf(entry.iconResId);
      arrayOfObject[9] = entry.intentAction;
      arrayOfObject[10] = entry.intentTargetPackage;
      arrayOfObject[11] = entry.intentTargetClass;
      arrayOfObject[12] = entry.key;
      arrayOfObject[13] = Integer.valueOf(entry.userId);
      arrayOfObject[14] = Integer.valueOf(0);
      // The payload object goes into the cursor in the serialized form PayloadSerializer produces.
      arrayOfObject[15] = PayloadSerializer.serialize(entry.payload);
      cursor.addRow(arrayOfObject);
    }
    // Ends the process shortly after the raw data has been served
    this.handler.postDelayed(new ExitRunnable(), 1000L);
    // The cursor is returned at once, and the exit runs a second later on the handler's thread,
    // ending every component in the process.
    return cursor;
  }

  public final Cursor queryXmlResources(String[] projection)
  {
    ArrayList resources = new ArrayList();
    resources.addAll(SearchProviderHelper.searchIndexProvider.getXmlResourcesToIndex(getContext().getApplicationContext()));
    MatrixCursor cursor = new MatrixCursor(SearchIndexablesContract.INDEXABLES_XML_RES_COLUMNS);
    Iterator iterator = resources.iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return cursor;
      SearchResource resource = (SearchResource)iterator.next();
      // One value per column of INDEXABLES_XML_RES_COLUMNS (seven); MatrixCursor rejects a row of
      // any other length.
      Object[] arrayOfObject = new Object[7];
      fillPriority(arrayOfObject);
      // Only the rank is computed; the other six values are copied straight from the
      // SearchResource.
      arrayOfObject[1] = Integer.valueOf(resource.xmlResId);
      arrayOfObject[2] = resource.className;
      arrayOfObject[3] = Integer.valueOf(resource.iconResId);
      arrayOfObject[4] = resource.intentAction;
      arrayOfObject[5] = resource.intentTargetPackage;
      arrayOfObject[6] = resource.intentTargetClass;
      cursor.addRow(arrayOfObject);
    }
  }
}
