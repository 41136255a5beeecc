/*
 * Reply type that adds nothing to BaseServerBean, so a parsed reply keeps only what the base class
 * maps.
 */
package config;

import app.net.BaseServerBean;

public final class EmptyResponse extends BaseServerBean {
}
