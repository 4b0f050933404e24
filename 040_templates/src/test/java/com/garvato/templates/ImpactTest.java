/*
 * Runs the Impact template once on four elements of the traceability sample (a package, a class, a
 * requirement and a term) into one file. It then flattens the HTML to plain text and checks it
 * with a single regular expression that fixes the order of the four sections and the link rows
 * under each.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.documentpublisher.impl.DocumentPublisherPeerMdac;
import com.garvato.modelio.host.Host;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The template run by the example host's route on a package, a class, a requirement and a term of the sample. */
class ImpactTest {

    @Test
    void listsWhatDependsOnEachElement(@TempDir Path dir) throws Exception {
        Host.reset();
        Host.load(new File("../samples/traceability.xml"));
        Path out = dir.resolve("impact.html");
        DocumentPublisherPeerMdac.runTemplate("Impact", List.of(Host.session().findElementById("Package", "ordering"),
                Host.session().findElementById("Class", "order"), Host.session().findElementById("Requirement", "req-online"),
                Host.session().findElementById("Term", "term-order")), out.toString());

        // Tags become spaces and whitespace runs collapse to one space, so no newline is left to
        // stop the pattern's dots. Entities are decoded only after the tags are gone, so a decoded
        // << is never removed as if it were a tag.
        String text = Files.readString(out).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").replace("&quot;", "\"")
                .replace("&lt;", "<").replace("&gt;", ">");
        // matches needs the whole text to fit, hence the leading and trailing .*; the text itself
        // is the failure message, so a mismatch shows what was produced.
        assertTrue(text.matches(".*Analyse d'impact pour: Package \" Ordering \" .* Type de lien Cible Attribute Package Billing"
                + " Analyse d'impact pour: Class \" Order \" .* Type de lien Cible Attribute Class Invoice"
                + " Analyse d'impact pour: Requirement \" Online ordering \" .* Type de lien Cible Dependency << satisfy >>"
                + " Class Order Dependency << satisfy >> Class OrderService"
                + " Analyse d'impact pour: Term \" Order \" .* Type de lien Cible Dependency << trace >> Class Order.*"), text);
    }
}
