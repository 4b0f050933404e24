/*
 * Loads the catalog profile and the catalogs sample, runs the BusinessEntitiesCatalog template on
 * "enterprise" and checks the layout in order. It expects a summary table of entities, then one
 * section per entity with its associations, operations and state machine. A second catalog part
 * with documents and inheritance follows, then an annex of operation behaviours.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.documentpublisher.impl.DocumentPublisherPeerMdac;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.host.Host;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BusinessEntitiesCatalogTest {

    @Test
    void documentsTheEntityClasses(@TempDir File dir) throws Exception {
        File repo = new File("..").getCanonicalFile();
        Host.reset();
        // The profile is read through a reader that try-with-resources closes once loadProfile
        // ends, and it is loaded before the model.
        try (Reader profile = Files.newBufferedReader(new File(repo, "samples/catalogs-profile.txt").toPath())) {
            Host.loadProfile(profile);
        }
        Host.load(new File(repo, "samples/catalogs.xml"));
        File html = new File(dir, "catalog.html");
        DocumentPublisherPeerMdac.runTemplate("BusinessEntitiesCatalog",
                List.of(Modelio.getInstance().getModelingSession().findElementById("Element", "enterprise")), html.getPath());
        String doc = Files.readString(html.toPath());
        int at = 0;
        // The four "<h2" entries each need a new heading past the strings before them, which pins
        // the sections for Customer, Order, Invoice and OrderLine to that sequence; the "<th>"
        // right after the title requires a table header before the first entity name.
        for (String s : new String[] {"Catalog : Business Entity", "<th>", "Nom", "Customer", "A person or company", "Order", "<h2",
                "Customer", "Shop enterprise", "Business entities", "BusinessEntity",
                "Associations of Class", "places", "orders", "#_order", "Operations of Class", "register", "email", "<h2", "Order",
                "Order details", "State Machine", "Order lifecycle", "contains", "lines", "#_orderline", "total",
                "Charges the order and marks it paid.", "Catalog : Entitys", "BusinessDocument", "Sales terms",
                "<h2", "Invoice", "Inherits from", "BusinessDocument", "Entity", "<h2", "OrderLine",
                "Annex - Operation behaviors", "Checkout", "from ", "checkout", "The steps of a checkout."}) {
            at = doc.indexOf(s, at);
            assertTrue(at >= 0, s + " missing or out of place");
        }
    }
}
