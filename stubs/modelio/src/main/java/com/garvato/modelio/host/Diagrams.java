// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.host;

import com.garvato.modelio.api.diagram.IDiagramGraphic;
import com.garvato.modelio.api.diagram.IDiagramHandle;
import com.garvato.modelio.api.diagram.IDiagramLink;
import com.garvato.modelio.api.diagram.IDiagramNode;
import com.garvato.modelio.api.diagram.ILinkPath;
import com.garvato.modelio.api.diagram.InvalidPointsPathException;
import com.garvato.modelio.api.diagram.dg.IDiagramDG;
import com.garvato.modelio.api.diagram.tools.DefaultBoxCommand;
import com.garvato.modelio.api.diagram.tools.DefaultLinkCommand;
import com.garvato.modelio.api.diagram.tools.IDiagramCommand;
import com.garvato.modelio.api.mdac.AbstractJavaMdac;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivityEdge;
import com.garvato.modelio.api.model.uml.information.IInformationFlow;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.ILink;
import com.garvato.modelio.host.Host.Data;
import com.garvato.modelio.host.Host.Refs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Diagrams and diagram tools. A diagram element keeps what it shows as the ref list "Shown" and one
 * property "Graphic:&lt;id&gt;" per shown element ("x,y,w,h" for a node, "KIND x,y x,y..." for a link); a
 * handle works on a copy and writes it back on save(). A node sits in the node of its nearest shown
 * composition owner.
 */
public final class Diagrams {

    /** A diagram tool registered by a module. */
    public record Tool(AbstractJavaMdac mdac, String name, IDiagramCommand command) {
    }

    static final List<Tool> TOOLS = new ArrayList<Tool>();

    private static final int WIDTH = 100;

    private static final int HEIGHT = 50;

    private Diagrams() {
    }

    public static void registerTool(AbstractJavaMdac mdac, String name, IDiagramCommand command) {
        TOOLS.add(new Tool(mdac, name, command));
    }

    public static List<Tool> tools() {
        return TOOLS;
    }

    public static IDiagramHandle open(IAbstractDiagram diagram) {
        return new Handle(Host.dataOf(diagram).id);
    }

    /** The diagram made by a createXDiagram(name, owner...) factory: named, owned by the owner, whose diagram it is. */
    public static <T extends IAbstractDiagram> T place(T diagram, String name, IModelElement owner) {
        diagram.setName(name);
        Host.link(Host.dataOf(diagram), Host.dataOf(owner), null);
        diagram.setOrigin(owner);
        return diagram;
    }

    static boolean isLink(IElement e) {
        return e instanceof IDependency || e instanceof IAssociation || e instanceof IActivityEdge || e instanceof ILink
                || e instanceof IInformationFlow;
    }

    /** Prints the tools the module offers. */
    static void printTools(AbstractJavaMdac mdac) {
        for (Tool t : TOOLS) {
            if (t.mdac() == mdac) {
                System.out.println("  tool " + t.name() + ": " + t.command().getLabel() + " - " + t.command().getTooltip());
            }
        }
    }

    /**
     * Runs the tool on the graphics of the elements (the diagram's own id stands for its background) as the
     * host does when the user draws with it: accept, then actionPerformed with a box at the first graphic or a
     * straight link between the two.
     */
    static boolean runTool(String toolName, String diagramId, String ids) {
        Workbench.get().getShell().open();
        Tool tool = null;
        for (Tool t : TOOLS) {
            if (t.name().equals(toolName)) {
                tool = t;
            }
        }
        if (tool == null) {
            System.err.println("no registered tool " + toolName + " (is its module started?)");
            return false;
        }
        if (!(Host.element(diagramId) instanceof IAbstractDiagram diagram)) {
            System.err.println("no diagram " + diagramId);
            return false;
        }
        Handle handle = new Handle(diagramId);
        List<IDiagramGraphic> targets = new ArrayList<IDiagramGraphic>();
        for (String id : ids.split(",")) {
            IDiagramGraphic g = id.trim().equals(diagramId) ? handle.getDiagramNode() : handle.shown.get(id.trim());
            if (g == null) {
                System.err.println("element " + id + " is not shown in " + diagram);
                return false;
            }
            targets.add(g);
        }
        IDiagramGraphic first = targets.get(0);
        if (tool.command() instanceof DefaultBoxCommand box) {
            Rectangle at = first instanceof IDiagramNode n ? n.getBounds() : handle.getDiagramNode().getBounds();
            if (!box.acceptElement(handle, first)) {
                return refused(toolName, targets);
            }
            box.actionPerformed(handle, first, new Rectangle(at.x + 10, at.y + 10, 0, 0));
        } else if (tool.command() instanceof DefaultLinkCommand link && targets.size() == 2) {
            if (!link.acceptFirstElement(handle, first) || !link.acceptSecondElement(handle, first, targets.get(1))) {
                return refused(toolName, targets);
            }
            link.actionPerformed(handle, first, targets.get(1), IDiagramLink.LinkRouterKind.DIRECT,
                    () -> new ArrayList<Point>());
        } else {
            System.err.println("Tool " + toolName + " draws a link: give two elements");
            return false;
        }
        System.out.println("Ran tool " + toolName);
        return true;
    }

    private static boolean refused(String toolName, List<IDiagramGraphic> targets) {
        List<IElement> elements = new ArrayList<IElement>();
        for (IDiagramGraphic g : targets) {
            elements.add(g.getElement());
        }
        System.err.println("Tool " + toolName + " refused " + elements);
        return false;
    }

