package com.garvato.templateeditor.nodes.interfaces;

/**
* The EchoPlus node
*
* An extended EchoNode that gives access to the description, reflexive description and note of the element located in 
* the Modelio model thanks to the Modelio API.
*
*/
public interface IEchoPlusNode extends IParagraphNode {

}
