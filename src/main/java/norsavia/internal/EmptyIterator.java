/*
 * hasNext is always false and next always throws NoSuchElementException, as the Iterator contract
 * requires for an exhausted iterator.
 */
package norsavia.internal;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** An iterator over nothing. */
public final class EmptyIterator<T> implements Iterator<T> {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public T next() {
        throw new NoSuchElementException();
    }
}
