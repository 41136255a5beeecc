/*
 * Empty marker implementation that init installs as the configMarker.
 */
package pelvazo;

final class DefaultConfigMarker implements RenreNiaConfig.ConfigMarker {
    public DefaultConfigMarker() {
    }
}
