/*
 * Runs the Objectifs template on the goals container of the goals sample and checks the text and
 * one copied image file. The output goes under target rather than a temporary folder, so it stays
 * after the run for inspection.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.documentpublisher.impl.DocumentPublisherPeerMdac;
import com.garvato.modelio.host.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The Objectifs template run on the sample goal container, as the example host runs it. */
class ObjectifsTest {

    @Test
    void documentsTheGoalContainersTheirGoalsAndLinks() throws Exception {
        // The relative project space is resolved against the module folder the test runs from.
        System.setProperty("com.garvato.modelio.projectspace", "..");
        Host.load(new File("../samples/goals.xml"));
        // mkdirs creates target/objectifs-test first, since the template writes into that folder.
        File out = new File("target/objectifs-test/objectifs.html");
        out.getParentFile().mkdirs();
        DocumentPublisherPeerMdac.runTemplate("Objectifs",
                List.of(Host.session().findElementById("RequirementContainer", "goals")), out.getPath());
        // Only tags are removed and whitespace is kept, so expected strings with a newline, such
        // as the priority value, depend on the line breaks the template writes.
        String text = Files.readString(out.toPath()).replaceAll("<[^>]+>", "");
        for (String expected : List.of("Shop goals", "Customer goals", "Liste des objectifs", "Goal map",
                "Part de Keep customers", "Garanti par One-page payment", "Mesuré par Monthly sales report",
                "Influence négative de Grow online sales", "Priority : \nHigh", "Index des objectifs",
                // the index alone lists the goals of both containers sorted by name
                "Easy checkout\nFaster delivery\nGrow online sales\nKeep customers")) {
            assertTrue(text.contains(expected), expected + " not in " + text);
        }
        // The image is expected in a folder named after the HTML file, next to it.
        assertTrue(new File("target/objectifs-test/objectifs/ExternDocument/checkout-flow.png").isFile());
    }
}
