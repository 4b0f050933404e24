// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.host;

import com.garvato.modelio.api.model.IDefaultNameService;
import com.garvato.modelio.api.model.analyst.IDictionary;
import com.garvato.modelio.api.model.analyst.IPropertyContainer;
import com.garvato.modelio.api.model.analyst.IRequirementContainer;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.modelio.api.utils.StereotypeNotFoundException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/** The IUmlModel and IAnalystModel factories: see the design note on {@link Host}. */
final class ModelHandler implements InvocationHandler {

    static final IDefaultNameService NAMES = new IDefaultNameService() {
        @Override
        public void setDefaultName(IElement element) {
            Host.setDefaultName(element, Host.metaclassName(Host.dataOf(element).metaclass));
        }

        @Override
        public void setDefaultNameUsingBaseName(IElement element, String baseName) {
            Host.setDefaultName(element, baseName);
        }
    };

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.isDefault()) {
            return InvocationHandler.invokeDefault(proxy, method, args);
        }
        Object[] a = args == null ? new Object[0] : args;
        String name = method.getName();
        Class<?> returnType = method.getReturnType();
        switch (name) {
            case "equals":
                return proxy == a[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return method.getDeclaringClass().getSimpleName();
            case "getDefaultNameService":
                return NAMES;
            case "createNote":
                return Host.createNote((String) a[0], (IElement) a[1], (String) a[2]);
            case "deleteElement":
                Host.delete((IElement) a[0]);
                return null;
            case "addPropertyType":
                Host.link(Host.dataOf(a[0]), Host.dataOf(propertyContainer()), "DefinedType");
                return null;
            case "addPropertySet":
                Host.link(Host.dataOf(a[0]), Host.dataOf(propertyContainer()), "DefinedPropertySet");
                return null;
            case "getRootRequirementContainer":
                return Host.analystRoot(IRequirementContainer.class, "requirement_container");
            case "getRootGoalContainer":
                return Host.analystRoot(IRequirementContainer.class, "goal_container");
            case "getRootBusinessRuleContainer":
                return Host.analystRoot(IRequirementContainer.class, "business_rule_container");
            case "getRootDictionary":
                return Host.analystRoot(IDictionary.class, null);
            default:
                break;
        }
        if (name.startsWith("create") && IElement.class.isAssignableFrom(returnType)) {
            return create(method, returnType, a);
        }
        if (name.startsWith("get") && a.length == 0 && ObList.class.isAssignableFrom(returnType)
                && method.getGenericReturnType() instanceof ParameterizedType p
                && p.getActualTypeArguments()[0] instanceof Class<?> c) {
            return Host.findByClass(c);
        }
        // This stub throws for any model method not matched above, whereas the host's own model
        // implements every method of its interfaces.
        throw new UnsupportedOperationException("host stand-in: " + method.getDeclaringClass().getSimpleName() + "."
                + name + " is not served; add it to host.ModelHandler or write a default method");
    }

    /** createX(): a new X; a first String argument names it, an element argument owns it, a second String stereotypes it. */
    private static Object create(Method method, Class<?> metaclass, Object[] a) throws Exception {
        IElement e = Host.create(metaclass.asSubclass(IElement.class));
        boolean named = false;
        for (Object arg : a) {
            if (arg instanceof String s && !named) {
                ((IModelElement) e).setName(s);
                named = true;
            } else if (arg instanceof String s) {
                Host.Data st = Host.definition(IStereotype.class, metaclass, s);
                if (st == null) {
                    throw new StereotypeNotFoundException("no stereotype '" + s + "' for " + Host.metaclassName(metaclass));
                }
                Host.refsOf(Host.dataOf(e), "Extension").add(st.id);
            } else if (Host.idOf(arg) != null) {
                Host.link(Host.dataOf(e), Host.dataOf(arg), null);
            }
        }
        return e;
    }

    /** The analyst project's first property container (any one when it has none). */
    private static IPropertyContainer propertyContainer() {
        IElement root = Host.analystRoot(IPropertyContainer.class, null);
        ObList<IPropertyContainer> all = Host.findByClass(IPropertyContainer.class);
        if (root == null && all.isEmpty()) {
            throw new IllegalStateException("the project has no property container");
        }
        return root != null ? (IPropertyContainer) root : all.get(0);
    }
}
