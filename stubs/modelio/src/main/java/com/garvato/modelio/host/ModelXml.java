// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.host;

import com.garvato.modelio.host.Host.Data;
import com.garvato.modelio.host.Host.Refs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The host's one file format, for projects and exml exports:
 * <pre>
 * &lt;model&gt;
 *   &lt;element id="..." metaclass="PropertySet" owner="id" role="DefinedPropertySet"&gt;
 *     &lt;property name="Name"&gt;Text&lt;/property&gt;           (type="java.lang.Boolean" etc. when not a String)
 *     &lt;ref name="Type"&gt;id&lt;/ref&gt;                         (one per referenced element, in order)
 *   &lt;/element&gt; ...
 * &lt;/model&gt;
 * </pre>
 * Elements are listed owners first, children in their order; owner and role are left out for roots.
 */
final class ModelXml {

    private ModelXml() {
    }

    static void write(File file, List<Data> elements) throws IOException {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElement("model");
            doc.appendChild(root);
            for (Data d : elements) {
                Element e = doc.createElement("element");
                e.setAttribute("id", d.id);
                e.setAttribute("metaclass", Host.metaclassName(d.metaclass));
                if (d.owner != null) {
                    e.setAttribute("owner", d.owner);
                }
                if (d.role != null) {
                    e.setAttribute("role", d.role);
                }
                for (Map.Entry<String, Object> p : d.props.entrySet()) {
                    if (p.getValue() instanceof Refs refs) {
                        for (String ref : refs) {
                            Element r = doc.createElement("ref");
                            r.setAttribute("name", p.getKey());
                            r.setTextContent(ref);
                            e.appendChild(r);
                        }
                    } else {
                        Element v = doc.createElement("property");
                        v.setAttribute("name", p.getKey());
                        if (!(p.getValue() instanceof String)) {
                            v.setAttribute("type", (p.getValue() instanceof Enum<?> en
                                    ? en.getDeclaringClass() : p.getValue().getClass()).getName());
                        }
                        v.setTextContent(p.getValue() instanceof Enum<?> en ? en.name() : p.getValue().toString());
                        e.appendChild(v);
                    }
                }
                root.appendChild(e);
            }
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            t.transform(new DOMSource(doc), new StreamResult(file));
        } catch (Exception e) {
            throw new IOException("cannot write " + file + ": " + e, e);
        }
    }

    /** The elements of the file, in order, with owner and role as written (children lists empty). */
    static List<Data> read(File file) throws IOException {
        List<Data> result = new ArrayList<Data>();
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
            NodeList list = doc.getDocumentElement().getElementsByTagName("element");
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                Class<?> mc = Host.metaclass(e.getAttribute("metaclass"));
                if (mc == null) {
                    throw new IOException("unknown metaclass " + e.getAttribute("metaclass") + " in " + file);
                }
                Data d = new Data(e.getAttribute("id"), mc);
                d.owner = e.hasAttribute("owner") ? e.getAttribute("owner") : null;
                d.role = e.hasAttribute("role") ? e.getAttribute("role") : null;
                for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element p && p.getTagName().equals("ref")) {
                        Host.refsOf(d, p.getAttribute("name")).add(p.getTextContent().trim());
                    } else if (n instanceof Element p && p.getTagName().equals("property")) {
                        d.props.put(p.getAttribute("name"), value(p.getAttribute("type"), p.getTextContent()));
                    }
                }
                result.add(d);
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot read " + file + ": " + e, e);
        }
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object value(String type, String text) throws Exception {
        if (type.isEmpty()) {
            return text;
        }
        Class<?> c = Class.forName(type);
        if (c.isEnum()) {
            return Enum.valueOf((Class<Enum>) c, text);
        }
        return c.getMethod("valueOf", String.class).invoke(null, text);
    }
}
