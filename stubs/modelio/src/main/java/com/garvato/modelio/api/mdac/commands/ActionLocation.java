// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.mdac.commands;

/** Where the host offers a module action. */
public enum ActionLocation {
    ExplorerMdacElementCreation,
    Contextual,
    contextualpopup
}
