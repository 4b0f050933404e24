/*
 * Gives each test a freshly started host. It resets the host, loads the sample project, loads the
 * SysML module from src/main/resources and takes the modeling session. Tests then look up sample
 * elements by id and diagram tools by name, and wrap model changes in commit. Both file paths are
 * relative, so tests must run with the module directory as the working directory.
 */
package com.garvato.modelio.sysml;

import com.garvato.modelio.api.diagram.IDiagramGraphic;
import com.garvato.modelio.api.diagram.IDiagramHandle;
import com.garvato.modelio.api.diagram.dg.IDiagramDG;
import com.garvato.modelio.api.diagram.tools.IDiagramCommand;
import com.garvato.modelio.api.mdac.AbstractJavaMdac;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.host.Diagrams;
import com.garvato.modelio.host.Host;
import com.garvato.modelio.sysml.impl.SysMLMdac;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;

/** The shipped sample project with the SysML module started in the host stand-in (needs a display: xvfb). */
abstract class SysMLTestBase {

    IModelingSession session;

    AbstractJavaMdac mdac;

    @BeforeEach
    void startModule() throws Exception {
        // Resetting first keeps elements and tools of the previous test out of this one.
        Host.reset();
        Host.load(new File("../samples/sysml.xml"));
        mdac = Host.loadModule(SysMLMdac.class.getName(), new File("src/main/resources"));
        session = Modelio.getInstance().getModelingSession();
    }

    @SuppressWarnings("unchecked")
    <T extends IElement> T element(String id) {
        // The cast is unchecked, so asking for the wrong type fails with a ClassCastException
        // where the caller assigns the result.
        return (T) session.findElementById("ModelElement", id);
    }

    IDiagramCommand tool(String name) {
        // get() throws NoSuchElementException when no registered tool has the name.
        return Diagrams.tools().stream().filter(t -> t.name().equals(name)).findFirst().get().command();
    }

    /** Runs the change in a committed transaction, so the model change handlers see it. */
    void commit(Runnable change) throws Exception {
        // The change runs between opening and committing the transaction, so its effects reach the
        // handlers in one commit.
        ITransaction transaction = session.createTransaction("test");
        change.run();
        session.commit(transaction);
    }

    /** A diagram handle that records what is unmasked through it and whether it is saved. */
    class RecordingHandle implements IDiagramHandle {
        final String diagramId;
        final IDiagramHandle handle;
        final List<IElement> unmasked = new ArrayList<IElement>();
        boolean saved;

        RecordingHandle(String diagramId) {
            this.diagramId = diagramId;
            this.handle = Modelio.getInstance().getDiagramService().getDiagramHandle((IAbstractDiagram) element(diagramId));
        }

        /** The graphic of the element (the diagram's id: its background). */
        IDiagramGraphic graphic(String id) {
            // Unmasks through the wrapped handle so that looking up graphics is not recorded as a
            // tool's unmask.
            return id.equals(diagramId) ? handle.getDiagramNode() : handle.unmask(element(id), 0, 0).get(0);
        }

        @Override
        public List<IDiagramGraphic> unmask(IElement element, int x, int y) {
            // Recorded before delegating, so unmasked keeps the order in which the tool called
            // unmask.
            unmasked.add(element);
            return handle.unmask(element, x, y);
        }

        @Override
        public IDiagramDG getDiagramNode() {
            return handle.getDiagramNode();
        }

        @Override
        public void save() {
            // The flag is set before delegating, so it is true even if the wrapped save throws.
            saved = true;
            handle.save();
        }

        @Override
        public void close() {
            handle.close();
        }
    }
}
