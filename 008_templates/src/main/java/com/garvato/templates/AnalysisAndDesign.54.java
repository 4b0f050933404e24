/*
 * Builds part of a Modelio Document Publisher template as a fixed tree of nodes, with one private
 * evalN method per node, each taking its parent's CallerContext. Navigation methods configure a
 * node, ask its INavigationBehavior for a list of model elements, pass that list through
 * filterNoDoc, and call their child methods once per element with its index and the list size.
 * Production methods open output with beginProduction, run their children, then close with
 * endProduction, bumping the shared activation context's production count when that returns true.
 * The main path goes from operations found from the input element, to their owned behaviors, to
 * one numbered section per filtered activity holding its description notes, a CR paragraph and the
 * diagrams the activity produces. Any other Exception is logged and rethrown as a
 * TemplateNodeException carrying the failing node's identifier.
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
import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.behavior.activityModel.Activity;
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template implementation whose eval methods all share the logger and activation context below,
 * and all report failures under the template name AnalysisAndDesign.
 */
public class AnalysisAndDesign implements ITemplate {
  /**
   * Receives every non-template exception just before it is wrapped and rethrown.
   */
  private final ILogService logger;
  /**
   * Activation context passed to every navigate, beginProduction and endProduction call and
   * holding the production count; it must be set before any eval method runs.
   */
  private IActivationContext genCtx;
  /**
   * Insertion-ordered map of template parameters keyed by name.
   */
  private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();



  /**
   * Lists the notes named "description" on the current ModelElement and writes one paragraph per
   * note through evalN702; with no such note the loop body never runs and nothing is written.
   */
  private void evalN701(CallerContext parentContext) throws TemplateNodeException {
    try {
  
      // The first argument is this node's identifier; the same string is reused in the wrapped
      // exception below, and production nodes also use it as the prefix of their i18n keys.
      ITemplateNode node = new TemplateNode("26658f45-a644-4a97-9e8b-e3a07906362f", "\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
      Parameters p = node.getParameters();
      // sort is false on every navigation node here, so children are visited in the order navigate
      // returns the elements.
      p.setBooleanValue("sort",false);
      p.setBooleanValue("sequenceMode",true);
      p.setMetaclassValue("inputType",ModelElement.class);
      p.setMetaclassValue("outputType",Note.class);
      p.setStringValue("noteName","description");
      // The new iteration context is created on the caller's parent iteration context and records
      // both the caller and this node; a parent that is not an IterationContextImpl fails the cast
      // and ends up in the generic catch.
      IterationContext ctx = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node);
      List nextList = ((INavigationBehavior)node.getType().getNodeBehavior(node)).navigate(genCtx, ctx);
      // The size is read after filterNoDoc, so the index and count handed to each child describe
      // the list as it stands after that call.
      filterNoDoc(nextList);
      int count = nextList.size();
      for (int i=0; i<count; i++) {
        // Example: three notes give three caller contexts with indices 0, 1, 2 and count 3; each
        // element is cast to MObject, so any other element type raises ClassCastException into the
        // generic handler.
        CallerContext callerContext = new CallerContext(genCtx, ctx, (MObject) nextList.get(i),i,count);
  evalN702(callerContext);

      }


    } catch (TemplateNodeException e) {
	  // Already-wrapped errors pass through unchanged, so the identifier of the innermost failing
	  // node is kept instead of being replaced by each enclosing node's.
	  throw e; 
    } catch (Exception e) {
      // Any other Exception is logged here and then wrapped with this node's identifier and the
      // template name, so it leaves the method as a TemplateNodeException.
      logger.error(e);
      throw new TemplateNodeException("26658f45-a644-4a97-9e8b-e3a07906362f", "AnalysisAndDesign", e);
    }
  }

