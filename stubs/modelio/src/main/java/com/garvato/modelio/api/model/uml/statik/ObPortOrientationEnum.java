// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.statik;

/** Direction of a port (an unset direction reads as the first). */
public enum ObPortOrientationEnum {
    PortNone, PortIn, PortOut, PortInout
}
