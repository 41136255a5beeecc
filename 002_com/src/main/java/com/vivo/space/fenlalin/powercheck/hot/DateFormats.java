/*
 * Builds a new yyyyMMdd formatter on each call, giving eight-digit dates with no separators.
 */
package com.vivo.space.fenlalin.powercheck.hot;

import java.time.format.DateTimeFormatter;

public final class DateFormats {
   public static final DateTimeFormatter dateFormatter() {
      return DateTimeFormatter.ofPattern("yyyyMMdd");
   }
}
