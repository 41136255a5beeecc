/*
 * Holds a process-wide map from domain to IP addresses parsed from a JSON strategy, created lazily
 * with double-checked locking on a volatile field.
 */
package app.dalrelor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import fenlalin.FenlaLinReportHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IpDirectStrategyManager {
   private static volatile IpDirectStrategyManager instance;
   private ConcurrentHashMap<String, ArrayList<String>> ipMap = new ConcurrentHashMap<>();

   public static IpDirectStrategyManager getInstance() {
      if (instance == null) {
         synchronized(IpDirectStrategyManager.class) {
            if (instance == null) {
               instance = new IpDirectStrategyManager();
            }
         }
      }

      return instance;
   }

   public final ArrayList<String> getIps(String domain) {
      // Returns null for a domain that no strategy has listed; otherwise the stored list itself is
      // returned.
      return this.ipMap.get(domain);
   }

   /**
    * Expects a JSON array of objects, each with a domain and a comma-separated ips string; for
    * example, ips x,,x,y stores [x, y]. A listed domain replaces its earlier list, and domains not
    * listed keep theirs.
    */
   public final void parseStrategy(String strategy) {
      if (!strategy.isEmpty()) {
         FenlaLinReportHelper.logInfo("IpDirectStrategyManager", "parseIpDirectStrategy = " + strategy);

         try {
            JSONArray array = new JSONArray(strategy);

            for(int i = 0; i < array.length(); ++i) {
               ArrayList<String> ips = new ArrayList<>();
               JSONObject item = array.getJSONObject(i);
               String domain = item.getString("domain");
               String ipList = item.getString("ips");
               if (!TextUtils.isEmpty(ipList)) {
                  for (String ip : ipList.split(",")) {
                     if (!ip.isEmpty() && !ips.contains(ip)) {
                        ips.add(ip);
                     }
                  }
               }

               // An entry with an empty domain or no usable ip leaves the map unchanged for that
               // domain.
               if (!TextUtils.isEmpty(domain) && !ips.isEmpty()) {
                  this.ipMap.put(domain, ips);
               }
            }

         } catch (JSONException e) {
            // A malformed element or missing key ends parsing there; domains already stored stay.
            e.printStackTrace();
         }
      }
   }
}
