/*
 * Runs the Processus template on the order-handling package of the process sample and checks the
 * French output. The HTML is flattened to one line and matched by one regular expression, which
 * fixes the order of the overview, then each activity's description, workflow, responsibilities,
 * events, actions and nodes. One activity must be left out.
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

/** The template run by the example host's route on the sample package of activities. */
class ProcessusTest {

    @Test
    void documentsTheActivitiesOfThePackage(@TempDir Path dir) throws Exception {
        Host.reset();
        Host.load(new File("../samples/process.xml"));
        Path out = dir.resolve("processus.html");
        DocumentPublisherPeerMdac.runTemplate("Processus",
                List.of(Host.session().findElementById("Package", "order-handling")), out.toString());

        // Tags are removed without a space and whitespace collapses to one space, so no line break
        // is left for the pattern's dots to stop at.
        String text = Files.readString(out).replaceAll("<[^>]*>", "").replaceAll("\\s+", " ");
        // The brackets and the dot after Ship a parcel are escaped to match literally; the pattern
        // keeps the same structure as the English Process test with French labels.
        assertTrue(text.matches(".*Vue d'ensemble des activités .* Handle an order Ship a parcel Description des activités"
                + " \\[Activité\\]: Handle an order From the customer's order.* Workflow de l'activité .*: Order handling flow"
                + " Responsibilities .* Sales The sales team.* Warehouse The warehouse.* Evénements entrants .* Order received"
                + " The web shop.* Evénements sortants .* Order confirmed .* Actions Check the stock .* Ship the parcel .*"
                + "Cette action appelle l'activité Ship a parcel\\..* Bill the customer .* Noeuds .* Order records .*"
                + "Noeuds d'activité structurés .* Pick each product LoopNode Repeated.* \\[Activité\\]: Ship a parcel .*"
                + "Hand over to the carrier.*"), text);
        // The assert message marks Audit the orders as a nodoc activity, so it must be absent.
        assertFalse(text.contains("Audit the orders"), "a nodoc activity is left out");
    }
}
