/*
 * Supplies the document publisher with a style map for one output format, translating 39 logical
 * style names into the style names used for that format. The single method creates a fresh
 * StyleMap tied to the requested format, then picks a branch from the text of that format. Each
 * branch builds one entry per logical name, gives it an Applicability kind, records the target
 * name for the format and registers it. All five branches register the same 39 logical names, in
 * the same order and with the same kinds; only the target names differ. The class has no fields,
 * so nothing carries over between calls.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.core.api.rt.DocumentFormat;
import com.modelio.module.documentpublisher.core.api.rt.ITemplate;
import com.modelio.module.documentpublisher.core.api.styles.Applicability;
import com.modelio.module.documentpublisher.core.impl.styles.StyleMap;
import com.modelio.module.documentpublisher.core.impl.styles.StyleMapEntry;

/**
 * Holds no state, so each call builds its result from scratch. Maps built for different formats
 * are separate objects, and building one cannot change another.
 */
public class Goals implements ITemplate {

    /**
     * Builds the style map for the given document format, with one entry per template style.
     * Unknown formats get an empty map.
     */
    public StyleMap getStyleMap(DocumentFormat fmt) {
        // The map is created with fmt before any entry exists. Every putMapping call below passes
        // this same fmt, so each registered entry carries exactly one target name, for the format
        // this map was made for.
        StyleMap styleMap = new StyleMap(fmt);

    	// The branch is chosen by comparing the exact, case-sensitive text returned by
    	// fmt.toString() with each label. A format whose text differs even in letter case, such as
    	// "odt" instead of "ODT", matches no label. With no default branch, it leaves the switch
    	// with nothing registered here. toString is called on fmt directly, so fmt must be
    	// non-null.
    	switch (fmt.toString()) {
		// In this OPENXML branch, 35 of the 39 entries map to a target identical to their logical
		// name. The other four get a hyphenated target. For example, "Soustitre" maps to
		// "Sous-titre" and "TrameclaireAccent1" maps to "Trameclaire-Accent1". To rename a target
		// style, edit the putMapping string and leave the first constructor argument alone, since
		// that is the key shared by all five branches.
		case "OPENXML":
	        
			 // Every entry in every branch goes through the same three steps. It is constructed
			 // with a logical name, an Applicability kind and the flag true. putMapping then adds
			 // its target name for fmt. Finally register adds it to the map. An entry built and
			 // mapped but never passed to register is not added to the returned map by this code.
			 StyleMapEntry e = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
			 e.putMapping(fmt, "Textedebulles");
			 styleMap.register(e);
			 // Policepardfaut is one of the five CHARACTER entries, along with Emphaseple, lev,
			 // Accentuation and None. The same five use CHARACTER in every branch.
			 StyleMapEntry fe = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
			 fe.putMapping(fmt, "Policepardfaut");
			 styleMap.register(fe);
			 // Check, Number and Bullet are the three LIST entries. In every branch, including
			 // ODT, each maps to a target spelled exactly like its logical name.
			 StyleMapEntry ge = new StyleMapEntry("Check", Applicability.LIST, true);
			 ge.putMapping(fmt, "Check");
			 styleMap.register(ge);
			 // Section1 to Section9 and Titre1 to Titre9 make up the 18 SECTION entries, nearly
			 // half of the 39. They are interleaved rather than numbered in sequence, but the
			 // order is identical in all five branches. Keep it that way when adding an entry, so
			 // branches can still be compared line by line.
			 StyleMapEntry he = new StyleMapEntry("Section7", Applicability.SECTION, true);
			 he.putMapping(fmt, "Section7");
			 styleMap.register(he);
			 StyleMapEntry ie = new StyleMapEntry("Section8", Applicability.SECTION, true);
			 ie.putMapping(fmt, "Section8");
			 styleMap.register(ie);
			 StyleMapEntry je = new StyleMapEntry("Section5", Applicability.SECTION, true);
			 je.putMapping(fmt, "Section5");
			 styleMap.register(je);
			 StyleMapEntry ke = new StyleMapEntry("Section6", Applicability.SECTION, true);
			 ke.putMapping(fmt, "Section6");
			 styleMap.register(ke);
			 // Lgende is the only entry registered with Applicability.CAPTION. Its target is
			 // "Lgende" in every branch, ODT included.
			 StyleMapEntry le = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
			 le.putMapping(fmt, "Lgende");
			 styleMap.register(le);
			 StyleMapEntry me = new StyleMapEntry("Section9", Applicability.SECTION, true);
			 me.putMapping(fmt, "Section9");
			 styleMap.register(me);
			 // The Titre entries map to themselves here, as they do in HTML, PPT and ODP. Only the
			 // ODT branch renames them, so a heading-name change for one format touches only that
			 // branch.
			 StyleMapEntry ne = new StyleMapEntry("Titre7", Applicability.SECTION, true);
			 ne.putMapping(fmt, "Titre7");
			 styleMap.register(ne);
			 StyleMapEntry oe = new StyleMapEntry("Titre6", Applicability.SECTION, true);
			 oe.putMapping(fmt, "Titre6");
			 styleMap.register(oe);
			 StyleMapEntry pe = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
			 pe.putMapping(fmt, "Emphaseple");
			 styleMap.register(pe);
			 // Grilledutableau is one of five TABLE entries, with ListeclaireAccent1,
			 // Tramemoyenne1Accent1, TableauNormal and TrameclaireAccent1. Grilledutableau and
			 // TableauNormal keep their own names in every branch. The three Accent1 entries are
			 // the ones this branch hyphenates.
			 StyleMapEntry qe = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
			 qe.putMapping(fmt, "Grilledutableau");
			 styleMap.register(qe);
			 StyleMapEntry re = new StyleMapEntry("Titre9", Applicability.SECTION, true);
			 re.putMapping(fmt, "Titre9");
			 styleMap.register(re);
			 // IMAGE is the only entry registered with Applicability.IMAGE. Its target is "IMAGE"
			 // in all five branches, so image styling needs no per-format change.
			 StyleMapEntry se = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
			 se.putMapping(fmt, "IMAGE");
			 styleMap.register(se);
			 StyleMapEntry te = new StyleMapEntry("Titre8", Applicability.SECTION, true);
			 te.putMapping(fmt, "Titre8");
			 styleMap.register(te);
			 StyleMapEntry ue = new StyleMapEntry("Number", Applicability.LIST, true);
			 ue.putMapping(fmt, "Number");
			 styleMap.register(ue);
			 StyleMapEntry ve = new StyleMapEntry("Section3", Applicability.SECTION, true);
			 ve.putMapping(fmt, "Section3");
			 styleMap.register(ve);
			 StyleMapEntry we = new StyleMapEntry("Titre3", Applicability.SECTION, true);
			 we.putMapping(fmt, "Titre3");
			 styleMap.register(we);
			 StyleMapEntry xe = new StyleMapEntry("Section4", Applicability.SECTION, true);
			 xe.putMapping(fmt, "Section4");
			 styleMap.register(xe);
			 StyleMapEntry ye = new StyleMapEntry("Titre2", Applicability.SECTION, true);
			 ye.putMapping(fmt, "Titre2");
			 styleMap.register(ye);
			 // Worked example: the logical key "ListeclaireAccent1" maps to "Listeclaire-Accent1"
			 // here and to "ListeclaireAccent1" in HTML, ODT, PPT and ODP. The key itself stays
			 // hyphen-free in every branch, so only the second string differs between formats.
			 StyleMapEntry ze = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
			 ze.putMapping(fmt, "Listeclaire-Accent1");
			 styleMap.register(ze);
			 StyleMapEntry aa = new StyleMapEntry("Section1", Applicability.SECTION, true);
			 aa.putMapping(fmt, "Section1");
			 styleMap.register(aa);
			 StyleMapEntry ba = new StyleMapEntry("Titre5", Applicability.SECTION, true);
			 ba.putMapping(fmt, "Titre5");
			 styleMap.register(ba);
			 StyleMapEntry ca = new StyleMapEntry("Section2", Applicability.SECTION, true);
			 ca.putMapping(fmt, "Section2");
			 styleMap.register(ca);
			 StyleMapEntry da = new StyleMapEntry("Titre4", Applicability.SECTION, true);
			 da.putMapping(fmt, "Titre4");
			 styleMap.register(da);
			 // The lev entry is CHARACTER in every branch. Its target is "lev" everywhere except
			 // ODT, which maps it to "Strong_20_Emphasis".
			 StyleMapEntry ea = new StyleMapEntry("lev", Applicability.CHARACTER, true);
			 ea.putMapping(fmt, "lev");
			 styleMap.register(ea);
			 // Worked example: "Tramemoyenne1Accent1" maps to "Tramemoyenne1-Accent1", with the
			 // hyphen placed before "Accent1" as in the other two hyphenated table targets of this
			 // branch.
			 StyleMapEntry fa = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
			 fa.putMapping(fmt, "Tramemoyenne1-Accent1");
			 styleMap.register(fa);
			 StyleMapEntry ga = new StyleMapEntry("Bullet", Applicability.LIST, true);
			 ga.putMapping(fmt, "Bullet");
			 styleMap.register(ga);
			 // Soustitre is a PARAGRAPH entry with three spellings across branches: "Sous-titre"
			 // here, "SousTitre" in ODT, and "Soustitre" in HTML, PPT and ODP. A spelling change
			 // in one branch does not carry over to the others.
			 StyleMapEntry ha = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
			 ha.putMapping(fmt, "Sous-titre");
			 styleMap.register(ha);
			 StyleMapEntry ia = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
			 ia.putMapping(fmt, "TableauNormal");
			 styleMap.register(ia);
			 // The six PARAGRAPH entries are Textedebulles, Soustitre, Paragraphedeliste, Normal,
			 // Sansinterligne and Texte. They keep PARAGRAPH in every branch, and here each maps
			 // to itself except Soustitre.
			 StyleMapEntry ja = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
			 ja.putMapping(fmt, "Paragraphedeliste");
			 styleMap.register(ja);
			 StyleMapEntry ka = new StyleMapEntry("Titre1", Applicability.SECTION, true);
			 ka.putMapping(fmt, "Titre1");
			 styleMap.register(ka);
			 // Normal maps to "Normal" in all five branches. In ODT it shares that target with
			 // Textedebulles.
			 StyleMapEntry la = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
			 la.putMapping(fmt, "Normal");
			 styleMap.register(la);
			 StyleMapEntry ma = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
			 ma.putMapping(fmt, "Accentuation");
			 styleMap.register(ma);
			 StyleMapEntry na = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
			 na.putMapping(fmt, "Sansinterligne");
			 styleMap.register(na);
			 StyleMapEntry oa = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
			 oa.putMapping(fmt, "Texte");
			 styleMap.register(oa);
			 // Worked example: "TrameclaireAccent1" maps to "Trameclaire-Accent1". This is the
			 // last of the four entries in this branch whose target differs from the logical name.
			 StyleMapEntry pa = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
			 pa.putMapping(fmt, "Trameclaire-Accent1");
			 styleMap.register(pa);
			 // None is registered as a CHARACTER entry, not as an absence of style. Its target is
			 // "None" in every branch except ODT, which maps it to "Standard".
			 StyleMapEntry qa = new StyleMapEntry("None", Applicability.CHARACTER, true);
			 qa.putMapping(fmt, "None");
			 styleMap.register(qa);


		      // This break ends the OPENXML branch. Without it, execution would fall into the HTML
		      // branch and register the same 39 logical names a second time, now with HTML
		      // targets, on a map created for OPENXML.
		      break;
      
		 // In the HTML branch, every target is spelled exactly like its logical name, including
		 // the four entries OPENXML hyphenates. For example, "Soustitre" stays "Soustitre" and
		 // "ListeclaireAccent1" stays "ListeclaireAccent1".
		 case "HTML":
	        
			 // The local names here differ from those in the OPENXML branch because all cases of a
			 // Java switch share one block scope. A variable declared in one case stays in scope
			 // for the later cases, so reusing a name such as e in another case would not compile.
			 StyleMapEntry ee = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
			 ee.putMapping(fmt, "Textedebulles");
			 styleMap.register(ee);
			 StyleMapEntry ffe = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
			 ffe.putMapping(fmt, "Policepardfaut");
			 styleMap.register(ffe);
			 StyleMapEntry gge = new StyleMapEntry("Check", Applicability.LIST, true);
			 gge.putMapping(fmt, "Check");
			 styleMap.register(gge);
			 StyleMapEntry hhe = new StyleMapEntry("Section7", Applicability.SECTION, true);
			 hhe.putMapping(fmt, "Section7");
			 styleMap.register(hhe);
			 StyleMapEntry iie = new StyleMapEntry("Section8", Applicability.SECTION, true);
			 iie.putMapping(fmt, "Section8");
			 styleMap.register(iie);
			 StyleMapEntry jje = new StyleMapEntry("Section5", Applicability.SECTION, true);
			 jje.putMapping(fmt, "Section5");
			 styleMap.register(jje);
			 StyleMapEntry kke = new StyleMapEntry("Section6", Applicability.SECTION, true);
			 kke.putMapping(fmt, "Section6");
			 styleMap.register(kke);
			 StyleMapEntry lle = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
			 lle.putMapping(fmt, "Lgende");
			 styleMap.register(lle);
			 StyleMapEntry mme = new StyleMapEntry("Section9", Applicability.SECTION, true);
			 mme.putMapping(fmt, "Section9");
			 styleMap.register(mme);
			 StyleMapEntry nne = new StyleMapEntry("Titre7", Applicability.SECTION, true);
			 nne.putMapping(fmt, "Titre7");
			 styleMap.register(nne);
			 StyleMapEntry ooe = new StyleMapEntry("Titre6", Applicability.SECTION, true);
			 ooe.putMapping(fmt, "Titre6");
			 styleMap.register(ooe);
			 StyleMapEntry ppe = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
			 ppe.putMapping(fmt, "Emphaseple");
			 styleMap.register(ppe);
			 StyleMapEntry qqe = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
			 qqe.putMapping(fmt, "Grilledutableau");
			 styleMap.register(qqe);
			 StyleMapEntry rre = new StyleMapEntry("Titre9", Applicability.SECTION, true);
			 rre.putMapping(fmt, "Titre9");
			 styleMap.register(rre);
			 StyleMapEntry sse = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
			 sse.putMapping(fmt, "IMAGE");
			 styleMap.register(sse);
			 StyleMapEntry tte = new StyleMapEntry("Titre8", Applicability.SECTION, true);
			 tte.putMapping(fmt, "Titre8");
			 styleMap.register(tte);
			 StyleMapEntry uue = new StyleMapEntry("Number", Applicability.LIST, true);
			 uue.putMapping(fmt, "Number");
			 styleMap.register(uue);
			 StyleMapEntry vve = new StyleMapEntry("Section3", Applicability.SECTION, true);
			 vve.putMapping(fmt, "Section3");
			 styleMap.register(vve);
			 StyleMapEntry wwe = new StyleMapEntry("Titre3", Applicability.SECTION, true);
			 wwe.putMapping(fmt, "Titre3");
			 styleMap.register(wwe);
			 StyleMapEntry xxe = new StyleMapEntry("Section4", Applicability.SECTION, true);
			 xxe.putMapping(fmt, "Section4");
			 styleMap.register(xxe);
			 StyleMapEntry yye = new StyleMapEntry("Titre2", Applicability.SECTION, true);
			 yye.putMapping(fmt, "Titre2");
			 styleMap.register(yye);
			 // Worked example: logical "ListeclaireAccent1" maps to "ListeclaireAccent1" here,
			 // without the hyphen the OPENXML branch inserts for the same key.
			 StyleMapEntry zze = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
			 zze.putMapping(fmt, "ListeclaireAccent1");
			 styleMap.register(zze);
			 StyleMapEntry aaa = new StyleMapEntry("Section1", Applicability.SECTION, true);
			 aaa.putMapping(fmt, "Section1");
			 styleMap.register(aaa);
			 StyleMapEntry baa = new StyleMapEntry("Titre5", Applicability.SECTION, true);
			 baa.putMapping(fmt, "Titre5");
			 styleMap.register(baa);
			 StyleMapEntry caa = new StyleMapEntry("Section2", Applicability.SECTION, true);
			 caa.putMapping(fmt, "Section2");
			 styleMap.register(caa);
			 StyleMapEntry daa = new StyleMapEntry("Titre4", Applicability.SECTION, true);
			 daa.putMapping(fmt, "Titre4");
			 styleMap.register(daa);
			 StyleMapEntry eaa = new StyleMapEntry("lev", Applicability.CHARACTER, true);
			 eaa.putMapping(fmt, "lev");
			 styleMap.register(eaa);
			 StyleMapEntry faa = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
			 faa.putMapping(fmt, "Tramemoyenne1Accent1");
			 styleMap.register(faa);
			 StyleMapEntry gaa = new StyleMapEntry("Bullet", Applicability.LIST, true);
			 gaa.putMapping(fmt, "Bullet");
			 styleMap.register(gaa);
			 // Soustitre keeps its logical spelling here, while OPENXML and ODT spell the same
			 // target differently. This is one of the lines to check when aligning branches.
			 StyleMapEntry haa = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
			 haa.putMapping(fmt, "Soustitre");
			 styleMap.register(haa);
			 StyleMapEntry iaa = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
			 iaa.putMapping(fmt, "TableauNormal");
			 styleMap.register(iaa);
			 StyleMapEntry jaa = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
			 jaa.putMapping(fmt, "Paragraphedeliste");
			 styleMap.register(jaa);
			 StyleMapEntry kaa = new StyleMapEntry("Titre1", Applicability.SECTION, true);
			 kaa.putMapping(fmt, "Titre1");
			 styleMap.register(kaa);
			 StyleMapEntry laa = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
			 laa.putMapping(fmt, "Normal");
			 styleMap.register(laa);
			 StyleMapEntry maa = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
			 maa.putMapping(fmt, "Accentuation");
			 styleMap.register(maa);
			 StyleMapEntry naa = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
			 naa.putMapping(fmt, "Sansinterligne");
			 styleMap.register(naa);
			 StyleMapEntry oaa = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
			 oaa.putMapping(fmt, "Texte");
			 styleMap.register(oaa);
			 StyleMapEntry paa = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
			 paa.putMapping(fmt, "TrameclaireAccent1");
			 styleMap.register(paa);
			 StyleMapEntry qaa = new StyleMapEntry("None", Applicability.CHARACTER, true);
			 qaa.putMapping(fmt, "None");
			 styleMap.register(qaa);


		      // This break keeps the HTML branch from running into ODT. Falling through would let
		      // the ODT renames, such as Titre1 to "Heading_20_1", be registered as a second set
		      // of entries in an HTML map.
		      break;
      
		 // The ODT branch renames the most targets. Titre1 to Titre9 become "Heading_20_1" to
		 // "Heading_20_9", several French logical names get differently cased or spelled targets,
		 // and two pairs of logical names share a target. In ODF style names, a space is written
		 // as _20_, so "Heading_20_3" is the stored form of a name with a space in it.
		 case "ODT":
	        
			 // Textedebulles maps to "Normal", the same target as the Normal entry further down.
			 // Policepardfaut and None likewise both map to "Standard". So in this branch 39
			 // logical names lead to 37 distinct target names.
			 StyleMapEntry e2 = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
			 e2.putMapping(fmt, "Normal");
			 styleMap.register(e2);
			 // Worked example: Policepardfaut maps to "Standard" in ODT and to "Policepardfaut" in
			 // every other branch.
			 StyleMapEntry f2 = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
			 f2.putMapping(fmt, "Standard");
			 styleMap.register(f2);
			 StyleMapEntry g2 = new StyleMapEntry("Check", Applicability.LIST, true);
			 g2.putMapping(fmt, "Check");
			 styleMap.register(g2);
			 StyleMapEntry h2 = new StyleMapEntry("Section7", Applicability.SECTION, true);
			 h2.putMapping(fmt, "Section7");
			 styleMap.register(h2);
			 StyleMapEntry i2 = new StyleMapEntry("Section8", Applicability.SECTION, true);
			 i2.putMapping(fmt, "Section8");
			 styleMap.register(i2);
			 StyleMapEntry j2 = new StyleMapEntry("Section5", Applicability.SECTION, true);
			 j2.putMapping(fmt, "Section5");
			 styleMap.register(j2);
			 StyleMapEntry k2 = new StyleMapEntry("Section6", Applicability.SECTION, true);
			 k2.putMapping(fmt, "Section6");
			 styleMap.register(k2);
			 // Lgende, the Check list and the Section1 to Section9 entries keep their logical
			 // names even in ODT. Only the Titre, paragraph and character entries are renamed in
			 // this branch.
			 StyleMapEntry l2 = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
			 l2.putMapping(fmt, "Lgende");
			 styleMap.register(l2);
			 StyleMapEntry m2 = new StyleMapEntry("Section9", Applicability.SECTION, true);
			 m2.putMapping(fmt, "Section9");
			 styleMap.register(m2);
			 StyleMapEntry n2 = new StyleMapEntry("Titre7", Applicability.SECTION, true);
			 // Worked example: Titre7 maps to "Heading_20_7", with the number from the logical
			 // name kept as the last part. The same pattern holds for all nine Titre entries in
			 // this branch.
			 n2.putMapping(fmt, "Heading_20_7");
			 styleMap.register(n2);
			 StyleMapEntry o2 = new StyleMapEntry("Titre6", Applicability.SECTION, true);
			 o2.putMapping(fmt, "Heading_20_6");
			 styleMap.register(o2);
			 StyleMapEntry p2 = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
			 // Emphaseple maps to "EmphasePale" in ODT only. The other branches use "Emphaseple".
			 p2.putMapping(fmt, "EmphasePale");
			 styleMap.register(p2);
			 StyleMapEntry q2 = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
			 q2.putMapping(fmt, "Grilledutableau");
			 styleMap.register(q2);
			 StyleMapEntry r2 = new StyleMapEntry("Titre9", Applicability.SECTION, true);
			 r2.putMapping(fmt, "Heading_20_9");
			 styleMap.register(r2);
			 StyleMapEntry s2 = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
			 s2.putMapping(fmt, "IMAGE");
			 styleMap.register(s2);
			 StyleMapEntry t2 = new StyleMapEntry("Titre8", Applicability.SECTION, true);
			 t2.putMapping(fmt, "Heading_20_8");
			 styleMap.register(t2);
			 StyleMapEntry u2 = new StyleMapEntry("Number", Applicability.LIST, true);
			 u2.putMapping(fmt, "Number");
			 styleMap.register(u2);
			 StyleMapEntry v2 = new StyleMapEntry("Section3", Applicability.SECTION, true);
			 v2.putMapping(fmt, "Section3");
			 styleMap.register(v2);
			 StyleMapEntry w2 = new StyleMapEntry("Titre3", Applicability.SECTION, true);
			 w2.putMapping(fmt, "Heading_20_3");
			 styleMap.register(w2);
			 StyleMapEntry x2 = new StyleMapEntry("Section4", Applicability.SECTION, true);
			 x2.putMapping(fmt, "Section4");
			 styleMap.register(x2);
			 StyleMapEntry y2 = new StyleMapEntry("Titre2", Applicability.SECTION, true);
			 y2.putMapping(fmt, "Heading_20_2");
			 styleMap.register(y2);
			 StyleMapEntry z2 = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
			 z2.putMapping(fmt, "ListeclaireAccent1");
			 styleMap.register(z2);
			 StyleMapEntry a2 = new StyleMapEntry("Section1", Applicability.SECTION, true);
			 a2.putMapping(fmt, "Section1");
			 styleMap.register(a2);
			 StyleMapEntry b2 = new StyleMapEntry("Titre5", Applicability.SECTION, true);
			 b2.putMapping(fmt, "Heading_20_5");
			 styleMap.register(b2);
			 StyleMapEntry c2 = new StyleMapEntry("Section2", Applicability.SECTION, true);
			 c2.putMapping(fmt, "Section2");
			 styleMap.register(c2);
			 StyleMapEntry d2 = new StyleMapEntry("Titre4", Applicability.SECTION, true);
			 d2.putMapping(fmt, "Heading_20_4");
			 styleMap.register(d2);
			 StyleMapEntry e3 = new StyleMapEntry("lev", Applicability.CHARACTER, true);
			 // lev maps to "Strong_20_Emphasis" and Accentuation maps to "Emphasis" in this
			 // branch. These are the two CHARACTER entries whose ODT targets use different words
			 // from their logical names.
			 e3.putMapping(fmt, "Strong_20_Emphasis");
			 styleMap.register(e3);
			 StyleMapEntry f3 = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
			 f3.putMapping(fmt, "Tramemoyenne1Accent1");
			 styleMap.register(f3);
			 StyleMapEntry g3 = new StyleMapEntry("Bullet", Applicability.LIST, true);
			 g3.putMapping(fmt, "Bullet");
			 styleMap.register(g3);
			 StyleMapEntry h3 = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
			 // Soustitre, Paragraphedeliste and Sansinterligne get targets that differ from their
			 // logical names only in capitalisation: "SousTitre", "ParagrapheDeListe" and
			 // "SansInterligne". Any case-sensitive lookup of the target has to match these exact
			 // spellings.
			 h3.putMapping(fmt, "SousTitre");
			 styleMap.register(h3);
			 StyleMapEntry i3 = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
			 i3.putMapping(fmt, "TableauNormal");
			 styleMap.register(i3);
			 StyleMapEntry j3 = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
			 j3.putMapping(fmt, "ParagrapheDeListe");
			 styleMap.register(j3);
			 StyleMapEntry k3 = new StyleMapEntry("Titre1", Applicability.SECTION, true);
			 k3.putMapping(fmt, "Heading_20_1");
			 styleMap.register(k3);
			 StyleMapEntry l3 = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
			 l3.putMapping(fmt, "Normal");
			 styleMap.register(l3);
			 StyleMapEntry m3 = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
			 m3.putMapping(fmt, "Emphasis");
			 styleMap.register(m3);
			 StyleMapEntry n3 = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
			 n3.putMapping(fmt, "SansInterligne");
			 styleMap.register(n3);
			 StyleMapEntry o3 = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
			 o3.putMapping(fmt, "Texte");
			 styleMap.register(o3);
			 StyleMapEntry p3 = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
			 p3.putMapping(fmt, "TrameclaireAccent1");
			 styleMap.register(p3);
			 StyleMapEntry q3 = new StyleMapEntry("None", Applicability.CHARACTER, true);
			 // None maps to "Standard", which Policepardfaut also uses in this branch. Both
			 // CHARACTER entries therefore point at one target style.
			 q3.putMapping(fmt, "Standard");
			 styleMap.register(q3);


		      // This break keeps the ODT targets from being followed by a second registration of
		      // all 39 names with PPT targets.
		      break;
      
		 // The PPT branch maps every logical name to a target spelled identically. Its targets
		 // match the HTML branch entry for entry.
		 case "PPT":
	        
			 // The local names continue to change here (e4, then a3 and e5) for the same reason as
			 // in the HTML branch: one shared switch scope, so no name may repeat across cases.
			 StyleMapEntry e4 = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
			 e4.putMapping(fmt, "Textedebulles");
			 styleMap.register(e4);
			 StyleMapEntry f4 = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
			 f4.putMapping(fmt, "Policepardfaut");
			 styleMap.register(f4);
			 StyleMapEntry g4 = new StyleMapEntry("Check", Applicability.LIST, true);
			 g4.putMapping(fmt, "Check");
			 styleMap.register(g4);
			 StyleMapEntry h4 = new StyleMapEntry("Section7", Applicability.SECTION, true);
			 h4.putMapping(fmt, "Section7");
			 styleMap.register(h4);
			 StyleMapEntry i4 = new StyleMapEntry("Section8", Applicability.SECTION, true);
			 i4.putMapping(fmt, "Section8");
			 styleMap.register(i4);
			 StyleMapEntry j4 = new StyleMapEntry("Section5", Applicability.SECTION, true);
			 j4.putMapping(fmt, "Section5");
			 styleMap.register(j4);
			 StyleMapEntry k4 = new StyleMapEntry("Section6", Applicability.SECTION, true);
			 k4.putMapping(fmt, "Section6");
			 styleMap.register(k4);
			 StyleMapEntry l4 = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
			 l4.putMapping(fmt, "Lgende");
			 styleMap.register(l4);
			 StyleMapEntry m4 = new StyleMapEntry("Section9", Applicability.SECTION, true);
			 m4.putMapping(fmt, "Section9");
			 styleMap.register(m4);
			 StyleMapEntry n4 = new StyleMapEntry("Titre7", Applicability.SECTION, true);
			 n4.putMapping(fmt, "Titre7");
			 styleMap.register(n4);
			 StyleMapEntry o4 = new StyleMapEntry("Titre6", Applicability.SECTION, true);
			 o4.putMapping(fmt, "Titre6");
			 styleMap.register(o4);
			 StyleMapEntry p4 = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
			 p4.putMapping(fmt, "Emphaseple");
			 styleMap.register(p4);
			 StyleMapEntry q4 = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
			 q4.putMapping(fmt, "Grilledutableau");
			 styleMap.register(q4);
			 StyleMapEntry r4 = new StyleMapEntry("Titre9", Applicability.SECTION, true);
			 r4.putMapping(fmt, "Titre9");
			 styleMap.register(r4);
			 StyleMapEntry s4 = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
			 s4.putMapping(fmt, "IMAGE");
			 styleMap.register(s4);
			 StyleMapEntry t4 = new StyleMapEntry("Titre8", Applicability.SECTION, true);
			 t4.putMapping(fmt, "Titre8");
			 styleMap.register(t4);
			 StyleMapEntry u4 = new StyleMapEntry("Number", Applicability.LIST, true);
			 u4.putMapping(fmt, "Number");
			 styleMap.register(u4);
			 StyleMapEntry v4 = new StyleMapEntry("Section3", Applicability.SECTION, true);
			 v4.putMapping(fmt, "Section3");
			 styleMap.register(v4);
			 StyleMapEntry w4 = new StyleMapEntry("Titre3", Applicability.SECTION, true);
			 w4.putMapping(fmt, "Titre3");
			 styleMap.register(w4);
			 StyleMapEntry x4 = new StyleMapEntry("Section4", Applicability.SECTION, true);
			 x4.putMapping(fmt, "Section4");
			 styleMap.register(x4);
			 StyleMapEntry y4 = new StyleMapEntry("Titre2", Applicability.SECTION, true);
			 y4.putMapping(fmt, "Titre2");
			 styleMap.register(y4);
			 StyleMapEntry z4 = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
			 // Worked example: "ListeclaireAccent1" maps to itself in PPT, the same as in HTML and
			 // ODP.
			 z4.putMapping(fmt, "ListeclaireAccent1");
			 styleMap.register(z4);
			 StyleMapEntry a3 = new StyleMapEntry("Section1", Applicability.SECTION, true);
			 a3.putMapping(fmt, "Section1");
			 styleMap.register(a3);
			 StyleMapEntry b3 = new StyleMapEntry("Titre5", Applicability.SECTION, true);
			 b3.putMapping(fmt, "Titre5");
			 styleMap.register(b3);
			 StyleMapEntry c3 = new StyleMapEntry("Section2", Applicability.SECTION, true);
			 c3.putMapping(fmt, "Section2");
			 styleMap.register(c3);
			 StyleMapEntry d3 = new StyleMapEntry("Titre4", Applicability.SECTION, true);
			 d3.putMapping(fmt, "Titre4");
			 styleMap.register(d3);
			 StyleMapEntry e5 = new StyleMapEntry("lev", Applicability.CHARACTER, true);
			 e5.putMapping(fmt, "lev");
			 styleMap.register(e5);
			 StyleMapEntry f5 = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
			 f5.putMapping(fmt, "Tramemoyenne1Accent1");
			 styleMap.register(f5);
			 StyleMapEntry g5 = new StyleMapEntry("Bullet", Applicability.LIST, true);
			 g5.putMapping(fmt, "Bullet");
			 styleMap.register(g5);
			 StyleMapEntry h5 = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
			 h5.putMapping(fmt, "Soustitre");
			 styleMap.register(h5);
			 StyleMapEntry i5 = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
			 i5.putMapping(fmt, "TableauNormal");
			 styleMap.register(i5);
			 StyleMapEntry j5 = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
			 j5.putMapping(fmt, "Paragraphedeliste");
			 styleMap.register(j5);
			 StyleMapEntry k5 = new StyleMapEntry("Titre1", Applicability.SECTION, true);
			 k5.putMapping(fmt, "Titre1");
			 styleMap.register(k5);
			 StyleMapEntry l5 = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
			 l5.putMapping(fmt, "Normal");
			 styleMap.register(l5);
			 StyleMapEntry m5 = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
			 m5.putMapping(fmt, "Accentuation");
			 styleMap.register(m5);
			 StyleMapEntry n5 = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
			 n5.putMapping(fmt, "Sansinterligne");
			 styleMap.register(n5);
			 StyleMapEntry o5 = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
			 o5.putMapping(fmt, "Texte");
			 styleMap.register(o5);
			 StyleMapEntry p5 = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
			 p5.putMapping(fmt, "TrameclaireAccent1");
			 styleMap.register(p5);
			 StyleMapEntry q5 = new StyleMapEntry("None", Applicability.CHARACTER, true);
			 q5.putMapping(fmt, "None");
			 styleMap.register(q5);


		      // This break keeps the PPT branch from falling into ODP.
		      break;
      
		 // The ODP branch maps every logical name to itself, like HTML and PPT. Because it is the
		 // last label, execution simply leaves the switch after its final register, with no break
		 // needed. A case added after it would first require a break here.
		 case "ODP":
	        
			 // Textedebulles keeps its own name as target here, unlike ODT, where it shares
			 // "Normal". The two branches whose names differ by one letter do not share target
			 // spellings.
			 StyleMapEntry ra = new StyleMapEntry("Textedebulles", Applicability.PARAGRAPH, true);
			 ra.putMapping(fmt, "Textedebulles");
			 styleMap.register(ra);
			 StyleMapEntry sa = new StyleMapEntry("Policepardfaut", Applicability.CHARACTER, true);
			 sa.putMapping(fmt, "Policepardfaut");
			 styleMap.register(sa);
			 StyleMapEntry ta = new StyleMapEntry("Check", Applicability.LIST, true);
			 ta.putMapping(fmt, "Check");
			 styleMap.register(ta);
			 StyleMapEntry ua = new StyleMapEntry("Section7", Applicability.SECTION, true);
			 ua.putMapping(fmt, "Section7");
			 styleMap.register(ua);
			 StyleMapEntry va = new StyleMapEntry("Section8", Applicability.SECTION, true);
			 va.putMapping(fmt, "Section8");
			 styleMap.register(va);
			 StyleMapEntry wa = new StyleMapEntry("Section5", Applicability.SECTION, true);
			 wa.putMapping(fmt, "Section5");
			 styleMap.register(wa);
			 StyleMapEntry xa = new StyleMapEntry("Section6", Applicability.SECTION, true);
			 xa.putMapping(fmt, "Section6");
			 styleMap.register(xa);
			 StyleMapEntry ya = new StyleMapEntry("Lgende", Applicability.CAPTION, true);
			 ya.putMapping(fmt, "Lgende");
			 styleMap.register(ya);
			 StyleMapEntry za = new StyleMapEntry("Section9", Applicability.SECTION, true);
			 za.putMapping(fmt, "Section9");
			 styleMap.register(za);
			 StyleMapEntry ab = new StyleMapEntry("Titre7", Applicability.SECTION, true);
			 ab.putMapping(fmt, "Titre7");
			 styleMap.register(ab);
			 StyleMapEntry bb = new StyleMapEntry("Titre6", Applicability.SECTION, true);
			 bb.putMapping(fmt, "Titre6");
			 styleMap.register(bb);
			 StyleMapEntry cb = new StyleMapEntry("Emphaseple", Applicability.CHARACTER, true);
			 cb.putMapping(fmt, "Emphaseple");
			 styleMap.register(cb);
			 StyleMapEntry db = new StyleMapEntry("Grilledutableau", Applicability.TABLE, true);
			 db.putMapping(fmt, "Grilledutableau");
			 styleMap.register(db);
			 StyleMapEntry eb = new StyleMapEntry("Titre9", Applicability.SECTION, true);
			 eb.putMapping(fmt, "Titre9");
			 styleMap.register(eb);
			 StyleMapEntry fb = new StyleMapEntry("IMAGE", Applicability.IMAGE, true);
			 fb.putMapping(fmt, "IMAGE");
			 styleMap.register(fb);
			 StyleMapEntry gb = new StyleMapEntry("Titre8", Applicability.SECTION, true);
			 gb.putMapping(fmt, "Titre8");
			 styleMap.register(gb);
			 StyleMapEntry hb = new StyleMapEntry("Number", Applicability.LIST, true);
			 hb.putMapping(fmt, "Number");
			 styleMap.register(hb);
			 StyleMapEntry ib = new StyleMapEntry("Section3", Applicability.SECTION, true);
			 ib.putMapping(fmt, "Section3");
			 styleMap.register(ib);
			 StyleMapEntry jb = new StyleMapEntry("Titre3", Applicability.SECTION, true);
			 jb.putMapping(fmt, "Titre3");
			 styleMap.register(jb);
			 StyleMapEntry kb = new StyleMapEntry("Section4", Applicability.SECTION, true);
			 kb.putMapping(fmt, "Section4");
			 styleMap.register(kb);
			 StyleMapEntry lb = new StyleMapEntry("Titre2", Applicability.SECTION, true);
			 lb.putMapping(fmt, "Titre2");
			 styleMap.register(lb);
			 StyleMapEntry mb = new StyleMapEntry("ListeclaireAccent1", Applicability.TABLE, true);
			 mb.putMapping(fmt, "ListeclaireAccent1");
			 styleMap.register(mb);
			 StyleMapEntry nb = new StyleMapEntry("Section1", Applicability.SECTION, true);
			 nb.putMapping(fmt, "Section1");
			 styleMap.register(nb);
			 StyleMapEntry ob = new StyleMapEntry("Titre5", Applicability.SECTION, true);
			 ob.putMapping(fmt, "Titre5");
			 styleMap.register(ob);
			 StyleMapEntry pb = new StyleMapEntry("Section2", Applicability.SECTION, true);
			 pb.putMapping(fmt, "Section2");
			 styleMap.register(pb);
			 StyleMapEntry qb = new StyleMapEntry("Titre4", Applicability.SECTION, true);
			 qb.putMapping(fmt, "Titre4");
			 styleMap.register(qb);
			 StyleMapEntry rb = new StyleMapEntry("lev", Applicability.CHARACTER, true);
			 rb.putMapping(fmt, "lev");
			 styleMap.register(rb);
			 StyleMapEntry sb = new StyleMapEntry("Tramemoyenne1Accent1", Applicability.TABLE, true);
			 sb.putMapping(fmt, "Tramemoyenne1Accent1");
			 styleMap.register(sb);
			 StyleMapEntry tb = new StyleMapEntry("Bullet", Applicability.LIST, true);
			 tb.putMapping(fmt, "Bullet");
			 styleMap.register(tb);
			 StyleMapEntry ub = new StyleMapEntry("Soustitre", Applicability.PARAGRAPH, true);
			 ub.putMapping(fmt, "Soustitre");
			 styleMap.register(ub);
			 StyleMapEntry vb = new StyleMapEntry("TableauNormal", Applicability.TABLE, true);
			 vb.putMapping(fmt, "TableauNormal");
			 styleMap.register(vb);
			 StyleMapEntry wb = new StyleMapEntry("Paragraphedeliste", Applicability.PARAGRAPH, true);
			 wb.putMapping(fmt, "Paragraphedeliste");
			 styleMap.register(wb);
			 StyleMapEntry xb = new StyleMapEntry("Titre1", Applicability.SECTION, true);
			 xb.putMapping(fmt, "Titre1");
			 styleMap.register(xb);
			 StyleMapEntry yb = new StyleMapEntry("Normal", Applicability.PARAGRAPH, true);
			 yb.putMapping(fmt, "Normal");
			 styleMap.register(yb);
			 StyleMapEntry zb = new StyleMapEntry("Accentuation", Applicability.CHARACTER, true);
			 zb.putMapping(fmt, "Accentuation");
			 styleMap.register(zb);
			 StyleMapEntry ac = new StyleMapEntry("Sansinterligne", Applicability.PARAGRAPH, true);
			 ac.putMapping(fmt, "Sansinterligne");
			 styleMap.register(ac);
			 StyleMapEntry bc = new StyleMapEntry("Texte", Applicability.PARAGRAPH, true);
			 bc.putMapping(fmt, "Texte");
			 styleMap.register(bc);
			 StyleMapEntry cc = new StyleMapEntry("TrameclaireAccent1", Applicability.TABLE, true);
			 cc.putMapping(fmt, "TrameclaireAccent1");
			 styleMap.register(cc);
			 // None is the last entry in every branch. Here it maps to "None", as in OPENXML, HTML
			 // and PPT.
			 StyleMapEntry dc = new StyleMapEntry("None", Applicability.CHARACTER, true);
			 dc.putMapping(fmt, "None");
			 styleMap.register(dc);

  	}
        // The map created at the top is always the one returned, whether a branch matched or not,
        // so the method never returns null. For a recognised format, it holds the 39 entries
        // registered by that branch.
        return styleMap;
    }

}
