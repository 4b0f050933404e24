/*
 * Runs the LocationCatalog template on the enterprise element of the catalogs sample after loading
 * the catalogs profile. It checks that the document heading and scope come first, then the list of
 * locations, each with its description, category, type and localized elements, in the listed
 * order.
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

class LocationCatalogTest {

    @Test
    void documentsTheLocationsOfTheBusinessArchitecture(@TempDir File dir) throws Exception {
        // The canonical parent of the module folder is the repository root holding the samples.
        File repo = new File("..").getCanonicalFile();
        Host.reset();
        try (Reader profile = Files.newBufferedReader(new File(repo, "samples/catalogs-profile.txt").toPath())) {
            Host.loadProfile(profile);
        }
        Host.load(new File(repo, "samples/catalogs.xml"));
        File html = new File(dir, "catalog.html");
        DocumentPublisherPeerMdac.runTemplate("LocationCatalog",
                List.of(Modelio.getInstance().getModelingSession().findElementById("Element", "enterprise")), html.getPath());
        String doc = Files.readString(html.toPath());
        int at = 0;
        // TogafLocation is listed twice: the second search starts after Head office, so each
        // location must show its own type; a match must begin at or after the previous one's
        // start.
        for (String s : new String[] {"<h1", "Business architecture", "Scope: the online sales channel.", "Liste des Localizations",
                "<h3", "Lyon warehouse", "Stores the products", "Catégorie : ", "Warehouse", "Type : ",
                "TogafLocation", "Eléments localisés : Logistics department", "<h3", "Paris head office",
                "Head office", "TogafLocation", "Eléments localisés : Sales department", "Paris head office site",
                "Who works at the head office."}) {
            at = doc.indexOf(s, at);
            assertTrue(at >= 0, s + " missing or out of place");
        }
    }
}
