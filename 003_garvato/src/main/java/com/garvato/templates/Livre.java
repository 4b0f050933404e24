/*
 * Builds one document from a list of model elements by running a root production node around a
 * loop that inserts one file-insertion node per element, with every node bound to a single shared
 * ActivationContext. The constructor registers three node types with the NodeManager singleton and
 * declares ten template parameters on that context. activate logs, evaluates any classpath macro
 * script in the context's Jython engine, copies format, mode, content and revisions into the
 * context, then runs the root node's begin step for each element before that element's file
 * insertion and its end step once after the loop. Exceptions that are not TemplateNodeException
 * are logged and rethrown as TemplateNodeException with a step code.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootType;
import com.modelio.module.documentpublisher.nodes.production.FileInsertionNode.FileInsertionType;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import com.modelio.module.documentpublisher.nodes.template.context.Revision;
import com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter;
import com.modelio.module.documentpublisher.nodes.template.generator.FormatNotImplementedException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * The ActivationContext is created once in the constructor, so every activate call on one instance
 * works on the same context object.
 */
public class Livre implements ITemplate {
    private final ActivationContext activationContext;
    private final ILogService logger;

    /**
     * Registers FileInsertionType, DummyNodeType and RootType with the shared NodeManager. Root
     * and file-insertion are the two types later selected by class name in activate and
     * insertFileForElement.
     */
    private void loadAllNodes() {
        NodeManager nodeManager = NodeManager.getInstance();
        List<INodeType> list = new ArrayList<>();

        list.add(new FileInsertionType());
        list.add(new DummyNodeType());
        list.add(new RootType());

        for (INodeType iNodeType : list)
            nodeManager.registerNode(new NodeInstance(iNodeType));
    }

    /**
     * Removes ModelElements tagged "nodoc" under "ModelerModule" from the given list in place, and
     * keeps any other kind of MObject. If a tagged element appears twice, each copy seen in the
     * snapshot triggers one remove(Object), and each call drops the first equal entry, so both
     * copies go.
     */
    protected void filterNodoc(List<? extends MObject> elements) {
        // Iterate over a copy so elements can be removed from the original list
        Iterator<? extends MObject> iterator = (new ArrayList<MObject>(elements)).iterator();
        while (iterator.hasNext()) {
            MObject mObject = iterator.next();
            if (mObject instanceof ModelElement &&
                    ((ModelElement)mObject).isTagged("ModelerModule", "nodoc"))
                elements.remove(mObject);
        }
    }

    /**
     * Runs on every activate call, so the script is evaluated again each time. Any exception from
     * reading or evaluating it is caught and discarded, so a missing or failing script never stops
     * generation.
     */
    private void initJythonMacros() {
        String str;
        try {
            str = loadMacroFile();
            if (str != null && !str.isEmpty()) {
                this.activationContext.getJythonEngine().eval(str);
            }
        } catch (Exception exception) {}
    }

