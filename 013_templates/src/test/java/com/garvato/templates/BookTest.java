/*
 * Loads the dictionary sample, runs the Book template on the element "book-glossary" and checks
 * that the glossary title, two of its terms, the term index and the name glossary.html appear in
 * that order in the output.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.documentpublisher.impl.DocumentPublisherPeerMdac;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.host.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BookTest {

    @Test
    void embedsTheDocumentOfEachArtifact(@TempDir File dir) throws Exception {
        File repo = new File("..").getCanonicalFile();
        System.setProperty("com.garvato.modelio.projectspace", repo.getPath());
        Host.reset();
        Host.load(new File(repo, "samples/dictionary.xml"));
        File html = new File(dir, "book.html");
        DocumentPublisherPeerMdac.runTemplate("Book",
                List.of(Modelio.getInstance().getModelingSession().findElementById("Element", "book-glossary")), html.getPath());
        String doc = Files.readString(html.toPath());
        // The search starts at offset 0 rather than at a heading, and each entry must be found at
        // or after the start of the one before it; a missing entry makes indexOf return -1 and
        // fails with its name.
        int at = 0;
        for (String s : new String[] {"Shop glossary", "Customer", "Shipment", "Index des termes",
                "glossary.html"}) {
            at = doc.indexOf(s, at);
            assertTrue(at >= 0, s + " missing or out of place");
        }
    }
}
