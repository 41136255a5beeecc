/*
 * Picks the service-process delegate class for a protection service entry: three explicit codes
 * get dedicated delegates, and every other code is split by the remedy flag.
 */
package feature.resolve;

import com.vivo.space.branotro.ui.delegate.process.NewRenewServiceProcessDelegate;
import com.vivo.space.branotro.ui.delegate.process.ProtectServiceProcessDelegate;
import com.vivo.space.branotro.ui.delegate.process.RemedyBuyServiceProcessDelegate;
import com.vivo.space.branotro.ui.delegate.process.RenewServiceProcessDelegate;
import com.vivo.space.branotro.ui.delegate.process.VivoCarePlusProcessDelegate;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import protect.ProtectServiceProcessData;

public final class ProcessDelegateResolver implements Function2<Integer, ProtectServiceProcessData, KClass<?>> {
    @Override
    public KClass<?> invoke(Integer integer, ProtectServiceProcessData protectServiceProcessData) {
        // The code checks run before isRemedy, so an entry with code 10005, 20005 or 10013 gets
        // its dedicated delegate even when it is marked remedy.
        int code = protectServiceProcessData.getCode();
        if (code == 10005) {
            return Reflection.getOrCreateKotlinClass(RenewServiceProcessDelegate.class);
        }
        if (code == 20005) {
            return Reflection.getOrCreateKotlinClass(VivoCarePlusProcessDelegate.class);
        }
        if (code == 10013) {
            return Reflection.getOrCreateKotlinClass(NewRenewServiceProcessDelegate.class);
        }
        // Every other code, including 0, goes to RemedyBuyServiceProcessDelegate when isRemedy is
        // true and to ProtectServiceProcessDelegate otherwise.
        return protectServiceProcessData.isRemedy()
                ? Reflection.getOrCreateKotlinClass(RemedyBuyServiceProcessDelegate.class)
                : Reflection.getOrCreateKotlinClass(ProtectServiceProcessDelegate.class);
    }
}
