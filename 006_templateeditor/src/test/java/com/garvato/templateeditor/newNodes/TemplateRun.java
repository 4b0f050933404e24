/*
 * Sets up a host with a small profile and the shop.xml test model, loads the node types, and opens
 * an HTML document through a root node, so single nodes can be run as generated code runs them.
 * Tests make nodes with node(). Navigation nodes are run with navigate, and production nodes with
 * begin and end, or produce for both. All calls share one ActivationContext and one
 * IterationContext. html() must come last, since it ends the root node and then reads the written
 * file.
 */
package com.garvato.templateeditor.newNodes;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.host.Host;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.utils.TemplateNodeLoader;
import com.garvato.templateeditor.utils.EditorResourcesManager;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * The calls a generated template makes, on the test project (shop.xml): the root node opens the
 * output document on an element, node instances are configured and run, and the root node closes
 * the document.
 */
final class TemplateRun {

    /**
     * Given to every node made by node(). end() raises its production count each time a node
     * reports it produced something.
     */
    final ActivationContext context = new ActivationContext();

    /**
     * Passed to every behavior call. It starts on the root element with titleLevel 1, and tests
     * may change its parameters directly.
     */
    final IterationContext iteration;

    private final NodeInstance root;

    private final File target;

    TemplateRun(Path folder, String rootId) throws Exception {
        // Host.reset clears the previous session. The profile declares the entity and ContractOf
        // stereotypes and the author tag type that the tests use.
        Host.reset();
        Host.loadProfile(new StringReader("stereotype entity Class\nstereotype ContractOf Dependency\n"
                + "tagtype author ModelElement\n"));
        Path model = folder.resolve("shop.xml");
        // The model resource is copied into the folder so Host.load reads a file. REPLACE_EXISTING
        // lets a second run in the same folder overwrite it.
        try (InputStream in = TemplateRun.class.getResourceAsStream("shop.xml")) {
            Files.copy(in, model, StandardCopyOption.REPLACE_EXISTING);
        }
        Host.load(model.toFile());
        // TemplateNodesPath must point at the folder before loadAllNodes runs.
        EditorResourcesManager.getInstance().setRessource("TemplateNodesPath", folder.toString());
        NodeManager.getInstance().loadAllNodes(new TemplateNodeLoader());

        target = folder.resolve("out.html").toFile();
        iteration = new IterationContext(element(rootId));
        iteration.setParameter("titleLevel", 1);
        // The root node writes to out.html with an empty baseFile. Beginning it here opens the
        // document before any test node runs.
        root = node(RootType.class, "targetFile", target.getPath(), "baseFile", "");
        ((RootBehavior) root.getNodeType().getNodeBehavior()).beginProduction(root, element(rootId), 0, 1, iteration);
    }

    /**
     * Looks up an element by identifier under the Element metaclass in the current session.
     */
    static IElement element(String id) {
        return Modelio.getInstance().getModelingSession().findElementById("Element", id);
    }

    /**
     * The parameters alternate name and value, e.g. node(T, "a", 1, "b", true) sets a = 1 and b =
     * true. An odd count throws ArrayIndexOutOfBoundsException, and a name that is not a String
     * throws ClassCastException.
     */
    NodeInstance node(Class<? extends INodeType> type, Object... parameters) {
        NodeInstance node = new NodeInstance();
        node.setNodeTypeClass(type.getName());
        node.setContext(context);
        for (int i = 0; i < parameters.length; i += 2) {
            node.setParameter((String) parameters[i], parameters[i + 1]);
        }
        return node;
    }

    List<IElement> navigate(NodeInstance node, IElement element) throws Exception {
        // Always navigates as the only element, index 0 of 1.
        return ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element, 0, 1, iteration);
    }

    /**
     * Returns the behavior so the caller can pass it back to end for the same node.
     */
    IProductionBehavior begin(NodeInstance node, IElement element, int index, int count) throws Exception {
        IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
        behavior.beginProduction(node, element, index, count, iteration);
        return behavior;
    }

    void end(IProductionBehavior behavior, NodeInstance node) throws Exception {
        // Only a true result from endProduction counts as a production.
        if (behavior.endProduction(node, iteration)) {
            context.incrementProductionCount();
        }
    }

    void produce(NodeInstance node, IElement element) throws Exception {
        // Begins and ends in one step, at index 0 of a count of 1.
        end(begin(node, element, 0, 1), node);
    }

    /** Closes the document and returns its body. */
    String html() throws Exception {
        ((RootBehavior) root.getNodeType().getNodeBehavior()).endProduction(root, iteration);
        String page = Files.readString(target.toPath(), StandardCharsets.UTF_8);
        // The + 6 skips the six characters of <body>. If either body tag is missing, substring
        // throws.
        return page.substring(page.indexOf("<body>") + 6, page.indexOf("</body>")).trim();
    }
}
