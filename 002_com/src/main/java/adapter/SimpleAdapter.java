package adapter;

import android.widget.BaseAdapter;

/**
 * 单布局
 */
public class SimpleAdapter extends BaseAdapter {
}
