/*
 * Extends java.util.Observable and keeps a second list of the registered observers, which callers
 * read through getObservers. addObserver registers with the superclass first and then appends to
 * the list if the observer is not already in it. deleteObservers empties both registries together.
 * notifyObservers marks the object changed before delegating, so no call is skipped as unchanged.
 * Each method times itself and prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ObservableList extends Observable {
    /**
     * Filled only by addObserver and emptied only by deleteObservers, so it holds each observer at
     * most once.
     */
    private final List<Observer> observers = new ArrayList<>();

    @Override
    public synchronized void addObserver(Observer o) {
        long startTime = System.currentTimeMillis();

        super.addObserver(o);

        if (o == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712487196355L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // contains uses equals, so adding an equal observer twice leaves a single entry here, as
        // the superclass also does.
        if (!observers.contains(o)) {
            observers.add(o);
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196355L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public synchronized void deleteObservers() {
        long startTime = System.currentTimeMillis();

        super.deleteObservers();
        observers.clear();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196355L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public List<Observer> getObservers() {

        long startTime = System.currentTimeMillis();

        // Hands back the internal list itself, not a copy, so a caller's edits change it outside
        // the lock the synchronized methods hold.
        List<Observer> observer = observers;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196355L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return observer;
    }

    @Override
    public void notifyObservers(Object arg) {
        long startTime = System.currentTimeMillis();

        // Observable.notifyObservers sends nothing unless the changed flag is set, and clears it
        // afterwards; setting it here makes each call deliver arg.
        setChanged();
        super.notifyObservers(arg);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196355L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