  /**
   * Writes one Normal-style paragraph per note received, with no character style and no bookmark.
   */
  private void evalN702(CallerContext parentContext) throws TemplateNodeException {
    try {
  
      ITemplateNode node = new TemplateNode("67e13032-6b44-46d8-8056-3c2c32bb5d2c", "\"description\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
      Parameters p = node.getParameters();
      p.setStringValue("characterStyle","None");
      p.setStringValue("paragraphStyle","Normal");
      // The text key is this node's identifier followed by ".text", so each paragraph node has its
      // own localized text.
      p.setStringValue("text",getI18nString("67e13032-6b44-46d8-8056-3c2c32bb5d2c.text"));
      p.setBooleanValue("ignore_missing",false);
      p.setBooleanValue("bookmark",false);
      p.setStringValue("missing_replacement",getI18nString(""));
      IterationContext ctx = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node);
      // beginProduction and endProduction bracket this node's output and are called in that order
      // on the same generation and iteration contexts.
      IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
      behavior.beginProduction(genCtx, ctx);
      CallerContext callerContext = new CallerContext(genCtx,ctx,ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());


      // The shared production count grows only when endProduction returns true.
      if (behavior.endProduction(genCtx, ctx)) {
        genCtx.incrementProductionCount();
      }


    } catch (TemplateNodeException e) {
	  throw e; 
    } catch (Exception e) {
      logger.error(e);
      throw new TemplateNodeException("67e13032-6b44-46d8-8056-3c2c32bb5d2c", "AnalysisAndDesign", e);
    }
  }

  /**
   * Adds no node or context of its own: it passes the same caller context straight to evalN703,
   * and wraps failures under its own identifier rather than evalN703's.
   */
  private void evalN31(CallerContext parentContext) throws TemplateNodeException {
    try {
evalN703(parentContext);
    } catch (TemplateNodeException e) {
	  throw e; 
    } catch (Exception e) {
      logger.error(e);
      throw new TemplateNodeException("36d2da8d-e2b6-48d9-a9ae-4802a7dfc115", "AnalysisAndDesign", e);
    }
  }

  /**
   * Uses the smart finder to collect Operation elements starting from the current Element, with
   * every stereotype parameter set to None and the parent filter set to Element, then hands each
   * operation to evalN704.
   */
  private void evalN703(CallerContext parentContext) throws TemplateNodeException {
    try {
  
      ITemplateNode node = new TemplateNode("faa93568-b304-4a91-9cfa-de7a5bf96dc4", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
      Parameters p = node.getParameters();
      p.setBooleanValue("sort",false);
      p.setBooleanValue("sequenceMode",true);
      p.setMetaclassValue("inputType",Element.class);
      p.setMetaclassValue("outputType",Operation.class);
      p.setStringValue("inputStereotype","None");
      p.setStringValue("outputStereotype","None");
      p.setStringValue("parentFilterStereotype","None");
      p.setMetaclassValue("parentFilterMetaclass",Element.class);
      IterationContext ctx = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node);
      // navigate returns a raw List, which is why each element is cast to MObject in the loop.
      List nextList = ((INavigationBehavior)node.getType().getNodeBehavior(node)).navigate(genCtx, ctx);
      filterNoDoc(nextList);
      int count = nextList.size();
      for (int i=0; i<count; i++) {
        CallerContext callerContext = new CallerContext(genCtx, ctx, (MObject) nextList.get(i),i,count);
  evalN704(callerContext);

      }


    } catch (TemplateNodeException e) {
	  throw e; 
    } catch (Exception e) {
      logger.error(e);
      throw new TemplateNodeException("faa93568-b304-4a91-9cfa-de7a5bf96dc4", "AnalysisAndDesign", e);
    }
  }

  /**
   * Follows the OwnedBehavior relation from an operation to its Behavior elements and, for each
   * behavior, runs evalN705 through evalN708.
   */
  private void evalN704(CallerContext parentContext) throws TemplateNodeException {
    try {
  
      ITemplateNode node = new TemplateNode("705b2e3e-feed-40d6-8596-c0b7b7866ee2", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
      Parameters p = node.getParameters();
      p.setBooleanValue("sort",false);
      p.setBooleanValue("sequenceMode",true);
      p.setMetaclassValue("inputType",Operation.class);
      p.setMetaclassValue("outputType",Behavior.class);
      p.setStringValue("inputStereotype","None");
      p.setStringValue("relation","OwnedBehavior");
      p.setStringValue("outputStereotype","None");
      IterationContext ctx = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node);
      List nextList = ((INavigationBehavior)node.getType().getNodeBehavior(node)).navigate(genCtx, ctx);
      filterNoDoc(nextList);
      int count = nextList.size();
      // Children run in a fixed order per behavior: all four finish for behavior 0 before behavior
      // 1 starts, so two behaviors make eight calls, each seeing index i and count 2.
      for (int i=0; i<count; i++) {
        // each child node gets its own caller context
  evalN705(new CallerContext(genCtx, ctx, (MObject) nextList.get(i),i,count));
evalN706(new CallerContext(genCtx, ctx, (MObject) nextList.get(i),i,count));
evalN707(new CallerContext(genCtx, ctx, (MObject) nextList.get(i),i,count));
evalN708(new CallerContext(genCtx, ctx, (MObject) nextList.get(i),i,count));

      }


    } catch (TemplateNodeException e) {
	  throw e; 
    } catch (Exception e) {
      logger.error(e);
      throw new TemplateNodeException("705b2e3e-feed-40d6-8596-c0b7b7866ee2", "AnalysisAndDesign", e);
    }
  }

