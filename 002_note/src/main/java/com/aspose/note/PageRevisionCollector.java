/*
 * Turns the stored revisions of one page object space into Page models. collectRevisions gathers
 * the revisions of every page visited by this page's revisions, plus the page's own non-dirty
 * revisions, and sorts them by time. It then appends one final revision: the dirty one if there is
 * one, otherwise the last one gathered. collectPages builds a Page for each revision in that
 * order, flagging every entry except the last revisionLimit.
 */
package com.aspose.note;

import com.aspose.note.internal.lang.Comparer;
import com.aspose.note.internal.lang.IntParser;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.ConversionContext;
import com.aspose.note.internal.layout.DocumentTree;
import com.aspose.note.internal.layout.Pair;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

class PageRevisionCollector implements ModelBuilder {
    protected final ModelBuilderFactory pageBuilder;

    protected final Document document;

    protected final DocumentTree revisionStore;

    protected final ObjectId objectSpaceId;

    private final int revisionLimit;

    public PageRevisionCollector(ModelBuilderFactory pageBuilder, Document document, DocumentTree revisionStore, ObjectId objectSpaceId, int revisionLimit) {
        this.pageBuilder = pageBuilder;
        this.document = document;
        this.revisionStore = revisionStore;
        this.objectSpaceId = objectSpaceId;
        this.revisionLimit = revisionLimit;
    }

    public final IGenericEnumerable<Page> collectPages() {
        List<Page> pages = new List<>();
        List<ConversionContext> conversionContexts = collectRevisions();
        for (int i = 0; i < conversionContexts.size(); i++) {
            ConversionContext q = conversionContexts.get_Item(i);
            Page page = this.pageBuilder.buildPage(this.document, q.getStyle(), q.getParagraph(), q.getFrame(),
                    conversionContexts.size() - i > this.revisionLimit).build();
            pages.addItem(page);
        }
        return pages;
    }

    protected final List<ConversionContext> collectRevisions() {
       // An object space with no stored revisions yields an empty list, and so no pages.
       if (!this.revisionStore.getPagesByNode().containsKey(this.objectSpaceId))
           return new List<>();

       IGenericList<ConversionContext> revisionList = this.revisionStore.getPagesByNode().get(this.objectSpaceId);
       // revisionNumber records the order in which revisions are gathered, and compareRevisions
       // uses it as the final tie-breaker.
       int revisionNumber = 0;
       ConversionContext dirtyRevision = null;
       List<Pair<Integer, ConversionContext>> volatileRevisions = new List<>();

       // Revisions of all pages visited by this page's revisions
       Iterator iterator = CollectionHelper.selectMany(new HashSet(CollectionHelper.selectMany(revisionList,
               new CollectionHelper.Selector<ConversionContext, Iterable<ObjectId>>() {
           @Override
           public Iterable<ObjectId> select(ConversionContext revision) {
               return revision.getVisited();
           }
       })), new CollectionHelper.Selector<ObjectId, Iterable<ConversionContext>>() {
           @Override
           public Iterable<ConversionContext> select(ObjectId key) {
               if (revisionStore.getPagesByNode().containsKey(key)) {
                   return (Iterable) revisionStore.getPagesByNode().get(key);
               }
               return new ArrayList<>(0);
           }
       }).iterator();
       // Visited ids pass through a HashSet, so each visited page adds its revisions once even
       // when several revisions visit it. Visited ids with no stored revisions add nothing.
       while (iterator.hasNext())
           volatileRevisions.addItem(new Pair<>(revisionNumber++, (ConversionContext) iterator.next()));

       // Only the last dirty revision seen is kept as the final entry, and dirty revisions never
       // enter the sorted part.
       for (ConversionContext rev : revisionList) {
           if (rev.isDirty()) {
               dirtyRevision = rev;
           } else {
               volatileRevisions.addItem(new Pair<>(revisionNumber++, rev));
           }
       }

       if (volatileRevisions.size() <= 0 && dirtyRevision == null)
           return new List<>();
       // Without a dirty revision, the entry with the highest gathering number is taken out before
       // sorting and placed last. With entries 0, 1 and 2, entry 2 is removed and appended after
       // the sorted 0 and 1.
       if (dirtyRevision == null) {
           dirtyRevision = CollectionHelper.last(volatileRevisions).getSecond();
           volatileRevisions.removeAt(volatileRevisions.size() - 1);
       }
       volatileRevisions.sort(sortByTimeAndIndex());
       // The capacity covers every numbered revision plus the final one.
       List<ConversionContext> sortedRevisions = new List<>(revisionNumber + 1);
       for (Pair<Integer, ConversionContext> pair : volatileRevisions)
           sortedRevisions.addItem(pair.getSecond());
       sortedRevisions.addItem(dirtyRevision);
       return sortedRevisions;
    }

    // Orders by time, then primary revisions first, then by original position
    protected static int compareRevisions(Pair<Integer, ConversionContext> x, Pair<Integer, ConversionContext> y) {
        ConversionContext revX = x.getSecond();
        ConversionContext revY = y.getSecond();
        // X's timestamp is compared with Y's timestamp converted to universal time. Only equal
        // times fall through to the conflict-flag and index tie-breakers.
        int timeResult = revX.getFrame().getTimestamp().compareTo(revY.getFrame().getTimestamp().toUniversalTime());
        if (timeResult != 0)
            return timeResult;
        // a conflict page (isUnderline) is not the primary revision
        if (revX.getParagraph().isUnderline() != revY.getParagraph().isUnderline())
            return revX.getParagraph().isUnderline() ? 1 : -1;
        // The lower gathering index sorts first: pair 3 comes before pair 7 when time and flag
        // match, which keeps equal revisions in gathered order.
        return IntParser.compare(x.getFirst().intValue(), y.getFirst().intValue());
    }

    @Override
    public Object build() {
        return collectPages();
    }

    private static Comparer<Pair<Integer, ConversionContext>> sortByTimeAndIndex() {
        return new Comparer<Pair<Integer, ConversionContext>>() {
            public String getName() {
                return "Aspose.Note.Builders.FromHierarchy.Document.PageObjectSpaceBuilder.PageRevisionStableComparer(Aspose.Note.Infrastructure.DoubleTuple<T1,T2><System.Int32,Aspose.Note.Hierarchy.PageRevision>,Aspose.Note.Infrastructure.DoubleTuple<T1,T2><System.Int32,Aspose.Note.Hierarchy.PageRevision>)";
            }

            @Override
            public int compare(Pair<Integer, ConversionContext> x, Pair<Integer, ConversionContext> y) {
                return PageRevisionCollector.compareRevisions(x, y);
            }
        };
    }
}
