/*
 * Loads the diagrams sample, runs the CarnetDeDiagrammes template on the package "library" and
 * checks that the page text lists the diagrams grouped under a heading per diagram kind. The kinds
 * run in a fixed order from use case to BPMN, and some groups also show the origin and description
 * of their first diagram. A last check asserts that one diagram title is absent.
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
class CarnetDeDiagrammesTest {

    @Test
    void documentsEachDiagramUnderItsKind(@TempDir Path dir) throws Exception {
        Host.reset();
        Host.load(new File("../samples/diagrams.xml"));
        Path out = dir.resolve("carnet.html");
        DocumentPublisherPeerMdac.runTemplate("CarnetDeDiagrammes",
                List.of(Host.session().findElementById("Package", "library")), out.toString());

        // Stripping tags and collapsing whitespace to single spaces leaves one line of text, which
        // the ".*" gaps of the pattern need in order to span content from several lines.
        String text = Files.readString(out).replaceAll("<[^>]*>", "").replaceAll("\\s+", " ");
        // Square brackets are escaped so that "[Cas d'utilisation]" and "[BPMN]" match literally
        // instead of as character classes; matches covers the whole text, hence the surrounding
        // ".*".
        assertTrue(text.matches(".* Diagrammes de cas d'utilisation Member services \\[Cas d'utilisation\\]: Member"
                + " services provient de Package Library.Members What a member can do.* Diagrammes statiques Member"
                + " model .* Stéréotypes : overview .* Diagrammes d'activité Lending steps .* Diagrammes d'état Loan life"
                + " cycle .* Diagrammes de séquence Renewal messages .* Diagrammes de communication Book return .*"
                + " Diagrammes de déploiment Catalog deployment .* Diagrammes d'objet Alice's loans .* Diagrammes de"
                + " collaboration Branch parts Reservation roles .* Diagrammes BPMN Reservation process \\[BPMN\\]:"
                + " Reservation process provient de BpmnProcess Reserve a book The reservation from the request.*"
                + " Availability check \\[BPMN\\]: Availability check .*"), text);
        assertFalse(text.contains("Draft ideas"), "a nodoc diagram is left out");
    }
}
