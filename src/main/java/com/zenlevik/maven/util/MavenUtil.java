/*
 * Static helpers for Maven-enabled Eclipse projects: they edit a project's pom.xml through the
 * Maven model manager, then refresh the project's Maven state. The refresh either runs on the
 * calling thread with a progress monitor or goes to a scheduled UpdateMavenRepositoryJob. Both
 * update paths call updatePOM first, so the refresh sees the edited model. Other helpers detect
 * the Maven nature, locate an accessible pom.xml, and parse
 * "group/artifact/version[/scope[/classifier]]" strings, joined by semicolons, into POM Dependency
 * objects.
 */
package com.zenlevik.maven.util;

import com.zenlevik.maven.ZenlevikMavenPlugin;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.codehaus.plexus.util.StringUtils;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.maven.ide.components.pom.Dependency;
import org.maven.ide.components.pom.PomFactory;
import org.maven.ide.eclipse.MavenPlugin;
import org.maven.ide.eclipse.embedder.ProjectUpdater;
import org.maven.ide.eclipse.project.MavenProjectManager;
import org.maven.ide.eclipse.project.MavenUpdateRequest;

public class MavenUtil
{
    public static void updatePOMSynchronousRefresh(IFile modifiedFile, ProjectUpdater modifier, IProgressMonitor progressMonitor) 
    {
    	updatePOM(modifiedFile, modifier);

		MavenProjectManager mavenProjectManager = MavenPlugin.getDefault().getMavenProjectManager();
		try 
		{
			// This refresh blocks the caller and reports through the given monitor. A
			// CoreException is only logged, so the POM edit made above stays in place even when
			// the refresh fails.
			mavenProjectManager.refresh(new MavenUpdateRequest(modifiedFile.getProject(), false, false), progressMonitor);
		} 
		catch(CoreException e) 
		{
			ZenlevikMavenPlugin.log("Unable to refresh classpath after updating pom", e);
		}    	
    }

    public static void updatePOMAsynchronousRefresh(IFile modifiedFile, ProjectUpdater modifier) 
    {
    	updatePOM(modifiedFile, modifier);

		// Verify the repository state
    	verifyRepositoryState(modifiedFile.getProject());
    }
    
    public static void updatePOM(IFile modifiedFile, ProjectUpdater modifier) 
    {
    	MavenPlugin.getDefault().getMavenModelManager().updateProject(modifiedFile, modifier);
    }
    
    /**
     * Get the POM file of the project if it is a Maven project.
     * Else return null.
     * @param javaProject
     * @return
     */
    public static IFile getMavenPOMFileIfMavenProject(final IJavaProject javaProject)
    {
    	IFile mavenPOMFile = null;
    	// Null comes back both for projects without the Maven nature and for Maven projects whose
    	// pom.xml is not accessible.
    	if (isMavenProject(javaProject.getProject()))
    	{
    		mavenPOMFile = getMavenPOMFile(javaProject.getProject());
    	}
    	return mavenPOMFile;
    }
    
    /**
     * Test is the project is a Maven Project.
     * @param project
     * @return
     */
    public static boolean isMavenProject(IProject project)
    {
    	boolean isMavenProject = false;
        try 
        {
        	// If hasNature throws, for example because the project is closed or missing, the
        	// exception is logged and the project counts as non-Maven.
        	isMavenProject = project.hasNature("org.maven.ide.eclipse.maven2Nature");
	    } 
        catch (CoreException e) 
        {
	    	ZenlevikMavenPlugin.log(e);
	    }
        return isMavenProject;
    }
    
    /**
     * Get Pom File for the specified Maven Project.
     * @param project
     * @return
     */
    public static IFile getMavenPOMFile(IProject project)
    {
    	IFile mavenPOMFile = project.getFile("pom.xml");

    	// A pom.xml that does not exist in the workspace is logged and reported as null instead of
    	// returning a handle to a missing file.
    	if (!mavenPOMFile.isAccessible())
    	{
    		ZenlevikMavenPlugin.log("Missing pom.xml for project " + project.getName(), null);
    		mavenPOMFile = null;
    	}
    	return mavenPOMFile;
    }
    
    public static Collection<Dependency> getDependencies(String dependencyString, String debugLibId, IContainer mavenProject)
    {
    	// Null or blank input yields null rather than an empty list, so callers must check for
    	// null.
    	if (StringUtils.isBlank(dependencyString))
    	{
    		return null;
    	}

    	// Parse the string and return a list of dependencies
    	StringTokenizer stTokens = new StringTokenizer(dependencyString.trim(), ";", false);
    	List<Dependency> dependencies = new LinkedList<Dependency>();
    	while (stTokens.hasMoreElements())
		{
			String dependencyPath = stTokens.nextToken();
			Dependency dependency = getDependency(dependencyPath);
			if (dependency != null)
			{
				dependencies.add(dependency);
			}
			else
			{
				// Malformed entries are dropped after logging, so the result can be shorter than
				// the number of segments, or even empty.
				ZenlevikMavenPlugin.log("Wrong Maven POM " + dependencyPath + " in library " + debugLibId);
			}
		}
		return dependencies;
    }

    // Create a dependency from a string
    public static Dependency getDependency(String dependencyStringPath)
    {
    	StringTokenizer depTokens = new StringTokenizer(dependencyStringPath, "/", false);
    	// Repeated slashes collapse, so "g//1.0" has only two tokens and is rejected.
    	// "g/a/1.0/test" sets scope "test", and any tokens after the fifth are ignored.
    	if (depTokens.countTokens() < 3)
    	{
    		return null;
    	}
    	
    	Dependency depObj = PomFactory.eINSTANCE.createDependency();
    	depObj.setGroupId(depTokens.nextToken().trim());
    	depObj.setArtifactId(depTokens.nextToken().trim());
    	depObj.setVersion(depTokens.nextToken().trim());
    	if (depTokens.hasMoreTokens())
    	{
    		// Scope and classifier are stored as given, without the trim applied to the first
    		// three fields.
    		depObj.setScope(depTokens.nextToken());
    	}
    	if (depTokens.hasMoreTokens())
    	{
    		depObj.setClassifier(depTokens.nextToken());
    	}
    	
    	return depObj;
    }

    public static void verifyRepositoryState(IResource modifiedFile) 
    {
    	// Any resource works here because only its enclosing project is refreshed.
    	new UpdateMavenRepositoryJob(modifiedFile.getProject()).schedule();
    }
}
