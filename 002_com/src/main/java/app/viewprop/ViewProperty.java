/*
 * Subclasses read and write one float value on a given View.
 */
package app.viewprop;

import android.view.View;

public abstract class ViewProperty {
   public abstract float getValue(View object);

   public abstract void setValue(View object, float value);

}
