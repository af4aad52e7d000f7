/*
 * Tests MavenUtil on folder projects that the Workspace stub builds in a JUnit temporary
 * directory. project() writes a .project naming one nature and, unless pom is null, a pom.xml;
 * each test then checks the file on disk and the model that MavenProjectManager keeps under the
 * project's name.
 */
package com.zenlevik.maven.util;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;
import org.apache.maven.model.Model;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.maven.ide.components.pom.Dependency;
import org.maven.ide.eclipse.MavenPlugin;
import org.maven.ide.eclipse.embedder.ProjectUpdater;
import workspace.Workspace;

class MavenUtilTest
{
	static final String NATURE = "org.maven.ide.eclipse.maven2Nature", POM = "<project/>";

	/**
	 * Appends g/a/1.0, so a successful edit leaves artifactId a as the first dependency, which
	 * assertAdded looks for.
	 */
	static final ProjectUpdater ADD = new ProjectUpdater()
	{
		public void update(Model model)
		{
			model.getDependencies().addAll(MavenUtil.getDependencies("g/a/1.0", "test", null));
		}
	};

	@TempDir
	Path dir;

	@Test
	void getDependenciesParsesEntriesAndLeavesOutBadOnes()
	{
		// Split on semicolons this gives g/a/1.0, an empty entry, x/y and
		// junit/junit/4.13.2/test/tests/z; the empty and two-part ones are left out, and the last
		// yields scope test and classifier tests.
		List<Dependency> dependencies = List.copyOf(MavenUtil.getDependencies(" g/a/1.0;;x/y;junit/junit/4.13.2/test/tests/z ", "lib", null));
		assertEquals(2, dependencies.size());
		Dependency first = dependencies.get(0), second = dependencies.get(1);
		assertEquals(List.of("g", "a", "1.0"), List.of(first.getGroupId(), first.getArtifactId(), first.getVersion()));
		assertEquals(List.of("junit", "test", "tests"), List.of(second.getArtifactId(), second.getScope(), second.getClassifier()));
		assertNull(MavenUtil.getDependencies("  ", "lib", null));
	}

	@Test
	void getMavenPOMFileIfMavenProjectNeedsTheNatureAndAPom() throws Exception
	{
		assertEquals(dir.resolve("maven/pom.xml").toFile(), pom(project("maven", NATURE, POM)).getLocation().toFile());
		assertNull(pom(project("plain", "other.nature", POM)));
		assertNull(pom(project("nopom", NATURE, null)));
		// The stub's hasNature throws CoreException for a folder that does not exist;
		// isMavenProject must still answer false.
		assertFalse(MavenUtil.isMavenProject(Workspace.project(dir.resolve("missing").toFile())));
	}

	@Test
	void updatePOMSynchronousRefreshWritesAndRefreshesBeforeReturning() throws Exception
	{
		IProject project = project("sync", NATURE, POM);
		MavenUtil.updatePOMSynchronousRefresh(project.getFile("pom.xml"), ADD, null);
		assertAdded(project);

		// An unclosed project tag fails maven-model's parse, so nothing is written and no model is
		// stored, leaving model() null.
		IProject broken = project("broken", NATURE, "<project>");
		MavenUtil.updatePOMSynchronousRefresh(broken.getFile("pom.xml"), ADD, null);
		assertNull(model(broken));
	}

	@Test
	void updatePOMAsynchronousRefreshRefreshesInABackgroundJob() throws Exception
	{
		IProject project = project("async", NATURE, POM);
		MavenUtil.updatePOMAsynchronousRefresh(project.getFile("pom.xml"), ADD);
		// The pom is already rewritten on return; only the model refresh runs in a Job, so joining
		// every job comes before assertAdded.
		assertTrue(read(project).contains("<artifactId>a</artifactId>"));
		Job.getJobManager().join(null, null);
		assertAdded(project);
	}

	IProject project(String name, String nature, String pom) throws Exception
	{
		Path folder = Files.createDirectory(dir.resolve(name));
		Files.writeString(folder.resolve(".project"), "<nature>" + nature + "</nature>");
		if (pom != null)
		{
			Files.writeString(folder.resolve("pom.xml"), pom);
		}
		return Workspace.project(folder.toFile());
	}

	static org.eclipse.core.resources.IFile pom(IProject project)
	{
		return MavenUtil.getMavenPOMFileIfMavenProject(Workspace.javaProject(project));
	}

	String read(IProject project) throws Exception
	{
		return Files.readString(dir.resolve(project.getName() + "/pom.xml"));
	}

	static Model model(IProject project)
	{
		return MavenPlugin.getDefault().getMavenProjectManager().getModel(project);
	}

	void assertAdded(IProject project) throws Exception
	{
		assertTrue(read(project).contains("<artifactId>a</artifactId>"));
		assertEquals("a", model(project).getDependencies().get(0).getArtifactId());
	}
}
