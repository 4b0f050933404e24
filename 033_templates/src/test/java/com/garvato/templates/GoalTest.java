/*
 * Loads the goals sample and runs the Goal template on the requirement container "goals", writing
 * to a fixed folder under target. It checks that the page text holds the containers, the goals,
 * their links and a property, plus a sorted index. It then checks that an external document was
 * written next to the output.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.documentpublisher.impl.DocumentPublisherPeerMdac;
import com.garvato.modelio.host.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The Goal template run on the sample goal container, as the example host runs it. */
class GoalTest {

    @Test
    void documentsTheGoalContainersTheirGoalsAndLinks() throws Exception {
        System.setProperty("com.garvato.modelio.projectspace", "..");
        // No Host.reset call precedes this load, unlike most tests in this package.
        Host.load(new File("../samples/goals.xml"));
        File out = new File("target/goal-test/goal.html");
        // The output goes under target rather than a temporary directory, so its parent folder is
        // created first and the files are not removed by the test.
        out.getParentFile().mkdirs();
        DocumentPublisherPeerMdac.runTemplate("Goal",
                List.of(Host.session().findElementById("RequirementContainer", "goals")), out.getPath());
        // Only tags are stripped and line breaks stay, which the Priority entry and the index
        // entry both rely on.
        String text = Files.readString(out.toPath()).replaceAll("<[^>]+>", "");
        // Each entry is checked with contains, so the order between entries is not tested; only
        // the multi-line index entry fixes the order of the goal names.
        for (String expected : List.of("Shop goals", "Customer goals", "What the shop wants to reach",
                "Goals agreed by the board", "Goal map", "Part of Keep customers",
                "Guaranteed by One-page payment", "Measured by Monthly sales report", "Assigned to Sales team",
                "Positive influence to Keep customers", "Negative influence from Grow online sales",
                "Priority : \nHigh", "Index of goals",
                // the index alone lists the goals of both containers sorted by name
                "Easy checkout\nFaster delivery\nGrow online sales\nKeep customers")) {
            assertTrue(text.contains(expected), expected + " not in " + text);
        }
        assertTrue(new File("target/goal-test/goal/ExternDocument/shop-goals-vision.txt").isFile());
    }
}
