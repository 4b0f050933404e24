/*
 * Keeps a single registry of node types for the template editor and answers which nodes may be
 * placed below a selected node. loadAllNodes wraps each built-in type and each loaded template
 * type in a NodeInstance and passes it to registerNode, which files it by behavior kind into one
 * of three candidate sets. The getValid...Below queries walk up the selection's parents to find
 * the model metaclass currently navigated and the enclosing production or other node type, then
 * filter the candidates. isValidNodeBelow checks one child against those lists.
 */
package com.garvato.templateeditor.newNodes;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.INodeBehavior.BehaviorKind;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
import com.garvato.templateeditor.newNodes.navigation.JythonNode.JythonType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType;
import com.garvato.templateeditor.newNodes.navigation.RootNavigationNode.RootNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.SimpleNavigationType;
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
import com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType;
import com.garvato.templateeditor.newNodes.production.FileInsertionNode.FileInsertionType;
import com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType;
import com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType;
import com.garvato.templateeditor.newNodes.production.ListNode.ListType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;
import com.garvato.templateeditor.newNodes.production.TableCell.TableCellType;
import com.garvato.templateeditor.newNodes.production.TableNode.TableType;
import com.garvato.templateeditor.newNodes.utils.TemplateNodeLoader;
import com.garvato.templateeditor.utils.EditorResourcesManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NodeManager {
	/**
	 * Created lazily by getInstance and never reset.
	 */
	private static NodeManager INSTANCE;	
	/**
	 * Candidate sets filled only by registerNode, with one prototype instance per node type class;
	 * the getValid...Below queries put these same instances in their result lists.
	 */
	private Set<NodeInstance> navigationNodes = new HashSet<>();
	private Set<NodeInstance> productionNodes = new HashSet<>();
	private Set<NodeInstance> otherNodes = new HashSet<>();
	/**
	 * Keyed by the fully qualified class name of the node type. A type present here is never added
	 * again, so the first instance registered for a class is the one kept.
	 */
	private Map<String, INodeType> nodeControlMap = new HashMap<>();
	
	/**
	 * Dummy and root types are only put in the map, so getNodeType can resolve them by name. A
	 * later registerNode for either returns early, which leaves them out of all three candidate
	 * sets.
	 */
	private NodeManager () {
		this.nodeControlMap.put(DummyNodeType.class.getName(), new DummyNodeType());
		this.nodeControlMap.put(RootType.class.getName(), new RootType());
	}

	public void registerNode (NodeInstance newInstance) {		
		INodeType control = newInstance.getNodeType();
		String controlName = control.getClass().getName();

		// Duplicates are detected by class name only: a second instance of an already known type
		// is dropped, even if its input metaclass differs.
		for (String keyName : this.nodeControlMap.keySet()) {
			if (controlName.equals(keyName)) {
				// Already known type
				return;
			}
		}
		
		// AddNode new Type
		this.nodeControlMap.put(controlName, control);
		// The map entry is added before the switch, so a kind matched by no case is still known to
		// getNodeType but is offered by none of the queries.
		switch (control.getNodeBehavior().getBehaviorKind()) {
		case Production:
			this.productionNodes.add(newInstance);
			break;

		case Navigation:
			this.navigationNodes.add(newInstance);
			break;
			
		case Other:
			this.otherNodes.add(newInstance);
			break;
			
		default:
			break;
		}
	}
		
	/**
	 * Finds the metaclass of the elements in scope at selection. A root gives its input metaclass
	 * and a navigation node its computed output. An other node or a node without a type gives
	 * null. Any other kind, such as production, defers to its parent; for example, a paragraph
	 * under a navigation node returns that node's output metaclass.
	 */
	private Class<? extends IElement> getCurrentNavigationMetaclass(NodeInstance selection) {
		Class<? extends IElement> ret = null;
		if (selection.isRoot()) {
			ret = selection.getInputMetaclass();
		} else {
			INodeType type = selection.getNodeType();
			if (type != null) {
				if (type.getNodeBehavior().getBehaviorKind() == BehaviorKind.Navigation) {
					ret = selection.computeOutputMetaclass();
				} else if (type.getNodeBehavior().getBehaviorKind() != BehaviorKind.Other) {
					ret = this.getCurrentNavigationMetaclass(selection.getParent());
				}
			}
		}
		
		return ret;		
	}
	
	/**
	 * The constructor only seeds the dummy and root types, so the candidate sets stay empty until
	 * loadAllNodes or registerNode fills them.
	 */
	public static NodeManager getInstance () {
		if (INSTANCE == null) {
			INSTANCE = new  NodeManager();
		}
		return INSTANCE;
	}
	
	/**
	 * Keeps navigation candidates whose input metaclass is the current metaclass or a supertype of
	 * it. With ignoreMetaclass, any candidate with a non-null input metaclass passes. An empty
	 * list is returned when no metaclass is in scope, for example below an other node.
	 */
	public List<NodeInstance> getValidNavigationNodesBelow (NodeInstance selection, boolean ignoreMetaclass) {
		List<NodeInstance> ret = new ArrayList<>();
		Class<? extends IElement> currentNavigation = this.getCurrentNavigationMetaclass(selection);
		if (currentNavigation != null) {
			for (NodeInstance nodeInstance : this.navigationNodes) {
				Class<? extends IElement> inputMetaclass = nodeInstance.getInputMetaclass();
				if (inputMetaclass != null && (ignoreMetaclass || inputMetaclass.isAssignableFrom(currentNavigation))) {
					ret.add(nodeInstance);
				}
			}
		} // currentNavigation != null
		
		return ret;
	}
	
	/**
	 * Unlike the other queries, this one ignores metaclasses. A candidate is offered if it is
	 * itself a root, if the selection is a root, or if the selection has a type whose kind is not
	 * Other. A selection without a type that is not a root accepts only root candidates.
	 */
	public List<NodeInstance> getValidOtherNodesBelow (NodeInstance selection) {
		List<NodeInstance> ret = new ArrayList<>();
		INodeType type = selection.getNodeType();

		for (NodeInstance nodeInstance : this.otherNodes) {
			if (nodeInstance.isRoot() || selection.isRoot()) {
				ret.add(nodeInstance);
			} else if (type != null && type.getNodeBehavior().getBehaviorKind() != BehaviorKind.Other) {
				// Other nodes cannot be placed below another "other" node
				ret.add(nodeInstance);
			}
		}
		
		return ret;
	}
	
	/**
	 * Applies two filters. The candidate type must list, among its possible parents, the class of
	 * the nearest production or other type at or above the selection. Its input metaclass must
	 * also accept the navigated metaclass, as in getValidNavigationNodesBelow. Nothing is returned
	 * when no metaclass is in scope.
	 */
	public List<NodeInstance> getValidProductionNodesBelow (NodeInstance selection, boolean ignoreMetaclass) {
		List<NodeInstance> ret = new ArrayList<>();
		Class<? extends IElement> currentNavigation = this.getCurrentNavigationMetaclass(selection);
		if (currentNavigation != null) {
			INodeType currentControl = this.getCurrentProductionNode(selection);
			for (NodeInstance nodeInstance : this.productionNodes) {
				INodeType instanceControl = nodeInstance.getNodeType();
				// The check is by class. If a paragraph sits above a navigation node that is
				// selected, a candidate is offered only when its possible parents contain the
				// paragraph type class, not the navigation type class.
				if (instanceControl.getPossibleParents().contains(currentControl.getClass())) {
					Class<? extends IElement> inputMetaclass = nodeInstance.getInputMetaclass();
					if (inputMetaclass != null && (ignoreMetaclass || inputMetaclass.isAssignableFrom(currentNavigation))) {
						ret.add(nodeInstance);
					}
				}
			}
		} // currentNavigation != null
		
		return ret;
	}

	/**
	 * Test if child can be executed inside parent
	 * @param parent
	 * @param child
	 * @param ignoreMetaclass
	 * @return true if child is a valid node below parent
	 */
	public boolean isValidNodeBelow (NodeInstance parent, NodeInstance child, boolean ignoreMetaclass) {
		boolean ret = false;
		INodeType childType = child.getNodeType();
		// Matching is by node type class against the candidate prototypes for parent, so the
		// child's own instance settings matter only through its children in the navigation case.
		switch (childType.getNodeBehavior().getBehaviorKind()) {
		case Production:
			for (NodeInstance current : this.getValidProductionNodesBelow(parent, ignoreMetaclass)) {
				if (current.getNodeType().getClass() == childType.getClass()) {
					ret = true;
					break;
				}
			}
			break;

		case Navigation:
			for (NodeInstance current : this.getValidNavigationNodesBelow(parent, ignoreMetaclass)) {
				if (current.getNodeType().getClass() == childType.getClass()) {
					ret = true;
					
					// A navigation node is accepted only if all its new children are also valid.
					// They are checked against the navigation node itself, whose output metaclass
					// they will receive, placed below parent (a pasted or dragged node still has
					// its old parent), so that their production ancestor is the one of parent.
					NodeInstance childParent = child.getParent();
					child.setParent(parent);
					try {
						for (NodeInstance subNode : child.getNewChildren()) {
							if (! this.isValidNodeBelow(child, subNode, ignoreMetaclass)) {
								ret = false;
								break;
							}
						}
					} finally {
						// Restored in finally so that a failure in the recursive check never
						// leaves the child attached to parent.
						child.setParent(childParent);
					}
										
					break;
				}
			}
			break;

		case Other:
			for (NodeInstance current : this.getValidOtherNodesBelow(parent)) {
				if (current.getNodeType().getClass() == childType.getClass()) {
					ret = true;
					break;
				}
			}
			break;

		default:
			break;
		}

		return ret;
	}

	/**
	 * Returns null for an unknown name. Keys are the fully qualified class names of registered
	 * types, including dummy and root.
	 */
	public INodeType getNodeType(String nodeTypeClassName) {
		return this.nodeControlMap.get(nodeTypeClassName);
	}

	/**
	 * Returns the selection's own type when it is production or other; for any other kind, or when
	 * the type is null, climbs to the parent. With no parent left, it returns the last type seen,
	 * which may be a navigation type, or null.
	 */
	private INodeType getCurrentProductionNode(NodeInstance selection) {
		INodeType ret = selection.getNodeType();
		if (ret != null) {
			if (ret.getNodeBehavior().getBehaviorKind() != BehaviorKind.Production && ret.getNodeBehavior().getBehaviorKind() != BehaviorKind.Other) {
				NodeInstance parent = selection.getParent();
				if (parent != null) {
					ret = this.getCurrentProductionNode(parent);
				}
			}
		} else {
			NodeInstance parent = selection.getParent();

			if (parent != null) {
				ret = this.getCurrentProductionNode(parent);
			}
		}
		
		return ret;
	}
	
	/**
	 * Built-in types are listed first, so a template loaded from disk whose class matches a
	 * built-in is dropped by registerNode.
	 */
	public void loadAllNodes (TemplateNodeLoader loader) {
		List<INodeType> controls = new ArrayList<>();
		controls.add(new CharacterType());
		controls.add(new CommaSeparatedListType());
		controls.add(new DiagramType());
		controls.add(new ExternDocumentNavigationType());
		controls.add(new ExternDocumentType());
		controls.add(new FileInsertionType());
		controls.add(new FilterType());
		controls.add(new JythonType());
		controls.add(new ListType());
		controls.add(new ListItemType());
		controls.add(new ListPropertiesType());
		controls.add(new NodeCallType());
		controls.add(new NoteNavigationType());
		controls.add(new OppositeAssociationEndNavigationType());
		controls.add(new ParagraphType());
		controls.add(new ProcedureType());
		controls.add(new ReferenceType());
		controls.add(new RootNavigationType());
		controls.add(new SectionType());
		controls.add(new SimpleNavigationType());
		controls.add(new SmartFinderType());
		controls.add(new SmartNavigationType());
		controls.add(new TableCellType());
		controls.add(new TableType());
		controls.add(new TaggedValueNavigationType());

		// The template directory comes from an editor resource key. When that key has no value,
		// only the built-in types are registered.
		String templateNodesPath = EditorResourcesManager.getInstance().getRessource("TemplateNodesPath");
		if (templateNodesPath != null) {
			controls.addAll(loader.getTemplates(new File(templateNodesPath)));
		}
		
		for (INodeType nodeType : controls) {
			// Each type gets one fresh instance, which becomes the prototype offered by the
			// getValid...Below queries.
			NodeInstance instance = new NodeInstance(nodeType);
			this.registerNode(instance);
		}
	}
}
