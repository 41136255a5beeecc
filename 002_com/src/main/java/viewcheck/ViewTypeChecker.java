package viewcheck;

import android.view.View;

/**
 * Tells the title bars and their parts apart by class name (this or any superclass), so the hover
 * effect can find them without linking every widget library.
 */
public final class ViewTypeChecker {

    private ViewTypeChecker() {
    }

    /** True when the view's class or one of its superclasses has a simple name containing part. */
    private static boolean isKindOf(View view, String part) {
        if (view == null) {
            return false;
        }
        for (Class<?> c = view.getClass(); c != null && c != View.class; c = c.getSuperclass()) {
            if (c.getSimpleName().contains(part)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBbkTitleView(View view) {
        return isKindOf(view, "BbkTitleView");
    }

    public static boolean isVToolbar(View view) {
        return isKindOf(view, "VToolbar");
    }

    public static boolean isSideNavigation(View view) {
        return isKindOf(view, "SideNavigation");
    }

    public static boolean isVivoTitleView(View view) {
        return isKindOf(view, "VivoTitleView") || isBbkTitleView(view);
    }

    public static boolean isTitleButton(View view) {
        return isKindOf(view, "TitleButton") || isKindOf(view, "NavigationBackView");
    }

    public static boolean isMenuContainer(View view) {
        return view instanceof android.view.ViewGroup && isKindOf(view, "MenuView");
    }
}
