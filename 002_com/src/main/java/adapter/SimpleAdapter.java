package adapter;

import android.widget.BaseAdapter;

/**
 * 单布局
 */
public abstract class SimpleAdapter extends BaseAdapter {
}
