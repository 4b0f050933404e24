/*
 * Renders one table cell for each owned association end of a classifier, using the document
 * publisher node API to describe that end as a run of text. m8_1_10_1 navigates from the
 * classifier to its owned ends and, for each one, calls m8_1_10_1_1. That method opens a
 * left-aligned cell in column 0 and fills it in a fixed order: association name, "->", end name, "
 * : ", multiplicity, a space, the qualifiers as a parenthesised comma list, and finally the target
 * classifier, which is handed to m12. Each navigation result goes through filterNodoc, and its
 * elements are then visited one at a time, with an IterationContext for the element pushed onto
 * the caller's context and popped afterwards. Each method rethrows TemplateNodeException
 * unchanged, and logs and wraps any other exception with its own node id.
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
import org.modelio.metamodel.uml.statik.Association;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each method builds a fresh NodeInstance on every call, so no node configuration carries over
 * between elements; the two fields below are the state shared by all methods.
 */
public class TemplateAnalyseEtConception implements ITemplate {
	/**
	 * Passed to every NodeInstance through setContext, and bumped with incrementProductionCount
	 * each time a production node's endProduction returns true; it is the single counter shared by
	 * all the nodes built here.
	 */
	private final ActivationContext activationContext;
	/**
	 * Receives any failure that is not already a TemplateNodeException, just before it is wrapped
	 * and rethrown.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Navigation step from a Classifier to its AssociationEnd objects over the OwnedEnd relation.
	 * _object is the classifier, and the index and size arguments give its position among its own
	 * siblings; they are passed unchanged to navigate.
	 */
	private void m8_1_10_1(final MObject _object, final int _currentIndex, final int _currentSize, final IterationContext _iterationContext)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			// The node type is selected by a fully qualified name string rather than a class
			// reference, so the compiler cannot check it.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);
			// The input and output metaclasses state the expected types on both sides of the
			// OwnedEnd relation set below; the children called in the loop expect to receive
			// association ends.
			nodeInstance.setInputMetaclass(Classifier.class);
			nodeInstance.setOutputMetaclass(AssociationEnd.class);

			nodeInstance.setParameter("sort", false); //$NON-NLS-1$
			nodeInstance.setParameter("outputStereotype", "None"); //$NON-NLS-1$
			nodeInstance.setParameter("relation", "OwnedEnd"); //$NON-NLS-1$
			nodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			nodeInstance.setParameter("inputStereotype", "None"); //$NON-NLS-1$

