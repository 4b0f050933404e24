/*
 * Runs each navigation node type against the shop test model and compares the labels of the
 * elements it returns. Each test builds a node with navigation(), which sets the node's input and
 * output metaclasses and turns on sequenceMode. It then calls names(), which navigates from the
 * element with the given id through the shared TemplateRun. Assertions that expect two or more
 * results set sort to true so the order is fixed; the others expect one result or none.
 */
package com.garvato.templateeditor.newNodes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.garvato.modelio.api.model.analyst.IDictionary;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
import com.garvato.templateeditor.newNodes.navigation.JythonNode.JythonType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType;
import com.garvato.templateeditor.newNodes.navigation.RootNavigationNode.RootNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.SimpleNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each navigation node type reading the model, called as a generated template does. */
class NavigationNodesTest {

    /**
     * JUnit gives each test a new temporary folder, and TemplateRun copies shop.xml into it and
     * writes out.html there.
     */
    @TempDir
    Path folder;

    /**
     * Rebuilt before every test. The TemplateRun constructor resets the host and reloads a fresh
     * copy of the model, so moving Customer under Order in filterTestsTheOwnerTheElementHasNow
     * cannot affect other tests.
     */
    private TemplateRun run;

    @BeforeEach
    void open() throws Exception {
        run = new TemplateRun(folder, "shop");
    }

    /**
     * Navigates from the element with identifier id and keeps the result order. A result that is
     * an IModelElement with a non-empty name gives its name; any other result gives
     * getIdentifier(), which is the form the note and tagged-value assertions compare against.
     */
    private List<String> names(NodeInstance node, String id) throws Exception {
        List<String> names = new ArrayList<String>();
        for (IElement e : run.navigate(node, TemplateRun.element(id))) {
            names.add(e instanceof IModelElement m && !m.getName().isEmpty() ? m.getName() : e.getIdentifier());
        }
        return names;
    }

    /**
     * The parameters alternate name and value and are passed unchanged to TemplateRun.node. Every
     * node made here gets sequenceMode true and the given input and output metaclasses, so tests
     * differ only in type and parameters.
     */
    private NodeInstance navigation(Class<? extends com.garvato.templateeditor.newNodes.model.INodeType> type,
            Class<? extends IElement> input, Class<? extends IElement> output, Object... parameters) {
        NodeInstance node = run.node(type, parameters);
        node.setInputMetaclass(input);
        node.setOutputMetaclass(output);
        node.setParameter("sequenceMode", true);
        return node;
    }

    @Test
    void smartNavigationFollowsTheRelationAndFiltersTheOutput() throws Exception {
        // Follows OwnedElement from the shop package and keeps only classes with the entity
        // stereotype. sort true makes the expected order Customer, Order.
        NodeInstance classes = navigation(SmartNavigationType.class, IPackage.class, IClass.class,
                "relation", "OwnedElement", "outputStereotype", "entity", "sort", true);
        assertEquals(List.of("Customer", "Order"), names(classes, "shop"));
        // With relation Owner and IModelTree as both input and output, the navigation goes upward
        // from customer to the package that holds it.
        NodeInstance owner = navigation(SmartNavigationType.class, IModelTree.class, IModelTree.class,
                "relation", "Owner", "sort", false);
        assertEquals(List.of("Shop"), names(owner, "customer"));
    }

    @Test
    void smartFinderFindsTheDescendantsOfTheOutputMetaclass() throws Exception {
        // No relation is given, only IAssociationEnd as the output metaclass; the ends found from
        // root come back sorted as buyer, orders.
        NodeInstance finder = navigation(SmartFinderType.class, IPackage.class, IAssociationEnd.class, "sort", true);
        assertEquals(List.of("buyer", "orders"), names(finder, "root"));
    }

