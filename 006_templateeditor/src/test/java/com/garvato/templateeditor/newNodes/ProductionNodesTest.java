/*
 * Drives each production node type through TemplateRun the way generated code does, then reads the
 * body of out.html and checks it with regular expressions. Container nodes such as sections,
 * tables, paragraphs and lists are opened with begin, filled with produce calls for their content,
 * and closed with end. They are closed innermost first, so their markup nests. Macros such as
 * $Name in text, caption and header parameters are replaced from the element passed to begin or
 * produce. Each test builds its own TemplateRun, so each writes a document of its own.
 */
package com.garvato.templateeditor.newNodes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType;
import com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType;
import com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType;
import com.garvato.templateeditor.newNodes.production.FileInsertionNode.FileInsertionType;
import com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType;
import com.garvato.templateeditor.newNodes.production.ListNode.ListType;
import com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;
import com.garvato.templateeditor.newNodes.production.TableCell.TableCellType;
import com.garvato.templateeditor.newNodes.production.TableNode.TableType;

import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each production node type writing its part of the document, called as a generated template does. */
class ProductionNodesTest {

    /**
     * Per-test temporary folder where TemplateRun writes shop.xml and out.html.
     */
    @TempDir
    Path folder;

    /**
     * Short form for looking up a model element by identifier.
     */
    private static IElement e(String id) {
        return TemplateRun.element(id);
    }

    /**
     * Uses find rather than matches, so the pattern may occur anywhere in the body. The failure
     * message carries the whole HTML for diagnosis.
     */
    private static void assertFinds(String regex, String html) {
        assertTrue(Pattern.compile(regex).matcher(html).find(), regex + " not in " + html);
    }

    @Test
    void sectionLevelsFollowTheTitleLevelOfTheContext() throws Exception {
        TemplateRun run = new TemplateRun(folder, "shop");
        // The context level starts at 1 in TemplateRun; setting it to 2 makes the Titre n section
        // below come out as h2.
        run.iteration.setParameter("titleLevel", 2);
        NodeInstance same = run.node(SectionType.class, "sectionStyle", "Titre n", "text", "Package $Name");
        IProductionBehavior sameBehavior = run.begin(same, e("shop"), 0, 1);
        NodeInstance deeper = run.node(SectionType.class, "sectionStyle", "Titre n+1", "text", "Classes");
        IProductionBehavior deeperBehavior = run.begin(deeper, e("shop"), 0, 1);
        // While the Titre n+1 section is open, the context's titleLevel reads 3, one above the
        // level set before it.
        assertEquals(3, run.iteration.getParameterValue("titleLevel"));
        // The paragraph is produced while both sections are open, so it lies inside the inner one.
        run.produce(run.node(ParagraphType.class), e("customer"));
        // Ends run in reverse order of the begins, innermost section first.
        run.end(deeperBehavior, deeper);
        run.end(sameBehavior, same);
        // removeEmptySection false keeps this section although nothing is produced inside it. The
        // assertion below expects it as an h2 once both earlier sections are closed.
        NodeInstance upper = run.node(SectionType.class, "sectionStyle", "Titre n-1", "text", "Back",
                "removeEmptySection", false);
        run.produce(upper, e("shop"));

        String html = run.html();
        // $Name is written as a span holding the element name. The patterns therefore allow
        // attributes on span and heading tags.
        assertFinds("<h2[^>]*>Package <span[^>]*>Shop</span>", html);
        assertFinds("<h3[^>]*>Classes", html);
        assertFinds("<h2[^>]*>Back", html);
    }

    @Test
    void emptySectionIsRemovedOrGetsItsAlternativeText() throws Exception {
        TemplateRun run = new TemplateRun(folder, "shop");
        // Nothing is produced inside this section and removeEmptySection is left unset, and the
        // assertion expects the heading Removed to be absent.
        run.produce(run.node(SectionType.class, "text", "Removed"), e("shop"));
        // This section is kept, and because it is empty it gets alternativeText as a paragraph.
        run.produce(run.node(SectionType.class, "text", "Kept", "removeEmptySection", false,
                "alternativeText", "Nothing to show"), e("shop"));

        String html = run.html();
        assertFalse(html.contains("Removed"), html);
        // The alternative text must follow the Kept heading's closing h1, with only whitespace
        // between.
        assertFinds("Kept.*</h1>\\s*<p[^>]*><span[^>]*>Nothing to show</span></p>", html);
    }

    @Test
    void paragraphReplacesMacrosFromTheElement() throws Exception {
        TemplateRun run = new TemplateRun(folder, "shop");
        // $Name is replaced by the name of customer, and the text around the macro, including the
        // final dot, is kept.
        run.produce(run.node(ParagraphType.class, "text", "Class $Name."), e("customer"));

        assertFinds("<p[^>]*>Class <span[^>]*>Customer</span>.</p>", run.html());
    }

