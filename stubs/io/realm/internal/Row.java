/*
 * Stand-in for Realm's io.realm.internal.Row: one row of a Table, read and written by column
 * index. Part of the in-memory Realm replacement in stubs/io/realm.
 */
package io.realm.internal;

public class Row {
    private final Table table;
    Object[] cells;

    Row(Table table, Object[] cells) {
        this.table = table;
        this.cells = cells;
    }

    /**
     * A removed row stays readable in this stub, unlike Realm, which throws on reading a detached
     * row.
     */
    public long getLong(long columnIndex) {
        return (Long) cells[(int) columnIndex];
    }

    public void setLong(long columnIndex, long value) {
        cells[(int) columnIndex] = value;
    }

    public String getString(long columnIndex) {
        return (String) cells[(int) columnIndex];
    }

    public void setString(long columnIndex, String value) {
        cells[(int) columnIndex] = value;
    }

    public boolean getBoolean(long columnIndex) {
        return (Boolean) cells[(int) columnIndex];
    }

    public void setBoolean(long columnIndex, boolean value) {
        cells[(int) columnIndex] = value;
    }

    public LinkView getLinkList(long columnIndex) {
        return (LinkView) cells[(int) columnIndex];
    }

    /** The row's position in its table, or -1 once it has been removed. */
    public long getIndex() {
        return table.rows.indexOf(this);
    }

    public boolean isAttached() {
        return getIndex() >= 0;
    }

    public Table getTable() {
        return table;
    }
}