			// The cast to INavigationBehavior holds because the node type above is a navigation
			// type. A production type here would raise ClassCastException, which the generic catch
			// below turns into a TemplateNodeException.
			final List<? extends MObject> output = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, _object, _currentIndex, _currentSize,
					_iterationContext);
			
			// filterNodoc receives the navigation result before the loop reads it. The loop calls
			// output.size() afresh on every pass, so any change this call makes to the list
			// decides both which elements are visited and the size passed to the children.
			this.filterNodoc(output);
			
			// Index i and output.size() become the children's _currentIndex and _currentSize; for
			// three ends the calls receive (0,3), (1,3) and (2,3). An empty list produces no cell
			// at all.
			for (int i = 0; i < output.size(); i++) {
				final IterationContext iterationContext = new IterationContext(output.get(i));
				// The context for the current end is pushed before its children run and popped
				// after them, so the stack has the same depth at the start of each pass. Any new
				// child call must sit between the push and the pop.
				_iterationContext.addContext(iterationContext);
				final MObject _object_ = output.get(i);
				// The cell for this end is produced first; m8_1_10_1_2 then runs with the same
				// element, index and size.
				this.m8_1_10_1_1(_object_, i, output.size(), _iterationContext);
				this.m8_1_10_1_2(_object_, i, output.size(), _iterationContext);
				_iterationContext.removeContext();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Produces one table cell for a single association end. The cell's content is whatever the
	 * eight child calls produce between beginProduction and endProduction.
	 */
	private void m8_1_10_1_1(final MObject _object, final int _currentIndex, final int _currentSize, final IterationContext _iterationContext) throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			nodeInstance.setParameter("insertionEnabled", true); //$NON-NLS-1$
			nodeInstance.setParameter("alignment", "LEFT"); //$NON-NLS-1$
			// The cell's own text parameter is empty; its content comes from the child calls made
			// between begin and end.
			nodeInstance.setParameter("text", ""); //$NON-NLS-1$
			nodeInstance.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$
			nodeInstance.setParameter("characterStyle", "None"); //$NON-NLS-1$
			// Every end's cell is placed in column 0 with LEFT alignment.
			nodeInstance.setParameter("columnIndex", 0); //$NON-NLS-1$

			final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// beginProduction must come before the child calls and endProduction after them. The
			// children receive the same _object, index and size as the cell, so all eight parts
			// describe this one end.
			nodeBehavior.beginProduction(nodeInstance, _object, _currentIndex, _currentSize, _iterationContext);
			// The order of these eight calls is the order of the text in the cell. For an
			// association named A whose end is named b, the first four parts give A, then ->, then
			// b, then " : ".
			this.m8_1_10_1_1_1(_object, _currentIndex, _currentSize, _iterationContext);
			this.m8_1_10_1_1_2(_object, _currentIndex, _currentSize, _iterationContext);
			this.m8_1_10_1_1_3(_object, _currentIndex, _currentSize, _iterationContext);
			this.m8_1_10_1_1_4(_object, _currentIndex, _currentSize, _iterationContext);
			this.m8_1_10_1_1_5(_object, _currentIndex, _currentSize, _iterationContext);
			this.m8_1_10_1_1_6(_object, _currentIndex, _currentSize, _iterationContext);
			this.m8_1_10_1_1_7(_object, _currentIndex, _currentSize, _iterationContext);
			this.m8_1_10_1_1_8(_object, _currentIndex, _currentSize, _iterationContext);
			// The production count rises only when endProduction returns true, so once at most per
			// cell, separately from whatever the children add for their own parts.
			if (nodeBehavior.endProduction(nodeInstance, _iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Hops from the end to its Association over the Association relation and writes that
	 * association's name. If navigation returns an empty list, no name is written and the cell
	 * goes straight on to "->".
	 */
	private void m8_1_10_1_1_1(final MObject _object, final int _currentIndex, final int _currentSize, final IterationContext _iterationContext)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(AssociationEnd.class);
			nodeInstance.setOutputMetaclass(Association.class);

			nodeInstance.setParameter("sort", false); //$NON-NLS-1$
			nodeInstance.setParameter("outputStereotype", "None"); //$NON-NLS-1$
			nodeInstance.setParameter("relation", "Association"); //$NON-NLS-1$
			nodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			nodeInstance.setParameter("inputStereotype", "None"); //$NON-NLS-1$

			final List<? extends MObject> output = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, _object, _currentIndex, _currentSize,
					_iterationContext);

			this.filterNodoc(output);
			
			// Each association is pushed as the context element while its name is produced; the
			// index and size passed down count associations, not ends.
			for (int i = 0; i < output.size(); i++) {
				final IterationContext iterationContext = new IterationContext(output.get(i));
				_iterationContext.addContext(iterationContext);
				// The child receives the Association, not the end, as its _object.
				this.m8_1_10_1_1_1_1(output.get(i), i, output.size(), _iterationContext);
				_iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Writes the $Name text for the object it is given, here an Association, with no character
	 * style.
	 */
	private void m8_1_10_1_1_1_1(final MObject _object, final int _currentIndex, final int _currentSize, final IterationContext _iterationContext)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			nodeInstance.setParameter("text", "$Name"); //$NON-NLS-1$
			nodeInstance.setParameter("characterStyle", "None"); //$NON-NLS-1$

			final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// This follows the same begin/end pairing as every production node here, with nothing
			// nested between the two calls.
			nodeBehavior.beginProduction(nodeInstance, _object, _currentIndex, _currentSize, _iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, _iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Writes the literal separator "->" between the association name and the end name; _object is
	 * the end, even though the text has no token.
	 */
	private void m8_1_10_1_1_2(final MObject _object, final int _currentIndex, final int _currentSize, final IterationContext _iterationContext) throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			// This is a fixed string with no $ token, so its output does not depend on _object.
			nodeInstance.setParameter("text", "->"); //$NON-NLS-1$
			nodeInstance.setParameter("characterStyle", "None"); //$NON-NLS-1$

			final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, _object, _currentIndex, _currentSize, _iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, _iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Writes $Name for the end itself, because _object here is the same AssociationEnd the cell
	 * received, not the association.
	 */
	private void m8_1_10_1_1_3(final MObject _object, final int _currentIndex, final int _currentSize, final IterationContext _iterationContext)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			nodeInstance.setParameter("text", "$Name"); //$NON-NLS-1$
			nodeInstance.setParameter("characterStyle", "None"); //$NON-NLS-1$

			final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, _object, _currentIndex, _currentSize, _iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, _iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Writes " : ", including its surrounding spaces, to separate the end name from the
	 * multiplicity.
	 */
	private void m8_1_10_1_1_4(final MObject _object, final int _currentIndex, final int _currentSize, final IterationContext _iterationContext)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			nodeInstance.setParameter("text", " : "); //$NON-NLS-1$
			nodeInstance.setParameter("characterStyle", "None"); //$NON-NLS-1$

			final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, _object, _currentIndex, _currentSize, _iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, _iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_1_4", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Writes the end's multiplicity as a bracketed range built from the $MultiplicityMin and
	 * $MultiplicityMax tokens. If those tokens yield 0 and *, the text reads [0..*].
	 */
	private void m8_1_10_1_1_5(final MObject _object, final int _currentIndex, final int _currentSize, final IterationContext _iterationContext) throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]"); //$NON-NLS-1$
			nodeInstance.setParameter("characterStyle", "None"); //$NON-NLS-1$

			final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, _object, _currentIndex, _currentSize, _iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, _iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_1_5", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Writes a single space that separates the multiplicity from the qualifier list and the target
	 * that follow.
	 */
	private void m8_1_10_1_1_6(final MObject _object, final int _currentIndex, final int _currentSize, final IterationContext _iterationContext) throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			nodeInstance.setParameter("text", " "); //$NON-NLS-1$
			nodeInstance.setParameter("characterStyle", "None"); //$NON-NLS-1$

			final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, _object, _currentIndex, _currentSize, _iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, _iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_1_6", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Navigates from the end to its qualifier Attributes over the Qualifier relation and renders
	 * each one as a comma list entry; an end whose qualifier list comes back empty gets no
	 * entries.
	 */
	private void m8_1_10_1_1_7(final MObject _object, final int _currentIndex, final int _currentSize, final IterationContext _iterationContext)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(AssociationEnd.class);
			nodeInstance.setOutputMetaclass(Attribute.class);

			nodeInstance.setParameter("sort", false); //$NON-NLS-1$
			nodeInstance.setParameter("outputStereotype", "None"); //$NON-NLS-1$
			nodeInstance.setParameter("relation", "Qualifier"); //$NON-NLS-1$
			nodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			nodeInstance.setParameter("inputStereotype", "None"); //$NON-NLS-1$

			final List<? extends MObject> output = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, _object, _currentIndex, _currentSize,
					_iterationContext);

			this.filterNodoc(output);
			
			// Each qualifier gets its own pass with its own context push and pop. Index i and the
			// list size go to the list node, so two qualifiers give (0,2) and then (1,2).
			for (int i = 0; i < output.size(); i++) {
				final IterationContext iterationContext = new IterationContext(output.get(i));
				_iterationContext.addContext(iterationContext);
				this.m8_1_10_1_1_7_1(output.get(i), i, output.size(), _iterationContext);
				_iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_1_7", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Builds one comma separated list entry for a single qualifier, with "(" as the start
	 * separator, "," as the separator and ")" as the end separator.
	 */
	private void m8_1_10_1_1_7_1(final MObject _object, final int _currentIndex, final int _currentSize, final IterationContext _iterationContext)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			// The entry's own text is empty; its content comes from the five child calls between
			// begin and end.
			nodeInstance.setParameter("text", ""); //$NON-NLS-1$
			nodeInstance.setParameter("startSeparator", "("); //$NON-NLS-1$
			nodeInstance.setParameter("characterStyle", "None"); //$NON-NLS-1$
			nodeInstance.setParameter("separator", ","); //$NON-NLS-1$
			nodeInstance.setParameter("endSeparator", ")"); //$NON-NLS-1$

			final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// beginProduction receives the qualifier's position and the list size from the loop in
			// m8_1_10_1_1_7, so changing that loop's arguments changes what the list node is told.
			nodeBehavior.beginProduction(nodeInstance, _object, _currentIndex, _currentSize, _iterationContext);
			
			// The children write, in order, the qualifier's name, " : ", its multiplicity, a space
			// and then its type's name.
			this.m8_1_10_1_1_7_1_1(_object, _currentIndex, _currentSize, _iterationContext);
			this.m8_1_10_1_1_7_1_2(_object, _currentIndex, _currentSize, _iterationContext);
			this.m8_1_10_1_1_7_1_3(_object, _currentIndex, _currentSize, _iterationContext);
			this.m8_1_10_1_1_7_1_4(_object, _currentIndex, _currentSize, _iterationContext);
			this.m8_1_10_1_1_7_1_5(_object, _currentIndex, _currentSize, _iterationContext);
			
			// The count rises once for the whole entry if endProduction returns true, after all
			// five parts are done.
			if (nodeBehavior.endProduction(nodeInstance, _iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_1_7_1", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Writes the qualifier's $Name, because _object here is the Attribute.
	 */
	private void m8_1_10_1_1_7_1_1(final MObject _object, final int _currentIndex, final int _currentSize, final IterationContext _iterationContext) throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			nodeInstance.setParameter("text", "$Name"); //$NON-NLS-1$
			nodeInstance.setParameter("characterStyle", "None"); //$NON-NLS-1$

			final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, _object, _currentIndex, _currentSize, _iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, _iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_1_7_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Writes " : " between the qualifier name and its multiplicity, the same separator used after
	 * the end name.
	 */
	private void m8_1_10_1_1_7_1_2(final MObject _object, final int _currentIndex, final int _currentSize, final IterationContext _iterationContext)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			nodeInstance.setParameter("text", " : "); //$NON-NLS-1$
			nodeInstance.setParameter("characterStyle", "None"); //$NON-NLS-1$

			final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, _object, _currentIndex, _currentSize, _iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, _iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_1_7_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Writes the qualifier's multiplicity in the same [$MultiplicityMin..$MultiplicityMax] form
	 * used for the end.
	 */
	private void m8_1_10_1_1_7_1_3(final MObject _object, final int _currentIndex, final int _currentSize, final IterationContext _iterationContext)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]"); //$NON-NLS-1$
			nodeInstance.setParameter("characterStyle", "None"); //$NON-NLS-1$

			final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, _object, _currentIndex, _currentSize, _iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, _iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_1_7_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Writes a single space before the qualifier's type name.
	 */
	private void m8_1_10_1_1_7_1_4(final MObject _object, final int _currentIndex, final int _currentSize, final IterationContext _iterationContext) throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			nodeInstance.setParameter("text", " "); //$NON-NLS-1$
			nodeInstance.setParameter("characterStyle", "None"); //$NON-NLS-1$

			final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, _object, _currentIndex, _currentSize, _iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, _iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_1_7_1_4", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Navigates from the qualifier Attribute to its type, a GeneralClass, over the Type relation,
	 * and writes each type's name. A qualifier whose type list comes back empty gets no name after
	 * the space.
	 */
	private void m8_1_10_1_1_7_1_5(final MObject _object, final int _currentIndex, final int _currentSize, final IterationContext _iterationContext)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(Attribute.class);
			nodeInstance.setOutputMetaclass(GeneralClass.class);

			nodeInstance.setParameter("sort", false); //$NON-NLS-1$
			nodeInstance.setParameter("outputStereotype", "None"); //$NON-NLS-1$
			nodeInstance.setParameter("relation", "Type"); //$NON-NLS-1$
			nodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			nodeInstance.setParameter("inputStereotype", "None"); //$NON-NLS-1$

			final List<? extends MObject> output = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, _object, _currentIndex, _currentSize,
					_iterationContext);

			this.filterNodoc(output);
			
			// The index and size here count the types of this one qualifier, not the qualifiers.
			for (int i = 0; i < output.size(); i++) {
				final IterationContext iterationContext = new IterationContext(output.get(i));
				_iterationContext.addContext(iterationContext);
				this.m8_1_10_1_1_7_1_5_1(output.get(i), i, output.size(), _iterationContext);
				_iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_1_7_1_5", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Writes $Name for the GeneralClass reached through Type; this is the last part of one
	 * qualifier entry.
	 */
	private void m8_1_10_1_1_7_1_5_1(final MObject _object, final int _currentIndex, final int _currentSize, final IterationContext _iterationContext)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);

			nodeInstance.setParameter("text", "$Name"); //$NON-NLS-1$
			nodeInstance.setParameter("characterStyle", "None"); //$NON-NLS-1$
			final IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(nodeInstance, _object, _currentIndex, _currentSize, _iterationContext);
			if (nodeBehavior.endProduction(nodeInstance, _iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_1_7_1_5_1", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Navigates from the end to its target Classifier over the Target relation and hands each one,
	 * with its own pushed context, to m12.
	 */
	private void m8_1_10_1_1_8(final MObject _object, final int _currentIndex, final int _currentSize, final IterationContext _iterationContext) throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType"); //$NON-NLS-1$
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(AssociationEnd.class);
			// The output metaclass is Classifier, the same type m8_1_10_1 takes as input.
			nodeInstance.setOutputMetaclass(Classifier.class);

			nodeInstance.setParameter("sort", false); //$NON-NLS-1$
			nodeInstance.setParameter("outputStereotype", "None"); //$NON-NLS-1$
			nodeInstance.setParameter("relation", "Target"); //$NON-NLS-1$
			nodeInstance.setParameter("sequenceMode", true); //$NON-NLS-1$
			nodeInstance.setParameter("inputStereotype", "None"); //$NON-NLS-1$

			final List<? extends MObject> output = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, _object, _currentIndex, _currentSize,
					_iterationContext);

			this.filterNodoc(output);
			
			// Each target is pushed as the context before m12 runs and popped after; the index and
			// size count the targets of this one end.
			for (int i = 0; i < output.size(); i++) {
				final IterationContext iterationContext = new IterationContext(output.get(i));
				_iterationContext.addContext(iterationContext);
				// m12 receives the target classifier as _object. It runs last among the cell's
				// children, after the space and the qualifier list, and before the cell's
				// endProduction.
				this.m12(output.get(i), i, output.size(), _iterationContext);
				_iterationContext.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_1_8", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

}
