// Stands in for m2eclipse's MavenProjectManager: keeps each project's last read pom.xml model.
package org.maven.ide.eclipse.project;

import java.io.*;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.maven.model.Model;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.*;

/**
 * The one-argument refresh reads the pom.xml at once and prints failures, where m2eclipse queues
 * it for a background job.
 */
public class MavenProjectManager
{
	private final Map<String, Model> models = new ConcurrentHashMap<>();

	public void refresh(MavenUpdateRequest request, IProgressMonitor monitor) throws CoreException
	{
		IProject project = request.project;
		try (InputStream in = new FileInputStream(project.getFile("pom.xml").getLocation().toFile()))
		{
			models.put(project.getName(), new MavenXpp3Reader().read(in));
		}
		catch (Exception e)
		{
			throw new CoreException(new Status(IStatus.ERROR, "org.maven.ide.eclipse",
				"Unable to read the pom.xml of " + project.getName(), e));
		}
	}

	public void refresh(MavenUpdateRequest request)
	{
		try
		{
			refresh(request, null);
		}
		catch (CoreException e)
		{
			System.err.println(e.getStatus());
		}
	}

	public Model getModel(IProject project)
	{
		return models.get(project.getName());
	}
}
