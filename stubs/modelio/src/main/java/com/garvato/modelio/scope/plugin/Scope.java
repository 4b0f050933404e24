// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.scope.plugin;

import java.util.EnumSet;
import java.util.Set;

/** The host's analyst scope plug-in (host internals): which analyst modules are active. */
public final class Scope {

    public enum AnalystActivation {
        ANALYSTADMINISTRATOR,
        REQUIREMENTANALYST
    }

    private static final Scope INSTANCE = new Scope();

    private boolean aaActive;

    private boolean modelChangeHandler;

    private final Set<AnalystActivation> listeners = EnumSet.noneOf(AnalystActivation.class);

    private final Set<AnalystActivation> disabled = EnumSet.noneOf(AnalystActivation.class);

    public static Scope getInstance() {
        return INSTANCE;
    }

    public void setAaActive(boolean active) {
        aaActive = active;
    }

    public boolean isAaActive() {
        return aaActive;
    }

    /** Refreshes the explorer; the stand-in has no explorer view. */
    public void updateExplorerView() {
    }

    public void addActivateListener(AnalystActivation activation) {
        listeners.add(activation);
        disabled.remove(activation);
    }

    public void removeActivateListener(AnalystActivation activation) {
        listeners.remove(activation);
    }

    public Set<AnalystActivation> getActivateListeners() {
        return listeners;
    }

    public void addModelChangeHandler() {
        modelChangeHandler = true;
    }

    public void removeModelChangeHandler() {
        modelChangeHandler = false;
    }

    public boolean hasModelChangeHandler() {
        return modelChangeHandler;
    }

    public void moduleDisabled(AnalystActivation activation) {
        disabled.add(activation);
    }

    public Set<AnalystActivation> getDisabled() {
        return disabled;
    }
}
