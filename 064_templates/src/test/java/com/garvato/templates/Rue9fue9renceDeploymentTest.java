/*
 * Runs the Rue9fue9renceDeployment template on the shop element of the classes sample and checks
 * the artifact catalogue. Searching starts at the first h1 and expects, in order: the catalogue
 * anchors, each artifact with its file name, path and description, then the elements it manifests,
 * with their kind, name and description.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvato.documentpublisher.impl.DocumentPublisherPeerMdac;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.host.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Rue9fue9renceDeploymentTest {

    @Test
    void documentsTheArtifactsAndWhatTheyManifest(@TempDir File dir) throws Exception {
        // The canonical parent of the module folder is the repository root holding the samples.
        File repo = new File("..").getCanonicalFile();
        System.setProperty("com.garvato.modelio.projectspace", repo.getPath());
        Host.reset();
        Host.load(new File(repo, "samples/classes.xml"));
        File html = new File(dir, "deployment.html");
        DocumentPublisherPeerMdac.runTemplate("Rue9fue9renceDeployment",
                List.of(Modelio.getInstance().getModelingSession().findElementById("Element", "shop")), html.getPath());
        String doc = Files.readString(html.toPath());
        int at = doc.indexOf("<h1");
        // Eléments manifestés par is listed twice; the second search begins after Shop deployment,
        // so it must be a separate section for the last artifact.
        for (String s : new String[] {"Catalogue d'artéfacts", "#_payment-jar", "The payment library", "#_shop-config",
                "Settings of the shop", "#_shop-war", "The shop's web archive", "payment.jar", "Deployment", "library",
                "lib/payment.jar", "Eléments manifestés par", "PaymentService", "Interface", "Payable",
                "The payment service only deals", "shop.properties", "conf/shop.properties", "shop.war",
                "Built by the release job", "shop-install.txt", "executable", "dist/shop.war", "Shop deployment",
                "The archive deployed", "Eléments manifestés par", "Component", "Shop application",
                "The web application customers order with", "Package", "Sales"}) {
            // at keeps the start of the last match, so each string must begin at or after where
            // the previous one began.
            at = doc.indexOf(s, at);
            assertTrue(at >= 0, s + " missing or out of place");
        }
    }
}