    @Test
    void tableHasItsHeaderAndOneRowPerElement() throws Exception {
        TemplateRun run = new TemplateRun(folder, "shop");
        // nbLines is 2. headerTitle0 and headerTitle1 name columns 0 and 1, and the caption's
        // $Name comes from the table's element, shop.
        NodeInstance table = run.node(TableType.class, "nbLines", 2, "headerTitle0", "Name", "headerTitle1",
                "Package", "caption", "Classes of $Name");
        IProductionBehavior tableBehavior = run.begin(table, e("shop"), 0, 1);
        List<IElement> classes = List.of(e("customer"), e("order"));
        // Two cells per class. Column 0 has no text and writes the element's name, and column 1
        // writes the fixed text Shop. The assertions expect each pair in one tr after the header
        // row.
        for (int i = 0; i < classes.size(); i++) {
            run.produce(run.node(TableCellType.class, "columnIndex", 0), classes.get(i));
            run.produce(run.node(TableCellType.class, "columnIndex", 1, "text", "Shop"), classes.get(i));
        }
        // Ending the table writes the caption, where $Name has been replaced by Shop.
        run.end(tableBehavior, table);

        String html = run.html();
        assertFinds("<tr><th><p[^>]*>Name</p>\\s*</th><th><p[^>]*>Package</p>\\s*</th></tr>", html);
        assertFinds("<tr><td><p[^>]*><span[^>]*>Customer</span></p>\\s*</td><td><p[^>]*>Shop</p>\\s*</td></tr>", html);
        assertFinds("<tr><td><p[^>]*><span[^>]*>Order</span></p>", html);
        assertFinds("Classes of Shop", html);
    }

    @Test
    void macrosOnLaterLinesOfATextAreReplaced() throws Exception {
        TemplateRun run = new TemplateRun(folder, "shop");
        // The newline splits the paragraph into two p elements, and $Name is replaced on both
        // lines.
        run.produce(run.node(ParagraphType.class, "text", "$Name is a class\nsee $Name"), e("customer"));
        // In the caption the newline stays in the output, as the assertion Classes of\nShop
        // expects.
        NodeInstance table = run.node(TableType.class, "headerTitle0", "Name", "caption", "Classes of\n$Name");
        IProductionBehavior tableBehavior = run.begin(table, e("shop"), 0, 1);
        run.produce(run.node(TableCellType.class, "columnIndex", 0), e("order"));
        run.end(tableBehavior, table);

        String html = run.html();
        assertFinds("Customer</span> is a class</p>\\s*<p[^>]*>see <span[^>]*>Customer</span>", html);
        assertFinds("Classes of\nShop", html);
    }

    @Test
    void commaSeparatedListJoinsTheElementsInOneParagraph() throws Exception {
        TemplateRun run = new TemplateRun(folder, "shop");
        NodeInstance paragraph = run.node(ParagraphType.class, "text", "Classes:");
        // The paragraph stays open so the list items and the final dot are written into the same
        // p.
        IProductionBehavior paragraphBehavior = run.begin(paragraph, e("shop"), 0, 1);
        List<IElement> classes = List.of(e("customer"), e("order"), e("vip"));
        for (int i = 0; i < classes.size(); i++) {
            // A new item node is made for each element. begin gets the real index and count, e.g.
            // i = 0, 1, 2 of 3, and the expected output opens with " (" before Customer, puts ", "
            // between names and closes with ")" after Vip.
            NodeInstance item = run.node(CommaSeparatedListType.class, "startSeparator", " (", "separator", ", ",
                    "endSeparator", ")");
            run.end(run.begin(item, classes.get(i), i, classes.size()), item);
        }
        // The CharacterType node writes its text "." inside the still open paragraph, right after
        // the closing separator.
        run.produce(run.node(CharacterType.class, "text", "."), e("shop"));
        run.end(paragraphBehavior, paragraph);

        assertFinds("<p[^>]*>Classes: \\(<span[^>]*>Customer</span>, <span[^>]*>Order</span>, <span[^>]*>Vip</span>\\).</p>",
                run.html());
    }

    @Test
    void listHoldsOneItemPerElement() throws Exception {
        TemplateRun run = new TemplateRun(folder, "shop");
        // listStyle Bullet makes the list come out as ul, with one li for each ListItem produced
        // before end.
        NodeInstance list = run.node(ListType.class, "listStyle", "Bullet");
        IProductionBehavior listBehavior = run.begin(list, e("shop"), 0, 1);
        run.produce(run.node(ListItemType.class, "text", "Class $Name"), e("customer"));
        run.produce(run.node(ListItemType.class, "text", "Class $Name"), e("order"));
        run.end(listBehavior, list);

        assertFinds("<ul[^>]*>\\s*<li[^>]*>Class <span[^>]*>Customer</span></li>\\s*<li[^>]*>Class <span[^>]*>Order",
                run.html());
    }

