/*
 * Keeps a process-wide registry of loaded effect packages and the themes they produce, and answers
 * lookups for effects, transitions, overlays, text effects, colour-filter LUTs and themes by ID or
 * by path. Packages enter the registry from app assets (loadTheme), from each folder of a
 * directory (loadExternalTheme), from an unzipped template archive (installPackagesAsync), or
 * lazily when a by-path lookup misses. The state is two static Vectors, one of packages and one of
 * themes, and most walks and adds on them hold that list's monitor. A ConcurrentHashMap caches
 * transitions built by the external-effect fallback. The root paths must be set before external
 * loading or installation, because file paths are built from them by string joining.
 */
package com.vivo.videoeditorsdk.videoeditor;

import android.content.res.AssetManager;
import android.support.v4.media.d_2;

import androidx.activity.result.c_2;
import androidx.constraintlayout.core.a_2;
import androidx.constraintlayout.core.motion.utils.b_2;
import androidx.constraintlayout.core.state.g_2;
import androidx.core.graphics.a0_2;

import com.vivo.imageprocess.videoprocess.AeEffect;
import com.vivo.imageprocess.videoprocess.PicFilmTheme;
import com.vivo.imageprocess.videoprocess.SameStyleTheme;
import com.vivo.imageprocess.videoprocess.VendorEffectProxy;
import com.vivo.imageprocess.videoprocess.VendorVideoTheme;
import com.vivo.space.forum.activity.fragment.ForumLogPrinter;
import com.vivo.videoeditorsdk.effect.ExternalEffect;
import com.vivo.videoeditorsdk.effect.TextOverlayEffect;
import com.vivo.videoeditorsdk.effect.TimelineEffect;
import com.vivo.videoeditorsdk.effect.VideoTheme;
import com.vivo.videoeditorsdk.layer.Effect;
import com.vivo.videoeditorsdk.layer.MixEffect;
import com.vivo.videoeditorsdk.layer.Transition;
import com.vivo.videoeditorsdk.lyrics.LyricsOverlay;
import com.vivo.videoeditorsdk.theme.SameStyleTemplate;
import com.vivo.videoeditorsdk.theme.Theme;
import com.vivo.videoeditorsdk.themeloader.EffectPackage;
import com.vivo.videoeditorsdk.utils.FileUtil;
import com.vivo.videoeditorsdk.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class ThemeLibrary {
	
	/**
	 * Timeline effect IDs; they all carry the vendor prefix that getTransitionById hands straight
	 * to VendorEffectProxy.
	 */
	public static final String TimelineEffectGlitch= "com.vivo.videoeditorsdk.vendor.timelineeffect.glitch";
	public static final String TimelineEffectDot = "com.vivo.videoeditorsdk.vendor.timelineeffect.dot";
	public static final String TimelineEffect70s = "com.vivo.videoeditorsdk.vendor.timelineeffect.70s";
	public static final String TimelineEffectXsignal = "com.vivo.videoeditorsdk.vendor.timelineeffect.xsignal";
	public static final String TimelineEffectLine = "com.vivo.videoeditorsdk.vendor.timelineeffect.line";
	public static final String TimelineEffectVertigo = "com.vivo.videoeditorsdk.vendor.timelineeffect.vertigo";
	public static final String TimelineEffectNeon = "com.vivo.videoeditorsdk.vendor.timelineeffect.neon";
	public static final String TimelineEffectShinewhite = "com.vivo.videoeditorsdk.vendor.timelineeffect.shinewhite";
	public static final String TimelineEffectScale = "com.vivo.videoeditorsdk.vendor.timelineeffect.scale";
	public static final String TimelineEffectShake = "com.vivo.videoeditorsdk.vendor.timelineeffect.shake";
	public static final String TimelineEffectSpritfreed = "com.vivo.videoeditorsdk.vendor.timelineeffect.spritfreed";
	
	public static final String LyricsCloud="com.vivo.videoeditorsdk.lyrics.cloud";
	public static final String LyricsHiphop="com.vivo.videoeditorsdk.lyrics.hiphop";
	public static final String LyricsConfession="com.vivo.videoeditorsdk.lyrics.confession";
	public static final String LyricsTimes="com.vivo.videoeditorsdk.lyrics.times";
	public static final String LyricsSettingsun="com.vivo.videoeditorsdk.lyrics.settingsun";
	
	/**
	 * LUT filter IDs, resolved through getColorFilterLUTTexture and getColorFilerLUTPathByID by
	 * asking each registered package in turn.
	 */
	public static final String FilterVideoEditor1970 = "com.vivo.videoeditorsdk.filter.lut.videoeditor_1970";
	public static final String FilterVideoEditorVivacity = "com.vivo.videoeditorsdk.filter.lut.videoeditor_vivacity";
	public static final String FilterVideoEditorExtraordinary = "com.vivo.videoeditorsdk.filter.lut.videoeditor_extraordinary";
	public static final String FilterVideoEditorBlueberry = "com.vivo.videoeditorsdk.filter.lut.videoeditor_blueberry";
	public static final String FilterVideoEditorTruffle = "com.vivo.videoeditorsdk.filter.lut.videoeditor_truffle";
	public static final String FilterVideoEditorJapanese = "com.vivo.videoeditorsdk.filter.lut.videoeditor_japanese";
	public static final String FilterVideoEditorInnocence = "com.vivo.videoeditorsdk.filter.lut.videoeditor_innocence";
	public static final String FilterVideoEditorGorgeous = "com.vivo.videoeditorsdk.filter.lut.videoeditor_gorgeous";
	public static final String FilterVideoEditorHoneytea = "com.vivo.videoeditorsdk.filter.lut.videoeditor_honeytea";
	public static final String FilterVideoEditorWarm = "com.vivo.videoeditorsdk.filter.lut.videoeditor_warm";
	public static final String FilterVideoEditorHumid = "com.vivo.videoeditorsdk.filter.lut.videoeditor_humid";
	public static final String FilterVideoEditorMint = "com.vivo.videoeditorsdk.filter.lut.videoeditor_mint";
	public static final String FilterVideoEditorDaylight = "com.vivo.videoeditorsdk.filter.lut.videoeditor_daylight";
	public static final String FilterVideoEditorYum = "com.vivo.videoeditorsdk.filter.lut.videoeditor_yum";

	public static final String FilterShortVideoChaplin = "com.vivo.videoeditorsdk.filter.lut.shortvideo_chaplin";
	public static final String FilterShortVideoChampagne = "com.vivo.videoeditorsdk.filter.lut.shortvideo_champagne";
	public static final String FilterShortVideoSandbeach = "com.vivo.videoeditorsdk.filter.lut.shortvideo_sandbeach";
	public static final String FilterShortVideoSnow = "com.vivo.videoeditorsdk.filter.lut.shortvideo_snow";
	public static final String FilterShortVideoGrapefruit = "com.vivo.videoeditorsdk.filter.lut.shortvideo_grapefruit";
	public static final String FilterShortVideoNight = "com.vivo.videoeditorsdk.filter.lut.shortvideo_night";
	public static final String FilterShortVideoMint = "com.vivo.videoeditorsdk.filter.lut.shortvideo_mint";
	public static final String FilterShortVideoYummy = "com.vivo.videoeditorsdk.filter.lut.shortvideo_yummy";
	public static final String FilterShortVideoFog = "com.vivo.videoeditorsdk.filter.lut.shortvideo_fog";
	public static final String FilterShortVideoPortrait = "com.vivo.videoeditorsdk.filter.lut.shortvideo_portrait";
	public static final String FilterShortVideo1970 = "com.vivo.videoeditorsdk.filter.lut.shortvideo_1970";
	public static final String FilterShortVideoSunset = "com.vivo.videoeditorsdk.filter.lut.shortvideo_sunset";
	public static final String FilterShortVideoSky = "com.vivo.videoeditorsdk.filter.lut.shortvideo_sky";
	public static final String FilterShortVideoJerusalem = "com.vivo.videoeditorsdk.filter.lut.shortvideo_jerusalem";
	public static final String FilterShortVideoFood = "com.vivo.videoeditorsdk.filter.lut.shortvideo_food";
	public static final String FilterShortVideoMarca = "com.vivo.videoeditorsdk.filter.lut.shortvideo_marca";

	/**
	 * Transition IDs. Those with the vendor prefix skip the package search in getTransitionById.
	 * TransitionFadeinfadeout is rewritten to "dissolve" by convertEffectString before the search.
	 */
	public static final String TransitionLeft = "com.vivo.videoeditorsdk.transition.toleft";

	public static final String TransitionWhite = "com.vivo.videoeditorsdk.vendor.transition.white";

	public static final String TransitionBlack = "com.vivo.videoeditorsdk.vendor.transition.black";

	public static final String TransitionUp = "com.vivo.videoeditorsdk.transition.toup";

	public static final String TransitionRight = "com.vivo.videoeditorsdk.transition.toright";

	public static final String TransitionDown = "com.vivo.videoeditorsdk.transition.todown";

	public static final String TransitionFade = "com.vivo.videoeditorsdk.vendor.transition.fade";

	public static final String TransitionFadeinfadeout = "com.vivo.videoeditorsdk.transition.fadeinfadeout";

	public static final String TransitionInterference = "com.vivo.videoeditorsdk.vendor.transition.interference";

	public static final String TransitionZoominblur = "com.vivo.videoeditorsdk.transition.zoominblur";

	public static final String TransitionShineblack = "com.vivo.videoeditorsdk.transition.shineblack";

	public static final String TransitionDistortion = "com.vivo.videoeditorsdk.vendor.transition.distortion";
	
	public static final String TransitionZoomoutblur = "com.vivo.videoeditorsdk.transition.zoomoutblur";
	
	public static final String TransitionZoomblur = "com.vivo.videoeditorsdk.vendor.transition.zoomblur";

	public static final String TransitionDistortion2 = "com.vivo.videoeditorsdk.vendor.transition.distortion2";
	
	public static final String TransitionFlare = "com.vivo.videoeditorsdk.vendor.transition.flare";
	
	public static String getAssetInstallRootPath() {
		return mAssetInstallRootPath;
	}
	
	/**
	 * Directory that the no-argument loadExternalTheme scans and that holds the <templateID>.zip
	 * archives read by installPackagesAsync.
	 */
	static String mAssetStoreRootPath;

	public static String getAssetStoreRootPath() {
		return mAssetStoreRootPath;
	}

	/**
	 * Directory under which installPackagesAsync unzips each archive, into <root>/<templateID>.
	 */
	static String mAssetInstallRootPath;
	
	static String TAG = "ThemeLibrary";
	
	/**
	 * Only takes effect if called before the first loadTheme, since loadTheme runs its asset scan
	 * once.
	 */
	static public void setAssetThemePath(String theme) {
		mAssetThemePath = theme;
	}
	
	/**
	 * Stores the path and creates the directory, with any missing parents, when it does not yet
	 * exist.
	 */
	public static void setAssetInstallRootPath(String assetInstallRootPath) {
		b_2.d("mAssetInstallRootPath ", assetInstallRootPath, TAG);
		ThemeLibrary.mAssetInstallRootPath = assetInstallRootPath;
		File avDir = new File(mAssetInstallRootPath);
        if (!avDir.exists())
        	avDir.mkdirs();
	}
	
	/**
	 * Only stores the path; unlike the install root, no directory is created here.
	 */
	public static void setAssetStoreRootPath(String assetsPath) {
		b_2.d("mAssetStoreRootPath ", assetsPath, TAG);
		ThemeLibrary.mAssetStoreRootPath = assetsPath;
	}

	/**
	 * Searched in insertion order by every ID and path lookup, so when two packages answer the
	 * same ID the earlier one wins.
	 */
	private static List<EffectPackage> mEffectPackageList = new Vector<EffectPackage>();

	/**
	 * Themes created from registered packages; each is tied to its package by path, which is how
	 * removeEffectPackageByPath drops both together.
	 */
	private static List<Theme> mExternalThemelist = new Vector<Theme>();
	
	/**
	 * Set after the asset scan even when that scan threw, so a failed scan is not retried.
	 */
	private static boolean bAssetsThemeLoaded = false;
	
	/**
	 * Asset subfolder that loadTheme scans unless setAssetThemePath changes it first.
	 */
	static String mAssetThemePath = "theme";
	
	private static ThemeLibrary mSingleInstance = null;
	
	private ThemeLibrary() {
		}

	/**
	 * Read and set only inside the class-synchronized loadTheme, so concurrent first calls load
	 * once.
	 */
	static boolean bThemeLoaded = false;
	 
	/**
	 * Caches only transitions created by ExternalEffect in getTransitionByPath, keyed by the exact
	 * path string.
	 */
	private static Map<String, Transition> mTransitionMap = new ConcurrentHashMap<String, Transition>();
	
	
	/**
	 * Created lazily on first call; the instance is only needed for the two non-static methods
	 * applyTemplateToProjectById and installPackagesAsync.
	 */
	public static ThemeLibrary getInstance() {
		if (null == mSingleInstance) 
			mSingleInstance = new ThemeLibrary();
		return mSingleInstance;
		
	}

	public static LyricsOverlay createLyricsOverlay(String strEffectId) {
		return LyricsOverlay.createLyricsOverlay(strEffectId);

	}

	public static TimelineEffect createTimelineEffect(String strEffectId) {
		return TimelineEffect.createTimelineEffect(strEffectId);

	}

	/**
	 * Linear scan comparing the path by exact string equality, so "a/b" and "a/b/" count as
	 * different packages. strPath must be non-null.
	 */
	static boolean  isExternalPackageLoaded(String strPath) {
		synchronized (mEffectPackageList) {
			for (int i = 0; i < mEffectPackageList.size(); ++i) {
				EffectPackage package1 = mEffectPackageList.get(i);
				if (strPath.equals(package1.getPackagePath())) {
					return true;
				}
			}
		}
		return false;
	}

	
	/**
	 * Lists the directory's entries, joins each name onto strDir with the separator, and installs
	 * those whose joined path is not yet registered. A null, missing or unreadable directory makes
	 * list() return null, so nothing is loaded. Plain files are rejected later by
	 * installPackageFromPath.
	 */
	public static void loadExternalTheme(String strDir) {
		b_2.d("loadExternalTheme path:", strDir, TAG);
		if (null == strDir)
			return;
		File dir = new File(strDir);
		String[] packages = dir.list(); 

		if (packages != null) {
			for (String name : packages) {
				   // The joined string must equal the registered package path for the duplicate
				   // check to match on a later rescan.
				   String strPath = d_2.a(a_2.b(strDir), File.separator, name);
				   if (false == isExternalPackageLoaded(strPath))
				    installPackageFromPath(strPath);
				}
		}
	}

	public static void loadExternalTheme() {
		loadExternalTheme(mAssetStoreRootPath);
	}
	
	/**
	 * Returns false for a non-directory or when loadPackage yields null. On success the package is
	 * always registered, and a theme is added only when the package has a theme template. No
	 * duplicate check is made here, so callers test isExternalPackageLoaded first or remove the
	 * old entry.
	 */
	static boolean installPackageFromPath(String strPath) {
		File fileTarget = new File(strPath);
		if (!fileTarget.isDirectory())
			return false;
		
		
		// The false flag marks a filesystem package; the asset loader passes true.
		EffectPackage package1 = EffectPackage.loadPackage(fileTarget.getAbsolutePath(), false);
		if (null == package1) {
			Logger.i(TAG, "loadPackage package failed " + fileTarget.getAbsolutePath());
			return false;
		}

		if (package1.haveThemeTemplate()) {
			Theme theme = package1.createTheme();
			synchronized(mExternalThemelist) {
				mExternalThemelist.add(theme);
			}
			Logger.v(TAG, "loadExternalTheme " + theme.getName());
		} 

		synchronized (mEffectPackageList){
		    mEffectPackageList.add(package1);
		}
		
		return true;
		
	}
	
	/**
	 * Removes only the first package whose path matches, because of the break, but every theme
	 * with that path. The two lists are locked one after the other, never nested.
	 */
	public static void removeEffectPackageByPath(String strPath) {
		synchronized (mEffectPackageList){
		for (int i = 0; i < mEffectPackageList.size(); ++i) {
			EffectPackage package1 = mEffectPackageList.get(i);
			if (strPath.equals(package1.getPackagePath())) {
				Logger.i(TAG, "removeEffectPackageByPath theme package success " + strPath);
				mEffectPackageList.remove(package1);
				break;
			}
		 }
		}
		synchronized(mExternalThemelist) {
		// Walks backwards so removal by index does not skip entries: with matches at 2 and 3,
		// removing 3 and then 2 leaves index 2 valid, whereas a forward walk would shift index 3
		// down to 2 and step past it.
		for (int i = mExternalThemelist.size() - 1; i >= 0; --i) {
			Theme theme = mExternalThemelist.get(i);
			if (strPath.equals(theme.getPath())) {
				Logger.i(TAG, "removeEffectPackageByPath theme remove success " + strPath);
				mExternalThemelist.remove(i);
			}
		}
		}
	}
	
	/**
	 * Loads from the filesystem without registering anything. Returns null when the load fails or
	 * the package has no theme template.
	 */
	static Theme loadAssetThemeFromPath(String strPath) {
		EffectPackage package1 = EffectPackage.loadPackage(strPath, false);
		Theme theme = null;
		if (package1 != null) {
		if (package1.haveThemeTemplate())
		{
			theme = package1.createTheme();
		}
		}
		return theme;
	}
	
	/**
	 * Runs once per process whatever folder is passed, so a second call with another folder does
	 * nothing. Unlike installPackageFromPath, it calls createTheme without checking
	 * haveThemeTemplate and adds the theme only when the result is non-null. Each loaded package
	 * is registered even if it produced no theme.
	 */
	public static void loadAssetsTheme(String assetsThemePath) {
		ForumLogPrinter.appendAndLog(TAG, c_2.a("loadAssetsTheme assetsThemePath ", assetsThemePath, " is loaded: "), bAssetsThemeLoaded);
		if (bAssetsThemeLoaded)
			return;
	
		AssetManager asset_manager = VideoEditorConfig.getContext().getAssets();
		try {
			// An empty asset folder gives an empty array, so the loop is skipped and the flag is
			// still set.
			String[] packages = asset_manager.list(assetsThemePath);
			for (String name : packages) {
				name = assetsThemePath + File.separator + name;
				EffectPackage package1 = EffectPackage.loadPackage(name, true);
				
				if (package1 == null) {
					Logger.w(TAG, "loadAssetsTheme not a valid effect package " + name);
					continue;
				}
				Theme theme = package1.createTheme();
				if (theme != null)
				{
					Logger.v(TAG, "loadTheme type " + package1.getPackageFormat());
					synchronized (mExternalThemelist){
					    mExternalThemelist.add(theme);
					}
				}
				synchronized (mEffectPackageList){
				    mEffectPackageList.add(package1);
				}
				
			}
		} catch (IOException e) {
			// An IOException ends the scan part-way; packages already added stay registered.
			g_2.a("loadAssetsTheme exception ", e, TAG);
		}
		bAssetsThemeLoaded = true;
	}
	
	/**
	 * Locks on the class, so two threads cannot both pass the bThemeLoaded check and scan assets
	 * twice through this entry point.
	 */
	public static synchronized void loadTheme() {
		if (bThemeLoaded)
			return;
			Logger.i(TAG, "loadTheme");
			loadAssetsTheme(mAssetThemePath);
			bThemeLoaded = true;	
	}
	
	/**
	 * Returns a snapshot array; later adds and removals are not reflected in it.
	 */
	public static Theme[] getThemes() {
		return mExternalThemelist.toArray(new Theme[0]);
	}
	
	/**
	 * Returns the live list itself, so callers see later adds and removals and share the monitor
	 * that the other methods lock on.
	 */
	public static List<Theme> getThemesList() {
		Logger.i(TAG, "getThemesList theme count " + mExternalThemelist.size());
		return mExternalThemelist;
	}

	/**
	 * Builds a new Vector holding only the VideoTheme entries, copied while the theme list is
	 * locked.
	 */
	public static List<VideoTheme> getVideoThemeList() {
		synchronized (mExternalThemelist){
			Logger.i(TAG, "getVideoThemeList theme count " + mExternalThemelist.size());
			List<VideoTheme> result = new Vector<VideoTheme>();
			for(Theme theme:mExternalThemelist)
			{
				if (theme instanceof VideoTheme)
					result.add((VideoTheme)theme);
			}
			return result;
		}
	}
	
	/**
	 * Resolution order: null or "none" (any case) gives null; an ID that AeEffect supports gets a
	 * new AeEffect on every call; otherwise the first package returning non-null wins. A miss
	 * returns null without logging.
	 */
	public static Effect getEffectById(String strEffectId) {
		if (null == strEffectId || strEffectId.equalsIgnoreCase("none"))
			return null;
		
		if (AeEffect.isSupportedEffect(strEffectId)) {
			return new AeEffect(strEffectId);
		}
		
		synchronized (mEffectPackageList){
		for (EffectPackage package1 : mEffectPackageList) {
			Effect effect = package1.getEffectById(strEffectId);
			if (effect != null) 
				return effect;
		}
		}
		return null;
	}

	/**
	 * Resolution order: null, empty or "none" gives null; next AeEffect; next the vendor prefix,
	 * which goes to VendorEffectProxy; last, the ID is converted and the packages are searched.
	 * For example, TransitionFade goes to the proxy, while TransitionFadeinfadeout is searched as
	 * "dissolve".
	 */
	public static Transition getTransitionById(String strEffectId, boolean slideshow) {
		if (null == strEffectId || strEffectId.equalsIgnoreCase("none") || strEffectId.length() == 0)
			return null;
		
		if (AeEffect.isSupportedEffect(strEffectId)) {
			return new AeEffect(strEffectId);
		}
		
		// The proxy's result is returned as-is, even null, with no package search afterwards.
		if (strEffectId.startsWith("com.vivo.videoeditorsdk.vendor."))
			return VendorEffectProxy.createEffect(strEffectId);
		
		String convertedId = convertEffectString(strEffectId);
		
		synchronized (mEffectPackageList){
		for (EffectPackage package1 : mEffectPackageList) {
			Transition effect = package1.getTransitionById(convertedId);
			if (effect != null) {

				return effect;
				
			}
		}
		}
		
			Logger.e(TAG, "getTransitionById failed " + strEffectId);
		
		return null;
	}
	
	
	/**
	 * Same package search as getEffectById but without the AeEffect shortcut, and a miss is logged
	 * as a warning.
	 */
	public static MixEffect getOverlayEffectById(String strEffectId) {
		if (null == strEffectId || strEffectId.equalsIgnoreCase("none"))
			return null;
		
		synchronized (mEffectPackageList){
		for (EffectPackage package1 : mEffectPackageList) {
			MixEffect effect = package1.getEffectById(strEffectId);
			if (effect != null) 
				return effect;
		}
		}
		Logger.w(TAG, "getOverlayEffectById failed " + strEffectId);
		
		return null;
	}

	/**
	 * Unlike the other ID lookups, "none" is not filtered out here; it is searched like any other
	 * ID.
	 */
	public static TextOverlayEffect getTextOverlayEffectById(String strTextId) {

		if (null == strTextId)
			return null;

		Logger.i(TAG, "getTextOverlayEffectById " + strTextId);

		synchronized (mEffectPackageList){
		for (EffectPackage package1 : mEffectPackageList) {
			TextOverlayEffect effect = package1.getTextOverlayEffectById(strTextId);
			if (effect != null) 
				return effect;
		}
		}
		
		return null;
	}
	

	/**
	 * A string switch compares with equals, so a null ID would throw; getTransitionById rules out
	 * null before calling this. Every other ID passes through unchanged.
	 */
	static String convertEffectString(String strEffectId) {
		switch (strEffectId) {
			case ThemeLibrary.TransitionFadeinfadeout:
				return "dissolve";
			default:
				return strEffectId;
		}
	}
	
	/**
	 * Skips themes with a null ID. If a theme matching the ID is not a VideoTheme, the loop keeps
	 * looking rather than stopping.
	 */
	public static VideoTheme geVideoThemeByID(String templateID) {
		synchronized (mExternalThemelist) {
			for(Theme theme:mExternalThemelist) {
				if (theme.getId() != null && theme.getId().equals(templateID))
				{
					if (theme instanceof VideoTheme)
						return (VideoTheme)theme;
				}
			}
		}
		return null;
	}
	
	/**
	 * Event codes passed to onCompleted: kEvent_installOk (0) for success and kEvent_linstallFail
	 * (-1) for failure, together with the template ID.
	 */
	public abstract static class OnInstallPackageListener {
	     public static int kEvent_installOk=0;
	     public static int kEvent_linstallFail=-1;
	     public abstract void onProgress(int event, int fileId,  int persent);
	     public abstract void onCompleted(int event, int fileId);
   }
	

	/**
	 * Applies the first theme whose ID matches, whatever its subtype. setTheme runs while the
	 * theme list is locked.
	 */
	public boolean applyTemplateToProjectById(VideoProject project, String strTemplateID) {
		synchronized (mExternalThemelist) {
			for(Theme theme:mExternalThemelist) {
				if (theme.getId() != null && theme.getId().equals(strTemplateID))
				{
					project.setTheme(theme);
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 安装模板id特效包
	 */
	public void installPackagesAsync(int templateID, OnInstallPackageListener listener) {
		// Paths are joined from the two roots. With store root "/s", install root "/i" and
		// templateID 12, it reads "/s/12.zip" and unzips to "/i/12". The unzip and load finish
		// before this method returns, and the listener is called on the caller's thread.
		String zipPath = mAssetStoreRootPath + File.separator + templateID + ".zip";
		String destPath = mAssetInstallRootPath + File.separator + templateID;
		Logger.i(TAG, "installPackagesAsync templateID " + templateID + " file path " + zipPath);
		try {
			// Drops any earlier registration for the destination first; installPackageFromPath
			// does no duplicate check, so without this the old and new package and theme would
			// both be listed.
			removeEffectPackageByPath(destPath);
			FileUtil.unZipFolder(zipPath, destPath);
			if (installPackageFromPath(destPath))
				listener.onCompleted(OnInstallPackageListener.kEvent_installOk, templateID);
			else
				listener.onCompleted(OnInstallPackageListener.kEvent_linstallFail, templateID);
		} catch (Exception e) {
			// Any exception from the unzip or the load is reported to the listener as a failure.
			a0_2.d("", TAG, e);
			listener.onCompleted(OnInstallPackageListener.kEvent_linstallFail, templateID);
		}
		
	}
	
	/**
	 * With external true, looks up a registered theme by path. Otherwise it wraps a new
	 * EffectPackage for the path in a fresh PicFilmTheme on each call, without registering it.
	 */
	public static Theme getThemeByPath(String path, boolean external) {
		if(external) {
			return getThemeByPath(path);
		}else{
			return new PicFilmTheme(new EffectPackage(path, null, null));
		}
	}

	/**
	 * Returns the first registered theme with an equal path, or null; this never loads a package.
	 */
	public static Theme getThemeByPath(String path) {
		synchronized (mExternalThemelist){
		for (int i = 0; i < mExternalThemelist.size(); ++i) {
			Theme theme = mExternalThemelist.get(i);
			if (theme.getPath().equals(path)) {
				return theme;
			}
		 }
		}

		return null;
	}
	
	/**
	 * Three stages: a registered VideoTheme with the path is returned; otherwise, if no package
	 * with the path is registered, the package is loaded, registered and given a theme. Any miss
	 * falls through to a new VendorVideoTheme for the path. For example, "<asset prefix>theme/x"
	 * strips the prefix and loads "theme/x" from assets.
	 */
	public static VideoTheme getVideoThemeByPath(String path) {
		b_2.d("getVideoThemeByPath ", path, TAG);

		synchronized (mExternalThemelist){
			for (Theme theme : mExternalThemelist) {
				if (theme.getPath().equals(path) && theme instanceof VideoTheme) {
					return  (VideoTheme)theme;
				}
			}
		}

		boolean bLoaded = false;

		synchronized (mEffectPackageList){
			for (int i = 0; i < mEffectPackageList.size(); ++i) {
				EffectPackage package1 = mEffectPackageList.get(i);
				if (package1.getPackagePath().equals(path)) {
					bLoaded = true;
					break;
				}
			}
		}

		// If the package is already registered but has no VideoTheme, loading is skipped and the
		// fallback is used.
		if (!bLoaded) {
			boolean assets = path.startsWith(VideoEditorConfig.ASSTESFILEPREFIX);
			String assetsPath= assets ? path.substring(VideoEditorConfig.ASSTESFILEPREFIX.length()) : path;
			EffectPackage package1 = EffectPackage.loadPackage(assetsPath, assets);
			if (package1 != null) {
				synchronized (mEffectPackageList) {
					mEffectPackageList.add(package1);
				}
				synchronized (mExternalThemelist) {
					// A theme that is not a VideoTheme is still registered; the method then
					// returns the vendor fallback.
					if (package1.haveThemeTemplate()) {
						Theme theme = package1.createTheme();
						mExternalThemelist.add(theme);
						Logger.i(TAG, "getVideoThemeByPath create new theme" + theme.getName());
						if (theme instanceof VideoTheme)
							return (VideoTheme) theme;
					}
				}
			}
		}
		return new VendorVideoTheme(path);
	}
	
	/**
	 * Same split as getThemeByPath(String, boolean), but builds a SameStyleTheme when external is
	 * false.
	 */
	public static SameStyleTemplate getSameStyleTemplateByPath(String path, boolean external) {
		if(external) {
			return getSameStyleTemplateByPath(path);
		}else{
			return new SameStyleTheme(new EffectPackage(path, null, null));
		}
	}
	
	
	/**
	 * Installs the path as a filesystem directory if it is not yet registered, ignoring the
	 * result; asset-prefixed paths are not stripped here. It then stops at the first theme with
	 * that path and returns null if that theme is not a SameStyleTemplate.
	 */
	static public SameStyleTemplate getSameStyleTemplateByPath(String path) {
		b_2.d("getSameStyleTemplateByPath ", path, TAG);
		
		if (!isExternalPackageLoaded(path))
		     installPackageFromPath(path);
		synchronized (mExternalThemelist){
		for (int i = 0; i < mExternalThemelist.size(); ++i) {
			Theme theme = mExternalThemelist.get(i);
			if (theme.getPath().equals(path)) {
				if (theme instanceof SameStyleTemplate)
				    return (SameStyleTemplate)theme;
				else {
					Logger.w(TAG, "getSameStyleTemplateByPath not a valid theme " + theme);
					break;
				}
			}
		 }
		}
		Logger.i(TAG, "getSameStyleTemplateByPath failed");
		return null;
	}
	
	/**
	 * A registered package with the path returns its text overlay, or null with an error log.
	 * Otherwise the package is loaded, with the asset prefix stripped when present, and
	 * registered. It stays registered even when it has no text overlay, so later calls take the
	 * first branch.
	 */
	public static TextOverlayEffect getTextOverlayEffectByPath(String path) {
		b_2.d("getTextOverlayEffectByPath ", path, TAG);

		synchronized (mEffectPackageList){
		for (int i = 0; i < mEffectPackageList.size(); ++i) {
			EffectPackage package1 = mEffectPackageList.get(i);
			if (package1.getPackagePath().equals(path)) {
				TextOverlayEffect effect = package1.getTextOverlayEffect();
				if (effect == null) {
					Logger.e(TAG, "getTextOverlayEffectByPath package have no TextOverlayEffect");
					return null;
				}
				
				return effect;
			}
		 }
		
		boolean assets;
		
		assets = path.startsWith(VideoEditorConfig.ASSTESFILEPREFIX);
		String assetsPath= assets ? path.substring(VideoEditorConfig.ASSTESFILEPREFIX.length()) : path;
		
		EffectPackage package1 = EffectPackage.loadPackage(assetsPath, assets);
		if (package1 != null) {
			Logger.i(TAG, "getTextOverlayEffectByPath add path to effect package list");
			mEffectPackageList.add(package1);
			return package1.getTextOverlayEffect(); 
		}
		}
		
		Logger.e(TAG, "getTextOverlayEffectByPath loadPackage failed");
		return null;
	}

	/**
	 * Resolution order: empty, "none" or "none_transition" gives null; then a registered package
	 * with the path; then a package loaded from the path; then the cache; then ExternalEffect;
	 * last VendorEffectProxy. Once a package matches or loads, its getTransition result is
	 * returned even if null, so the later stages are not tried.
	 */
	public static Transition getTransitionByPath(String path) {
		if (null == path || path.length() == 0 || "none_transition".equals(path)
				|| "none".equals(path)) {
			return null;
		}
		Logger.i(TAG, "getTransitionByPath " + path);

		synchronized (mEffectPackageList){
		for (int i = 0; i < mEffectPackageList.size(); ++i) {
			EffectPackage package1 = mEffectPackageList.get(i);
			if (package1.getPackagePath().equals(path)) {
				Transition effect = package1.getTransition();
				
				Logger.v(TAG, "getTransitionByPath 1");
				return effect;
			}
		 }
		
		boolean assets;
		
		assets = path.startsWith(VideoEditorConfig.ASSTESFILEPREFIX);
		String assetsPath= assets ? path.substring(VideoEditorConfig.ASSTESFILEPREFIX.length()) : path;
		EffectPackage package1 = EffectPackage.loadPackage(assetsPath, assets);
		if (package1 != null) {
			Logger.v(TAG, "getTransitionByPath effect package transition");
			mEffectPackageList.add(package1);
			return package1.getTransition();
		}
		}
		
		// Reached only when no package could be loaded from the path.
		if (mTransitionMap.containsKey(path)) {
				Logger.v(TAG, "getTransitionByPath single transition");
			
			return mTransitionMap.get(path);
		}
		
	    if (ExternalEffect.isSupportedPath(path))
	    {
	    	Transition trans = ExternalEffect.createTransitionByPath(path);
			if (trans != null) {
				// Only non-null transitions are cached, so a failed creation is tried again on the
				// next call.
				mTransitionMap.put(path, trans);
			}
	    	Logger.v(TAG, "getTransitionByPath ExternalEffect");
	    	return trans;
	    }
	    
	    // Last resort; its result is not cached.
	    Transition trans = VendorEffectProxy.createTransitionByPath(path);
	    
		return trans;
	}

	/**
	 * Returns the texture from the first package that claims the ID, or 0 for a null ID or a miss.
	 */
	public static int getColorFilterLUTTexture(String strEffectId) {
		if (null == strEffectId)
			return 0;

		synchronized (mEffectPackageList){
		for (EffectPackage package1 : mEffectPackageList) {
			if (package1.haveColorFilterLUTTexture(strEffectId)) {
				int lut = package1.getColorFilterTextureByID(strEffectId);
				return lut;
			}
		}
		}
		Logger.w(TAG, "getColorFilterLUTTexture failed " + strEffectId);
		return 0;
	}
	
	/**
	 * Same search as getColorFilterLUTTexture, returning the LUT path instead; null on a miss.
	 */
	public static String getColorFilerLUTPathByID(String strEffectId) {
		if (null == strEffectId)
			return null;

		synchronized (mEffectPackageList){
			for (EffectPackage package1 : mEffectPackageList) {
				if (package1.haveColorFilterLUTTexture(strEffectId)) {
					return package1.getColorFilterLUTPath(strEffectId);
				}
			}
		}
		return null;
	}
	
	/**
	 * Builds a new AeEffect on every call, without the isSupportedEffect check that the ID lookups
	 * make.
	 */
	public static AeEffect getAeEffect(String strEffectId) {
		AeEffect effect = new AeEffect(strEffectId);
		return effect;
	}

}
