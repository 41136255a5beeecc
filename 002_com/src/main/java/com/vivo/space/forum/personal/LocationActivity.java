/*
 * Lets the user choose a profile location and sends it to the server through saveNickname.
 * onCreate queues a CacheLoadTask for "cache_city_list". Its onCityDataParsed callback sorts the
 * cached cities, puts a header row and a hot-city row in front, asks for fine location and starts
 * a network fetch. Permission callbacks lead to startLocating, whose resolveLocation geocodes on a
 * worker thread, sets the location fields and redraws through refreshHandler. A tap on any row
 * kind sets selectedCity and saves it.
 */
package com.vivo.space.forum.personal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.col._2sl.e5_2;
import com.torviria.widget.components.indexbar.VThumbSelector;
import com.torviria.widget.components.indexbar.VToastThumb;
import com.vivo.space.component.share.TitleBarBackListener;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumEditProfileServerBean;
import com.vivo.space.forum.entity.SaveNickNameOrSignRequestBody;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import network.ForumServiceProvider;
import cache.CacheLoadTask;
import id.CityData;
import id.CityDataParser;
import id.CityItem;
import location.LocationServiceHelper;
import network.DataRequestTask;
import network.RequestUtils;
import permission.PermissionHelper;

import retrofit2.Call;

public class LocationActivity extends ForumBaseActivity implements CacheLoadTask.Callback, PermissionHelper.PermissionCallback, LocationServiceHelper.Callback {

    /**
     * Adapter rows in position order: a '#' marker at index 0, a '*' marker at index 1, then
     * sortedCities; getItemViewType relies on the markers being exactly there.
     */
    private ArrayList<CityItem> cityList;
    /**
     * Grid row cities: the parsed hot cities, or else entries built from the
     * space_forum_location_hot_city array with code "2", set before CityListAdapter receives the
     * list.
     */
    private ArrayList<CityItem> hotCities;
    /**
     * Parsed cities sorted by CityComparator; getFullCityName searches it by display name, and it
     * stays null when the cache gave no data.
     */
    private ArrayList<CityItem> sortedCities;
    private Drawable locationIcon;
    private Drawable refreshIcon;
    private Call<ForumEditProfileServerBean> saveCall;
    /**
     * Text from resolveLocatedCity, either a municipality name alone or "province city"; shown in
     * the header while locationState is 2.
     */
    private String locatedCity;
    /**
     * Value sent by saveNickname; set by header, grid or list taps and by a successful geocode,
     * and null when getFullCityName found no match.
     */
    private String selectedCity;
    private String locationErrorText;
    private String locatingText;
    /**
     * Loaded from resources in onCreate; a located province equal to one of these names is shown
     * alone, without a city part.
     */
    private String[] municipalityCities;
    private PermissionHelper permissionHelper;
    private CityListAdapter cityAdapter;
    private CityData cityData;
    public static final int DEFAULT_FLAG = 0;
    // 1: locating, 2: located, 3: failed
    private int locationState = 3;
    /**
     * Set in onDestroy; the geocoder thread checks it after its blocking lookup so it neither
     * updates state nor posts redraws for a finished activity.
     */
    private boolean destroyed = false;
    /**
     * Built with no Looper argument while the activity is constructed on the main thread, so
     * message 1001 from the geocoder thread runs notifyDataSetChanged on the UI thread.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 1001) {
                if (cityAdapter != null) {
                    cityAdapter.notifyDataSetChanged();
                }
            }
        }
    };
    private DataRequestTask cityFetchTask;
    /**
     * Created once and reused by startLocating, so onDestroy can remove the one registered
     * listener.
     */
    private NoOpLocationListener noOpListener;

