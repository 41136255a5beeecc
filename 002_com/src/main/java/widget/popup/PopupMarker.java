/*
 * Empty marker class with no members, restricted to the library group.
 */
package widget.popup;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class PopupMarker {
}
