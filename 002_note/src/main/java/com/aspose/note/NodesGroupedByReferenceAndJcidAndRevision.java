package com.aspose.note;

import com.aspose.note.system.collections.Generic.Dictionary;

/**
 * Nodes grouped by node reference
 */
class NodesGroupedByReferenceAndJcidAndRevision extends Dictionary<NodeReference, NodesGroupedByReferenceAndJcidAndRevision.NodesGroupedByJcidAndRevision> {

	/**
	 * Nodes grouped by JCID
	 */
	public static class NodesGroupedByJcidAndRevision extends Dictionary<Long, NodesGroupedByJcidAndRevision.NodesGroupedByRevision> {
		
		/**
		 * Nodes grouped by RevisionKey
		 */
		public static class NodesGroupedByRevision extends Dictionary<RevisionKey, NodeList> {
		}
	}
}
