// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.ui;

import org.eclipse.swt.graphics.Color;

/** The host's standard colours. */
public final class UIColor {

    public static final Color TEXT_WRITABLE_BG = new Color(255, 255, 255);

    public static final Color TEXT_READONLY_BG = new Color(240, 240, 240);

    public static final Color TABLE_EVENROW_BG = new Color(255, 255, 255);

    public static final Color TABLE_ODDROW_BG = new Color(237, 243, 254);

    private UIColor() {
    }
}
