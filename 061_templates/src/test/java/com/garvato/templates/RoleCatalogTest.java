/*
 * Runs the RoleCatalog template on the enterprise element of the catalogs sample after loading the
 * catalogs profile. It checks a list of roles, each under an h3 heading with its links, followed
 * by a list of actors with the roles they take and their hierarchy, in the listed order.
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

class RoleCatalogTest {

    @Test
    void documentsTheRolesAndActorsWithTheirLinks(@TempDir File dir) throws Exception {
        File repo = new File("..").getCanonicalFile();
        Host.reset();
        try (Reader profile = Files.newBufferedReader(new File(repo, "samples/catalogs-profile.txt").toPath())) {
            Host.loadProfile(profile);
        }
        Host.load(new File(repo, "samples/catalogs.xml"));
        File html = new File(dir, "catalog.html");
        DocumentPublisherPeerMdac.runTemplate("RoleCatalog",
                List.of(Modelio.getInstance().getModelingSession().findElementById("Element", "enterprise")), html.getPath());
        String doc = Files.readString(html.toPath());
        int at = 0;
        // Labels must match the output character for character, including the double space before
        // some colons and the typographic apostrophe in d’organisation.
        for (String s : new String[] {"Liste des Roles", "<h3", "Logistics manager",
                "Responsable des unites d’organisation : Logistics department", "<h3", "Sales clerk",
                "Communique avec  : Warehouse keeper", "participe  : Order taking, Delivery, Manage customers",
                "<h3", "Warehouse keeper", "Compétences  : Forklift driving",
                "Dépend des unites d’organisation : Logistics department",
                "Sous la responsabilité hiérarchique de  : Anne Martin", "Objectifs alloués : Refund returns within a week",
                "Informations traitées  : Return slip", "Eléments informatiques utilisés : Warehouse system",
                "Warehouse data access", "Liste des Acteurs", "<h3", "Anne Martin",
                "Rôles assumés : Logistics manager", "Responsable hiérarchique de : Paul Durand", "<h3",
                "Paul Durand", "Sous la responsabilité hiérarchique de  : Anne Martin"}) {
            // at keeps the start of the last match, so Anne Martin as Paul Durand's manager is
            // only found after Paul Durand's heading, not at the earlier mention under Warehouse
            // keeper.
            at = doc.indexOf(s, at);
            assertTrue(at >= 0, s + " missing or out of place");
        }
    }
}
