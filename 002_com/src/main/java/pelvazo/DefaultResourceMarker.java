package pelvazo;

/**
 * Marker fallback that init always installs, since init clears resourceMarker first.
 */
final class DefaultResourceMarker implements RenreNiaConfig.ResourceMarker {
    public DefaultResourceMarker() {
    }
}
