/*
 * Keeps one lazily created shared instance holding five lists of style names, one per style kind.
 * Each list first takes the built-in names of its Styles enum except Custom, then the names read
 * from custom_styles.xml, each added to the list matching its kind. reset drops the instance, so
 * the next getInstance rebuilds every list and reads the file again.
 */
package com.garvato.templateeditor.newNodes.utils.style;

import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.templateeditor.utils.EditorResourcesManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton responsible for managing standard and custom styles. Available
 * styles are registered when first getting an instance or when calling
 * getInstance after calling reset.
 * 
 *
 */
public class StylesManager
{
	private static StylesManager INSTANCE = null;

	/**
	 * Always return a StylesManager instance created with attribute list
	 * already filled.
	 * 
	 * @return An instance of StylesManager
	 */
	public static StylesManager getInstance()
	{
		// Only the first call, or the first call after reset, builds the lists; later calls return
		// the same instance and the same lists.
		if (INSTANCE == null)
			INSTANCE = new StylesManager();

		return INSTANCE;
	}

	/**
	 * Reset the StylesManager instance, so that custom_styles.xml is read
	 * again by the next getInstance call.
	 */
	public static void reset()
	{
		INSTANCE = null;
	}

	private List<String> characterStyles;
	private List<String> listStyles;
	private List<String> paragraphStyles;
	private List<String> sectionStyles;
	private List<String> tableStyles;

	private StylesManager()
	{
		initCharacterStyles();
		initListStyles();
		initParagraphStyles();
		initSectionStyles();
		initTableStyles();

		// Must run after the five init methods, because it appends to the lists they create;
		// called earlier, it would add to null lists.
		initCustomStyles();
	}

	/**
	 * The getters return the live lists, so a caller's change is seen by every later caller until
	 * reset.
	 */
	public List<String> getCharacterStyles()
	{
		return characterStyles;
	}

	public List<String> getListStyles()
	{
		return listStyles;
	}

	public List<String> getParagraphStyles()
	{
		return paragraphStyles;
	}

	public List<String> getSectionStyles()
	{
		return sectionStyles;
	}

	public List<String> getTableStyles()
	{
		return tableStyles;
	}

	private void initCharacterStyles()
	{
		characterStyles = new ArrayList<>();

		for (Styles.character value : Styles.character.values())
		{
			// Each constant except Custom is listed by its enum name, in declaration order; the
			// other four init methods follow the same rule for their own enums.
			if (value != Styles.character.Custom)
				characterStyles.add(value.name());
		}
	}

	private void initCustomStyles()
	{
		// The file is looked for directly in the folder named by the TemplateNodesPath resource.
		String templateNodesPath = EditorResourcesManager.getInstance().getRessource("TemplateNodesPath");
		File customStyles = new File(templateNodesPath, "custom_styles.xml");

		// A missing file, or one that fails to load below, is not an error: the lists keep only
		// the built-in names.
		if (!customStyles.exists())
			return;

		StyleUnmarshaller unmarshaller = new StyleUnmarshaller();
		CustomStyles styles = unmarshaller.load(customStyles);

		if (styles == null)
			return;

		for (CustomStyles.Style style : styles.getStyle())
		{
			Kind kind = style.getKind();
			// Entries without a kind are skipped. Names are appended without a duplicate check, so
			// a custom style sharing a built-in name appears twice in its list.
			if (kind != null)
			{
				switch (kind)
				{
				case CHARACTER:
					characterStyles.add(style.getName());
					break;
				case LIST:
					listStyles.add(style.getName());
					break;
				case PARAGRAPH:
					paragraphStyles.add(style.getName());
					break;
				case SECTION:
					sectionStyles.add(style.getName());
					break;
				case TABLE:
					tableStyles.add(style.getName());
					break;
				}
			}
		}

	}

	private void initListStyles()
	{
		listStyles = new ArrayList<>();

		for (Styles.list value : Styles.list.values())
		{
			if (value != Styles.list.Custom)
				listStyles.add(value.name());
		}
	}

	private void initParagraphStyles()
	{
		paragraphStyles = new ArrayList<>();

		for (Styles.paragraph value : Styles.paragraph.values())
		{
			if (value != Styles.paragraph.Custom)
				paragraphStyles.add(value.name());
		}
	}

	private void initSectionStyles()
	{
		sectionStyles = new ArrayList<>();

		for (Styles.section value : Styles.section.values())
		{
			if (value != Styles.section.Custom)
				sectionStyles.add(value.name());
		}
	}

	private void initTableStyles()
	{
		tableStyles = new ArrayList<>();

		for (Styles.table value : Styles.table.values())
		{
			if (value != Styles.table.Custom)
				tableStyles.add(value.name());
		}
	}
}
