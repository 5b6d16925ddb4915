/*
 * Stand-in for Realm's io.realm.internal.LinkView: an ordered list of links from one row to rows
 * of a target table. Part of the in-memory Realm replacement in stubs/io/realm.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class LinkView {
    private final Table target;
    final List<Row> links = new ArrayList<Row>();

    LinkView(Table target) {
        this.target = target;
    }

    public void add(long rowIndex) {
        links.add(target.getRow(rowIndex));
    }

    public Row getRow(long position) {
        return links.get((int) position);
    }

    public long size() {
        return links.size();
    }

    public void clear() {
        links.clear();
    }
}
