/*
 * Relays calls to a hover-effect object that is created and driven only through reflection, and
 * separately serves as a chain of priority resolvers. attachHoverEffect builds the effect object
 * on pad devices and gives it a shadow helper as its event helper. The forward, update and reset
 * methods then pass events and position updates to that object, and each returns silently while
 * the field is null. Both roles share one field, so an instance built from a resolver array never
 * attaches an effect, because attachHoverEffect returns as soon as the field is non-null.
 */
package hover;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.widget.sheet.VSheetHandleBar;

import java.util.ArrayList;
import java.util.List;

import resolver.PriorityResolver;
import resolution.ResolveContext;

public final class HoverEffectDelegate implements PriorityResolver {
  // Holds either the resolver array (array constructor) or the reflected HoverEffect instance.
  private Object hoverEffect;

  /**
   * Throws IllegalArgumentException for an empty array. Null entries are allowed because resolve
   * skips them.
   */
  public HoverEffectDelegate(PriorityResolver[] priorities) {
    this.hoverEffect=priorities;
    if (priorities.length==0) {
      throw new IllegalArgumentException("priorities must 1 element at least");
    }
  }

  @Override
  public Object resolve(List items, ResolveContext context) {
    // The field must hold the resolver array here, so only instances built with the array
    // constructor can resolve.
    for (PriorityResolver priority: (PriorityResolver[])hoverEffect) {
      if (priority!=null) {
        Object item=priority.resolve(items, context);
        // The first non-null answer wins. For example, with resolvers [a, b], if a returns null
        // then b's result is returned. If every resolver returns null, the method returns null.
        if (item!=null) {
          return item;
        }
      }
    }
    return null;
  }

  /**
   * Leaves the field null so that attachHoverEffect can create the effect later.
   */
  public HoverEffectDelegate() {}

  public void addHoverTargets(ViewGroup view, ArrayList segmentTargets, ArrayList segmentTargets2, ArrayList segmentTargets3) {
    Object scene=VReflectionUtils.newInstance("com.vivo.widget.hover.scene.SegmentScene", new Class[0], new Object[0]);
    Class clazz=null;
    try {
      // The Scene class is needed only as the declared parameter type for the reflective method
      // lookup. If it cannot be loaded, no targets are added.
      clazz=Class.forName("com.vivo.widget.hover.base.Scene");
    } catch (Exception e) {
    }
    if (clazz==null) {
      return;
    }
    // The arguments are passed in the order targets, view, scene, second list, third list, 8.
    VReflectionUtils.invokeMethod(hoverEffect, "addHoverTargets", new Class[] {
      List.class, View.class, clazz, List.class, List.class, int.class
    }, new Object[] {
      segmentTargets, view, scene, segmentTargets2, segmentTargets3, Integer.valueOf(8)
    });
  }

  public void attachHoverEffect(Context context, ViewGroup viewGroup) {
    // Attaches at most once. Any existing value, including a resolver array, blocks this method.
    if (hoverEffect!=null) {
      return;
    }
    boolean isPad=VDeviceUtils.isPad();
    if (!isPad) {
      return;
    }
    hoverEffect=VReflectionUtils.newInstance("com.vivo.widget.hover.HoverEffect", new Class[] {
      ViewGroup.class
    }, new Object[] {
      viewGroup
    });
    // If the helper or its class is missing, the effect object stays set but gets no event helper.
    if (hoverEffect==null) {
      return;
    }
    Object multiShadowHelper=VReflectionUtils.newInstance("com.vivo.widget.hover.core.MultiShadowHelper", new Class[] {
      Context.class
    }, new Object[] {
      context
    });
    if (multiShadowHelper==null) {
      return;
    }
    Class clazz=null;
    try {
      clazz=Class.forName("com.vivo.widget.hover.base.HoverEventHelper");
    } catch (Exception e) {
    }
    if (clazz==null) {
      return;
    }
    VReflectionUtils.invokeMethod(hoverEffect, "setHoverEventHelper", new Class[] {
      clazz
    }, new Object[] {
      multiShadowHelper
    });
  }

  public void forwardHoverEvent(MotionEvent motionEvent) {
    if (hoverEffect==null) {
      return;
    }
    // Hover and touch events are forwarded only on pad devices. The reset and update methods do
    // not check the device type.
    boolean isPad=VDeviceUtils.isPad();
    if (!isPad) {
      return;
    }
    VReflectionUtils.invokeMethod(hoverEffect, "dispatchHoverEvent", new Class[] {
      MotionEvent.class
    }, new Object[] {
      motionEvent
    });
  }

  public void forwardTouchEvent(MotionEvent motionEvent) {
    if (hoverEffect==null) {
      return;
    }
    boolean isPad=VDeviceUtils.isPad();
    if (!isPad) {
      return;
    }
    VReflectionUtils.invokeMethod(hoverEffect, "dispatchTouchEvent", new Class[] {
      MotionEvent.class
    }, new Object[] {
      motionEvent
    });
  }

  public void resetPointer() {
    if (hoverEffect==null) {
      return;
    }
    // Calls the effect's resetPointer with the argument false.
    VReflectionUtils.invokeMethod(hoverEffect, "resetPointer", new Class[] {
      boolean.class
    }, new Object[] {
      false
    });
  }

  public void updateAllTargetsPosition() {
    if (hoverEffect==null) {
      return;
    }
    VReflectionUtils.invokeMethod(hoverEffect, "updateAllTargetsPosition", new Class[0], new Object[0]);
  }

  public void updateTargetPosition(VSheetHandleBar view) {
    if (hoverEffect==null) {
      return;
    }
    // Moves a single target through the effect's updateTargetsPosition method.
    VReflectionUtils.invokeMethod(hoverEffect, "updateTargetsPosition", new Class[] {
      View.class
    }, new Object[] {
      view
    });
  }
}
