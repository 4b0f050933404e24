package com.garvato.templateeditor.newNodes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.api.template.ITemplate.DocumentContent;
import com.garvato.documentpublisher.api.template.ITemplate.GenerationMode;
import com.garvato.documentpublisher.api.template.ITemplate.Target;
import com.garvato.documentpublisher.impl.DocumentPublisherMdac;
import com.garvato.documentpublisher.impl.DocumentPublisherPeerMdac;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.host.Host;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.utils.JarManipulation;
import com.garvato.templateeditor.newNodes.utils.TemplateNodeLoader;
import com.garvato.templateeditor.newNodes.utils.XMLTools;
import com.garvato.templateeditor.utils.EditorResourcesManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The sample template (samples/templates.xml) made into Java by TemplateGenerator, compiled, and run
 * on the sample package, as a class and as a jar installed in the document engine's template folder.
 */
class TemplateGeneratorTest {

    @TempDir
    Path folder;

    private NodeInstance template;

    @BeforeEach
    void load() throws Exception {
        // The engine's TemplatePath is $(GenRoot)/target/templates: below the project space.
        System.setProperty("com.garvato.modelio.projectspace", folder.toString());
        Host.reset();
        Host.load(new File("../samples/templates.xml"));
        Host.loadModule(DocumentPublisherMdac.class.getName(), null);
        EditorResourcesManager.getInstance().setRessource("TemplateNodesPath", folder.toString());
        NodeManager.getInstance().loadAllNodes(new TemplateNodeLoader());
        IArtifact artifact = (IArtifact) TemplateRun.element("class-catalog");
        template = (NodeInstance) XMLTools.decodeFromString(artifact.getNoteContent("TemplateContent"));
    }

    /** Generates com.garvato.templates.ClassCatalog into the folder and compiles it there. */
    private File compile() throws Exception {
        File source = folder.resolve("ClassCatalog.java").toFile();
        try (PrintWriter out = new PrintWriter(source, StandardCharsets.UTF_8)) {
            new TemplateGenerator().generateCode(template, "ClassCatalog", out);
        }
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-d", folder.toString(),
                "-cp", System.getProperty("java.class.path"), source.getPath()));
        return source;
    }

    private static void assertCatalog(String page) {
        assertTrue(page.contains(">Shop</span>"), page);
        assertTrue(page.contains("<h2 id=\"sec-2\" class=\"Titre2\""), page);
        assertTrue(page.contains(">A person or company that buys from the shop.</span>"), page);
        assertTrue(page.contains(">A customer's request for products.</span>"), page);
    }

    @Test
    void generatedTemplateCompilesAndWritesTheDocument() throws Exception {
        // A node call that refers to nothing calls nothing (it used to call a method "m").
        template.getNodeFromId("1_1").addChildren(new NodeInstance(new NodeCallType()));
        compile();
        File html = folder.resolve("catalog.html").toFile();
        try (URLClassLoader loader = new URLClassLoader(new URL[] {folder.toUri().toURL()}, getClass().getClassLoader())) {
            ITemplate catalog = (ITemplate) loader.loadClass("com.garvato.templates.ClassCatalog").getConstructor()
                    .newInstance();
            catalog.activate("", html.getPath(), new ArrayList<IModelElement>(List.of(
                    (IModelElement) TemplateRun.element("shop"))), GenerationMode.MASTER, Target.HTML, 1,
                    new ArrayList<DocumentContent>(List.of(DocumentContent.CONTENT)), new ArrayList<>());
        }
        assertCatalog(Files.readString(html.toPath()));
    }

    /** The steps of the editor's packaging after the compilation: jar, node types, engine's folder. */
    @Test
    void packagedTemplateRunsFromTheEnginesTemplateFolder() throws Exception {
        File source = compile();
        File baseJar = folder.resolve("base.jar").toFile();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(baseJar))) {
            out.putNextEntry(new JarEntry("com/garvato/templates/ClassCatalog.class"));
            out.write(Files.readAllBytes(folder.resolve("com/garvato/templates/ClassCatalog.class")));
        }
        Files.delete(folder.resolve("com/garvato/templates/ClassCatalog.class"));
        File installed = folder.resolve("target/templates/ClassCatalog.jar").toFile();
        installed.getParentFile().mkdirs();
        Set<INodeType> types = new HashSet<INodeType>();
        types.add(template.getNodeFromId("1").getNodeType());
        JarManipulation.generateOutput(baseJar, source, installed.getPath(), types, new TemplateNodeLoader());

        File html = folder.resolve("catalog.html").toFile();
        DocumentPublisherPeerMdac.runTemplate("ClassCatalog", List.of(TemplateRun.element("shop")), html.getPath());
        assertCatalog(Files.readString(html.toPath()));
    }
}
