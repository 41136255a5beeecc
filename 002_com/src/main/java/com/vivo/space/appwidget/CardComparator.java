/*
 * Orders CardBean objects by the Integer each card's l() returns, using compareValues. A null card
 * or a null value counts as null, and null sorts before any number; two nulls compare equal.
 */
package com.vivo.space.appwidget;

import com.vivo.space.appwidget.data.CardBean;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CardComparator<T> implements Comparator {
   @Override
   public final int compare(Object t1, Object t2) {
      CardBean first = (CardBean) t1;
      Integer firstValue = first != null ? first.l() : null;
      CardBean second = (CardBean) t2;
      return ComparisonsKt.compareValues(firstValue, second != null ? second.l() : null);
   }
}