    /**
     * Side index entries; the thumb's position indexes this array, and "#" and "*" match what
     * getSectionLetter returns for "0" and "1".
     */
    private String[] indexLetters = {"#", "*", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Maps a section letter to the first list position with that letter; empty until
     * CityListAdapter fills it, so thumb taps before then do nothing.
     */
    private HashMap<String, Integer> letterIndexMap;
    private ListView listView;
    private VToastThumb letterThumb;

    private CacheLoadTask cacheTask;
    static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * Applied to one character, so only ASCII letters A to Z count; other scripts fall through to
     * the code checks.
     */
    private static Pattern letterPattern = Pattern.compile("^[A-Za-z]+$");
    LocationActivity activityRef;
    private Comparator cityComparator = new CityComparator();
    /**
     * Ignores cancelled tasks; only a non-null result with code 300 is handed, on a new thread, to
     * SaveCityCacheRunnable with the returned title, and this callback leaves the list on screen
     * alone.
     */
    private DataRequestTask.Callback fetchCallback = new DataRequestTask.Callback() {
        @Override
        public final void onRequestFinished(Object result, String title, int resultCode, boolean cancelled) {
            if (cancelled) {
                return;
            }
            if (result != null && resultCode == 300) {
                new Thread(new SaveCityCacheRunnable(LocationActivity.this,
                        title)).start();
            }
        }
    };

    /**
     * Returns the upper-cased first trimmed character when it is an ASCII letter, "#" for null or
     * blank input, "*" for exactly "1", and "#" for "0" or any other non-letter start. Example: "
     * shanghai" gives "S".
     */
    static String getSectionLetter(LocationActivity activity, String cityCode) {
        String letter = "#";
        if (cityCode == null || cityCode.trim().length() == 0) {
            return letter;
        }
        char c = cityCode.trim().substring(0, 1).charAt(0);
        if (letterPattern.matcher(Character.toString(c)).matches()) {
            letter = Character.toString(c);
            letter = letter.toUpperCase();
        } else if ("0".equals(cityCode)) {
            letter = "#";
        } else if ("1".equals(cityCode)) {
            letter = "*";
        }

        return letter;
    }

    /**
     * Shows a progress dialog, then enqueues the save of selectedCity; the call is kept in
     * saveCall so onDestroy can cancel it, and SaveLocationCallback receives the reply.
     */
    static void saveNickname(LocationActivity activity) {
        activity.showLoadingProgressDialog(R.string.space_forum_nickname_setting);
        SaveNickNameOrSignRequestBody body = new SaveNickNameOrSignRequestBody();
        body.setLocation(activity.selectedCity);
        activity.saveCall = ForumServiceProvider.getService().saveNickNameOrSign(body);
        activity.saveCall.enqueue(new SaveLocationCallback(activity));
    }

    /**
     * Request code 5 is the one onRequestPermissionsResult handles; with location services off,
     * LocationServiceHelper's dialog is shown instead of asking.
     */
    static void requestLocationPermission(LocationActivity locationActivity) {
        if (LocationServiceHelper.getInstance().isLocationEnabled(locationActivity)) {
            locationActivity.permissionHelper.requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 5);
        } else {
            LocationServiceHelper.getInstance().showLocationDialog(locationActivity, locationActivity, 0);
        }
    }

    /**
     * Linear search of sortedCities by name, returning "province name" when a province is set, the
     * name alone otherwise, and null on no match. Example: name "X" with province "P" gives "P X".
     */
    static String getFullCityName(LocationActivity activity, String cityCode) {
        for (int i = 0, size = activity.sortedCities.size(); i < size; i++) {
            if (activity.sortedCities.get(i).name.equals(cityCode)) {
                if (TextUtils.isEmpty(activity.sortedCities.get(i).province)) {
                    return activity.sortedCities.get(i).name;
                } else {
                    return activity.sortedCities.get(i).province + " "
                                    + activity.sortedCities.get(i).name;
                }
            }
        }

        return null;
    }

    /**
     * Trims both geocoder names, then returns the province alone if it is a municipality, else
     * "province city". Example in a zh locale: "ABC" and "DE" give "AB D"; a null province becomes
     * "", so the result starts with a space.
     */
    static String resolveLocatedCity(LocationActivity activity, String province, String city) {
        int municipalityLength = activity.municipalityCities.length;
        String provinceName = trimCityName(province);
        for (int i = 0; i < municipalityLength; i++) {
            if (provinceName.equals(activity.municipalityCities[i])) {
                return provinceName;
            }
        }
        String cityName = trimCityName(city);
        return provinceName + " " + cityName;
    }