    /**
     * Reads the "/macros.py" classpath resource line by line and appends "\n" after each line, so
     * "a\r\nb" becomes "a\nb\n". The bytes are decoded with the platform default charset. It
     * returns null when the resource is absent and "" for an empty file, and the caller skips
     * both.
     */
    private String loadMacroFile() throws IOException {
        InputStream inputStream = getClass().getResourceAsStream("/macros.py");
        if (inputStream != null) {
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                String str;
                while ((str = bufferedReader.readLine()) != null) {
                    stringBuilder.append(str);
                    stringBuilder.append("\n");
                }
                bufferedReader.close();
            } finally {
                if (bufferedReader != null)
                    bufferedReader.close();
            }
            return stringBuilder.toString();
        }
        return null;
    }

    public Livre() {
        loadAllNodes();
        this.logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
        this.activationContext = new ActivationContext();
        this.activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
        this.activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
        this.activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
        this.activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
        this.activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        this.activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
        this.activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato"));
        this.activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
        this.activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
        this.activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }

    public ActivationContext getActivationContext() {
        return this.activationContext;
    }

    /**
     * Both parameter accessors delegate to the shared context, so they return the ten parameters
     * added in the constructor.
     */
    public TemplateParameter getParameter(String name) {
        return this.activationContext.getParameter(name);
    }

    public List<TemplateParameter> getParameters() {
        return this.activationContext.getParameters();
    }

    /**
     * Joins the lines with "\r" and leaves the last line unterminated. The copy of this text
     * passed to the root node as "description" uses "\r\n" instead.
     */
    public String getTemplateDescription() {
        String str = "";
        str = str + "Objectif : Assembler des documents ou des fichiers externes.\r";
        str = str + "Applicable sur : Documents, Artifacts\r";
        str = str + "\r";
        str = str + "Permet l'assemblage de diff\u00e9rents documents afin de construire des documents plus complexes.\r";
        str = str + "Ex.: combiner \"Exigences\" et \"Dictionnaire\"";
        return str;
    }

    public String getTemplateName() {
        return "Livre";
    }

    /**
     * Returns true only after normal completion. Every failure leaves through
     * TemplateNodeException, or through FormatNotImplementedException as declared.
     */
    public boolean activate(String baseFile, String targetFile, List<ModelElement> elements, ITemplate.GenerationMode mode, ITemplate.Target target, int titleLevel, List<ITemplate.DocumentContent> documentContent, List<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {
        this.logger.info("Livre activated at " + Calendar.getInstance().getTime());
        initJythonMacros();
        try {
            // These setters sit inside the try, so an exception they throw is logged and wrapped
            // with code "1".
            this.activationContext.setTargetFormat(target);
            this.activationContext.setMode(mode);
            this.activationContext.setDocumentContent(documentContent);
            this.activationContext.setRevisions(revisions);
            // The root node is chosen by a fully qualified class-name string. Renaming RootType
            // would only fail here at run time.
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
            nodeInstance.setContext(this.activationContext);
            // baseFile and targetFile first get empty strings along with the other fixed values,
            // then are set again below from the method arguments.
            nodeInstance.setParameter("baseFile", "");
            nodeInstance.setParameter("modificationDate", "Mon Apr 11 12:51:23 CEST 2016");
            nodeInstance.setParameter("releaseNotes", "");
            // A fixed string that is handed to the root node as-is.
            nodeInstance.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
            nodeInstance.setParameter("targetFile", "");
            nodeInstance.setParameter("description", "Objectif : Assembler des documents ou des fichiers externes.\r\nApplicable sur : Documents, Artifacts\r\n\r\nPermet l'assemblage de diff\u00e9rents documents afin de construire des documents plus complexes.\r\nEx.: combiner \"Exigences\" et \"Dictionnaire\"");
            nodeInstance.setParameter("creationDate", "Thu Jul 10 15:14:45 CEST 2008");
            nodeInstance.setParameter("version", "");
            nodeInstance.setParameter("targetFile", targetFile);
            nodeInstance.setParameter("baseFile", baseFile);
            // A null list fails here and is reported with code "1". An empty list skips the loop,
            // but endProduction still runs once.
            int count = elements.size();
            // The root behaviour is fetched once and reused for every element.
            RootBehavior rootBehavior = (RootBehavior)nodeInstance.getNodeType().getNodeBehavior();
            for (int index = 0; index < count; index++) {
                // Each element gets its own IterationContext that carries titleLevel. For each
                // element, the root's beginProduction runs before its file insertion and receives
                // the position, for example index 0 of count 3.
                IterationContext iterationContext = new IterationContext((MObject)elements.get(index));
                MObject mObject = (MObject)elements.get(index);
                iterationContext.setParameter("titleLevel", titleLevel);
                rootBehavior.beginProduction(nodeInstance, mObject, index, count, iterationContext);
                processElement(mObject, index, count, iterationContext);
            }
            // The root's end step receives a null iteration context, while the file node's end
            // step receives the element's context. If three insertions and the root end all return
            // true, the production count rises by 4.
            if (rootBehavior.endProduction(nodeInstance, null))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("1", "Livre", exception.getLocalizedMessage());
        }
        // Reached only when nothing was thrown above.
        this.logger.info("Livre completed at" + Calendar.getInstance().getTime());
        return true;
    }

    /**
     * Wraps the per-element file insertion with the same rethrow-or-wrap pattern as activate,
     * using code "1".
     */
    private void processElement(MObject element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            insertFileForElement(element, index, count, context);
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("1", "Livre", exception.getLocalizedMessage());
        }
    }

    /**
     * Creates a new file-insertion node for each element, with "external" set to false and the
     * shared activation context. Both begin and end receive the element's IterationContext. The
     * production count rises only when end returns true, and errors other than
     * TemplateNodeException are wrapped with code "1_1".
     */
    private void insertFileForElement(MObject element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.FileInsertionNode.FileInsertionType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("external", false);
            IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, index, count, context);
            if (productionBehavior.endProduction(nodeInstance, context))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("1_1", "Livre", exception.getLocalizedMessage());
        }
    }
}
