/*
 * Returns the calendar day before the given LocalDate; the input is left unchanged because
 * LocalDate is immutable.
 */
package com.vivo.space.fenlalin.powercheck.hot;

import java.time.LocalDate;

public final class DateUtils2 {
   public static final LocalDate minusOneDay(LocalDate date) {
      LocalDate previousDay = date.minusDays(1L);
      return previousDay;
   }
}
