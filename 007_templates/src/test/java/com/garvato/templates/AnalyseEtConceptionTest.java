/*
 * Loads samples/analysis.xml from the repository root, runs the installed AnalyseEtConception
 * template on the library element, and checks the resulting HTML. Each expected string is searched
 * from where the previous one was found, starting at the first h1. The list therefore fixes the
 * order of sections and content, and entries listed twice, such as Reader or Book, must occur
 * again further on. The strings AuditTrail and Rebuild the search index must not appear anywhere.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.documentpublisher.impl.DocumentPublisherPeerMdac;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.host.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnalyseEtConceptionTest {

    @Test
    void documentsTheModelPackageByPackage(@TempDir File dir) throws Exception {
        // .. is resolved against the working directory and made canonical; it serves both as the
        // project space and as the base for the sample model path.
        File repo = new File("..").getCanonicalFile();
        System.setProperty("com.garvato.modelio.projectspace", repo.getPath());
        Host.reset();
        Host.load(new File(repo, "samples/analysis.xml"));
        File html = new File(dir, "analyse.html");
        DocumentPublisherPeerMdac.runTemplate("AnalyseEtConception",
                List.of(Modelio.getInstance().getModelingSession().findElementById("Element", "library")), html.getPath());
        String doc = Files.readString(html.toPath());
        // Searching starts at the first <h1, so text placed before the first heading is not
        // counted.
        int at = doc.indexOf("<h1");
        for (String s : new String[] {"Introduction", "The lending library", "Table des acteurs", "Reader",
                "A registered member", "Table des cas d'utilisation", "Borrow a copy", "Lending use cases",
                "Index des packages", "Catalogue", "Library", "subsystem", "library-specification.txt",
                "Utilisations de collaboration", "Lending pattern", "#_borrowing", "Eléments importés", "Predefined types",
                "Contraintes du package", "exactly one Branch", "Flux d'informations", "Reader", "Book", "Central branch",
                "Main Street 1", "ISearchable", "Hérite de: ", "#_ibrowsable", "search", "maxResults", "Book", "Holds",
                "checkIn", "Check-in sequence", "ISBN", "isValid", "Lending", "Member", "loanNumber", "MembershipKind",
                "StudentMember", "Loan", "Implémente: ", "#_irenewable", "loan-rules.txt", "Loan states", "renew", "Renewal",
                "Contraintes de la classe", "Due after start", "due &gt; start", "A loan cannot be due before it starts.",
                "Reminder", "Branch", "Parts de", "shelves", "Ports de", "Fourni", "Requiert", "frontDesk", "#_irenewable",
                "#_isearchable", "Borrowing", "pattern", "Borrowing sequence", "Annexe - Comportements des operations",
                "Check-in", "Borrow messages", "Renewal steps"}) {
            // Each search begins at the position of the previous match, so a string found only
            // earlier in the page fails.
            at = doc.indexOf(s, at);
            assertTrue(at >= 0, s + " missing or out of place");
        }
        // Checked over the whole document, not from the running position.
        assertFalse(doc.contains("AuditTrail") || doc.contains("Rebuild the search index"), "nodoc elements documented");
    }
}
