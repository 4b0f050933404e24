/*
 * Builds the part of a document template that writes an operation's details: a comma-separated
 * entry per parameter followed by that parameter's type, and a table cell holding the operation's
 * description notes and its owned behaviors. Each evalN method creates one template node of a
 * named node type, sets that node's parameters, and opens a sub-context under the caller's
 * iteration context. A production node then writes output between beginProduction and
 * endProduction, calling any child methods in between. A navigation node instead collects model
 * elements and calls child methods once per result. All methods share genCtx and logger, so genCtx
 * must be set before any of them runs.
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
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

public class AnalysisAndDesign implements ITemplate {
    /**
     * Template parameters keyed by name; LinkedHashMap keeps them in insertion order when
     * iterated.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Every evalN method logs an unexpected exception here before wrapping it in a
     * TemplateNodeException, so the cause is recorded even if the wrapper is later discarded.
     */
    private final ILogService logger;

    /**
     * Activation context passed to every navigate, beginProduction and endProduction call, and
     * whose production count the methods increase; it must be assigned before any evalN method
     * runs.
     */
    private IActivationContext genCtx;

    /**
     * Writes one character run with no character style, its text read from the i18n key built from
     * this node's id; the node has no children, so its output is only what the character type
     * produces between begin and end.
     */
    private void evalN186(final CallerContext parentContext) throws TemplateNodeException {
        try {
            // The node id given as the first argument is reused as the i18n key prefix and in the
            // TemplateNodeException below, so all three must change together.
            final ITemplateNode node0 = new TemplateNode("192f9cf6-c4d1-4959-8657-e74cec0ec414", "(", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            final Parameters p0 = node0.getParameters();
            p0.setStringValue("characterStyle", "None");
            p0.setStringValue("text", this.getI18nString("192f9cf6-c4d1-4959-8657-e74cec0ec414.text"));

            // The sub-context comes from the caller context's parent, cast to
            // IterationContextImpl; if that parent is another implementation, the
            // ClassCastException is caught below, logged and wrapped with this node's id.
            final IterationContext iterCtx0 = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node0);

            final IProductionBehavior typeBehaviour0 = (IProductionBehavior) node0.getType().getNodeBehavior(node0);

            // Begin and end production bracket this node's output; any child that writes into it
            // must be called between the two, as evalN192 and evalN182 do.
            typeBehaviour0.beginProduction(this.genCtx, iterCtx0);
            {
                final CallerContext localCtx = new CallerContext(this.genCtx, iterCtx0, iterCtx0.getInput(), iterCtx0.getIndex(), iterCtx0.getMaxIndex());
            }

            // The shared production count in genCtx goes up only when endProduction returns true;
            // otherwise this node adds nothing to it.
            if (typeBehaviour0.endProduction(this.genCtx, iterCtx0)) {
                this.genCtx.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("192f9cf6-c4d1-4959-8657-e74cec0ec414", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from the input Operation to its Parameter elements through the IO relation,
     * unsorted, and calls evalN192 once per result. With three parameters, evalN192 runs three
     * times with indexes 0, 1 and 2 and a max index of 3.
     */
    private void evalN187(final CallerContext parentContext) throws TemplateNodeException {
        try {
            final ITemplateNode node0 = new TemplateNode("ce546263-e816-4f8b-94cd-4e557d9b1eb7", "Get parameters", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            final Parameters p0 = node0.getParameters();
            p0.setBooleanValue("sort", false);
            p0.setBooleanValue("sequenceMode", true);
            // The input and output metaclasses bound the navigation: Operation in, Parameter out.
            p0.setMetaclassValue("inputType", Operation.class);
            p0.setMetaclassValue("outputType", Parameter.class);
            p0.setStringValue("inputStereotype", "None");
            p0.setStringValue("relation", "IO");
            p0.setStringValue("outputStereotype", "None");

            final IterationContext iterCtx0 = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node0);

            final INavigationBehavior typeBehaviour0 = (INavigationBehavior) node0.getType().getNodeBehavior(node0);
            List<? extends MObject> results = typeBehaviour0.navigate(this.genCtx, iterCtx0);
            // filterNoDoc runs before the loop, and the loop reads results.size() on each pass, so
            // both the bound and the max index given to each child are the size after filtering;
            // if filtering leaves the list empty, no child runs and nothing is written.
            this.filterNoDoc(results);

            for (int n1 = 0; n1 < results.size(); n1++) {
                // Each result gets its own CallerContext holding that element, its index and the
                // result count, under the same sub-context iterCtx0.
                this.evalN192(new CallerContext(this.genCtx, iterCtx0, results.get(n1), n1, results.size()));
            }
        }
        catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("ce546263-e816-4f8b-94cd-4e557d9b1eb7", "AnalysisAndDesign", e);
        }
    }

    /**
     * Writes one parameter as an entry of a comma-separated list that uses "," as separator and
     * empty text, start and end separators. The entry's content is produced by three children
     * called in order: an emphasised character run, a plain character run, then the parameter's
     * type through evalN195.
     */
    private void evalN192(final CallerContext parentContext) throws TemplateNodeException {
        try {
            final ITemplateNode node0 = new TemplateNode("cffa68b2-c45d-4607-85ab-13361730b940", "Parameter list", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
            final Parameters p0 = node0.getParameters();
            p0.setStringValue("text", "");
            p0.setStringValue("startSeparator", "");
            p0.setStringValue("endSeparator", "");
            p0.setStringValue("separator", ",");
            p0.setStringValue("characterStyle", "Policepardfaut");

            final IterationContext iterCtx0 = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node0);

            final IProductionBehavior typeBehaviour0 = (IProductionBehavior) node0.getType().getNodeBehavior(node0);

            typeBehaviour0.beginProduction(this.genCtx, iterCtx0);
            // One context built from the sub-context is shared by all three children, so each sees
            // the same parameter, index and max index; the order of the three calls is the order
            // their output appears.
            final CallerContext childCtx = new CallerContext(this.genCtx, iterCtx0, iterCtx0.getInput(), iterCtx0.getIndex(), iterCtx0.getMaxIndex());
            this.evalN193(childCtx);
            this.evalN194(childCtx);
            this.evalN195(childCtx);
            // endProduction runs only after all three children return; if one throws, the list
            // entry is never ended and the exception travels up unchanged.
            if (typeBehaviour0.endProduction(this.genCtx, iterCtx0)) {
                this.genCtx.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("cffa68b2-c45d-4607-85ab-13361730b940", "AnalysisAndDesign", e);
        }
    }

    /**
     * Writes one character run in the "Emphaseple" style, its text read from this node's i18n key,
     * with the current parameter as input; it has no children.
     */
    private void evalN193(final CallerContext parentContext) throws TemplateNodeException {
        try {
            final ITemplateNode node0 = new TemplateNode("5dcb00be-225c-4908-a0ce-c7a1972c38ec", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            final Parameters p0 = node0.getParameters();
            // This style name differs from the "Policepardfaut" style used by evalN194 and
            // evalN196, which sets this run apart from the text written after it.
            p0.setStringValue("characterStyle", "Emphaseple");
            p0.setStringValue("text", this.getI18nString("5dcb00be-225c-4908-a0ce-c7a1972c38ec.text"));

            final IterationContext iterCtx0 = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node0);

            final IProductionBehavior typeBehaviour0 = (IProductionBehavior) node0.getType().getNodeBehavior(node0);

            typeBehaviour0.beginProduction(this.genCtx, iterCtx0);
            {
                final CallerContext localCtx = new CallerContext(this.genCtx, iterCtx0, iterCtx0.getInput(), iterCtx0.getIndex(), iterCtx0.getMaxIndex());
            }

            if (typeBehaviour0.endProduction(this.genCtx, iterCtx0)) {
                this.genCtx.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5dcb00be-225c-4908-a0ce-c7a1972c38ec", "AnalysisAndDesign", e);
        }
    }

    /**
     * Same shape as evalN193 but in the "Policepardfaut" style; evalN192 calls it between the
     * emphasised run and the type lookup.
     */
    private void evalN194(final CallerContext parentContext) throws TemplateNodeException {
        try {
            final ITemplateNode node0 = new TemplateNode("520653eb-cd28-472e-ab87-5efdb12e17e7", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            final Parameters p0 = node0.getParameters();
            p0.setStringValue("characterStyle", "Policepardfaut");
            p0.setStringValue("text", this.getI18nString("520653eb-cd28-472e-ab87-5efdb12e17e7.text"));

            final IterationContext iterCtx0 = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node0);

            final IProductionBehavior typeBehaviour0 = (IProductionBehavior) node0.getType().getNodeBehavior(node0);

            typeBehaviour0.beginProduction(this.genCtx, iterCtx0);
            {
                final CallerContext localCtx = new CallerContext(this.genCtx, iterCtx0, iterCtx0.getInput(), iterCtx0.getIndex(), iterCtx0.getMaxIndex());
            }

            if (typeBehaviour0.endProduction(this.genCtx, iterCtx0)) {
                this.genCtx.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("520653eb-cd28-472e-ab87-5efdb12e17e7", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from the Parameter to its type through the Type relation, keeping only
     * GeneralClass results, and calls evalN196 once for each. A parameter whose type navigation
     * yields nothing, or whose results are all filtered out, gets no type text.
     */
    private void evalN195(final CallerContext parentContext) throws TemplateNodeException {
        try {
            final ITemplateNode node0 = new TemplateNode("13fc6827-6b7f-47c9-b408-bbb0a8af6af8", "Get type", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            final Parameters p0 = node0.getParameters();
            p0.setBooleanValue("sort", false);
            p0.setBooleanValue("sequenceMode", true);
            // Parameter in, GeneralClass out: a type that is not a GeneralClass is not among the
            // results.
            p0.setMetaclassValue("inputType", Parameter.class);
            p0.setMetaclassValue("outputType", GeneralClass.class);
            p0.setStringValue("inputStereotype", "None");
            p0.setStringValue("relation", "Type");
            p0.setStringValue("outputStereotype", "None");

            final IterationContext iterCtx0 = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node0);

            final INavigationBehavior typeBehaviour0 = (INavigationBehavior) node0.getType().getNodeBehavior(node0);
            List<? extends MObject> results = typeBehaviour0.navigate(this.genCtx, iterCtx0);
            this.filterNoDoc(results);

            for (int n1 = 0; n1 < results.size(); n1++) {
                // The index and count passed here cover only the type results of this one
                // parameter, not the parameter list of evalN187.
                this.evalN196(new CallerContext(this.genCtx, iterCtx0, results.get(n1), n1, results.size()));
            }
        }
        catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13fc6827-6b7f-47c9-b408-bbb0a8af6af8", "AnalysisAndDesign", e);
        }
    }

    /**
     * Writes the parameter's type as one character run in the "Policepardfaut" style, its text
     * read from this node's i18n key, with the type element as input.
     */
    private void evalN196(final CallerContext parentContext) throws TemplateNodeException {
        try {
            final ITemplateNode node0 = new TemplateNode("85d60763-1188-4a01-9832-ef950b8ede9e", "Parameter type", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            final Parameters p0 = node0.getParameters();
            p0.setStringValue("characterStyle", "Policepardfaut");
            p0.setStringValue("text", this.getI18nString("85d60763-1188-4a01-9832-ef950b8ede9e.text"));

            final IterationContext iterCtx0 = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node0);

            final IProductionBehavior typeBehaviour0 = (IProductionBehavior) node0.getType().getNodeBehavior(node0);

            typeBehaviour0.beginProduction(this.genCtx, iterCtx0);
            {
                final CallerContext localCtx = new CallerContext(this.genCtx, iterCtx0, iterCtx0.getInput(), iterCtx0.getIndex(), iterCtx0.getMaxIndex());
            }

            if (typeBehaviour0.endProduction(this.genCtx, iterCtx0)) {
                this.genCtx.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("85d60763-1188-4a01-9832-ef950b8ede9e", "AnalysisAndDesign", e);
        }
    }

    /**
     * Same shape as evalN186: one unstyled character run whose text comes from this node's i18n
     * key; it has no children and takes no input from navigation.
     */
    private void evalN188(final CallerContext parentContext) throws TemplateNodeException {
        try {
            final ITemplateNode node0 = new TemplateNode("2963b869-2358-4a5e-8c89-cced62b5fd98", ")", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            final Parameters p0 = node0.getParameters();
            p0.setStringValue("characterStyle", "None");
            p0.setStringValue("text", this.getI18nString("2963b869-2358-4a5e-8c89-cced62b5fd98.text"));

            final IterationContext iterCtx0 = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node0);

            final IProductionBehavior typeBehaviour0 = (IProductionBehavior) node0.getType().getNodeBehavior(node0);

            typeBehaviour0.beginProduction(this.genCtx, iterCtx0);
            {
                final CallerContext localCtx = new CallerContext(this.genCtx, iterCtx0, iterCtx0.getInput(), iterCtx0.getIndex(), iterCtx0.getMaxIndex());
            }

            if (typeBehaviour0.endProduction(this.genCtx, iterCtx0)) {
                this.genCtx.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2963b869-2358-4a5e-8c89-cced62b5fd98", "AnalysisAndDesign", e);
        }
    }

    /**
     * Writes one table cell, left aligned in the Normal paragraph style, with insertion disabled
     * and no bookmark, at column index 1. Inside the cell it writes the element's description
     * notes through evalN197, then its owned behaviors through evalN198.
     */
    private void evalN182(final CallerContext parentContext) throws TemplateNodeException {
        try {
            final ITemplateNode node0 = new TemplateNode("a63cfa2d-4b5b-487d-bb47-9a9415abc166", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            final Parameters p0 = node0.getParameters();
            p0.setStringValue("alignment", "LEFT");
            p0.setStringValue("characterStyle", "None");
            p0.setStringValue("paragraphStyle", "Normal");
            p0.setStringValue("text", this.getI18nString("a63cfa2d-4b5b-487d-bb47-9a9415abc166.text"));
            p0.setBooleanValue("insertionEnabled", false);
            p0.setIntegerValue("columnIndex", 1);
            p0.setBooleanValue("bookmark", false);

            final IterationContext iterCtx0 = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node0);

            final IProductionBehavior typeBehaviour0 = (IProductionBehavior) node0.getType().getNodeBehavior(node0);

            typeBehaviour0.beginProduction(this.genCtx, iterCtx0);
            // Both children share this context, so they navigate from the same input element;
            // description comes before behaviors because of the call order below.
            final CallerContext childCtx = new CallerContext(this.genCtx, iterCtx0, iterCtx0.getInput(), iterCtx0.getIndex(), iterCtx0.getMaxIndex());
            this.evalN197(childCtx);
            this.evalN198(childCtx);
            // The cell is ended only after both children return, so everything they write lands
            // inside this cell.
            if (typeBehaviour0.endProduction(this.genCtx, iterCtx0)) {
                this.genCtx.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("a63cfa2d-4b5b-487d-bb47-9a9415abc166", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from the model element to its notes named "description" and writes one paragraph
     * per note through evalN199. An element with no such note gets no paragraph, since the loop
     * body never runs.
     */
    private void evalN197(final CallerContext parentContext) throws TemplateNodeException {
        try {
            final ITemplateNode node0 = new TemplateNode("08f3daa6-4dfe-465d-92ab-5c359fa14508", "Get Description Note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            final Parameters p0 = node0.getParameters();
            p0.setBooleanValue("sort", false);
            p0.setBooleanValue("sequenceMode", true);
            // Input is any ModelElement, so this works for an Operation or any other element
            // placed in the cell; output is restricted to Note.
            p0.setMetaclassValue("inputType", ModelElement.class);
            p0.setMetaclassValue("outputType", Note.class);
            p0.setStringValue("noteName", "description");

            final IterationContext iterCtx0 = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node0);

            final INavigationBehavior typeBehaviour0 = (INavigationBehavior) node0.getType().getNodeBehavior(node0);
            List<? extends MObject> results = typeBehaviour0.navigate(this.genCtx, iterCtx0);
            this.filterNoDoc(results);

            for (int n1 = 0; n1 < results.size(); n1++) {
                this.evalN199(new CallerContext(this.genCtx, iterCtx0, results.get(n1), n1, results.size()));
            }
        }
        catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("08f3daa6-4dfe-465d-92ab-5c359fa14508", "AnalysisAndDesign", e);
        }
    }

    /**
     * Writes a note as a Normal paragraph with no bookmark, its text read from this node's i18n
     * key. It differs from evalN200 in that ignore_missing is false and that it has no child node.
     */
    private void evalN199(final CallerContext parentContext) throws TemplateNodeException {
        try {
            final ITemplateNode node0 = new TemplateNode("a043b522-cbc6-4a6f-8a75-b9bce6e9bc67", "Description of operation", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            final Parameters p0 = node0.getParameters();
            p0.setStringValue("characterStyle", "None");
            p0.setStringValue("paragraphStyle", "Normal");
            p0.setStringValue("text", this.getI18nString("a043b522-cbc6-4a6f-8a75-b9bce6e9bc67.text"));
            p0.setBooleanValue("ignore_missing", false);
            p0.setBooleanValue("bookmark", false);
            // The replacement text comes from getI18nString, like the other texts, instead of
            // being set as a literal.
            p0.setStringValue("missing_replacement", this.getI18nString(""));

            final IterationContext iterCtx0 = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node0);

            final IProductionBehavior typeBehaviour0 = (IProductionBehavior) node0.getType().getNodeBehavior(node0);

            typeBehaviour0.beginProduction(this.genCtx, iterCtx0);
            {
                final CallerContext localCtx = new CallerContext(this.genCtx, iterCtx0, iterCtx0.getInput(), iterCtx0.getIndex(), iterCtx0.getMaxIndex());
            }

            if (typeBehaviour0.endProduction(this.genCtx, iterCtx0)) {
                this.genCtx.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("a043b522-cbc6-4a6f-8a75-b9bce6e9bc67", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from the Operation to its owned behaviors through the OwnedBehavior relation,
     * unsorted, and for each behavior runs evalN200 through evalN204 in that order.
     */
    private void evalN198(final CallerContext parentContext) throws TemplateNodeException {
        try {
            final ITemplateNode node0 = new TemplateNode("995da67d-452e-44a5-ab28-1c6f27f91fca", "Find Behaviors", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            final Parameters p0 = node0.getParameters();
            p0.setBooleanValue("sort", false);
            p0.setBooleanValue("sequenceMode", true);
            p0.setMetaclassValue("inputType", Operation.class);
            // Output is restricted to Behavior, so owned elements of other kinds are not iterated.
            p0.setMetaclassValue("outputType", Behavior.class);
            p0.setStringValue("inputStereotype", "None");
            p0.setStringValue("relation", "OwnedBehavior");
            p0.setStringValue("outputStereotype", "None");

            final IterationContext iterCtx0 = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node0);

            final INavigationBehavior typeBehaviour0 = (INavigationBehavior) node0.getType().getNodeBehavior(node0);
            List<? extends MObject> results = typeBehaviour0.navigate(this.genCtx, iterCtx0);
            this.filterNoDoc(results);

            for (int n1 = 0; n1 < results.size(); n1++) {
                // Each child receives its own CallerContext built from the same behavior, index
                // and result count. With two behaviors, evalN200 to evalN204 run for index 0, then
                // all five again for index 1, so each behavior's output stays together.
                this.evalN200(new CallerContext(this.genCtx, iterCtx0, results.get(n1), n1, results.size()));
                this.evalN201(new CallerContext(this.genCtx, iterCtx0, results.get(n1), n1, results.size()));
                this.evalN202(new CallerContext(this.genCtx, iterCtx0, results.get(n1), n1, results.size()));
                this.evalN203(new CallerContext(this.genCtx, iterCtx0, results.get(n1), n1, results.size()));
                this.evalN204(new CallerContext(this.genCtx, iterCtx0, results.get(n1), n1, results.size()));
            }
        }
        catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("995da67d-452e-44a5-ab28-1c6f27f91fca", "AnalysisAndDesign", e);
        }
    }

    /**
     * Opens a Normal paragraph for the current behavior, with ignore_missing true and no bookmark,
     * and fills it through evalN205 before ending it.
     */
    private void evalN200(final CallerContext parentContext) throws TemplateNodeException {
        try {
            final ITemplateNode node0 = new TemplateNode("698427c2-0aa4-4285-a222-56c5736c1570", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            final Parameters p0 = node0.getParameters();
            p0.setStringValue("characterStyle", "None");
            p0.setStringValue("paragraphStyle", "Normal");
            p0.setStringValue("text", this.getI18nString("698427c2-0aa4-4285-a222-56c5736c1570.text"));
            p0.setBooleanValue("ignore_missing", true);
            p0.setBooleanValue("bookmark", false);
            p0.setStringValue("missing_replacement", this.getI18nString(""));

            final IterationContext iterCtx0 = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node0);

            final IProductionBehavior typeBehaviour0 = (IProductionBehavior) node0.getType().getNodeBehavior(node0);

            typeBehaviour0.beginProduction(this.genCtx, iterCtx0);
            // evalN205 is called between begin and end production so that its list is written
            // inside this paragraph; called after endProduction it would land outside it.
            this.evalN205(new CallerContext(this.genCtx, iterCtx0, iterCtx0.getInput(), iterCtx0.getIndex(), iterCtx0.getMaxIndex()));
            // If evalN205 throws, this paragraph is never ended, and the exception reaches the
            // caller unchanged.
            if (typeBehaviour0.endProduction(this.genCtx, iterCtx0)) {
                this.genCtx.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("698427c2-0aa4-4285-a222-56c5736c1570", "AnalysisAndDesign", e);
        }
    }

    /**
     * Writes a comma-separated list in the "Emphaseple" style with no children. Unlike evalN192,
     * which sets its separators as literals, here the text, start, end and separator strings are
     * all read from i18n keys under this node's id.
     */
    private void evalN205(final CallerContext parentContext) throws TemplateNodeException {
        try {
            final ITemplateNode node0 = new TemplateNode("e5df6ec8-a24a-40cb-a692-ab562cd65759", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
            final Parameters p0 = node0.getParameters();
            // Each of the four keys is this node's id plus a suffix naming the parameter, so
            // changing the id means changing every key.
            p0.setStringValue("text", this.getI18nString("e5df6ec8-a24a-40cb-a692-ab562cd65759.text"));
            p0.setStringValue("startSeparator", this.getI18nString("e5df6ec8-a24a-40cb-a692-ab562cd65759.startSeparator"));
            p0.setStringValue("endSeparator", this.getI18nString("e5df6ec8-a24a-40cb-a692-ab562cd65759.endSeparator"));
            p0.setStringValue("separator", this.getI18nString("e5df6ec8-a24a-40cb-a692-ab562cd65759.separator"));
            p0.setStringValue("characterStyle", "Emphaseple");

            final IterationContext iterCtx0 = ((IterationContextImpl) parentContext.getParentCtx()).createSubContext(parentContext, node0);

            final IProductionBehavior typeBehaviour0 = (IProductionBehavior) node0.getType().getNodeBehavior(node0);

            typeBehaviour0.beginProduction(this.genCtx, iterCtx0);
            {
                final CallerContext localCtx = new CallerContext(this.genCtx, iterCtx0, iterCtx0.getInput(), iterCtx0.getIndex(), iterCtx0.getMaxIndex());
            }

            if (typeBehaviour0.endProduction(this.genCtx, iterCtx0)) {
                this.genCtx.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("e5df6ec8-a24a-40cb-a692-ab562cd65759", "AnalysisAndDesign", e);
        }
    }
}
