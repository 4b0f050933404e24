/*
 * Loads the dictionary sample, runs the DictionnaireSimple template on the element "dictionary"
 * and checks that both dictionaries appear with their terms, followed by a term index, in this
 * order.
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

class DictionnaireSimpleTest {

    @Test
    void documentsTheTermsOfEachDictionary(@TempDir File dir) throws Exception {
        // The canonical parent of the working directory is both the root for the sample file and
        // the project space property.
        File repo = new File("..").getCanonicalFile();
        System.setProperty("com.garvato.modelio.projectspace", repo.getPath());
        Host.reset();
        Host.load(new File(repo, "samples/dictionary.xml"));
        File html = new File(dir, "dictionnaire.html");
        DocumentPublisherPeerMdac.runTemplate("DictionnaireSimple",
                List.of(Modelio.getInstance().getModelingSession().findElementById("Element", "dictionary")), html.getPath());
        String doc = Files.readString(html.toPath());
        int at = 0;
        // Only two index anchors are checked, carrier before shipment; because each search resumes
        // at the previous match, both must also follow the index heading.
        for (String s : new String[] {"Shop glossary", "Liste des termes", "Customer",
                "A person or company that buys", "Order", "Invoice", "Delivery terms", "Shipment",
                "Carrier", "Index des termes", "#_term-carrier", "#_term-shipment"}) {
            at = doc.indexOf(s, at);
            assertTrue(at >= 0, s + " missing or out of place");
        }
    }
}
