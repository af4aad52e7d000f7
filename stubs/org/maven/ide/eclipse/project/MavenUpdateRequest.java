// Stands in for m2eclipse's MavenUpdateRequest: the project to refresh.
package org.maven.ide.eclipse.project;

import org.eclipse.core.resources.IProject;

public class MavenUpdateRequest
{
	final IProject project;

	public MavenUpdateRequest(IProject project, boolean offline, boolean updateSnapshots)
	{
		this.project = project;
	}
}
