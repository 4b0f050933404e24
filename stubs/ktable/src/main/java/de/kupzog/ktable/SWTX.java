// Stand-in for the KTable widget library: style and alignment flags.
package de.kupzog.ktable;

import org.eclipse.swt.SWT;

/** Style bits of {@link KTable} and alignment bits of the renderers. */
public final class SWTX {
    /** Scroll bars are shown only when the cells do not fit. */
    public static final int AUTO_SCROLL = 1 << 10 | SWT.V_SCROLL | SWT.H_SCROLL;
    /** The last column is widened to fill the table. */
    public static final int FILL_WITH_LASTCOL = 1 << 17;

    public static final int ALIGN_HORIZONTAL_LEFT = 0x1;
    public static final int ALIGN_HORIZONTAL_RIGHT = 0x4;
    public static final int ALIGN_HORIZONTAL_CENTER = 0x7;
    public static final int ALIGN_VERTICAL_TOP = 0x10;
    public static final int ALIGN_VERTICAL_BOTTOM = 0x20;
    public static final int ALIGN_VERTICAL_CENTER = 0x30;
    public static final int WRAP = 0x900;

    private SWTX() {
    }
}
