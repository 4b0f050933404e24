/*
 * Loads the business rules sample, runs the BusinessRules template on the element "rules" and
 * checks the output in order. It expects the container's description and external document, then
 * each rule with its implementation, refinement and relation links and its property table. A
 * second container of delivery rules and a closing index follow.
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

class BusinessRulesTest {

    @Test
    void documentsContainersRulesPropertiesLinksAndIndex(@TempDir File dir) throws Exception {
        // The canonical parent of the working directory serves both as the root for the sample
        // file and as the project space property.
        File repo = new File("..").getCanonicalFile();
        System.setProperty("com.garvato.modelio.projectspace", repo.getPath());
        Host.reset();
        Host.load(new File(repo, "samples/businessrules.xml"));
        File html = new File(dir, "businessrules.html");
        DocumentPublisherPeerMdac.runTemplate("BusinessRules",
                List.of(Modelio.getInstance().getModelingSession().findElementById("Element", "rules")), html.getPath());
        String doc = Files.readString(html.toPath());
        int at = 0;
        // The three index anchors close the list in ascending order of id, so after its heading
        // the index must list the credit, free delivery and payment rules in that sequence.
        for (String s : new String[] {"<h1", "Business rules", "Description", "applies to orders", "Agreed with the finance",
                "rules-overview.txt", "Business rules overview", "List of business rules", "Credit limit",
                "Implemented by ", "CreditCheck", "Refines ", "Limit bad debt", "Related to ", "Payment before delivery",
                "Referes to ", "Customer", "exceed the customer's credit limit", "set per customer", "credit-policy.txt",
                "<th>", "Priority", "High", "Owner", "Finance", "Payment before delivery", "Payment rule", "Medium",
                "<h2", "Delivery rules", "Free delivery", "DeliveryFee", "Logistics", "Index of business rules",
                "#_br-credit", "#_br-free-delivery", "#_br-payment"}) {
            at = doc.indexOf(s, at);
            assertTrue(at >= 0, s + " missing or out of place");
        }
    }
}
