/*
 * Stand-in for Realm's io.realm.internal.ImplicitTransaction: here it is the whole store of one
 * database path, its tables held in memory. It also keeps what a write transaction needs to be
 * cancelled. Part of the in-memory Realm replacement in stubs/io/realm.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImplicitTransaction {
    private final Map<String, Table> tables = new LinkedHashMap<String, Table>();
    private Map<Table, List<Row>> savedRows;
    private Map<Row, Object[]> savedCells;
    private Map<LinkView, List<Row>> savedLinks;

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /** Returns the named table, creating an empty one the first time. */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(name);
            tables.put(name, table);
        }
        return table;
    }

    /** Deletes the row, and drops it from every link list that points at it. */
    public void removeRow(Row row) {
        row.getTable().rows.remove(row);
        for (Table table : tables.values()) {
            for (Row each : table.rows) {
                for (Object cell : each.cells) {
                    if (cell instanceof LinkView) {
                        while (((LinkView) cell).links.remove(row)) {
                            // removes every link to the row
                        }
                    }
                }
            }
        }
    }

    /** Remembers every table's rows and values, so that rollback can bring them back. */
    public void beginWrite() {
        savedRows = new HashMap<Table, List<Row>>();
        savedCells = new IdentityHashMap<Row, Object[]>();
        savedLinks = new IdentityHashMap<LinkView, List<Row>>();
        for (Table table : tables.values()) {
            savedRows.put(table, new ArrayList<Row>(table.rows));
            for (Row row : table.rows) {
                savedCells.put(row, row.cells.clone());
                for (Object cell : row.cells) {
                    if (cell instanceof LinkView) {
                        savedLinks.put((LinkView) cell, new ArrayList<Row>(((LinkView) cell).links));
                    }
                }
            }
        }
    }

    public boolean isInWrite() {
        return savedRows != null;
    }

    public void endWrite() {
        savedRows = null;
        savedCells = null;
        savedLinks = null;
    }

    /** Puts back the rows and values remembered by beginWrite. */
    public void rollback() {
        for (Table table : tables.values()) {
            table.rows.clear();
            // Tables created during the write stay, emptied, here; a Realm rollback also undoes
            // their creation.
            if (savedRows.containsKey(table)) {
                table.rows.addAll(savedRows.get(table));
            }
        }
        for (Map.Entry<Row, Object[]> entry : savedCells.entrySet()) {
            entry.getKey().cells = entry.getValue();
        }
        for (Map.Entry<LinkView, List<Row>> entry : savedLinks.entrySet()) {
            entry.getKey().links.clear();
            entry.getKey().links.addAll(entry.getValue());
        }
        endWrite();
    }
}
