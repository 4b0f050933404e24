/*
 * Loads the BPMN sample model, runs the BPMN template on the package "lending-processes" and
 * matches the page text against one pattern. The pattern fixes the order of the two process
 * summaries, then the first process with its workflow, pools, lanes, tasks, events, data objects,
 * messages and sub-process, then the second process. A last check asserts that one process title
 * never appears.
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

/** The template run by the example host's route on the sample package of BPMN processes. */
class BPMNTest {

    @Test
    void documentsEachProcessWithItsPoolsLanesTasksEventsDataAndSubProcesses(@TempDir Path dir) throws Exception {
        Host.reset();
        Host.load(new File("../samples/bpmn.xml"));
        Path out = dir.resolve("bpmn.html");
        DocumentPublisherPeerMdac.runTemplate("BPMN",
                List.of(Host.session().findElementById("Package", "lending-processes")), out.toString());

        // Tags are dropped and every run of whitespace becomes one space, so the text has no line
        // breaks and each ".*" in the pattern can bridge content that sat on several lines.
        String text = Files.readString(out).replaceAll("<[^>]*>", "").replaceAll("\\s+", " ");
        // String.matches needs the whole text to match, hence the pattern opens and closes with
        // ".*"; the text itself is the failure message, so a mismatch shows what was produced.
        assertTrue(text.matches(".* Reserve a book : From the member's request.* Return a book : The desk checks.*"
                + "\\[Process\\] : Reserve a book .* Workflow du processus The desk records .* : Reservation workflow"
                + " Responsabilité .* Pool Responsabilité Description Member The library member .* Library The branch"
                + " .* Lane Responsabilité Description Desk The librarians .* Stock The staff .* Tâches .* Record the"
                + " request BpmnUserTask The librarian .* Search the shelves BpmnServiceTask .* Evénements .* Request"
                + " received BpmnStartEvent .* Book kept BpmnEndEvent .* Data Objects .* Reservation slip BpmnDataObject"
                + " .* Messages Message Description Reservation request The title .* Pick-up notice .* Sub Process .*"
                + " Check availability Looks for a free copy .* Availability check One search .*"
                + "\\[Process\\] : Return a book .* Check the book in BpmnUserTask .*"), text);
        assertFalse(text.contains("Inter-library loan"), "a nodoc process is left out");
    }
}
