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

public class AnalysisAndDesign implements ITemplate {

    private final ILogService logger;
    private IActivationContext genCtx;
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
    private ResourceBundle resourceBundle;

    /**
     * Get a parameter's definition by name.
     *
     * @param name
     *            the parameter name
     * @return the parameter or <code>null</code> if not found.
     */
    @Override
    public TemplateParameter getParameter(String name) {
        return this.parameters.get(name);
    }

    /**
     * Get the parameter list to display to the end user.
     *
     * @return a list of parameters
     */
    @Override
    public List<TemplateParameter> getParameters() {
        // Returns a copy in insertion order, so callers cannot alter the map.
        return new ArrayList<>(this.parameters.values());
    }


    /**
     * Get the list of supported document languages. The first returned item should be the preferred language.
     *
     * @return supported languages
     */
    @Override
    public List<String> getSupportedLanguages() {
        return Arrays.asList("en", "fr");
    }

    /**
     * Loads the /macros.py resource and evaluates it with the Jython engine. A template must not fail if no
     * macros are found, therefore all exceptions are swallowed.
     */
    private void initMacros() {
        try {
            final String macros = this.loadMacros();
            if (macros == null || macros.isEmpty()) {
                return;
            }
            this.genCtx.getJythonEngine().eval(macros);
        } catch (final Exception e) {
            // Disregard errors
        }
    }

    private String loadMacros() throws IOException {
        final InputStream resourceAsStream = this.getClass().getResourceAsStream("/macros.py");
        if (resourceAsStream != null) {
            final StringBuilder builder = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(resourceAsStream, StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null;) {
                    // readLine strips line terminators; re-adding "\n" keeps the Python line
                    // structure and turns CRLF into LF.
                    builder.append(line).append("\n");
                }

            }
            return builder.toString();
        }
        // No macros resource available
        return null;
    }

    /**
     * Evaluates the given Jython guard body as an isActive(genCtx, ctx) function.
     *
     * @param action the body of the guard function
     * @param ctx the iteration context
     * @return the guard result, or <code>true</code> if the script fails
     */
    private boolean checkJythonGuard(String action, IterationContext ctx) {
        final ScriptEngine engine = this.genCtx.getJythonEngine();
        try {
            // genCtx is bound from the iteration context's activation context, not from
            // this.genCtx.
            engine.put("genCtx", ctx.getActivationContext());
            engine.put("ctx", ctx);
            engine.put("result", null);

            final StringBuilder script = new StringBuilder();
            // The action becomes the function body, so each of its lines must already be indented;
            // e.g. "    return True" yields a def, that body, then the call assigning result.
            script.append("def isActive(genCtx, ctx):\n").append(action).append("\nresult = isActive(genCtx, ctx)");

            engine.eval(script.toString());
            // Only a Boolean true activates; any other result, including None, counts as inactive.
            return Boolean.TRUE.equals(engine.get("result"));
        } catch (final ScriptException e) {
            this.logger.error(e);
        }
        // Reached only after a ScriptException, so a failing guard leaves the element active.
        return true;
    }

    private void filterNoDoc(List<? extends MObject> tt) {
        // Iterates over an array snapshot so that removing from the list inside the loop cannot
        // throw ConcurrentModificationException; remove(o) drops the first equal element.
        for (final Object o : tt.toArray()) {
            if (o instanceof ModelElement && ((ModelElement) o).isTagged("ModelerModule", "Infrastructure.ModelElement",
                    "nodoc")) {
                tt.remove(o);
            }
        }
    }

    private ResourceBundle getI18nBundle() {
        try {
            return ResourceBundle.getBundle("com.garvato.templates.messages", this.genCtx.getGenerationLanguage());
        } catch (MissingResourceException e) {
            // Falls back to the preferred language ("en"); if that bundle is missing too,
            // getBundle throws again.
            return ResourceBundle.getBundle("com.garvato.templates.messages", new Locale(getSupportedLanguages().get(0)));
        }
    }

    /**
     * Get a resource string for the document language.
     *
     * @param msg message key
     * @return the message
     */
    private String getI18nString(final String msg) {
        // Null or empty keys map to "" without consulting the bundle.
        if (msg == null || msg.isEmpty()) {
            return "";
        }
        try {
            return this.resourceBundle.getString(msg);
        } catch (final MissingResourceException e) {
            // A missing key yields the key itself, so output still shows readable text.
            return msg;
        }
    }

}
