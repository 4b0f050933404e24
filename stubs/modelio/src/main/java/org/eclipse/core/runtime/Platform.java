// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package org.eclipse.core.runtime;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.osgi.framework.Bundle;

/**
 * The host's bundles. The host stand-in runs no OSGi framework: a bundle is the jar or class folder
 * on the class path that holds its code, and only getSymbolicName, getLocation and getEntry answer.
 */
public final class Platform {

    private static final Map<String, Class<?>> BUNDLE_CLASSES = Map.of(
            "org.modelio.api", Modelio.class,
            "org.modelio.modelapi", IElement.class,
            "org.eclipse.equinox.common", Path.class);

    private Platform() {
    }

    /** The bundle of that symbolic name, or null when the host has none. */
    public static Bundle getBundle(String symbolicName) {
        // Other names give null here, though Eclipse finds any installed bundle.
        Class<?> c = BUNDLE_CLASSES.get(symbolicName);
        if (c == null) {
            return null;
        }
        File location = new File(c.getProtectionDomain().getCodeSource().getLocation().getPath());
        return (Bundle) Proxy.newProxyInstance(Platform.class.getClassLoader(), new Class<?>[] {Bundle.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getSymbolicName":
                            return symbolicName;
                        case "getLocation":
                            return location.toURI().toString();
                        case "getEntry":
                            // Entries inside a jar give null here; OSGi's getEntry finds them.
                            File f = new File(location, (String) args[0]);
                            return f.exists() ? toUrl(f) : null;
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return symbolicName.hashCode();
                        case "toString":
                            return symbolicName + " [" + location + "]";
                        default:
                            throw new UnsupportedOperationException("host stand-in bundle: " + method.getName());
                    }
                });
    }

    private static URL toUrl(File f) throws MalformedURLException {
        return f.toURI().toURL();
    }
}
