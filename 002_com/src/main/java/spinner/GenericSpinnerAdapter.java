/*
 * Typed spinner adapter that hands its context bridge, list, layout resource and
 * SpannableStringFactory to SpinnerAdapter. Its own final overrides report no items, a null item,
 * id 0 and a null view.
 */
package spinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.spinner.SpinnerAdapter;

import java.util.List;

public final class GenericSpinnerAdapter<T> extends SpinnerAdapter<T> {
   public GenericSpinnerAdapter(ContextBridge contextBridge, Context context, List<T> mOriginalValues, int resource, SpannableStringFactory factory) {
      super(contextBridge, context, mOriginalValues, resource, factory);
   }

   @Override
   public final int getCount() {
      return 0;
   }

   @Override
   public final Object getItem(int position) {
      return null;
   }

   @Override
   public final long getItemId(int i) {
      return 0L;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      return null;
   }
}
