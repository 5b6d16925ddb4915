/*
 * Stand-in for Realm (io.realm.Realm), whose native engine cannot load on a JVM. Each database
 * path has one store of tables held in memory for the life of the process, shared by every
 * instance opened on that path. The tables and their columns come from the generated proxies in
 * src/main/java/io/realm, found by name, so this class names no model.
 */
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Realm {
    /** Model name -> field name -> column index, read by the proxies on every access. */
    public static final Map<String, Map<String, Long>> columnIndices = new ConcurrentHashMap<String, Map<String, Long>>();
    private static final Map<String, ImplicitTransaction> stores = new HashMap<String, ImplicitTransaction>();

    private final String path;
    final ImplicitTransaction store;
    private boolean closed;

    private Realm(String path, ImplicitTransaction store) {
        this.path = path;
        this.store = store;
    }

    /** Opens the database fileName in the app's files dir. */
    public static Realm getInstance(Context context, String fileName) {
        String path = new File(context.getFilesDir(), fileName).getAbsolutePath();
        synchronized (stores) {
            ImplicitTransaction store = stores.get(path);
            if (store == null) {
                store = new ImplicitTransaction();
                stores.put(path, store);
            }
            // Each call returns a new instance with its own closed flag. Realm itself hands a
            // thread its cached, reference-counted instance.
            return new Realm(path, store);
        }
    }

    public String getPath() {
        return path;
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    public void close() {
        closed = true;
    }

    public void beginTransaction() {
        checkIfValid();
        synchronized (store) {
            store.beginWrite();
        }
    }

    public void commitTransaction() {
        checkIfValid();
        synchronized (store) {
            store.endWrite();
        }
    }

    /** Discards the writes made since beginTransaction; does nothing with no transaction open. */
    public void cancelTransaction() {
        synchronized (store) {
            if (store.isInWrite()) {
                store.rollback();
            }
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        synchronized (store) {
            return bind(clazz, table(clazz).addEmptyRow());
        }
    }

    /** The model's table, made by its proxy's initTable and checked by validateTable on first use. */
    Table table(Class<? extends RealmObject> clazz) {
        String name = clazz.getSimpleName();
        synchronized (store) {
            if (!store.hasTable("class_" + name) || !columnIndices.containsKey(name)) {
                try {
                    Class<?> proxy = proxyClass(clazz);
                    Table table = (Table) proxy.getMethod("initTable", ImplicitTransaction.class).invoke(null, store);
                    proxy.getMethod("validateTable", ImplicitTransaction.class).invoke(null, store);
                    Map<String, Long> indices = new HashMap<String, Long>();
                    for (Object field : (List<?>) proxy.getMethod("getFieldNames").invoke(null)) {
                        for (long i = 0; i < table.getColumnCount(); i++) {
                            if (table.getColumnName(i).equals(field)) {
                                indices.put((String) field, i);
                            }
                        }
                    }
                    columnIndices.put(name, indices);
                } catch (ReflectiveOperationException e) {
                    throw new RealmException("Could not set up the table of " + name + ": " + e);
                }
            }
            return store.getTable("class_" + name);
        }
    }

    /** A proxy of the model bound to this Realm and the row. */
    <E extends RealmObject> E bind(Class<E> clazz, Row row) {
        try {
            @SuppressWarnings("unchecked")
            E object = (E) proxyClass(clazz).newInstance();
            object.realm = this;
            object.row = row;
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not find the generated proxy class for " + clazz.getName());
        }
    }

    private static Class<?> proxyClass(Class<?> clazz) throws ClassNotFoundException {
        return Class.forName("io.realm." + clazz.getSimpleName() + "RealmProxy", true, clazz.getClassLoader());
    }
}