    @Test
    void filterKeepsTheElementWhenItsNameMatches() throws Exception {
        // The same filter node is used twice. It returns its input when the name fits C.*
        // (Customer) and returns nothing otherwise (Order).
        NodeInstance filter = navigation(FilterType.class, IClass.class, IClass.class, "nameFilter", "C.*", "sort", false);
        assertEquals(List.of("Customer"), names(filter, "customer"));
        assertEquals(List.of(), names(filter, "order"));
    }

    @Test
    void filterTestsTheOwnerTheElementHasNow() throws Exception {
        // parentFilterMetaclass IClass keeps an element only if its owner is a class. customer
        // starts in a package, so the first call yields nothing.
        NodeInstance filter = navigation(FilterType.class, IClass.class, IClass.class, "parentFilterMetaclass",
                IClass.class, "sort", false);
        assertEquals(List.of(), names(filter, "customer"));
        ((IClass) TemplateRun.element("customer")).setOwner((INameSpace) TemplateRun.element("order"));
        // The same node instance now keeps Customer once it is owned by the class Order, so the
        // owner is checked on each navigate call.
        assertEquals(List.of("Customer"), names(filter, "customer"));
    }

    @Test
    void noteAndTaggedValueNavigationsSelectByType() throws Exception {
        // noteName picks notes of type description, and taggedValueName picks tagged values of
        // type author declared in the TemplateRun profile.
        NodeInstance notes = navigation(NoteNavigationType.class, IModelElement.class, INote.class,
                "noteName", "description", "sort", false);
        assertEquals(List.of("customer-note"), names(notes, "customer"));
        NodeInstance tags = navigation(TaggedValueNavigationType.class, IModelElement.class, ITaggedValue.class,
                "taggedValueName", "author", "sort", false);
        assertEquals(List.of("customer-author"), names(tags, "customer"));
    }

    @Test
    void rootNavigationStartsFromTheModelRootOrTheDictionary() throws Exception {
        // Starting from customer, RootKind MODEL yields the model root package, named Model.
        // DICTIONARY with output IDictionary yields Glossary.
        NodeInstance model = navigation(RootNavigationType.class, IElement.class, IPackage.class,
                "RootKind", "MODEL", "sort", false);
        assertEquals(List.of("Model"), names(model, "customer"));
        NodeInstance dictionary = navigation(RootNavigationType.class, IElement.class, IDictionary.class,
                "RootKind", "DICTIONARY", "sort", false);
        assertEquals(List.of("Glossary"), names(dictionary, "customer"));
    }

    @Test
    void simpleNavigationRunsTheNavigatorNamedInImpl() throws Exception {
        // impl holds the fully qualified name of the behavior class that does the navigation. From
        // customer it yields the child class Vip.
        NodeInstance children = navigation(SimpleNavigationType.class, IClass.class, IClass.class, "relation",
                "ChildClasses", "impl",
                "com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior.ChildClasses",
                "sort", false);
        assertEquals(List.of("Vip"), names(children, "customer"));
    }

    @Test
    void oppositeAssociationEndNavigatesOnlyFromANavigableEndWhenAsked() throws Exception {
        // isNavigable true: from customer-end the opposite end orders is returned, but from
        // order-end nothing is, as the test name says only a navigable end is followed.
        NodeInstance opposite = navigation(OppositeAssociationEndNavigationType.class, IAssociationEnd.class,
                IAssociationEnd.class, "isNavigable", true, "sort", false);
        assertEquals(List.of("orders"), names(opposite, "customer-end"));
        assertEquals(List.of(), names(opposite, "order-end"));
    }

    @Test
    void jythonNavigationReturnsWhatTheScriptComputes() throws Exception {
        // The script defines navigate(elt, index, maxIndex, ctx), and its returned list is the
        // result. Here it returns Customer's siblings whose names start with O, so only Order.
        NodeInstance script = navigation(JythonType.class, IClass.class, IClass.class, "sort", false, "jythonCode",
                "def navigate(elt, index, maxIndex, ctx):\n    return [p for p in elt.getOwner().getOwnedElement()"
                        + " if p.getName().startswith('O')]\n");
        assertEquals(List.of("Order"), names(script, "customer"));
    }
}
