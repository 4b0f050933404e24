/*
 * One editable preview row: its one-based position, header title and owning panel.
 */
package com.garvato.templateeditor.newNodes.production.TableNode;

class TitleCell {
	public String name;
	public int index;
	final TableGUI owner;

	public TitleCell(TableGUI gui, int index, String name) {
		this.owner = gui;
		this.index = index;
		this.name = name;
	}
}
