package com.garvato.templateeditor.newNodes.utils;

import com.garvato.templateeditor.newNodes.TemplateGenerator;
import com.garvato.templateeditor.newNodes.model.INodeType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;

/**
 * Builds the packaged template jar.
 */
public class JarManipulation {

    /**
     * Writes jarName with the entries of baseJar (the compiled template), the template source and
     * the content of the jars the non built-in node types of the template were loaded from. An
     * entry name is written once, the first one wins.
     */
    public static void generateOutput(File baseJar, File javaSource, String jarName, Set<INodeType> types,
            TemplateNodeLoader loader) throws IOException {
        // Only the first entry with a given name is written. So baseJar overrides the source file,
        // and both override the node jars, in that order.
        Set<String> written = new HashSet<>();
        // Any existing file at jarName is overwritten. No manifest is written.
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jarName))) {
            copyEntries(baseJar, out, written);
            // The package name becomes a path. For example, package x.y and Foo.java give
            // x/y/Foo.java.
            String sourceEntry = TemplateGenerator.PACKAGE_DEFINITION.replace('.', '/') + "/" + javaSource.getName();
            try (InputStream in = new FileInputStream(javaSource)) {
                addEntry(out, written, sourceEntry, in);
            }
            for (INodeType type : types) {
                // Null types are skipped, and so are types with no jar, such as built-in ones.
                File nodeJar = (type == null) ? null : loader.getJarFromNodeType(type.getClass());
                if (nodeJar != null) {
                    copyEntries(nodeJar, out, written);
                }
            }
        }
    }

    private static void copyEntries(File jar, JarOutputStream out, Set<String> written) throws IOException {
        // JarInputStream consumes a leading manifest and never returns it as an entry, so it is
        // not copied.
        try (JarInputStream in = new JarInputStream(new FileInputStream(jar))) {
            for (JarEntry entry = in.getNextJarEntry(); entry != null; entry = in.getNextJarEntry()) {
                // Only file entries are copied. Directories are left out.
                if (!entry.isDirectory()) {
                    addEntry(out, written, entry.getName(), in);
                }
            }
        }
    }

    private static void addEntry(JarOutputStream out, Set<String> written, String name, InputStream in)
            throws IOException {
        // For a duplicate name, nothing is read. The next getNextJarEntry skips its data.
        if (written.add(name)) {
            out.putNextEntry(new JarEntry(name));
            // This reads only up to the end of the current entry.
            in.transferTo(out);
            out.closeEntry();
        }
    }
}
