// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.host;

import com.garvato.modelio.api.mdac.AbstractJavaMdac;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** The example host's --peer option: calls a method of a started module's peer, as another module does. */
final class PeerCall {

    private PeerCall() {
    }

    /**
     * @param target "ModuleName.method" (the module name is its Mdac class name without "Mdac")
     * @param args the arguments, comma-separated: an element id for an element parameter, else the text (a path for a File)
     */
    static boolean call(String target, String args) {
        Workbench.get().getShell().open();
        int dot = target.lastIndexOf('.');
        String module = target.substring(0, Math.max(dot, 0));
        String name = target.substring(dot + 1);
        String[] values = args.isEmpty() ? new String[0] : args.split(",", -1);
        for (AbstractJavaMdac m : Host.modules()) {
            if (!m.getName().equals(module)) {
                continue;
            }
            Object peer = m.getPeerMdac();
            for (Method method : peer.getClass().getMethods()) {
                if (!method.getName().equals(name) || method.getParameterCount() != values.length) {
                    continue;
                }
                Object[] a = new Object[values.length];
                for (int i = 0; i < a.length; i++) {
                    Class<?> type = method.getParameterTypes()[i];
                    a[i] = IElement.class.isAssignableFrom(type) ? Host.element(values[i].trim()) : values[i];
                    a[i] = type == java.io.File.class ? new java.io.File(values[i]) : a[i];
                    if (!type.isInstance(a[i])) {
                        System.err.println("no " + type.getSimpleName() + " " + values[i]);
                        return false;
                    }
                }
                try {
                    Object result = method.invoke(peer, a);
                    System.out.println("Called " + target + (result == null ? "" : ": " + result));
                    return true;
                } catch (InvocationTargetException e) {
                    System.err.println(target + " failed: " + e.getCause());
                    return false;
                } catch (IllegalAccessException e) {
                    System.err.println(target + " cannot be called: " + e);
                    return false;
                }
            }
            System.err.println("no method " + name + " with " + values.length + " arguments on the peer of " + module);
            return false;
        }
        System.err.println("no started module " + module);
        return false;
    }
}