    @Test
    void listPropertiesListsTheElementsLinkedByDependenciesOfTheStereotype() throws Exception {
        TemplateRun run = new TemplateRun(folder, "shop");
        NodeInstance list = run.node(ListType.class);
        IProductionBehavior listBehavior = run.begin(list, e("customer"), 0, 1);
        // value names the ContractOf dependency stereotype. With depends and impacted both true
        // the expected line lists Billing, Order and Vip.
        run.produce(run.node(ListPropertiesType.class, "text", "Contracts: ", "value", "ContractOf",
                "depends", true, "impacted", true), e("customer"));
        // targetstereotype entity with depends only narrows the result to Order.
        run.produce(run.node(ListPropertiesType.class, "text", "Entities: ", "value", "ContractOf",
                "targetstereotype", "entity", "depends", true, "impacted", false), e("customer"));
        // impacted only gives Vip, per the assertion below.
        run.produce(run.node(ListPropertiesType.class, "text", "Clients: ", "value", "ContractOf",
                "depends", false, "impacted", true), e("customer"));
        run.end(listBehavior, list);

        String html = run.html();
        assertFinds("<li[^>]*>Contracts: Billing, Order, Vip</li>", html);
        assertFinds("<li[^>]*>Entities: Order</li>", html);
        assertFinds("<li[^>]*>Clients: Vip</li>", html);
    }

    @Test
    void referenceLinksToTheBookmarkOfTheElement() throws Exception {
        TemplateRun run = new TemplateRun(folder, "shop");
        NodeInstance section = run.node(SectionType.class, "text", "$Name");
        // Opening a section on customer writes the anchor _customer, which the reference produced
        // inside it links to.
        IProductionBehavior sectionBehavior = run.begin(section, e("customer"), 0, 1);
        run.produce(run.node(ReferenceType.class), e("customer"));
        run.end(sectionBehavior, section);

        String html = run.html();
        assertFinds("<a id=\"_customer\"", html);
        assertFinds("<a href=\"#_customer\">Customer</a>", html);
    }

    @Test
    void diagramIsInsertedAsAPictureWithAMapOfItsElements() throws Exception {
        TemplateRun run = new TemplateRun(folder, "shop");
        // The overview diagram is embedded as a base64 PNG with one rectangular area per element,
        // linking to that element's anchor.
        run.produce(run.node(DiagramType.class), e("overview"));

        String html = run.html();
        assertFinds("<img src=\"data:image/png;base64,", html);
        assertFinds("<area shape=\"rect\" coords=\"0,0,100,50\" href=\"#_customer\"", html);
        assertFinds("<area shape=\"rect\" coords=\"140,0,240,50\" href=\"#_order\"", html);
    }

    @Test
    void externDocumentIsCopiedBesideTheDocumentAndLinked() throws Exception {
        // The extern document's file is looked up under the project space's ExternDocument folder,
        // so the property and the file are set up before the run.
        System.setProperty("com.garvato.modelio.projectspace", folder.toString());
        Files.createDirectories(folder.resolve("ExternDocument"));
        Files.writeString(folder.resolve("ExternDocument/customer-spec.txt"), "spec");
        TemplateRun run = new TemplateRun(folder, "shop");
        // Configured by hand, the way navigation() does in NavigationNodesTest: sequenceMode plus
        // the input and output metaclasses.
        NodeInstance documents = run.node(ExternDocumentNavigationType.class, "externDocName", "spec", "sort", false,
                "sequenceMode", true);
        documents.setInputMetaclass(IModelElement.class);
        documents.setOutputMetaclass(IExternDocument.class);
        List<IElement> found = run.navigate(documents, e("customer"));
        assertEquals(List.of(e("customer-spec")), found);
        run.produce(run.node(ExternDocumentType.class), found.get(0));

        // The file is copied under out/ExternDocument next to out.html, and that path appears in
        // the page.
        assertTrue(Files.exists(folder.resolve("out/ExternDocument/customer-spec.txt")));
        assertFinds("out/ExternDocument/customer-spec.txt", run.html());
    }

    @Test
    void fileInsertionLinksTheFileOfAnArtifact() throws Exception {
        TemplateRun run = new TemplateRun(folder, "shop");
        // With external false, the page links to notes.txt, the file of the readme artifact.
        run.produce(run.node(FileInsertionType.class, "external", false), e("readme"));

        assertFinds("href=\"notes.txt\"", run.html());
    }
}
