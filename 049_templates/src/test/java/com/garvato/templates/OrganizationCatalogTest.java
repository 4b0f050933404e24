/*
 * Runs the OrganizationCatalog template on the enterprise element of the catalogs sample after
 * loading the catalogs profile. It checks two organization units, each under its own h1 heading,
 * with their location, processes, responsibles, targets and computer elements. A diagram title and
 * description close the list, and all of it must come in the listed order.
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

class OrganizationCatalogTest {

    @Test
    void documentsTheOrganizationUnitsWithTheirLinks(@TempDir File dir) throws Exception {
        // The canonical parent of the module folder is the repository root holding the samples.
        File repo = new File("..").getCanonicalFile();
        Host.reset();
        try (Reader profile = Files.newBufferedReader(new File(repo, "samples/catalogs-profile.txt").toPath())) {
            Host.loadProfile(profile);
        }
        Host.load(new File(repo, "samples/catalogs.xml"));
        File html = new File(dir, "catalog.html");
        DocumentPublisherPeerMdac.runTemplate("OrganizationCatalog",
                List.of(Modelio.getInstance().getModelingSession().findElementById("Element", "enterprise")), html.getPath());
        String doc = Files.readString(html.toPath());
        int at = 0;
        // Each label line includes its values joined by comma and space, so the order of those
        // values in the output is fixed too, e.g. Order taking before Sell products.
        for (String s : new String[] {"<h1", "Sales department", "The team that runs the online sales.",
                "Localisation : Paris head office", "Process in which the unit participates : Handle returns",
                "Process whose unit is the owner : Order taking, Sell products", "<h1", "Logistics department",
                "Responsible : Warehouse keeper, Logistics manager", "Localisation : Lyon warehouse",
                "Targets allocated : Refund returns within a week", "Process initiated : Handle returns",
                "Process whose unit is the owner : Handle returns", "Computer Elements used : Warehouse system",
                "Logistics footprint", "The functions and applications", "Logistics organization",
                "The roles of the logistics department."}) {
            // at keeps the start of the last match, so the second <h1 must begin at or after where
            // The team that runs the online sales appeared.
            at = doc.indexOf(s, at);
            assertTrue(at >= 0, s + " missing or out of place");
        }
    }
}
