/*
 * Reads the extensions that the current modeling session defines for a metaclass (extern document
 * types, note types, stereotypes, tag types) and reads or writes notes on model elements. Each
 * extension query builds a new list with duplicates removed and the session's order kept. Note
 * access always works on the first note whose type name matches.
 */
package com.garvato.templateeditor.utils;

import com.garvato.modelio.api.model.IMetamodelExtensions;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.IUmlModel;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocumentType;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.INoteType;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.infrastructure.ITagType;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.utils.NoteTypeNotFoundException;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.templateeditor.i18n.Messages;

import java.util.AbstractList;
import java.util.ArrayList;

public class ModelUtils {
	public static AbstractList<IExternDocumentType> getAllExternDocumentTypes(Class<? extends IElement> metaclass) {
		ArrayList<IExternDocumentType> docTypeList = new ArrayList<IExternDocumentType>();
		// A null metaclass gives an empty list without touching the session.
		if (metaclass != null) {
			IMetamodelExtensions ext = Modelio.getInstance().getModelingSession().getMetamodelExtensions();
			ObList<IExternDocumentType> docTypes = ext.getExternDocumentTypes(metaclass);
			if ((docTypes != null) && docTypes.size() > 0) {
				for (IExternDocumentType docType : docTypes) {
					// Duplicates are found with contains, so a type listed twice keeps only its
					// first position.
					if (!docTypeList.contains(docType)) {
						docTypeList.add(docType);
					}
				}
				return docTypeList;
			}
		}
		return docTypeList;
	}

	public static AbstractList<INoteType> getAllNoteTypes(Class<? extends IElement> metaclass) {
		ArrayList<INoteType> noteTypeList = new ArrayList<INoteType>();
		// A null metaclass gives an empty list; otherwise the session's note types are copied once
		// each, in order.
		if (metaclass != null) {
			IMetamodelExtensions ext = Modelio.getInstance().getModelingSession().getMetamodelExtensions();
			ObList<INoteType> noteTypes = ext.getNoteTypes(metaclass);
			if ((noteTypes != null) && noteTypes.size() > 0) {
				for (INoteType noteType : noteTypes) {
					if (!noteTypeList.contains(noteType)) {
						noteTypeList.add(noteType);
					}
				}
				return noteTypeList;
			}
		}
		return noteTypeList;
	}

	public static AbstractList<IStereotype> getAllStereotypes(Class<? extends IElement> metaclass) {
		ArrayList<IStereotype> stereoList = new ArrayList<IStereotype>();
		// Unlike the two methods above, the metaclass is passed to the session without a null
		// check.
		IMetamodelExtensions ext = Modelio.getInstance().getModelingSession().getMetamodelExtensions();
		ObList<IStereotype> stereoListForCurrentMetaClass = ext.getStereotypes(metaclass);
		if (stereoListForCurrentMetaClass != null && stereoListForCurrentMetaClass.size() > 0) {
			for (IStereotype s : stereoListForCurrentMetaClass) {
				if (!stereoList.contains(s)) {
					stereoList.add(s);
				}
			}
		}
		// The deduplicated list is returned wrapped in a new ObList.
		return new ObList<IStereotype>(stereoList);
	}

	public static AbstractList<ITagType> getAllTagTypes(Class<? extends IElement> metaclass) {
		ArrayList<ITagType> tagTypeList = new ArrayList<ITagType>();
		IMetamodelExtensions ext = Modelio.getInstance().getModelingSession().getMetamodelExtensions();
		ObList<ITagType> tagTypes = ext.getTagTypes(metaclass);
		if ((tagTypes != null) && tagTypes.size() > 0) {
			for (ITagType tagType : tagTypes) {
				if (!tagTypeList.contains(tagType)) {
					tagTypeList.add(tagType);
				}
			}
		}
		// Same copying as for stereotypes: first occurrences only, wrapped in a new ObList.
		return new ObList<ITagType>(tagTypeList);
	}

	public static INote getFirstNote(IModelElement element, String noteName) {
		INote note = null;
		ObList<INote> notes = element.getDescriptor();
		for (int i = 0; i < notes.size(); i++) {
			INote localNote = notes.get(i);
			INoteType noteType = localNote.getModel();
			// Notes without a type are skipped, and the name must match exactly, case included;
			// null is returned when no note matches.
			if (noteType != null && noteType.getName().contentEquals(noteName)) {
				note = localNote;
				break;
			}
		}
		return note;
	}

	public static String getFirstNoteContent(IModelElement document, String type) {
		INote n = getFirstNote(document, type);
		// A missing note reads as an empty string, so callers cannot tell it apart from an empty
		// note.
		if (n == null) {
			return "";
		}
		return n.getContent();
	}

	public static void setFirstValueOfNote(IModelElement element, String noteName, String value) {
		IModelingSession session = Modelio.getInstance().getModelingSession();
		IUmlModel model = session.getModel();
		INote note = ModelUtils.getFirstNote(element, noteName);
		// Without a matching note, a new one is created with the given value.
		if (note == null) {
			try {
				note = model.createNote(noteName, element, value);
			} catch (NoteTypeNotFoundException e) {
				// If the session has no note type of that name, an error is printed to standard
				// error and no note is created.
				System.err.println(Messages.getString("error.noteType", noteName, element.getName()));
			}
		} else {
			// Only the first matching note is updated; later notes of the same type keep their
			// content.
			note.setContent(value);
		}
	}

}
