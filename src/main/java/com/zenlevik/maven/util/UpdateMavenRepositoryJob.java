/*
 * Background Eclipse Job that refreshes one project's Maven state through the Maven project
 * manager. MavenUtil.verifyRepositoryState creates and schedules it after a POM edit.
 */
package com.zenlevik.maven.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.maven.ide.eclipse.MavenPlugin;
import org.maven.ide.eclipse.project.MavenProjectManager;
import org.maven.ide.eclipse.project.MavenUpdateRequest;

public class UpdateMavenRepositoryJob extends Job 
{
	private final IProject project;
	public UpdateMavenRepositoryJob(IProject project) 
	{
		super("Updating Maven Repository For Project");
		this.project = project;
	}

	protected IStatus run(IProgressMonitor monitor) 
	{
		MavenProjectManager mavenProjectManager = MavenPlugin.getDefault().getMavenProjectManager();
		// The job's monitor is not passed on, and OK is returned whenever refresh returns
		// normally.
		mavenProjectManager.refresh(new MavenUpdateRequest(project, false, false));
		return Status.OK_STATUS;
	}
}
