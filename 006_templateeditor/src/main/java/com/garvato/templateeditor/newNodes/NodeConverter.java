/*
 * Rebuilds an old-format template tree as a NodeInstance tree and writes the result back over the
 * file it was read from. The public convert(TemplateTreeModel) walks the old tree depth first: it
 * picks a type-specific converter by class, copies the name, records the old-to-new pair in
 * mapping, then recurses into the children. Converters for nodes that point at other nodes park
 * the old target id in a reference parameter and queue the pair in references. When the walk ends
 * at a parentless node, dealWithReferences uses mapping to swap each parked id for the new
 * target's complete id.
 */
package com.garvato.templateeditor.newNodes;

import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType;
import com.garvato.templateeditor.newNodes.navigation.RootNavigationNode.RootNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType;
import com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType;
import com.garvato.templateeditor.newNodes.production.FileInsertionNode.FileInsertionType;
import com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType;
import com.garvato.templateeditor.newNodes.production.ListNode.ListType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;
import com.garvato.templateeditor.newNodes.production.TableCell.TableCellType;
import com.garvato.templateeditor.newNodes.production.TableNode.TableParameterDefinition;
import com.garvato.templateeditor.newNodes.production.TableNode.TableType;
import com.garvato.templateeditor.newNodes.utils.XMLTools;
import com.garvato.templateeditor.nodes.TemplateTreeModel;
import com.garvato.templateeditor.nodes.navigation.FilterNode;
import com.garvato.templateeditor.nodes.navigation.NodeCall;
import com.garvato.templateeditor.nodes.navigation.NoteNavigationNode;
import com.garvato.templateeditor.nodes.navigation.OppositeAssociationEndNavigationNode;
import com.garvato.templateeditor.nodes.navigation.ProcedureNode;
import com.garvato.templateeditor.nodes.navigation.RootNavigationNode;
import com.garvato.templateeditor.nodes.navigation.SmartFinderNode;
import com.garvato.templateeditor.nodes.navigation.SmartNavigationNode;
import com.garvato.templateeditor.nodes.navigation.TaggedValueNavigationNode;
import com.garvato.templateeditor.nodes.production.CharacterNode;
import com.garvato.templateeditor.nodes.production.CommaSeparatedListNode;
import com.garvato.templateeditor.nodes.production.DiagramNode;
import com.garvato.templateeditor.nodes.production.FileInsertionNode;
import com.garvato.templateeditor.nodes.production.ListItemNode;
import com.garvato.templateeditor.nodes.production.ListNode;
import com.garvato.templateeditor.nodes.production.ParagraphNode;
import com.garvato.templateeditor.nodes.production.ReferenceNode;
import com.garvato.templateeditor.nodes.production.RootNode;
import com.garvato.templateeditor.nodes.production.SectionNode;
import com.garvato.templateeditor.nodes.production.TableCellNode;
import com.garvato.templateeditor.nodes.production.TableNode;
import com.garvato.templateeditor.nodes.utils.OldXMLTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NodeConverter {

	/**
	 * One node type instance per type class, filled in the constructor, so every new node of one
	 * kind shares the same type object; getNodeType returns null for a class that was never put
	 * here.
	 */
	private Map<Class<? extends INodeType>, INodeType> nodeTypeMap;
	/**
	 * Old node to new node, filled as each node is converted. dealWithReferences reads it to turn a
	 * reference into the new node's id.
	 */
	private Map<TemplateTreeModel, NodeInstance> mapping;
	/**
	 * References still waiting for their target: the old referenced node mapped to the new
	 * nodes that refer to it.
	 */
	private Map<TemplateTreeModel, List<NodeInstance>> references;

	/**
	 * Starts with empty maps and registers the type of every converter below. The maps are never
	 * cleared afterwards, so mapping and references keep their entries across conversions run on
	 * one instance.
	 */
	public NodeConverter() {
		nodeTypeMap = new HashMap<>();
		mapping = new HashMap<>();
		references = new HashMap<>();

		// instanciate all nodeType
		nodeTypeMap.put(CharacterType.class, new CharacterType());
		nodeTypeMap.put(CommaSeparatedListType.class, new CommaSeparatedListType());
		nodeTypeMap.put(DiagramType.class, new DiagramType());
		nodeTypeMap.put(DummyNodeType.class, new DummyNodeType());
		nodeTypeMap.put(FileInsertionType.class, new FileInsertionType());
		nodeTypeMap.put(FilterType.class, new FilterType());
		nodeTypeMap.put(ListType.class, new ListType());
		nodeTypeMap.put(ListItemType.class, new ListItemType());
		nodeTypeMap.put(NodeCallType.class, new NodeCallType());
		nodeTypeMap.put(NoteNavigationType.class, new NoteNavigationType());
		nodeTypeMap.put(OppositeAssociationEndNavigationType.class, new OppositeAssociationEndNavigationType());
		nodeTypeMap.put(ParagraphType.class, new ParagraphType());
		nodeTypeMap.put(ProcedureType.class, new ProcedureType());
		nodeTypeMap.put(ReferenceType.class, new ReferenceType());
		nodeTypeMap.put(RootType.class, new RootType());
		nodeTypeMap.put(RootNavigationType.class, new RootNavigationType());
		nodeTypeMap.put(SectionType.class, new SectionType());
		nodeTypeMap.put(SmartFinderType.class, new SmartFinderType());
		nodeTypeMap.put(SmartNavigationType.class, new SmartNavigationType());
		nodeTypeMap.put(TableCellType.class, new TableCellType());
		nodeTypeMap.put(TableType.class, new TableType());
		nodeTypeMap.put(TaggedValueNavigationType.class, new TaggedValueNavigationType());

	}

	/**
	 * Reads an old template file, converts it, resolves pending references and writes the new
	 * template back into the file. Any exception, including a failed read or a cast of the
	 * decoded object, only prints the conversion error.
	 */
	public void convert(String templatePath) {
		// One try covers the read, the cast, the conversion and the write, so a failure at any of
		// these steps ends in the same error message and the file is left unwritten.
		try {
			// The cast assumes the decoded object is an old tree node; any other object raises a
			// cast exception that the catch below handles.
			TemplateTreeModel oldTemplateRoot = (TemplateTreeModel) OldXMLTools.decodeFromFile(templatePath);
			NodeInstance newTemplateRoot = convert(oldTemplateRoot);
			// Resolves once more after the walk; entries resolved during the walk were already
			// removed from the queue, so only the ones still waiting are retried.
			dealWithReferences();
			if (newTemplateRoot != null) {
				// The new tree overwrites the source path, so the old-format content is gone once
				// this write succeeds.
				XMLTools.encodeToFile(newTemplateRoot, templatePath);
				System.out.println(Messages.getString("Template successfuly converted"));
			} else {
				System.out.println(Messages.getString("conversion.error"));
			}
		} catch (Exception e) {
			System.out.println(Messages.getString("conversion.error"));
		}
	}

	/**
	 * Converts one old node and, recursively, its whole subtree, and returns the new node with its
	 * converted children attached.
	 */
	public NodeInstance convert(TemplateTreeModel node) {
		NodeInstance newNode = null;
		// An instanceof chain takes the first match, so if one old class extends another, the
		// subclass must be tested first; reordering branches can change which converter runs.
		if (node instanceof CommaSeparatedListNode) {
			newNode = convert((CommaSeparatedListNode) node);
		} else if (node instanceof CharacterNode) {
			newNode = convert((CharacterNode) node);
		} else if (node instanceof DiagramNode) {
			newNode = convert((DiagramNode) node);
		} else if (node instanceof FileInsertionNode) {
			newNode = convert((FileInsertionNode) node);
		} else if (node instanceof FilterNode) {
			newNode = convert((FilterNode) node);
		} else if (node instanceof ListNode) {
			newNode = convert((ListNode) node);
		} else if (node instanceof ListItemNode) {
			newNode = convert((ListItemNode) node);
		} else if (node instanceof NodeCall) {
			newNode = convert((NodeCall) node);
		} else if (node instanceof NoteNavigationNode) {
			newNode = convert((NoteNavigationNode) node);
		} else if (node instanceof OppositeAssociationEndNavigationNode) {
			newNode = convert((OppositeAssociationEndNavigationNode) node);
		} else if (node instanceof ParagraphNode) {
			newNode = convert((ParagraphNode) node);
		} else if (node instanceof ProcedureNode) {
			newNode = convert((ProcedureNode) node);
		} else if (node instanceof ReferenceNode) {
			newNode = convert((ReferenceNode) node);
		} else if (node instanceof RootNode) {
			newNode = convert((RootNode) node);
		} else if (node instanceof RootNavigationNode) {
			newNode = convert((RootNavigationNode) node);
		} else if (node instanceof SectionNode) {
			newNode = convert((SectionNode) node);
		} else if (node instanceof SmartFinderNode) {
			newNode = convert((SmartFinderNode) node);
		} else if (node instanceof SmartNavigationNode) {
			newNode = convert((SmartNavigationNode) node);
		} else if (node instanceof TableCellNode) {
			newNode = convert((TableCellNode) node);
		} else if (node instanceof TableNode) {
			newNode = convert((TableNode) node);
		} else if (node instanceof TaggedValueNavigationNode) {
			newNode = convert((TaggedValueNavigationNode) node);
		} else {
			// unknown node types are replaced by a dummy node
			newNode = new NodeInstance(getNodeType(DummyNodeType.class));
		}

		if (newNode != null) {
			// Every converted node gets an entry, dummy nodes included, so any node in the tree
			// can be found as a reference target.
			mapping.put(node, newNode);
			// The name is copied here once for all kinds, which is why none of the type-specific
			// converters sets it.
			newNode.setName(node.getName());

			// Children are converted and added in their old order, each one recursively with its
			// own subtree.
			for (TemplateTreeModel child : node.getChildren()) {
				NodeInstance newChild = convert(child);
				if (newChild != null) {
					newNode.addChildren(newChild);
				} else {
					// A child that yields no node is dropped along with its whole subtree, and the
					// message names the child's old class.
					System.out.println(Messages.getString("conversion.nodeError", child.getClass().getSimpleName()));
				}
			}
		}

		// The references are resolved once the whole tree is converted, when each new node has its
		// place and so its id.
		if (node.getParent() == null) {
			// Only a parentless node triggers this, so converting a subtree whose root still has a
			// parent leaves its references queued until some later pass.
			dealWithReferences();
		}

		return newNode;
	}

	/**
	 * Copies the character style, the text and the bookmark flag. Each converter in the production
	 * family copies the bookmark; those in the navigation family do not.
	 */
	private NodeInstance convert(CharacterNode node) {
		NodeInstance newNode = new NodeInstance(getNodeType(CharacterType.class));
		newNode.setParameter("characterStyle", node.getCharacterStyle());
		newNode.setParameter("text", node.getText());
		newNode.setBookmark(node.isBookmark());
		return newNode;
	}

	/**
	 * Besides the style and text that a character node carries, this keeps the start, end and
	 * middle separators.
	 */
	private NodeInstance convert(CommaSeparatedListNode node) {
		NodeInstance newNode = new NodeInstance(getNodeType(CommaSeparatedListType.class));
		newNode.setParameter("startSeparator", node.getStartSeparator());
		newNode.setParameter("endSeparator", node.getEndSeparator());
		newNode.setParameter("separator", node.getSeparator());
		newNode.setParameter("characterStyle", node.getCharacterStyle());
		newNode.setParameter("text", node.getText());
		newNode.setBookmark(node.isBookmark());
		return newNode;
	}

	/**
	 * Keeps only the caption, the paragraph style and the bookmark.
	 */
	private NodeInstance convert(DiagramNode node) {
		NodeInstance newNode = new NodeInstance(getNodeType(DiagramType.class));
		newNode.setParameter("caption", node.getCaption());
		newNode.setParameter("paragraphStyle", node.getParagraphStyle());
		newNode.setBookmark(node.isBookmark());
		return newNode;
	}

	/**
	 * Only the external flag and the bookmark carry over.
	 */
	private NodeInstance convert(FileInsertionNode node) {
		NodeInstance newNode = new NodeInstance(getNodeType(FileInsertionType.class));
		newNode.setParameter("external", node.isExternal());
		newNode.setBookmark(node.isBookmark());
		return newNode;
	}

	/**
	 * Metaclasses go through their own setters rather than the parameter map. The sort flag,
	 * sequence mode, input stereotype, name filter and parent filter keys become parameters.
	 */
	private NodeInstance convert(FilterNode node) {
		NodeInstance newNode = new NodeInstance(getNodeType(FilterType.class));
		newNode.setInputMetaclass(node.getInputMetaclass());
		newNode.setOutputMetaclass(node.getOutputMetaclass());
		newNode.setParameter("sort", node.isSort());
		newNode.setParameter("sequenceMode", node.isSequenceMode());
		newNode.setParameter("inputStereotype", node.getInputStereotype());
		newNode.setParameter("nameFilter", node.getNameFilter());
		newNode.setParameter("parentFilterStereotype", node.getParentFilterStereotype());
		newNode.setParameter("parentFilterMetaclass", node.getParentFilterMetaclass());
		return newNode;
	}

	/**
	 * Copies the list style, the start flag and the bookmark.
	 */
	private NodeInstance convert(ListNode node) {
		NodeInstance newNode = new NodeInstance(getNodeType(ListType.class));
		newNode.setParameter("listStyle", node.getListStyle());
		newNode.setParameter("start", node.isStart());
		newNode.setBookmark(node.isBookmark());
		return newNode;
	}

	/**
	 * Compared with a paragraph, an item also keeps its list level and has no empty-paragraph
	 * flag.
	 */
	private NodeInstance convert(ListItemNode node) {
		NodeInstance newNode = new NodeInstance(getNodeType(ListItemType.class));
		newNode.setParameter("characterStyle", node.getCharacterStyle());
		newNode.setParameter("paragraphStyle", node.getParagraphStyle());
		newNode.setParameter("text", node.getText());
		newNode.setParameter("listLevel", node.getListLevel());
		newNode.setBookmark(node.isBookmark());
		return newNode;
	}

	/**
	 * A call keeps nothing but its reference, which setReference parks so that the target id can
	 * be rewritten after the whole tree is converted.
	 */
	private NodeInstance convert(NodeCall node) {
		NodeInstance newNode = new NodeInstance(getNodeType(NodeCallType.class));
		TemplateTreeModel referencedNode = node.getReference();
		setReference(referencedNode, newNode);
		return newNode;
	}

	/**
	 * Keeps the note name together with the sort flag and sequence mode.
	 */
	private NodeInstance convert(NoteNavigationNode node) {
		NodeInstance newNode = new NodeInstance(getNodeType(NoteNavigationType.class));
		newNode.setParameter("sort", node.isSort());
		newNode.setParameter("sequenceMode", node.isSequenceMode());
		newNode.setParameter("noteName", node.getNoteName());
		return newNode;
	}

	/**
	 * Nothing is copied here; the new node gets only what the dispatcher adds, that is, the name
	 * and the children.
	 */
	private NodeInstance convert(OppositeAssociationEndNavigationNode node) {
		NodeInstance newNode = new NodeInstance(getNodeType(OppositeAssociationEndNavigationType.class));
		return newNode;
	}

	/**
	 * The removeEmptyParagraph flag carries over under the same key as its getter.
	 */
	private NodeInstance convert(ParagraphNode node) {
		NodeInstance newNode = new NodeInstance(getNodeType(ParagraphType.class));
		newNode.setParameter("characterStyle", node.getCharacterStyle());
		newNode.setParameter("paragraphStyle", node.getParagraphStyle());
		newNode.setParameter("text", node.getText());
		newNode.setParameter("removeEmptyParagraph", node.isRemoveEmptyParagraph());
		newNode.setBookmark(node.isBookmark());
		return newNode;
	}

	/**
	 * Only the input metaclass is set; unlike the other navigation converters, no output metaclass
	 * is copied.
	 */
	private NodeInstance convert(ProcedureNode node) {
		NodeInstance newNode = new NodeInstance(getNodeType(ProcedureType.class));
		newNode.setInputMetaclass(node.getInputMetaclass());
		newNode.setParameter("sort", node.isSort());
		newNode.setParameter("sequenceMode", node.isSequenceMode());
		return newNode;
	}

	/**
	 * Works like the node call conversion for the reference, and also keeps the display text and
	 * the bookmark.
	 */
	private NodeInstance convert(ReferenceNode node) {
		NodeInstance newNode = new NodeInstance(getNodeType(ReferenceType.class));
		TemplateTreeModel referencedNode = node.getReference();
		setReference(referencedNode, newNode);
		newNode.setParameter("text", node.getText());
		newNode.setBookmark(node.isBookmark());
		return newNode;
	}

	/**
	 * Copies the template metadata: input metaclass, creation and modification dates, description,
	 * release notes and version.
	 */
	private NodeInstance convert(RootNode node) {
		NodeInstance newNode = new NodeInstance(getNodeType(RootType.class));
		newNode.setInputMetaclass(node.getInputMetaclass());
		newNode.setParameter("creationDate", node.getCreationDate());
		newNode.setParameter("description", node.getDescription());
		newNode.setParameter("modificationDate", node.getModificationDate());
		newNode.setParameter("releaseNotes", node.getReleaseNotes());
		newNode.setParameter("version", node.getVersion());
		newNode.setBookmark(node.isBookmark());
		return newNode;
	}

	/**
	 * Stores the root kind as its string form under the key RootKind, which is the only
	 * capitalised key in this file.
	 */
	private NodeInstance convert(RootNavigationNode node) {
		NodeInstance newNode = new NodeInstance(getNodeType(RootNavigationType.class));
		newNode.setInputMetaclass(node.getInputMetaclass());
		newNode.setOutputMetaclass(node.getOutputMetaclass());
		newNode.setParameter("sort", node.isSort());
		newNode.setParameter("sequenceMode", node.isSequenceMode());
		newNode.setParameter("RootKind", node.getKind().toString());
		return newNode;
	}

	/**
	 * The old paragraph style is stored under sectionStyle, so the key differs from the getter it
	 * comes from.
	 */
	private NodeInstance convert(SectionNode node) {
		NodeInstance newNode = new NodeInstance(getNodeType(SectionType.class));
		newNode.setParameter("sectionStyle", node.getParagraphStyle());
		newNode.setParameter("text", node.getText());
		newNode.setParameter("alternativeText", node.getAlternativeText());
		newNode.setParameter("startOnNewPage", node.isStartOnNewPage());
		newNode.setParameter("removeEmptySection", node.isRemoveEmptySection());
		newNode.setParameter("numbering", node.isNumbering());
		newNode.setBookmark(node.isBookmark());
		return newNode;
	}

	/**
	 * On top of the shared navigation fields, this keeps the output stereotype and the parent
	 * filter stereotype and metaclass.
	 */
	private NodeInstance convert(SmartFinderNode node) {
		NodeInstance newNode = new NodeInstance(getNodeType(SmartFinderType.class));
		newNode.setInputMetaclass(node.getInputMetaclass());
		newNode.setOutputMetaclass(node.getOutputMetaclass());
		newNode.setParameter("sort", node.isSort());
		newNode.setParameter("sequenceMode", node.isSequenceMode());
		newNode.setParameter("inputStereotype", node.getInputStereotype());
		newNode.setParameter("outputStereotype", node.getOutputStereotype());
		newNode.setParameter("parentFilterStereotype", node.getParentFilterStereotype());
		newNode.setParameter("parentFilterMetaclass", node.getParentFilterMetaclass());
		return newNode;
	}

	/**
	 * On top of the shared navigation fields, this keeps the relation and the output stereotype.
	 */
	private NodeInstance convert(SmartNavigationNode node) {
		NodeInstance newNode = new NodeInstance(getNodeType(SmartNavigationType.class));
		newNode.setInputMetaclass(node.getInputMetaclass());
		newNode.setOutputMetaclass(node.getOutputMetaclass());
		newNode.setParameter("sort", node.isSort());
		newNode.setParameter("sequenceMode", node.isSequenceMode());
		newNode.setParameter("inputStereotype", node.getInputStereotype());
		newNode.setParameter("relation", node.getRelation());
		newNode.setParameter("outputStereotype", node.getOutputStereotype());
		return newNode;
	}

	/**
	 * The old text-insertion flag becomes insertionEnabled, and the column index carries over
	 * unchanged.
	 */
	private NodeInstance convert(TableCellNode node) {
		NodeInstance newNode = new NodeInstance(getNodeType(TableCellType.class));
		newNode.setParameter("alignment", node.getAlignment());
		newNode.setParameter("characterStyle", node.getCharacterStyle());
		newNode.setParameter("paragraphStyle", node.getParagraphStyle());
		newNode.setParameter("text", node.getText());
		newNode.setParameter("insertionEnabled", node.isTextInsertionEnabled());
		newNode.setParameter("columnIndex", node.getColumnIndex());
		newNode.setBookmark(node.isBookmark());
		return newNode;
	}

	/**
	 * The paragraph style becomes tableStyle, and the header titles go through
	 * TableParameterDefinition instead of a single setParameter call.
	 */
	private NodeInstance convert(TableNode node) {
		NodeInstance newNode = new NodeInstance(getNodeType(TableType.class));
		newNode.setParameter("nbLines", node.getNbLines());
		newNode.setParameter("horizontal", node.isHorizontal());
		newNode.setParameter("caption", node.getCaption());
		newNode.setParameter("tableWithHeader", node.isTableWithHeader());
		newNode.setParameter("headerAlignment", node.getHeaderAlignment());
		newNode.setParameter("tableAlignment", node.getTableAlignment());
		newNode.setParameter("tableStyle", node.getParagraphStyle());
		newNode.setBookmark(node.isBookmark());
		TableParameterDefinition.setHeaderTitles(newNode, node.getHeaderTitles());
		return newNode;
	}

	/**
	 * Keeps the tagged value name together with the sort flag and sequence mode.
	 */
	private NodeInstance convert(TaggedValueNavigationNode node) {
		NodeInstance newNode = new NodeInstance(getNodeType(TaggedValueNavigationType.class));
		newNode.setParameter("sort", node.isSort());
		newNode.setParameter("sequenceMode", node.isSequenceMode());
		newNode.setParameter("taggedValueName", node.getTaggedValueName());
		return newNode;
	}

	/**
	 * Stores the old node's id as a placeholder and queues the pair, to be rewritten by
	 * dealWithReferences once the new target has its place in the tree.
	 */
	private void setReference(TemplateTreeModel referencedNode, NodeInstance newNode) {
		// One target can have many referring nodes, so each key holds a list. For example, two
		// references to the same old section S give S → [R1', R2'].
		references.computeIfAbsent(referencedNode, k -> new ArrayList<>()).add(newNode);
		newNode.setParameter("reference", referencedNode.getCompleteId());
	}

	/**
	 * Rewrites each queued reference whose target is in mapping. Example: old reference R points
	 * at old section S. Converting R parked S's old id in R' and queued S → [R']. Once the tree is
	 * done, mapping holds S → S', so R' gets S'.getCompleteId() and S leaves the queue.
	 */
	private void dealWithReferences() {
		System.out.println("Dealing with references");

		// Iterates over a copy because resolved entries are removed during the loop. Targets not
		// converted stay queued.
		for (TemplateTreeModel referencedNode : new HashMap<>(references).keySet()) {
			// A target missing from mapping was never converted by this instance, so the nodes
			// referring to it keep the old id for now.
			NodeInstance mappedNode = mapping.get(referencedNode);
			if (mappedNode != null) {
				// remove both returns the waiting list and takes it out of the queue, so a later
				// call does not rewrite these nodes again.
				for (NodeInstance referringNode : references.remove(referencedNode)) {
					referringNode.setParameter("reference", mappedNode.getCompleteId());
				}
			}
		}

		// Anything left means some referring nodes still carry the old target id.
		if (!references.isEmpty()) {
			System.out.println("Unable to link some references");
		}
	}

	/**
	 * Returns null for any class that the constructor did not register.
	 */
	private INodeType getNodeType(Class<? extends INodeType> nodeTypeClass) {
		return nodeTypeMap.get(nodeTypeClass);
	}
}