    /**
     * Returns "" for null or empty input; when the default language ends with "zh", drops the last
     * character of names longer than one, so "AB" becomes "A" and "A" stays.
     */
    private static String trimCityName(String city) {
        String cityName;
        if (!TextUtils.isEmpty(city)) {
            cityName = city;
            if (Locale.getDefault().getLanguage() != null &&
                            Locale.getDefault().getLanguage().endsWith("zh") &&
                            cityName.length() > 1) {
                cityName = cityName.substring(0,
                        cityName.length() - 1);
            }
        } else {
            cityName = "";
        }

        return cityName;
    }

    /**
     * Only with location services on and fine location granted does it resolve the last known
     * network fix; otherwise it resolves null, which marks failure. Later fixes, at least 2000 ms
     * and 10 m apart, go to NoOpLocationListener, so the header shows only that last known fix.
     */
    @SuppressLint("MissingPermission")
    private void startLocating() {
        ArrayList<String> deniedPermissions = permissionHelper.getDeniedPermissions(
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        if (LocationServiceHelper.getInstance().isLocationEnabled(this) && deniedPermissions.isEmpty()) {
            LocationManager locationManager = (LocationManager) getSystemService(
                    Context.LOCATION_SERVICE);
            Location location = locationManager.getLastKnownLocation(
                    LocationManager.NETWORK_PROVIDER);
            resolveLocation(location);
            if (noOpListener == null) {
                noOpListener = new NoOpLocationListener();
            }
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 10,
                    noOpListener);

        } else {
            resolveLocation(null);
        }
    }

