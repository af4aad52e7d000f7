// Stands in for m2eclipse's MavenPlugin: one shared instance holding the managers.
package org.maven.ide.eclipse;

import org.maven.ide.eclipse.embedder.MavenModelManager;
import org.maven.ide.eclipse.project.MavenProjectManager;

/**
 * Created at class load here, not at an OSGi start.
 */
public class MavenPlugin
{
	private static final MavenPlugin DEFAULT = new MavenPlugin();
	private final MavenProjectManager projectManager = new MavenProjectManager();
	private final MavenModelManager modelManager = new MavenModelManager();

	public static MavenPlugin getDefault()
	{
		return DEFAULT;
	}

	public MavenProjectManager getMavenProjectManager()
	{
		return projectManager;
	}

	public MavenModelManager getMavenModelManager()
	{
		return modelManager;
	}
}
