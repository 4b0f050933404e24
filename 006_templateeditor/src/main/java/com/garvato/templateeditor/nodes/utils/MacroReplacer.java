package com.garvato.templateeditor.nodes.utils;

import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.INoteType;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.infrastructure.ITagType;
import com.garvato.templateeditor.i18n.Messages;

import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Scanner;
import java.util.Vector;

/**
 * A helper class with static methods to do "macro" replacement in Strings. Some
 * characters are resulting to attributes of the model. Thus, when using a
 * $Name macro, an attribute named Name will be searched for in order to
 * replace $Name by its content.
 */
public class MacroReplacer {
    /**
     * Builds a string describing the element from the IElement object
     */
    public static String createCommentFromElement(IElement elt, String baseText) {
        // Builds "id metaclass type detail" separated by single spaces. For a note, id and
        // metaclass are those of the annotated element. For anything else, baseText must be
        // non-empty because its first character (the '$') is dropped: "$Name" gives detail "Name".
        String id; // first information : element or element annotated id
        String metaclass; // second info : element metaclass
        String type; // third info : "NOTE" or "ATTRIBUTE"
        String detail; // fourth info : base text without its first character for an attribute or

        // "noteName noteNumber" for a note.

        // check if the IElement is an INote
        if (elt instanceof INote) {
            IModelElement subject = ((INote) elt).getSubject(); // the IElement
            // annotated by the
            // note
            id = subject.getIdentifier();
            metaclass = ((INote) elt).getSubject().getMetaclassName();
            type = "NOTE";
            INoteType model = ((INote) elt).getModel(); // type of the note
            detail = model.getName();

            // Retrieve the note number among multiples notes of same type.
            int noteIndex = 0;
            // Counts the notes of the same type that come before this one, so the index is
            // zero-based. For example, the third note of a type gives "TypeName 2". If the note is
            // not in the descriptor, the count covers every note of that type.
            for (INote note : subject.getDescriptor()) {
                if (note.equals(elt)) {
                    break; // the current note is found.
                } else if (model.equals(note.getModel())) {
                    noteIndex++;
                }
            }
            // String.valueOf turns a null type name into "null", where new StringBuilder(null)
            // would throw.
            detail = new StringBuilder(String.valueOf(detail)).append(" ")
                    .append(noteIndex).toString();
        } else {
            // otherwise it is an attribute of the element itself.
            id = elt.getIdentifier();
            metaclass = elt.getMetaclassName();
            type = "ATTRIBUTE";
            detail = baseText.substring(1);
        }
        // String.valueOf keeps a null identifier from throwing here as well.
        return new StringBuilder(String.valueOf(id)).append(" ")
                .append(metaclass).append(" ").append(type).append(" ")
                .append(detail).toString();
    }

    /**
     * Gets the replacement for a $macro
     *
     * @param elt
     *            relevant IElement
     * @param relation
     * @return the replacement as a <code>String</code>
     */
    private static String getReplacement(IElement elt, String relation) {
        Class c = elt.getClass();
        String ret = "";
        // Stereotypes, tag types and note types answer "Name" with their label. An empty label
        // still falls through to the reflective lookup below.
        if ("Name".equals(relation)) {
            // Must check if relation is "Name" because some elements need a
            // special traitment.
            if (elt instanceof IStereotype) {
                IStereotype stereo = (IStereotype) elt;
                ret = stereo.getLabel();
            } else if (elt instanceof ITagType) {
                ITagType tag = (ITagType) elt;
                ret = tag.getLabel();
            } else if (elt instanceof INoteType) {
                INoteType note = (INoteType) elt;
                ret = note.getLabel();
            }
        }
        // Looks up a public no-argument method, first as "get" + relation and then as the relation
        // itself. For example, "$Name" calls getName() and "$isAbstract" calls isAbstract(). A
        // null result leaves the replacement empty.
        if (ret.length() == 0) {
            try {
                Method m;
                try {
                    // Example: getName()
                    m = c.getMethod(new StringBuilder("get").append(relation)
                            .toString()); 
                } catch (NoSuchMethodException e) {
                    // Fall back to a method named exactly like the relation
                    m = c.getMethod(relation);
                }
                Object value = m.invoke(elt);
                if (value != null) {
                    ret = value.toString();
                }
            } catch (SecurityException e) {
                // Every lookup or call failure only prints a message and returns "", so the macro
                // disappears from the text.
                System.out
                        .println(Messages.getString(
                                "error.replacement.SecurityException", relation)); //$NON-NLS-1$
            } catch (NoSuchMethodException e) {
                System.out
                        .println(Messages.getString(
                                "error.replacement.NoSuchMethodException", //$NON-NLS-1$
                                relation)); 
            } catch (IllegalArgumentException e) {
                System.out
                        .println(Messages.getString(
                                "error.replacement.IllegalArgumentException", //$NON-NLS-1$
                                relation)); 
            } catch (IllegalAccessException e) {
                System.out
                        .println(Messages.getString(
                                "error.replacement.IllegalAccessException", //$NON-NLS-1$
                                relation)); 
            } catch (InvocationTargetException e) {
                System.out
                        .println(Messages.getString(
                                "error.replacement.InvocationTargetException", //$NON-NLS-1$
                                relation)); 
            }
        }
        return ret;
    }

