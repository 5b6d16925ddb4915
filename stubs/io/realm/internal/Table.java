/*
 * Stand-in for Realm's io.realm.internal.Table: named, typed columns and the rows that hold
 * their values, all in memory. Part of the in-memory Realm replacement in stubs/io/realm.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class Table {
    private final String name;
    final List<String> columnNames = new ArrayList<String>();
    final List<ColumnType> columnTypes = new ArrayList<ColumnType>();
    final List<Table> linkTargets = new ArrayList<Table>();
    final List<Row> rows = new ArrayList<Row>();

    Table(String name) {
        this.name = name;
    }

    public long addColumn(ColumnType type, String name) {
        return addColumnLink(type, name, null);
    }

    public long addColumnLink(ColumnType type, String name, Table target) {
        columnNames.add(name);
        columnTypes.add(type);
        linkTargets.add(target);
        return columnNames.size() - 1;
    }

    /** Rows are found by scanning, so a primary key changes nothing here. */
    public void setPrimaryKey(String columnName) {
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public ColumnType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    public String getName() {
        return name;
    }

    public long size() {
        return rows.size();
    }

    public Row getRow(long index) {
        return rows.get((int) index);
    }

    /** Appends a row holding each column's empty value: 0, "", false or an empty link list. */
    public Row addEmptyRow() {
        Object[] cells = new Object[columnNames.size()];
        for (int i = 0; i < cells.length; i++) {
            switch (columnTypes.get(i)) {
                case INTEGER:
                    cells[i] = 0L;
                    break;
                case STRING:
                    cells[i] = "";
                    break;
                case BOOLEAN:
                    cells[i] = false;
                    break;
                default:
                    cells[i] = new LinkView(linkTargets.get(i));
            }
        }
        Row row = new Row(this, cells);
        rows.add(row);
        return row;
    }
}
