/*
 * Loads the classes sample, runs the ClassReference template on the element "shop" and checks the
 * output from the first level-one heading on. It expects the ordered catalog of classes, then each
 * class section with its stereotypes, attributes, associations, operations, diagrams and
 * enumeration literals. The subclasses with their inheritance links and an annex of operation
 * behaviours come last.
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

class ClassReferenceTest {

    @Test
    void documentsTheClassesOfThePackage(@TempDir File dir) throws Exception {
        File repo = new File("..").getCanonicalFile();
        System.setProperty("com.garvato.modelio.projectspace", repo.getPath());
        Host.reset();
        Host.load(new File(repo, "samples/classes.xml"));
        File html = new File(dir, "classes.html");
        DocumentPublisherPeerMdac.runTemplate("ClassReference",
                List.of(Modelio.getInstance().getModelingSession().findElementById("Element", "shop")), html.getPath());
        String doc = Files.readString(html.toPath());
        // Starting at the first "<h1" keeps text before the first heading from matching "Catalog";
        // without such a heading, indexOf returns -1, which the next search treats as 0.
        int at = doc.indexOf("<h1");
        // The literal ">*<" requires an element whose whole content is an asterisk, found between
        // the orders association and its #_order link.
        for (String s : new String[] {"Catalog", "#_customer", "entity", "A person or company", "#_money", "An amount in a currency",
                "Shop application", "Customer", "Sales", "Stereotypes: ", "entity", "customer-data.txt", "Attributes of Class",
                "email", "Associations of Class", "Places", "orders", ">*<", "#_order", "Operations of Class", "placeOrder",
                "lines", "OrderLine", "Money", "currency", "ISO 4217", "Order", "Implements: ", "#_payable", "Order structure",
                "Order lifecycle", "Order states", "Contains", "position", "#_orderline", "checkout", "PaymentMethod",
                "Checkout steps", "OrderStatus", "Literals of Enumeration", "Open", "Placed, not paid yet.", "PremiumCustomer",
                "Inherits from: ", "#_customer", "Refundable", "Inherits from: ", "#_payable", "Annex - Operation behaviors",
                "Checkout steps", "#_order-checkout", "#_order", "The steps from the basket"}) {
            at = doc.indexOf(s, at);
            assertTrue(at >= 0, s + " missing or out of place");
        }
    }
}
