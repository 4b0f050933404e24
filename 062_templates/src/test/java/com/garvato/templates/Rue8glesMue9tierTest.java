/*
 * Runs the Rue8glesMue9tier template on the rules element of the business rules sample and checks
 * the HTML in order: container description and attached file, then each rule with its links, text
 * and property table, a second container under an h2 heading, and finally an index of anchors.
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

class Rue8glesMue9tierTest {

    @Test
    void documentsContainersRulesPropertiesLinksAndIndex(@TempDir File dir) throws Exception {
        File repo = new File("..").getCanonicalFile();
        // System.setProperty is JVM-wide, so the project space remains set for later tests in the
        // same run.
        System.setProperty("com.garvato.modelio.projectspace", repo.getPath());
        Host.reset();
        Host.load(new File(repo, "samples/businessrules.xml"));
        File html = new File(dir, "reglesmetier.html");
        DocumentPublisherPeerMdac.runTemplate("Rue8glesMue9tier",
                List.of(Modelio.getInstance().getModelingSession().findElementById("Element", "rules")), html.getPath());
        String doc = Files.readString(html.toPath());
        int at = 0;
        // Payment before delivery appears twice: first as the target of a Relatif à link of Credit
        // limit, then, after the property table, as its own rule.
        for (String s : new String[] {"<h1", "Business rules", "Description", "applies to orders", "Agreed with the finance",
                "rules-overview.txt", "Business rules overview", "Liste des règles métier", "Credit limit",
                "Implémenté par ", "CreditCheck", "Raffine ", "Limit bad debt", "Relatif à ", "Payment before delivery",
                "Référence ", "Customer", "exceed the customer's credit limit", "set per customer", "<th>", "Propriété",
                "Valeur", "Priority", "High", "Owner", "Finance", "Payment before delivery", "Payment rule", "Medium",
                "<h2", "Delivery rules", "Free delivery", "DeliveryFee", "Logistics", "Index des règles métier",
                "#_br-credit", "#_br-free-delivery", "#_br-payment"}) {
            // The index anchors are checked in the order credit, free-delivery, payment, which is
            // alphabetical by identifier.
            at = doc.indexOf(s, at);
            assertTrue(at >= 0, s + " missing or out of place");
        }
    }
}
