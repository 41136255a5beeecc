/*
 * Pager adapter that creates one fragment per position through getItem and keeps the live
 * fragments in a list indexed by position. When a page is destroyed, its saved instance state is
 * kept so that a later page at that position starts from it. Adds and removes collect in one
 * fragment transaction, opened by the first change and committed at once in finishUpdate.
 * setPrimaryItem moves menu visibility and the user-visible hint to the current page, which drives
 * the visibility dispatch of BaseFragment pages. getOrCreateFragment uses the same creation path
 * for a VerticalViewPager and can add an enter animation for the selected page.
 */
package com.vivo.live.baselibrary.livebase.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.vivo.live.baselibrary.R;
import com.vivo.space.widget.VerticalViewPager;

import java.util.ArrayList;

public abstract class BaseFragmentStatePagerAdapter extends PagerAdapter {
    /**
     * Manager that owns every fragment this adapter adds; all transactions are opened on it.
     */
    private final FragmentManager fragmentManager;
    /**
     * Open transaction that collects adds and removes until finishUpdate commits it; null when
     * nothing is pending.
     */
    private FragmentTransaction curTransaction = null;
    /**
     * Saved state for each position, filled by destroyItem; a null entry means there is no state
     * to restore. This list and fragments are padded with nulls to reach a position.
     */
    private ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    /**
     * Live fragment for each position, or null where none is attached.
     */
    protected ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Page that currently holds the menu visibility and the user-visible hint.
     */
    private Fragment currentPrimary = null;

    public BaseFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public final Fragment getOrCreateFragment(VerticalViewPager recyclerView, int position, int selectIndex) {
        /* Do we already have this fragment? */
        if (fragments.size() > position) {
            Fragment fragment = fragments.get(position);
            if (fragment != null) {
                return fragment;
            }
        }

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        Fragment fragment = getItem(position);
        // Saved state has to be set before the fragment is added, and is applied only if
        // destroyItem stored one for this position.
        if (savedStates.size() > position) {
            Fragment.SavedState savedState = savedStates.get(position);
            if (savedState != null) {
                fragment.setInitialSavedState(savedState);
            }
        }
        // Pads with nulls so that set(position) is valid; for example, with 2 entries and position
        // 4, three nulls are added, giving 5 slots.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        // New pages start with menu visibility and hint off; setPrimaryItem turns both on for the
        // current page only.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);
        int type = 0;
        // The enter animation is used only for the selected position, and only when the manager
        // already holds fragments; otherwise 0 means no animation. For example, the first page
        // added to an empty manager gets none.
        if (selectIndex == position) {
            if (fragmentManager.getFragments().size() > 0) {
                type = R.anim.vivolive_fragment_anim_enter;
            }
        }
        curTransaction.setCustomAnimations(type, 0);
        // Added into the pager's own view id. The add takes effect only when finishUpdate commits
        // the open transaction.
        curTransaction.add(recyclerView.getId(), fragment);
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        while (savedStates.size() <= position) {
            savedStates.add(null);
        }
        // State is saved only while the fragment is still added; otherwise null is stored and a
        // later page at this position starts fresh.
        savedStates.set(position, fragment.isAdded() ? fragmentManager.saveFragmentInstanceState(fragment) : null);
        // Clearing the slot makes the next instantiateItem at this position build a new fragment
        // from getItem.
        fragments.set(position, null);
        curTransaction.remove(fragment);
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            // Runs the collected adds and removes synchronously, and still works after the host
            // has saved its state.
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
    }

    /**
     * Called only when no live fragment is cached at the position, so it should return a new
     * fragment.
     */
    public abstract Fragment getItem(int position);

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        /* Do we already have this fragment? */
        if (fragments.size() > position) {
            Fragment fragment = fragments.get(position);
            if (fragment != null) {
                return fragment;
            }
        }

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }


        Fragment fragment = getItem(position);
        if (savedStates.size() > position) {
            Fragment.SavedState savedState = savedStates.get(position);
            if (savedState != null) {
                fragment.setInitialSavedState(savedState);
            }
        }
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);
        // Same creation path as getOrCreateFragment, but without an enter animation and added into
        // the container's id.
        curTransaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page view belongs to the fragment whose root view is that same object.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
        // Expects a Bundle in which "states" holds the saved-state array and each key made of "f"
        // plus a position holds a fragment reference for getFragment.
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            savedStates.clear();
            fragments.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    savedStates.add((Fragment.SavedState) fss[i]);
                }
            }
            Iterable<String> keys = bundle.keySet();
            for (String key : keys) {
                if (key.startsWith("f")) {
                    // A key "f3" maps to index 3. Every key starting with "f" must continue with a
                    // decimal position, or parseInt throws NumberFormatException.
                    int index = Integer.parseInt(key.substring(1));
                    Fragment fragment = fragmentManager.getFragment(bundle, key);
                    if (fragment != null) {
                        while (fragments.size() <= index) {
                            fragments.add(null);
                        }
                        // Restored fragments get menu visibility off; setPrimaryItem marks the
                        // current page again afterwards.
                        fragment.setMenuVisibility(false);
                        fragments.set(index, fragment);
                    }
                }
            }
        }
    }

    @Override
    @Nullable
    public final Parcelable saveState() {
        Bundle state = new Bundle();
        Fragment.SavedState[] fss = null;
        // The Bundle holds only a null "states" entry and no fragment keys, so restoreState on it
        // clears both lists and restores nothing.
        state.putParcelableArray("states", fss);
        return state;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Acts only when the primary page changes. The old page loses menu and hint before the new
        // one gains them, so a BaseFragment old page goes invisible first once its activity is
        // created.
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.setMenuVisibility(false);
                currentPrimary.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimary = fragment;
        }
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        // Fragments are added by container id, so a pager without an id is rejected before any
        // transaction starts.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }
}
