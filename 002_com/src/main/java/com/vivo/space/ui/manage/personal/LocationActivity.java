/*
 * Shows a city picker list and tries to fill its top entry with the device's own location.
 * onCreate starts a cache load of the city list. onCityDataLoaded then sorts the cities, builds
 * the list rows and section index, starts the location-authority check and always follows with a
 * network fetch of the list. The authority check leads to a fine-location permission request, and
 * its outcomes all reach locateByNetwork. That method geocodes the last known network fix on a
 * background thread and registers for further updates. locationState and the adapter are shared
 * between these steps, and onDestroy cancels the pending requests and the location listener.
 */
package com.vivo.space.ui.manage.personal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.GetLocalCityListParser;
import com.vivo.space.jsonparser.LocationReportParser;
import com.vivo.space.jsonparser.data.CityItem;
import com.vivo.space.res.HeaderView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.TaskExecutor;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.widget.LocationLetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

public class LocationActivity extends BaseActivity implements
		ActivityCompat.OnRequestPermissionsResultCallback,
		com.vivo.space.cache.CacheLoadListener, com.vivo.space.utils.location.LocationAuthorityListener,
		com.vivo.space.utils.PermissionResultListener {
	
	BaseAdapter adapter;
	String[] cityNames;
	String currentCity;
	Context context;
	String failedText;
	HashMap cityMap;
	Drawable locatedIcon;
	Drawable locatingIcon;
	String locatingText;
	private ArrayList headerList;
	ListView listView;
	ArrayList sectionList;
	private LocationLetterListView letterListView;
	static final byte[] EMPTY_BYTES = new byte[0];
	private boolean hasPermission;
	Handler handler;
	private com.vivo.space.cache.CacheLoadTask cityListTask;
	private LocationListener networkListener;
	app.obveto.NetConnectTask locationRequest;
	private app.obveto.NetConnectTask cityRequest;
	private com.vivo.space.utils.PermissionHelper permissionHelper;
	private com.vivo.space.jsonparser.data.CityListData cityData;

	private Comparator cityComparator;

	private com.vivo.space.network.HttpCallback cityCallback;

	com.vivo.space.network.HttpCallback requestCallback;

	ArrayList cityList;
	boolean destroyed;

	/**
	 * Starts at 3, the same value that showLocationFailed and a null location set; geocodeLocation
	 * moves it to 1 while a geocode thread runs.
	 */
	int locationState;

	String location;

	/**
	 * The comparator, the callbacks and the handler each receive this activity. Fields start with
	 * no permission flag and locationState 3.
	 */
	public LocationActivity() {
		cityComparator = new CityComparator(this);
		cityCallback = new CityListCallback(this);
		requestCallback = new LocationUpdateCallback(this);
		locationState = 3;
		destroyed = false;
		handler = new LocationHandler(this);
		hasPermission = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
		setContentView(R.layout.space_pm_location);
		context = this;

		StatusBarUtils.setStatusBarColor(this, getResources().getColor(
				R.color.space_ui_titlebar_bg_color_normal));
				
		HeaderView headerView = (HeaderView) findViewById(2131232256);
		headerView.setMiddleTitle(R.string.location_text);
		Drawable closeIcon = getResources().getDrawable(R.drawable.back_close);
		headerView.setLeftImage(closeIcon);

		listView = (ListView) findViewById(R.id.sticky_list);
		headerList = new ArrayList();
		sectionList = new ArrayList();
		letterListView = (LocationLetterListView) findViewById(R.id.letter_list);

		letterListView.switchLetterSet();
		// Set the height of the letter index
		int margin = getResources().getDimensionPixelOffset(
				R.dimen.space_zone_discover_aligl_margin);
		// The letter index fills the screen below the status bar, less one margin. For example, a
		// 2340 px screen with an 80 px status bar and a 40 px margin gives 2220 px.
		int viewHeight = ScreenUtils.getInstance().getScreenHeight()
				- ScreenUtils.getInstance().getStatusBarHeight() - margin;
		letterListView.setViewHeight(viewHeight);
		letterListView.setLetterListener(new LetterChangeListener(this, (byte) 0));
		
		cityMap = new HashMap();

		// The stored flag records that location authority was opened before.
		// checkLocationAuthority uses it to skip the authority check and go straight to the
		// permission request.
		hasPermission = PreferenceHelper2.getInstance().getBoolean(
				"com.vivo.space.spkey.KEY_OPEN_LACATION_AUTHORITY", false);
		permissionHelper = new com.vivo.space.utils.PermissionHelper(this);
		permissionHelper.setPermissionCallback(this);

		// Cancels any load still running before the reference is replaced.
		if (cityListTask != null && !cityListTask.isCancelled()) {
			cityListTask.cancel(true);
		}
		GetLocalCityListParser location = new GetLocalCityListParser(this, true);
		// The task reads the list stored under "cache_city_list" and reports back through the
		// listener passed as this activity.
		cityListTask = new com.vivo.space.cache.CacheLoadTask(this, "cache_city_list", this,
				location);
		cityListTask.init();
		
		TaskExecutor.execute(this.cityListTask);

		locatingText = getResources().getString(R.string.location_pending);
		failedText = getResources().getString(R.string.location_fail);
		locatedIcon = getResources().getDrawable(R.drawable.location_address);
		locatingIcon = getResources().getDrawable(R.drawable.location_pending);
		cityNames = getResources().getStringArray(R.array.vorfi_city_names);
		
		recordStartTime();
	}

	@Override
	public final void onCityDataLoaded(Object result, String errMsg) {
		// Any other result type, or a null or empty city list, leaves the list unbuilt but still
		// reaches the network fetch below.
		if (result != null && result instanceof com.vivo.space.jsonparser.data.CityListData) {
			cityData = (com.vivo.space.jsonparser.data.CityListData) result;
			this.cityList = cityData.getCities();
			if (this.cityList != null && this.cityList.size() > 0) {
				Collections.sort(this.cityList, cityComparator);
				// headerList ends up as two marker items, "#" then "*", followed by every sorted
				// city.
				CityItem currentSec = new CityItem("#", "0");
				this.headerList.add(currentSec);
				CityItem hotSec = new CityItem("*", "1");
				this.headerList.add(hotSec);
				this.headerList.addAll(this.cityList);
				// Without hot cities, the section list falls back to one item per entry of the
				// section string array; otherwise the hot city list replaces it.
				if (cityData.getHotCities() == null || cityData.getHotCities().size() == 0) {
					String sections[] = getResources().getStringArray(R.array.section);
					int length = sections.length;
					for (int i = 0; i < length; i++) {
						String section = sections[i];
						CityItem item = new CityItem(section, "2");
						this.sectionList.add(item);
					}
				} else {
					this.sectionList = cityData.getHotCities();
				}
				// Runs before the adapter is assigned. geocodeLocation and showLocationFailed both
				// check for a null adapter, so an early location result does not fail.
				checkLocationAuthority();
				this.adapter = new CityListAdapter(this, this, this.headerList, this.sectionList);
				this.listView.setAdapter(this.adapter);
				// 0 is View.VISIBLE, so the letter index and list are shown only once cities
				// exist.
				this.letterListView.setVisibility(0);
				this.listView.setVisibility(0);
			}
		}
		
		// Whatever the cache gave, a fresh network copy of the list is requested. Any earlier
		// request is cancelled first, and the response goes to cityCallback.
		StatusBarUtils.cancelRequest(this.cityRequest);
		
		HashMap localCitysParams = new HashMap();
		GetLocalCityListParser parser = new GetLocalCityListParser(this, false);
		cityRequest = new app.obveto.NetConnectTask(this, cityCallback, 
				parser, "https://cdn.example/shequ/location.json", localCitysParams);
		
		this.cityRequest.execute();
	}

	/**
	 * With the stored flag set, the authority check is skipped. Otherwise LocationAuthorityChecker
	 * reports back through this activity's listener methods.
	 */
	final void checkLocationAuthority() {
		if (this.hasPermission) {
			requestLocationPermission();
			return;
		}
		com.vivo.space.utils.location.LocationAuthorityChecker.getInstance().checkAuthority(this, this, false);
	}

	@Override
	public final void onAuthorityOpened() {
		// The flag is saved before asking for permission, so a later onCreate reads it and goes
		// straight to requestLocationPermission.
		PreferenceHelper2.getInstance().putBoolean(
				"com.vivo.space.spkey.KEY_OPEN_LACATION_AUTHORITY", true);
		requestLocationPermission();
	}

	@Override
	public final void showLocationFailed() {
		// Only a change into state 3 refreshes the adapter, so repeated failures do nothing.
		if (locationState != 3) {
			locationState = 3;
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * A null location marks failure and refreshes the list at once. A real fix has its coordinates
	 * copied out and handed to GeocodeTask on a new thread, so the Geocoder lookup does not run on
	 * the calling thread.
	 */
	private void geocodeLocation(Location location) {
		if (location != null) {
			final double latitude = location.getLatitude();
			final double longitude = location.getLongitude();
			locationState = 2;
			
			locationState = 1;
			final Geocoder geocoder = new Geocoder(this);
			new Thread(new GeocodeTask(this, geocoder, latitude, longitude)).start();
		} else {
			locationState = 3;
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	// In a Chinese locale the last character of the name is dropped
	static String trimCityName(String name) {
		// Null or empty input returns "". A one-character name is returned unchanged, while in a
		// Chinese locale "ab" becomes "a".
		if (!TextUtils.isEmpty(name)) {
			Locale currentLocale = Locale.getDefault();
			if (currentLocale.getLanguage() != null
					&& currentLocale.getLanguage().endsWith("zh")) {
				if (name.length() > 1)
					name = name.substring(0, name.length() - 1);
			}
		} else {
			name = "";
		}
		return name;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Both network requests and the cache task are cancelled, and the location listener is
		// removed, before destroyed is set.
		StatusBarUtils.cancelRequest(locationRequest);
		StatusBarUtils.cancelRequest(cityRequest);
		if (cityListTask != null && !cityListTask.isCancelled()) {
			cityListTask.cancel(true);
		}
		if (networkListener != null) {
			((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(networkListener);
		}
		destroyed = true;
		super.onDestroy();
	}

	private void requestLocationPermission() {
		// The outcome arrives in onRequestPermissionsResult and is handed back to this helper.
		permissionHelper.requestPermission("android.permission.ACCESS_FINE_LOCATION", 5);
	}

	private void locateByNetwork() {
    	// Without the permission, the null location sends the call straight to the failure path.
    	if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
        		!= PackageManager.PERMISSION_GRANTED) {
    		Location location = null;
            geocodeLocation(location);
            return;
        }
		// 获取LocationManager对象
		
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		String provider = "network";
		// 获取上次所知的给定provider的位置
		Location location = lm.getLastKnownLocation(provider);
		geocodeLocation(location);
		// 注册一个周期性的更新
		if (networkListener == null) {
			networkListener = new NetworkLocationListener(this);
		}
		// Updates arrive at most every 2000 ms and only after 10 m of movement.
		lm.requestLocationUpdates(provider, 2000, 10, networkListener);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The permissions array from the system is ignored. The helper always gets a list holding
		// only fine location, together with the system's grantResults.
		String[] ps = { "android.permission.ACCESS_FINE_LOCATION" };
		permissionHelper.handleRequestResult(requestCode, permissionHelper.toPermissionList(ps), grantResults);
	}

	@Override
	public final void onLocationGranted() {
		locateByNetwork();
	}

	@Override
	public final void onLocationDenied(int requestCode) {
		// Denial still calls locateByNetwork, whose own permission check then takes the failure
		// path.
		locateByNetwork();
	}

	@Override
	public final void onCitySelected(ArrayList cities) {
		// The list goes to the permission helper before a fresh location attempt.
		permissionHelper.handleDeniedPermissions(cities);
		locateByNetwork();
	}
	
	@Override
	public final void onLocationRetry() {
		// Clears the helper's state, then tries to locate again.
		permissionHelper.reset();
		locateByNetwork();
	}

	static void startCityMatching(LocationActivity activity, String province, String city) {
		// Matching runs on a new thread rather than the caller's.
		new Thread(new CityMatchTask(activity, province, city)).start();
	}

	// A province found in cityNames is shown alone, otherwise followed by the city
	static String formatCityName(LocationActivity activity, String province, String city) {
		// Only the province is checked against cityNames. If cityNames holds "Ab", province "Abc"
		// in a Chinese locale returns "Ab" alone, while province "Xyz" with city "Pqr" gives "Xy
		// Pq".
		int length = activity.cityNames.length;
		String name = trimCityName(province);
		for (int i = 0; i < length; i++) {
			if (name.equals(activity.cityNames[i])) {
				return name;
			}
		}
		return name + " " + trimCityName(city);
	}

	static String getSortLetter(String name) {
		// "beijing" or " Beijing" gives "B" and the exact string "1" gives "*". Null, blank, "0",
		// digits and non-Latin first characters all give "#".
		if (name != null && name.trim().length() != 0) {
			char first = name.trim().substring(0, 1).charAt(0);
			if (Pattern.compile("^[A-Za-z]+$").matcher(Character.toString(first)).matches()) {
				return Character.toString(first).toUpperCase();
			}
			if (!"0".equals(name) && "1".equals(name)) {
				return "*";
			}
		}
		return "#";
	}

	static void uploadLocation(LocationActivity activity) {
		// A new upload replaces any pending one. activity.location is sent as the "location"
		// parameter, the response goes to requestCallback, and a loading dialog is shown.
		StatusBarUtils.cancelRequest(activity.locationRequest);
		HashMap params = new HashMap();
		params.put("location", activity.location);
		activity.locationRequest = new app.obveto.NetConnectTask(activity.context,
				activity.requestCallback, new LocationReportParser(true),
				UrlConstants.LOCATION_UPDATE_URL, params);
		activity.locationRequest.setMethod(1);
		activity.locationRequest.execute();
		activity.showLoadingDialog(2131559135);
	}

	static String findCityFullName(LocationActivity activity, String name) {
		// Needs cityList, which onCityDataLoaded sets. The first item whose name equals the
		// argument exactly wins and gives "province name", or just the name when the province is
		// empty. The result is null when nothing matches.
		int size = activity.cityList.size();
		for (int i = 0; i < size; i++) {
			CityItem item = (CityItem) activity.cityList.get(i);
			if (item.name.equals(name)) {
				if (TextUtils.isEmpty(item.province)) {
					return item.name;
				}
				return item.province + " " + item.name;
			}
		}
		return null;
	}
}
