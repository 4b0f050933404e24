/*
 * Builds part of a generated document from a UML classifier by creating document-publisher
 * template nodes in code and evaluating them depth first. The navigation methods evalN618,
 * evalN621 and evalN627 each set up a node with fixed metaclass and relation parameters. Each one
 * asks the node's behavior to navigate from the current element, then calls its child evaluators
 * once per element reached, passing that element's index and the list size. The production methods
 * each call beginProduction, run any children in a fixed order, then call endProduction and
 * increment the production count when it returns true. All of them share the genCtx and logger
 * fields and hand a fresh CallerContext down to their children.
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
import org.modelio.metamodel.uml.statik.Association;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each private evalN method stands for one template node. Its id string goes both to the
 * TemplateNode constructor and to any TemplateNodeException it raises, so the id in a reported
 * failure points at one node.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Receives each non-template exception once, at the node where it is first caught, just before
     * it is wrapped.
     */
    private final ILogService logger;
    

    /**
     * LinkedHashMap keeps its string-keyed entries in insertion order when iterated.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
	/**
	 * Generation context read by every evalN method: navigate, beginProduction and endProduction
	 * all receive it, and production methods call incrementProductionCount on it, so it has to be
	 * set before any of them runs.
	 */
	private  IActivationContext genCtx;

      /**
       * Navigates from a Classifier input to its AssociationEnd elements and, for each end, runs
       * evalN619 and then evalN620. For example, a classifier with three ends gives calls with
       * indices 0, 1 and 2, each with a max index of 3, and both children finish for end 0 before
       * end 1 starts. An empty result makes no child calls.
       */
      private void evalN618(CallerContext callerCtx) throws TemplateNodeException {
    	  try {
                        // The node type is looked up by its fully qualified type name in the
                        // NodeManager singleton; its behavior is cast to INavigationBehavior
                        // later, so this type must supply one or the cast fails and is wrapped
                        // below.
                        ITemplateNode node = new TemplateNode("2393f9e5-78d9-461f-bb3a-a1fef2ff6c22", "Association end", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
                        // Set node parameters
                        Parameters p = node.getParameters();
                        p.setBooleanValue("sort", false);
                        p.setBooleanValue("sequenceMode", true);
                        // Navigation is restricted to Classifier inputs and AssociationEnd outputs
                        // over the OwnedEnd relation; both stereotype filters receive the literal
                        // string None.
                        p.setMetaclassValue("inputType", Classifier.class);
                        p.setMetaclassValue("outputType", AssociationEnd.class);
                        p.setStringValue("inputStereotype", "None");
                        p.setStringValue("relation", "OwnedEnd");
                        p.setStringValue("outputStereotype", "None");


                        // Create a new sub context
                        IterationContext ictx = ((IterationContextImpl) callerCtx.getParentCtx())
                                        .createSubContext(callerCtx, node);

                        // IN navigation 'Association end'
                        INavigationBehavior nb = (INavigationBehavior) node.getType()
                                        .getNodeBehavior(node);
                        // The list comes back already ordered by navigate, and sort is off. The
                        // loop condition calls nodeOutput.size() on every pass, so it sees the
                        // list as it stands after filterNoDoc returns.
                        List<MObject> nodeOutput = nb.navigate(genCtx, ictx);
                        filterNoDoc(nodeOutput);
                        for (int nodeCount = 0; nodeCount < nodeOutput.size(); ++nodeCount) {
                            // Each child gets its own CallerContext on ictx, holding the current
                            // end, its zero-based index and the list size as max index. evalN619
                            // and evalN620 therefore receive separate contexts built from the same
                            // values.
                            this.evalN619(new CallerContext(genCtx, ictx,nodeOutput.get(nodeCount), nodeCount, nodeOutput.size()));
                        	this.evalN620(new CallerContext(genCtx, ictx,nodeOutput.get(nodeCount), nodeCount, nodeOutput.size()));
                        
                        }
            
            } catch (TemplateNodeException e) {
               // A TemplateNodeException from a nested node is rethrown untouched, so it keeps the
               // inner node's id and is neither logged nor wrapped a second time at this level.
               throw e;
           } catch (Exception e) {
                // Any other exception is logged and wrapped with this node's id and the template
                // name, including a ClassCastException if the parent context is not an
                // IterationContextImpl.
                logger.error(e);
                        throw  new TemplateNodeException("2393f9e5-78d9-461f-bb3a-a1fef2ff6c22","AnalysisAndDesign", e);
                }
         }

         /**
          * Writes a table cell for the current association end and fills it by calling eight
          * children in a fixed order. In order, they are the nodes labelled association name, the
          * -> node, role name, a colon, multiplicity and a space, then the qualifier navigation,
          * then evalN628. Reordering these calls reorders the cell's content.
          */
         private void evalN619(CallerContext callerCtx) throws TemplateNodeException {
         try {
                        ITemplateNode node = new TemplateNode("74061c2e-aacd-4718-b6d9-712e4bc81761", "Association signature", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
                        // Set node parameters
                        Parameters p = node.getParameters();
                        p.setStringValue("alignment", "LEFT");
                        p.setStringValue("characterStyle", "None");
                        p.setStringValue("paragraphStyle", "Normal");
                        // The cell text is not literal: getI18nString is given this node's id
                        // followed by .text, the same key pattern every character node here uses.
                        p.setStringValue("text", getI18nString("74061c2e-aacd-4718-b6d9-712e4bc81761.text"));
                        p.setBooleanValue("insertionEnabled", true);
                        // The cell is placed at column index 0, with insertion enabled and no
                        // bookmark, all handed to the TableCellType behavior as set.
                        p.setIntegerValue("columnIndex", 0);
                        p.setBooleanValue("bookmark", false);


                        // Create a new sub context
                        IterationContext ictx = ((IterationContextImpl) callerCtx.getParentCtx())
                                        .createSubContext(callerCtx, node);

                        // IN production 'Association signature'
                        IProductionBehavior nb = (IProductionBehavior) node.getType()
                                        .getNodeBehavior(node);
                        // beginProduction has to come before the children so that everything they
                        // produce is emitted between the start and the end of this cell.
                        nb.beginProduction(genCtx, ictx);
                        // All eight children share this one context, carrying the sub-context's
                        // input, index and max index, so each sees the same association end as the
                        // cell itself.
                        CallerContext callerCtxIn = new CallerContext(genCtx, ictx, ictx.getInput(), ictx.getIndex(), ictx.getMaxIndex());
                        this.evalN621(callerCtxIn);
                        this.evalN622(callerCtxIn);
                        this.evalN623(callerCtxIn);
                        this.evalN624(callerCtxIn);
                        this.evalN625(callerCtxIn);
                        this.evalN626(callerCtxIn);
                        this.evalN627(callerCtxIn);
                        // evalN628 is the last item written into the cell, after the qualifier
                        // list produced through evalN627.
                        this.evalN628(callerCtxIn);

                        // Ends 'Association signature' production
                        if (nb.endProduction(genCtx, ictx)) {
	                            genCtx.incrementProductionCount();
						}       	
            
            } catch (TemplateNodeException e) {
               throw e;
           } catch (Exception e) {
                // Children wrap their own failures, so this catch only sees failures of this
                // node's own steps, such as node creation, the cast, beginProduction or
                // endProduction.
                logger.error(e);
                        throw  new TemplateNodeException("74061c2e-aacd-4718-b6d9-712e4bc81761","AnalysisAndDesign", e);
                }
         }

         /**
          * Navigates from the association end to its Association and calls evalN629 once per
          * element reached. When navigation yields nothing, the name part of the cell is left
          * empty and evaluation continues with evalN622.
          */
         private void evalN621(CallerContext callerCtx) throws TemplateNodeException {
     	 try {
                        ITemplateNode node = new TemplateNode("e49a42a1-45fe-4be2-be0c-d85aa1817230", "Association name", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
                        // Set node parameters
                        Parameters p = node.getParameters();
                        p.setBooleanValue("sort", false);
                        p.setBooleanValue("sequenceMode", true);
                        // Unlike evalN618, the input metaclass is AssociationEnd and the output
                        // metaclass is Association, over the Association relation.
                        p.setMetaclassValue("inputType", AssociationEnd.class);
                        p.setMetaclassValue("outputType", Association.class);
                        p.setStringValue("inputStereotype", "None");
                        p.setStringValue("relation", "Association");
                        p.setStringValue("outputStereotype", "None");


                        // Create a new sub context
                        IterationContext ictx = ((IterationContextImpl) callerCtx.getParentCtx())
                                        .createSubContext(callerCtx, node);

                        // IN navigation 'Association name'
                        INavigationBehavior nb = (INavigationBehavior) node.getType()
                                        .getNodeBehavior(node);
                        // The sub-context's input is the association end that evalN619 passed
                        // down, so navigation starts from that end.
                        List<MObject> nodeOutput = nb.navigate(genCtx, ictx);
                        filterNoDoc(nodeOutput);
                        for (int nodeCount = 0; nodeCount < nodeOutput.size(); ++nodeCount) {
                            // The reached Association becomes the input of evalN629's context, so
                            // the character production there works on the association rather than
                            // on the end.
                            this.evalN629(new CallerContext(genCtx, ictx,nodeOutput.get(nodeCount), nodeCount, nodeOutput.size()));
                        	            
            }
            
            } catch (TemplateNodeException e) {
               throw e;
           } catch (Exception e) {
                logger.error(e);
                        throw  new TemplateNodeException("e49a42a1-45fe-4be2-be0c-d85aa1817230","AnalysisAndDesign", e);
                }
         }

         /**
          * Leaf character production run on the Association reached by evalN621, with a localized
          * text and no children between the begin and end calls.
          */
         private void evalN629(CallerContext callerCtx) throws TemplateNodeException {
         try {
                        ITemplateNode node = new TemplateNode("dec356ad-3ea3-4594-96a8-d259b4b9368a", "Association name", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
                        // Set node parameters
                        Parameters p = node.getParameters();
                        p.setStringValue("characterStyle", "None");
                        // Key is this node's id plus .text, so changing the id also changes which
                        // localized string is used.
                        p.setStringValue("text", getI18nString("dec356ad-3ea3-4594-96a8-d259b4b9368a.text"));


                        // Create a new sub context
                        IterationContext ictx = ((IterationContextImpl) callerCtx.getParentCtx())
                                        .createSubContext(callerCtx, node);

                        // IN production 'Association name'
                        IProductionBehavior nb = (IProductionBehavior) node.getType()
                                        .getNodeBehavior(node);
                        // Begin and end run back to back here, since there is nothing nested
                        // inside this production.
                        nb.beginProduction(genCtx, ictx);
                        CallerContext callerCtxIn = new CallerContext(genCtx, ictx, ictx.getInput(), ictx.getIndex(), ictx.getMaxIndex());


                        // Ends 'Association name' production
                        if (nb.endProduction(genCtx, ictx)) {
	                            genCtx.incrementProductionCount();
						}       	
            
            } catch (TemplateNodeException e) {
               throw e;
           } catch (Exception e) {
                logger.error(e);
                        throw  new TemplateNodeException("dec356ad-3ea3-4594-96a8-d259b4b9368a","AnalysisAndDesign", e);
                }
         }

         /**
          * Second item in the cell, a character production labelled ->. Its context comes straight
          * from evalN619, so its input is the association end, not the association.
          */
         private void evalN622(CallerContext callerCtx) throws TemplateNodeException {
         try {
                        ITemplateNode node = new TemplateNode("dee0bcb0-e2fc-42e9-a3ca-24b2cb8fc221", "->", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
                        // Set node parameters
                        Parameters p = node.getParameters();
                        p.setStringValue("characterStyle", "None");
                        p.setStringValue("text", getI18nString("dee0bcb0-e2fc-42e9-a3ca-24b2cb8fc221.text"));


                        // Create a new sub context
                        IterationContext ictx = ((IterationContextImpl) callerCtx.getParentCtx())
                                        .createSubContext(callerCtx, node);

                        // IN production '->'
                        IProductionBehavior nb = (IProductionBehavior) node.getType()
                                        .getNodeBehavior(node);
                        // Like every leaf here, it only brackets begin and end production and
                        // increments the count when endProduction returns true.
                        nb.beginProduction(genCtx, ictx);
                        CallerContext callerCtxIn = new CallerContext(genCtx, ictx, ictx.getInput(), ictx.getIndex(), ictx.getMaxIndex());


                        // Ends '->' production
                        if (nb.endProduction(genCtx, ictx)) {
	                            genCtx.incrementProductionCount();
						}       	
            
            } catch (TemplateNodeException e) {
               throw e;
           } catch (Exception e) {
                logger.error(e);
                        throw  new TemplateNodeException("dee0bcb0-e2fc-42e9-a3ca-24b2cb8fc221","AnalysisAndDesign", e);
                }
         }

         /**
          * Third item in the cell, a character production labelled Role name, evaluated on the
          * association end.
          */
         private void evalN623(CallerContext callerCtx) throws TemplateNodeException {
         try {
                        ITemplateNode node = new TemplateNode("4b39ee6b-fd2e-4d73-9178-7dbfeeaafc2d", "Role name", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
                        // Set node parameters
                        Parameters p = node.getParameters();
                        p.setStringValue("characterStyle", "None");
                        // The localized text is keyed by this node's own id, independent of the
                        // other character nodes.
                        p.setStringValue("text", getI18nString("4b39ee6b-fd2e-4d73-9178-7dbfeeaafc2d.text"));


                        // Create a new sub context
                        IterationContext ictx = ((IterationContextImpl) callerCtx.getParentCtx())
                                        .createSubContext(callerCtx, node);

                        // IN production 'Role name'
                        IProductionBehavior nb = (IProductionBehavior) node.getType()
                                        .getNodeBehavior(node);
                        nb.beginProduction(genCtx, ictx);
                        CallerContext callerCtxIn = new CallerContext(genCtx, ictx, ictx.getInput(), ictx.getIndex(), ictx.getMaxIndex());


                        // Ends 'Role name' production
                        if (nb.endProduction(genCtx, ictx)) {
	                            genCtx.incrementProductionCount();
						}       	
            
            } catch (TemplateNodeException e) {
               throw e;
           } catch (Exception e) {
                logger.error(e);
                        throw  new TemplateNodeException("4b39ee6b-fd2e-4d73-9178-7dbfeeaafc2d","AnalysisAndDesign", e);
                }
         }

         /**
          * Fourth item, a character production labelled with a colon. evalN632 has the same label
          * but its own id, so the two texts are read from different keys and can differ.
          */
         private void evalN624(CallerContext callerCtx) throws TemplateNodeException {
         try {
                        ITemplateNode node = new TemplateNode("d2bb8555-e622-440e-a6fb-08fccaafba4c", ":", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
                        // Set node parameters
                        Parameters p = node.getParameters();
                        p.setStringValue("characterStyle", "None");
                        p.setStringValue("text", getI18nString("d2bb8555-e622-440e-a6fb-08fccaafba4c.text"));


                        // Create a new sub context
                        IterationContext ictx = ((IterationContextImpl) callerCtx.getParentCtx())
                                        .createSubContext(callerCtx, node);

                        // IN production ':'
                        IProductionBehavior nb = (IProductionBehavior) node.getType()
                                        .getNodeBehavior(node);
                        nb.beginProduction(genCtx, ictx);
                        CallerContext callerCtxIn = new CallerContext(genCtx, ictx, ictx.getInput(), ictx.getIndex(), ictx.getMaxIndex());


                        // Ends ':' production
                        if (nb.endProduction(genCtx, ictx)) {
	                            genCtx.incrementProductionCount();
						}       	
            
            } catch (TemplateNodeException e) {
               throw e;
           } catch (Exception e) {
                logger.error(e);
                        throw  new TemplateNodeException("d2bb8555-e622-440e-a6fb-08fccaafba4c","AnalysisAndDesign", e);
                }
         }

         /**
          * Fifth item, a character production labelled Multiplicity on the association end;
          * evalN633 is the node with the same label inside the qualifier list.
          */
         private void evalN625(CallerContext callerCtx) throws TemplateNodeException {
         try {
                        ITemplateNode node = new TemplateNode("25184c2e-7540-4568-adc4-8b42467de755", "Multiplicity", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
                        // Set node parameters
                        Parameters p = node.getParameters();
                        p.setStringValue("characterStyle", "None");
                        p.setStringValue("text", getI18nString("25184c2e-7540-4568-adc4-8b42467de755.text"));


                        // Create a new sub context
                        IterationContext ictx = ((IterationContextImpl) callerCtx.getParentCtx())
                                        .createSubContext(callerCtx, node);

                        // IN production 'Multiplicity'
                        IProductionBehavior nb = (IProductionBehavior) node.getType()
                                        .getNodeBehavior(node);
                        nb.beginProduction(genCtx, ictx);
                        CallerContext callerCtxIn = new CallerContext(genCtx, ictx, ictx.getInput(), ictx.getIndex(), ictx.getMaxIndex());


                        // Ends 'Multiplicity' production
                        if (nb.endProduction(genCtx, ictx)) {
	                            genCtx.incrementProductionCount();
						}       	
            
            } catch (TemplateNodeException e) {
               throw e;
           } catch (Exception e) {
                logger.error(e);
                        throw  new TemplateNodeException("25184c2e-7540-4568-adc4-8b42467de755","AnalysisAndDesign", e);
                }
         }

         /**
          * Sixth item, a character production labelled Space character, written just before the
          * qualifier navigation.
          */
         private void evalN626(CallerContext callerCtx) throws TemplateNodeException {
         try {
                        ITemplateNode node = new TemplateNode("13446b17-ec2d-48ba-8af7-917720d8c209", "Space character", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
                        // Set node parameters
                        Parameters p = node.getParameters();
                        p.setStringValue("characterStyle", "None");
                        p.setStringValue("text", getI18nString("13446b17-ec2d-48ba-8af7-917720d8c209.text"));


                        // Create a new sub context
                        IterationContext ictx = ((IterationContextImpl) callerCtx.getParentCtx())
                                        .createSubContext(callerCtx, node);

                        // IN production 'Space character'
                        IProductionBehavior nb = (IProductionBehavior) node.getType()
                                        .getNodeBehavior(node);
                        nb.beginProduction(genCtx, ictx);
                        CallerContext callerCtxIn = new CallerContext(genCtx, ictx, ictx.getInput(), ictx.getIndex(), ictx.getMaxIndex());


                        // Ends 'Space character' production
                        if (nb.endProduction(genCtx, ictx)) {
	                            genCtx.incrementProductionCount();
						}       	
            
            } catch (TemplateNodeException e) {
               throw e;
           } catch (Exception e) {
                logger.error(e);
                        throw  new TemplateNodeException("13446b17-ec2d-48ba-8af7-917720d8c209","AnalysisAndDesign", e);
                }
         }

         /**
          * Navigates from the association end to its qualifier Attributes and runs evalN630 once
          * per attribute. With no qualifiers, nothing is written for this part, and evalN628
          * follows directly.
          */
         private void evalN627(CallerContext callerCtx) throws TemplateNodeException {
     	 try {
                        ITemplateNode node = new TemplateNode("1dc597b6-337d-4364-a0c8-efa9a1310c93", "Qualifier", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
                        // Set node parameters
                        Parameters p = node.getParameters();
                        p.setBooleanValue("sort", false);
                        p.setBooleanValue("sequenceMode", true);
                        p.setMetaclassValue("inputType", AssociationEnd.class);
                        // Output metaclass Attribute with the Qualifier relation; the input is
                        // still the association end from evalN619.
                        p.setMetaclassValue("outputType", Attribute.class);
                        p.setStringValue("inputStereotype", "None");
                        p.setStringValue("relation", "Qualifier");
                        p.setStringValue("outputStereotype", "None");


                        // Create a new sub context
                        IterationContext ictx = ((IterationContextImpl) callerCtx.getParentCtx())
                                        .createSubContext(callerCtx, node);

                        // IN navigation 'Qualifier'
                        INavigationBehavior nb = (INavigationBehavior) node.getType()
                                        .getNodeBehavior(node);
                        List<MObject> nodeOutput = nb.navigate(genCtx, ictx);
                        filterNoDoc(nodeOutput);
                        for (int nodeCount = 0; nodeCount < nodeOutput.size(); ++nodeCount) {
                            // Each qualifier starts its own evalN630 call. For example, two
                            // qualifiers give index 0 of 2 and index 1 of 2, and the first list
                            // finishes before the second begins.
                            this.evalN630(new CallerContext(genCtx, ictx,nodeOutput.get(nodeCount), nodeCount, nodeOutput.size()));
                        	            
            }
            
            } catch (TemplateNodeException e) {
               throw e;
           } catch (Exception e) {
                logger.error(e);
                        throw  new TemplateNodeException("1dc597b6-337d-4364-a0c8-efa9a1310c93","AnalysisAndDesign", e);
                }
         }

         /**
          * Comma-separated-list production for one qualifier attribute; its five children evalN631
          * to evalN635 run in order between beginProduction and endProduction.
          */
         private void evalN630(CallerContext callerCtx) throws TemplateNodeException {
         try {
                        ITemplateNode node = new TemplateNode("82a07ecf-76f7-42c8-87e7-f034997bc869", "List", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
                        // Set node parameters
                        Parameters p = node.getParameters();
                        p.setStringValue("text", "");
                        // The start, end and item separators are set as literal strings here, and
                        // text is set directly rather than through getI18nString.
                        p.setStringValue("startSeparator", "(");
                        p.setStringValue("endSeparator", ")");
                        p.setStringValue("separator", ",");
                        p.setStringValue("characterStyle", "None");


                        // Create a new sub context
                        IterationContext ictx = ((IterationContextImpl) callerCtx.getParentCtx())
                                        .createSubContext(callerCtx, node);

                        // IN production 'List'
                        IProductionBehavior nb = (IProductionBehavior) node.getType()
                                        .getNodeBehavior(node);
                        nb.beginProduction(genCtx, ictx);
                        // The five children share this context, so each sees the same qualifier
                        // attribute with the index and max index assigned by evalN627's loop.
                        CallerContext callerCtxIn = new CallerContext(genCtx, ictx, ictx.getInput(), ictx.getIndex(), ictx.getMaxIndex());
                        this.evalN631(callerCtxIn);
                        this.evalN632(callerCtxIn);
                        this.evalN633(callerCtxIn);
                        this.evalN634(callerCtxIn);
                        this.evalN635(callerCtxIn);

                        // Ends 'List' production
                        if (nb.endProduction(genCtx, ictx)) {
	                            // The list is counted as one production only when endProduction
	                            // returns true, independent of how many children counted their own
	                            // output.
	                            genCtx.incrementProductionCount();
						}       	
            
            } catch (TemplateNodeException e) {
               throw e;
           } catch (Exception e) {
                logger.error(e);
                        throw  new TemplateNodeException("82a07ecf-76f7-42c8-87e7-f034997bc869","AnalysisAndDesign", e);
                }
         }

         /**
          * First item inside the qualifier list, a character production labelled Attribute name,
          * whose input is the qualifier attribute.
          */
         private void evalN631(CallerContext callerCtx) throws TemplateNodeException {
         try {
                        ITemplateNode node = new TemplateNode("c3e946d9-ce4d-46d9-88d6-da6cc662dde4", "Attribute name", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
                        // Set node parameters
                        Parameters p = node.getParameters();
                        p.setStringValue("characterStyle", "None");
                        p.setStringValue("text", getI18nString("c3e946d9-ce4d-46d9-88d6-da6cc662dde4.text"));


                        // Create a new sub context
                        IterationContext ictx = ((IterationContextImpl) callerCtx.getParentCtx())
                                        .createSubContext(callerCtx, node);

                        // IN production 'Attribute name'
                        IProductionBehavior nb = (IProductionBehavior) node.getType()
                                        .getNodeBehavior(node);
                        nb.beginProduction(genCtx, ictx);
                        CallerContext callerCtxIn = new CallerContext(genCtx, ictx, ictx.getInput(), ictx.getIndex(), ictx.getMaxIndex());


                        // Ends 'Attribute name' production
                        if (nb.endProduction(genCtx, ictx)) {
	                            genCtx.incrementProductionCount();
						}       	
            
            } catch (TemplateNodeException e) {
               throw e;
           } catch (Exception e) {
                logger.error(e);
                        throw  new TemplateNodeException("c3e946d9-ce4d-46d9-88d6-da6cc662dde4","AnalysisAndDesign", e);
                }
         }

         /**
          * Second item inside the list, a character production labelled with a colon, whose
          * localized text is keyed by this node's id.
          */
         private void evalN632(CallerContext callerCtx) throws TemplateNodeException {
         try {
                        ITemplateNode node = new TemplateNode("78c9b263-8aaf-469f-b38a-2264d42beb01", ":", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
                        // Set node parameters
                        Parameters p = node.getParameters();
                        p.setStringValue("characterStyle", "None");
                        p.setStringValue("text", getI18nString("78c9b263-8aaf-469f-b38a-2264d42beb01.text"));


                        // Create a new sub context
                        IterationContext ictx = ((IterationContextImpl) callerCtx.getParentCtx())
                                        .createSubContext(callerCtx, node);

                        // IN production ':'
                        IProductionBehavior nb = (IProductionBehavior) node.getType()
                                        .getNodeBehavior(node);
                        nb.beginProduction(genCtx, ictx);
                        CallerContext callerCtxIn = new CallerContext(genCtx, ictx, ictx.getInput(), ictx.getIndex(), ictx.getMaxIndex());


                        // Ends ':' production
                        if (nb.endProduction(genCtx, ictx)) {
	                            genCtx.incrementProductionCount();
						}       	
            
            } catch (TemplateNodeException e) {
               throw e;
           } catch (Exception e) {
                logger.error(e);
                        throw  new TemplateNodeException("78c9b263-8aaf-469f-b38a-2264d42beb01","AnalysisAndDesign", e);
                }
         }

         /**
          * Third item inside the list, labelled Multiplicity, evaluated on the qualifier attribute
          * rather than on the association end.
          */
         private void evalN633(CallerContext callerCtx) throws TemplateNodeException {
         try {
                        ITemplateNode node = new TemplateNode("aba967b4-08f1-4885-84e6-31a44cf7c987", "Multiplicity", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
                        // Set node parameters
                        Parameters p = node.getParameters();
                        p.setStringValue("characterStyle", "None");
                        p.setStringValue("text", getI18nString("aba967b4-08f1-4885-84e6-31a44cf7c987.text"));


                        // Create a new sub context
                        IterationContext ictx = ((IterationContextImpl) callerCtx.getParentCtx())
                                        .createSubContext(callerCtx, node);

                        // IN production 'Multiplicity'
                        IProductionBehavior nb = (IProductionBehavior) node.getType()
                                        .getNodeBehavior(node);
                        // As in the other leaves, nothing runs between the begin and end calls.
                        nb.beginProduction(genCtx, ictx);
                        CallerContext callerCtxIn = new CallerContext(genCtx, ictx, ictx.getInput(), ictx.getIndex(), ictx.getMaxIndex());


                        // Ends 'Multiplicity' production
                        if (nb.endProduction(genCtx, ictx)) {
	                            genCtx.incrementProductionCount();
						}       	
            
            } catch (TemplateNodeException e) {
               // Same two-level handling as elsewhere: a TemplateNodeException passes through
               // unchanged, while any other exception is logged and wrapped with this node's id.
               throw e;
           } catch (Exception e) {
                logger.error(e);
                        throw  new TemplateNodeException("aba967b4-08f1-4885-84e6-31a44cf7c987","AnalysisAndDesign", e);
                }
         }
}
