/*
 * Runs the Process template on the order-handling package of the process sample and checks the
 * English output. The HTML is flattened to one line and matched by one regular expression, which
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
class ProcessTest {

    @Test
    void documentsTheActivitiesOfThePackage(@TempDir Path dir) throws Exception {
        Host.reset();
        Host.load(new File("../samples/process.xml"));
        Path out = dir.resolve("process.html");
        DocumentPublisherPeerMdac.runTemplate("Process",
                List.of(Host.session().findElementById("Package", "order-handling")), out.toString());

        // Tags are removed without a space and whitespace collapses to one space, so the pattern's
        // spaces stand for the gaps the template itself writes.
        String text = Files.readString(out).replaceAll("<[^>]*>", "").replaceAll("\\s+", " ");
        // The square brackets are escaped so they match literally; matches must cover the whole
        // text, so the pattern opens and ends with .*.
        assertTrue(text.matches(".*Activities overview .* Handle an order Ship a parcel Activity description"
                + " \\[Activity\\]: Handle an order From the customer's order.* Activity workflow .*: Order handling flow"
                + " Responsibilities .* Sales The sales team.* Warehouse The warehouse.* Incoming Events .* Order received"
                + " The web shop.* Outgoing Events .* Order confirmed .* Actions Check the stock .* Ship the parcel .*"
                + "This action calls the Ship a parcel activity.* Bill the customer .* Nodes .* Order records .*"
                + "Structured Activity Nodes .* Pick each product LoopNode Repeated.* \\[Activity\\]: Ship a parcel .*"
                + "Hand over to the carrier.*"), text);
        // The assert message marks Audit the orders as a nodoc activity, so it must not appear
        // anywhere.
        assertFalse(text.contains("Audit the orders"), "a nodoc activity is left out");
    }
}
