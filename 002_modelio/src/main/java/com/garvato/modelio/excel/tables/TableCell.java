package com.garvato.modelio.excel.tables;

import com.garvato.modelio.utils.CellType;

import java.util.List;

/**
 * One cell of a table template: its text, its type and the values it may take (none means free
 * input).
 */
public class TableCell
{
    private String value;
    private CellType type;
    private List<String> possibleValues;

    public TableCell(String value, CellType type, List<String> possibleValues)
    {
        // The list is kept as given, so later changes by the caller show in getPossibleValues.
        this.value = value;
        this.type = type;
        this.possibleValues = possibleValues;
    }

    public String getValue()
    {
        return this.value;
    }

    public CellType getType()
    {
        return this.type;
    }

    /**
     * Never null: an empty array when the cell accepts any value.
     */
    public String[] getPossibleValues()
    {
        if (this.possibleValues == null)
        {
            return new String[0];
        }
        // A new array is returned each time, so callers may change it without touching the cell.
        return this.possibleValues.toArray(new String[0]);
    }
}
