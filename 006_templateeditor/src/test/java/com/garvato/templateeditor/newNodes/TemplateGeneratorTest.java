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
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.host.Host;
import com.garvato.templateeditor.impl.TemplateEditorMdac;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.utils.TemplateNodeLoader;
import com.garvato.templateeditor.newNodes.utils.XMLTools;
import com.garvato.templateeditor.utils.EditorResourcesManager;

import java.io.File;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The sample template (samples/templates.xml) made into Java by TemplateGenerator, compiled, and run
 * on the sample package, as a class and as a jar packaged by the module and installed in the document
 * engine's template folder.
 */
class TemplateGeneratorTest {

    /**
     * Fresh for each test: it is at once the project space, the node path and the output folder.
     */
    @TempDir
    Path folder;

    private NodeInstance template;

    @BeforeEach
    void load() throws Exception {
        // The engine's TemplatePath is $(GenRoot)/target/templates: below the project space.
        System.setProperty("com.garvato.modelio.projectspace", folder.toString());
        // Clears the state of any earlier test before the sample is loaded.
        Host.reset();
        Host.load(new File("../samples/templates.xml"));
        Host.loadModule(DocumentPublisherMdac.class.getName(), null);
        // Set before loadAllNodes, so the nodes are loaded with this path in place.
        EditorResourcesManager.getInstance().setRessource("TemplateNodesPath", folder.toString());
        NodeManager.getInstance().loadAllNodes(new TemplateNodeLoader());
        // The template is stored as XML in the artifact's TemplateContent note.
        IArtifact artifact = (IArtifact) TemplateRun.element("class-catalog");
        template = (NodeInstance) XMLTools.decodeFromString(artifact.getNoteContent("TemplateContent"));
    }

    /** Generates com.garvato.templates.ClassCatalog into the folder and compiles it there. */
    private File compile() throws Exception {
        // javac puts ClassCatalog.class under com/garvato/templates in the folder, which the
        // loader below then uses as its root.
        File source = folder.resolve("ClassCatalog.java").toFile();
        // The writer must be closed, and so flushed, before javac reads the file.
        try (PrintWriter out = new PrintWriter(source, StandardCharsets.UTF_8)) {
            new TemplateGenerator().generateCode(template, "ClassCatalog", out);
        }
        // Null streams send javac's messages to the standard ones. A result of 0 means it
        // compiled. The test's own class path lets the generated code see the engine and node
        // classes.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-d", folder.toString(),
                "-cp", System.getProperty("java.class.path"), source.getPath()));
        return source;
    }

    /**
     * Each check passes the whole page as the failure message.
     */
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
        // Its parent is the test's loader, so ITemplate is the same class on both sides and the
        // cast holds.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {folder.toUri().toURL()}, getClass().getClassLoader())) {
            ITemplate catalog = (ITemplate) loader.loadClass("com.garvato.templates.ClassCatalog").getConstructor()
                    .newInstance();
            catalog.activate("", html.getPath(), new ArrayList<IModelElement>(List.of(
                    (IModelElement) TemplateRun.element("shop"))), GenerationMode.MASTER, Target.HTML, 1,
                    new ArrayList<DocumentContent>(List.of(DocumentContent.CONTENT)), new ArrayList<>());
        }
        // Read only after the loader is closed and activate has returned.
        assertCatalog(Files.readString(html.toPath()));
    }

    /**
     * The editor's packaging through the module's peer: generated, compiled against the jars of TemplateNodesPath
     * (the class path's jars and the node types), made into a jar and installed in the engine's template folder.
     */
    @Test
    void packagedTemplateRunsFromTheEnginesTemplateFolder() throws Exception {
        // A name filter with a backslash (it made the generated code fail to compile)
        NodeInstance filter = new NodeInstance(new FilterType());
        // In the Java source this is one backslash: the regex [A-Z]\w+.
        filter.setParameter("nameFilter", "[A-Z]\\w+");
        template.getNodeFromId("1_1").addChildren(filter);
        File xml = folder.resolve("ClassCatalog.xml").toFile();
        // Written to XML and then imported, so the artifact comes through the module's import
        // rather than from the sample.
        XMLTools.encodeToFile(template, xml.getPath());
        TemplateEditorMdac module = (TemplateEditorMdac) Host.loadModule(TemplateEditorMdac.class.getName(),
                new File("."));
        IArtifact artifact = module.getPeerMdac().importTemplateFromXml((IPackage) TemplateRun.element("documents"),
                xml);
        // TemplateNodesPath takes jars: the class path's, its class folders made into jars
        Path nodes = Files.createDirectories(folder.resolve("nodes"));
        // Each entry becomes nodes/<index>.jar. The index keeps the names unique even when two
        // entries share a file name.
        String[] classPath = System.getProperty("java.class.path").split(File.pathSeparator);
        for (int i = 0; i < classPath.length; i++) {
            Path jar = nodes.resolve(i + ".jar");
            if (Files.isDirectory(Path.of(classPath[i]))) {
                // The -C folder . form packs the folder's contents at the jar's root.
                java.util.spi.ToolProvider.findFirst("jar").get().run(System.out, System.err, "cf", jar.toString(),
                        "-C", classPath[i], ".");
            } else {
                // Jar files are linked, not copied. This needs a file system that allows symbolic
                // links.
                Files.createSymbolicLink(jar, Path.of(classPath[i]));
            }
        }
        // Switched after the import and before the packaging.
        EditorResourcesManager.getInstance().setRessource("TemplateNodesPath", nodes.toString());

        assertTrue(module.getPeerMdac().packageTemplate(artifact, folder.resolve("ClassCatalog.jar").toFile()));
        File html = folder.resolve("catalog.html").toFile();
        // Runs the template by its name, not by the jar written above.
        DocumentPublisherPeerMdac.runTemplate("ClassCatalog", List.of(TemplateRun.element("shop")), html.getPath());
        assertCatalog(Files.readString(html.toPath()));
    }
}
