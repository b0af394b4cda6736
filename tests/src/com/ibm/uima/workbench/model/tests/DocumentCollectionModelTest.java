/*
 * Saves and loads the document collection model through EMF and checks its filters on a real
 * workspace folder. setUp builds a "news" collection with a.txt, b.txt, a subfolder sub holding
 * c.txt, and d.txt. It keeps two lists: collected, with folders and files in the order the view
 * builder collects them, and files, with only the four files in that order. One test checks the
 * model's registered packages, saves a view with a workspace source and a first-N filter to
 * ".collection.xml" and compares what a fresh resource set loads. The other checks first-N and
 * random-N filters against collected. tearDown deletes the project with its contents.
 */
package com.ibm.uima.workbench.model.tests;

import com.ibm.uima.workbench.model.DocumentCollection;
import com.ibm.uima.workbench.model.ModelFactory;
import com.ibm.uima.workbench.model.ModelPackage;
import com.ibm.uima.workbench.model.WorkspaceSource;
import com.ibm.uima.workbench.model.filter.Filter;
import com.ibm.uima.workbench.model.filter.FilterFactory;
import com.ibm.uima.workbench.model.filter.FilterPackage;
import com.ibm.uima.workbench.model.filter.FirstNFilter;
import com.ibm.uima.workbench.model.filter.RandomNFilter;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/** A document collection view (workspace source, filters) saved and loaded as the workbench does it. */
public class DocumentCollectionModelTest extends TestCase {

	private IProject project;

	private IFolder news;

	/** The resources of the "news" collection, in the order the view builder collects them. */
	private EList collected;

	/**
	 * The files of collected alone, in the same order; this is what a filter keeps at most.
	 */
	private List files;

	public void setUp() throws Exception {
		project = ResourcesPlugin.getWorkspace().getRoot().getProject("model test");
		project.create(null);
		project.open(null);
		news = project.getFolder("documents/news");
		((IFolder) news.getParent()).create(true, true, null);
		news.create(true, true, null);
		IFolder sub = news.getFolder("sub");
		sub.create(true, true, null);
		// Each file holds its own name as its content.
		IFile a = file(news, "a.txt"), b = file(news, "b.txt"), c = file(sub, "c.txt"), d = file(news, "d.txt");
		// Folders sit between files here (news first, sub before c.txt), so a filter must drop
		// them and keep the files in order.
		collected = new BasicEList(Arrays.asList(new IResource[] { news, a, b, sub, c, d }));
		files = Arrays.asList(new IResource[] { a, b, c, d });
	}

	private IFile file(IFolder folder, String name) throws Exception {
		IFile file = folder.getFile(name);
		file.create(new ByteArrayInputStream(name.getBytes()), true, null);
		return file;
	}

	public void tearDown() throws Exception {
		project.delete(true, true, null);
	}

	/**
	 * A view with a workspace source and a first-N filter, saved as ".collection.xml" and loaded in a
	 * fresh resource set by namespace URI, keeps every value, and its filter keeps the first files.
	 */
	public void testViewSavedAndLoadedKeepsItsValuesAndFilter() throws Exception {
		// The URIs of the generated packages that the model bundle registers; exactly the model
		// and filter packages must be there, so loading by namespace URI finds both.
		Set registered = new HashSet();
		IConfigurationElement[] packages = Platform.getExtensionRegistry()
			.getConfigurationElementsFor("org.eclipse.emf.ecore.generated_package");
		for (int i = 0; i < packages.length; i++)
			if (packages[i].getContributor().getName().equals("com.ibm.uima.workbench.model"))
				registered.add(packages[i].getAttribute("uri"));
		assertEquals(new HashSet(Arrays.asList(new String[] { ModelPackage.eNS_URI, FilterPackage.eNS_URI })),
			registered);

		DocumentCollection collection = ModelFactory.eINSTANCE.createDocumentCollection();
		collection.setName("first news");
		collection.setDescription("the first two news");
		collection.setLanguage("de");
		collection.setEncoding("UTF-8");
		WorkspaceSource source = ModelFactory.eINSTANCE.createWorkspaceSource();
		source.setName("news view");
		source.setDescription("view of news");
		// A portable path relative to the project, which project.getFolder resolves back to the
		// news folder after loading.
		source.setReferencePath(news.getProjectRelativePath().toPortableString());
		// The source points back at its collection; after loading, this back reference must lead
		// to the loaded copy and not to the original.
		source.setDocumentCollection(collection);
		FirstNFilter firstN = FilterFactory.eINSTANCE.createFirstNFilter();
		firstN.setName("first 2");
		firstN.setDescription("the first two documents");
		firstN.setNumber(2);
		source.getFilters().add(firstN);
		collection.setCollectionSource(source);

		IFolder view = project.getFolder("documents/first news");
		view.create(true, true, null);
		IFile storage = view.getFile(".collection.xml");
		// Saved through a platform resource URI.
		Resource saved = new ResourceSetImpl().createResource(URI.createPlatformResourceURI(storage
			.getFullPath().toOSString()));
		saved.getContents().add(collection);
		saved.save(null);
		// EMF writes the file without going through the workspace, so the workspace does not see
		// it until this refresh.
		storage.refreshLocal(IResource.DEPTH_ZERO, null);
		assertTrue(storage.exists());

		// Loaded from the file system location into a new resource set, so nothing is shared with
		// the saved resource; EcoreUtil.equals then compares the two trees value by value.
		Resource loaded = new ResourceSetImpl().getResource(URI.createFileURI(storage.getRawLocation()
			.toOSString()), true);
		DocumentCollection copy = (DocumentCollection) loaded.getContents().get(0);
		assertNotSame(collection, copy);
		assertTrue(EcoreUtil.equals(collection, copy));
		WorkspaceSource copiedSource = (WorkspaceSource) copy.getCollectionSource();
		assertSame(copy, copiedSource.getDocumentCollection());
		assertEquals(news, project.getFolder(copiedSource.getReferencePath()));
		Filter copiedFilter = (Filter) copiedSource.getFilters().get(0);
		// First 2 of collected keeps a.txt and b.txt; news is skipped as a folder.
		assertEquals(files.subList(0, 2), copiedFilter.filter(collected));
	}

	/** First N keeps the first N files, random N keeps N files at random in their order, folders neither. */
	public void testFiltersKeepTheRightDocuments() {
		// With a number above the 4 files, first N keeps all four and drops both folders.
		FirstNFilter firstN = FilterFactory.eINSTANCE.createFirstNFilter();
		firstN.setNumber(10);
		assertEquals(files, firstN.filter(collected));

		RandomNFilter randomN = FilterFactory.eINSTANCE.createRandomNFilter();
		randomN.setNumber(10);
		// Random N with a number of at least the file count also keeps every file, in their order.
		assertEquals(files, ((Filter) randomN).filter(collected));
		// With 2 out of 4 files there are six possible pairs; over 30 runs each pick must be two
		// files in their original order, and not every run may give the same pair.
		randomN.setNumber(2);
		Set chosen = new HashSet();
		for (int i = 0; i < 30; i++) {
			EList kept = ((Filter) randomN).filter(collected);
			assertEquals(2, kept.size());
			assertTrue(files.containsAll(kept));
			assertTrue(files.indexOf(kept.get(0)) < files.indexOf(kept.get(1)));
			chosen.add(kept);
		}
		assertTrue(chosen.size() > 1);
	}

}
