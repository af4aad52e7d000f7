// Stands in for m2eclipse's MavenModelManager: edits a pom.xml through maven-model.
package org.maven.ide.eclipse.embedder;

import java.io.*;
import org.apache.maven.model.Model;
import org.apache.maven.model.io.xpp3.*;
import org.eclipse.core.resources.IFile;

public class MavenModelManager
{
	public void updateProject(IFile pomFile, ProjectUpdater updater)
	{
		File file = pomFile.getLocation().toFile();
		try
		{
			Model model;
			try (InputStream in = new FileInputStream(file))
			{
				model = new MavenXpp3Reader().read(in);
			}
			updater.update(model);
			try (OutputStream out = new FileOutputStream(file))
			{
				new MavenXpp3Writer().write(out, model);
			}
		}
		catch (Exception e)
		{
			System.err.println("Unable to update " + file + ": " + e);
		}
	}
}
