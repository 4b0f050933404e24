/*
 * Acts as the root of a template tree, opening the output document when production starts and
 * closing it when production ends. In MASTER mode it also writes the document-level tables listed
 * in the context's document content around the CONTENT marker: entries before it at the start,
 * entries after it at the end. A static lastMode, shared by every RootNode, remembers the most
 * recent non-embedded mode, so embedded runs after a MASTER run also close the document. Creation
 * and modification dates fall back to the current time when unset.
 */
package com.garvato.templateeditor.nodes.production;

import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.DocumentPublisherGenerationException;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.nodes.interfaces.IRootNode;

import java.util.AbstractList;
import java.util.Calendar;

public class RootNode extends ProductionNode implements IRootNode {

    protected String baseFile = "";
    protected String creationDate = "";
    protected String description = "";
    protected String modificationDate = "";
    protected String releaseNotes = "";
    protected String targetFile = "";
    protected String version = "";
    /**
     * Null until an endProduction runs in a non-embedded mode; being static, it carries over
     * between RootNode instances and between runs.
     */
    private static ITemplate.GenerationMode lastMode;

    public RootNode(ActivationContext context) {
        super();
        activationContext = context;
    }

    public RootNode() {
        this(null);
    }

    @Override
    public void beginProduction(IElement elt, int index, int maxIndex, IterationContext ctx) throws Exception {
        // Only the first index opens the document; later iterations of the root write nothing
        // here.
        if (index == 0) {
            AbstractDocument myDocument = activationContext.getCurrentOutput();
            ITemplate.GenerationMode mode = activationContext.getMode();

            if (mode == ITemplate.GenerationMode.MASTER) {
                // MASTER passes false as the last createDocument argument and copies context
                // properties; other modes pass true and skip both the properties and the leading
                // tables.
                myDocument.createDocument(targetFile, baseFile, false);
                myDocument.setPropertiesFromContext(activationContext);

                AbstractList<ITemplate.DocumentContent> docContent = activationContext.getDocumentContent();

                // insert TOC, TOF, ... accordingly to the model parameter
                for (int i = 0; i < docContent.size(); i++) {
                    // Stops at the first CONTENT: for [TOC, REV, CONTENT, TOF] this writes TOC
                    // then REV. With no CONTENT entry every item is written here and again in
                    // endProduction.
                    if (docContent.get(i) != ITemplate.DocumentContent.CONTENT) {
                        insertTable(docContent.get(i));
                    } else {
                        break;
                    }
                }
            } else {
                myDocument.createDocument(targetFile, baseFile, true);
            }
        }
    }

    @Override
    public boolean endProduction(IterationContext ctx) throws Exception {

        AbstractDocument myDocument = activationContext.getCurrentOutput();

        ITemplate.GenerationMode mode = activationContext.getMode();

        if (mode == ITemplate.GenerationMode.MASTER) {

            // insert TOC, TOF, ... accordingly to the model parameter
            AbstractList<ITemplate.DocumentContent> docContent = activationContext.getDocumentContent();

            // Walks backwards from the last entry to the last CONTENT, so trailing items come out
            // in reverse list order: [CONTENT, TOF, TOT] writes TOT then TOF.
            for (int i = docContent.size() - 1; i >= 0; i--) {
                if (docContent.get(i) != ITemplate.DocumentContent.CONTENT) {
                    insertTable(docContent.get(i));
                } else {
                    break;
                }
            }
            myDocument.closeDocument(targetFile);
        }

        // closing document

        if ((mode != ITemplate.GenerationMode.EMBEDDED_GROUP) && (mode != ITemplate.GenerationMode.EMBEDDED_SEQUENCE)) {
            // Embedded modes never overwrite lastMode, so it keeps the latest MASTER or other
            // non-embedded mode.
            lastMode = mode;
        }

        // Depends on the shared lastMode, so it runs for embedded modes when the last
        // non-embedded run was MASTER. MASTER itself was already closed above.
        if ((mode != ITemplate.GenerationMode.MASTER) && (lastMode == ITemplate.GenerationMode.MASTER)) {
            myDocument.closeDocument(targetFile);
        }

        return true;
    }

    @Override
    public String getCreationDate() {
        // While the field equals EMPTY it is filled with the current time as Date.toString text,
        // and that value is kept on later calls unless a setter replaces it; getModificationDate
        // works the same way.
        if (EMPTY.equals(creationDate)) {
            creationDate = Calendar.getInstance().getTime().toString();
        }

        return creationDate;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getModificationDate() {
        if (EMPTY.equals(modificationDate)) {
            modificationDate = Calendar.getInstance().getTime().toString();
        }

        return modificationDate;
    }

    @Override
    public String getReleaseNotes() {
        return releaseNotes;
    }

    @Override
    public String getVersion() {
        return version;
    }

    private void insertTable(ITemplate.DocumentContent dc) throws DocumentPublisherGenerationException {

        AbstractDocument myDocument = activationContext.getCurrentOutput();

        int tocDepth;
        switch (dc) {
            case TOC:
                try {
                    // A missing or non-numeric TOC Depth parameter, or any exception while reading
                    // it, falls back to depth 3: "2" gives 2, "two" gives 3.
                    tocDepth = Integer.parseInt(activationContext.getParameterValue("TOC Depth"));
                } catch (Exception e) {
                    tocDepth = 3;
                }
                myDocument.appendTableOfContents(tocDepth);
                break;
            case TOF:
                myDocument.appendTableOfFigures();
                break;
            case TOT:
                myDocument.appendTableOfTables();
                break;
            case REV:
                myDocument.appendRevisionTable(activationContext.getRevisions());
                break;
            // CONTENT and any other entry write nothing.
            default:
                break;
        }
    }

    /**
     * Returns true so ancestor walks such as ParagraphNode.isValid stop at this node.
     */
    @Override
    public boolean isRoot() {
        return true;
    }

    @Override
    public void setBaseFile(String baseFile) {
        this.baseFile = baseFile;
    }

    @Override
    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setModificationDate(String modificationDate) {
        this.modificationDate = modificationDate;
    }

    @Override
    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    @Override
    public void setTargetFile(String targetFile) {
        this.targetFile = targetFile;
    }

    @Override
    public void setVersion(String version) {
        this.version = version;
    }

}
