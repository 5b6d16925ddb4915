/*
 * Stand-in for Realm's io.realm.RealmResults: the objects a query matched; clear() deletes their
 * rows. Part of the in-memory Realm replacement in stubs/io/realm.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> objects;

    RealmResults(Realm realm, List<E> objects) {
        this.realm = realm;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** Deletes every matched row; each drops out of the link lists that held it. */
    @Override
    public void clear() {
        realm.checkIfValid();
        synchronized (realm.store) {
            for (E object : objects) {
                realm.store.removeRow(object.row);
            }
        }
        objects.clear();
    }
}
