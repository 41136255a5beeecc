/*
 * Chooses the feature delegate class that renders a product feature entry, keyed on the entry's
 * numeric code, and returns it as a Kotlin class so the resolver can be passed wherever a
 * two-argument Kotlin function is expected. Codes fall in two bands, 10001 to 10019 and 20002 to
 * 20006, and several codes share one delegate. Code 10004 is the only one that also reads the
 * newProduct flag. Any code with no case, such as 10006 or 20001, gets the same screen delegate as
 * 10001, so every code yields some delegate class.
 */
package feature.resolve;

import com.vivo.space.branotro.ui.delegate.feature.AccidentProductFeatureDelegate;
import com.vivo.space.branotro.ui.delegate.feature.BackScreenProductFeatureDelegate;
import com.vivo.space.branotro.ui.delegate.feature.BatteryProductFeatureDelegate;
import com.vivo.space.branotro.ui.delegate.feature.BatteryTreasureProductFeatureDelegate;
import com.vivo.space.branotro.ui.delegate.feature.DelayProtectFeatureDelegate;
import com.vivo.space.branotro.ui.delegate.feature.HalfScreenProductFeatureDelegate;
import com.vivo.space.branotro.ui.delegate.feature.NewAccidentProductFeatureDelegate;
import com.vivo.space.branotro.ui.delegate.feature.NewRenewProductFeatureDelegate;
import com.vivo.space.branotro.ui.delegate.feature.ProductFeatureCareDelegate;
import com.vivo.space.branotro.ui.delegate.feature.ProductFeatureCarePlusDelegate;
import com.vivo.space.branotro.ui.delegate.feature.ProductFeatureScreenDelegate;
import com.vivo.space.branotro.ui.delegate.feature.ProductFeatureSingleInnerScreenDelegate;
import com.vivo.space.branotro.ui.delegate.feature.RenewProductFeatureDelegate;
import com.vivo.space.branotro.ui.delegate.feature.ReplaceProductFeatureDelegate;
import com.vivo.space.branotro.ui.delegate.feature.VivoCareProductFeatureDelegate;

import dradebex.FoldScreenProductFeatureDelegate;
import dradebex.HalfFoldScreenProductFeatureDelegate;
import dradebex.InnerScreenProductFeatureDelegate;
import dradebex.OutsideScreenProductFeatureDelegate;
import dradebex.ProductFeatureData;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Has no fields, so a single instance can be shared by every caller.
 */
public final class FeatureDelegateResolver implements Function2<Integer, ProductFeatureData, KClass<?>> {
    /**
     * The Integer first argument is not read; the result depends only on the code and, for 10004,
     * on newProduct.
     */
    @Override
    public KClass<?> invoke(Integer i, ProductFeatureData data) {
        // A new code needs its own case here; without one the entry gets the default screen
        // delegate rather than an error.
        switch (data.code()) {
            // These three codes share the generic screen delegate, which is also the default at
            // the end of the switch.
            case 10001:
            case 10008:
            case 10011: {
                return Reflection.getOrCreateKotlinClass(ProductFeatureScreenDelegate.class);
            }

            case 10002:
            case 10012: {
                return Reflection.getOrCreateKotlinClass(BatteryProductFeatureDelegate.class);
            }

            case 10003: {
                return Reflection.getOrCreateKotlinClass(BackScreenProductFeatureDelegate.class);
            }

            // The only code that also reads newProduct, which picks between the new and the
            // older accident delegate.
            case 10004: {
                return data.newProduct() ? Reflection.getOrCreateKotlinClass(NewAccidentProductFeatureDelegate.class) :
                        Reflection.getOrCreateKotlinClass(AccidentProductFeatureDelegate.class);
            }

            case 10005: {
                return Reflection.getOrCreateKotlinClass(RenewProductFeatureDelegate.class);
            }

            case 10007: {
                return Reflection.getOrCreateKotlinClass(DelayProtectFeatureDelegate.class);
            }

            case 10009: {
                return Reflection.getOrCreateKotlinClass(InnerScreenProductFeatureDelegate.class);
            }

            case 10010: {
                return Reflection.getOrCreateKotlinClass(OutsideScreenProductFeatureDelegate.class);
            }

            case 10013: {
                return Reflection.getOrCreateKotlinClass(NewRenewProductFeatureDelegate.class);
            }

            case 10014: {
                return Reflection.getOrCreateKotlinClass(BatteryTreasureProductFeatureDelegate.class);
            }

            case 10015: {
                return Reflection.getOrCreateKotlinClass(ReplaceProductFeatureDelegate.class);
            }

            // This half-screen delegate is separate from the half-fold delegate chosen for 20006.
            case 10016:
            case 10017:
            case 10018: {
                return Reflection.getOrCreateKotlinClass(HalfScreenProductFeatureDelegate.class);
            }

            case 10019: {
                return Reflection.getOrCreateKotlinClass(ProductFeatureSingleInnerScreenDelegate.class);
            }

            case 20002: {
                return Reflection.getOrCreateKotlinClass(ProductFeatureCarePlusDelegate.class);
            }

            case 20003: {
                return Reflection.getOrCreateKotlinClass(ProductFeatureCareDelegate.class);
            }

            // Fold-type delegates sit in the 20000 band, while the inner and outside screen
            // delegates for 10009 and 10010 sit in the 10000 band.
            case 20004: {
                return Reflection.getOrCreateKotlinClass(FoldScreenProductFeatureDelegate.class);
            }

            case 20005:
                return Reflection.getOrCreateKotlinClass(VivoCareProductFeatureDelegate.class);

            case 20006: {
                return Reflection.getOrCreateKotlinClass(HalfFoldScreenProductFeatureDelegate.class);
            }

            // Unlisted codes, including gaps such as 10006 and 20001, land here and render with
            // the generic screen delegate, the same one as 10001.
            default:
                return Reflection.getOrCreateKotlinClass(ProductFeatureScreenDelegate.class);
        }
    }
}
