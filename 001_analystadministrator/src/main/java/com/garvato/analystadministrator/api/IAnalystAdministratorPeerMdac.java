package com.garvato.analystadministrator.api;

import com.garvato.modelio.api.module.IPeerMdac;

/**
 * Peer MDAC API extension point for the AnalystAdministrator module.
 */
public interface IAnalystAdministratorPeerMdac
extends IPeerMdac {


}
