/*
 * Sort directions, each carrying a label padded with one space on either side.
 */
package app.data.sort;

public enum SortOrder {
    ASC(" ASC "),
    DESC(" DESC ");

    private final String label;

    SortOrder(String s) {
        this.label = s;
    }

    public final String getLabel() {
        return this.label;
    }
}