    /**
     * Method to browse the string.
     *
     * @param elt
     *            element to match macro to attributes
     * @param text
     *            string to browse
     */
    public static String macroReplacement(IElement elt, String text) {
        // $Class is resolved before the generic scan. Otherwise reflection would call getClass()
        // and print the implementation class. As a regex it also rewrites the "$Class" prefix of
        // longer macros.
        String noteContent = text.replaceAll("\\$Class", 
                elt.getMetaclassName());
        try {
            StringReader br = new StringReader(noteContent);
            Scanner s = new Scanner(br);

            while (s.hasNext()) {
                // The scanner reads the original snapshot, not the updated noteContent. Each hit
                // is replaced literally everywhere at once, so a later hit on the same macro
                // changes nothing. When no macro is left on the current line, the scanner moves to
                // the next line.
                String macro = s.findInLine("\\$[A-Za-z0-9]+"); 
                if (macro != null) { // we got a macro
                    String replace = getReplacement(elt, macro.substring(1));
                    noteContent = noteContent.replace(macro, replace);
                } else { // we skip text non-macro text
                    s.nextLine();
                }
            }

            br.close();
        } catch (Exception e) {
            // Any failure returns whatever replacements were already made.
            DocumentPublisherLogger.getInstance().debug(e);
            System.err
                    .println(Messages.getString("error.replacement.line", text)); //$NON-NLS-1$			
        }

        return noteContent;
    }

    /**
     * utility method to split a String into sections while browsing it for
     * macros
     *
     * @param text
     *            the string to split.
     * @return a Vector of String containing each section of the original String
     */
    public static Vector<String> splitText(String text) {
        // Splits text into sections. For example, "Hi $Name, bye" gives ["Hi ", "$Name", ", bye"].
        // Text starting with '$' yields an empty first section, and empty text yields an empty
        // Vector.
        Vector<String> content = new Vector<String>();
        // strategy : Identify each section between macros.
        String txt = text;
        int i = txt.indexOf("$"); 
        // if there is text before the first $, extract it. 
        if (i != -1) {
            content.add(txt.substring(0, i));
            txt = txt.substring(i);
        }
        StringReader br = new StringReader(txt);
        Scanner s = new Scanner(br);
        do {
            String macro = s.findInLine("\\$[A-Za-z0-9]+"); 
            if (macro != null) {// we got a macro
                content.add(macro);
                // Relies on txt starting with the macro just found, since the text before it was
                // already cut off.
                txt = txt.substring(macro.length());
                i = txt.indexOf("$"); // next macro's index in the String. 
                if (i != -1) { // if there is non-macro text between this macro
                    // and the next one :
                    content.add(txt.substring(0, i));
                    txt = txt.substring(i);
                }
            } else {// we handle non-macro text
                try {
                    // At end of input nextLine throws; this is swallowed with macro left null, so
                    // nothing is added.
                    macro = s.nextLine();
                } catch (Exception e) {
                }
                // A line is taken only if txt still begins with it. Anything left over stays in
                // txt and is appended after the loop.
                if (macro != null && txt.startsWith(macro)) {
                    content.add(macro);
                    txt = txt.substring(macro.length());
                }
            }
        } while (s.hasNext());

        br.close();
        if (txt.length() != 0) {
            content.add(txt);
        }
        return content;
    }
}
