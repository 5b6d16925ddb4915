/*
 * Stand-in for Realm's io.realm.RealmList: a plain list when standalone, or a view over a row's
 * LinkView whose items are the target table's rows. Part of the in-memory Realm replacement in
 * stubs/io/realm.
 */
package io.realm;

import io.realm.internal.LinkView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmObject> extends AbstractList<E> {
    private final List<E> standalone;
    private final Class<E> clazz;
    private final LinkView view;
    private final Realm realm;

    public RealmList() {
        standalone = new ArrayList<E>();
        clazz = null;
        view = null;
        realm = null;
    }

    RealmList(Class<E> clazz, LinkView view, Realm realm) {
        standalone = null;
        this.clazz = clazz;
        this.view = view;
        this.realm = realm;
    }

    @Override
    public E get(int location) {
        if (view == null) {
            return standalone.get(location);
        }
        realm.checkIfValid();
        return realm.bind(clazz, view.getRow(location));
    }

    @Override
    public int size() {
        return view == null ? standalone.size() : (int) view.size();
    }

    /** A managed list links the object's row, which must belong to the same Realm. */
    @Override
    public boolean add(E object) {
        if (view == null) {
            return standalone.add(object);
        }
        realm.checkIfValid();
        view.add(object.row.getIndex());
        return true;
    }

    @Override
    public void clear() {
        if (view == null) {
            standalone.clear();
        } else {
            view.clear();
        }
    }
}
