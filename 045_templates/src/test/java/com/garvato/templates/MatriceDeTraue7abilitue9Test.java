/*
 * Runs the MatriceDeTraue7abilitue9 template once on a package and three requirement containers of
 * the traceability sample, writing all four sections to one file. The HTML is flattened to plain
 * text and checked by one regular expression fixing the section order and the link rows inside
 * each; one class must be absent.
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

/** The template run by the example host's route on a package and the three kinds of scope containers of the sample. */
class MatriceDeTraue7abilitue9Test {

    @Test
    void tracesTheModelToTheScopeAndBack(@TempDir Path dir) throws Exception {
        Host.reset();
        // The sample path is relative to the module folder the test runs from.
        Host.load(new File("../samples/traceability.xml"));
        Path out = dir.resolve("matrice.html");
        // The order of this list is the order the pattern expects the sections in: package,
        // requirements, goals, then rules.
        DocumentPublisherPeerMdac.runTemplate("MatriceDeTraue7abilitue9", List.of(Host.session().findElementById("Package", "ordering"),
                Host.session().findElementById("RequirementContainer", "requirements"),
                Host.session().findElementById("RequirementContainer", "goals"),
                Host.session().findElementById("RequirementContainer", "rules")), out.toString());

        // Tags become spaces and whitespace collapses to single spaces, so the dots in the pattern
        // can cross what were line breaks; entities are decoded last so a decoded << is not
        // stripped as a tag.
        String text = Files.readString(out).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").replace("&quot;", "\"")
                .replace("&lt;", "<").replace("&gt;", ">");
        // matches needs the whole text to fit, hence the outer .*; each inner .* lets the template
        // add text between the checked parts.
        assertTrue(text.matches(".*Package \" Ordering \": Matrice de tracabilité Source Type de lien Destination"
                + " Class Order Dependency << satisfy >> Requirement Online ordering << requirement >> Dependency << trace >> Term Order"
                + " Class OrderService .* << assigned >> Requirement Sell online << goal >> .* Requirement Order history"
                + " Dossier d'exigences \" Shop requirements \": .* Exigence Type de lien Impacte Invoice by mail Dependency << satisfy >>"
                + " Class Invoice Online ordering .* Class Order .* Class OrderService Order history .* Class OrderService"
                + " Dossier d'objectifs \" Shop goals \": .* Sell online Dependency << assigned >> Class OrderService"
                + " Dossier de règles métier \" Shop rules \": .* Invoice within a day Dependency << implement >> Class Invoice.*"), text);
        // The assert message marks OrderArchive as a nodoc class, so it must be absent from every
        // section.
        assertFalse(text.contains("OrderArchive"), "a nodoc class is left out");
    }
}
