/*
 * Loads the library sample model, runs the AnalysisAndDesign template on the element with id
 * "library" and checks the HTML it writes. The required strings are searched one after another,
 * each from where the previous one was found. This checks both that every piece is present and
 * that the sections, tables and annex come in this order. A last check asserts that two elements
 * named in it do not appear in the page.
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

class AnalysisAndDesignTest {

    @Test
    void documentsTheModelPackageByPackage(@TempDir File dir) throws Exception {
        // The parent of the working directory, made canonical, is the root for the sample file and
        // also the value of the project space property.
        File repo = new File("..").getCanonicalFile();
        System.setProperty("com.garvato.modelio.projectspace", repo.getPath());
        Host.reset();
        Host.load(new File(repo, "samples/analysis.xml"));
        File html = new File(dir, "analysis.html");
        DocumentPublisherPeerMdac.runTemplate("AnalysisAndDesign",
                List.of(Modelio.getInstance().getModelingSession().findElementById("Element", "library")), html.getPath());
        String doc = Files.readString(html.toPath());
        // Searching begins at the first level-one heading, so text before it cannot satisfy the
        // list; if no "<h1" exists, indexOf gives -1, which the next indexOf treats as 0.
        int at = doc.indexOf("<h1");
        for (String s : new String[] {"Introduction", "The lending library", "Table of Actors", "Reader", "A registered member",
                "Table of Use Cases", "Borrow a copy", "Lending use cases", "Package Index", "Catalogue", "Library", "subsystem",
                "library-specification.txt", "Library packages", "Owned CollaborationUse", "Lending pattern", "#_borrowing",
                "Imported Elements", "Predefined types", "date", "Constraints of Package", "exactly one Branch",
                "Information flows from Package", "Reader", "Book", "Instances of Package", "Central branch", "#_branch",
                "Main Street 1", "ISearchable", "Inherits from: ", "#_ibrowsable", "Operations of Interface", "Book", "search",
                "title", "maxResults", "Read only", "Book", "Holds", "copies", "checkIn", "Check-in sequence", "CopyState",
                "ISBN", "isValid", "Lending", "Member", "loans", "loanNumber", "MembershipKind", "Adult", "StudentMember",
                "Inherits from: ", "#_member", "Loan", "Implements: ", "#_irenewable", "loan-rules.txt", "Loan lifecycle",
                "Loan states", "renew", "Activity", "Renewal", "Due after start", "due &gt; start", "Information flows from Class",
                "Reminder", "Branch", "Parts of Class", "shelves", "12000 copies", "Ports of Class", "Provides", "Requires",
                "frontDesk", "#_irenewable", "#_isearchable", "Borrowing", "pattern", "Borrowing sequence", "borrower",
                "Annex - Operation Behaviors", "Check-in", "Borrow messages", "Renewal steps"}) {
            // Each search resumes at the start of the previous match, not after it. Entries listed
            // more than once, such as Reader, Book or #_irenewable, must be found again further on
            // only because other entries lie between the two mentions.
            at = doc.indexOf(s, at);
            assertTrue(at >= 0, s + " missing or out of place");
        }
        assertFalse(doc.contains("AuditTrail") || doc.contains("Rebuild the search index"), "nodoc elements documented");
    }
}
