/*
 * Runs user-written Jython to compute the elements that a navigation node yields for one input
 * element. navigate binds the element, its position, the iteration context and a cleared result
 * variable into the script engine taken from the activation context. It then appends a call to the
 * user's navigate function, evaluates the whole script and converts whatever is left in result
 * into a list. Script errors and unsupported result types both surface as
 * InvalidParameterException.
 */
package com.garvato.templateeditor.newNodes.navigation.JythonNode;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.security.InvalidParameterException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

/**
 * Navigates by running the node's Jython code.
 */
class JythonBehavior extends DefaultNavigationBehavior {

	public JythonBehavior() {
		super();
	}

	/**
	 * @param context the activation context
	 */
	public JythonBehavior(ActivationContext context) {
		this();
		setContext(context);
	}

	@Override
	public AbstractList<IElement> navigate(NodeInstance instance, IElement elt, int index, int maxIndex, IterationContext ctx) throws TemplateNodeException {
		AbstractList<IElement> ret = new ArrayList<>();

		ScriptEngine jythonEngine = context.getJythonEngine();

		jythonEngine.put("ctx", ctx); //$NON-NLS-1$
		jythonEngine.put("elt", elt); //$NON-NLS-1$
		jythonEngine.put("index", index); //$NON-NLS-1$
		jythonEngine.put("maxIndex", maxIndex); //$NON-NLS-1$
		jythonEngine.put("result", null); //$NON-NLS-1$

		try {
			StringBuilder scriptToExecute = new StringBuilder();
			scriptToExecute.append(JythonParameterDefinition.getCode(instance));
			// the call must start on its own line even if the user code has no trailing newline
			scriptToExecute.append("\n"); //$NON-NLS-1$
			// The user code must define navigate(elt, index, maxIndex, ctx). For example, the code
			// 'def navigate(elt, index, maxIndex, ctx): return elt' becomes that definition, a
			// newline, then this call, so result holds elt.
			scriptToExecute.append("result = navigate(elt, index, maxIndex, ctx)"); //$NON-NLS-1$

			jythonEngine.eval(scriptToExecute.toString());
			Object scriptReturn = jythonEngine.get("result"); //$NON-NLS-1$
			
			// A single element gives a one-item list, a Java collection or IElement array is
			// copied in order, null gives an empty list, and any other value is rejected.
			if (scriptReturn instanceof IElement) {
				ret.add((IElement) scriptReturn);
			} else if (scriptReturn instanceof Collection<?>) {
				ret.addAll((Collection<IElement>) scriptReturn);
			} else if (scriptReturn instanceof IElement[]) {
				ret.addAll(Arrays.asList((IElement[]) scriptReturn));
			} else if (scriptReturn == null){
				//do nothing by default
			} else {
				throw new InvalidParameterException("Invalid return type, result must contain an element or an array of elements");
			}
		} catch (ScriptException e) {
			// The script error is rethrown as an unchecked InvalidParameterException that carries
			// only its message, not as the declared TemplateNodeException.
			throw new InvalidParameterException(e.getMessage());
		}
		return ret;
	}
}
