/*
 * Keeps a collection of observers and calls onChanged2 on each one when notified. The
 * constructor's type picks the backing collection, and registerObserver adds a given view at most
 * once. notifyObservers, clearObservers and registerObserver lock on the collection, while
 * addObserver, removeObserver and hasObserver are synchronized methods that lock the instance.
 */
package com.vivo.space.shop.classify.data;

import okhttp3.Route;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.classify.view.ClassifyTabItemView;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class DataSetObservable {
    private final AbstractCollection observers;

    public void notifyObservers() {
        synchronized (observers) {
            // Walks from the last index down. With three entries it calls indices 2, 1 and 0, so
            // the newest observer hears first.
            for (int i = observers.size() - 1; i >= 0; i--) {
                ((DataSetObserver2) ((ArrayList) observers).get(i)).onChanged2();
            }
        }
    }
    public void clearObservers() {
        synchronized (observers) {
            observers.clear();
        }
    }

    public synchronized void removeObserver(Route observer) {
        observers.remove(observer);
    }

    public synchronized void addObserver(Route observer) {
        observers.add(observer);
    }

    public synchronized boolean hasObserver(Route observer) {
        return observers.contains(observer);
    }

    // type 1 keeps a set of unique items, any other type an ordered observer list
    public DataSetObservable(int i) {
        switch (i) {
            case 1:
                observers = new LinkedHashSet();
                return;
            default:
                observers = new ArrayList();
                return;
        }
    }

    /**
     * A null view is logged and ignored. A view already present is logged and not added again, so
     * this path never adds the same view twice.
     */
    public void registerObserver(ClassifyTabItemView classifyTabItemView) {
        if (classifyTabItemView == null) {
            LogUtils.e("DataSetObservable", "The observer is null.");
            return;
        }
        synchronized (observers) {
            if (observers.contains(classifyTabItemView)) {
                LogUtils.e("DataSetObservable", "Observer " + classifyTabItemView + " is already registered.");
                return;
            }
            observers.add(classifyTabItemView);
        }
    }
}
