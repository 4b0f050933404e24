/*
 * Runs the ServiceDataCatalog template on the enterprise element of the catalogs sample after
 * loading the catalogs profile. It checks three service data entries, each under an h3 heading
 * with its description and fragments label, in the listed order.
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

class ServiceDataCatalogTest {

    @Test
    void documentsTheServiceData(@TempDir File dir) throws Exception {
        // The canonical parent of the module folder is the repository root holding the profile and
        // the samples.
        File repo = new File("..").getCanonicalFile();
        Host.reset();
        try (Reader profile = Files.newBufferedReader(new File(repo, "samples/catalogs-profile.txt").toPath())) {
            Host.loadProfile(profile);
        }
        Host.load(new File(repo, "samples/catalogs.xml"));
        File html = new File(dir, "catalog.html");
        DocumentPublisherPeerMdac.runTemplate("ServiceDataCatalog",
                List.of(Modelio.getInstance().getModelingSession().findElementById("Element", "enterprise")), html.getPath());
        String doc = Files.readString(html.toPath());
        int at = 0;
        // The fragments label must match the output spelling exactly; it is repeated once per
        // entry, and each search starts at or after the previous entry's heading.
        for (String s : new String[] {"Liste des Donnée de Service", "<h3", "Order form", "The products, quantities", "Fragements",
                "<h3", "Order confirmation", "Fragements", "<h3", "Return slip", "The products returned",
                "Return slip data", "The return slip and what it refers to.", "Fragements"}) {
            at = doc.indexOf(s, at);
            assertTrue(at >= 0, s + " missing or out of place");
        }
    }
}
