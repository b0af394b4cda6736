/*
 * Registers an annotator project from the workspace as an analysis engine of the text analysis
 * project taken from the wizard's initial selection, without unpacking a PEAR archive.
 * performFinish reads the PEAR installation descriptor from the annotator project chosen on the
 * page and creates a folder linked to that project inside the target's analysis engines container.
 * It builds the classpath and datapath, then stores an AnalysisEngine model object in the
 * AnalysisEngineRegistry under the target project's name. Any exception is logged and makes finish
 * return false.
 */
package com.ibm.uima.workbench.internal.ui.pear;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.pear.ui.wizards.AbstractImportPearWizard;
import com.ibm.uima.pear.ui.wizards.OFPearInstallerUtils;
import com.ibm.uima.textanalytics.registry.AERegistryHelper;
import com.ibm.uima.textanalytics.registry.AnalysisEngineRegistry;
import com.ibm.uima.textanalytics.registry.model.AnalysisEngine;
import com.ibm.uima.textanalytics.registry.model.ModelFactory;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.Messages;
import com.ibm.uima.workbench.internal.core.pear.ImportAnnotatorProjectUtils;
import com.ibm.uima.workbench.internal.ui.SemanticWorkbenchFolder;

import java.io.File;

import org.apache.uima.pear.insd.edit.PearInstallationDescriptor;
import org.apache.uima.pear.tools.InstallationDescriptor;
import org.apache.uima.pear.tools.PackageBrowser;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NewAnalysisEngineFromProjectWizard extends AbstractImportPearWizard {

    protected transient NewAnalysisEngineFromProjectWizardPage1 page1;

    protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench",
            NewAnalysisEngineFromPluginWizard.class);

    public NewAnalysisEngineFromProjectWizard() {
        super();
        setWindowTitle(Messages.NewAnalysisEngineFromPluginWizard_NewAnalysisEngine);
    }

    /** add the wizard pages. first page of wizard. */
    @Override
    public void addPages() {
        // The page name must match the string passed to getPage in performFinish and canFinish.
        page1 = new NewAnalysisEngineFromProjectWizardPage1("projectSelectionPage", fWorkbench,
                fSelection); //$NON-NLS-1$
        addPage(page1);
    }

    @Override
    public boolean performFinish() {
        try {
            NewAnalysisEngineFromProjectWizardPage1 page = (NewAnalysisEngineFromProjectWizardPage1) getPage("projectSelectionPage");
            IProject annotatorProject = page.getAnnotatorProject();

            InstallationDescriptor installDesc = PearInstallationDescriptor
                    .getInstallationDescriptor(annotatorProject);
            String analysisEngineName = installDesc.getMainComponentName();
            // A null or blank main component name falls back to the component id; for example, a
            // name of "  " trims to "" and the id is used instead. This value only names the
            // engine's folder.
            if (analysisEngineName == null || analysisEngineName.trim().equals("")) {
                analysisEngineName = installDesc.getMainComponentId();
            }

            // The target project comes from the selection stored by init, not from a control on
            // the page.
            IProject textAnalysisProject = ResourceManager.getInstance().getProject(fSelection);
            IFolder pearContainer = AERegistryHelper.getAnalysisEnginesContainer(textAnalysisProject);
            String analysisEngineFolderName = AERegistryHelper.getAnalysisEngineFolderName(pearContainer, analysisEngineName);
            // The engine folder is created inside the container as a link to the annotator
            // project, under the folder name computed for the engine.
            IFolder linkedProjectFolder = ImportAnnotatorProjectUtils.createLinkedProjectFolder(pearContainer,
                    annotatorProject, analysisEngineFolderName);

            String datapath = OFPearInstallerUtils.getDatapath(installDesc);
            // the component classpath is built from the annotator project location
            File installDescFile = annotatorProject.getLocation().toFile();
            PackageBrowser pkgBrowser = new PackageBrowser(installDescFile);
            String classpath = pkgBrowser.buildComponentClassPath(true, false);
            String componentId = installDesc.getMainComponentId();
            String componentName = installDesc.getMainComponentName();
            String mainDesc = installDesc.getMainComponentDesc(true);

            // File.pathSeparator is used as a regex, but ';' and ':' are not special, so each
            // separator becomes '#'; for example, "a.jar:b.jar" becomes "a.jar#b.jar".
            datapath = datapath.replaceAll(File.pathSeparator, "#");
            classpath = classpath.replaceAll(File.pathSeparator, "#");

            AnalysisEngine analysisEngine = ModelFactory.eINSTANCE.createAnalysisEngine();
            analysisEngine.setId(componentId);
            // The stored path is relative to the target project and uses portable forward slashes.
            analysisEngine.setPath(linkedProjectFolder.getProjectRelativePath().toPortableString());
            analysisEngine.setDescriptorFileName(mainDesc);
            analysisEngine.setName(componentName);

            analysisEngine.setClassPath(classpath);
            analysisEngine.setDataPath(datapath);

            // Registry entries are keyed by the target project's name.
            AnalysisEngineRegistry.getInstance().addAnalysisEngine(textAnalysisProject.getName(), analysisEngine);

        } catch (Exception e) {
            // Failures from reading the descriptor, creating the linked folder or writing to the
            // registry are all caught here, logged at level 5, and keep the wizard open.
            log.log(5, "couldnt install analysis engine", e);
            return false;
        }
        // Reached only when the install succeeded; a failure returns false above so the wizard
        // stays open.
        return true;
    }

    public void init(IWorkbench workbench, IStructuredSelection selection) {
        this.fWorkbench = workbench;
        this.fSelection = selection;
    }

    public boolean canFinish() {
        return getPage("projectSelectionPage").isPageComplete();
    }

    @Override
    protected void refreshViewer() {
        // from abstract superclass, does nothing
    }

    @Override
    protected IProject getPreselectedProject() {
        // Like the plugin wizard, a project is preselected only when the first selected element is
        // a SemanticWorkbenchFolder; otherwise there is none.
        if (fSelection.getFirstElement() instanceof SemanticWorkbenchFolder) {
            SemanticWorkbenchFolder f = (SemanticWorkbenchFolder) fSelection.getFirstElement();
            return f.getUnderlyingFolder().getProject();
        }

        return null;
    }
}
