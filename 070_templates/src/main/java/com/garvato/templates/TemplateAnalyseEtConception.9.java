/*
 * Builds part of a document from a Modelio model by walking a fixed tree of document-publisher
 * nodes, with one private method per node. Navigation methods ask a SmartNavigation behavior for
 * the model elements reached over one relation, pass that list to filterNodoc, and call a child
 * method once per element while that element is pushed onto the shared IterationContext.
 * Production methods open a section, paragraph, comma separated list, reference or character run,
 * call their children in a fixed order, then close it. All methods share activationContext, which
 * counts completed productions, and logger, which records failures before they are wrapped.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;

import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each private method carries a numeric id in its name and passes the same id as the first
 * argument of any TemplateNodeException it creates. An error message therefore points back to the
 * node that failed.
 */
public class TemplateAnalyseEtConception implements ITemplate {

	/**
	 * Handed to every NodeInstance through setContext. It is incremented once for each node whose
	 * endProduction returns true, so the count covers the whole traversal rather than a single
	 * node.
	 */
	private final ActivationContext activationContext;

	/**
	 * Receives the original exception before it is wrapped, because the TemplateNodeException
	 * built afterwards keeps only its localized message.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Emits one character run for the element passed as person, with the literal "$Content" as its
	 * text and no character style. It has no children, so beginProduction and endProduction follow
	 * each other directly.
	 */
	private void m5_1_14_1_3_1_1(MObject person, int index, int indexTotal, IterationContext context) throws TemplateNodeException {
		try {
		  NodeInstance node = new NodeInstance();
		  
		  // The node type is chosen by a fully qualified name string. The IProductionBehavior cast
		  // further down relies on this being a production type.
		  node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
		  node.setContext(this.activationContext);
		  
		  
		  
		  node.setParameter("text", "$Content");
		  node.setParameter("characterStyle", "None");

		  // The cast matches the production type set above. A navigation type here would raise
		  // ClassCastException, which the generic catch turns into a TemplateNodeException
		  // carrying this node's id.
		  IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		  behavior.beginProduction(node, person, index, indexTotal, context);
		  // Only a true result from endProduction counts as a production, so a node that produces
		  // nothing leaves the shared count unchanged.
		  if (behavior.endProduction(node, context))
		    this.activationContext.incrementProductionCount();
		  
		} catch (TemplateNodeException e) {
		  // A TemplateNodeException from a nested call passes through unchanged. It keeps the id
		  // of the innermost failing node instead of being rewrapped at every level.
		  throw e;
		} catch (Exception e) {
		  this.logger.error(e);
		  // Any other exception is logged, then wrapped with this node's id and the class name.
		  // Only its localized message is carried over, so the stack trace survives only in the
		  // log.
		  throw new TemplateNodeException("5_1_14_1_3_1_1","TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	  }

	

	/**
	 * Navigates from a Package to its owned Interface elements and calls m6 once for each one.
	 * With three interfaces, m6 is called with index 0, 1 and 2 and indexTotal 3. This method's
	 * own index and indexTotal only go to navigate.
	 */
	private void m5_1_17(MObject parent, int index, int indexTotal, IterationContext context) throws TemplateNodeException {
		try {
		  NodeInstance node = new NodeInstance();
		  
		  node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		  node.setContext(this.activationContext);
		  // The input and output metaclasses bound the navigation: the behavior is given a Package
		  // and asked for Interface results.
		  node.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
		  node.setOutputMetaclass(org.modelio.metamodel.uml.statik.Interface.class);
		  
		  
		  
		  // The navigation options are fixed values: no sorting, no stereotype filter on either
		  // end, and sequence mode on.
		  node.setParameter("sort", false);
		  node.setParameter("outputStereotype", "None");
		  // OwnedElement is the relation followed from the Package. Combined with the output
		  // metaclass, only owned elements of that metaclass are requested.
		  node.setParameter("relation", "OwnedElement");
		  node.setParameter("sequenceMode", true);
		  node.setParameter("inputStereotype", "None");

		  INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		  // The list comes back from the behavior, and filterNodoc runs on it before the loop. The
		  // loop bound is read from the list after that call, so the loop sees the list as
		  // filterNodoc leaves it.
		  List<MObject> ownedElementListObject = behavior.navigate(node, parent, index, indexTotal, context);
		  this.filterNodoc(ownedElementListObject);
		  for (int j = 0; j < ownedElementListObject.size(); ++j) {
		    // A new IterationContext for the current element is pushed before the child call and
		    // popped after it. This returns the context stack to the same depth before the next
		    // element whenever the child returns normally.
		    context.addContext(new IterationContext(ownedElementListObject.get(j)));
		    this.m6(ownedElementListObject.get(j), j, ownedElementListObject.size(), context);
		    context.removeContext();
		
		  }
		} catch (TemplateNodeException e) {
		  throw e;
		} catch (Exception e) {
		  this.logger.error(e);
		  throw new TemplateNodeException("5_1_17","TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	  }

	/**
	 * Same navigation as m5_1_17, but for Class elements owned by the Package. Each one is passed
	 * to m7 with its position and the list size.
	 */
	private void m5_1_18(MObject parent, int index, int indexTotal, IterationContext context) throws TemplateNodeException {
		try {
		  NodeInstance node = new NodeInstance();
		  
		  node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		  node.setContext(this.activationContext);
		  node.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
		  node.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
		  
		  
		  
		  node.setParameter("sort", false);
		  node.setParameter("outputStereotype", "None");
		  node.setParameter("relation", "OwnedElement");
		  node.setParameter("sequenceMode", true);
		  node.setParameter("inputStereotype", "None");

		  INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		  List<MObject> ownedElementListObject = behavior.navigate(node, parent, index, indexTotal, context);
		  this.filterNodoc(ownedElementListObject);
		  for (int j = 0; j < ownedElementListObject.size(); ++j) {
		    context.addContext(new IterationContext(ownedElementListObject.get(j)));
		    this.m7(ownedElementListObject.get(j), j, ownedElementListObject.size(), context);
		    context.removeContext();
		
		  }
		} catch (TemplateNodeException e) {
		  throw e;
		} catch (Exception e) {
		  this.logger.error(e);
		  throw new TemplateNodeException("5_1_18","TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	  }

	/**
	 * Same Package navigation over OwnedElement, for DataType results, each passed to m8.
	 */
	private void m5_1_19(MObject parent, int index, int indexTotal, IterationContext context) throws TemplateNodeException {
		try {
		  NodeInstance node = new NodeInstance();
		  
		  node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		  node.setContext(this.activationContext);
		  node.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
		  node.setOutputMetaclass(org.modelio.metamodel.uml.statik.DataType.class);
		  
		  
		  
		  node.setParameter("sort", false);
		  node.setParameter("outputStereotype", "None");
		  node.setParameter("relation", "OwnedElement");
		  node.setParameter("sequenceMode", true);
		  node.setParameter("inputStereotype", "None");

		  INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		  List<MObject> ownedElementListObject = behavior.navigate(node, parent, index, indexTotal, context);
		  this.filterNodoc(ownedElementListObject);
		  for (int j = 0; j < ownedElementListObject.size(); ++j) {
		    context.addContext(new IterationContext(ownedElementListObject.get(j)));
		    this.m8(ownedElementListObject.get(j), j, ownedElementListObject.size(), context);
		    context.removeContext();
		
		  }
		} catch (TemplateNodeException e) {
		  throw e;
		} catch (Exception e) {
		  this.logger.error(e);
		  throw new TemplateNodeException("5_1_19","TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	  }

	/**
	 * Same Package navigation over OwnedElement, for Collaboration results, each passed to m9.
	 */
	private void m5_1_20(MObject parent, int index, int indexTotal, IterationContext context) throws TemplateNodeException {
		try {
		  NodeInstance node = new NodeInstance();
		  
		  node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		  node.setContext(this.activationContext);
		  node.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
		  node.setOutputMetaclass(org.modelio.metamodel.uml.statik.Collaboration.class);
		  
		  
		  
		  node.setParameter("sort", false);
		  node.setParameter("outputStereotype", "None");
		  node.setParameter("relation", "OwnedElement");
		  node.setParameter("sequenceMode", true);
		  node.setParameter("inputStereotype", "None");

		  INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		  List<MObject> ownedElementListObject = behavior.navigate(node, parent, index, indexTotal, context);
		  this.filterNodoc(ownedElementListObject);
		  for (int j = 0; j < ownedElementListObject.size(); ++j) {
		    context.addContext(new IterationContext(ownedElementListObject.get(j)));
		    this.m9(ownedElementListObject.get(j), j, ownedElementListObject.size(), context);
		    context.removeContext();
		
		  }
		} catch (TemplateNodeException e) {
		  throw e;
		} catch (Exception e) {
		  this.logger.error(e);
		  throw new TemplateNodeException("5_1_20","TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	  }

	/**
	 * Delegates straight to m6_1 for one interface. m6_1 already turns every Exception it catches
	 * into a TemplateNodeException, so this method passes those on as they are.
	 */
	private void m6(MObject parent, int index, int indexTotal, IterationContext context) throws TemplateNodeException {
		try {
		  m6_1(parent, index, indexTotal, context);
		  
		} catch (TemplateNodeException e) {
		  throw e;
		} catch (Exception e) {
		  this.logger.error(e);
		  throw new TemplateNodeException("6","TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	  }

	/**
	 * Opens one section for the interface with numbering and a bookmark, then calls twenty-one
	 * child methods in a fixed order. Their output lands inside the section in that order before
	 * endProduction closes it.
	 */
	private void m6_1(MObject parent, int index, int indexTotal, IterationContext context) throws TemplateNodeException {
		try {
		  NodeInstance node = new NodeInstance();
		  
		  node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		  node.setContext(this.activationContext);
		  node.setBookmark(true);
		  
		  
		  node.setParameter("startOnNewPage", false);
		  // The title is the literal Interface "$Name", with the quote marks escaped for Java. The
		  // string is handed to the section node as it stands.
		  node.setParameter("text", "Interface \"$Name\"");
		  node.setParameter("removeEmptySection", true);
		  node.setParameter("sectionStyle", "Titre n+1");
		  node.setParameter("numbering", true);
		  node.setParameter("showIcon", false);
		  node.setParameter("alternativeText", "");

		  IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		  // Every child runs between this section's beginProduction and endProduction, so the
		  // section node is open for the whole of their output. Reordering the calls reorders the
		  // section's content.
		  behavior.beginProduction(node, parent, index, indexTotal, context);
		  m11(parent, index, indexTotal, context);
		  m6_1_2(parent, index, indexTotal, context);
		  m6_1_3(parent, index, indexTotal, context);
		  m19(parent, index, indexTotal, context);
		  m6_1_5(parent, index, indexTotal, context);
		  m20(parent, index, indexTotal, context);
		  m6_1_7(parent, index, indexTotal, context);
		  m18(parent, index, indexTotal, context);
		  m6_1_9(parent, index, indexTotal, context);
		  m6_1_10(parent, index, indexTotal, context);
		  m6_1_11(parent, index, indexTotal, context);
		  m6_1_12(parent, index, indexTotal, context);
		  m6_1_13(parent, index, indexTotal, context);
		  m6_1_14(parent, index, indexTotal, context);
		  m6_1_15(parent, index, indexTotal, context);
		  m6_1_16(parent, index, indexTotal, context);
		  m6_1_17(parent, index, indexTotal, context);
		  m17(parent, index, indexTotal, context);
		  m15(parent, index, indexTotal, context);
		  m16(parent, index, indexTotal, context);
		  m6_1_21(parent, index, indexTotal, context);
		  // If any child throws, this line is not reached and the section adds nothing to the
		  // production count.
		  if (behavior.endProduction(node, context))
		    this.activationContext.incrementProductionCount();
		  
		} catch (TemplateNodeException e) {
		  throw e;
		} catch (Exception e) {
		  this.logger.error(e);
		  throw new TemplateNodeException("6_1","TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	  }

	/**
	 * A paragraph in style Texte with empty text of its own. It wraps whatever the inheritance
	 * navigation in m6_1_2_1 produces.
	 */
	private void m6_1_2(MObject parent, int index, int indexTotal, IterationContext context) throws TemplateNodeException {
		try {
		  NodeInstance node = new NodeInstance();
		  
		  node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		  node.setContext(this.activationContext);
		  
		  
		  
		  node.setParameter("text", "");
		  node.setParameter("paragraphStyle", "Texte");
		  node.setParameter("characterStyle", "Policepardfaut");
		  // removeEmptyParagraph is true here and in m6_1_3, but false in m6_1_5.
		  node.setParameter("removeEmptyParagraph", true);

		  IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		  behavior.beginProduction(node, parent, index, indexTotal, context);
		  m6_1_2_1(parent, index, indexTotal, context);
		  if (behavior.endProduction(node, context))
		    this.activationContext.incrementProductionCount();
		  
		} catch (TemplateNodeException e) {
		  throw e;
		} catch (Exception e) {
		  this.logger.error(e);
		  throw new TemplateNodeException("6_1_2","TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	  }

	/**
	 * This is the first of two navigation steps toward parent interfaces. It goes from the
	 * interface over Parent to its Generalization links; m6_1_2_1_1 then goes over SuperType from
	 * each link to an Interface.
	 */
	private void m6_1_2_1(MObject parent, int index, int indexTotal, IterationContext context) throws TemplateNodeException {
		try {
		  NodeInstance node = new NodeInstance();
		  
		  node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		  node.setContext(this.activationContext);
		  node.setInputMetaclass(org.modelio.metamodel.uml.statik.Interface.class);
		  node.setOutputMetaclass(org.modelio.metamodel.uml.statik.Generalization.class);
		  
		  
		  
		  node.setParameter("sort", false);
		  node.setParameter("outputStereotype", "None");
		  node.setParameter("relation", "Parent");
		  node.setParameter("sequenceMode", true);
		  node.setParameter("inputStereotype", "None");

		  INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		  List<MObject> ownedElementListObject = behavior.navigate(node, parent, index, indexTotal, context);
		  this.filterNodoc(ownedElementListObject);
		  for (int j = 0; j < ownedElementListObject.size(); ++j) {
		    context.addContext(new IterationContext(ownedElementListObject.get(j)));
		    // Each Generalization becomes the new parent with index j. An interface with two
		    // generalizations calls m6_1_2_1_1 twice, with j equal to 0 and then 1 and indexTotal
		    // 2.
		    this.m6_1_2_1_1(ownedElementListObject.get(j), j, ownedElementListObject.size(), context);
		    context.removeContext();
		
		  }
		} catch (TemplateNodeException e) {
		  throw e;
		} catch (Exception e) {
		  this.logger.error(e);
		  throw new TemplateNodeException("6_1_2_1","TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	  }

	/**
	 * Follows SuperType from one Generalization to Interface results. It creates one comma
	 * separated list node per interface found, pushing each onto the context first.
	 */
	private void m6_1_2_1_1(MObject parent, int index, int indexTotal, IterationContext context) throws TemplateNodeException {
		try {
		  NodeInstance node = new NodeInstance();
		  
		  node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		  node.setContext(this.activationContext);
		  node.setInputMetaclass(org.modelio.metamodel.uml.statik.Generalization.class);
		  node.setOutputMetaclass(org.modelio.metamodel.uml.statik.Interface.class);
		  
		  
		  
		  node.setParameter("sort", false);
		  node.setParameter("outputStereotype", "None");
		  // SuperType is followed with a Generalization as input, which is why m6_1_2_1 must
		  // already have produced Generalization elements.
		  node.setParameter("relation", "SuperType");
		  node.setParameter("sequenceMode", true);
		  node.setParameter("inputStereotype", "None");

		  INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		  List<MObject> ownedElementListObject = behavior.navigate(node, parent, index, indexTotal, context);
		  this.filterNodoc(ownedElementListObject);
		  for (int j = 0; j < ownedElementListObject.size(); ++j) {
		    context.addContext(new IterationContext(ownedElementListObject.get(j)));
		    this.m6_1_2_1_1_1(ownedElementListObject.get(j), j, ownedElementListObject.size(), context);
		    context.removeContext();
		
		  }
		} catch (TemplateNodeException e) {
		  throw e;
		} catch (Exception e) {
		  this.logger.error(e);
		  throw new TemplateNodeException("6_1_2_1_1","TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	  }

	/**
	 * A comma separated list that starts with "Hérite de: ", uses "," as separator and has an
	 * empty end separator. Its only child is a single reference node, and it receives the
	 * supertype's index and indexTotal from the loop above.
	 */
	private void m6_1_2_1_1_1(MObject parent, int index, int indexTotal, IterationContext context) throws TemplateNodeException {
		try {
		  NodeInstance node = new NodeInstance();
		  
		  node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		  node.setContext(this.activationContext);
		  
		  
		  
		  node.setParameter("text", "");
		  node.setParameter("startSeparator", "Hérite de: ");
		  node.setParameter("characterStyle", "Policepardfaut");
		  node.setParameter("separator", ",");
		  node.setParameter("endSeparator", "");

		  IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		  behavior.beginProduction(node, parent, index, indexTotal, context);
		  m6_1_2_1_1_1_1(parent, index, indexTotal, context);
		  if (behavior.endProduction(node, context))
		    this.activationContext.incrementProductionCount();
		  
		} catch (TemplateNodeException e) {
		  throw e;
		} catch (Exception e) {
		  this.logger.error(e);
		  throw new TemplateNodeException("6_1_2_1_1_1","TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	  }

	/**
	 * A reference node whose text is the literal "$Name", with no children. It is the innermost
	 * node of the inheritance branch and is produced once per supertype.
	 */
	private void m6_1_2_1_1_1_1(MObject parent, int index, int indexTotal, IterationContext context) throws TemplateNodeException {
		try {
		  NodeInstance node = new NodeInstance();
		  
		  node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
		  node.setContext(this.activationContext);
		  
		  
		  
		  node.setParameter("text", "$Name");

		  IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		  behavior.beginProduction(node, parent, index, indexTotal, context);
		  if (behavior.endProduction(node, context))
		    this.activationContext.incrementProductionCount();
		  
		} catch (TemplateNodeException e) {
		  throw e;
		} catch (Exception e) {
		  this.logger.error(e);
		  throw new TemplateNodeException("6_1_2_1_1_1_1","TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	  }

	/**
	 * A second paragraph in style Texte, with empty text and removeEmptyParagraph true like
	 * m6_1_2. It wraps the stereotype list built by m6_1_3_1.
	 */
	private void m6_1_3(MObject parent, int index, int indexTotal, IterationContext context) throws TemplateNodeException {
		try {
		  NodeInstance node = new NodeInstance();
		  
		  node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		  node.setContext(this.activationContext);
		  
		  
		  
		  node.setParameter("text", "");
		  node.setParameter("paragraphStyle", "Texte");
		  node.setParameter("characterStyle", "Policepardfaut");
		  node.setParameter("removeEmptyParagraph", true);

		  IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		  behavior.beginProduction(node, parent, index, indexTotal, context);
		  m6_1_3_1(parent, index, indexTotal, context);
		  if (behavior.endProduction(node, context))
		    this.activationContext.incrementProductionCount();
		  
		} catch (TemplateNodeException e) {
		  throw e;
		} catch (Exception e) {
		  this.logger.error(e);
		  throw new TemplateNodeException("6_1_3","TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	  }

	/**
	 * Navigates over Extension from the interface to Stereotype results and calls m6_1_3_1_1 for
	 * each. With two stereotypes, that call receives index 0 and 1 and indexTotal 2.
	 */
	private void m6_1_3_1(MObject parent, int index, int indexTotal, IterationContext context) throws TemplateNodeException {
		try {
		  NodeInstance node = new NodeInstance();
		  
		  node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		  node.setContext(this.activationContext);
		  node.setInputMetaclass(org.modelio.metamodel.uml.statik.Interface.class);
		  node.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Stereotype.class);
		  
		  
		  
		  node.setParameter("sort", false);
		  node.setParameter("outputStereotype", "None");
		  node.setParameter("relation", "Extension");
		  node.setParameter("sequenceMode", true);
		  node.setParameter("inputStereotype", "None");

		  INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		  List<MObject> ownedElementListObject = behavior.navigate(node, parent, index, indexTotal, context);
		  this.filterNodoc(ownedElementListObject);
		  for (int j = 0; j < ownedElementListObject.size(); ++j) {
		    context.addContext(new IterationContext(ownedElementListObject.get(j)));
		    this.m6_1_3_1_1(ownedElementListObject.get(j), j, ownedElementListObject.size(), context);
		    context.removeContext();
		
		  }
		} catch (TemplateNodeException e) {
		  throw e;
		} catch (Exception e) {
		  this.logger.error(e);
		  throw new TemplateNodeException("6_1_3_1","TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	  }

	/**
	 * A comma separated list labelled "Stéréotypes: " with "," as separator. Its single child is a
	 * character run, and one list node is created per stereotype, with that stereotype's position
	 * and the stereotype count.
	 */
	private void m6_1_3_1_1(MObject parent, int index, int indexTotal, IterationContext context) throws TemplateNodeException {
		try {
		  NodeInstance node = new NodeInstance();
		  
		  node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		  node.setContext(this.activationContext);
		  
		  
		  
		  node.setParameter("text", "");
		  node.setParameter("startSeparator", "Stéréotypes: ");
		  node.setParameter("characterStyle", "Policepardfaut");
		  node.setParameter("separator", ",");
		  node.setParameter("endSeparator", "");

		  IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		  behavior.beginProduction(node, parent, index, indexTotal, context);
		  m6_1_3_1_1_1(parent, index, indexTotal, context);
		  if (behavior.endProduction(node, context))
		    this.activationContext.incrementProductionCount();
		  
		} catch (TemplateNodeException e) {
		  throw e;
		} catch (Exception e) {
		  this.logger.error(e);
		  throw new TemplateNodeException("6_1_3_1_1","TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	  }

	/**
	 * A character run with the literal "$Name" and no character style. It has no children, so it
	 * closes as soon as it opens.
	 */
	private void m6_1_3_1_1_1(MObject parent, int index, int indexTotal, IterationContext context) throws TemplateNodeException {
		try {
		  NodeInstance node = new NodeInstance();
		  
		  node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
		  node.setContext(this.activationContext);
		  
		  
		  
		  node.setParameter("text", "$Name");
		  node.setParameter("characterStyle", "None");

		  IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		  behavior.beginProduction(node, parent, index, indexTotal, context);
		  if (behavior.endProduction(node, context))
		    this.activationContext.incrementProductionCount();
		  
		} catch (TemplateNodeException e) {
		  throw e;
		} catch (Exception e) {
		  this.logger.error(e);
		  throw new TemplateNodeException("6_1_3_1_1_1","TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	  }

	

	
	/**
	 * An empty paragraph in style Normal with no children, called between m19 and m20 in m6_1. It
	 * is the only paragraph in this file whose removeEmptyParagraph is false.
	 */
	private void m6_1_5(MObject parent, int index, int indexTotal, IterationContext context) throws TemplateNodeException {
		try {
		  NodeInstance node = new NodeInstance();
		  
		  node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		  node.setContext(this.activationContext);
		  
		  
		  
		  node.setParameter("text", "");
		  node.setParameter("paragraphStyle", "Normal");
		  node.setParameter("characterStyle", "None");
		  node.setParameter("removeEmptyParagraph", false);

		  IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		  behavior.beginProduction(node, parent, index, indexTotal, context);
		  if (behavior.endProduction(node, context))
		    this.activationContext.incrementProductionCount();
		  
		} catch (TemplateNodeException e) {
		  throw e;
		} catch (Exception e) {
		  this.logger.error(e);
		  throw new TemplateNodeException("6_1_5","TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	  }

	

	/**
	 * Navigates over Product from the interface to AbstractDiagram results. Unlike the other
	 * loops, it runs two children for each diagram.
	 */
	private void m6_1_7(MObject parent, int index, int indexTotal, IterationContext context) throws TemplateNodeException {
		try {
		  NodeInstance node = new NodeInstance();
		  
		  node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		  node.setContext(this.activationContext);
		  node.setInputMetaclass(org.modelio.metamodel.uml.statik.Interface.class);
		  node.setOutputMetaclass(org.modelio.metamodel.diagrams.AbstractDiagram.class);
		  
		  
		  
		  node.setParameter("sort", false);
		  node.setParameter("outputStereotype", "None");
		  node.setParameter("relation", "Product");
		  node.setParameter("sequenceMode", true);
		  node.setParameter("inputStereotype", "None");

		  INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		  List<MObject> ownedElementListObject = behavior.navigate(node, parent, index, indexTotal, context);
		  this.filterNodoc(ownedElementListObject);
		  for (int j = 0; j < ownedElementListObject.size(); ++j) {
		    context.addContext(new IterationContext(ownedElementListObject.get(j)));
		    // m6_1_7_1 and m6_1_7_2 receive the same diagram, index j and total, and both run
		    // while that diagram's IterationContext is on the stack. Swapping the two calls
		    // changes the order of their output for every diagram.
		    MObject diagram = ownedElementListObject.get(j);
		    this.m6_1_7_1(diagram, j, ownedElementListObject.size(), context);
		    this.m6_1_7_2(diagram, j, ownedElementListObject.size(), context);
		    context.removeContext();
		
		  }
		} catch (TemplateNodeException e) {
		  throw e;
		} catch (Exception e) {
		  this.logger.error(e);
		  throw new TemplateNodeException("6_1_7","TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	  }

}
