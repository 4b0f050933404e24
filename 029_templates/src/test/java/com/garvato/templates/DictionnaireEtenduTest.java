/*
 * Loads the dictionary sample, runs the DictionnaireEtendu template on the element "dictionary"
 * and checks the output in order. It expects the first dictionary and its terms, then a second
 * dictionary with its external document, its property table and its terms with their properties,
 * images and linked documents. An index of term anchors comes last.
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

class DictionnaireEtenduTest {

    @Test
    void documentsDictionariesTermsPropertiesAndIndex(@TempDir File dir) throws Exception {
        File repo = new File("..").getCanonicalFile();
        System.setProperty("com.garvato.modelio.projectspace", repo.getPath());
        Host.reset();
        Host.load(new File(repo, "samples/dictionary.xml"));
        File html = new File(dir, "dictionary.html");
        DocumentPublisherPeerMdac.runTemplate("DictionnaireEtendu",
                List.of(Modelio.getInstance().getModelingSession().findElementById("Element", "dictionary")), html.getPath());
        String doc = Files.readString(html.toPath());
        int at = 0;
        // The index anchors end the list in alphabetical order, so after its heading the index
        // must list carrier, customer, invoice, order and shipment in that sequence; "Domain" and
        // "Liste des termes" each appear twice and must be found in two separate places.
        for (String s : new String[] {"Dictionnaire pour", "Shop glossary", "Liste des termes", "Customer",
                "Dictionnaire pour", "Delivery terms", "Terms of the delivery team", "delivery-process.txt", "Delivery overview",
                "Propriétés du dictionnaire", "<td>", "Domain", "The business area that uses the term.", "Steward",
                "Liste des termes", "Shipment", "A shipment is tracked", "shipment.png", "Domain", "Logistics",
                "Warehouse team", "Shipment context", "Carrier", "carrier.txt", "Transport", "Index des termes",
                "#_term-carrier", "#_term-customer", "#_term-invoice", "#_term-order", "#_term-shipment"}) {
            at = doc.indexOf(s, at);
            assertTrue(at >= 0, s + " missing or out of place");
        }
    }
}
