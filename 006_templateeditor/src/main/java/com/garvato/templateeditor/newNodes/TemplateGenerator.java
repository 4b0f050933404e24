/*
 * Generates the Java source of a template class from a tree of editor nodes and prints it to a
 * PrintWriter. generateCode drives everything in a fixed order: it collects referenced node ids,
 * writes the package, imports and class opening, then the constructor and accessors, then the
 * activate method, then one private method per node, and finally the closing brace. In the
 * generated code, names are built from a node's complete id: n<id> is its runtime NodeInstance,
 * m<id> its method, l<id> a navigated element list, i<id> the loop index and e<id> the current
 * element. The field currentNavigationId carries the id of the parent whose loop variables a child
 * call must reference.
 */
package com.garvato.templateeditor.newNodes;

import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationParameterDefinition;
import com.garvato.templateeditor.newNodes.model.INodeBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.model.ParameterTypes;
import com.garvato.templateeditor.newNodes.other.RootNode.RootParameterDefinition;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;

import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class TemplateGenerator {
	public static String PACKAGE_DEFINITION = "com.garvato.templates";

	/**
	 * Id of the parent node whose loop variables (e, i, l prefixes) the call being written refers
	 * to; it is set just before each call is printed and read back through getCurrentNavigationId.
	 */
	private String currentNavigationId;
	/**
	 * Name of the generated class; it also appears in the generated log messages, the generated
	 * getTemplateName, and every generated TemplateNodeException.
	 */
	private String templateName;
	/**
	 * Complete ids of nodes referenced by any node's "reference" parameter; generateBookmark
	 * checks membership by a linear search, and entries stay for the life of this generator.
	 */
	private Vector<String> bookmarkedNodes = new Vector<String> ();

	/**
	 * Pre-order walk over the whole tree, including the top node, adding every non-empty
	 * reference; it must run before generateChildren so generateProductionCode sees the full set.
	 */
	private void fillBookmarkedNodes (NodeInstance root) {
		String referencedNode = getReference (root);
		if (referencedNode != null) {
			bookmarkedNodes.add (referencedNode);
		}
		for (NodeInstance child : root.getNewChildren ()) {
			fillBookmarkedNodes (child);			
		}
	}

	private String getReference (NodeInstance root) {
		// An unset reference reads as "": no reference.
		String reference = root.getStringParameter ("reference");
		return reference.isEmpty () ? null : reference;
	}
	
	/**
	 * Only production nodes consult this, so a referenced production node gets setBookmark(true)
	 * on its runtime instance, and any other kind of node is never bookmarked here.
	 */
	private void generateBookmark (NodeInstance node, PrintWriter out) {
		if (bookmarkedNodes.contains (node.getCompleteId ())) {
			out.println ("n" + node.getCompleteId () + ".setBookmark(true);");
		}
	}
	
	/**
	 * Depth-first pre-order: each child gets its method written before its own descendants, so
	 * every node below the top one is visited; the top node gets no method of its own here.
	 */
	private void generateChildren (NodeInstance node, PrintWriter out) {
		for (NodeInstance child : node.getNewChildren ()) {
			generateMethod (child, out);
			generateChildren (child, out);
		}
	}
	
	/**
	 * Writes one call line to a child's method from inside the parent's generated body, with
	 * arguments chosen by the parent's kind; a Navigation parent passes its loop variables, so the
	 * call must be written inside the loop generateNavigationCode opens.
	 */
	private void generateChildrenCall (NodeInstance node, NodeInstance child, PrintWriter out) {
		if (child.getBehaviorKind () == INodeBehavior.BehaviorKind.Other) {
			// root
			if (child.isRoot ()) {
				// A deletable root child gets "//" without a line break, turning the call line
				// printed by the switch below into a comment.
				if (child.isDeletable ()) {
					out.print ("//");
				}
			}
			else {
				// A non-root Other node with a reference is replaced by a direct call to the
				// referenced node's method, and no call to its own method is written (it has
				// none). A node without a reference calls nothing.
				String referencedNode = getReference (child);
				if (referencedNode != null) {
					// The arguments mirror the switch below: e<id>, i<id> and l<id>.size() exist
					// only inside a navigation loop, while elt, index and maxIndex are the
					// generated method's own parameters.
					switch (node.getBehaviorKind ()) {
					case Navigation:
						currentNavigationId = node.getCompleteId ();
						out.println ("m" + referencedNode + "(e" + getCurrentNavigationId () + ", i" + getCurrentNavigationId () + ", l" + getCurrentNavigationId () + ".size(), iterationContext);");
						break;
					default:
						out.println ("m" + referencedNode + "(elt, index, maxIndex, iterationContext);");
						break;
					}
				}
				return;
			}
		}
		
		// Example: a Navigation parent with id 12 and child 13 yields m13(e12, i12, l12.size(),
		// iterationContext).
		switch (node.getBehaviorKind ()) {
		case Production:
			out.println ("m" + child.getCompleteId () + "(elt, index, maxIndex, iterationContext);");
			break;
		case Navigation:
			currentNavigationId = node.getCompleteId ();
			out.println ("m" + child.getCompleteId () + "(e" + getCurrentNavigationId () + ", i" + getCurrentNavigationId () + ", l" + getCurrentNavigationId () + ".size(), iterationContext);");
			break;
		// An Other parent is the top node or a root node; its children get the caller's own
		// element, index and maxIndex unchanged.
		case Other:
			currentNavigationId = node.getCompleteId ();
			out.println ("m" + child.getCompleteId () + "(elt, index, maxIndex, iterationContext);");
			break;
		default:
			break;
		}		
	}
	
	/**
	 * Generates code for a template
	 * @param root
	 * @param name
	 * @param out
	 */
	public void generateCode (NodeInstance root, String name, PrintWriter out) {
		// templateName must be set before generateHeader, which prints it as the class name.
		this.templateName = name;
		fillBookmarkedNodes (root);
		generateHeader (root, out);
		generateStart (root, out);
		// allows to call other methods
		generateRootMethod (root, out);
		generateChildren (root, out);
		generateEnd (root, out);
	}
	
	/**
	 * Closes the class body opened by generateHeader; every method in between is written inside
	 * it.
	 */
	private void generateEnd (NodeInstance node, PrintWriter out) {
		out.println ("}");
	}

	
	/**
	 * Generates header for the template files
	 * @param root
	 * @param out
	 */
	private void generateHeader (NodeInstance root, PrintWriter out) {
		// The fixed wildcard imports let generated code name metaclasses by simple name, as the
		// METACLASS parameter case and the I-prefixed metaclass names rely on.
		out.println ("package " + PACKAGE_DEFINITION + ";");
		out.println ();
		out.println ("import java.util.AbstractList;");
		out.println ("import java.util.ArrayList;");
		out.println ("import java.util.Calendar;");
		out.println ("import org.apache.log4j.Logger;");
		out.println ("import com.garvato.modelio.api.*;");
		out.println ("import com.garvato.modelio.api.model.analyst.*;");
		out.println ("import com.garvato.modelio.api.model.bpmn.*;");
		out.println ("import com.garvato.modelio.api.model.diagrams.*;");
		out.println ("import com.garvato.modelio.api.model.extension.*;");
		out.println ("import com.garvato.modelio.api.model.uml.behavior.activity.*;");
		out.println ("import com.garvato.modelio.api.model.uml.behavior.communication.*;");
		out.println ("import com.garvato.modelio.api.model.uml.behavior.interaction.*;");		
		out.println ("import com.garvato.modelio.api.model.uml.behavior.state.*;");
		out.println ("import com.garvato.modelio.api.model.uml.behavior.common.*;");
		out.println ("import com.garvato.modelio.api.model.uml.information.*;");
		out.println ("import com.garvato.modelio.api.model.uml.statik.*;");
		out.println ("import com.garvato.modelio.api.model.uml.usecase.*;");
		out.println ("import com.garvato.modelio.api.model.uml.infrastructure.*;");

		out.println ("import com.garvato.documentpublisher.api.exceptions.FormatNotImplementedException;");
		out.println ("import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;");
		out.println ("import com.garvato.documentpublisher.api.template.ITemplate;");
		out.println ("import com.garvato.documentpublisher.api.template.Revision;");
		out.println ("import com.garvato.documentpublisher.api.template.TemplateParameter;");
		out.println ("import com.garvato.documentpublisher.engine.generation.ActivationContext;");
		out.println ("import com.garvato.documentpublisher.engine.generation.IterationContext;");

		out.println ("import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;");

		out.println ("import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;");
		
		out.println ("import com.garvato.templateeditor.newNodes.NodeManager;");
		out.println ("import com.garvato.templateeditor.newNodes.model.*;");

		// The set removes duplicate node types; a HashSet gives no fixed order, so import and
		// registration lines may come out in a different order between runs.
		Set<String> importSet = new HashSet<String> ();
		generateTypeImports (root, importSet);
		for (String theImport : importSet) {
			out.println ("import " + theImport + ";");
		}
		
		out.println ();
		out.println ("public class " + templateName + " implements ITemplate {");
		out.println ();
		// Generated loadAllNodes instantiates every collected node type with a no-argument
		// constructor and registers one NodeInstance per type with the NodeManager singleton.
		out.println ("private void loadAllNodes() {");
		out.println ("  NodeManager nodeManager = NodeManager.getInstance ();");
		out.println ("AbstractList<INodeType> controls = new ArrayList<INodeType> ();");
		
		for (String theImport : importSet) {
			out.println ("controls.add (new " + theImport + " ());");
		}
		
		out.println ("for (INodeType nodeType : controls) {");
		out.println ("    NodeInstance instance = new NodeInstance (nodeType);");
		out.println ("    nodeManager.registerNode (instance);");
		out.println ("}");
		out.println ("}");
		out.println ();
				
		// Generated filterNodoc iterates over a copy so it can remove elements stereotyped "nodoc"
		// from the original list without disturbing the loop.
		out.println ("protected void filterNodoc(AbstractList<IElement> list) {");
		out.println ("   for (IElement e : new ArrayList<IElement>(list)) {");
		out.println ("        if (e instanceof IModelElement && ((IModelElement) e).isStereotyped(\"nodoc\")) {");
		out.println ("            list.remove(e);");
		out.println ("        }");
		out.println ("    }");
		out.println ("}");
		out.println ();
	}
	
    /**
     * Records the fully qualified class name of every node's type, top node included, by recursing
     * through all children.
     */
    private void generateTypeImports (NodeInstance node, Set<String> importSet) {
    	Class<?> typeClass = node.getNodeType ().getClass ();
    	importSet.add (typeClass.getName ());
		for (NodeInstance child : node.getNewChildren ()) {
			generateTypeImports (child, importSet);
		}
    }
	/**
	 * Generates the method for a node
	 * @param node
	 * @param out
	 */
	private void generateMethod (NodeInstance node, PrintWriter out) {
		// Other nodes that are not roots get no method; callers write a call to the referenced
		// node instead. A deletable root with no children is also skipped.
		if (node.getBehaviorKind () == INodeBehavior.BehaviorKind.Other) {
			// not root
			if (! node.isRoot ()) {
				return;
			}

			/* root, deletable and without children */
			if (node.isDeletable ()) {
				if (node.getNewChildren ().length == 0) {
					return;
				}
			}
		}

		out.print ("\n/* " + node.getNodeType ().getClass ().getSimpleName () + " - " + node.getCompleteId ());
		if (node.getName () != null && !node.getName ().equals ("")) {
			out.print (" - " + node.getName ());
		}
		out.println (" */");
		out.print ("private void m" + node.getCompleteId () + "(IElement elt, int index, int maxIndex, IterationContext iterationContext) throws TemplateNodeException {\n");
		out.println ("try {");
		
		// Tracks whether anything went into the generated try block; it decides how that block is
		// closed below.
		boolean produced = false;
		
		// generate node definition
		switch (node.getBehaviorKind ()) {
		case Production:
			generateProductionCode (node, out);
			produced = true;
			break;
		case Navigation:
			generateNavigationCode (node, out);
			produced = true;
			break;
		case Other:
			// not root
			if (! node.isRoot ()) {
				String referencedNode = getReference (node);
				if (referencedNode != null) {
					out.println ("m" + referencedNode + "(elt, index, maxIndex, iterationContext);");
					produced = true;
				}
			}
			else {

				/* generate child method calls */
				for (NodeInstance child : node.getNewChildren ()) {
					generateChildrenCall (node, child, out);
					produced = true;
				}			
			}
			break;
		default:
			break;
		}
		
		// Generated error handling rethrows TemplateNodeException as-is and wraps any other
		// exception with this node's id and the template name.
		if (produced) {
			out.println ("} catch (TemplateNodeException e) {");
			out.println ("throw e;");
			out.println ("} catch (Exception e) {");
			out.println ("logger.debug(e);");
			out.println ("throw new TemplateNodeException(\"" + node.getCompleteId () + "\", \"" + templateName + "\", e.getLocalizedMessage());");
			out.println ("}");
		}
		else {
			// A Java try needs a catch or finally clause, so an empty body is closed with an empty
			// finally to keep the output compilable.
			out.println ("} finally {}");
		}
		out.println ("} /* END " + node.getCompleteId () + "*/\n");
	}
	
	/**
	 * Generates code for a navigation node
	 * @param node
	 * @param out
	 */
	private void generateNavigationCode (NodeInstance node, PrintWriter out) {
		// generate node and its parameters
		out.println ("NodeInstance n" + node.getCompleteId () + " = new NodeInstance();");
		// The node type is recorded by fully qualified class name, and the generated code resolves
		// it at run time rather than importing it.
		out.println ("n" + node.getCompleteId () + ".setNodeTypeClass (\"" + node.getNodeType ().getClass ().getName () + "\");");
		out.println ("n" + node.getCompleteId () + ".setContext (activationContext);");
		// The metaclass interface name is formed by prefixing "I" to the names returned by the
		// node, and it resolves through the wildcard imports from the header.
		out.println ("n" + node.getCompleteId () + ".setInputMetaclass(I" + node.getInputMetaclassName () + ".class);");
		out.println ("n" + node.getCompleteId () + ".setOutputMetaclass(I" + node.getOutputMetaclassName () + ".class);");
		generateNodeParameters (node, out);
		out.println ("INavigationBehavior nb = ((INavigationBehavior)n" + node.getCompleteId () + ".getNodeType ().getNodeBehavior ());");
		out.println ("AbstractList <IElement> l" + node.getCompleteId () + " = nb.navigate(n" + node.getCompleteId () + ", elt, index, maxIndex, iterationContext);");
		// filterNodoc runs before any iteration, so removed elements never reach a child and
		// l<id>.size() counts only the kept ones.
		out.println ("filterNodoc(l" + node.getCompleteId () + ");");

		// handle navigation on sequence
		if (DefaultNavigationParameterDefinition.isSequenceMode (node)) {
			// Sequence mode writes one loop that calls every child per element; for elements a, b
			// and children X, Y the order is X(a), Y(a), X(b), Y(b). An iteration context is
			// pushed before the calls and popped after them.
			out.println ("for (int i" + node.getCompleteId () + " = 0; i" + node.getCompleteId () + " < l" + node.getCompleteId () + ".size(); i" + node.getCompleteId () + "++) {");
			out.println ("iterationContext.addContext(new IterationContext(l" + node.getCompleteId () + ".get(i" + node.getCompleteId () + ")));");

			out.println ("IElement e" + node.getCompleteId () + " = l" + node.getCompleteId () + ".get(i" + node.getCompleteId () + ");");
			
			// generate child method calls
			for (NodeInstance child : node.getNewChildren ()) {
				generateChildrenCall (node, child, out);
			}
			out.println ("iterationContext.removeContext();");
			out.println ("}");
		}
		
		// handle navigation on list
		else {
			// List mode writes one loop per child, so each child runs over the whole list before
			// the next: X(a), X(b), Y(a), Y(b). Each loop's variables live in their own block, so
			// reusing i<id> and e<id> does not clash.
			for (NodeInstance child : node.getNewChildren ()) {
				out.println ("for (int i" + node.getCompleteId () + " = 0; i" + node.getCompleteId () + " < l" + node.getCompleteId () + ".size(); i" + node.getCompleteId () + "++) {");
				out.println ("iterationContext.addContext(new IterationContext(l" + node.getCompleteId () + ".get(i" + node.getCompleteId () + ")));");
				out.println ("IElement e" + node.getCompleteId () + " = l" + node.getCompleteId () + ".get(i" + node.getCompleteId () + ");");

				generateChildrenCall (node, child, out);
				out.println ("iterationContext.removeContext();");
				out.println ("}");
			}
		}
	}
	
	/**
	 * Generates parameters for a node
	 * @param n
	 * @param out
	 */
	private void generateNodeParameters (NodeInstance n, PrintWriter out) {
		INodeType type = n.getNodeType ();
		// Keys come from the node type's parameter list; a key whose type is null is skipped, and
		// each case emits a setParameter call on n<id>.
		Iterator <String> iterator = type.getParameterList ();
		while (iterator.hasNext ()) {
			String key = iterator.next ();
			ParameterTypes parameterType = type.getParameterType (key);
			if (parameterType != null) {
				switch (parameterType) {
				// Object values go through the type's own encoder and then escape; a null encoding
				// writes no setter, only a console message.
				case OBJECT:
					Object value = n.getObjectParameter (key);
					String encodedValue = type.encodeParameter (key, value);
					if (encodedValue != null) {
						encodedValue = escape (encodedValue);
						out.println ("n" + n.getCompleteId () + ".setParameter (\"" + key + "\", \"" + encodedValue + "\");");
					}
					else {
						System.out.println ("Error in encoded value for key=\"" + key + "\"");
					}
					break;
				// Example: the value He said "hi" is written as setParameter ("key", "He said
				// \"hi\"").
				case STRING:
					String stringValue = n.getStringParameter (key);
					stringValue = escape (stringValue);
					out.println ("n" + n.getCompleteId () + ".setParameter (\"" + key + "\", \"" + stringValue + "\");");
					break;
				// Integer and boolean values are written as bare literals, such as setParameter
				// ("count", 3).
				case INTEGER:
					int intValue = n.getIntegerParameter (key);
					out.println ("n" + n.getCompleteId () + ".setParameter (\"" + key + "\", " + Integer.toString (intValue) + ");");			
					break;
				case BOOLEAN:
					boolean boolValue = n.getBooleanParameter (key);
					out.println ("n" + n.getCompleteId () + ".setParameter (\"" + key + "\", " + Boolean.toString (boolValue) + ");");
					break;
				case METACLASS:
					@SuppressWarnings ("unchecked")
					Class <? extends IElement> metaclassValue = n.getElementParameter (key);		
					// Only the simple class name is written, such as IClass.class, so it must
					// resolve through the header's wildcard imports or the collected type imports.
					out.println ("n" + n.getCompleteId () + ".setParameter (\"" + key + "\", " + metaclassValue.getSimpleName () + ".class);");
					break;
				default:
					break;
				}
			}
		}
	}
	/**
	 * Generates code for a production node
	 * @param node
	 * @param out
	 */
	private void generateProductionCode (NodeInstance node, PrintWriter out) {
		// generate node and its parameters
		out.println ("NodeInstance n" + node.getCompleteId () + " = new NodeInstance();");
		// A production node is built like a navigation node but sets a bookmark flag and gives no
		// input or output metaclass.
		out.println ("n" + node.getCompleteId () + ".setNodeTypeClass (\"" + node.getNodeType ().getClass ().getName () + "\");");
		out.println ("n" + node.getCompleteId () + ".setContext (activationContext);");
		// The bookmark line is written before the parameter setters, just after the context is
		// set.
		generateBookmark (node, out);
		
		generateNodeParameters (node, out);
		// Child calls are written between beginProduction and endProduction, so the output of
		// child nodes is produced inside this node's production.
		out.println ("IProductionBehavior pb = ((IProductionBehavior)n" + node.getCompleteId () + ".getNodeType ().getNodeBehavior ());");
		out.println ("pb.beginProduction(n" + node.getCompleteId () + ", elt, index, maxIndex, iterationContext);");
		
		// generate child method calls
		for (NodeInstance child : node.getNewChildren ()) {
			generateChildrenCall (node, child, out);
		}
		
		// endProduction's boolean decides whether the shared activation context counts one more
		// production.
		out.println ("if (pb.endProduction(n" + node.getCompleteId () + ", iterationContext)) {");
		out.println ("   this.activationContext.incrementProductionCount();");
		out.println ("}");
	}
	
    /**
     * Generates root main activation method
     * @param node
     * @param out
     */
    private void generateRootMethod (NodeInstance node, PrintWriter out) {
		// Each child of the top node that is a root and not deletable gets its own public activate
		// method, with that child's id naming the input list parameter.
		for (NodeInstance child : node.getNewChildren ()) {
			if (child.isRoot () && ! child.isDeletable ()) {
		    	// The input list is named l<id> with the root child's id, and the loop written
		    	// below reads its elements by index from it.
		    	out.print ("public boolean activate(String baseFile, String targetFile, AbstractList<IModelElement>");
		    	out.print ("l" + child.getCompleteId ());
		    	out.println (", GenerationMode mode, Target target, int titleLevel, AbstractList<DocumentContent> docContent, AbstractList<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {");
				out.println ("logger.info(\"" + templateName + " activated at \" + Calendar.getInstance().getTime());");
				out.println ();
				out.println ("try {");
				
				out.println ("activationContext.setTargetFormat(target);");
				out.println ("activationContext.setMode(mode);");
				out.println ("activationContext.setDocumentContent(docContent);");
				out.println ("activationContext.setRevisions(revisions);");
				
				// generate node and its parameters
				out.println ("NodeInstance n" + child.getCompleteId () + " = new NodeInstance();");
				// The root node's type is always recorded as RootType, whatever the child's actual
				// type class is.
				out.println ("n" + child.getCompleteId () + ".setNodeTypeClass (\"" + RootType.class.getName () + "\");");
				out.println ("n" + child.getCompleteId () + ".setContext (activationContext);");
				generateNodeParameters (child, out);
				// targetFile and baseFile are set on the root instance after its editor
				// parameters, from activate's arguments.
				out.println ("n" + child.getCompleteId () + ".setParameter(\"targetFile\", targetFile);");
				out.println ("n" + child.getCompleteId () + ".setParameter(\"baseFile\", baseFile);");
				out.println ("int maxIndex = l" + child.getCompleteId () + ".size();");
				out.println ("RootBehavior rb = ((RootBehavior)n" + child.getCompleteId () + ".getNodeType ().getNodeBehavior ());");
				
				// iterate over the input elements, beginning production for each
				out.println ("for (int index = 0; index < maxIndex; index++) {");
				// initialize iteration context
				out.println ("IterationContext iterationContext = new IterationContext(l" + child.getCompleteId () + ".get(index));");
				out.println ("IElement elt = l" + child.getCompleteId () + ".get(index);");
				out.println ("iterationContext.setParameter(\"titleLevel\", titleLevel);");
				out.println ("rb.beginProduction(n" + child.getCompleteId () + ", elt" + ", index, maxIndex, iterationContext);");
				// Inside the loop, calls are written for every child of the top node, not just
				// this root child; each gets the current elt, index and maxIndex, and deletable
				// roots are written commented out.
				currentNavigationId = node.getCompleteId ();
				for (NodeInstance child2 : node.getNewChildren ()) {
					generateChildrenCall (node, child2, out);
				}
				out.println ("}");
				
				// end production after iterating
					out.println ("if (rb.endProduction(n" + child.getCompleteId () + ", null)) {");
				// The root's endProduction runs once after all input elements, with a null
				// iteration context since the per-element contexts are out of scope.
				out.println ("   this.activationContext.incrementProductionCount();");
				out.println ("}");
				
				// Errors in activate are wrapped with the fixed node id "1" rather than a computed
				// one.
				out.println ("} catch (TemplateNodeException e) {");
				out.println ("throw e;");
				out.println ("} catch (Exception e) {");
				out.println ("logger.debug(e);");
				out.println ("throw new TemplateNodeException(\"1\", \"" + templateName + "\", e.getLocalizedMessage());");
				out.println ("}");

				out.println ("logger.info(\"" + templateName + " completed at\" + Calendar.getInstance().getTime());");
				out.println ("return true;");
				out.println ("}\n");
			}
		}
    }

    /**
     * Generates start of the file with declarations
     * @param node
     * @param out
     */
    private void generateStart (NodeInstance node, PrintWriter out) {
    	// The generated constructor calls loadAllNodes before anything else, so node types are
    	// registered before any activate call.
    	out.println ("private ActivationContext activationContext;");
    	out.println ("private Logger logger;");
    	out.println ();
    	out.println ("public " + templateName + "() {");
    	out.println ("loadAllNodes();");
    	out.println ("logger = DocumentPublisherLogger.getInstance();");
    	out.println ("    activationContext = new ActivationContext();");
    	out.println ();
    	
    	// set parameters
		for (NodeInstance child : node.getNewChildren ()) {
			INodeType type = child.getNodeType ();
			// Template parameters, the constructor's closing brace and the accessor methods are
			// written once for each RootType child; each parameter's name, description and default
			// value are escaped into a string literal.
			if (type instanceof RootType) {
				List<TemplateParameter> parameters = RootParameterDefinition.getParameters (child);
				for (TemplateParameter parameter : parameters) {
		 			out.println ("  activationContext.addParameter(new TemplateParameter(" + "\"" + escape (parameter.getName ()) + "\", \"" + escape (parameter.getDescription ())  + "\", \"" + escape (parameter.getDefaultValue ())  + "\"));");
				}
				out.println ("}");
				out.println ();
				// add template parameter getter
				out.println ("public TemplateParameter getParameter(String name) {");
				out.println ("    return activationContext.getParameter(name);");
				out.println ("}");
				out.println ();
				out.println ("public AbstractList<TemplateParameter> getParameters() {");
				out.println ("    return activationContext.getParameters();");
				out.println ("}");
				out.println ();
				out.println ("public String getTemplateDescription() {");
				out.println ("String description = \"\";");

				// get template description
				try {				
					String description = RootParameterDefinition.getDescription (child);
					// The description is split on line breaks and each escaped piece is appended
					// with no separator, so the generated string holds all lines joined end to
					// end.
					String[] lines = description.split ("\n");
					for (String line : lines) {
						line = escape (line);
						out.println ("description += \"" + line + "\";");
					}
				}
				catch (Exception e) {
					// If reading or escaping the description throws, a default description naming
					// the template is assigned instead.
					out.println ("description = \"Template " + templateName + " description\";");
				}

				// return description
				out.println ("    return description;");
				out.println ("}");
				out.println ();
				out.println ("public String getTemplateName() {");
				out.println ("    return \"" + templateName + "\";");
				out.println ("}");
				out.println ();
			}
		}
	}

	/**
	 * @return the currentNavigationId
	 */
	private String getCurrentNavigationId () {
		return currentNavigationId;
	}
	
	/**
	 * Escapes backslashes, control characters and quotes for use inside a Java string literal
	 * @param str
	 */
	private String escape (String str) {
		// Backslashes are doubled first; done later, the backslash of an already converted tab
		// (\t) would be doubled again to \\t.
		str = str.replace ("\\", "\\\\");
		str = str.replace ("\n", "\\n");
		str = str.replace ("\r", "\\r");
		str = str.replace ("\f", "\\f");
		str = str.replace ("\t", "\\t");
		str = str.replace ("\b", "\\b");
		// Quotes are escaped last; each replacement adds only backslashes and letters, and
		// backslashes were already handled, so nothing is escaped twice.
		str = str.replace ("\"", "\\\"");
		return str;
	}	
}
