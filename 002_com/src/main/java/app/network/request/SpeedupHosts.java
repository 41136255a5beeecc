/*
 * Assembles speedup host names from a service, a vendor and an optional subdomain, and keeps the
 * list of region codes that SpeedupConfig checks before it uses GlobalHost. Each HostBuilder
 * subclass supplies the three parts, and the shared buildHost joins them in a fixed order.
 */
package app.network.request;

import java.util.ArrayList;

public final class SpeedupHosts {
  /**
   * Filled once by the static block below; it is package-private and mutable, and lookups through
   * contains are exact and case-sensitive.
   */
  static ArrayList<String> countryCodes = new ArrayList();

  /**
   * Subclasses supply the three host parts; only buildHost is final.
   */
  public abstract static class HostBuilder {
    abstract String getVendor();

    abstract String getService();

    abstract String getSubdomain();

    /**
     * Joins the parts as service.vendor.com and adds .subdomain when getSubdomain is non-null;
     * parts a, b and c give a.b.com.c, and a null subdomain gives a.b.com.
     */
    final String buildHost() {
      if (getSubdomain() != null) {
        return getService() + "." + getVendor() + ".com" + "." + getSubdomain();
      }
      return getService() + "." + getVendor() + ".com";
    }
  }

  /** Builds the host of https://speedup.vivo.com.cn (the turbo config and resource pack server). */
  static final class ChinaHost extends HostBuilder {
    public ChinaHost() {
    }

    public final String getVendor() {
      return "vivo";
    }

    /**
     * A non-null subdomain, so buildHost appends it after .com.
     */
    final String getSubdomain() {
      return "cn";
    }

    final String getService() {
      return "speedup";
    }
  }

  static final class GlobalHost extends HostBuilder {
    public final String getVendor() {
      return "vivoglobal";
    }

    /**
     * Null, not empty, is what makes buildHost stop at .com; an empty string would leave a
     * trailing dot.
     */
    final String getSubdomain() {
      return null;
    }

    final String getService() {
      return "asia-exspeedup";
    }
  }
  static {
        // Some entries are longer than two letters; SpeedupConfig compares all of them against the
        // raw country region exactly as RegionInfo returns it.
        countryCodes.add("SG");
        countryCodes.add("NP");
        countryCodes.add("BD");
        countryCodes.add("LK");
        countryCodes.add("TW");
        countryCodes.add("MO");
        countryCodes.add("HK");
        countryCodes.add("PK");
        countryCodes.add("LA");
        countryCodes.add("KH");
        countryCodes.add("VN");
        countryCodes.add("PH");
        countryCodes.add("ID");
        countryCodes.add("MY");
        countryCodes.add("TH");
        countryCodes.add("MM");
        countryCodes.add("NZ");
        countryCodes.add("SA");
        countryCodes.add("AE");
        countryCodes.add("EG");
        countryCodes.add("DZ");
        countryCodes.add("KE");
        countryCodes.add("TZ");
        countryCodes.add("UG");
        countryCodes.add("RW");
        countryCodes.add("BI");
        countryCodes.add("UZ");
        countryCodes.add("TJ");
        countryCodes.add("TM");
        countryCodes.add("UA");
        countryCodes.add("QA");
        countryCodes.add("KW");
        countryCodes.add("OM");
        countryCodes.add("YE");
        countryCodes.add("BH");
        countryCodes.add("ZA");
        countryCodes.add("NG");
        countryCodes.add("LB");
        countryCodes.add("JO");
        countryCodes.add("GH");
        countryCodes.add("CI");
        countryCodes.add("MDE");
        countryCodes.add("AFR");
        countryCodes.add("BY");
        countryCodes.add("IQ");
        countryCodes.add("AO");
        countryCodes.add("BT");
        countryCodes.add("TN");
        countryCodes.add("PG");
        countryCodes.add("CSA");
        countryCodes.add("PSA");
    }
}
