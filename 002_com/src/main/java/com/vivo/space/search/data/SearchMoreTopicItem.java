/*
 * Declares nothing of its own; it differs from the base item only by its type.
 */
package com.vivo.space.search.data;

import com.vivo.space.component.jsonparser.BaseItem;

public class SearchMoreTopicItem extends BaseItem {
}
