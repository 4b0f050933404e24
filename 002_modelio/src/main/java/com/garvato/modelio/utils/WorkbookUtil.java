package com.garvato.modelio.utils;

/**
 * Workbook helpers of the module.
 */
public class WorkbookUtil
{
	/**
	 * Returns a sheet name Excel accepts (at most 31 characters, none of the forbidden ones).
	 */
	public static String createSafeSheetName(String nameProposal)
	{
		// This delegates to POI. The class has the same simple name, so the call must be fully
		// qualified.
		return org.apache.poi.ss.util.WorkbookUtil.createSafeSheetName(nameProposal);
	}
}