  /**
   * Filter node set to Activity as both input and output type, with an empty name filter, None
   * stereotypes and an Element parent filter; whatever it returns goes element by element to
   * evalN709.
   */
  private void evalN705(CallerContext parentContext) throws TemplateNodeException {
    try {
  
      ITemplateNode node = new TemplateNode("9788a857-ca0d-4ca8-a0ce-1a78700401b9", "Activity", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");
      Parameters p = node.getParameters();
      p.setBooleanValue("sort",false);
      p.setBooleanValue("sequenceMode",true);
      p.setMetaclassValue("inputType",Activity.class);
      p.setMetaclassValue("outputType",Activity.class);
      p.setStringValue("inputStereotype","None");
      p.setStringValue("nameFilter","");
      p.setMetaclassValue("parentFilterMetaclass",Element.class);
      p.setStringValue("parentFilterStereotype","None");
      p.setStringValue("parentNamePattern","");
      IterationContext ctx = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node);
      List nextList = ((INavigationBehavior)node.getType().getNodeBehavior(node)).navigate(genCtx, ctx);
      filterNoDoc(nextList);
      int count = nextList.size();
      for (int i=0; i<count; i++) {
        CallerContext callerContext = new CallerContext(genCtx, ctx, (MObject) nextList.get(i),i,count);
  evalN709(callerContext);

      }


    } catch (TemplateNodeException e) {
	  throw e; 
    } catch (Exception e) {
      logger.error(e);
      throw new TemplateNodeException("9788a857-ca0d-4ca8-a0ce-1a78700401b9", "AnalysisAndDesign", e);
    }
  }

  /**
   * Opens one numbered, bookmarked section per activity in the style "Titre n+1", not starting on
   * a new page, with ignore_missing true and no icon.
   */
  private void evalN709(CallerContext parentContext) throws TemplateNodeException {
    try {
  
      ITemplateNode node = new TemplateNode("44f49ece-7dde-4a7d-a430-203388a1be4c", "Activity Name", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
      Parameters p = node.getParameters();
      p.setStringValue("sectionStyle","Titre n+1");
      // The section title and its missing replacement both come from i18n keys prefixed with this
      // node's identifier.
      p.setStringValue("text",getI18nString("44f49ece-7dde-4a7d-a430-203388a1be4c.text"));
      p.setStringValue("missing_replacement",getI18nString("44f49ece-7dde-4a7d-a430-203388a1be4c.missing_replacement"));
      p.setBooleanValue("startOnNewPage",false);
      p.setBooleanValue("ignore_missing",true);
      p.setBooleanValue("numbering",true);
      p.setStringValue("iconMode","NOICON");
      p.setStringValue("iconModule","");
      p.setBooleanValue("bookmark",true);
      IterationContext ctx = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node);
      IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
      behavior.beginProduction(genCtx, ctx);
      // Unlike in the paragraph leaves, this caller context is used: it passes the section's
      // input, index and max index on to all three children.
      CallerContext callerContext = new CallerContext(genCtx,ctx,ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());
  // evalN710, evalN711 and evalN712 run between beginProduction and endProduction, so their output
  // is produced while the section is open, in the order description notes, CR paragraph, diagrams.
  evalN710(callerContext);
evalN711(callerContext);
evalN712(callerContext);


      if (behavior.endProduction(genCtx, ctx)) {
        genCtx.incrementProductionCount();
      }


    } catch (TemplateNodeException e) {
	  throw e; 
    } catch (Exception e) {
      logger.error(e);
      throw new TemplateNodeException("44f49ece-7dde-4a7d-a430-203388a1be4c", "AnalysisAndDesign", e);
    }
  }

