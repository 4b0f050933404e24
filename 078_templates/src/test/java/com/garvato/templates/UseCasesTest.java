/*
 * Runs the UseCases template on the package with id "ordering" from the sample use-case model and
 * checks the HTML file it writes. The host is reset and loaded before the run. The output is then
 * reduced to plain text so the checks can match, in order, the actors table, the "Place an order"
 * use case, the scenarios list, an external file written beside the output, and the absence of the
 * use case marked nodoc.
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

/** The template run by the example host's route on the sample package of use cases. */
class UseCasesTest {

    /**
     * JUnit gives each test run a new empty directory, so an output left by an earlier run is
     * never read back.
     */
    @TempDir
    Path dir;

    @Test
    void documentsTheActorsUseCasesAndScenariosOfThePackage() throws Exception {
        // This system property is never cleared, so it stays set for any later test in the same
        // JVM.
        System.setProperty("com.garvato.modelio.projectspace", "..");
        Host.reset();
        // The path is relative to the working directory, so the test must run from a folder whose
        // parent holds samples.
        Host.load(new File("../samples/usecases.xml"));
        Path out = dir.resolve("usecases.html");
        DocumentPublisherPeerMdac.runTemplate("UseCases",
                List.of(Host.session().findElementById("Package", "ordering")), out.toString());

        // Removing tags and collapsing whitespace turns "<h1>Actors</h1>\n<p>x</p>" into "Actors
        // x", the form the patterns below match.
        String text = Files.readString(out).replaceAll("<[^>]*>", "").replaceAll("\\s+", " ");
        // String.matches must match the whole text, so each pattern starts and ends with ".*".
        // Passing text as the message shows the output when a check fails.
        assertTrue(text.matches(".*Actors Actor Description Courier The carrier.* Customer A person.* Payment service"
                + " The bank.* Sales clerk An employee.*"), text);
        // The alternation accepts the two participants in either order, so the check does not
        // depend on the order they are listed in.
        assertTrue(text.matches(".*Use Case: Place an order Who: (Payment service,Customer|Customer,Payment service)"
                + " Description: The customer checks.* Pre-Conditions: The basket holds.* Scenarios Order paid by card .*"
                + "diagram: Card payment Use Case: Track an order.*"), text);
        assertTrue(text.matches(".*Scenarios Deliver an order Place an order Card payment Track an order Scenario: Card payment.*"), text);
        // The external document is looked up in a "usecases" folder next to the output file.
        assertTrue(Files.exists(dir.resolve("usecases/ExternDocument/place-order-flow.txt")));
        assertFalse(text.contains("Audit the stock"), "a nodoc use case is left out");
    }
}
