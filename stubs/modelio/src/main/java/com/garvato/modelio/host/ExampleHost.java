// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.host;

import com.garvato.modelio.api.mdac.AbstractJavaMdac;
import com.garvato.modelio.api.mdac.commands.IMdacAction;
import com.garvato.modelio.api.mdac.commands.IMdacContextualCommand;
import com.garvato.modelio.api.mdac.commands.IWorkbenchAction;
import com.garvato.modelio.api.model.extension.IModule;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.utils.ObList;

import java.io.File;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The example host: does the host's part and no more.
 * <pre>
 * ExampleHost &lt;project.xml&gt; [--batch] [--profile &lt;profile.txt&gt;]... [--module &lt;MdacClassName&gt;[=&lt;resourcesDir&gt;]]...
 *             [--run &lt;actionName&gt; [&lt;id&gt;[,&lt;id&gt;...]]]... [--save &lt;out.xml&gt;]
 *             [--template &lt;TemplateClassName&gt; &lt;rootId&gt;[,&lt;rootId&gt;...] &lt;out.html&gt;]...
 *             [--tool &lt;toolName&gt; &lt;diagramId&gt; &lt;id&gt;[,&lt;id&gt;]]...
 *             [--peer &lt;ModuleName&gt;.&lt;method&gt; &lt;arg&gt;[,&lt;arg&gt;...]]...
 *             [--param &lt;ModuleName&gt;.&lt;parameter&gt;=&lt;value&gt;]...
 * </pre>
 * --tool runs a registered diagram tool in the diagram as if drawn on the graphic of the element (the diagram's
 * own id: its background), or, for a link tool, from the first element's graphic to the second's (see
 * {@link Diagrams#runTool}); a started module lists the tools it offers.
 * It loads the project, loads each module (see {@link Host#loadModule}), runs each registered action by
 * name on the elements of the given ids (accept, then actionPerformed) or a workbench action by its
 * getName() (actionPerformed), runs a document template on root elements into an HTML file (through the
 * document engine stand-in, stubs/documentpublisher, which must be on the classpath), and saves the project. With
 * --batch, each SWT dialog that opens (but not the system's file dialogs) is printed and closed at once.
 * --profile loads a profile file (the line format of a module's res/profile.txt, see {@link Host#loadProfile}) that
 * the project's elements use, as the module that brings it would.
 * --peer calls a method of a started module's peer, as another module does (see {@link PeerCall}).
 * Actions, tools and peer calls run with the host's main window (the workbench shell) open and active.
 * --param sets a parameter of a module the project declares, as the host's module settings do (before --module).
 * Options run in the order given. Exit status 1 when an option fails.
 */
public final class ExampleHost {

    private ExampleHost() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: ExampleHost <project.xml> [--batch] [--profile <profile.txt>]... [--module <MdacClassName>[=<resourcesDir>]]..."
                    + " [--run <actionName> [<id>[,<id>...]]]... [--save <out.xml>]"
                    + " [--template <TemplateClassName> <rootId>[,<rootId>...] <out.html>]..."
                    + " [--tool <toolName> <diagramId> <id>[,<id>]]..."
                    + " [--peer <ModuleName>.<method> <arg>[,<arg>...]]..."
                    + " [--param <ModuleName>.<parameter>=<value>]...");
            System.exit(2);
        }
        Host.load(new File(args[0]));
        boolean ok = true;
        for (int i = 1; i < args.length; i++) {
            switch (args[i]) {
                case "--batch":
                    dismissDialogs();
                    break;
                case "--profile":
                    try (java.io.Reader r = java.nio.file.Files.newBufferedReader(new File(args[++i]).toPath())) {
                        Host.loadProfile(r);
                    }
                    break;
                case "--module":
                    String[] m = args[++i].split("=", 2);
                    AbstractJavaMdac started = Host.loadModule(m[0], m.length > 1 ? new File(m[1]) : null);
                    if (started != null) {
                        System.out.println("Module " + m[0] + " started");
                        Diagrams.printTools(started);
                    }
                    break;
                case "--run":
                    String action = args[++i];
                    ok &= run(action, i + 1 < args.length && !args[i + 1].startsWith("--") ? args[++i] : "");
                    break;
                case "--template":
                    ok &= template(args[++i], args[++i], args[++i]);
                    break;
                case "--tool":
                    ok &= Diagrams.runTool(args[++i], args[++i], args[++i]);
                    break;
                case "--peer":
                    ok &= PeerCall.call(args[++i], args[++i]);
                    break;
                case "--param":
                    String[] p = args[++i].split("[.=]", 3);
                    for (IModule module : Host.findByClass(IModule.class)) {
                        if (module.getName().equals(p[0])) {
                            Host.dataOf(module).props.put("param." + p[1], p[2]);
                        }
                    }
                    break;
                case "--save":
                    Host.save(new File(args[++i]));
                    System.out.println("Saved " + args[i]);
                    break;
                default:
                    System.err.println("unknown option " + args[i]);
                    ok = false;
            }
        }
        System.exit(ok ? 0 : 1);
    }

    /** Runs the template class on the elements into the HTML file; the engine is called by name (no dependency). */
    static boolean template(String templateClass, String ids, String htmlFile) {
        ObList<IElement> roots = new ObList<IElement>();
        for (String id : ids.split(",")) {
            IElement e = Host.element(id.trim());
            if (e == null) {
                System.err.println("no element " + id);
                return false;
            }
            roots.add(e);
        }
        try {
            Class.forName("com.garvato.documentpublisher.impl.DocumentPublisherPeerMdac")
                    .getMethod("runTemplate", String.class, java.util.List.class, String.class)
                    .invoke(null, templateClass, roots, htmlFile);
            System.out.println("Wrote " + htmlFile);
            return true;
        } catch (java.lang.reflect.InvocationTargetException e) {
            System.err.println("Template " + templateClass + " failed: " + e.getCause());
        } catch (ReflectiveOperationException e) {
            System.err.println("no document engine on the classpath: " + e);
        }
        return false;
    }

    /** Runs the registered action of that name on the elements, as the host's menu does (or the workbench action). */
    public static boolean run(String actionName, String ids) {
        Workbench.get().getShell().open();
        for (Map.Entry<IWorkbenchAction, AbstractJavaMdac> w : Host.workbenchActions().entrySet()) {
            if (w.getKey().getName().equals(actionName) && w.getKey().isActive()) {
                w.getKey().actionPerformed(w.getValue());
                System.out.println("Ran " + actionName);
                return true;
            }
        }
        ObList<IElement> selection = new ObList<IElement>();
        for (String id : ids.isEmpty() ? new String[0] : ids.split(",")) {
            IElement e = Host.element(id.trim());
            if (e == null) {
                System.err.println("no element " + id);
                return false;
            }
            selection.add(e);
        }
        for (Host.Action a : Host.actions()) {
            IMdacAction action = a.action();
            if (!action.getName().equals(actionName)) {
                continue;
            }
            for (IElement e : selection) {
                if (!action.getAllowedMetaclasses().isEmpty()
                        && action.getAllowedMetaclasses().stream().noneMatch(c -> c.isInstance(e))) {
                    System.err.println("Action " + actionName + " is not offered on " + e);
                    return false;
                }
            }
            IMdacContextualCommand command = action.getCommand();
            if (!command.accept(selection, a.mdac()) || !command.isActiveFor(selection, a.mdac())) {
                System.err.println("Action " + actionName + " refused the selection");
                return false;
            }
            command.actionPerformed(selection, a.mdac());
            System.out.println("Ran " + actionName);
            return true;
        }
        System.err.println("no registered action " + actionName + " (is its module started?)");
        return false;
    }

    /** Prints and closes each SWT shell (dialog) as soon as it shows. */
    private static void dismissDialogs() {
        Display display = Display.getDefault();
        display.addFilter(SWT.Show, event -> {
            if (event.widget instanceof Shell shell && shell != Workbench.get().getShell()) {
                display.asyncExec(() -> {
                    if (!shell.isDisposed()) {
                        StringBuilder text = new StringBuilder("[dialog] " + shell.getText());
                        texts(shell, text);
                        System.out.println(text);
                        shell.close();
                    }
                });
            }
        });
    }

    private static void texts(Composite c, StringBuilder into) {
        for (Control child : c.getChildren()) {
            if (child instanceof Label l && !l.getText().isEmpty()) {
                into.append(" | ").append(l.getText());
            } else if (child instanceof Text t && !t.getText().isEmpty()) {
                into.append(" | ").append(t.getText());
            } else if (child instanceof org.eclipse.swt.widgets.Table table) {
                for (org.eclipse.swt.widgets.TableItem item : table.getItems()) {
                    into.append(" | ").append(item.getText());
                }
            } else if (child instanceof Composite cc) {
                texts(cc, into);
            }
        }
    }
}
