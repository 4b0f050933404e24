/*
 * Tests the template editor module as the host starts it on the sample project. The tests cover
 * the edit action on a package and on an artifact, the node rules for pasting a copied navigation,
 * and the peer's XML export and import. Each test starts from a reset host with the sample model
 * loaded and the document publisher module loaded before this module. The edit helper schedules a
 * timer that walks the open editor's tree and presses OK, then runs the command. The timer runs
 * from the display's event loop, so it acts on the dialog the command has opened and is waiting
 * on.
 */
package com.garvato.templateeditor.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.documentpublisher.impl.DocumentPublisherMdac;
import com.garvato.modelio.api.mdac.commands.IMdacContextualCommand;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocumentType;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.modelio.host.Host;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.TemplateEditor;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;
import com.garvato.templateeditor.newNodes.production.TableNode.TableType;
import com.garvato.templateeditor.newNodes.utils.TemplateNodeLoader;
import com.garvato.templateeditor.newNodes.utils.XMLTools;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The module started by the host on the sample project: its editor action and its peer (needs a display). */
class TemplateEditorMdacTest {

    /**
     * Holds the XML files the peer tests write; JUnit gives each test its own folder.
     */
    @TempDir
    Path folder;

    private TemplateEditorMdac module;

    @BeforeEach
    void start() throws Exception {
        // Clears what an earlier test left in the host, so each test sees the sample model as
        // loaded.
        Host.reset();
        Host.load(new File("../samples/templates.xml"));
        // The document publisher module gets no folder; the editor module gets the working
        // directory, and its returned instance is kept so its actions can be found.
        Host.loadModule(DocumentPublisherMdac.class.getName(), null);
        module = (TemplateEditorMdac) Host.loadModule(TemplateEditorMdac.class.getName(), new File("."));
    }

    private static IElement element(String id) {
        // Looks up a sample element, such as "documents" or "class-catalog", through the modeling
        // session, with "Element" passed as the metaclass name.
        return Modelio.getInstance().getModelingSession().findElementById("Element", id);
    }

