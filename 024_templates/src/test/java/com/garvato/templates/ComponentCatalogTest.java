/*
 * Loads the catalog profile and the catalogs sample, runs the ComponentCatalog template on
 * "enterprise" and checks the output in order. It expects the introduction, then the component
 * list and, for each component, its nature and its supported, required and provided services. Each
 * provided service is followed by its contract, data and input/output products, then the
 * component's data, and the second component section follows the first.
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

class ComponentCatalogTest {

    @Test
    void documentsComponentsServicesAndData(@TempDir File dir) throws Exception {
        File repo = new File("..").getCanonicalFile();
        Host.reset();
        // The reader is closed by try-with-resources once loadProfile ends, and the profile is
        // loaded before the model file.
        try (Reader profile = Files.newBufferedReader(new File(repo, "samples/catalogs-profile.txt").toPath())) {
            Host.loadProfile(profile);
        }
        Host.load(new File(repo, "samples/catalogs.xml"));
        File html = new File(dir, "catalog.html");
        DocumentPublisherPeerMdac.runTemplate("ComponentCatalog",
                List.of(Modelio.getInstance().getModelingSession().findElementById("Element", "enterprise")), html.getPath());
        String doc = Files.readString(html.toPath());
        int at = 0;
        // Entries must match exactly, so the double space in "Product Input / Output  : " and the
        // trailing spaces of labels such as "Nature : " are part of the check.
        for (String s : new String[] {"<h1", "Application architecture", "Scope: the applications", "Application communication",
                "Solution concept", "List of Components", "<h3", "Order management", "Records the orders",
                "Nature : ", "TogafApplicationComponent", "Enterprise", "One place for every order",
                "Services and processes supported : Order taking, Order service", "Required Services : ",
                "Payment service", "Provide Services : ", "Order service", "Order management footprint",
                "Service ", "Order service", "Contrat : ", "Sales terms", "Answers within two seconds.",
                "Order confirmation", "Order form", "Is supported by the Services / Process : ",
                "Order management", "99.9% availability",
                "Product Input / Output  : Order form, Order confirmation", "Order management data",
                "Donnée de Service ", "Order form", "Donnée de Service ", "Order confirmation", "<h3",
                "Payment gateway", "Department", "Payment service"}) {
            at = doc.indexOf(s, at);
            assertTrue(at >= 0, s + " missing or out of place");
        }
    }
}
