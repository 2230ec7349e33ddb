// Stands in for ObjectBox's Java API (io.objectbox), whose native library is not served for Arm: an in-memory store.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Conditions on the stored property values. Each new condition is joined to the ones before it
 * with AND, or with OR right after or(). Strings compare case-insensitively, as ObjectBox does by default.
 */
public class QueryBuilder<T> {
    public static final int DESCENDING = 1;
    public static final int CASE_SENSITIVE = 2;
    public static final int NULLS_LAST = 8;

    interface Condition {
        boolean matches(Object[] row);
    }

    private final Box<T> box;
    private Condition condition;
    private boolean nextIsOr;
    private final List<Comparator<Object[]>> orders = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private QueryBuilder<T> add(Condition c) {
        Condition before = condition;
        boolean or = nextIsOr;
        condition = before == null ? c : or ? row -> before.matches(row) || c.matches(row) : row -> before.matches(row) && c.matches(row);
        nextIsOr = false;
        return this;
    }

    public QueryBuilder<T> and() {
        if (condition == null) throw new IllegalStateException("No previous condition to combine with");
        nextIsOr = false;
        return this;
    }

    public QueryBuilder<T> or() {
        if (condition == null) throw new IllegalStateException("No previous condition to combine with");
        // A second and() or or() in a row replaces the first here; ObjectBox throws an
        // IllegalStateException when an operator is already pending.
        nextIsOr = true;
        return this;
    }

    private static Double number(Object v) {
        return v instanceof Number ? (Double) ((Number) v).doubleValue() : v instanceof Boolean ? (Boolean) v ? 1.0 : 0.0 : null;
    }

    private static String text(Object v) {
        return v == null ? null : v.toString().toLowerCase(Locale.ROOT);
    }

    /** sign: 0 equal, 1 greater, -1 less. */
    private QueryBuilder<T> compare(Property p, double value, int sign, boolean negate) {
        return add(row -> {
            Double d = number(row[p.ordinal]);
            return (d != null && (int) Math.signum(Double.compare(d, value)) == sign) != negate;
        });
    }

    public QueryBuilder<T> equal(Property p, String value) {
        return add(row -> row[p.ordinal] != null && text(row[p.ordinal]).equals(text(value)));
    }

    public QueryBuilder<T> notEqual(Property p, String value) {
        return add(row -> row[p.ordinal] == null || !text(row[p.ordinal]).equals(text(value)));
    }

    public QueryBuilder<T> contains(Property p, String value) {
        return add(row -> row[p.ordinal] != null && value != null && text(row[p.ordinal]).contains(text(value)));
    }

    public QueryBuilder<T> equal(Property p, long value) {
        return compare(p, value, 0, false);
    }

    public QueryBuilder<T> equal(Property p, boolean value) {
        return compare(p, value ? 1 : 0, 0, false);
    }

    public QueryBuilder<T> notEqual(Property p, long value) {
        return compare(p, value, 0, true);
    }

    public QueryBuilder<T> greater(Property p, double value) {
        return compare(p, value, 1, false);
    }

    public QueryBuilder<T> less(Property p, double value) {
        return compare(p, value, -1, false);
    }

    public QueryBuilder<T> in(Property p, long[] values) {
        return add(row -> {
            for (long v : values) if (Double.valueOf(v).equals(number(row[p.ordinal]))) return true;
            return false;
        });
    }

    public QueryBuilder<T> in(Property p, String[] values) {
        return add(row -> {
            for (String v : values) if (v != null && text(v).equals(text(row[p.ordinal]))) return true;
            return false;
        });
    }

    public QueryBuilder<T> isNull(Property p) {
        return add(row -> row[p.ordinal] == null);
    }

    public QueryBuilder<T> notNull(Property p) {
        return add(row -> row[p.ordinal] != null);
    }

    public QueryBuilder<T> order(Property p) {
        return order(p, 0);
    }

    public QueryBuilder<T> orderDesc(Property p) {
        return order(p, DESCENDING);
    }

    /** Nulls come first unless NULLS_LAST. */
    public QueryBuilder<T> order(Property p, int flags) {
        orders.add((a, b) -> {
            Object x = a[p.ordinal], y = b[p.ordinal];
            if (x == null || y == null) {
                return x == y ? 0 : (x == null) == ((flags & NULLS_LAST) == 0) ? -1 : 1;
            }
            Double dx = number(x), dy = number(y);
            int c = dx != null && dy != null ? Double.compare(dx, dy)
                    : (flags & CASE_SENSITIVE) != 0 ? x.toString().compareTo(y.toString()) : text(x).compareTo(text(y));
            return (flags & DESCENDING) != 0 ? -c : c;
        });
        return this;
    }

    public Query<T> build() {
        // A pending and() or or() with no condition after it is silently dropped here, whereas
        // ObjectBox's build() throws an IllegalStateException for such an incomplete condition and
        // closes the builder, so a second build() fails there but works in this stub.
        return new Query<>(box, condition, new ArrayList<>(orders));
    }
}
