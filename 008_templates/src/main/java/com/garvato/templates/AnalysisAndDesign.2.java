/*
 * Builds part of a document-publishing template as a tree of private evalN methods. Each method
 * creates one template node (section, table, table cell, reference, character text or a model
 * navigation) and sets its parameters. It then either produces output around its children, or
 * navigates to model objects and evaluates its children once per result. Control passes from
 * parent to child through a CallerContext that carries the shared genCtx, the node's iteration
 * context, the current input object, its index and the result count. Production nodes call
 * beginProduction before their children and endProduction after, and a true result from
 * endProduction increments the production count on genCtx.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.core.api.node.ITemplateNode;
import com.modelio.module.documentpublisher.core.api.parameters.Parameters;
import com.modelio.module.documentpublisher.core.api.rt.ITemplate;
import com.modelio.module.documentpublisher.core.api.rt.TemplateNodeException;
import com.modelio.module.documentpublisher.core.api.rt.context.IActivationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.IterationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.TemplateParameter;
import com.modelio.module.documentpublisher.core.impl.NodeManager;
import com.modelio.module.documentpublisher.core.impl.context.CallerContext;
import com.modelio.module.documentpublisher.core.impl.context.IterationContextImpl;
import com.modelio.module.documentpublisher.core.impl.node.TemplateNode;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.INavigationBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Every evaluation method dereferences genCtx and logger, so both must be set before any evalN
 * method runs.
 */
public class AnalysisAndDesign implements ITemplate {
	
	/**
	 * Receives each unexpected exception just before it is wrapped in a TemplateNodeException. It
	 * is final, so it is fixed once the object is constructed.
	 */
	private final ILogService logger;
	
	/**
	 * Activation context shared by all node evaluations. It is handed to every behavior call and
	 * every new CallerContext, and it holds the production count.
	 */
	private IActivationContext genCtx;
	/**
	 * LinkedHashMap keeps template parameters in insertion order, keyed by name; none of the
	 * methods here read or write it.
	 */
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<String, TemplateParameter>();
	
