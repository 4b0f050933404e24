/*
 * Runs the InformationServiceCatalog template on the enterprise element of the catalogs sample and
 * checks the HTML for labels and values in a fixed order. The catalogs profile is read before the
 * sample model is loaded. Each expected string is searched from where the previous one began, so
 * both services and every field of the first must come in the listed sequence.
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

class InformationServiceCatalogTest {

    @Test
    void documentsTheInformationSystemServices(@TempDir File dir) throws Exception {
        // The test runs from its module folder, so the canonical parent is the repository root
        // holding the samples.
        File repo = new File("..").getCanonicalFile();
        Host.reset();
        // try-with-resources closes the reader once Host.loadProfile returns, even if it throws.
        try (Reader profile = Files.newBufferedReader(new File(repo, "samples/catalogs-profile.txt").toPath())) {
            Host.loadProfile(profile);
        }
        Host.load(new File(repo, "samples/catalogs.xml"));
        File html = new File(dir, "catalog.html");
        DocumentPublisherPeerMdac.runTemplate("InformationServiceCatalog",
                List.of(Modelio.getInstance().getModelingSession().findElementById("Element", "enterprise")), html.getPath());
        String doc = Files.readString(html.toPath());
        int at = 0;
        // The second <h3 can only match after Receives new orders, so it proves a separate heading
        // for Payment service; the double space before some colons must match the output exactly.
        for (String s : new String[] {"Liste des Services SI", "<h3", "Order service", "Type : ", "Web service", "Contrat : ",
                "Sales terms", "Answers within two seconds.", "Produits Entrée/Sortie  : ", "Order confirmation",
                "Order form", "Est supporté par les Services / Processus : ", "Order management",
                "Supporte les Services/Processus : ", "Order taking", "99.9% availability",
                "Horaires de service : ", "24/7", "Receives new orders", "<h3", "Payment service",
                "Charges an amount to a card."}) {
            at = doc.indexOf(s, at);
            assertTrue(at >= 0, s + " missing or out of place");
        }
    }
}
