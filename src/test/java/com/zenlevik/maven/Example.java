/*
 * Runs MavenUtil from the command line on the folder named by the first argument: it parses the
 * second argument into dependencies, appends them to the pom.xml model through a ProjectUpdater
 * with a synchronous refresh, then prints each dependency of the refreshed model as
 * group/artifact/version.
 */
package com.zenlevik.maven;

import com.zenlevik.maven.util.MavenUtil;

import java.io.File;
import java.util.Collection;

import org.apache.maven.model.Model;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.maven.ide.components.pom.Dependency;
import org.maven.ide.eclipse.MavenPlugin;
import org.maven.ide.eclipse.embedder.ProjectUpdater;

import workspace.Workspace;

// Adds a dependency list to a Maven project's pom.xml, as the rest of the plug-in does.
public class Example
{
    public static void main(String[] args)
    {
    	IProject project = Workspace.project(new File(args[0]));
    	IFile pom = MavenUtil.getMavenPOMFileIfMavenProject(Workspace.javaProject(project));
    	Collection<Dependency> dependencies = MavenUtil.getDependencies(args[1], "example", project);
    	// A blank list gives null, as the test shows, so null and empty both stop the run before
    	// the pom is touched.
    	if (pom == null || dependencies == null || dependencies.isEmpty())
    	{
    		System.out.println(pom == null ? "No pom.xml in a Maven project at " + args[0] : "No dependency to add");
    		return;
    	}
    	MavenUtil.updatePOMSynchronousRefresh(pom, new ProjectUpdater()
    	{
    		public void update(Model model)
    		{
    			model.getDependencies().addAll(dependencies);
    		}
    	}, null);
    	for (var dependency : MavenPlugin.getDefault().getMavenProjectManager().getModel(project).getDependencies())
    	{
    		System.out.println(dependency.getGroupId() + "/" + dependency.getArtifactId() + "/" + dependency.getVersion());
    	}
    }
}
