// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.behavior.common;

import com.garvato.modelio.api.model.uml.statik.IClassifier;

/** A signal is a classifier: it can own a flow port (SysML tools). */
public interface ISignal extends IClassifier {
}