  /**
   * Same note navigation as evalN701, applied to the activity of the enclosing section; each
   * description note becomes a paragraph through evalN713.
   */
  private void evalN710(CallerContext parentContext) throws TemplateNodeException {
    try {
  
      ITemplateNode node = new TemplateNode("71765cca-357f-490c-9f5e-79c817f7b115", "\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
      Parameters p = node.getParameters();
      p.setBooleanValue("sort",false);
      p.setBooleanValue("sequenceMode",true);
      p.setMetaclassValue("inputType",ModelElement.class);
      p.setMetaclassValue("outputType",Note.class);
      p.setStringValue("noteName","description");
      IterationContext ctx = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node);
      List nextList = ((INavigationBehavior)node.getType().getNodeBehavior(node)).navigate(genCtx, ctx);
      filterNoDoc(nextList);
      int count = nextList.size();
      for (int i=0; i<count; i++) {
        CallerContext callerContext = new CallerContext(genCtx, ctx, (MObject) nextList.get(i),i,count);
  evalN713(callerContext);

      }


    } catch (TemplateNodeException e) {
	  throw e; 
    } catch (Exception e) {
      logger.error(e);
      throw new TemplateNodeException("71765cca-357f-490c-9f5e-79c817f7b115", "AnalysisAndDesign", e);
    }
  }

  /**
   * Writes one Normal-style paragraph per activity description note, with its text from this
   * node's own i18n key.
   */
  private void evalN713(CallerContext parentContext) throws TemplateNodeException {
    try {
  
      ITemplateNode node = new TemplateNode("7ec94f5f-2df2-4113-b95f-41b0cfb8ec1a", "\"description\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
      Parameters p = node.getParameters();
      p.setStringValue("characterStyle","None");
      p.setStringValue("paragraphStyle","Normal");
      p.setStringValue("text",getI18nString("7ec94f5f-2df2-4113-b95f-41b0cfb8ec1a.text"));
      p.setBooleanValue("ignore_missing",false);
      p.setBooleanValue("bookmark",false);
      p.setStringValue("missing_replacement",getI18nString(""));
      IterationContext ctx = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node);
      IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
      behavior.beginProduction(genCtx, ctx);
      CallerContext callerContext = new CallerContext(genCtx,ctx,ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());


      if (behavior.endProduction(genCtx, ctx)) {
        genCtx.incrementProductionCount();
      }


    } catch (TemplateNodeException e) {
	  throw e; 
    } catch (Exception e) {
      logger.error(e);
      throw new TemplateNodeException("7ec94f5f-2df2-4113-b95f-41b0cfb8ec1a", "AnalysisAndDesign", e);
    }
  }

  /**
   * Paragraph node labelled CR, written once per section after the description notes and before
   * the diagrams, with text from its own i18n key.
   */
  private void evalN711(CallerContext parentContext) throws TemplateNodeException {
    try {
  
      ITemplateNode node = new TemplateNode("aa8b9d20-12ec-4a81-a588-787265111a58", "CR", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
      Parameters p = node.getParameters();
      p.setStringValue("characterStyle","None");
      p.setStringValue("paragraphStyle","Normal");
      p.setStringValue("text",getI18nString("aa8b9d20-12ec-4a81-a588-787265111a58.text"));
      p.setBooleanValue("ignore_missing",false);
      p.setBooleanValue("bookmark",false);
      p.setStringValue("missing_replacement",getI18nString(""));
      IterationContext ctx = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node);
      IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
      behavior.beginProduction(genCtx, ctx);
      CallerContext callerContext = new CallerContext(genCtx,ctx,ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());


      if (behavior.endProduction(genCtx, ctx)) {
        genCtx.incrementProductionCount();
      }


    } catch (TemplateNodeException e) {
	  throw e; 
    } catch (Exception e) {
      logger.error(e);
      throw new TemplateNodeException("aa8b9d20-12ec-4a81-a588-787265111a58", "AnalysisAndDesign", e);
    }
  }

