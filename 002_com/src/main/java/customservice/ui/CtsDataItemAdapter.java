package customservice.ui;

import com.vivo.space.service.jsonparser.customservice.CtsDataItem;
import com.vivo.space.service.widget.customservice.CtsViewHolder;

import com.drakeet.multitype.d_2;

/**
 * Fixes the item type to CtsDataItem, so subclasses choose only the holder type.
 */
public abstract class CtsDataItemAdapter<H extends CtsViewHolder> extends d_2<CtsDataItem, H> {

}
