/*
 * Abstract subtype of BaseJsonParser that adds no members of its own.
 */
package app.service.model;

import com.vivo.space.component.jsonparser.BaseJsonParser;

public abstract class ServiceJsonBean extends BaseJsonParser {

}
