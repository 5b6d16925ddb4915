/*
 * Stand-in for Realm's io.realm.exceptions.RealmException. Part of the in-memory Realm
 * replacement in stubs/io/realm.
 */
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
