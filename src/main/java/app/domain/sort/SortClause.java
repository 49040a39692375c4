/*
 * Pairs a column with an order label for building queries.
 */
package app.domain.sort;

/**
 * An order for a query: the column to sort by and the direction label (" ASC " or " DESC ").
 */
public class SortClause {
    private final String column;
    private final String label;

    public SortClause(String column, String label) {
        this.column = column;
        this.label = label;
    }

    public final String getColumn() {
        return column;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isDescending() {
        // Trimmed and case-insensitive, so " DESC " and "desc" are descending; " ASC " or any
        // other label is not, and a null label throws.
        return label.trim().equalsIgnoreCase("DESC");
    }
}
