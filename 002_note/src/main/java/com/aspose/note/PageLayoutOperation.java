/*
 * Turns a loaded DocumentTree into the given Document. createDocument attaches pages built through
 * the factory, then copies the node id, GUIDs, format, color, name, creation time and decryption
 * flag from the tree's footer, header and metadata. Subclasses choose only the page type passed to
 * the factory. build delegates to createDocument and returns the same Document instance.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.DocumentTree;
import com.aspose.note.internal.layout.GroupProperties;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;

import java.util.Iterator;

abstract class PageLayoutOperation implements ModelBuilder {

  private final ModelBuilderFactory factory;
  private final DocumentTree loadResult;
  private final Document document;

  protected PageLayoutOperation(ModelBuilderFactory factory, DocumentTree loadResult, Document document) {
    this.factory = factory;
    this.loadResult = loadResult;
    this.document = document;
  }

  /**
   * Pages are attached before the document properties are set.
   */
  public final Document createDocument() {
    attachPages();
    document.setNodeId(loadResult.getFooter().getNodeId());
    document.setNotebookManagementEntityGuid(loadResult.getFooter().getShading().copy());
    document.setFileFormat(
        FileFormatMapper.getScriptPosition(loadResult.getMetadata().getOwnerId().copy()));
    document.setColorInternal(loadResult.getHeader().getMetrics().toColor());
    document.setDisplayName(loadResult.getHeader().getText());
    document.setGuid(loadResult.getMetadata().getTargetId().copy());
    document.setCreationTimeInternal(loadResult.getFooter().getMargins());
    document.setDecryptedContent(loadResult.isFinalized());
    return document;
  }

  /**
   * Passed unchanged to buildPages for each page id.
   */
  protected abstract int getPageType();

  // For each page id the first built page joins the document, the remaining ones go to its history.
  private void attachPages() {
    // Footer items are groups whose children are page object ids; each id is built separately, in
    // footer order.
    Iterator groups = loadResult.getFooter().getItems().iterator();
    while (groups.hasNext()) {
      Iterator pageIds = ((GroupProperties) groups.next()).getChildren().iterator();
      while (pageIds.hasNext()) {
        ObjectId pageId = (ObjectId) pageIds.next();
        IGenericEnumerable pages = (IGenericEnumerable) factory
            .buildPages(document, loadResult, pageId, getPageType()).build();

        // An id that builds no pages is skipped. Otherwise the rest are picked by reference, so
        // only the exact first instance is left out of the history.
        if (CollectionHelper.count(pages) > 0) {
          final Page firstPage = (Page) CollectionHelper.first(pages);
          document.appendChildLast(firstPage);
          document.getPageHistory(firstPage).addRange(CollectionHelper.where(pages,
              new Predicate<Page>() {
                @Override
                public boolean matches(Page obj) {
                  return obj != firstPage;
                }
              }));
        }
      }
    }
  }

  @Override
  public Object build() {
    return createDocument();
  }
}
