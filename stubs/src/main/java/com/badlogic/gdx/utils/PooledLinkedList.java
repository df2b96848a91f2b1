// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.utils;

/** A linked list with one cursor: iter() starts it, next() steps, remove() drops the item next() gave last. Items
 * may be added or the list cleared while the cursor runs. */
public class PooledLinkedList<T> {
	static final class Item<T> {
		T payload;
		Item<T> next, prev;
		boolean linked;
	}

	Item<T> head, tail, iter, curr;

	/**
	 * maxPoolSize is ignored and every add allocates a new item; libGDX reuses removed items from
	 * a pool of up to that size.
	 */
	public PooledLinkedList (int maxPoolSize) {
	}

	public void add (T object) {
		Item<T> item = new Item<T>();
		item.payload = object;
		item.linked = true;
		item.prev = tail;
		if (tail != null)
			tail.next = item;
		else
			head = item;
		tail = item;
	}

	public void iter () {
		iter = head;
		curr = null;
	}

	public T next () {
		while (iter != null && !iter.linked)
			iter = iter.next;
		if (iter == null) return null;
		curr = iter;
		iter = iter.next;
		return curr.payload;
	}

	public void remove () {
		if (curr == null || !curr.linked) return;
		curr.linked = false;
		if (curr.prev != null)
			curr.prev.next = curr.next;
		else
			head = curr.next;
		if (curr.next != null)
			curr.next.prev = curr.prev;
		else
			tail = curr.prev;
		curr = null;
	}

	public void clear () {
		for (Item<T> item = head; item != null; item = item.next)
			item.linked = false;
		head = tail = null;
	}
}
