/*
 * Supplies the document publisher with a table of named styles for one output format. getStyleMap
 * creates a StyleMap for the format it is given and picks a branch by the format's text. In that
 * branch it builds one StyleMapEntry per style name, tags it with an Applicability kind, attaches
 * the name the output should use for that same format, and registers it. All five branches
 * register the same style names with the same kinds and differ only in the target names. For HTML,
 * PPT and ODP every target equals its entry name, OPENXML adds hyphens to four targets, and ODT
 * renames many, most visibly the Titre headings. The class keeps no state, so every call builds a
 * fresh map, and a format that matches no branch gets the map back with nothing registered by this
 * method.
 */
package com.garvato.templates;
import com.modelio.module.documentpublisher.core.api.rt.DocumentFormat;
import com.modelio.module.documentpublisher.core.api.rt.ITemplate;
import com.modelio.module.documentpublisher.core.api.styles.Applicability;
import com.modelio.module.documentpublisher.core.impl.styles.StyleMap;
import com.modelio.module.documentpublisher.core.impl.styles.StyleMapEntry;

/**
 * Declares no fields, so one instance can serve any number of getStyleMap calls without one call
 * seeing anything left behind by another.
 */
public class AnalysisAndDesign implements ITemplate {

	/**
	 * The single documentFormat argument is used three ways: as the StyleMap constructor argument,
	 * as the switch selector (through its text), and as the key of every putMapping call. Each
	 * entry built here therefore carries a target name for this one format only. A call for ODT,
	 * for example, attaches no HTML target to any entry.
	 */
	@Override
	public StyleMap getStyleMap(DocumentFormat documentFormat) {

		// Created before the switch so that a format matching no case still reaches the return
		// with a map object rather than null. A null documentFormat never gets past this point or
		// the switch below, because the constructor or the toString call is reached first.
		StyleMap map = new StyleMap(documentFormat);
		// The branch is chosen by comparing the format's toString() text with String.equals, so
		// matching is exact and case-sensitive. A format whose text is Odt, or OPENXML with a
		// trailing space, falls through every case. There is no default branch.
		switch (documentFormat.toString()) {
		
		// Target names here equal the entry names except in four styles, whose targets gain a
		// hyphen. Every branch repeats the full list, so adding or renaming a style means editing
		// all five branches.
		case "OPENXML":

			{
				// Each entry sits in its own brace block so that the local name entry can be
				// declared again in the next block; without the braces the second declaration of
				// entry in the same scope would not compile. Every block follows the same three
				// steps: construct with the lookup name and kind, attach the target for the
				// current format, then register.
				StyleMapEntry entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Textedebulles");
				map.register(entry);
			}
			
			{
				// Registered with CHARACTER applicability. Its target stays Policepardfaut here
				// and in HTML, PPT and ODP, but the ODT branch sends it to Standard, which is also
				// where ODT sends None.
				StyleMapEntry entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "Policepardfaut");
				map.register(entry);
			}
			
			{
				// Check, Number and Bullet are the only LIST entries. Every branch, ODT included,
				// keeps their target names equal to the entry names.
				StyleMapEntry entry = new StyleMapEntry("Check", Applicability.LIST, true);
				entry.putMapping(documentFormat, "Check");
				map.register(entry);
			}
			
			{
				// The Section entries are registered in the order 7, 8, 5, 6, 9, 3, 4, 1, 2, and
				// the same order repeats in every branch, which lets the branches be compared
				// block by block. Section targets keep the entry name in all five branches.
				StyleMapEntry entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section7");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section8");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section5");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section6");
				map.register(entry);
			}
			
			{
				// The only CAPTION entry. Its target is Lgende in every branch, ODT included.
				StyleMapEntry entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
				entry.putMapping(documentFormat, "Lgende");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section9");
				map.register(entry);
			}
			
			{
				// Titre1 to Titre9 are SECTION entries, like the Section names. Here each target
				// keeps its Titre name, whereas ODT maps every TitreN to Heading_20_N.
				StyleMapEntry entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre7");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre6");
				map.register(entry);
			}
			
			{
				// Target unchanged in this branch. ODT maps the same entry to EmphasePale, so the
				// entry name and the ODT target differ in spelling.
				StyleMapEntry entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "Emphaseple");
				map.register(entry);
			}
			
			{
				// One of five TABLE entries: Grilledutableau, ListeclaireAccent1,
				// Tramemoyenne1Accent1, TableauNormal and TrameclaireAccent1. Only OPENXML changes
				// any of their targets, and only by adding a hyphen; ODT keeps all five unchanged.
				StyleMapEntry entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "Grilledutableau");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre9");
				map.register(entry);
			}
			
			{
				// The only entry with IMAGE applicability. Its target is IMAGE in every branch.
				StyleMapEntry entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
				entry.putMapping(documentFormat, "IMAGE");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre8");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Number", Applicability.LIST, true);
				entry.putMapping(documentFormat, "Number");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section3");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre3");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section4");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre2");
				map.register(entry);
			}
			
			{
				// In this branch the entry name and the target differ: the entry keeps the
				// unhyphenated ListeclaireAccent1 as its first constructor argument, as in all
				// other branches, while the target below is the hyphenated form.
				StyleMapEntry entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
				// First of the four hyphenated targets in OPENXML: ListeclaireAccent1 becomes
				// Listeclaire-Accent1 here, while HTML, PPT, ODP and ODT all attach
				// ListeclaireAccent1.
				entry.putMapping(documentFormat, "Listeclaire-Accent1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre5");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section2");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre4");
				map.register(entry);
			}
			
			{
				// Target unchanged here; in the ODT branch lev is mapped to Strong_20_Emphasis
				// instead.
				StyleMapEntry entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "lev");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
				// Second hyphenated target: the entry Tramemoyenne1Accent1 gets
				// Tramemoyenne1-Accent1 for OPENXML, and the unhyphenated form in the other four
				// branches.
				entry.putMapping(documentFormat, "Tramemoyenne1-Accent1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
				entry.putMapping(documentFormat, "Bullet");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
				// Third hyphenated target. Across formats this one entry name gets three
				// spellings: Sous-titre for OPENXML, Soustitre for HTML, PPT and ODP, and
				// SousTitre for ODT.
				entry.putMapping(documentFormat, "Sous-titre");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "TableauNormal");
				map.register(entry);
			}
			
			{
				// Target unchanged here; ODT changes only its capitalisation, to
				// ParagrapheDeListe.
				StyleMapEntry entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Paragraphedeliste");
				map.register(entry);
			}
			
			{
				// Titre1 is registered after every other Titre entry in each branch, so the
				// heading entries are not in numeric order either.
				StyleMapEntry entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre1");
				map.register(entry);
			}
			
			{
				// Normal targets Normal in every branch. In ODT, Textedebulles is also sent to
				// Normal, so in that branch two entries share one target name.
				StyleMapEntry entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Normal");
				map.register(entry);
			}
			
			{
				// Target unchanged here; ODT maps Accentuation to Emphasis.
				StyleMapEntry entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "Accentuation");
				map.register(entry);
			}
			
			{
				// Target unchanged here; ODT changes only its capitalisation, to SansInterligne.
				StyleMapEntry entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Sansinterligne");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Texte");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
				// Fourth and last hyphenated target in this branch: TrameclaireAccent1 becomes
				// Trameclaire-Accent1.
				entry.putMapping(documentFormat, "Trameclaire-Accent1");
				map.register(entry);
			}
			
			{
				// None is an ordinary string literal used as a style name, not Java null, and is
				// registered like any other entry. ODT is the only branch that gives it a
				// different target, Standard.
				StyleMapEntry entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "None");
				map.register(entry);
			}
			
			
			// Without this break, execution would fall through into the HTML case and register
			// every style again with HTML's target names. Those mappings would still be keyed by
			// this same OPENXML format object.
			break;
		// HTML, PPT and ODP register the same entries with the same target names. The three
		// branches are separate copies, so a change made to one has to be repeated in the other
		// two to keep them alike.
		case "HTML":

			{
				// Same entry and kind as in OPENXML; what differs is the format object that
				// putMapping keys the target under, which is now the HTML one.
				StyleMapEntry entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Textedebulles");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "Policepardfaut");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Check", Applicability.LIST, true);
				entry.putMapping(documentFormat, "Check");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section7");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section8");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section5");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section6");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
				entry.putMapping(documentFormat, "Lgende");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section9");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre7");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre6");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "Emphaseple");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "Grilledutableau");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre9");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
				entry.putMapping(documentFormat, "IMAGE");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre8");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Number", Applicability.LIST, true);
				entry.putMapping(documentFormat, "Number");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section3");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre3");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section4");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre2");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
				// Unlike OPENXML, the target here has no hyphen: ListeclaireAccent1 rather than
				// Listeclaire-Accent1.
				entry.putMapping(documentFormat, "ListeclaireAccent1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre5");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section2");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre4");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "lev");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
				// Again without the OPENXML hyphen: Tramemoyenne1Accent1 rather than
				// Tramemoyenne1-Accent1.
				entry.putMapping(documentFormat, "Tramemoyenne1Accent1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
				entry.putMapping(documentFormat, "Bullet");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
				// Soustitre here, compared with Sous-titre in OPENXML and SousTitre in ODT.
				entry.putMapping(documentFormat, "Soustitre");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "TableauNormal");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Paragraphedeliste");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Normal");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "Accentuation");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Sansinterligne");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Texte");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
				// Without the hyphen used by OPENXML for the same entry.
				entry.putMapping(documentFormat, "TrameclaireAccent1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "None");
				map.register(entry);
			}
			
			
			// Without this break, the ODT registrations below would also run, keyed by the HTML
			// format object.
			break;
		// The only branch that renames many styles. Headings become Heading_20_N, and each
		// CHARACTER entry and several PARAGRAPH entries get other names or capitalisation. The
		// Section, LIST, TABLE, CAPTION and IMAGE entries keep their names.
		case "ODT":

			{
				StyleMapEntry entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
				// Here Textedebulles does not keep its own name: it targets Normal, the same
				// target as the Normal entry registered further down in this branch.
				entry.putMapping(documentFormat, "Normal");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
				// Policepardfaut targets Standard, and so does None at the end of this branch, so
				// two CHARACTER entries share this target in ODT.
				entry.putMapping(documentFormat, "Standard");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Check", Applicability.LIST, true);
				entry.putMapping(documentFormat, "Check");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section7");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section8");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section5");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section6");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
				entry.putMapping(documentFormat, "Lgende");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section9");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
				// Worked mapping: the entry Titre7 with the ODT format yields Heading_20_7. The
				// digit after Heading_20_ matches the Titre digit for every heading from Titre1 to
				// Titre9 in this branch.
				entry.putMapping(documentFormat, "Heading_20_7");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Heading_20_6");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
				// The only change is the spelling EmphasePale for the entry Emphaseple; the other
				// branches attach Emphaseple itself.
				entry.putMapping(documentFormat, "EmphasePale");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "Grilledutableau");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
				// Titre9 becomes Heading_20_9, following the same digit-for-digit pattern as the
				// other headings.
				entry.putMapping(documentFormat, "Heading_20_9");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
				entry.putMapping(documentFormat, "IMAGE");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Heading_20_8");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Number", Applicability.LIST, true);
				entry.putMapping(documentFormat, "Number");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section3");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Heading_20_3");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section4");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Heading_20_2");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "ListeclaireAccent1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Heading_20_5");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section2");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Heading_20_4");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
				// lev is not just re-spelled here: it points to the differently named
				// Strong_20_Emphasis.
				entry.putMapping(documentFormat, "Strong_20_Emphasis");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "Tramemoyenne1Accent1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
				entry.putMapping(documentFormat, "Bullet");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
				// Capitalisation only: SousTitre. The entry name remains Soustitre, as in every
				// branch.
				entry.putMapping(documentFormat, "SousTitre");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "TableauNormal");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
				// Capitalisation only: ParagrapheDeListe for the entry Paragraphedeliste.
				entry.putMapping(documentFormat, "ParagrapheDeListe");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
				// Titre1 becomes Heading_20_1, completing the Heading_20_1 to Heading_20_9 set for
				// this branch.
				entry.putMapping(documentFormat, "Heading_20_1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Normal");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
				// Accentuation points to Emphasis, a different name, rather than to a re-spelling
				// of itself.
				entry.putMapping(documentFormat, "Emphasis");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
				// Capitalisation only: SansInterligne for the entry Sansinterligne.
				entry.putMapping(documentFormat, "SansInterligne");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Texte");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "TrameclaireAccent1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
				// Standard is already the target of Policepardfaut in this branch, so both
				// CHARACTER entries resolve to the same ODT style name.
				entry.putMapping(documentFormat, "Standard");
				map.register(entry);
			}
			
			
			// Without this break, execution would continue into the PPT case and register its
			// identity mappings keyed by the ODT format object.
			break;
		// Repeats the HTML branch entry for entry. Every target equals its entry name, including
		// the four table and subtitle names that OPENXML hyphenates.
		case "PPT":

			{
				// Same entry and kind as in the earlier branches; the target is attached under the
				// PPT format object.
				StyleMapEntry entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Textedebulles");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "Policepardfaut");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Check", Applicability.LIST, true);
				entry.putMapping(documentFormat, "Check");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section7");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section8");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section5");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section6");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
				entry.putMapping(documentFormat, "Lgende");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section9");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre7");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre6");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "Emphaseple");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "Grilledutableau");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre9");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
				entry.putMapping(documentFormat, "IMAGE");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre8");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Number", Applicability.LIST, true);
				entry.putMapping(documentFormat, "Number");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section3");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre3");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section4");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre2");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
				// Unhyphenated, as in HTML and ODP.
				entry.putMapping(documentFormat, "ListeclaireAccent1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre5");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section2");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre4");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "lev");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "Tramemoyenne1Accent1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
				entry.putMapping(documentFormat, "Bullet");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
				// Soustitre with no hyphen and no capitalisation change, matching HTML and ODP.
				entry.putMapping(documentFormat, "Soustitre");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "TableauNormal");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Paragraphedeliste");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Normal");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "Accentuation");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Sansinterligne");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Texte");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "TrameclaireAccent1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
				// None keeps its own name here, unlike ODT, where it becomes Standard.
				entry.putMapping(documentFormat, "None");
				map.register(entry);
			}
			
			
			// Ends the PPT branch; without it, the ODP registrations would also run under the PPT
			// format object.
			break;
		// A third copy of the HTML mappings. Every target equals its entry name, keyed now by the
		// ODP format object.
		case "ODP":

			{
				StyleMapEntry entry = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Textedebulles");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "Policepardfaut");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Check", Applicability.LIST, true);
				entry.putMapping(documentFormat, "Check");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section7", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section7");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section8", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section8");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section5", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section5");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section6", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section6");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
				entry.putMapping(documentFormat, "Lgende");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section9", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section9");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre7", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre7");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre6", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre6");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "Emphaseple");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "Grilledutableau");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre9", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre9");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
				entry.putMapping(documentFormat, "IMAGE");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre8", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre8");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Number", Applicability.LIST, true);
				entry.putMapping(documentFormat, "Number");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section3", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section3");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre3", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre3");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section4", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section4");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre2", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre2");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
				// Unhyphenated, as in HTML and PPT, so OPENXML remains the only branch with a
				// hyphen here.
				entry.putMapping(documentFormat, "ListeclaireAccent1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section1", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre5", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre5");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Section2", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Section2");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre4", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre4");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("lev", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "lev");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "Tramemoyenne1Accent1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Bullet", Applicability.LIST, true);
				entry.putMapping(documentFormat, "Bullet");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
				// Same Soustitre spelling as HTML and PPT.
				entry.putMapping(documentFormat, "Soustitre");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "TableauNormal");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Paragraphedeliste");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Titre1", Applicability.SECTION, true);
				entry.putMapping(documentFormat, "Titre1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Normal");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
				entry.putMapping(documentFormat, "Accentuation");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Sansinterligne");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
				entry.putMapping(documentFormat, "Texte");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
				entry.putMapping(documentFormat, "TrameclaireAccent1");
				map.register(entry);
			}
			
			{
				StyleMapEntry entry = new StyleMapEntry("None", Applicability.CHARACTER, true);
				// None keeps its name for ODP, as in every branch except ODT.
				entry.putMapping(documentFormat, "None");
				map.register(entry);
			}
			
			
			// Last case. The break only ends the switch, and no default case follows, so any other
			// format reaches the return with only what the constructor put in the map.
			break;
		}
		// Reached on every path, including when no case matched. Each call constructs its own
		// StyleMap, so changes a caller makes to the returned map do not reach later calls.
		return map;
	}

}
