/*
 * Stand-in for Realm's io.realm.internal.ColumnType: the column types that the generated proxies
 * create. Part of the small in-memory Realm replacement in stubs/io/realm.
 */
package io.realm.internal;

public enum ColumnType {
    INTEGER, STRING, BOOLEAN, LINK_LIST
}
