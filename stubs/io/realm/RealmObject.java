/*
 * Stand-in for Realm's io.realm.RealmObject, the base of the app's models: a managed object is
 * a generated proxy bound to its Realm and its row. Part of the in-memory Realm replacement in
 * stubs/io/realm.
 */
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {
    protected Row row;
    protected Realm realm;

    /** True while the object is bound to a row that has not been deleted. */
    public boolean isValid() {
        return row != null && row.isAttached();
    }
}
