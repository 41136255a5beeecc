/*
 * Binds a forum row view to an item, either with a picture flag or with a search keyword.
 */
package forum.adapter;

import com.vivo.space.component.jsonparser.BaseItem;

public interface ItemBindable {
    void bindItem(BaseItem item, int position, boolean showPic);

    void bindItemWithKeyword(BaseItem item, int position, String keyword);
}