    private static Button button(Composite parent, String text) {
        // Depth-first over the children in order: the first button whose label, with "&" markers
        // removed, equals the text wins, so "&OK" matches "OK"; null if none.
        for (Control c : parent.getChildren()) {
            Button b = c instanceof Button button && button.getText().replace("&", "").equals(text) ? button
                    : c instanceof Composite composite ? button(composite, text) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    private static Tree tree(Composite parent) {
        for (Control c : parent.getChildren()) {
            // Depth-first, first Tree in child order, or null; edit dereferences the result, so a
            // shell without a tree would fail there.
            Tree t = c instanceof Tree tree ? tree : c instanceof Composite composite ? tree(composite) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Shows the node's editor, then those of its children. */
    private static void show(TemplateEditor editor, NodeInstance node) {
        editor.setSelection(node);
        // Pre-order recursion over getNewChildren selects every node below a top item once, each
        // parent before its children.
        for (NodeInstance child : node.getNewChildren()) {
            show(editor, child);
        }
    }

    /** Runs the edit action on the element; the editor shows each node's editor, then OK is pressed. */
    private void edit(IElement element) {
        Display display = Display.getDefault();
        // After 500 ms the runnable runs on the UI thread; shells whose data is not a
        // TemplateEditor are skipped.
        display.timerExec(500, () -> {
            for (Shell shell : display.getShells()) {
                if (shell.getData() instanceof TemplateEditor editor) {
                    for (TreeItem item : tree(shell).getItems()) {
                        show(editor, (NodeInstance) item.getData());
                    }
                    // Sends the Selection event to OK's listeners directly, as a click would.
                    button(shell, "OK").notifyListeners(SWT.Selection, null);
                }
            }
        });
        ObList<IElement> selection = new ObList<IElement>();
        selection.add(element);
        // The first action the host registered for this module instance with the name
        // EditTemplate; get() throws if there is none.
        IMdacContextualCommand command = Host.actions().stream()
                .filter(a -> a.mdac() == module && a.action().getName().equals("EditTemplate")).findFirst().get()
                .action().getCommand();
        assertTrue(command.accept(selection, module));
        // Runs with the timer pending; when it returns, OK has been pressed and the template
        // saved, or an exception has left the action.
        command.actionPerformed(selection, module);
    }

    @Test
    void editActionOnAPackageSavesTheNewTemplateOnOk() throws Exception {
        IPackage documents = (IPackage) element("documents");
        edit(documents);

        // The sample package already owns class-catalog, so any other artifact it owns is taken as
        // the one the editor created.
        IArtifact created = documents.getOwnedElement(IArtifact.class).stream()
                .filter(a -> !a.getIdentifier().equals("class-catalog")).findFirst().get();
        assertTrue(created.isStereotyped("DocumentPublisher.Template"));
        assertEquals("2.0", created.getTagValue("TemplateVersion"));
        NodeInstance saved = (NodeInstance) XMLTools.decodeFromString(created.getNoteContent("TemplateContent"));
        // Node id "1" is the first top node of the saved tree.
        assertInstanceOf(RootType.class, saved.getNodeFromId("1").getNodeType());
    }

    @Test
    void editActionLeavesATemplateItCannotReadAsItIsButOpensAnEmptyOne() throws Exception {
        IArtifact artifact = (IArtifact) element("class-catalog");
        // Content the decoder cannot read as a template.
        artifact.putNoteContent("TemplateContent", "not a template");
        // OK would have saved an empty template over it
        assertThrows(IllegalStateException.class, () -> edit(artifact));
        // The failed edit left the note as it was.
        assertEquals("not a template", artifact.getNoteContent("TemplateContent"));

        // No content yet: the default template, saved on OK
        artifact.putNoteContent("TemplateContent", "");
        edit(artifact);
        NodeInstance saved = (NodeInstance) XMLTools.decodeFromString(artifact.getNoteContent("TemplateContent"));
        assertInstanceOf(RootType.class, saved.getNodeFromId("1").getNodeType());
    }

    @Test
    void aCopiedNavigationIsPastedWhereItsChildrenMayGo() {
        // Loads the node types through TemplateNodeLoader before any validity check.
        NodeManager nodes = NodeManager.getInstance();
        nodes.loadAllNodes(new TemplateNodeLoader());
        NodeInstance root = new NodeInstance(new RootType());
        // The root takes a package; the section and table are its children.
        root.setInputMetaclass(IPackage.class);
        NodeInstance section = new NodeInstance(new SectionType());
        NodeInstance table = new NodeInstance(new TableType());
        root.addChildren(section);
        root.addChildren(table);
        // An extern document of each element, copied from the section
        NodeInstance documents = new NodeInstance(new ExternDocumentNavigationType());
        documents.addChildren(new NodeInstance(new ExternDocumentType()));
        section.addChildren(documents);
        // The copy is tested against new parents; the section that holds the original is not among
        // them.
        NodeInstance copy = documents.clone();

        // The extern document takes the navigation's output, not the package
        assertTrue(nodes.isValidNodeBelow(root, copy, false));
        // An extern document may not go in a table
        assertFalse(nodes.isValidNodeBelow(table, copy, false));
    }

    /** The editor may add parameters at their defaults; what the node held stays as it was. */
    private static void assertKept(NodeInstance before, NodeInstance after) {
        // The complete id labels each failure with the node's place in the tree.
        String id = before.getCompleteId();
        assertEquals(before.getInputMetaclass(), after.getInputMetaclass(), id);
        assertEquals(before.getOutputMetaclass(), after.getOutputMetaclass(), id);
        // Only the keys the node held before are compared, so parameters the editor added pass; a
        // key missing afterwards fails with a NullPointerException.
        before.getValues().forEach((key, value) -> assertEquals(value.getValue(), after.getValues().get(key).getValue(),
                id + " " + key));
        // Children are compared pairwise in order, recursively.
        assertEquals(before.getNewChildren().length, after.getNewChildren().length, id);
        for (int i = 0; i < before.getNewChildren().length; i++) {
            assertKept(before.getNewChildren()[i], after.getNewChildren()[i]);
        }
    }

    @Test
    void editActionKeepsTheTemplateWhenItsNodesAreShownAndOkPressed() throws Exception {
        // The sample template, with a smart navigation and an extern document navigation as the editor builds them
        NodeInstance template = (NodeInstance) XMLTools.decodeFromString(
                ((IArtifact) element("class-catalog")).getNoteContent("TemplateContent"));
        // Navigates from a package to its classes along OwnedElement, under node "1".
        NodeInstance classes = new NodeInstance(new SmartNavigationType());
        classes.setInputMetaclass(IPackage.class);
        classes.setOutputMetaclass(IClass.class);
        classes.setParameter("relation", "OwnedElement");
        template.getNodeFromId("1").addChildren(classes);
        // Navigates from a class to its extern documents named "spec", under node "2".
        NodeInstance documents = new NodeInstance(new ExternDocumentNavigationType());
        documents.setInputMetaclass(IClass.class);
        documents.setOutputMetaclass(IExternDocument.class);
        documents.setParameter("externDocName", "spec");
        template.getNodeFromId("2").addChildren(documents);
        // Creates an extern document type of that name in the model.
        Host.create(IExternDocumentType.class).setName("spec");
        // The template reaches the artifact through an XML file and the peer's import.
        File xml = folder.resolve("ClassCatalog.xml").toFile();
        XMLTools.encodeToFile(template, xml.getPath());
        IArtifact artifact = module.getPeerMdac().importTemplateFromXml((IPackage) element("documents"), xml);

        edit(artifact);
        NodeInstance saved = (NodeInstance) XMLTools.decodeFromString(artifact.getNoteContent("TemplateContent"));
        // Nodes "1" and "2" and everything below them keep their metaclasses, values and children.
        assertKept(template.getNodeFromId("1"), saved.getNodeFromId("1"));
        assertKept(template.getNodeFromId("2"), saved.getNodeFromId("2"));
    }

    @Test
    void peerExportsATemplateToXmlAndImportsItBack() throws Exception {
        File xml = folder.resolve("ClassCatalog.xml").toFile();
        // Export returns true when it wrote the file.
        assertTrue(module.getPeerMdac().exportTemplateToXml((IArtifact) element("class-catalog"), xml));
        IArtifact imported = module.getPeerMdac().importTemplateFromXml((IPackage) element("documents"), xml);

        // The imported artifact is named after the file without ".xml", and its note holds the
        // file's text unchanged.
        assertEquals("ClassCatalog", imported.getName());
        assertEquals(Files.readString(xml.toPath()), imported.getNoteContent("TemplateContent"));
    }

    @Test
    void peerReportsAnExportItCouldNotWrite() throws Exception {
        // The "missing" folder is never created, so the write fails and export returns false
        // instead of throwing.
        File xml = folder.resolve("missing").resolve("ClassCatalog.xml").toFile();
        assertFalse(module.getPeerMdac().exportTemplateToXml((IArtifact) element("class-catalog"), xml));
    }

    @Test
    void peerImportsNoFileThatNamesAnotherClassThanTheTemplates() throws Exception {
        File xml = folder.resolve("Other.xml").toFile();
        // A file in the java.beans XML format whose top object is a call on System, not a
        // template.
        Files.writeString(xml.toPath(), "<java><object class=\"java.lang.System\" method=\"setProperty\">"
                + "<string>template.import</string><string>done</string></object></java>");
        assertThrows(IllegalArgumentException.class,
                () -> module.getPeerMdac().importTemplateFromXml((IPackage) element("documents"), xml));
        // The property is still unset, so the import rejected the file without running that call.
        assertEquals(null, System.getProperty("template.import"));
    }
}
