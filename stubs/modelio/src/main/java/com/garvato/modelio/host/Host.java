// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.host;

import com.garvato.modelio.api.mdac.AbstractJavaMdac;
import com.garvato.modelio.api.mdac.commands.ActionLocation;
import com.garvato.modelio.api.mdac.commands.IMdacAction;
import com.garvato.modelio.api.mdac.commands.IWorkbenchAction;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.InvalidTransactionException;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.analyst.IAnalystProject;
import com.garvato.modelio.api.model.change.IElementDeletedEvent;
import com.garvato.modelio.api.model.change.IModelChangeEvent;
import com.garvato.modelio.api.model.change.IModelChangeHandler;
import com.garvato.modelio.api.model.extension.IModule;
import com.garvato.modelio.api.model.extension.IProject;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.INoteType;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITagType;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.modelio.Version;
import com.garvato.modelio.api.module.IMdacConfiguration;
import com.garvato.modelio.api.module.IPeerMdac;
import com.garvato.modelio.api.utils.NoteTypeNotFoundException;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.modelio.api.utils.TagTypeNotFoundException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * The host stand-in's state: the in-memory model of the open project, transactions, profiles, loaded
 * modules and their actions.
 *
 * <h2>Design note (for whoever adds to stubs/modelio)</h2>
 * <ul>
 * <li><b>Elements</b> are one generic implementation: a {@link java.lang.reflect.Proxy} per element over
 * a {@link Data} record (id, metaclass, composition owner + role, ordered children, property map), handled
 * by {@link ElementHandler}. A metaclass is just an interface extending {@code IElement} (usually
 * {@code IModelElement}) in one of the {@link #METAMODEL_PACKAGES}; its XML name is its simple name
 * without the leading "I" ({@code IPropertySet} -> "PropertySet"). <b>To add a metaclass</b>, write the
 * interface with the members the callers use, nothing else (add its package to METAMODEL_PACKAGES if
 * new). <b>To add a member</b>, declare it on the interface; the naming convention serves it:
 * {@code getX()/isX()} read property X, {@code setX(v)} writes it, {@code addX(e)/removeX(e)} add to and
 * remove from list X, {@code getX(Class)} filters list X by class, {@code cardX()} counts it. Unset
 * properties read as "" (String), false, 0, an empty ObList, an enum's first constant, or null. Element-valued properties are kept
 * as id lists; a getter returning {@code ObList<T>} returns the members that are T, a getter returning
 * one element returns the first.</li>
 * <li><b>Composition</b>: each element has one owner. A child-side name in {@link #OWNER_NAMES}
 * ({@code setOwner(p)}, {@code getOwner()}) and a parent-side role in {@link #OWNED_ROLES}
 * ({@code addOwned(c)}, {@code addDefinedType(t)}, {@code addLitteral(l)}, {@code getOwned()}) all work
 * on that one link; a role getter answers the children linked under that role or with no role
 * (setOwner), filtered by the getter's element type. Adding a child elsewhere moves it. Add a
 * composition by one line in the static block below.</li>
 * <li><b>References</b> with an opposite are kept both ways through {@link #OPPOSITES} (one
 * {@code opposite("A", "B")} line per pair).</li>
 * <li><b>Special members</b> that the convention cannot serve: write a Java {@code default} method on
 * the interface (the proxy runs it), or add a case to {@link ElementHandler#special} (elements) or
 * {@link ModelHandler} (the {@code IUmlModel}/{@code IAnalystModel} factories, where
 * {@code createX(...)} makes an element of the return type, taking a String name, an IElement owner and
 * a String stereotype name when given, and {@code getX()} returning {@code ObList<T>} lists every T).</li>
 * <li><b>Profiles</b>: stereotypes, tag types and note types are elements by name with a base metaclass.
 * The built-in analyst profile is {@code analyst-profile.txt} beside this class; a module ships its own
 * as {@code res/profile.txt} in its resources folder, read when the module is loaded. One line each:
 * {@code stereotype NAME BASE [PARENT]}, {@code tagtype NAME BASE}, {@code notetype NAME BASE}, where
 * BASE is a metaclass name ("ModelElement", "Class", ...) or a stereotype name (a NAME holding spaces in double quotes); a stereotype counts for
 * its PARENT's name in isStereotyped.</li>
 * <li><b>Transactions</b> nest; each takes a snapshot; rollback restores it; the outermost commit compares
 * with its snapshot and delivers created/updated/deleted elements to the model change handlers.</li>
 * <li><b>Files</b>: {@link ModelXml} writes one plain XML format (elements with id, metaclass, owner,
 * role, properties, references) for whole projects (samples/*.xml) and for the exml export/import.</li>
 * <li><b>Diagrams</b>: {@link Diagrams}: tools a module registers (AbstractJavaMdac.registerCustomizedTool), the
 * diagram handle (what a diagram shows: its "Shown" refs and "Graphic:&lt;id&gt;" layout properties).</li>
 * <li><b>Example host</b>: {@link ExampleHost}; see its javadoc for the command line. Build:
 * {@code mvn -q -o install -DskipTests -pl stubs/modelio -am}.</li>
 * </ul>
 */
public final class Host {

    /** The packages searched for a metaclass name. */
    static final List<String> METAMODEL_PACKAGES = new ArrayList<String>(List.of(
            "com.garvato.modelio.api.model.uml.infrastructure",
            "com.garvato.modelio.api.model.analyst",
            "com.garvato.modelio.api.model.extension",
            "com.garvato.modelio.api.model.uml.statik",
            "com.garvato.modelio.api.model.uml.usecase",
            "com.garvato.modelio.api.model.uml.information",
            "com.garvato.modelio.api.model.uml.behavior.common",
            "com.garvato.modelio.api.model.uml.behavior.activity",
            "com.garvato.modelio.api.model.uml.behavior.state",
            "com.garvato.modelio.api.model.uml.behavior.interaction",
            "com.garvato.modelio.api.model.uml.behavior.communication",
            "com.garvato.modelio.api.model.diagrams",
            "com.garvato.modelio.api.model.bpmn"));

    /** Child-side names of the composition owner, with the parent-side role they stand for (null: any). */
    static final Map<String, String> OWNER_NAMES = new HashMap<String, String>();

    /** Parent-side composition roles. */
    static final Set<String> OWNED_ROLES = new HashSet<String>();

    /** Opposite reference properties, both ways. */
    static final Map<String, String> OPPOSITES = new HashMap<String, String>();

    static {
        OWNER_NAMES.put("Owner", null);
        OWNER_NAMES.put("Subject", "Descriptor");
        OWNER_NAMES.put("Annoted", "Tag");
        OWNED_ROLES.addAll(List.of("Owned", "OwnedElement", "DefinedType", "DefinedPropertySet", "Litteral",
                "Descriptor", "Tag", "Actual", "RootRequirement"));
        // SysML module (005): dependencies under their impacted element, parts, parameters, diagram root.
        OWNER_NAMES.put("Impacted", "DependsOnDependency");
        OWNER_NAMES.put("Composed", "IO");
        OWNER_NAMES.put("InternalOwner", "InternalStructure");
        OWNED_ROLES.addAll(List.of("DependsOnDependency", "IO", "InternalStructure", "Part", "Parameter",
                "OwnedCollaboration", "DiagramRoot"));
        opposite("DependsOn", "ImpactedDependency");
        // Template node types (006): a diagram's origin lists it as a product; behaviors, return
        // parameters and enumeration literals under their owner.
        opposite("Origin", "product");
        OWNER_NAMES.put("Returned", "Return");
        OWNER_NAMES.put("Valuated", "Value");
        OWNED_ROLES.addAll(List.of("OwnedBehavior", "Return", "Value"));
        // Extern documents under the element they document (ExternDocument navigation of the templates).
        OWNED_ROLES.add("Document");
        // Class and deployment reference templates (023, 063, 064): qualifier attributes under their
        // association end, behaviors under their operation, manifestations under their artifact.
        OWNER_NAMES.put("Qualified", "Qualifier");
        OWNER_NAMES.put("OwnerOperation", "OwnedBehavior");
        OWNED_ROLES.addAll(List.of("Qualifier", "Utilized"));
        // Process templates (051, 052): partitions under their activity.
        OWNER_NAMES.put("InActivity", "OwnedGroup");
        OWNED_ROLES.add("OwnedGroup");
        // Analysis templates (007, 009): instances, collaboration uses and imports under their name space,
        // provided and required interfaces under their port; a flow's sources list it as sent.
        OWNER_NAMES.put("NRepresented", "OwnedCollaborationUse");
        OWNER_NAMES.put("ImportingNameSpace", null);
        OWNER_NAMES.put("Providing", "Provided");
        OWNER_NAMES.put("Requiring", "Required");
        OWNED_ROLES.addAll(List.of("Declared", "OwnedCollaborationUse", "OwnedImport", "OwnedPackageImport",
                "Provided", "Required"));
        opposite("InformationSource", "SentInfo");
    }

    static void opposite(String a, String b) {
        OPPOSITES.put(a, b);
        OPPOSITES.put(b, a);
    }

    /** One element's state. */
    static final class Data {
        final String id;
        final Class<?> metaclass;
        String owner;
        String role;
        final List<String> children = new ArrayList<String>();
        final Map<String, Object> props = new LinkedHashMap<String, Object>();

        Data(String id, Class<?> metaclass) {
            this.id = id;
            this.metaclass = metaclass;
        }

        Data copy() {
            Data d = new Data(id, metaclass);
            d.owner = owner;
            d.role = role;
            d.children.addAll(children);
            for (Map.Entry<String, Object> e : props.entrySet()) {
                Object v = e.getValue();
                d.props.put(e.getKey(), v instanceof Refs ? new Refs((Refs) v) : v);
            }
            return d;
        }

        boolean same(Data d) {
            return Objects.equals(owner, d.owner) && Objects.equals(role, d.role) && children.equals(d.children)
                    && props.equals(d.props);
        }

        Object get(String name) {
            return props.get(name);
        }
    }

    /** The ids an element-valued property holds. */
    static final class Refs extends ArrayList<String> {
        private static final long serialVersionUID = 1L;

        Refs() {
        }

        Refs(Collection<String> ids) {
            super(ids);
        }
    }

    /** A model transaction (API and core faces). */
    static final class Transaction implements ITransaction, com.garvato.modelio.core.jni.ITransaction {
        final String name;
        final Map<String, Data> before;
        boolean open = true;

        Transaction(String name, Map<String, Data> before) {
            this.name = name;
            this.before = before;
        }
    }

    /** A registered module action. */
    public record Action(AbstractJavaMdac mdac, ActionLocation location, IMdacAction action) {
    }

    private static Map<String, Data> elements = new LinkedHashMap<String, Data>();
    private static final Map<String, Data> profile = new LinkedHashMap<String, Data>();
    private static final Map<String, Data> gone = new HashMap<String, Data>();
    private static final Map<String, IElement> proxies = new HashMap<String, IElement>();
    private static final Deque<Transaction> transactions = new ArrayDeque<Transaction>();
    private static final List<IModelChangeHandler> handlers = new ArrayList<IModelChangeHandler>();
    private static final List<AbstractJavaMdac> modules = new ArrayList<AbstractJavaMdac>();
    private static final List<Action> actions = new ArrayList<Action>();
    private static final Map<IWorkbenchAction, AbstractJavaMdac> workbenchActions = new LinkedHashMap<IWorkbenchAction, AbstractJavaMdac>();
    static final Set<String> cmsAdded = new HashSet<String>();
    private static final Session SESSION = new Session();

    static {
        reset();
    }

    private Host() {
    }

    // ------------------------------------------------------------------ session, project

    public static IModelingSession session() {
        return SESSION;
    }

    /** Forgets everything: model, modules, actions, handlers, module profiles; a new empty project. */
    public static void reset() {
        elements = new LinkedHashMap<String, Data>();
        profile.clear();
        gone.clear();
        proxies.clear();
        transactions.clear();
        handlers.clear();
        modules.clear();
        actions.clear();
        Diagrams.TOOLS.clear();
        workbenchActions.clear();
        cmsAdded.clear();
        try (Reader r = new InputStreamReader(Host.class.getResourceAsStream("analyst-profile.txt"),
                StandardCharsets.UTF_8)) {
            loadProfile(r);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Replaces the open project by the one in the file. */
    public static void load(File file) throws IOException {
        elements = new LinkedHashMap<String, Data>();
        transactions.clear();
        for (Data d : ModelXml.read(file)) {
            elements.put(d.id, d);
        }
        for (Data d : elements.values()) {
            if (d.owner != null && elements.containsKey(d.owner)) {
                elements.get(d.owner).children.add(d.id);
            }
        }
    }

    /** Writes the open project to the file. */
    public static void save(File file) throws IOException {
        List<Data> all = new ArrayList<Data>();
        for (Data d : elements.values()) {
            if (d.owner == null || !elements.containsKey(d.owner)) {
                subtree(d, all);
            }
        }
        ModelXml.write(file, all);
    }

    /** The project element (made when the project has none). */
    public static IProject project() {
        for (Data d : elements.values()) {
            if (IProject.class.isAssignableFrom(d.metaclass)) {
                return (IProject) proxy(d);
            }
        }
        return create(IProject.class);
    }

    // ------------------------------------------------------------------ elements

    static Data data(String id) {
        Data d = elements.get(id);
        if (d == null) {
            d = profile.get(id);
        }
        if (d == null) {
            d = gone.get(id);
        }
        return d;
    }

    static boolean alive(String id) {
        return elements.containsKey(id) || profile.containsKey(id);
    }

    static IElement proxy(Data d) {
        IElement p = proxies.get(d.id);
        if (p == null) {
            p = (IElement) Proxy.newProxyInstance(d.metaclass.getClassLoader(), new Class<?>[] {d.metaclass},
                    new ElementHandler(d.id));
            proxies.put(d.id, p);
        }
        return p;
    }

    /** The element of that id (null if there is none). */
    static IElement element(String id) {
        return id != null && alive(id) ? proxy(data(id)) : null;
    }

    /** The id of an element proxy, or null for anything else. */
    static String idOf(Object o) {
        if (o != null && Proxy.isProxyClass(o.getClass())
                && Proxy.getInvocationHandler(o) instanceof ElementHandler h) {
            return h.id;
        }
        return null;
    }

    static Data dataOf(Object element) {
        String id = idOf(element);
        if (id == null) {
            throw new IllegalArgumentException("not a model element: " + element);
        }
        return data(id);
    }

    /** A new element of that metaclass, with no owner. */
    public static <T extends IElement> T create(Class<T> metaclass) {
        if (!metaclass.isInterface() || !IElement.class.isAssignableFrom(metaclass)) {
            throw new IllegalArgumentException("not a metaclass: " + metaclass);
        }
        Data d = new Data(UUID.randomUUID().toString(), metaclass);
        elements.put(d.id, d);
        return metaclass.cast(proxy(d));
    }

    /** Every element that is an instance of the class (profile definitions too when asked for). */
    static <T> ObList<T> findByClass(Class<T> metaclass) {
        ObList<T> result = new ObList<T>();
        Collection<Data> where = isProfileKind(metaclass) ? profile.values() : elements.values();
        for (Data d : where) {
            if (metaclass.isAssignableFrom(d.metaclass)) {
                result.add(metaclass.cast(proxy(d)));
            }
        }
        return result;
    }

    private static boolean isProfileKind(Class<?> c) {
        return c == IStereotype.class || c == ITagType.class || c == INoteType.class;
    }

    /** The metaclass interface of a metaclass name ("PropertySet" or "IPropertySet"), or null. */
    public static Class<?> metaclass(String name) {
        String simple = name.startsWith("I") && name.length() > 1 && Character.isUpperCase(name.charAt(1))
                ? name : "I" + name;
        for (String p : METAMODEL_PACKAGES) {
            try {
                Class<?> c = Class.forName(p + "." + simple);
                if (IElement.class.isAssignableFrom(c)) {
                    return c;
                }
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        return null;
    }

    /** "PropertySet" for IPropertySet (an element's proxy class counts as its metaclass). */
    public static String metaclassName(Class<?> c) {
        return metaclassOf(c).getSimpleName().substring(1);
    }

    /** The metaclass interface of a proxy class; other classes are returned as they are. */
    static Class<?> metaclassOf(Class<?> c) {
        return Proxy.isProxyClass(c) ? c.getInterfaces()[0] : c;
    }

    /** Links the child under the parent (role may be null), moving it from its former owner. */
    static void link(Data child, Data parent, String role) {
        unlink(child);
        child.owner = parent.id;
        child.role = role;
        parent.children.add(child.id);
    }

    static void unlink(Data child) {
        if (child.owner != null) {
            Data p = elements.get(child.owner);
            if (p != null) {
                p.children.remove(child.id);
            }
        }
        child.owner = null;
        child.role = null;
    }

    /** The id list of an element-valued property (made empty when unset). */
    static Refs refsOf(Data d, String property) {
        if (!(d.get(property) instanceof Refs)) {
            d.props.put(property, new Refs());
        }
        return (Refs) d.get(property);
    }

    /** Deletes the element, its composition subtree and every reference to them. */
    public static void delete(IElement element) {
        List<Data> all = new ArrayList<Data>();
        subtree(dataOf(element), all);
        unlink(all.get(0));
        for (Data d : all) {
            elements.remove(d.id);
            gone.put(d.id, d);
        }
        for (Data o : elements.values()) {
            for (Object v : o.props.values()) {
                if (v instanceof Refs r) {
                    for (Data d : all) {
                        r.remove(d.id);
                    }
                }
            }
        }
    }

    /** The element and its composition children, depth first, in order. */
    static void subtree(Data d, List<Data> into) {
        into.add(d);
        for (String c : d.children) {
            Data cd = elements.get(c);
            if (cd != null) {
                subtree(cd, into);
            }
        }
    }

    /** Writes the element and its composition subtree to an exml file. */
    public static void exportElement(IElement element, File file) throws IOException {
        List<Data> all = new ArrayList<Data>();
        subtree(dataOf(element), all);
        ModelXml.write(file, all);
    }

    /** Reads exml files into the session; returns the imported elements whose owner is in neither. */
    public static List<IElement> importFiles(List<File> files) throws IOException {
        List<Data> read = new ArrayList<Data>();
        for (File f : files) {
            read.addAll(ModelXml.read(f));
        }
        return importElements(read);
    }

    public static void setCmsAdded(IElement element, boolean added) {
        if (added) {
            cmsAdded.add(dataOf(element).id);
        } else {
            cmsAdded.remove(dataOf(element).id);
        }
    }

    /** Adds the elements read from an exml file; returns those whose owner is in neither file nor session. */
    static List<IElement> importElements(List<Data> read) {
        List<IElement> orphans = new ArrayList<IElement>();
        Set<String> readIds = new HashSet<String>();
        for (Data d : read) {
            readIds.add(d.id);
        }
        for (Data d : read) {
            Data old = elements.get(d.id);
            if (old != null) {
                unlink(old);
                for (String c : old.children) {
                    if (!readIds.contains(c)) {
                        d.children.add(c);
                    }
                }
            }
            elements.put(d.id, d);
        }
        for (Data d : read) {
            String owner = d.owner;
            d.owner = null;
            Data p = owner != null ? elements.get(owner) : null;
            if (p != null) {
                String role = d.role;
                link(d, p, role);
            } else {
                d.role = null;
                orphans.add(proxy(d));
            }
        }
        return orphans;
    }

    // ------------------------------------------------------------------ analyst model

    /** The analyst project of the open project, or null. */
    static IAnalystProject analystProject() {
        ObList<IAnalystProject> all = findByClass(IAnalystProject.class);
        return all.isEmpty() ? null : all.get(0);
    }

    /** The first element of the class owned by the analyst project and stereotyped so (null: any). */
    static IElement analystRoot(Class<?> metaclass, String stereotype) {
        IAnalystProject root = analystProject();
        if (root == null) {
            return null;
        }
        for (String c : dataOf(root).children) {
            IElement e = element(c);
            if (metaclass.isInstance(e) && (stereotype == null
                    || ((com.garvato.modelio.api.model.uml.infrastructure.IModelElement) e).isStereotyped(stereotype))) {
                return e;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ profiles, notes, tags

    /**
     * Reads profile lines: "stereotype NAME BASE [PARENT]", "tagtype NAME BASE", "notetype NAME BASE". The lines
     * carry no separate label: a definition's Label is its name.
     */
    public static void loadProfile(Reader reader) throws IOException {
        BufferedReader in = new BufferedReader(reader);
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            // A field holding spaces is written in double quotes ("non-functional constraint").
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line.trim());
            List<String> fields = new ArrayList<String>();
            while (m.find()) {
                fields.add(m.group(1) != null ? m.group(1) : m.group(2));
            }
            String[] f = fields.toArray(new String[0]);
            if (f.length < 3 || f[0].startsWith("#")) {
                continue;
            }
            Class<?> kind = switch (f[0]) {
                case "stereotype" -> IStereotype.class;
                case "tagtype" -> ITagType.class;
                case "notetype" -> INoteType.class;
                default -> throw new IOException("unknown profile line: " + line);
            };
            Data d = new Data(metaclassName(kind) + ":" + f[2] + ":" + f[1], kind);
            d.props.put("Name", f[1]);
            d.props.put("Label", f[1]);
            d.props.put("BaseClass", f[2]);
            if (f.length > 3) {
                d.props.put("Parent", f[3]);
            }
            profile.put(d.id, d);
        }
    }

    /** The definition (stereotype, tag type, note type) of that name that applies to the metaclass, or null. */
    static Data definition(Class<?> kind, Class<?> metaclass, String name) {
        Class<?> mc = metaclassOf(metaclass);
        for (Data d : profile.values()) {
            if (d.metaclass == kind && name.equals(d.get("Name"))) {
                Class<?> base = baseMetaclass(d);
                if (base != null && base.isAssignableFrom(mc)) {
                    return d;
                }
            }
        }
        return null;
    }

    private static Class<?> baseMetaclass(Data d) {
        String base = (String) d.get("BaseClass");
        Class<?> c = metaclass(base);
        if (c == null) {
            for (Data s : profile.values()) {
                if (s.metaclass == IStereotype.class && base.equals(s.get("Name"))) {
                    return baseMetaclass(s);
                }
            }
        }
        return c;
    }

    /** True when the stereotype of that id is named so or inherits from one named so. */
    static boolean stereotypeIs(String id, String name) {
        Data s = data(id);
        for (int depth = 0; s != null && depth < 50; depth++) {
            if (name.equals(s.get("Name"))) {
                return true;
            }
            Object parent = s.get("Parent");
            s = parent == null ? null : definition(IStereotype.class, baseMetaclass(s), (String) parent);
        }
        return false;
    }

    static INote createNote(String noteType, IElement owner, String content) throws NoteTypeNotFoundException {
        Data type = definition(INoteType.class, dataOf(owner).metaclass, noteType);
        if (type == null) {
            throw new NoteTypeNotFoundException("no note type '" + noteType + "' for "
                    + metaclassName(dataOf(owner).metaclass));
        }
        INote note = create(INote.class);
        Data n = dataOf(note);
        n.props.put("Model", new Refs(List.of(type.id)));
        n.props.put("Content", content);
        link(n, dataOf(owner), "Descriptor");
        return note;
    }

    /** The first note of that type under the element, or null. */
    static Data note(Data owner, String noteType) {
        return child(owner, "Descriptor", "Model", noteType);
    }

    /** The first tagged value of that type on the element, or null. */
    static Data taggedValue(Data owner, String tagType) {
        return child(owner, "Tag", "Definition", tagType);
    }

    private static Data child(Data owner, String role, String typeRef, String typeName) {
        for (String c : owner.children) {
            Data d = elements.get(c);
            if (d != null && role.equals(d.role) && d.get(typeRef) instanceof Refs r && !r.isEmpty()
                    && data(r.get(0)) != null && typeName.equals(data(r.get(0)).get("Name"))) {
                return d;
            }
        }
        return null;
    }

    static void putTagValue(Data owner, String tagType, String value) throws TagTypeNotFoundException {
        Data tag = taggedValue(owner, tagType);
        if (tag == null) {
            Data type = definition(ITagType.class, owner.metaclass, tagType);
            if (type == null) {
                throw new TagTypeNotFoundException("no tag type '" + tagType + "' for " + metaclassName(owner.metaclass));
            }
            tag = dataOf(create(ITaggedValue.class));
            tag.props.put("Definition", new Refs(List.of(type.id)));
            link(tag, owner, "Tag");
        }
        Data param = null;
        for (String c : tag.children) {
            param = elements.get(c);
            break;
        }
        if (param == null) {
            param = dataOf(create(ITagParameter.class));
            link(param, tag, "Actual");
        }
        param.props.put("Value", value);
    }

    static String getTagValue(Data owner, String tagType) {
        Data tag = taggedValue(owner, tagType);
        if (tag == null || tag.children.isEmpty()) {
            return null;
        }
        return (String) elements.get(tag.children.get(0)).get("Value");
    }

    /** Names the element base + the first free number among its siblings (or among its metaclass's elements). */
    static void setDefaultName(IElement element, String base) {
        Data d = dataOf(element);
        Set<Object> taken = new HashSet<Object>();
        Collection<String> siblings = d.owner != null && elements.containsKey(d.owner)
                ? elements.get(d.owner).children : new ArrayList<String>(elements.keySet());
        for (String s : siblings) {
            Data sd = elements.get(s);
            if (sd != null && sd != d && (d.owner != null || sd.metaclass == d.metaclass)) {
                taken.add(sd.get("Name"));
            }
        }
        int n = 1;
        while (taken.contains(base + n)) {
            n++;
        }
        d.props.put("Name", base + n);
    }

    // ------------------------------------------------------------------ transactions, events

    static Transaction begin(String name) {
        Map<String, Data> copy = new LinkedHashMap<String, Data>();
        for (Data d : elements.values()) {
            copy.put(d.id, d.copy());
        }
        Transaction t = new Transaction(name, copy);
        transactions.push(t);
        return t;
    }

    static void commit(Object transaction) throws InvalidTransactionException {
        if (!(transaction instanceof Transaction t) || !t.open || transactions.peek() != t) {
            throw new InvalidTransactionException("not the innermost open transaction: " + transaction);
        }
        transactions.pop();
        t.open = false;
        if (transactions.isEmpty()) {
            fire(t.before);
        }
    }

    static void rollback(Object transaction) {
        if (!(transaction instanceof Transaction t) || !t.open) {
            return;
        }
        Transaction top;
        do {
            top = transactions.pop();
            top.open = false;
        } while (top != t);
        elements = t.before;
    }

    private static void fire(Map<String, Data> before) {
        ObList<IElement> created = new ObList<IElement>();
        ObList<IElement> updated = new ObList<IElement>();
        List<IElementDeletedEvent> deleted = new ArrayList<IElementDeletedEvent>();
        for (Data d : elements.values()) {
            Data b = before.get(d.id);
            if (b == null) {
                created.add(proxy(d));
            } else if (!b.same(d)) {
                updated.add(proxy(d));
            }
        }
        for (Data b : before.values()) {
            if (!elements.containsKey(b.id)) {
                gone.put(b.id, b);
                IElement e = proxy(b);
                deleted.add(() -> e);
            }
        }
        if (created.isEmpty() && updated.isEmpty() && deleted.isEmpty()) {
            return;
        }
        IElementDeletedEvent[] deletedArray = deleted.toArray(new IElementDeletedEvent[0]);
        IModelChangeEvent event = new IModelChangeEvent() {
            @Override
            public ObList<IElement> getCreationEvents() {
                return created;
            }

            @Override
            public ObList<IElement> getUpdateEvents() {
                return updated;
            }

            @Override
            public IElementDeletedEvent[] getDeleteEvents() {
                return deletedArray;
            }
        };
        for (IModelChangeHandler h : new ArrayList<IModelChangeHandler>(handlers)) {
            h.handleModelChange(SESSION, event);
        }
    }

    static void addModelHandler(IModelChangeHandler handler) {
        handlers.add(handler);
    }

    static void removeModelHandler(IModelChangeHandler handler) {
        handlers.remove(handler);
    }

    // ------------------------------------------------------------------ modules

    /** The module configuration: the resources folder and the module element's "param.NAME" properties. */
    public record Configuration(IModule module, File resources) implements IMdacConfiguration {
        @Override
        public String getParameterValue(String name) {
            Object v = dataOf(module).get("param." + name);
            return v == null ? null : v.toString();
        }

        @Override
        public File getModuleResourcesPath() {
            return resources;
        }
    }

    /** The peer of a module the project declares (an IModule element) but no code was loaded for. */
    record DeclaredPeer(IModule module) implements IPeerMdac {
        @Override
        public IMdacConfiguration getConfiguration() {
            return new Configuration(module, null);
        }

        @Override
        public String getDescription() {
            return moduleDescription(module);
        }

        @Override
        public String getName() {
            return module.getName();
        }

        @Override
        public Version getVersion() {
            return Version.parse(moduleVersion(module));
        }
    }

    public static String moduleVersion(IModule module) {
        Object v = dataOf(module).get("Version");
        return v == null ? "1.0.00" : v.toString();
    }

    public static String moduleDescription(IModule module) {
        Object v = dataOf(module).get("Description");
        return v == null ? "" : v.toString();
    }

    /** The peers of the loaded modules, then those of the modules the project only declares. */
    public static Collection<IPeerMdac> peers() {
        List<IPeerMdac> result = new ArrayList<IPeerMdac>();
        Set<String> names = new HashSet<String>();
        for (AbstractJavaMdac m : modules) {
            result.add(m.getPeerMdac());
            names.add(m.getName());
        }
        for (IModule m : findByClass(IModule.class)) {
            if (!names.contains(m.getName())) {
                result.add(new DeclaredPeer(m));
            }
        }
        return result;
    }

    /**
     * Loads a module the way the host does: its module element (found by name in the project, else
     * made), its profile (res/profile.txt in the resources folder), {@code new Mdac(session, module,
     * configuration)}, then session select() and start(). Returns null (and says why on stderr) when
     * the module does not start; such a module offers nothing.
     */
    public static AbstractJavaMdac loadModule(String className, File resources) {
        AbstractJavaMdac mdac = null;
        try {
            Class<?> c = Class.forName(className);
            String name = c.getSimpleName().replaceFirst("Mdac$", "");
            IModule module = null;
            for (IModule m : findByClass(IModule.class)) {
                if (m.getName().equals(name)) {
                    module = m;
                }
            }
            if (module == null) {
                module = create(IModule.class);
                module.setName(name);
                link(dataOf(module), dataOf(project()), null);
            }
            File profileFile = new File(resources, "res/profile.txt");
            if (resources != null && profileFile.isFile()) {
                try (Reader r = Files.newBufferedReader(profileFile.toPath(), StandardCharsets.UTF_8)) {
                    loadProfile(r);
                }
            }
            mdac = (AbstractJavaMdac) c.getConstructor(IModelingSession.class, IModule.class, IMdacConfiguration.class)
                    .newInstance(SESSION, module, new Configuration(module, resources));
            modules.add(mdac);
            com.garvato.modelio.api.mdac.DefaultMdacSession s =
                    (com.garvato.modelio.api.mdac.DefaultMdacSession) mdac.getSession();
            if (!s.select()) {
                return refuse(mdac, "select() refused");
            }
            if (!s.start()) {
                return refuse(mdac, "start() refused");
            }
            return mdac;
        } catch (Throwable t) {
            Throwable cause = t instanceof java.lang.reflect.InvocationTargetException ? t.getCause() : t;
            return refuse(mdac, className + ": " + cause);
        }
    }

    private static AbstractJavaMdac refuse(AbstractJavaMdac mdac, String why) {
        System.err.println("Module " + (mdac == null ? "" : mdac.getName() + " ") + "not started: " + why);
        if (mdac != null) {
            modules.remove(mdac);
            actions.removeIf(a -> a.mdac() == mdac);
            Diagrams.TOOLS.removeIf(t -> t.mdac() == mdac);
            workbenchActions.values().removeIf(m -> m == mdac);
        }
        return null;
    }

    public static void registerAction(AbstractJavaMdac mdac, ActionLocation location, IMdacAction action) {
        actions.add(new Action(mdac, location, action));
    }

    public static void registerWorkbenchAction(AbstractJavaMdac mdac, IWorkbenchAction action) {
        workbenchActions.put(action, mdac);
    }

    public static List<Action> actions() {
        return actions;
    }

    public static Map<IWorkbenchAction, AbstractJavaMdac> workbenchActions() {
        return workbenchActions;
    }

    public static List<AbstractJavaMdac> modules() {
        return modules;
    }
}
