/*
 * Builds a sort clause from a SortKey and a SortOrder. The constructor hands the key's column and
 * the order's label to SortClause, and equality, hashing and toString use only the two enum
 * fields.
 */
package app.data.sort;

import app.domain.sort.SortClause;

import kotlin.jvm.internal.Intrinsics;

public final class SortPop extends SortClause {
    private final SortKey key;
    private final SortOrder order;

    public SortPop(SortKey key, SortOrder order) {
        super(key.getColumn(), order.getLabel());
        this.key = key;
        this.order = order;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SortPop) {
                SortPop other = (SortPop) o;
                if (Intrinsics.areEqual(this.key, other.key)
                        && Intrinsics.areEqual(this.order, other.order)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        SortKey sortKey = this.key;
        // Equal pairs give equal hashes: the key's hash times 31 plus the order's hash, with 0 for
        // null. Enum hashes are identity-based, so the number can change between runs.
        int result = (sortKey != null ? sortKey.hashCode() : 0) * 31;
        SortOrder sortOrder = this.order;
        return result + (sortOrder != null ? sortOrder.hashCode() : 0);
    }

    @Override
    public String toString() {
        return String.format("SortPop(key=%s, order=%s)", this.key, this.order);
    }
}
