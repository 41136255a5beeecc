/*
 * Pairs a PeopleEvalItem with an int index, both public, mutable fields.
 */
package app.service.event;

import com.vivo.space.service.jsonparser.customservice.PeopleEvalItem;

public final class PeopleEvalItemHolder {
    public PeopleEvalItem evalItem;
    public int index;
}
