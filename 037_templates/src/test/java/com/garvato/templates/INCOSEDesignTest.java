/*
 * Generates the INCOSEDesign template's HTML for the drone element of the INCOSE sample and checks
 * the text it writes. The SysML profile is read from its module's resources before the sample
 * model is loaded. Expected strings are searched one after another, so the test fixes both their
 * presence and their order, and one sample element must not appear at all.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertFalse;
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

class INCOSEDesignTest {

    @Test
    void documentsTheSysMLDesignOfThePackage(@TempDir File dir) throws Exception {
        // The test runs from its module folder, so the canonical parent is the repository root
        // that holds the profile module and the samples.
        File repo = new File("..").getCanonicalFile();
        // System.setProperty is JVM-wide, so the project space stays set for any later test in the
        // same run.
        System.setProperty("com.garvato.modelio.projectspace", repo.getPath());
        Host.reset();
        try (Reader profile = Files.newBufferedReader(repo.toPath().resolve("005_sysml/src/main/resources/res/profile.txt"))) {
            Host.loadProfile(profile);
        }
        Host.load(new File(repo, "samples/incose.xml"));
        File html = new File(dir, "incose.html");
        DocumentPublisherPeerMdac.runTemplate("INCOSEDesign",
                List.of(Modelio.getInstance().getModelingSession().findElementById("Element", "drone")), html.getPath());
        String doc = Files.readString(html.toPath());
        // Searching starts at the first h1 tag so text in the head is skipped; if there is none,
        // at is -1, which indexOf treats as 0.
        int at = doc.indexOf("<h1");
        for (String s : new String[] {"drone-concept.txt", "Depot operator", "Return to depot", "Delivery use cases",
                "Owned Block of Package", "Flight time equation", "Mass budget", "prototype P1", "FlowSpecification",
                "power-design.txt", "Inherits from: ", "FixQuality", "Implements: ", "drone-specification.txt", "Drone internals",
                "deliver", "Powers", "Payload limit", "main battery", "Provides", "Requires", "telemetry out", "Telemetry",
                "Information flows from Class", "Motor", "t = capacity / power", "Return home", "mass-analysis.txt",
                "parcel delivery", "Flight mode states", "Depot link messages", "Annex - Operation Behaviors", "Delivery flight"}) {
            // at keeps the start of the last match, not its end, so each string must begin at or
            // after the place where the previous one began.
            at = doc.indexOf(s, at);
            assertTrue(at >= 0, s + " missing or out of place");
        }
        assertFalse(doc.contains("Test rig"), "a nodoc element is documented");
    }
}
