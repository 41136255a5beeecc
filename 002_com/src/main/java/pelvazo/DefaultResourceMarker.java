package pelvazo;

import java.util.Locale;

/**
 * Marker fallback that init always installs, since init clears resourceMarker first.
 */
final class DefaultResourceMarker implements RenreNiaConfig.ResourceMarker {
    public DefaultResourceMarker() {
    }

    /** The default locale's country, for example "CN". */
    @Override
    public String getCycode() {
        return Locale.getDefault().getCountry();
    }
}
