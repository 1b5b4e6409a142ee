/*
 * Cuts a list table down to its first count children across all items. It deletes extra children,
 * together with their styles, from each item and drops the remaining items once the limit is
 * reached. The table returned by the wrapped serializer is changed in place.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.GroupProperties;
import com.aspose.note.internal.layout.Table;

class ListTrimmer implements INodeSerializer {

    private final INodeSerializer<Table> inner;
    private final int count;

    public ListTrimmer(INodeSerializer<Table> inner, int count) {
        this.inner = inner;
        this.count = count;
    }

    public Table build() {
        Table list = inner.getValue();

        // With count 3 and items of 2, 2 and 2 children, item 0 keeps 2, item 1 keeps 1, and item
        // 2 is removed. A count of 0 removes every item on the first pass.
        for (int i = 0, taken = 0; i < list.getItems().size(); i++) {
            if (taken == count) {
                for (int j = list.getItems().size() - 1; j >= i; j--) {
                    list.getItems().removeAt(j);
                }

                break;
            }

            GroupProperties paragraph = list.getItems().get_Item(i);
            int toKeep = count - taken;
            // Children and styles are removed at the same index, so both lists must have the same
            // length.
            for (int j = paragraph.getChildren().size() - 1; j >= toKeep; j--) {
                paragraph.getChildren().removeAt(j);
                paragraph.getStyles().removeAt(j);
            }

            taken += paragraph.getChildren().size();
        }

        return list;
    }

    @Override
    public Object getValue() {
        return build();
    }

}
