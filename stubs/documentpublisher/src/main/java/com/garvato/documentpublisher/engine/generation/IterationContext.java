// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.engine.generation;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * The element being produced and its parameters. A navigation pushes one context per element it
 * reaches (addContext) and pops it afterwards (removeContext): a parameter set meanwhile (such as
 * "titleLevel") lives in the innermost context and is seen by all contexts pushed above it.
 */
public class IterationContext {

    /** The element this context is over. */
    private final IElement element;

    private final Map<String, Object> parameters = new HashMap<String, Object>();

    /** Contexts pushed on this one, innermost first. */
    private final Deque<IterationContext> stack = new ArrayDeque<IterationContext>();

    public IterationContext(IElement element) {
        this.element = element;
    }

    public void addContext(IterationContext context) {
        stack.push(context);
    }

    public void removeContext() {
        stack.pop();
    }

    public void setParameter(String name, Object value) {
        innermost().parameters.put(name, value);
    }

    /** The value from the innermost context that holds the name, or null. */
    public Object getParameterValue(String name) {
        for (IterationContext context : stack) {
            if (context.parameters.containsKey(name)) {
                return context.parameters.get(name);
            }
        }
        return parameters.get(name);
    }

    private IterationContext innermost() {
        return stack.isEmpty() ? this : stack.peek();
    }
}