	/**
	 * Produces a numbered, bookmarked section labelled Actors in style "Titre n+1", without a page
	 * break, and evaluates evalN14 inside it.
	 */
	private void evalN11(CallerContext _context_0) throws TemplateNodeException {
		try {
			// 1 - 1e6e3c4a-6c07-4a42-bfe6-4c85b07f3150 - Actors
			final ITemplateNode _node_0 = new TemplateNode("1e6e3c4a-6c07-4a42-bfe6-4c85b07f3150", "Actors", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "" );
			final Parameters _params_0 = _node_0.getParameters();
			_params_0.setStringValue("sectionStyle", "Titre n+1");
			_params_0.setStringValue("text", getI18nString("1e6e3c4a-6c07-4a42-bfe6-4c85b07f3150.text"));
			_params_0.setStringValue("missing_replacement", getI18nString("1e6e3c4a-6c07-4a42-bfe6-4c85b07f3150.missing_replacement"));
			_params_0.setBooleanValue("startOnNewPage", false);
			_params_0.setBooleanValue("ignore_missing", true);
			_params_0.setBooleanValue("numbering", true);
			_params_0.setStringValue("iconMode","NOICON");
			_params_0.setStringValue("iconModule", "");
			_params_0.setBooleanValue("bookmark", true);
			// The parent iteration context is cast to IterationContextImpl to reach
			// createSubContext. If the parent is another implementation, the ClassCastException is
			// caught below, logged and wrapped under this node's identifier.
			final IterationContext _nctx_0 = ((IterationContextImpl)_context_0.getParentCtx()).createSubContext(_context_0, _node_0);
			final IProductionBehavior _behavior_0 = (IProductionBehavior) _node_0.getType().getNodeBehavior(_node_0);
			// Production must begin before the children are evaluated so that their output lands
			// inside this section; endProduction closes it afterwards.
			_behavior_0.beginProduction(genCtx, _nctx_0);
			
			// The child receives this sub-context's own input, index and max index, so a section
			// does not change which model object is current.
			evalN14(new CallerContext(genCtx, _nctx_0, _nctx_0.getInput(), _nctx_0.getIndex(), _nctx_0.getMaxIndex()));

		    // Only a true result from endProduction counts this node as produced and increments
		    // the shared counter.
		    if (_behavior_0.endProduction(genCtx, _nctx_0)) {
		    	genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			// Rethrown unchanged so the identifier of the innermost failing node survives. Without
			// this clause, the generic catch below would wrap it again under this outer node's
			// identifier.
			throw e;
		} catch (Exception e) {
			logger.error( e);
			// Any other failure is reported with this node's identifier and the template name, and
			// the original exception is kept as the cause.
			throw new TemplateNodeException("1e6e3c4a-6c07-4a42-bfe6-4c85b07f3150", "AnalysisAndDesign", e);
		}
	}
	/**
	 * Adds no node of its own; it forwards the same caller context to evalN15.
	 */
	private void evalN14(CallerContext _context_0) throws TemplateNodeException {
		evalN15(_context_0);
	}
	
	/**
	 * Same structure as evalN11, but the section is labelled UseCases and evalN16 is evaluated
	 * inside it.
	 */
	private void evalN12(CallerContext _context_0) throws TemplateNodeException {
		try {
			// 1 - 0e95e297-7c4a-4065-ae7b-b9b781c20da2 - UseCases
			final ITemplateNode _node_0 = new TemplateNode("0e95e297-7c4a-4065-ae7b-b9b781c20da2", "UseCases", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "" );
			final Parameters _params_0 = _node_0.getParameters();
			_params_0.setStringValue("sectionStyle", "Titre n+1");
			_params_0.setStringValue("text", getI18nString("0e95e297-7c4a-4065-ae7b-b9b781c20da2.text"));
			_params_0.setStringValue("missing_replacement", getI18nString("0e95e297-7c4a-4065-ae7b-b9b781c20da2.missing_replacement"));
			_params_0.setBooleanValue("startOnNewPage", false);
			_params_0.setBooleanValue("ignore_missing", true);
			_params_0.setBooleanValue("numbering", true);
			_params_0.setStringValue("iconMode","NOICON");
			_params_0.setStringValue("iconModule", "");
			_params_0.setBooleanValue("bookmark", true);
			final IterationContext _nctx_0 = ((IterationContextImpl)_context_0.getParentCtx()).createSubContext(_context_0, _node_0);
			final IProductionBehavior _behavior_0 = (IProductionBehavior) _node_0.getType().getNodeBehavior(_node_0);
			_behavior_0.beginProduction(genCtx, _nctx_0);
			
			evalN16(new CallerContext(genCtx, _nctx_0, _nctx_0.getInput(), _nctx_0.getIndex(), _nctx_0.getMaxIndex()));

		    if (_behavior_0.endProduction(genCtx, _nctx_0)) {
		    	genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error( e);
			throw new TemplateNodeException("0e95e297-7c4a-4065-ae7b-b9b781c20da2", "AnalysisAndDesign", e);
		}
	}
	/**
	 * Forwards the caller context unchanged to evalN17.
	 */
	private void evalN16(CallerContext _context_0) throws TemplateNodeException {
		evalN17(_context_0);
	}
	
	/**
	 * Forwards the caller context unchanged to evalN18, with no node created at this level.
	 */
	private void evalN13(CallerContext _context_0) throws TemplateNodeException {
		evalN18(_context_0);
	}
	
	/**
	 * Produces the Index section in style "Titre n-1". Unlike the other sections here, it starts
	 * on a new page. Its content is the table built by evalN19.
	 */
	private void evalN3(CallerContext _context_0) throws TemplateNodeException {
		try {
			// 1 - cc60abeb-0909-4fa0-8b22-0f85b10d0af9 - Index
			final ITemplateNode _node_0 = new TemplateNode("cc60abeb-0909-4fa0-8b22-0f85b10d0af9", "Index", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "" );
			final Parameters _params_0 = _node_0.getParameters();
			_params_0.setStringValue("sectionStyle", "Titre n-1");
			_params_0.setStringValue("text", getI18nString("cc60abeb-0909-4fa0-8b22-0f85b10d0af9.text"));
			_params_0.setStringValue("missing_replacement", getI18nString("cc60abeb-0909-4fa0-8b22-0f85b10d0af9.missing_replacement"));
			_params_0.setBooleanValue("startOnNewPage", true);
			_params_0.setBooleanValue("ignore_missing", true);
			_params_0.setBooleanValue("numbering", true);
			_params_0.setStringValue("iconMode","NOICON");
			_params_0.setStringValue("iconModule", "");
			_params_0.setBooleanValue("bookmark", true);
			final IterationContext _nctx_0 = ((IterationContextImpl)_context_0.getParentCtx()).createSubContext(_context_0, _node_0);
			final IProductionBehavior _behavior_0 = (IProductionBehavior) _node_0.getType().getNodeBehavior(_node_0);
			_behavior_0.beginProduction(genCtx, _nctx_0);
			
			evalN19(new CallerContext(genCtx, _nctx_0, _nctx_0.getInput(), _nctx_0.getIndex(), _nctx_0.getMaxIndex()));

		    if (_behavior_0.endProduction(genCtx, _nctx_0)) {
		    	genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error( e);
			throw new TemplateNodeException("cc60abeb-0909-4fa0-8b22-0f85b10d0af9", "AnalysisAndDesign", e);
		}
	}
	/**
	 * Produces a horizontal two-line table without a header row, styled "TableauNormal". It fills
	 * one row for the current input and then one row per package found by evalN22.
	 */
	private void evalN19(CallerContext _context_0) throws TemplateNodeException {
		try {
			// 1 - 8885b8be-9996-4d5c-aebb-d3f02f8985be - <none>
			final ITemplateNode _node_0 = new TemplateNode("8885b8be-9996-4d5c-aebb-d3f02f8985be", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "" );
			final Parameters _params_0 = _node_0.getParameters();
			// Two lines matches the two header titles set below and the two cell kinds used in the
			// rows, with column indexes 0 and 1.
			_params_0.setIntegerValue("nbLines", 2);
			_params_0.setBooleanValue("horizontal", true);
			_params_0.setStringValue("caption", getI18nString("8885b8be-9996-4d5c-aebb-d3f02f8985be.caption"));
			_params_0.setBooleanValue("tableWithHeader", false);
			_params_0.setStringValue("headerAlignment","CENTER");
			_params_0.setStringValue("tableAlignment","BOTH");
			_params_0.setStringValue("tableStyle", "TableauNormal");
			// Only slots 0 and 1 get translated titles. The explicit empty strings fill the
			// remaining slots, 2 through 49, so all 50 header title parameters are set.
			_params_0.setStringValue("headerTitle0", getI18nString("8885b8be-9996-4d5c-aebb-d3f02f8985be.headerTitle0"));
			_params_0.setStringValue("headerTitle1", getI18nString("8885b8be-9996-4d5c-aebb-d3f02f8985be.headerTitle1"));
			_params_0.setStringValue("headerTitle2", "");
			_params_0.setStringValue("headerTitle3", "");
			_params_0.setStringValue("headerTitle4", "");
			_params_0.setStringValue("headerTitle5", "");
			_params_0.setStringValue("headerTitle6", "");
			_params_0.setStringValue("headerTitle7", "");
			_params_0.setStringValue("headerTitle8", "");
			_params_0.setStringValue("headerTitle9", "");
			_params_0.setStringValue("headerTitle10", "");
			_params_0.setStringValue("headerTitle11", "");
			_params_0.setStringValue("headerTitle12", "");
			_params_0.setStringValue("headerTitle13", "");
			_params_0.setStringValue("headerTitle14", "");
			_params_0.setStringValue("headerTitle15", "");
			_params_0.setStringValue("headerTitle16", "");
			_params_0.setStringValue("headerTitle17", "");
			_params_0.setStringValue("headerTitle18", "");
			_params_0.setStringValue("headerTitle19", "");
			_params_0.setStringValue("headerTitle20", "");
			_params_0.setStringValue("headerTitle21", "");
			_params_0.setStringValue("headerTitle22", "");
			_params_0.setStringValue("headerTitle23", "");
			_params_0.setStringValue("headerTitle24", "");
			_params_0.setStringValue("headerTitle25", "");
			_params_0.setStringValue("headerTitle26", "");
			_params_0.setStringValue("headerTitle27", "");
			_params_0.setStringValue("headerTitle28", "");
			_params_0.setStringValue("headerTitle29", "");
			_params_0.setStringValue("headerTitle30", "");
			_params_0.setStringValue("headerTitle31", "");
			_params_0.setStringValue("headerTitle32", "");
			_params_0.setStringValue("headerTitle33", "");
			_params_0.setStringValue("headerTitle34", "");
			_params_0.setStringValue("headerTitle35", "");
			_params_0.setStringValue("headerTitle36", "");
			_params_0.setStringValue("headerTitle37", "");
			_params_0.setStringValue("headerTitle38", "");
			_params_0.setStringValue("headerTitle39", "");
			_params_0.setStringValue("headerTitle40", "");
			_params_0.setStringValue("headerTitle41", "");
			_params_0.setStringValue("headerTitle42", "");
			_params_0.setStringValue("headerTitle43", "");
			_params_0.setStringValue("headerTitle44", "");
			_params_0.setStringValue("headerTitle45", "");
			_params_0.setStringValue("headerTitle46", "");
			_params_0.setStringValue("headerTitle47", "");
			_params_0.setStringValue("headerTitle48", "");
			_params_0.setStringValue("headerTitle49", "");
			final IterationContext _nctx_0 = ((IterationContextImpl)_context_0.getParentCtx()).createSubContext(_context_0, _node_0);
			final IProductionBehavior _behavior_0 = (IProductionBehavior) _node_0.getType().getNodeBehavior(_node_0);
			_behavior_0.beginProduction(genCtx, _nctx_0);
		 	// One caller context is shared by all three children, and their order decides row
		 	// order. evalN20 and evalN21 write the cells for the table's own input first, and
		 	// evalN22 then appends the cells for each package.
		 	final CallerContext _context_1 = new CallerContext(genCtx, _nctx_0, _nctx_0.getInput(), _nctx_0.getIndex(), _nctx_0.getMaxIndex());

			
			evalN20(_context_1);
			
			evalN21(_context_1);
			
			evalN22(_context_1);

		    if (_behavior_0.endProduction(genCtx, _nctx_0)) {
		    	genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error( e);
			throw new TemplateNodeException("8885b8be-9996-4d5c-aebb-d3f02f8985be", "AnalysisAndDesign", e);
		}
	}
	/**
	 * Produces the column-0 cell for the current input through evalN23.
	 */
	private void evalN20(CallerContext _context_0) throws TemplateNodeException {
		evalN23(_context_0);
	}
	/**
	 * Produces the column-1 cell for the current input through evalN24.
	 */
	private void evalN21(CallerContext _context_0) throws TemplateNodeException {
		evalN24(_context_0);
	}
	/**
	 * A navigation node rather than a production node. It finds packages starting from a Package
	 * input, unsorted and with no stereotype filters, and evaluates both cells for each one. No
	 * begin or end production runs here, so it never changes the production count itself.
	 */
	private void evalN22(CallerContext _context_0) throws TemplateNodeException {
		try {
			// 1 - 49930098-79ef-4fc0-a3bc-a4ed715ff2d9 - All packages
			final ITemplateNode _node_0 = new TemplateNode("49930098-79ef-4fc0-a3bc-a4ed715ff2d9", "All packages", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "" );
			final Parameters _params_0 = _node_0.getParameters();
			_params_0.setBooleanValue("sort", false);
			_params_0.setBooleanValue("sequenceMode", true);
			_params_0.setMetaclassValue("inputType",org.modelio.metamodel.uml.statik.Package.class);
			_params_0.setMetaclassValue("outputType",org.modelio.metamodel.uml.statik.Package.class);
			_params_0.setStringValue("inputStereotype",  "None");
			_params_0.setStringValue("outputStereotype",  "None");
			_params_0.setStringValue("parentFilterStereotype",  "None");
			_params_0.setMetaclassValue("parentFilterMetaclass",Element.class);
			final IterationContext _nctx_0 = ((IterationContextImpl)_context_0.getParentCtx()).createSubContext(_context_0, _node_0);
			final INavigationBehavior _navBehavior_0 = (INavigationBehavior) _node_0.getType().getNodeBehavior(_node_0);
			// navigate returns a raw List; each element is cast to MObject when it becomes a
			// child's input.
			final List  _navResults_0 = _navBehavior_0.navigate(genCtx, _nctx_0);
			// filterNoDoc receives the list in place before the loop. The loop reads size() on
			// every pass and also uses it as the max index, so any change to the list affects
			// both.
			filterNoDoc(_navResults_0);
			for (int _navIndex_0 = 0; _navIndex_0 <_navResults_0.size(); _navIndex_0++) {
				// For example, with three results: evalN23 and evalN24 run alternately six times,
				// with indexes 0,0,1,1,2,2 and max index 3. Each call gets its own fresh
				// CallerContext for the same object. An empty list adds no cells.
				evalN23(new CallerContext(genCtx, _nctx_0, (MObject)_navResults_0.get(_navIndex_0), _navIndex_0, _navResults_0.size()));
				evalN24(new CallerContext(genCtx, _nctx_0, (MObject)_navResults_0.get(_navIndex_0), _navIndex_0, _navResults_0.size()));
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error( e);
			throw new TemplateNodeException("49930098-79ef-4fc0-a3bc-a4ed715ff2d9", "AnalysisAndDesign", e);
		}
	}
	/**
	 * Produces a left-aligned, bookmarked table cell in column 0 with paragraph style "Normal" and
	 * insertion enabled. Inside it, evalN25 writes a reference.
	 */
	private void evalN23(CallerContext _context_0) throws TemplateNodeException {
		try {
			// 1 - 8d617c4f-37b1-4b38-a3a0-9fa714bf6f5b - <none>
			final ITemplateNode _node_0 = new TemplateNode("8d617c4f-37b1-4b38-a3a0-9fa714bf6f5b", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "" );
			final Parameters _params_0 = _node_0.getParameters();
			_params_0.setStringValue("alignment","LEFT");
			_params_0.setStringValue("characterStyle", "None");
			_params_0.setStringValue("paragraphStyle", "Normal");
			_params_0.setStringValue("text", getI18nString("8d617c4f-37b1-4b38-a3a0-9fa714bf6f5b.text"));
			_params_0.setBooleanValue("insertionEnabled", true);
			_params_0.setIntegerValue("columnIndex", 0);
			_params_0.setBooleanValue("bookmark", true);
			final IterationContext _nctx_0 = ((IterationContextImpl)_context_0.getParentCtx()).createSubContext(_context_0, _node_0);
			final IProductionBehavior _behavior_0 = (IProductionBehavior) _node_0.getType().getNodeBehavior(_node_0);
			_behavior_0.beginProduction(genCtx, _nctx_0);
			
			// The reference inherits the cell's input, so it is built for the same model object
			// the cell represents.
			evalN25(new CallerContext(genCtx, _nctx_0, _nctx_0.getInput(), _nctx_0.getIndex(), _nctx_0.getMaxIndex()));

		    if (_behavior_0.endProduction(genCtx, _nctx_0)) {
		    	genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error( e);
			throw new TemplateNodeException("8d617c4f-37b1-4b38-a3a0-9fa714bf6f5b", "AnalysisAndDesign", e);
		}
	}
	/**
	 * Produces a reference node whose text comes from resources and whose target is the fixed
	 * identifier in the reference parameter. No child is evaluated between begin and end.
	 */
	private void evalN25(CallerContext _context_0) throws TemplateNodeException {
		try {
			// 1 - 130e7970-b623-4915-b14f-d83ed2873b44 - <none>
			final ITemplateNode _node_0 = new TemplateNode("130e7970-b623-4915-b14f-d83ed2873b44", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "" );
			final Parameters _params_0 = _node_0.getParameters();
			_params_0.setStringValue("text", getI18nString("130e7970-b623-4915-b14f-d83ed2873b44.text"));
			_params_0.setStringValue("reference", "9e276402-cad6-4a9c-a3b1-bb26ee2e0262");
			final IterationContext _nctx_0 = ((IterationContextImpl)_context_0.getParentCtx()).createSubContext(_context_0, _node_0);
			final IProductionBehavior _behavior_0 = (IProductionBehavior) _node_0.getType().getNodeBehavior(_node_0);
			_behavior_0.beginProduction(genCtx, _nctx_0);
		 	final CallerContext _context_1 = new CallerContext(genCtx, _nctx_0, _nctx_0.getInput(), _nctx_0.getIndex(), _nctx_0.getMaxIndex());

		    if (_behavior_0.endProduction(genCtx, _nctx_0)) {
		    	genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error( e);
			throw new TemplateNodeException("130e7970-b623-4915-b14f-d83ed2873b44", "AnalysisAndDesign", e);
		}
	}
	/**
	 * Produces the column-1 cell with the same style settings as the column-0 cell. Its content
	 * comes from the summary-note navigation in evalN26.
	 */
	private void evalN24(CallerContext _context_0) throws TemplateNodeException {
		try {
			// 1 - 79424252-9be0-4b61-a5ea-452104e98dc7 - <none>
			final ITemplateNode _node_0 = new TemplateNode("79424252-9be0-4b61-a5ea-452104e98dc7", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "" );
			final Parameters _params_0 = _node_0.getParameters();
			_params_0.setStringValue("alignment","LEFT");
			_params_0.setStringValue("characterStyle", "None");
			_params_0.setStringValue("paragraphStyle", "Normal");
			_params_0.setStringValue("text", getI18nString("79424252-9be0-4b61-a5ea-452104e98dc7.text"));
			_params_0.setBooleanValue("insertionEnabled", true);
			_params_0.setIntegerValue("columnIndex", 1);
			_params_0.setBooleanValue("bookmark", true);
			final IterationContext _nctx_0 = ((IterationContextImpl)_context_0.getParentCtx()).createSubContext(_context_0, _node_0);
			final IProductionBehavior _behavior_0 = (IProductionBehavior) _node_0.getType().getNodeBehavior(_node_0);
			_behavior_0.beginProduction(genCtx, _nctx_0);
			
			// The note lookup starts from the cell's current input, which is either the table's
			// own input or one package from evalN22.
			evalN26(new CallerContext(genCtx, _nctx_0, _nctx_0.getInput(), _nctx_0.getIndex(), _nctx_0.getMaxIndex()));

		    if (_behavior_0.endProduction(genCtx, _nctx_0)) {
		    	genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error( e);
			throw new TemplateNodeException("79424252-9be0-4b61-a5ea-452104e98dc7", "AnalysisAndDesign", e);
		}
	}
	/**
	 * Navigates from the current ModelElement to its Note objects named "summary", unsorted, and
	 * evaluates evalN27 once for each note found. If there are no such notes, nothing is written
	 * inside the column-1 cell.
	 */
	private void evalN26(CallerContext _context_0) throws TemplateNodeException {
		try {
			// 1 - 670f6c45-cd34-4d00-9f80-a32ac6382ec2 - "summary" note
			final ITemplateNode _node_0 = new TemplateNode("670f6c45-cd34-4d00-9f80-a32ac6382ec2", "\"summary\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "" );
			final Parameters _params_0 = _node_0.getParameters();
			_params_0.setBooleanValue("sort", false);
			_params_0.setBooleanValue("sequenceMode", true);
			_params_0.setMetaclassValue("inputType",ModelElement.class);
			_params_0.setMetaclassValue("outputType",Note.class);
			_params_0.setStringValue("noteName",  "summary");
			final IterationContext _nctx_0 = ((IterationContextImpl)_context_0.getParentCtx()).createSubContext(_context_0, _node_0);
			final INavigationBehavior _navBehavior_0 = (INavigationBehavior) _node_0.getType().getNodeBehavior(_node_0);
			final List  _navResults_0 = _navBehavior_0.navigate(genCtx, _nctx_0);
			// The note list passes through filterNoDoc before iteration, in the same way as the
			// package list.
			filterNoDoc(_navResults_0);
			for (int _navIndex_0 = 0; _navIndex_0 <_navResults_0.size(); _navIndex_0++) {
				// Each note becomes the input of its own context, together with its position and
				// the total number of notes.
				final CallerContext _context_1 = new CallerContext(genCtx, _nctx_0, (MObject)_navResults_0.get(_navIndex_0), _navIndex_0, _navResults_0.size());
				evalN27(_context_1);		
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error( e);
			throw new TemplateNodeException("670f6c45-cd34-4d00-9f80-a32ac6382ec2", "AnalysisAndDesign", e);
		}
	}
	/**
	 * Produces character text with no character style for the current note, using the resource
	 * text keyed by this node's identifier. Nothing is evaluated between begin and end.
	 */
	private void evalN27(CallerContext _context_0) throws TemplateNodeException {
		try {
			// 1 - f90d7773-a48e-458f-8e5d-37d3ece31743 - "summary" note content
			final ITemplateNode _node_0 = new TemplateNode("f90d7773-a48e-458f-8e5d-37d3ece31743", "\"summary\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "" );
			final Parameters _params_0 = _node_0.getParameters();
			_params_0.setStringValue("characterStyle", "None");
			_params_0.setStringValue("text", getI18nString("f90d7773-a48e-458f-8e5d-37d3ece31743.text"));
			final IterationContext _nctx_0 = ((IterationContextImpl)_context_0.getParentCtx()).createSubContext(_context_0, _node_0);
			final IProductionBehavior _behavior_0 = (IProductionBehavior) _node_0.getType().getNodeBehavior(_node_0);
			_behavior_0.beginProduction(genCtx, _nctx_0);
		 	final CallerContext _context_1 = new CallerContext(genCtx, _nctx_0, _nctx_0.getInput(), _nctx_0.getIndex(), _nctx_0.getMaxIndex());

		    if (_behavior_0.endProduction(genCtx, _nctx_0)) {
		    	genCtx.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error( e);
			throw new TemplateNodeException("f90d7773-a48e-458f-8e5d-37d3ece31743", "AnalysisAndDesign", e);
		}
	}
	
	/**
	 * Forwards the caller context unchanged to evalN28.
	 */
	private void evalN4(CallerContext _context_0) throws TemplateNodeException {
		evalN28(_context_0);
	}
	

	
}
