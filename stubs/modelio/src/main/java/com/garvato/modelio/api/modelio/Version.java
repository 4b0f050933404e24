// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.modelio;

/** A module version "major.minor.build", printed with the host's metamodel version after it. */
public class Version {

    /** The metamodel version of this host. */
    public static final int METAMODEL_VERSION = 9001;

    private final int major;

    private final int minor;

    private final int build;

    public Version(int major, int minor, int build) {
        this.major = major;
        this.minor = minor;
        this.build = build;
    }

    /** Parses "2.1.00" (missing parts are 0). */
    public static Version parse(String text) {
        String[] parts = text.trim().split("\\.");
        int[] v = new int[3];
        for (int i = 0; i < 3 && i < parts.length; i++) {
            v[i] = Integer.parseInt(parts[i]);
        }
        return new Version(v[0], v[1], v[2]);
    }

    public int getMajorVersion() {
        return major;
    }

    public int getMinorVersion() {
        return minor;
    }

    public int getBuildVersion() {
        return build;
    }

    public int getMetamodelVersion() {
        return METAMODEL_VERSION;
    }

    @Override
    public String toString() {
        return String.format("%d.%d.%02d.%d", major, minor, build, METAMODEL_VERSION);
    }
}
