// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.host;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IElementStatus;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.modelio.host.Host.Data;
import com.garvato.modelio.host.Host.Refs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The one implementation of every metaclass interface: see the design note on {@link Host}. */
final class ElementHandler implements InvocationHandler {

    private static final Object NONE = new Object();

    final String id;

    ElementHandler(String id) {
        this.id = id;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.isDefault()) {
            return InvocationHandler.invokeDefault(proxy, method, args);
        }
        Object[] a = args == null ? new Object[0] : args;
        Object result = special(proxy, method, a);
        if (result != NONE) {
            return result;
        }
        Data d = Host.data(id);
        if (d == null) {
            throw new IllegalStateException("element " + id + " no longer exists");
        }
        String name = method.getName();
        String prefix = name.startsWith("get") ? "get" : name.startsWith("set") ? "set" : name.startsWith("add") ? "add"
                : name.startsWith("remove") ? "remove" : name.startsWith("card") ? "card" : name.startsWith("is") ? "is" : "";
        String property = name.substring(prefix.length());
        switch (prefix) {
            case "get", "is":
                if (a.length == 0) {
                    return get(d, property, method.getReturnType(), elementType(method, null));
                }
                if (a.length == 1 && a[0] instanceof Class<?> c) {
                    return get(d, property, method.getReturnType(), c);
                }
                break;
            case "card":
                return ((Collection<?>) get(d, property, ObList.class, null)).size();
            case "set":
                set(d, property, a[0], method.getParameterTypes()[0]);
                return null;
            case "add":
                add(d, property, a[0]);
                return null;
            case "remove":
                remove(d, property, a[0]);
                return null;
            default:
                break;
        }
        // Any interface member that neither special nor the get/is, card, set, add or remove
        // naming convention serves ends here with UnsupportedOperationException, whereas the real
        // modeling host implements every member of its API interfaces.
        throw new UnsupportedOperationException("host stand-in: " + method.getDeclaringClass().getSimpleName() + "."
                + name + " is not served; add it to host.ElementHandler.special or write a default method");
    }

    /** Members that the naming convention cannot serve; NONE when the method is not one of them. */
    private Object special(Object proxy, Method method, Object[] a) throws Exception {
        Data d = Host.data(id);
        switch (method.getName()) {
            case "equals":
                return a.length == 1 && proxy == a[0];
            case "hashCode":
                return id.hashCode();
            case "toString":
                return d == null ? "deleted element " + id
                        : Host.metaclassName(d.metaclass) + " '" + d.get("Name") + "' (" + id + ")";
            case "getIdentifier":
                return id;
            case "getMetaclassName":
                return Host.metaclassName(d.metaclass);
            case "getElementStatus":
                return new IElementStatus() {
                    @Override
                    public boolean isModifiable() {
                        return Host.alive(id);
                    }

                    @Override
                    public boolean isRamcObject() {
                        // Always false in this stub, so no element is ever reported as coming from
                        // an imported model component; the real host answers true for elements of
                        // a deployed component.
                        return false;
                    }
                };
            case "getCompositionOwner":
                return Host.element(d.owner);
            case "isStereotyped":
                if (d.get("Extension") instanceof Refs r) {
                    for (String s : r) {
                        if (Host.stereotypeIs(s, (String) a[a.length - 1])) {
                            return true;
                        }
                    }
                }
                return false;
            case "getNoteContent":
                Data note = Host.note(d, (String) a[0]);
                return note == null ? null : note.get("Content");
            case "putNoteContent":
                Data n = Host.note(d, (String) a[0]);
                if (n == null) {
                    Host.createNote((String) a[0], (IElement) proxy, (String) a[1]);
                } else {
                    n.props.put("Content", a[1]);
                }
                return null;
            case "isTagged":
                return Host.taggedValue(d, (String) a[a.length - 1]) != null;
            case "getTagValue":
                return Host.getTagValue(d, (String) a[0]);
            case "putTagValue":
                Host.putTagValue(d, (String) a[0], (String) a[1]);
                return null;
            default:
                return NONE;
        }
    }

    /** The element type of a getter returning a collection (from its generic return type), or the given class. */
    private static Class<?> elementType(Method method, Class<?> given) {
        if (given != null) {
            return given;
        }
        Type t = method.getGenericReturnType();
        if (t instanceof ParameterizedType p && p.getActualTypeArguments()[0] instanceof Class<?> c) {
            return c;
        }
        if (t instanceof ParameterizedType p && p.getActualTypeArguments()[0] instanceof ParameterizedType pp) {
            return (Class<?>) pp.getRawType();
        }
        return Object.class;
    }

    private static Object get(Data d, String property, Class<?> returnType, Class<?> elementType) {
        boolean many = Collection.class.isAssignableFrom(returnType);
        Class<?> wanted = many ? (elementType == null ? Object.class : elementType) : returnType;
        List<IElement> found = new ArrayList<IElement>();
        Object stored = d.get(property);
        if (Host.OWNER_NAMES.containsKey(property)) {
            IElement owner = Host.element(d.owner);
            if (owner != null) {
                found.add(owner);
            }
        } else if (Host.OWNED_ROLES.contains(property) && (many || IElement.class.isAssignableFrom(returnType))) {
            // a role name read as a plain value (e.g. ITagParameter.getValue()) stays a property
            for (String c : d.children) {
                Data cd = Host.data(c);
                if (Host.alive(c) && (cd.role == null || cd.role.equals(property))) {
                    found.add(Host.proxy(cd));
                }
            }
        } else if (stored instanceof Refs r) {
            for (String ref : r) {
                IElement e = Host.element(ref);
                if (e != null) {
                    found.add(e);
                }
            }
        } else if (many) {
            return new ObList<Object>();
        } else if (stored != null) {
            return stored;
        } else {
            return returnType == String.class ? "" : returnType == boolean.class || returnType == Boolean.class
                    ? Boolean.FALSE : returnType == int.class ? 0 : returnType == long.class ? 0L
                    : returnType == double.class ? 0.0 : returnType.isEnum() ? returnType.getEnumConstants()[0] : null;
        }
        ObList<Object> result = new ObList<Object>();
        for (IElement e : found) {
            if (wanted.isInstance(e)) {
                result.add(e);
            }
        }
        return many ? result : result.isEmpty() ? null : result.get(0);
    }

    private static void set(Data d, String property, Object value, Class<?> parameterType) {
        String ref = Host.idOf(value);
        if (Host.OWNER_NAMES.containsKey(property)) {
            if (value == null) {
                Host.unlink(d);
            } else {
                Host.link(d, Host.data(ref), Host.OWNER_NAMES.get(property));
            }
        } else if (Host.OWNED_ROLES.contains(property) && IElement.class.isAssignableFrom(parameterType)) {
            for (String c : new ArrayList<String>(d.children)) {
                if (property.equals(Host.data(c).role)) {
                    Host.unlink(Host.data(c));
                }
            }
            if (ref != null) {
                Host.link(Host.data(ref), d, property);
            }
        } else if (ref != null || (value == null && IElement.class.isAssignableFrom(parameterType))) {
            if (d.get(property) instanceof Refs old) {
                for (String o : new ArrayList<String>(old)) {
                    remove(d, property, Host.element(o));
                }
            }
            d.props.put(property, new Refs());
            if (ref != null) {
                add(d, property, value);
            }
        } else if (value == null) {
            d.props.remove(property);
        } else {
            d.props.put(property, value);
        }
    }

    private static void add(Data d, String property, Object value) {
        Data v = Host.dataOf(value);
        if (Host.OWNED_ROLES.contains(property)) {
            Host.link(v, d, property);
            return;
        }
        Host.refsOf(d, property).add(v.id);
        String opposite = Host.OPPOSITES.get(property);
        if (opposite != null) {
            Host.refsOf(v, opposite).add(d.id);
        }
    }

    private static void remove(Data d, String property, Object value) {
        if (value == null) {
            return;
        }
        Data v = Host.dataOf(value);
        if (Host.OWNED_ROLES.contains(property)) {
            if (d.id.equals(v.owner)) {
                Host.unlink(v);
            }
            return;
        }
        Host.refsOf(d, property).remove(v.id);
        String opposite = Host.OPPOSITES.get(property);
        if (opposite != null) {
            Host.refsOf(v, opposite).remove(d.id);
        }
    }
}