    /** An open diagram. */
    static final class Handle implements IDiagramHandle {
        final String diagram;
        final Map<String, IDiagramGraphic> shown = new LinkedHashMap<String, IDiagramGraphic>();
        boolean open = true;

        Handle(String diagram) {
            this.diagram = diagram;
            Data d = Host.data(diagram);
            if (d.get("Shown") instanceof Refs r) {
                for (String id : r) {
                    String[] f = String.valueOf(d.get("Graphic:" + id)).split(" ");
                    IElement e = Host.element(id);
                    if (e != null && isLink(e)) {
                        Link l = new Link(id);
                        l.kind = IDiagramLink.LinkRouterKind.valueOf(f[0]);
                        for (int i = 1; i < f.length; i++) {
                            String[] p = f[i].split(",");
                            l.points.add(new Point(Integer.parseInt(p[0]), Integer.parseInt(p[1])));
                        }
                        shown.put(id, l);
                    } else if (e != null) {
                        String[] v = f[0].split(",");
                        shown.put(id, new Node(id, new Rectangle(Integer.parseInt(v[0]), Integer.parseInt(v[1]),
                                Integer.parseInt(v[2]), Integer.parseInt(v[3]))));
                    }
                }
            }
        }

        private void check() {
            if (!open) {
                throw new IllegalStateException("the diagram handle is closed");
            }
        }

        @Override
        public List<IDiagramGraphic> unmask(IElement element, int x, int y) {
            check();
            String id = Host.dataOf(element).id;
            IDiagramGraphic g = shown.get(id);
            if (g == null) {
                g = isLink(element) ? new Link(id) : new Node(id, new Rectangle(x, y, WIDTH, HEIGHT));
                shown.put(id, g);
            }
            List<IDiagramGraphic> result = new ArrayList<IDiagramGraphic>();
            result.add(g);
            return result;
        }

        @Override
        public IDiagramDG getDiagramNode() {
            check();
            return new IDiagramDG() {
                @Override
                public IElement getElement() {
                    return Host.element(diagram);
                }

                @Override
                public List<IDiagramNode> getNodes() {
                    return nodesIn(null);
                }

                @Override
                public Rectangle getBounds() {
                    Rectangle r = null;
                    for (IDiagramGraphic g : shown.values()) {
                        if (g instanceof Node n) {
                            r = r == null ? n.bounds.getCopy() : r.union(n.bounds);
                        }
                    }
                    return r == null ? new Rectangle(0, 0, 0, 0) : r;
                }
            };
        }

        /** The nodes held by the node (null: by the background). */
        List<IDiagramNode> nodesIn(Node holder) {
            List<IDiagramNode> result = new ArrayList<IDiagramNode>();
            for (IDiagramGraphic g : shown.values()) {
                if (g instanceof Node n && Host.alive(n.id) && holder(n) == holder) {
                    result.add(n);
                }
            }
            return result;
        }

        private Node holder(Node n) {
            for (IElement o = Host.element(n.id).getCompositionOwner(); o != null; o = o.getCompositionOwner()) {
                if (shown.get(Host.dataOf(o).id) instanceof Node holder) {
                    return holder;
                }
            }
            return null;
        }

        @Override
        public void save() {
            check();
            Data d = Host.data(diagram);
            d.props.keySet().removeIf(k -> k.startsWith("Graphic:"));
            Refs ids = new Refs();
            for (Map.Entry<String, IDiagramGraphic> e : shown.entrySet()) {
                if (Host.alive(e.getKey())) {
                    ids.add(e.getKey());
                    d.props.put("Graphic:" + e.getKey(), e.getValue().toString());
                }
            }
            d.props.put("Shown", ids);
        }

        @Override
        public void close() {
            open = false;
        }

        /** A box. */
        final class Node implements IDiagramNode {
            final String id;
            Rectangle bounds;

            Node(String id, Rectangle bounds) {
                this.id = id;
                this.bounds = bounds;
            }

            @Override
            public IElement getElement() {
                return Host.element(id);
            }

            @Override
            public Rectangle getBounds() {
                return bounds.getCopy();
            }

            @Override
            public void setBounds(Rectangle bounds) {
                check();
                this.bounds = bounds.getCopy();
            }

            @Override
            public List<IDiagramNode> getNodes() {
                return nodesIn(this);
            }

            @Override
            public String toString() {
                return bounds.x + "," + bounds.y + "," + bounds.width + "," + bounds.height;
            }
        }

        /** A line. */
        final class Link implements IDiagramLink {
            final String id;
            LinkRouterKind kind = LinkRouterKind.DIRECT;
            final List<Point> points = new ArrayList<Point>();

            Link(String id) {
                this.id = id;
            }

            @Override
            public IElement getElement() {
                return Host.element(id);
            }

            @Override
            public void setRouterKind(LinkRouterKind kind) {
                check();
                this.kind = kind;
            }

            @Override
            public void setPath(ILinkPath path) throws InvalidPointsPathException {
                check();
                if (path == null) {
                    throw new InvalidPointsPathException("no path");
                }
                points.clear();
                points.addAll(path.getPoints());
            }

            @Override
            public String toString() {
                StringBuilder s = new StringBuilder(kind.name());
                for (Point p : points) {
                    s.append(' ').append(p.x).append(',').append(p.y);
                }
                return s.toString();
            }
        }
    }
}
