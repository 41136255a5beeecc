/*
 * Base type for multitype item delegates that bind CtsDataItem entries to a CtsViewHolder subtype;
 * it adds nothing of its own.
 */
package customservice.ui;

import com.vivo.space.service.jsonparser.customservice.CtsDataItem;
import com.vivo.space.service.widget.customservice.CtsViewHolder;

import com.drakeet.multitype.ItemViewDelegate;

public abstract class CtsDataItemAdapter<H extends CtsViewHolder> extends ItemViewDelegate<CtsDataItem, H> {

}
