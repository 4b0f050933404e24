package com.garvato.templateeditor.newNodes.utils.style;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * <p>
 * Java class for kind.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="kind">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="Character"/>
 *     &lt;enumeration value="List"/>
 *     &lt;enumeration value="Paragraph"/>
 *     &lt;enumeration value="Section"/>
 *     &lt;enumeration value="Table"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlEnum
public enum Kind {

    /**
     * Each constructor string must equal its XmlEnumValue, since fromValue matches on the
     * constructor string.
     */
    @XmlEnumValue("Character")
    CHARACTER("Character"),
    @XmlEnumValue("List")
    LIST("List"),
    @XmlEnumValue("Paragraph")
    PARAGRAPH("Paragraph"),
    @XmlEnumValue("Section")
    SECTION("Section"),
    @XmlEnumValue("Table")
    TABLE("Table");
    private final String value;

    Kind(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case sensitive: "paragraph" or null throws IllegalArgumentException.
     */
    public static Kind fromValue(String v) {
        for (Kind c: Kind.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
