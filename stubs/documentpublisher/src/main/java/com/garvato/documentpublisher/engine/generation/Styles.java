// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.engine.generation;

/**
 * The styles the engine knows. A name that is none of them is carried by the Custom constant
 * (setCustomValue), whose toString then gives that name; the HTML document uses it as CSS class.
 */
public class Styles {

    public enum character {
        None, Policepardfaut, Custom;

        private String customValue;

        public void setCustomValue(String value) {
            customValue = value;
        }

        @Override
        public String toString() {
            return this == Custom && customValue != null ? customValue : name();
        }
    }

    public enum paragraph {
        Normal, Custom;

        private String customValue;

        public void setCustomValue(String value) {
            customValue = value;
        }

        @Override
        public String toString() {
            return this == Custom && customValue != null ? customValue : name();
        }
    }

    /** Numbered headings Titre1..5 first, then the unnumbered Section1..5 (the editor relies on it). */
    public enum section {
        Titre1, Titre2, Titre3, Titre4, Titre5, Section1, Section2, Section3, Section4, Section5, Custom;

        private String customValue;

        public void setCustomValue(String value) {
            customValue = value;
        }

        @Override
        public String toString() {
            return this == Custom && customValue != null ? customValue : name();
        }
    }

    public enum table {
        TableauNormal, Custom;

        private String customValue;

        public void setCustomValue(String value) {
            customValue = value;
        }

        @Override
        public String toString() {
            return this == Custom && customValue != null ? customValue : name();
        }
    }

    public enum list {
        Number, Custom;

        private String customValue;

        public void setCustomValue(String value) {
            customValue = value;
        }

        @Override
        public String toString() {
            return this == Custom && customValue != null ? customValue : name();
        }
    }

    public enum diagram {
        Image
    }

    public enum Alignment {
        LEFT, CENTER, BOTH
    }
}