    /**
     * A non-null fix sets the locating state and geocodes it on a new thread, asking for at most
     * one address; a null fix marks failure and redraws at once on the caller's thread.
     */
    private void resolveLocation(Location location) {
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            locationState = 1;
            Geocoder geocoder = new Geocoder(LocationActivity.this);
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        List<Address> currentLocations =
                                geocoder.getFromLocation(latitude, longitude, 1);
                        if (destroyed) {
                            return;
                        }
                        // An empty lookup marks failure. A thrown exception also marks failure and
                        // posts a redraw from the catch below.
                        if (currentLocations != null && currentLocations.size() > 0) {
                            // Admin area serves as the province and locality as the city; either
                            // may be null, which trimCityName turns into "".
                            String province = currentLocations.get(0).getAdminArea();
                            String city = currentLocations.get(0).getLocality();
                            locatedCity = resolveLocatedCity(LocationActivity.this, province, city);
                            LocationActivity.this.selectedCity = locatedCity;
                            LocationActivity.this.locationState = 2;
                        } else {
                            LocationActivity.this.locationState = 3;
                        }

                        // The redraw goes through the handler because this worker thread must not
                        // touch the adapter's views.
                        if (refreshHandler != null) {
                            refreshHandler.sendEmptyMessage(1001);
                        }

                    } catch (Exception e) {
                        e5_2.d("LocationActivity", "location error ", e);
                        if (!destroyed) {
                            LocationActivity.this.locationState = 3;
                            refreshHandler.sendEmptyMessage(1001);
                        }
                    }
                }
            }).start();
        } else {
            locationState = 3;
            if (cityAdapter != null) {
                cityAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * LocationServiceHelper callback: moves to the failed state, with a redraw, only when not
     * already there.
     */
    @Override
    public void onLocationReset() {
        if (locationState != 3) {
            locationState = 3;
            if (cityAdapter != null) {
                cityAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        permissionHelper.dismissDialog();
        startLocating();
    }

    /**
     * s is the cached text, parsed with flag true, whereas the network fetch below parses with
     * false.
     */
    @Override
    public void onCityDataParsed(String s, String s1) {
        cityData = (CityData) new CityDataParser(
                LocationActivity.this, true).parseData(s);
        // Without a kept list (the first start) there are no cities yet: only the fetch below runs.
        sortedCities = cityData != null ? cityData.getCities() : null;
        // Row building, the permission request and the adapter all need at least one parsed city;
        // otherwise the list and thumb are never made visible here.
        if (sortedCities != null && sortedCities.size() > 0) {
            // Sorting happens before the markers are added, so they stay at positions 0 and 1
            // where getItemViewType expects them.
            Collections.sort(sortedCities, cityComparator);
            CityItem head = new CityItem("#", "0");
            cityList.add(head);
            CityItem recent = new CityItem("*", "1");
            cityList.add(recent);
            cityList.addAll(sortedCities);

            if (cityData.getHotCities() != null && cityData.getHotCities().size() != 0) {
                hotCities = cityData.getHotCities();
            } else {
                String[] hotCityNames = getResources().getStringArray(
                        R.array.space_forum_location_hot_city);
                for (String city : hotCityNames) {
                    CityItem cityItem = new CityItem(city, "2");
                    hotCities.add(cityItem);
                }
            }

            // This request is what starts locating on first show; the outcome returns through the
            // PermissionHelper callbacks.
            if (LocationServiceHelper.getInstance().isLocationEnabled(LocationActivity.this)) {
                permissionHelper.requestPermissions(
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 5);
            } else {
                LocationServiceHelper.getInstance().showLocationDialog(LocationActivity.this,
                        LocationActivity.this, 0);
            }
            // Built only after cityList is complete, because the constructor computes
            // letterIndexMap once from that list.
            cityAdapter = new CityListAdapter(LocationActivity.this, cityList, hotCities);
            listView.setAdapter(cityAdapter);
            letterThumb.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
        }
        // The fetch runs whether or not the cache held cities; any earlier fetch is cancelled
        // first.
        RequestUtils.cancelTask(cityFetchTask);
        HashMap<String, String> ext = new HashMap<>();
        cityFetchTask = new DataRequestTask(LocationActivity.this,
                fetchCallback, new CityDataParser(LocationActivity.this,
                false), "https://img.cdn.example/shequ/location.json", ext);
        cityFetchTask.execute();
    }

    /**
     * Sets up the toolbar, list and index thumb, then queues the cache load leading to
     * onCityDataParsed; the strings, icons and municipality names read at the end are used by
     * getView and resolveLocatedCity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        activityRef = LocationActivity.this;
        permissionHelper = new PermissionHelper(LocationActivity.this);
        permissionHelper.setPermissionCallback(LocationActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_forum_personal_location_layout);
        app.device.StatusBarUtils.setStatusBarColor3(
                getResources().getColor(com.vivo.space.lib.R.color.white), LocationActivity.this);
        getWindow().getDecorView().setBackgroundResource(com.vivo.space.lib.R.color.color_f4f4f4);

        ((SpaceVToolbar) findViewById(R.id.simple_title_bar)).setNavigationClickListener(
                new TitleBarBackListener(LocationActivity.this,3));

        listView = (ListView) findViewById(R.id.list_view);
        cityList = new ArrayList();
        hotCities = new ArrayList();
        letterThumb = (VToastThumb) findViewById(R.id.letterListView);
        letterThumb.enableAutoSwitch();
        letterThumb.setContents(new ArrayList<String>(Arrays.asList(indexLetters)));
        // Only e acts: it scrolls to the first row of the touched letter, and letters with no
        // entry in letterIndexMap are skipped.
        letterThumb.setThumbListener(new VThumbSelector.c_2() {
            @Override
            public void b() {

            }

            @Override
            public void d(int position) {

            }

            @Override
            public void e(int position) {
                if (letterIndexMap != null &&
                                letterIndexMap.get(indexLetters[position])
                                        != null) {
                    int index = letterIndexMap.get(indexLetters[position]);
                    listView.setSelection(index);
                }
            }
        });

        letterIndexMap = new HashMap<>();
        if (ui.ConfigUtils.isImmersiveStatusBar()) {
            getWindow().getDecorView().setPadding(0,
                    com.vivo.space.lib.utils.AppUtils.getStatusBarHeight(), 0, 0);
        }

        if (cacheTask != null && !cacheTask.isCancelled()) {
            cacheTask.cancel(true);
        }
        cacheTask = new CacheLoadTask(
                LocationActivity.this, "cache_city_list",
                LocationActivity.this);
        cacheTask.prepare();

        com.vivo.space.utils.TaskExecutor.execute(cacheTask);
        locationErrorText = getResources().getString(
                R.string.space_forum_personal_edit_location_error);
        locatingText = getResources().getString(
                R.string.space_forum_personal_edit_locating);
        locationIcon = getResources().getDrawable(R.drawable.space_forum_location_icon);
        refreshIcon = getResources().getDrawable(R.drawable.space_forum_location_refresh);
        municipalityCities = getResources().getStringArray(
                R.array.space_forum_location_municipality_city);
    }

    /**
     * Cancels the save call, network fetch and cache load, removes the location listener and sets
     * destroyed so a running geocode drops its result.
     */
    @Override
    protected void onDestroy() {
        if (saveCall != null) {
            saveCall.cancel();
        }
        RequestUtils.cancelTask(cityFetchTask);
        if (cacheTask != null && !cacheTask.isCancelled()) {
            cacheTask.cancel(true);
        }
        if (noOpListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(noOpListener);
        }
        destroyed = true;
        super.onDestroy();
        if (permissionHelper != null) {
            permissionHelper.dismissDialog();
        }
        LocationServiceHelper.getInstance().release();
    }

    /**
     * Handles only request code 5. When nothing is denied, it closes the dialog and forces
     * grantResults[0] to granted before passing results on; an empty permissions array, as after
     * an interrupted request, just closes the dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 5) {
            if (permissions != null && permissions.length > 0) {
                ArrayList<String> deniedPermissions = permissionHelper.getDeniedPermissions(permissions);
                if (deniedPermissions.isEmpty()) {
                    permissionHelper.dismissDialog();
                }
                if (grantResults.length > 0 && deniedPermissions.isEmpty()) {
                    grantResults[0] = PackageManager.PERMISSION_GRANTED;
                }
                permissionHelper.handlePermissionsResult(requestCode, deniedPermissions, grantResults);
            } else {
                permissionHelper.dismissDialog();
            }
        }

    }

    /**
     * Shows the denied dialog for fine location and still calls startLocating, which, while
     * permission is missing, resolves null and shows the failed header.
     */
    @Override
    public void onPermissionRationale(ArrayList<String> arrayList, int requestCode) {
        ArrayList<String> fineLocationPermission = permissionHelper.getDeniedPermissions(
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        permissionHelper.showDeniedDialog(fineLocationPermission, false, requestCode);
        startLocating();
    }

    /**
     * With permission still missing, startLocating resolves null and marks failure.
     */
    @Override
    public void onPermissionDenied(int requestCode) {
        startLocating();
    }

    /** Asks for fine location again (PermissionHelper's callback has no retry result of its own). */
    public void onPermissionRetry() {
        permissionHelper.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 5);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Re-checks after returning from settings; startLocating locates or fails depending on what is
     * now granted.
     */
    @Override
    public void onPermissionSettingsReturn(int requestCode) {
        startLocating();
    }

    public final class CityListAdapter extends BaseAdapter {
        /**
         * One holder field reused across getView calls, reassigned from the recycled view's tag
         * each time.
         */
        ViewHolder holder;
        private LayoutInflater inflater;
        private List<CityItem> cities;
        private List<CityItem> hotCities;
        private Context context;

        /**
         * Fills the activity's letterIndexMap with the first position of each run of equal section
         * letters; row 0 is always recorded since " " never equals a letter. Example: letters "#",
         * "*", "A", "A", "B" map "A" to 2 and "B" to 4.
         */
        public CityListAdapter(Context context, ArrayList<CityItem> cities,
                ArrayList<CityItem> hotCities) {
            this.inflater = LayoutInflater.from(context);
            this.cities = cities;
            this.context = context;
            this.hotCities = hotCities;
            letterIndexMap = new HashMap<>();
            for (int i = 0, size = cities.size(); i < size; i++) {
                String curris = getSectionLetter(LocationActivity.this, cities.get(i).pinyin);
                String previewis;
                if (i - 1 >= 0) {
                    previewis = getSectionLetter(LocationActivity.this,
                            cities.get(i - 1).pinyin);
                } else {
                    previewis = " ";
                }
                if (!previewis.equals(curris)) {
                    String fl = getSectionLetter(LocationActivity.this,
                            cities.get(i).pinyin);
                    letterIndexMap.put(fl, i);
                }
            }
        }

        @Override
        public int getViewTypeCount() {
            // Three kinds, matching getItemViewType's values 0 to 2, so ListView hands back a
            // convertView only from the same kind.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            if (position >= 2) {
                return 2;
            }
            return position; // 0:表示头信息，1:表示推荐城市，2：表示城市列表
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows 0 and 1 are inflated anew on each call and ignore convertView; city rows reuse it
         * through ViewHolder.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            if (type == 0) {
                View headView = inflater.inflate(R.layout.space_forum_personal_location_first_list_item, null);
                TextView location = (TextView) headView.findViewById(R.id.vivospace_location_city);
                View locationLayout = headView.findViewById(R.id.vivospace_location_city_layout);
                ImageView locationIconView = (ImageView) headView.findViewById(
                        R.id.vivospace_location_icon);
                locationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When located, selectedCity is set to locatedCity before the save.
                        // While locating, a tap does nothing.
                        if (locationState == 2) {
                            selectedCity = locatedCity;
                            saveNickname(LocationActivity.this);
                        } else if (locationState == 3) {
                            locationState = 1;
                            if (cityAdapter != null) {
                                cityAdapter.notifyDataSetChanged();
                            }
                            // Posting defers the permission request until this click handler has
                            // returned, after the locating state set above.
                            refreshHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    requestLocationPermission(LocationActivity.this);
                                }
                            });
                        }
                    }
                });

                if (locationState == 1) {
                    locationIconView.setImageDrawable(locationIcon);
                    location.setText(locatingText);
                } else if (locationState == 2) {
                    locationIconView.setImageDrawable(locationIcon);
                    location.setText(locatedCity);
                } else if (locationState == 3) {
                    locationIconView.setImageDrawable(refreshIcon);
                    location.setText(locationErrorText);
                }

                return headView;
            } else if (type == 1) {
                View recentCitiesView = inflater.inflate(
                        R.layout.space_forum_personal_location_recent_city, null);
                GridView recentCitiesGridView = (GridView) recentCitiesView.findViewById(
                        R.id.recent_city);
                recentCitiesGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
                        // position indexes the activity's hotCities, the same list the grid's
                        // CityAdapter shows; a province, when set, goes before the name.
                        List<CityItem> activityHotCities = LocationActivity.this.hotCities;
                        if (TextUtils.isEmpty(activityHotCities.get(position).province)) {
                            selectedCity = activityHotCities.get(position).name;
                        } else {
                            selectedCity = activityHotCities.get(position).province + " "
                                            + activityHotCities.get(position).name;
                        }
                        saveNickname(LocationActivity.this);
                    }
                });

                CityAdapter recentCityAdapter = new CityAdapter(context, hotCities);
                recentCitiesGridView.setAdapter(recentCityAdapter);
                return recentCitiesView;
            } else {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.space_forum_personal_location_list_item, null);
                    holder = new ViewHolder();
                    holder.alphaView = (TextView) convertView.findViewById(R.id.alpha);
                    holder.nameView = (TextView) convertView.findViewById(R.id.name);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // This branch runs only for positions 2 and up, so position - 1 is valid; the
                // letter header shows only when this row's letter differs from the previous row's.
                if (position >= 1) {
                    holder.nameView.setText(cities.get(position).name);
                    String currentStr = getSectionLetter(LocationActivity.this,
                            cities.get(position).pinyin);
                    String previewStr = getSectionLetter(LocationActivity.this,
                            cities.get(position - 1).pinyin);
                    if (!previewStr.equals(currentStr)) {
                        holder.alphaView.setVisibility(View.VISIBLE);
                        holder.alphaView.setText(currentStr);
                    } else {
                        holder.alphaView.setVisibility(View.GONE);
                    }
                }
                // Set on every bind so a recycled view maps its current text, through
                // getFullCityName, back to the full province and city string.
                holder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String currentStr = (String) ((TextView) v).getText();
                        selectedCity = getFullCityName(LocationActivity.this, currentStr);
                        saveNickname(LocationActivity.this);
                    }
                });
                return convertView;
            }
        }

        private final class ViewHolder {
            TextView alphaView;
            TextView nameView;
        }
    }

    /**
     * Grid adapter for hot cities; getItem returns the position, and every getView inflates a new
     * view.
     */
    static final class CityAdapter extends BaseAdapter {
        private List<CityItem> cities;
        private LayoutInflater inflater;

        public CityAdapter(Context context, List<CityItem> cities) {
            this.inflater = LayoutInflater.from(context);
            this.cities = cities;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.space_forum_personal_location_item_city, null);
            TextView city = (TextView) view.findViewById(R.id.city);
            city.setText(cities.get(position).name);
            return view;
        }
    }
}
