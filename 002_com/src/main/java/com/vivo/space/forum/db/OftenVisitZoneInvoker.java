/*
 * Wraps a DAO and a zone id as a one-argument function. When invoked with a Continuation, it
 * passes all three to OftenVisitZoneDao.DefaultImpls.recordVisit and returns that result
 * unchanged.
 */
package com.vivo.space.forum.db;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class OftenVisitZoneInvoker implements Function1 {
    public final OftenVisitZoneDaoImpl target;
    public final int zoneId;

    public OftenVisitZoneInvoker(OftenVisitZoneDaoImpl oftenVisitZoneDaoImpl, int zoneId) {
        this.target = oftenVisitZoneDaoImpl;
        this.zoneId = zoneId;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a Continuation, and any other type throws ClassCastException.
        Continuation continuation = (Continuation) o;
        return OftenVisitZoneDao.DefaultImpls.recordVisit(target, zoneId, continuation);
    }
}
