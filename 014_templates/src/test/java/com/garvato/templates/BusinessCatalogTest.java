/*
 * Loads the catalog profile and then the catalogs sample, runs the BusinessCatalog template on the
 * element "enterprise" and checks the output in order. It expects the introduction, then the
 * service list with each service's objectives, contracts, participants, owner and support links,
 * then the function list. No project space property is set here, unlike in several other tests in
 * this package.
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

class BusinessCatalogTest {

    @Test
    void documentsServicesAndFunctionsWithTheirLinks(@TempDir File dir) throws Exception {
        File repo = new File("..").getCanonicalFile();
        Host.reset();
        // The reader is closed by try-with-resources whether loadProfile returns or throws, and
        // the profile is in place before the model file is loaded.
        try (Reader profile = Files.newBufferedReader(new File(repo, "samples/catalogs-profile.txt").toPath())) {
            Host.loadProfile(profile);
        }
        Host.load(new File(repo, "samples/catalogs.xml"));
        File html = new File(dir, "catalog.html");
        DocumentPublisherPeerMdac.runTemplate("BusinessCatalog",
                List.of(Modelio.getInstance().getModelingSession().findElementById("Element", "enterprise")), html.getPath());
        String doc = Files.readString(html.toPath());
        int at = 0;
        // "<h3" is listed twice: since each search resumes at the previous match, the second must
        // be a later heading after the Delivery block, so Delivery and Order taking each get their
        // own heading.
        for (String s : new String[] {"<h1", "Business architecture", "Scope: the online sales channel.", "What the shop offers",
                "Business services", "Business functions", "Liste des Services métiers", "<h3", "Delivery",
                "Objectifs alloués : Deliver within 48 hours", "Supporte les Services/Processus : Order taking",
                "<h3", "Order taking", "Contrat : Sales terms", "Every order is confirmed",
                "Participants : Sales clerk", "Propriétaire : Sales department",
                "Est supporté par les Services / Processus : Delivery, Order management, Order service",
                "Supporte les Services/Processus : Sell products", "99.5% availability",
                "R: Sales clerk, A: Sales department", "Order taking information", "Liste des Fonctions",
                "Manage customers", "Sell products", "Turnover and customer loyalty.",
                "Accept payment by instalments.", "Objectifs alloués : Grow online sales by 20%",
                "Est supporté par les Services / Processus : Order taking"}) {
            at = doc.indexOf(s, at);
            assertTrue(at >= 0, s + " missing or out of place");
        }
    }
}