  /**
   * Follows the Product relation from the activity to AbstractDiagram elements; each diagram gets
   * evalN714 and then evalN715, both finished before the next diagram starts.
   */
  private void evalN712(CallerContext parentContext) throws TemplateNodeException {
    try {
  
      ITemplateNode node = new TemplateNode("21bd079e-449a-44db-9405-8ac9d99d720c", "Get Diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
      Parameters p = node.getParameters();
      p.setBooleanValue("sort",false);
      p.setBooleanValue("sequenceMode",true);
      p.setMetaclassValue("inputType",Activity.class);
      p.setMetaclassValue("outputType",AbstractDiagram.class);
      p.setStringValue("inputStereotype","None");
      p.setStringValue("relation","Product");
      p.setStringValue("outputStereotype","None");
      IterationContext ctx = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node);
      List nextList = ((INavigationBehavior)node.getType().getNodeBehavior(node)).navigate(genCtx, ctx);
      filterNoDoc(nextList);
      int count = nextList.size();
      for (int i=0; i<count; i++) {
        // each child node gets its own caller context
  evalN714(new CallerContext(genCtx, ctx, (MObject) nextList.get(i),i,count));
evalN715(new CallerContext(genCtx, ctx, (MObject) nextList.get(i),i,count));

      }


    } catch (TemplateNodeException e) {
	  throw e; 
    } catch (Exception e) {
      logger.error(e);
      throw new TemplateNodeException("21bd079e-449a-44db-9405-8ac9d99d720c", "AnalysisAndDesign", e);
    }
  }

  /**
   * Produces the diagram in a Normal paragraph with a localized caption and resizingPolicy
   * DOCUMENT, with hasProduced and isMapSpecified both set false.
   */
  private void evalN714(CallerContext parentContext) throws TemplateNodeException {
    try {
  
      ITemplateNode node = new TemplateNode("f2e0f361-b027-4840-80b6-f1c5973c870b", "Diagram generation", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");
      Parameters p = node.getParameters();
      p.setStringValue("paragraphStyle","Normal");
      p.setStringValue("caption",getI18nString("f2e0f361-b027-4840-80b6-f1c5973c870b.caption"));
      p.setBooleanValue("hasProduced",false);
      p.setBooleanValue("isMapSpecified",false);
      // The mapping parameter holds a script whose getMapping function returns the element it
      // receives unchanged.
      p.setStringValue("mapping","# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
      p.setStringValue("resizingPolicy","DOCUMENT");
      IterationContext ctx = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node);
      IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
      behavior.beginProduction(genCtx, ctx);
      CallerContext callerContext = new CallerContext(genCtx,ctx,ctx.getInput(), ctx.getIndex(), ctx.getMaxIndex());


      if (behavior.endProduction(genCtx, ctx)) {
        genCtx.incrementProductionCount();
      }


    } catch (TemplateNodeException e) {
	  throw e; 
    } catch (Exception e) {
      logger.error(e);
      throw new TemplateNodeException("f2e0f361-b027-4840-80b6-f1c5973c870b", "AnalysisAndDesign", e);
    }
  }

  /**
   * Lists the "description" notes of the current diagram and hands each one to evalN716 with its
   * index and the filtered count.
   */
  private void evalN715(CallerContext parentContext) throws TemplateNodeException {
    try {
  
      ITemplateNode node = new TemplateNode("7d38d1bb-9b0e-405e-ba9d-4e3ea2272f18", "\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
      Parameters p = node.getParameters();
      p.setBooleanValue("sort",false);
      p.setBooleanValue("sequenceMode",true);
      p.setMetaclassValue("inputType",ModelElement.class);
      p.setMetaclassValue("outputType",Note.class);
      p.setStringValue("noteName","description");
      IterationContext ctx = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node);
      List nextList = ((INavigationBehavior)node.getType().getNodeBehavior(node)).navigate(genCtx, ctx);
      filterNoDoc(nextList);
      int count = nextList.size();
      for (int i=0; i<count; i++) {
        CallerContext callerContext = new CallerContext(genCtx, ctx, (MObject) nextList.get(i),i,count);
  evalN716(callerContext);

      }


    } catch (TemplateNodeException e) {
	  throw e; 
    } catch (Exception e) {
      logger.error(e);
      throw new TemplateNodeException("7d38d1bb-9b0e-405e-ba9d-4e3ea2272f18", "AnalysisAndDesign", e);
    }
  }

}
