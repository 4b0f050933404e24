/*
 * Loads the goals sample, runs the GoalCatalog template on the requirement container "goals" into
 * a folder under target, and checks that the page text holds the containers, the goals, their
 * links, a property and the sorted index.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.documentpublisher.impl.DocumentPublisherPeerMdac;
import com.garvato.modelio.host.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The GoalCatalog template run on the sample goal container, as the example host runs it. */
class GoalCatalogTest {

    @Test
    void catalogsTheGoalContainersTheirGoalsAndLinks() throws Exception {
        // Neither a reset nor a project space property comes before this load.
        Host.load(new File("../samples/goals.xml"));
        File out = new File("target/goal-catalog-test/catalog.html");
        out.getParentFile().mkdirs();
        DocumentPublisherPeerMdac.runTemplate("GoalCatalog",
                List.of(Host.session().findElementById("RequirementContainer", "goals")), out.getPath());
        // Tags are stripped but line breaks are kept, so the multi-line index entry checks the
        // name order of the goals while the other entries are only checked for presence anywhere
        // in the page.
        String text = Files.readString(out.toPath()).replaceAll("<[^>]+>", "");
        for (String expected : List.of("Shop goals", "Customer goals", "Goals agreed by the board", "Goal map",
                "Checkout goal", "Part of Keep customers", "Guaranteed by One-page payment",
                "Assigned to Sales team", "Positive influence from Faster delivery", "Priority : \nHigh",
                // the index alone lists the goals of both containers sorted by name
                "Index of goals", "Easy checkout\nFaster delivery\nGrow online sales\nKeep customers")) {
            assertTrue(text.contains(expected), expected + " not in " + text);
        }
    }
}
