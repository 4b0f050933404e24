// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.mdac.commands;

import com.garvato.modelio.api.mdac.IMdac;

import java.util.ArrayList;
import java.util.List;

/** A module action: a contextual command with its label, tooltip, icon and allowed metaclasses. */
public class DefaultMdacAction implements IMdacAction {

    private final IMdac mdac;

    private final int index;

    private final String name;

    private final String label;

    private final String tooltip;

    private final String bitmap;

    private final String slot;

    private final IMdacContextualCommand command;

    private final List<Class<?>> allowedMetaclasses = new ArrayList<Class<?>>();

    public DefaultMdacAction(IMdac mdac, int index, String name, String label, String tooltip, String bitmap,
            String slot, String help, boolean flag1, boolean flag2, IMdacContextualCommand command) {
        this.mdac = mdac;
        this.index = index;
        this.name = name;
        this.label = label;
        this.tooltip = tooltip;
        this.bitmap = bitmap;
        this.slot = slot;
        this.command = command;
    }

    public DefaultMdacAction(IMdac mdac, String name, String label, String tooltip, String bitmap, String slot,
            String help, boolean flag1, boolean flag2, IMdacContextualCommand command) {
        this(mdac, -1, name, label, tooltip, bitmap, slot, help, flag1, flag2, command);
    }

    @Override
    public void addAllowedMetaclass(Class<?> metaclass) {
        allowedMetaclasses.add(metaclass);
    }

    @Override
    public List<Class<?>> getAllowedMetaclasses() {
        return allowedMetaclasses;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public String getTooltip() {
        return tooltip;
    }

    public String getBitmap() {
        return bitmap;
    }

    public String getSlot() {
        return slot;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public IMdac getMdac() {
        return mdac;
    }

    @Override
    public IMdacContextualCommand getCommand() {
        return command;
    }
}
