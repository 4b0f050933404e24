/*
 * A document template that keeps named parameters in insertion order, reports English and French
 * as its languages, and loads an optional macros.py classpath resource into the Jython engine. It
 * also runs guard snippets as the body of an isActive function, removes elements tagged nodoc, and
 * looks up localized strings. genCtx must be set before the macro, guard and bundle methods run,
 * and resourceBundle before getI18nString.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.core.api.rt.ITemplate;
import com.modelio.module.documentpublisher.core.api.rt.context.IActivationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.IterationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.TemplateParameter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.vcore.smkernel.mapi.MObject;

public class Goals implements ITemplate {

	private final ILogService logger;
	private IActivationContext genCtx;
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
	
	private ResourceBundle resourceBundle;

	@Override
	public TemplateParameter getParameter(String parameter) {
		return parameters.get(parameter);
	}

	@Override
	public List<TemplateParameter> getParameters() {
		// A fresh list each call, so changes to it do not touch the parameter map.
		return new ArrayList<>(parameters.values());
	}

	@Override
	public List<String> getSupportedLanguages() {
		return Arrays.asList("en", "fr");
	}

	private void initMacros() {

		try {
			String macros = loadMacros();

			// The script is evaluated only when the resource exists and has content.
			if (macros != null && !macros.isEmpty()) {
				genCtx.getJythonEngine().eval(macros);
			}
		} catch (Exception e) {
			// Macros are optional, errors are ignored
		}

	}

	private String loadMacros() throws IOException {
		String textContent = null;
		InputStream resourceAsStream = this.getClass().getResourceAsStream("/macros.py");
		if(resourceAsStream != null) {
			StringBuilder s = new StringBuilder();
		    String line;
		    try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(resourceAsStream, StandardCharsets.UTF_8))) {
		        // readLine strips line endings, so each one is added back to keep the Python line
		        // structure; the last line always gets a trailing newline.
		        while((line = bufferedReader.readLine()) != null) {
		            s.append(line);
		            s.append("\n");
		        }
		    }
			textContent = s.toString();    
		}
	    return textContent;
	}

	/**
	 * The guard must be indented lines forming the function body, for example "    return True",
	 * which yields true. A non-Boolean result such as 1 yields false. A ScriptException is logged
	 * and yields true.
	 */
	private boolean checkJythonGuard(String guard, IterationContext context) {
		// In this method we create the isActive Jython method definition, dynamically.
		// Then we run it with the current activation and iteration contexts.
		ScriptEngine engine = genCtx.getJythonEngine();

		try {
			engine.put("genCtx", context.getActivationContext());
			engine.put("ctx", context);
			engine.put("result", null);

			StringBuilder commandBuilder = new StringBuilder();
			commandBuilder.append("def isActive(genCtx, ctx):\n");
			commandBuilder.append(guard);
			commandBuilder.append("\nresult = isActive(genCtx, ctx)");

			engine.eval(commandBuilder.toString());

			return Boolean.TRUE.equals(engine.get("result"));
		} catch (ScriptException e) {
			logger.error(e);
			return true;
		}
	}
	
	private void filterNoDoc(List<? extends MObject> elements) {
		// Iterating over an array snapshot lets the list be changed during the loop, which needs a
		// list that supports remove.
		for (Object elem : elements.toArray()) {
			if (elem instanceof ModelElement
					&& ((ModelElement) elem).isTagged("ModelerModule", "Infrastructure.ModelElement", "nodoc")) {
				elements.remove(elem);
			}
		}
	}
	
	private String getI18nString(String key) {
		// Null or empty keys give "" without a lookup, and a key missing from the bundle comes
		// back unchanged.
		if(key == null || key.isEmpty()){
			return "";
		}
		try {
			return resourceBundle.getString(key);
		} catch (MissingResourceException e){
			return key;
		}
	}
	
	private ResourceBundle getI18nBundle() {
		try {
			return ResourceBundle.getBundle("com.garvato.templates.messages", genCtx.getGenerationLanguage());
		} catch (MissingResourceException e){
			// Falls back to the first supported language, "en", and may still throw if that bundle
			// is also missing.
			return ResourceBundle.getBundle("com.garvato.templates.messages", new Locale(getSupportedLanguages().get(0)));
		}
	}
}
