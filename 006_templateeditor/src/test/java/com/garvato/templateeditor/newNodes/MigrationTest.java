/*
 * Tests migration of old templates: first, renaming the first API type names in template text, and
 * second, converting old node trees, in memory and in a file, into NodeInstance trees. Converted
 * nodes are read back by id path, where "1" is the first top node, "1_1" its first child and "2"
 * the second top node.
 */
package com.garvato.templateeditor.newNodes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.garvato.documentpublisher.impl.DocumentPublisherMdac;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.host.Host;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.utils.XMLTools;
import com.garvato.templateeditor.nodes.TemplateTreeModel;
import com.garvato.templateeditor.nodes.navigation.NodeCall;
import com.garvato.templateeditor.nodes.navigation.ProcedureNode;
import com.garvato.templateeditor.nodes.production.ReferenceNode;
import com.garvato.templateeditor.nodes.production.RootNode;
import com.garvato.templateeditor.nodes.production.SectionNode;
import com.garvato.templateeditor.nodes.utils.OldXMLTools;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Old templates: the text of the first API names migrated, and old node trees converted. */
class MigrationTest {

    @Test
    void oldApiNamesAreMigrated() throws Exception {
        Host.reset();
        Host.load(new File("../samples/templates.xml"));
        Host.loadModule(DocumentPublisherMdac.class.getName(), null);
        // Reads the sample template's text through the lookup in TemplateRun.
        String current = ((IArtifact) TemplateRun.element("class-catalog")).getNoteContent("TemplateContent");
        // Replaces the current qualified names with the old short ones.
        String old = current.replace("uml.statik.IPackage", "ObPackage").replace("uml.statik.IClass", "ObClass")
                .replace("uml.infrastructure.INote", "ObNote");
        // Proves the sample uses at least one of those names; otherwise the migration check below
        // would prove nothing.
        assertNotEquals(current, old);
        // Migration must give back exactly the current text.
        assertEquals(current, TemplateMigrator.migrateToModelio2(old));
    }

    @Test
    void oldTreeIsConvertedWithItsReferences() {
        // Old tree: a root taking a package, holding a section that holds a reference back to
        // itself and a call to a procedure, which is the second top node.
        TemplateTreeModel top = new TemplateTreeModel("template");
        RootNode root = new RootNode();
        root.setInputMetaclass(IPackage.class);
        top.add(root);
        SectionNode section = new SectionNode();
        section.setText("$Name");
        root.add(section);
        ReferenceNode reference = new ReferenceNode();
        reference.setReference(section);
        section.add(reference);
        NodeCall call = new NodeCall();
        section.add(call);
        ProcedureNode procedure = new ProcedureNode();
        top.add(procedure);
        // The call's target is set after the procedure is in the tree.
        call.setReference(procedure);

        NodeInstance converted = new NodeConverter().convert(top);
        assertEquals(IPackage.class, converted.getNodeFromId("1").getInputMetaclass());
        assertEquals("$Name", converted.getNodeFromId("1_1").getStringParameter("text"));
        // a reference to the enclosing section (it used to be lost) and a call to a later procedure
        assertEquals("1_1", converted.getNodeFromId("1_1_1").getStringParameter("reference"));
        // "2" is the procedure's id as the second top node.
        assertEquals("2", converted.getNodeFromId("1_1_2").getStringParameter("reference"));
    }

    @Test
    void oldTemplateFileIsConvertedInPlace(@TempDir Path folder) throws Exception {
        TemplateTreeModel top = new TemplateTreeModel("template");
        RootNode root = new RootNode();
        root.setInputMetaclass(IPackage.class);
        top.add(root);
        String file = folder.resolve("old.xml").toString();
        // Written in the old format; convert(file) rewrites the same path in the format XMLTools
        // reads.
        OldXMLTools.encodeToFile(top, file);

        new NodeConverter().convert(file);
        NodeInstance converted = (NodeInstance) XMLTools.decodeFromFile(file);
        assertEquals(IPackage.class, converted.getNodeFromId("1").getInputMetaclass());
    }
}
