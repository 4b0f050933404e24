package com.garvato.templateeditor.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.documentpublisher.impl.DocumentPublisherMdac;
import com.garvato.modelio.api.mdac.commands.IMdacContextualCommand;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.modelio.host.Host;
import com.garvato.templateeditor.newNodes.TemplateEditor;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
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
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The module started by the host on the sample project: its editor action and its peer (needs a display). */
class TemplateEditorMdacTest {

    @TempDir
    Path folder;

    private TemplateEditorMdac module;

    @BeforeEach
    void start() throws Exception {
        Host.reset();
        Host.load(new File("../samples/templates.xml"));
        Host.loadModule(DocumentPublisherMdac.class.getName(), null);
        module = (TemplateEditorMdac) Host.loadModule(TemplateEditorMdac.class.getName(), new File("."));
    }

    private static IElement element(String id) {
        return Modelio.getInstance().getModelingSession().findElementById("Element", id);
    }

    private static Button button(Composite parent, String text) {
        for (Control c : parent.getChildren()) {
            Button b = c instanceof Button button && button.getText().replace("&", "").equals(text) ? button
                    : c instanceof Composite composite ? button(composite, text) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    @Test
    void editActionOnAPackageSavesTheNewTemplateOnOk() throws Exception {
        IPackage documents = (IPackage) element("documents");
        Display display = Display.getDefault();
        display.timerExec(500, () -> {
            for (Shell shell : display.getShells()) {
                if (shell.getData() instanceof TemplateEditor) {
                    button(shell, "OK").notifyListeners(SWT.Selection, null);
                }
            }
        });
        ObList<IElement> selection = new ObList<IElement>();
        selection.add(documents);
        IMdacContextualCommand command = Host.actions().stream()
                .filter(a -> a.mdac() == module && a.action().getName().equals("EditTemplate")).findFirst().get()
                .action().getCommand();
        assertTrue(command.accept(selection, module));
        command.actionPerformed(selection, module);

        IArtifact created = documents.getOwnedElement(IArtifact.class).stream()
                .filter(a -> !a.getIdentifier().equals("class-catalog")).findFirst().get();
        assertTrue(created.isStereotyped("DocumentPublisher.Template"));
        assertEquals("2.0", created.getTagValue("TemplateVersion"));
        NodeInstance saved = (NodeInstance) XMLTools.decodeFromString(created.getNoteContent("TemplateContent"));
        assertInstanceOf(RootType.class, saved.getNodeFromId("1").getNodeType());
    }

    @Test
    void peerExportsATemplateToXmlAndImportsItBack() throws Exception {
        File xml = folder.resolve("ClassCatalog.xml").toFile();
        assertTrue(module.getPeerMdac().exportTemplateToXml((IArtifact) element("class-catalog"), xml));
        IArtifact imported = module.getPeerMdac().importTemplateFromXml((IPackage) element("documents"), xml);

        assertEquals("ClassCatalog", imported.getName());
        assertEquals(Files.readString(xml.toPath()), imported.getNoteContent("TemplateContent"));
    }
}
