package com.velvivia.consumervpn.presentation.util;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class RecyclerViewExtensionsKt {

    /**
     * Compares lists objects and notifies Adapter to update view automatically
     * @param oldList Old list for comparison
     * @param newList New list to be shown by the adapter
     * @param compare Compares an old value with a new value
     */
    public static final <T> void autoNotify(RecyclerView.Adapter<?> adapter,
                                            List<? extends T> oldList, List<? extends T> newList,
                                            Function2<? super T, ? super T, Boolean> compare) {
        // Callback a delegates to compare, and b to Objects.equals, which treats two nulls as
        // equal. Both read the lists by index, so neither list may change before dispatch.
        androidx.recyclerview.widget.DiffUtil.DiffResult result = androidx.recyclerview.widget.DiffUtil.calculateDiff(new androidx.recyclerview.widget.DiffUtil.Callback() {

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return (Boolean)compare.invoke(oldList.get(oldItemPosition), newList.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
            }

            @Override
            public int getOldListSize() {
                // The sizes come from the lists themselves, so an empty oldList or newList is
                // handled as all inserts or all removals.
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }
        });
        result.dispatchUpdatesTo(adapter);
    }
}
