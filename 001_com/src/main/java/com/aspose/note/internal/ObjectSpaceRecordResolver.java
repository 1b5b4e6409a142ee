/*
 * Parses file node lists, sending node ids 12 and 16 to dedicated factories and every other id to
 * the base parser.
 */
package com.aspose.note.internal;

class ObjectSpaceRecordResolver extends FileNodeListParser {
  public ObjectSpaceRecordResolver(IRecordReaderFactory factory, RunTable runTable) {
    super(factory, runTable);
  }

  @Override
  protected ObjectFactory<FileNode> createNodeParser(FileNodeHeader h) {
    // The long node id is narrowed to int only for the switch.
    switch ((int) h.getFileNodeId()) {
      case 12:
        return getOwner().createObjectSpaceStreamIdPropFactory(h);
      case 16:
        return getOwner().createContainerRecordFactory(h);
    }
    return super.createNodeParser(h);
  }
}
