/*
 * Stand-in for Realm's io.realm.RealmQuery: equalTo conditions on INTEGER columns, all of them
 * to be met. Part of the in-memory Realm replacement in stubs/io/realm.
 */
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<long[]> conditions = new ArrayList<long[]>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.table(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        return equalTo(fieldName, (long) value);
    }

    public RealmQuery<E> equalTo(String fieldName, long value) {
        Long column = Realm.columnIndices.get(clazz.getSimpleName()).get(fieldName);
        if (column == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        conditions.add(new long[]{column, value});
        return this;
    }

    /** The first matching object, or null when none matches. */
    public E findFirst() {
        List<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<E>();
        synchronized (realm.store) {
            for (long i = 0; i < table.size(); i++) {
                Row row = table.getRow(i);
                boolean match = true;
                for (long[] condition : conditions) {
                    match &= row.getLong(condition[0]) == condition[1];
                }
                if (match) {
                    matches.add(realm.bind(clazz, row));
                }
            }
        }
        // The results are a fixed list of the rows that matched when findAll ran. Realm's own
        // results are live and follow later writes.
        return new RealmResults<E>(realm, matches);
    }
}
