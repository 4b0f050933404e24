/*
 * Runs the UseCasesCatalog template on the same "ordering" package. It checks the plain text for
 * the actors table with its Type column, the summary and the details of "Place an order". It
 * checks the raw HTML for the clickable area that links the diagram to that use case, and checks
 * that the nodoc use case is missing.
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
class UseCasesCatalogTest {

    @TempDir
    Path dir;

    @Test
    void catalogsTheActorsWithTheirStereotypesAndTheUseCaseDiagrams() throws Exception {
        // Unlike UseCasesTest, this test sets no project-space property, so any value an earlier
        // test set in the same JVM still applies.
        Host.reset();
        Host.load(new File("../samples/usecases.xml"));
        Path out = dir.resolve("catalog.html");
        DocumentPublisherPeerMdac.runTemplate("UseCasesCatalog",
                List.of(Host.session().findElementById("Package", "ordering")), out.toString());

        // The raw HTML is kept because the area check below needs attributes that the text form
        // strips.
        String html = Files.readString(out);
        String text = html.replaceAll("<[^>]*>", "").replaceAll("\\s+", " ");
        // "ExternalSystem" is the Type cell expected right after the payment service's
        // description.
        assertTrue(text.matches(".*Actor Description Type Courier The carrier.* Payment service The bank's card payment"
                + " service. ExternalSystem Sales clerk.*"), text);
        assertTrue(text.matches(".*Summary Deliver an order .* Ordering use cases Who takes part in ordering. : Ordering use"
                + " cases Use-Cases Details .* Use Case: Place an order Who: .*Customer.* Scenario: Card payment.*"), text);
        // Both the coordinates and the "#_place-order" bookmark link must match exactly. The full
        // HTML is the failure message.
        assertTrue(html.contains("<area shape=\"rect\" coords=\"170,0,300,50\" href=\"#_place-order\""), html);
        assertFalse(text.contains("Audit the stock"), "a nodoc use case is left out");
    }
}
