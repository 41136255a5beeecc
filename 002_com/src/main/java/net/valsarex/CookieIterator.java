/*
 * Adapts an iterator over CookieHolder elements into one that yields the wrapped cookies; remove
 * deletes from the underlying collection.
 */
package net.valsarex;

import java.util.Iterator;

final class CookieIterator implements Iterator {

	final Iterator iterator;

	CookieIterator(Iterator iterator) {
		this.iterator = iterator;
	}

	@Override
	public final boolean hasNext() {
		return iterator.hasNext();
	}

	@Override
	public final Object next() {
		return ((CookieHolder) iterator.next()).getCookie();
	}

	@Override
	public final void remove() {
		iterator.remove();
	}
}
