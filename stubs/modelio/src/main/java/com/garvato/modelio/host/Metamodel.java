// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.host;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocumentType;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.utils.ObList;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** Queries on the metamodel and the composition that the API's services and helpers delegate to. */
public final class Metamodel {

    private static List<Class<? extends IElement>> all;

    private Metamodel() {
    }

    /** Every metaclass interface of the metamodel packages that is a subtype of the class (itself included). */
    public static List<Class<? extends IElement>> inheriting(Class<?> metaclass) {
        List<Class<? extends IElement>> result = new ArrayList<Class<? extends IElement>>();
        for (Class<? extends IElement> c : all()) {
            if (metaclass.isAssignableFrom(c)) {
                result.add(c);
            }
        }
        return result;
    }

    private static synchronized List<Class<? extends IElement>> all() {
        if (all == null) {
            all = new ArrayList<Class<? extends IElement>>();
            all.add(IElement.class);
            all.add(IModelElement.class);
            for (String p : Host.METAMODEL_PACKAGES) {
                for (String simple : classNames(p)) {
                    Class<?> c = Host.metaclass(simple);
                    if (c != null && c.isInterface() && !all.contains(c)) {
                        all.add(c.asSubclass(IElement.class));
                    }
                }
            }
        }
        return all;
    }

    /** Simple names of the I* classes of a package, read from its class folder or jar. */
    private static List<String> classNames(String pkg) {
        List<String> names = new ArrayList<String>();
        String path = pkg.replace('.', '/');
        try {
            Enumeration<URL> urls = Metamodel.class.getClassLoader().getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("jar".equals(url.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
                            String n = e.nextElement().getName();
                            if (n.startsWith(path + "/I") && n.endsWith(".class") && n.indexOf('/', path.length() + 1) < 0) {
                                names.add(n.substring(path.length() + 1, n.length() - 6));
                            }
                        }
                    }
                } else {
                    String[] files = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8)).list();
                    for (String n : files == null ? new String[0] : files) {
                        if (n.startsWith("I") && n.endsWith(".class") && !n.contains("$")) {
                            names.add(n.substring(0, n.length() - 6));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return names;
    }

    /** The stored value of a plain property of the element, or null. */
    public static Object property(IElement element, String name) {
        return Host.dataOf(element).get(name);
    }

    /** The composition children of the element, in order. */
    public static List<IElement> compositionChildren(IElement element) {
        List<IElement> result = new ArrayList<IElement>();
        for (String c : Host.dataOf(element).children) {
            if (Host.alive(c)) {
                result.add(Host.element(c));
            }
        }
        return result;
    }

    /** The profile definitions of that kind (IStereotype, ITagType, INoteType...) that apply to the metaclass. */
    public static <T extends IModelElement> ObList<T> definitions(Class<T> kind, Class<?> metaclass) {
        ObList<T> result = new ObList<T>();
        for (T d : Host.findByClass(kind)) {
            Host.Data found = Host.definition(kind, metaclass, d.getName());
            if (found != null && found.id.equals(d.getIdentifier())) {
                result.add(d);
            }
        }
        return result;
    }

    /** The project's extern document types that apply to the metaclass: those with no BaseClass or a base it inherits from. */
    public static ObList<IExternDocumentType> externDocumentTypes(Class<?> metaclass) {
        ObList<IExternDocumentType> result = new ObList<IExternDocumentType>();
        for (IExternDocumentType t : Host.findByClass(IExternDocumentType.class)) {
            Object base = property(t, "BaseClass");
            Class<?> c = base == null ? IElement.class : Host.metaclass(base.toString());
            if (c != null && c.isAssignableFrom(Host.metaclassOf(metaclass))) {
                result.add(t);
            }
        }
        return result;
    }

    /** The root package of the UML model: the package owned by the project or by nothing (made when missing). */
    public static IPackage rootPackage() {
        String project = Host.project().getIdentifier();
        for (IPackage p : Host.findByClass(IPackage.class)) {
            String owner = Host.dataOf(p).owner;
            if (owner == null || owner.equals(project)) {
                return p;
            }
        }
        IPackage root = Host.create(IPackage.class);
        root.setName("Root");
        Host.link(Host.dataOf(root), Host.dataOf(Host.project()), null);
        return root;
    }
}
