// Stand-in for the dataflow tooling's base of creation wizards: a JFace wizard.
package com.ibm.datatools.etl.dataflow.ui.wizards;

import org.eclipse.jface.wizard.Wizard;

public abstract class EObjectCreationWizard extends Wizard {
}
