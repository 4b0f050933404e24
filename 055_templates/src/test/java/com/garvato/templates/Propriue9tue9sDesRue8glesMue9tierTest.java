/*
 * Runs the Propriue9tue9sDesRue8glesMue9tier template on the rules element of the business rules
 * sample and checks the appendix it writes. Two property sets must be listed in order, each as a
 * table of property names and descriptions, while a set with another stereotype must not appear.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.documentpublisher.impl.DocumentPublisherPeerMdac;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.host.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Propriue9tue9sDesRue8glesMue9tierTest {

    @Test
    void documentsThePropertySetsOfBusinessRulesOnly(@TempDir File dir) throws Exception {
        // No profile is loaded here; only the sample model is read from the repository root.
        File repo = new File("..").getCanonicalFile();
        Host.reset();
        Host.load(new File(repo, "samples/businessrules.xml"));
        File html = new File(dir, "proprietes.html");
        DocumentPublisherPeerMdac.runTemplate("Propriue9tue9sDesRue8glesMue9tier",
                List.of(Modelio.getInstance().getModelingSession().findElementById("Element", "rules")), html.getPath());
        String doc = Files.readString(html.toPath());
        int at = 0;
        // The table header and cell tags are searched as raw HTML, so the sets must be rendered as
        // a table with th cells before td cells.
        for (String s : new String[] {"<h1", "Annexe : Propriétés des règles métier", "Cette section présente",
                "<h2", "Propriétés pour", "Business rule", "<th>", "Propriété", "Description", "<td>", "Priority",
                "How urgently", "Owner", "The department that answers", "Propriétés pour", "Audit", "Reviewed by",
                "Who checked the rule"}) {
            at = doc.indexOf(s, at);
            assertTrue(at >= 0, s + " missing or out of place");
        }
        // The assert message says this set is not stereotyped for business rules, which is why its
        // title must be absent.
        assertFalse(doc.contains("Requirement properties"), "a property set not stereotyped for business rules");
    }
}
