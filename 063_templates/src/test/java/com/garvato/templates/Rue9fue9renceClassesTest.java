/*
 * Runs the Rue9fue9renceClasses template on the shop element of the classes sample and checks the
 * class reference it writes. Searching starts at the first h1 heading and follows a fixed order:
 * the catalogue with anchors, each class with stereotypes, attributes, associations, operations
 * and diagrams, then the enumeration literals, inheritance links and the appendix on operation
 * behaviours.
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

class Rue9fue9renceClassesTest {

    @Test
    void documentsTheClassesOfThePackage(@TempDir File dir) throws Exception {
        File repo = new File("..").getCanonicalFile();
        // System.setProperty is JVM-wide, so the project space remains set for later tests in the
        // same run.
        System.setProperty("com.garvato.modelio.projectspace", repo.getPath());
        Host.reset();
        Host.load(new File(repo, "samples/classes.xml"));
        File html = new File(dir, "classes.html");
        DocumentPublisherPeerMdac.runTemplate("Rue9fue9renceClasses",
                List.of(Modelio.getInstance().getModelingSession().findElementById("Element", "shop")), html.getPath());
        String doc = Files.readString(html.toPath());
        // If there is no h1, at is -1, which indexOf treats as 0.
        int at = doc.indexOf("<h1");
        // >*< matches a star that is the whole content of an element, as in an association
        // multiplicity cell.
        for (String s : new String[] {"Catalogue", "#_customer", "entity", "A person or company", "#_money", "An amount in a currency",
                "Shop application", "Customer", "Sales", "Stéréotypes: ", "entity", "customer-data.txt", "Attributs de Class",
                "email", "Associations de Class", "Places", "orders", ">*<", "#_order", "Opérations de Class", "placeOrder",
                "lines", "OrderLine", "Money", "currency", "ISO 4217", "Order", "Implémente: ", "#_payable", "Order structure",
                "Order lifecycle", "Order states", "Contains", "position", "#_orderline", "checkout", "PaymentMethod",
                "Checkout steps", "OrderStatus", "Enumérés de l'énumeration", "Open", "Placed, not paid yet.", "PremiumCustomer",
                "Hérite de: ", "#_customer", "Refundable", "Hérite de: ", "#_payable", "Annexe - Comportement des opérations",
                "Checkout steps", "#_order-checkout", "#_order", "The steps from the basket"}) {
            // at is the start of the last match, so a repeated entry such as Hérite de: only
            // proves a new occurrence because other strings sit between the two.
            at = doc.indexOf(s, at);
            assertTrue(at >= 0, s + " missing or out of place");
        }
    }
}
