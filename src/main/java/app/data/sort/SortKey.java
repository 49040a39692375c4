/*
 * Enumerates the sortable fields, each tied to the column name that getColumn returns.
 */
package app.data.sort;

public enum SortKey {
    COUNTRY("pop_table_country"),
    CITY("pop_table_city"),
    NAME("pop_table_name");

    private final String column;

    SortKey(String column) {
        this.column = column;
    }

    public final String getColumn() {
        return column;
    }
}
