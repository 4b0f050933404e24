/*
 * Loads the diagrams sample, runs the DiagramNotebook template on the package "library" and checks
 * the page text for the diagrams grouped by kind, from use case to BPMN. Some diagrams are also
 * checked for their kind, origin and stereotypes. The raw HTML is checked for an image map area,
 * and one diagram title must be absent.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.documentpublisher.impl.DocumentPublisherPeerMdac;
import com.garvato.modelio.host.Host;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The template run by the example host's route on the sample package that holds a diagram of each kind. */
class DiagramNotebookTest {

    @Test
    void documentsEachDiagramUnderItsKind(@TempDir Path dir) throws Exception {
        Host.reset();
        Host.load(new File("../samples/diagrams.xml"));
        Path out = dir.resolve("notebook.html");
        DocumentPublisherPeerMdac.runTemplate("DiagramNotebook",
                List.of(Host.session().findElementById("Package", "library")), out.toString());

        // The raw HTML is kept because the image map check below needs the area tag, which tag
        // stripping would remove.
        String doc = Files.readString(out);
        // Collapsing whitespace to single spaces leaves no line breaks, so each ".*" in the
        // pattern can span content from several lines; matches needs the whole text, hence the
        // outer ".*".
        String text = doc.replaceAll("<[^>]*>", "").replaceAll("\\s+", " ");
        assertTrue(text.matches(".* UseCase Diagrams Member services \\[Use Case\\]: Member services from Package"
                + " Library.Members What a member can do.* Static Diagrams Member model \\[Static\\]: Member model from"
                + " Package Library.Members Stereotypes: overview A member and the loans.* Activity Diagrams Lending steps"
                + " .* State Diagrams Loan life cycle .* Sequence Diagrams Renewal messages .* Communication Diagrams Book"
                + " return .* Deployment Diagrams Catalog deployment .* Object Diagrams Alice's loans .* Collaboration"
                + " Diagrams Branch parts Reservation roles \\[Collaboration\\]: Branch parts from Class"
                + " Library.Structure.Branch .* Stereotypes: collaboration .* BPMN Diagrams Reservation process .*"
                + " Availability check \\[BPMN\\]: Availability check from BpmnSubProcess Check availability.*"), text);
        assertTrue(doc.contains("<area shape=\"rect\" coords=\"180,20,320,80\" href=\"#_borrow\""), "image map of the use cases");
        assertFalse(text.contains("Draft ideas"), "a nodoc diagram is left out");
    }
}
