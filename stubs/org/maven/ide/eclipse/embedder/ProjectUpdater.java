// Stands in for m2eclipse's ProjectUpdater: an edit of a pom.xml's model.
package org.maven.ide.eclipse.embedder;

import org.apache.maven.model.Model;

public abstract class ProjectUpdater
{
	public abstract void update(Model model);
}
