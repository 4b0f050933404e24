/*
 * Loads the use case sample, runs the CasUtilisation template on the package "ordering" and checks
 * the page text with three independent patterns. These cover the actor table, the use case block
 * with its actors, preconditions and scenarios, and the scenario index. The test also checks that
 * an external document was written beside the output and that one use case is absent.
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
class CasUtilisationTest {

    /**
     * JUnit injects a fresh temporary directory into this field before the test method runs.
     */
    @TempDir
    Path dir;

    @Test
    void documentsTheActorsUseCasesAndScenariosOfThePackage() throws Exception {
        System.setProperty("com.garvato.modelio.projectspace", "..");
        Host.reset();
        Host.load(new File("../samples/usecases.xml"));
        Path out = dir.resolve("cas.html");
        DocumentPublisherPeerMdac.runTemplate("CasUtilisation",
                List.of(Host.session().findElementById("Package", "ordering")), out.toString());

        String text = Files.readString(out).replaceAll("<[^>]*>", "").replaceAll("\\s+", " ");
        assertTrue(text.matches(".*Acteurs Acteur Description Courier The carrier.* Customer A person.* Payment service"
                + " The bank.* Sales clerk An employee.*"), text);
        // The alternation accepts the two actors of Place an order in either order, so the test
        // does not depend on the order in which they are listed.
        assertTrue(text.matches(".*Cas d'utilisation: Place an order Qui: (Payment service, Customer|Customer, Payment service)"
                + " Description: The customer checks.* Pré-Conditions: The basket holds.* Scénarios Order paid by card .*"
                + "séquence: Card payment Cas d'utilisation: Track an order.*"), text);
        assertTrue(text.matches(".*Scénarios Deliver an order Place an order Card payment Track an order Scénario: Card payment.*"), text);
        // The external document is expected under a "cas" folder named after the output file's
        // base name, next to cas.html.
        assertTrue(Files.exists(dir.resolve("cas/ExternDocument/place-order-flow.txt")));
        assertFalse(text.contains("Audit the stock"), "a nodoc use case is left out");
    }
}
